/*
 * Shows one list of songs with a small player bar for the current song. The list is either the
 * recommended songs, a list from PlaylistFragment, or songs fetched from the
 * LINK_API_TOP_PLAY_LIST extra. onCreate binds the views, and then the setup steps run in order:
 * initData picks the list, cover and title from KEY_TYPE and builds the adapter; initViews sets
 * the layout manager, toolbar, first load and receiver; initListener wires the clicks. Each step
 * reads fields that the step before it fills. Tapping a song starts ServiceMedia with PLAY_FIRST,
 * and playback broadcasts come back through the inner receiver to refresh the player bar.
 */
package com.jalrelix.freemusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.adapter.DetailTopPlayListAdapter;
import com.jalrelix.freemusic.asynctask.GetSongAsyncTask;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.dialog.CreatePlayListDialog;
import com.jalrelix.freemusic.dialog.SleepModeDialog;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.fragment.PlaylistFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.service.ServiceMedia;
import com.jalrelix.freemusic.utils.HelpUtils;
import com.jalrelix.freemusic.utils.NetworkUtils;

import java.util.ArrayList;

public class DetailTopPlaylistActivity extends AppCompatActivity {

    @Bind(R.id.recyclerViewSong)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_artist)
    Toolbar toolbar;
    @Bind(R.id.ivCover)
    ImageView ivCover;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_play_pause)
    ImageView imgPlayPause;
    @Bind(R.id.img_song_play)
    ImageView imgSongPlay;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.txt_name_play)
    TextView txtName;
    @Bind(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @Bind(R.id.relative_shuffle)
    RelativeLayout relativeShuffle;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * arrayList is static, and for the recommend and playlist types it is the same list object
     * that the fragment holds. Any change made here in place therefore also changes the fragment's
     * list.
     */
    public static ArrayList<Song> arrayList;
    /**
     * The song shown in the player bar. It stays null until updateUISong runs, and the bar click
     * checks it.
     */
    private Song updateSong;
    private BroadCastDetailTopPlaylistActivity broadCast;
    /**
     * Read from the KEY_TYPE extra, and -1 when the extra is absent. It chooses the list source
     * and whether the network is ever used.
     */
    private int type;
    private DetailTopPlayListAdapter detailTopPlayListAdapter;
    /**
     * Becomes 1 on the first swipe and is never reset, so from then on setUpRecyclerView leaves
     * the progress overlay hidden.
     */
    private int checkRefresh;
    /**
     * Only set for types other than recommend and playlist, which are the only types that call
     * setUpRecyclerView.
     */
    private String linkApi;
    private String nameTitle;
    private int positionPlaylist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout draw behind the status bar while keeping its insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_detail_top_playlist);
        // Binding must come before initData, because initData already writes to progressBar,
        // ivCover and recyclerView.
        ButterKnife.bind(this);
        initData();
        initViews();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this and every later load as a pull-to-refresh, so the full-screen overlay
                // is skipped.
                checkRefresh = 1;
                // Lists taken from the fragments have no link to reload, so the spinner is simply
                // stopped.
                if (type == MainActivity.TYPE_RECOMMEND || type == MainActivity.TYPE_PLAY_LIST) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    setUpRecyclerView();
                }
            }
        });
        detailTopPlayListAdapter.setOnClickItemSongRecyclerView(new OnClickItemSongRecyclerView() {
            @Override
            public void onClickItemSong(Song song, int position, int type) {
                // Without a connection only a toast is shown and nothing is sent to the service.
                boolean check = NetworkUtils.isNetworkAvailable(DetailTopPlaylistActivity.this);
                if (check) {
                    // Setting the shared status to 0 before updateUISong makes setIconPlayPause
                    // show the pause icon at once.
                    ServiceMedia.statusPlayMusic = 0;
                    updateUISong(song);
                    initService(song, type);
                } else {
                    Toast.makeText(DetailTopPlaylistActivity.this, R.string.noInternetConnection, Toast.LENGTH_SHORT).show();
                }
            }
        });
        detailTopPlayListAdapter.setOnClickMore(new OnClickMore() {
            @Override
            public void onClickMore(PopupMenu popupMenu, final Song song, final int position) {
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.miAddPlaylist:
                                CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(DetailTopPlaylistActivity.this, song);
                                createPlayListDialog.show();
                                break;
                            case R.id.miShare:
                                HelpUtils.shareContent(DetailTopPlaylistActivity.this, song.getNameSong(), song.getLinkShare());
                                break;
                            case R.id.miRemovePlaylist:
                                // positionPlaylist is read from the intent only for type 6 and is
                                // -1 when the extra is absent. The removal is saved first, then
                                // the list is rebuilt from the saved playlist.
                                SharePreSongManager.getInstanceFavorite(DetailTopPlaylistActivity.this).getArrayPlaylist().get(positionPlaylist).getArrayList().remove(position);
                                SharePreSongManager.getInstanceFavorite(DetailTopPlaylistActivity.this).savePlaylist();
                                setUpGridView(SharePreSongManager.getInstanceFavorite(DetailTopPlaylistActivity.this).getArrayPlaylist().get(positionPlaylist).getArrayList());
                                break;
                        }
                        // Returning false reports that this listener did not consume the click.
                        return false;
                    }
                });
            }
        });
        imgPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play action is sent unless no song is shown and isRunningService equals 2.
                if (updateSong != null || MainActivity.isRunningService != 2) {
                    Intent intent = new Intent();
                    intent.setClass(AppController.getContext(), ServiceMedia.class);
                    Bundle bundle = new Bundle();
                    // The same action string is also received by
                    // BroadCastDetailTopPlaylistActivity, which refreshes the play/pause icon.
                    intent.setAction("com.example.musicapp.musicplayer.play");
                    intent.putExtras(bundle);
                    startService(intent);
                }

            }

        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player screen opens only after updateUISong has stored a song.
                if (updateSong == null) {
                    Toast.makeText(DetailTopPlaylistActivity.this, "Select one music", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The player screen gets the song under KEY_SONG_CURRENT. This differs from
                    // KEY_CURRENT_SONG, which initService uses for the service.
                    bundle.putSerializable("KEY_SONG_CURRENT", updateSong);
                    intent.setClass(DetailTopPlaylistActivity.this, PlaySongActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        relativeShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffle is set by writing 3 into the service's shared static field; no intent is
                // sent here.
                ServiceMedia.stateShuffle = 3;
                Toast.makeText(DetailTopPlaylistActivity.this, "You have chosen to shuffle", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void handlingDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppController.getContext());
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to delete this playlist?");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Sends the PLAY_FIRST action with the song under KEY_CURRENT_SONG and the list type under
     * KEY_TYPE. If the service is already running, startService delivers this new intent to it.
     */
    private void initService(Song song, int type) {
        Intent intent = new Intent();
        intent.setClass(AppController.getContext(), ServiceMedia.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        bundle.putSerializable("KEY_CURRENT_SONG", song);
        intent.setAction("PLAY_FIRST");
        intent.putExtras(bundle);
        startService(intent);
    }

    private void initData() {
        // A fresh empty list is used for the link-based types, which fill it later through
        // setUpGridView. The other two types replace it below.
        arrayList = new ArrayList<>();
        type = getIntent().getIntExtra("KEY_TYPE", -1);
        if (type == MainActivity.TYPE_RECOMMEND) {
            // The recommended list is already loaded in the fragment, so the overlay is hidden and
            // no fetch is made.
            arrayList = DiscoveryFragment.arraySong50Recommend;
            progressBar.setVisibility(View.GONE);
            ivCover.setImageResource(HelpUtils.getImageId("bg_gen", this));
            nameTitle = "Recommended songs";
        } else if (type == MainActivity.TYPE_PLAY_LIST) {
            arrayList = PlaylistFragment.listSongPlayList;
            progressBar.setVisibility(View.GONE);
            positionPlaylist = getIntent().getIntExtra("key_position", -1);
            if (arrayList != null && arrayList.size() > 0) {
                // The first song's image URL is reused with "large" replaced, so "a-large.jpg"
                // becomes "a-t500x500.jpg". The size check skips this when the list is null or
                // empty.
                String url = arrayList.get(0).getImageSong().replace("large", "t500x500");
                Glide.with(this).load(url).into(ivCover);
            }
            nameTitle = getIntent().getStringExtra("NAME_TITLE");
        } else {
            nameTitle = getIntent().getStringExtra("NAME_TITLE");
            String name = getIntent().getStringExtra("NAME_IMAGE_DRAWABLE");
            // The cover is a drawable found by the name in NAME_IMAGE_DRAWABLE, and the songs come
            // later from linkApi.
            ivCover.setImageResource(HelpUtils.getImageId(name, this));
            linkApi = getIntent().getStringExtra("LINK_API_TOP_PLAY_LIST");
        }
        // The adapter keeps this list, so later changes must be made to this same object for
        // notifyDataSetChanged to show them.
        detailTopPlayListAdapter = new DetailTopPlayListAdapter(arrayList, type);
        recyclerView.setAdapter(detailTopPlayListAdapter);
    }


    private void initViews() {
        // If MusicPlayer already holds a song, the player bar shows it now instead of waiting for
        // a broadcast.
        if (MusicPlayer.getInstance().getSong() != null) {
            updateUISong(MusicPlayer.getInstance().getSong());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // setUpToolBar needs nameTitle, which initData set just before.
        setUpToolBar();
        // Only the link-based types load from the network when the screen opens.
        if (type != MainActivity.TYPE_RECOMMEND && type != MainActivity.TYPE_PLAY_LIST) {
            setUpRecyclerView();
        }
        // Registered once for each onCreate and unregistered in onDestroy, so each registration
        // has exactly one matching removal.
        initBroadCast();
    }

    public void setUpRecyclerView() {
        // A null or empty result leaves the list unchanged; the progress overlay and refresh
        // spinner stop either way.
        if (checkRefresh != 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        GetSongAsyncTask getSongAsyncTask = new GetSongAsyncTask(linkApi, this, new GetSongAsyncTask.OnGetDetailRecommendListener() {
            @Override
            public void completed(ArrayList<Song> recommends) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (recommends == null || recommends.size() == 0) {
                    return;
                }
                setUpGridView(recommends);
            }

            @Override
            public void error(Exception e) {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        getSongAsyncTask.execute();
    }

    /**
     * Replaces the contents of the shared list in place rather than swapping in a new object. The
     * adapter was built on that same list and redraws from it when notified.
     */
    public void setUpGridView(ArrayList<Song> Songs) {
        arrayList.clear();
        arrayList.addAll(Songs);
        detailTopPlayListAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Matches initBroadCast, so broadcasts stop reaching this activity's views once it is
        // destroyed.
        unregisterReceiver(broadCast);
        super.onDestroy();
    }

    public void setUpToolBar() {
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setTitle(nameTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initBroadCast() {
        broadCast = new BroadCastDetailTopPlaylistActivity();
        IntentFilter intentFilter = new IntentFilter();
        // The next, prev and clicksong broadcasts each carry a Song extra; play only refreshes the
        // icon.
        intentFilter.addAction("com.example.musicapp.musicplayer.next");
        intentFilter.addAction("com.example.musicapp.musicplayer.prev");
        intentFilter.addAction("com.example.musicapp.musicplayer.play");
        intentFilter.addAction("com.example.musicapp.musicplayer.clicksong");
        registerReceiver(broadCast, intentFilter);
    }

    public class BroadCastDetailTopPlaylistActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each Song is read under its own key (next, prev or CLICK_ITEM_SONG) and passed to
            // updateUISong, which needs a non-null song.
            switch (action) {
                case "com.example.musicapp.musicplayer.next":
                    Song song = (Song) intent.getExtras().getSerializable("next");
                    updateUISong(song);
                    break;
                case "com.example.musicapp.musicplayer.prev":
                    Song songPrev = (Song) intent.getExtras().getSerializable("prev");
                    updateUISong(songPrev);
                    break;
                case "com.example.musicapp.musicplayer.play":
                    setIconPlayPause();
                    break;
                case "com.example.musicapp.musicplayer.clicksong":
                    Song songSelect = (Song) intent.getExtras().getSerializable("CLICK_ITEM_SONG");
                    updateUISong(songSelect);
                    break;
            }
        }
    }

    public void updateUISong(Song song) {
        // Stores the song first so the bar click and play button can see it, then shows the bar
        // and fills it in. The song's getters are called directly, so song must not be null.
        updateSong = song;
        relativeLayout.setVisibility(View.VISIBLE);
        setIconPlayPause();
        // Glide loads the cover at 100 by 100 and shows icon_error if loading fails.
        Glide.with(this)
                .load(song.getImageSong())
                .override(100, 100)
                .error(R.drawable.icon_error)
                .into(imgSongPlay);
        txtName.setText(song.getNameSong());
        txtArtistPlay.setText(song.getArtistSong());
    }

    public void setIconPlayPause() {
        // Status 0 shows the pause icon and any other value shows play. The icon follows
        // ServiceMedia.statusPlayMusic at the moment of the call.
        if (ServiceMedia.statusPlayMusic == 0) {
            imgPlayPause.setImageResource(R.drawable.ic_pause_black_24dp);
        } else {
            imgPlayPause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared detail menu has a search item that this screen hides.
        menu.findItem(R.id.search_view).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home finishes the activity with its exit transition and consumes the event. The
                // sleep mode and equalizer cases fall through to the superclass result.
                supportFinishAfterTransition();
                return true;
            case R.id.miSleepMode:
                SleepModeDialog sleepModeDialog = new SleepModeDialog(this);
                sleepModeDialog.show();
                break;
            case R.id.miEqualizer:
                Intent intent = new Intent();
                intent.setClass(this, EqualizerActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
