/*
 * Main screen that hosts three tab fragments in a ViewPager and a mini player bar showing the
 * current song. Song picks reach onClickItemSong, which updates the bar and starts ServiceMedia
 * with a PLAY_FIRST intent carrying the source type and the song. Broadcasts with the next, prev,
 * play and clicksong player actions are caught by an inner receiver that refreshes the bar. The
 * play/pause icon reads ServiceMedia's static statusPlayMusic, which is shared with the service.
 * Search appears as a fragment swapped into view_list and is removed on back press.
 */
package com.jalrelix.freemusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.karate.shotokan.Ki_Aaaaaaaaaa;
import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.adapter.PagerAdapter;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.dialog.CreatePlayListDialog;
import com.jalrelix.freemusic.dialog.SleepModeDialog;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.fragment.MyMusicFragment;
import com.jalrelix.freemusic.fragment.PlaylistFragment;
import com.jalrelix.freemusic.fragment.SearchFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.service.ServiceMedia;
import com.jalrelix.freemusic.utils.HelpUtils;
import com.jalrelix.freemusic.utils.UIHelpers;

import company.librate.DialogFiveStars;

import java.util.ArrayList;

/**
 * Listener for song item clicks and "more" menu clicks; the int type passed to onClickItemSong is
 * one of the TYPE_ constants below.
 */
public class MainActivity extends AppCompatActivity implements OnClickItemSongRecyclerView, OnClickMore {

    /**
     * Rating prompt shown on back press until isRate reports true.
     */
    private DialogFiveStars dialogFiveStars;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.img_play_pause)
    ImageView imgPlayPause;
    @Bind(R.id.img_song_play)
    ImageView imgSongPlay;
    @Bind(R.id.txt_name_play)
    TextView txtName;
    @Bind(R.id.txt_artist_play)
    TextView txtArtistPlay;

    /**
     * Registered in initBroadCast and unregistered in onDestroy.
     */
    private BroadCastMainActivity broadCast;
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * KEY_SONG_CURRENT hands the song to PlaySongActivity, while KEY_CURRENT_SONG, together with
     * KEY_TYPE, carries it to ServiceMedia.
     */
    public static final String KEY_SONG_CURRENT = "KEY_SONG_CURRENT";
    public static final String KEY_CURRENT_SONG = "KEY_CURRENT_SONG";
    /**
     * Source types for a song click; onClickItemSong acts only on TYPE_MY_MUSIC, TYPE_RECOMMEND
     * and TYPE_SEARCH.
     */
    public static final int TYPE_MY_MUSIC = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_TOP_PLAY_LIST = 3;
    public static final int TYPE_GENRES = 4;
    public static final int TYPE_SEARCH = 5;
    public static final int TYPE_PLAY_LIST = 6;

    /**
     * Read by the play/pause button: the play intent goes to the service only when this equals 1.
     * Being static, the value is shared across the process rather than held per activity.
     */
    public static int isRunningService = 0;

    /**
     * Song shown in the bar; it stays null until updateUISong runs, and both click handlers test
     * it to decide whether anything has been selected.
     */
    private Song updateSong;
    private ArrayList<Fragment> arrayList;
    private PagerAdapter pagerAdapter;

    /**
     * Tags passed to replaceFragment and removeFragment; onBackPressed looks up
     * TAG_FRAGMENT_SEARCH to decide what back does.
     */
    public static final String TAG_FRAGMENT_SEARCH = "TAG_FRAGMENT_SEARCH";
    public static final String TAG_FRAGMENT_DETAIL_TOP_PLAYLIST = "TAG_FRAGMENT_DETAIL_TOP_PLAYLIST";
    public static final String TAG_FRAGMENT_DISCOVERY = "TAG_FRAGMENT_DISCOVERY";
    public static final String TAG_FRAGMENT_MY_MUSIC = "TAG_FRAGMENT_MY_MUSIC";
    public static final String TAG_FRAGMENT_PLAYLIST = "TAG_FRAGMENT_PLAYLIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lay out the content behind the status bar
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_main);
        new Ki_Aaaaaaaaaa(this).ki_a();
        dialogFiveStars = new DialogFiveStars(this, "");
        // Binding must come before initViews and initListener, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        initListener();
    }

    private void initListener() {
        // With no song selected, a tap hides the bar. Otherwise it sends the play action, with an
        // empty bundle, to ServiceMedia, but only when isRunningService is 1.
        imgPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateSong == null) {
                    relativeLayout.setVisibility(View.INVISIBLE);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AppController.getContext(), ServiceMedia.class);
                    Bundle bundle = new Bundle();
                    intent.setAction("com.example.player.play");
                    intent.putExtras(bundle);
                    if (isRunningService == 1) {
                        startService(intent);
                    }
                }
            }
        });
        // Opens PlaySongActivity with the current song under KEY_SONG_CURRENT and a slide-in
        // transition.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateSong == null) {
                    Toast.makeText(MainActivity.this, "Select one music", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_SONG_CURRENT, updateSong);
                    intent.setClass(MainActivity.this, PlaySongActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.alpha_out);
                }
            }
        });
    }

    private void initViews() {
        // Sets the static shuffle state shared with ServiceMedia to 4 each time the activity is
        // created.
        ServiceMedia.stateShuffle = 4;
        // If the MusicPlayer singleton already holds a song, the bar is filled from it at startup.
        Song song = MusicPlayer.getInstance().getSong();
        if (song != null) {
            updateUISong(song); // update image,name,artist on main activity
        }
        setUpToolBar();
        initFragment();
        // The receiver is registered last, once the views it updates are bound and set up.
        initBroadCast();
    }

    public void setUpToolBar() {
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void initBroadCast() {
        broadCast = new BroadCastMainActivity();
        // Only these four actions reach the receiver, and each matches a case label in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.player.next");
        intentFilter.addAction("com.example.player.prev");
        intentFilter.addAction("com.example.player.play");
        intentFilter.addAction("com.example.player.clicksong");
        registerReceiver(broadCast, intentFilter);
    }

    private void initFragment() {
        // Tabs have a fixed order of Discovery, My Music and Playlist; each fragment gets its
        // index under POSITION in its arguments.
        arrayList = new ArrayList<>();
        Bundle bundleDiscovery = new Bundle();
        bundleDiscovery.putInt("POSITION", 0);
        DiscoveryFragment discoveryFragment = DiscoveryFragment.newInstance(bundleDiscovery);
        arrayList.add(discoveryFragment);

        Bundle bundleMyMusic = new Bundle();
        bundleMyMusic.putInt("POSITION", 1);
        MyMusicFragment myMusicFragment = MyMusicFragment.newInstance(bundleMyMusic);
        arrayList.add(myMusicFragment);

        Bundle bundlePlaylist = new Bundle();
        bundlePlaylist.putInt("POSITION", 2);
        PlaylistFragment playlistFragment = PlaylistFragment.newInstance(bundlePlaylist);
        arrayList.add(playlistFragment);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), arrayList);
        // The page listener keeps the tab indicator in step with swipes, and setupWithViewPager
        // builds the tabs from the adapter. changeTabsFont must run after it, because it walks the
        // tab views that this call creates.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont();
    }

    /**
     * Replaces whatever sits in the view_list container, not the pager, and tags the fragment so
     * findFragmentByTag can find it later. Because nothing is added to the back stack, back
     * presses are handled in onBackPressed.
     */
    public void replaceFragment(Fragment fragment, String tagFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
        transaction.replace(R.id.view_list, fragment, tagFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    private void changeTabsFont() {
        // Takes child 0 of the TabLayout as the strip of tab views, and sets the font on every
        // TextView that is a direct child of each tab.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/ios_medium.otf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf);
                }
            }
        }
    }

    /**
     * Does nothing when no fragment carries the tag; otherwise removes it with a fade and then
     * calls its onDestroy.
     */
    public void removeFragment(String typeFragment) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(typeFragment);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(fragment).commit();
            fragment.onDestroy();
        }
    }

    /**
     * An inner class, so it can call updateUISong and setIconPlayPause on this activity. next,
     * prev and clicksong read a Song from the extras under next, prev and CLICK_ITEM_SONG; play
     * reads no extras and only refreshes the icon.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.example.player.next":
                    Song song = (Song) intent.getExtras().getSerializable("next");
                    updateUISong(song);
                    break;

                case "com.example.player.prev":
                    Song songP = (Song) intent.getExtras().getSerializable("prev");
                    updateUISong(songP);
                    break;

                case "com.example.player.play":
                    setIconPlayPause();
                    break;

                case "com.example.player.clicksong":
                    Song songClick = (Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG");
                    updateUISong(songClick);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initBroadCast and runs before super.
        unregisterReceiver(broadCast);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, including unknown ids, returns true, so the item is always reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.search_view:
                SearchFragment searchFragment = SearchFragment.newInstance();
                replaceFragment(searchFragment, TAG_FRAGMENT_SEARCH);
                break;
            case R.id.miSleepMode:
                SleepModeDialog sleepModeDialog = new SleepModeDialog(MainActivity.this);
                sleepModeDialog.show();
                break;
            case R.id.miEqualizer:
                Intent intent = new Intent();
                intent.setClass(this, EqualizerActivity.class);
                startActivity(intent);
                break;
            case R.id.miPolicy:
                privacyPolicy("https://policy.example/home");
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW.
     */
    private void privacyPolicy(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onClickItemSong(Song song, int position, int type) {
        // Each handled type sets statusPlayMusic to 0, which setIconPlayPause treats as playing,
        // and then starts the service. Unlike the other two, My Music does not call updateUISong
        // here, and search also closes the keyboard.
        switch (type) {
            case TYPE_MY_MUSIC:
                handlingMusicOffline(song, type);
                break;
            case TYPE_RECOMMEND:
                ServiceMedia.statusPlayMusic = 0;
                updateUISong(song);
                initService(song, type);
                break;
            case TYPE_SEARCH:
                ServiceMedia.statusPlayMusic = 0;
                UIHelpers.closeSoftKeyboard(MainActivity.this);
                updateUISong(song);
                initService(song, type);
                break;
        }
    }

    private void handlingMusicOffline(Song song, int type) {
        ServiceMedia.statusPlayMusic = 0;
        initService(song, type);
    }

    /**
     * Starts ServiceMedia with action PLAY_FIRST, the source type under KEY_TYPE and the song
     * under KEY_CURRENT_SONG.
     */
    private void initService(Song song, int type) {
        Intent intent = new Intent();
        intent.setClass(AppController.getContext(), ServiceMedia.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_CURRENT_SONG, song);
        intent.setAction("PLAY_FIRST");
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * song must not be null. Stores the song for the click handlers, shows the bar and syncs the
     * icon, then loads the artwork at 100x100, using icon_error if loading fails.
     */
    public void updateUISong(Song song) {
        updateSong = song;
        relativeLayout.setVisibility(View.VISIBLE);
        setIconPlayPause();
        Glide.with(this).load(song.getImageSong()).override(100, 100).error(R.drawable.icon_error).into(imgSongPlay);
        txtName.setText(song.getNameSong());
        txtArtistPlay.setText(song.getArtistSong());
    }

    /**
     * A statusPlayMusic of 0 means playing, so the pause icon is shown; any other value shows the
     * play icon.
     */
    public void setIconPlayPause() {
        if (ServiceMedia.statusPlayMusic == 0) { // play
            imgPlayPause.setImageResource(R.drawable.ic_pause_black_24dp);
        } else { // pause
            imgPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
    }

    @Override
    public void onClickMore(PopupMenu popupMenu, final Song song, final int position) {
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.miAddPlaylist:
                        CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(MainActivity.this, song);
                        createPlayListDialog.show();
                        break;
                    case R.id.miShare:
                        // Passes the song name as the first text argument, and the name followed
                        // by the share link on a new line as the second.
                        HelpUtils.shareContent(MainActivity.this, song.getNameSong(), song.getNameSong() + "\n" + song.getLinkShare());
                        break;
                }
                // Returning false reports the item click as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search fragment. Otherwise it shows the rating dialog on every
        // press until isRate is true, and only then leaves the activity.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_SEARCH) != null) {
            UIHelpers.closeSoftKeyboard(MainActivity.this);
            removeFragment(TAG_FRAGMENT_SEARCH);
        } else {
            if (!dialogFiveStars.isRate()) {
                dialogFiveStars.show();
            } else {
                super.onBackPressed();
            }
        }
    }
}
