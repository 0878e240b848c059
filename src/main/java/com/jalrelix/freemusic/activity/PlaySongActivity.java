/*
 * Shows the now-playing screen for one song: title, artist, a blurred cover as background, the
 * same cover in a rotating circle, elapsed and total time, and a seek bar. Transport buttons do
 * not touch the player directly; they start ServiceMedia with an action string, and a receiver
 * registered during setup refreshes the views when those actions are broadcast, passing any
 * received Song to setUpViewPlaySong. Repeat and shuffle modes live in static fields of
 * ServiceMedia and are saved through SharePreSongManager. A Handler loop reads the MusicPlayer
 * position every 200 ms to move the labels and seek bar, and the seek bar listener stops that loop
 * while the user drags.
 */
package com.jalrelix.freemusic.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.dialog.CreatePlayListDialog;
import com.jalrelix.freemusic.dialog.SleepModeDialog;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.service.ServiceMedia;
import com.jalrelix.freemusic.utils.HelpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.blurry.Blurry;

public class PlaySongActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.image_view)
    ImageView imageView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_play_song)
    ImageView imgPlaySong;
    @Bind(R.id.img_back_song)
    ImageView imgBackSong;
    @Bind(R.id.img_next_song)
    ImageView imgNextSong;
    @Bind(R.id.img_repeat)
    ImageView imgRepeat;
    @Bind(R.id.img_shuffle)
    ImageView imgShuffle;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @Bind(R.id.txt_time_end)
    TextView txtTimeEnd;
    @Bind(R.id.txt_name_song)
    TextView txtNameSong;
    @Bind(R.id.txt_artist_song)
    TextView txtArtistSong;
    @Bind(R.id.circle_image_view)
    CircleImageView circleImageView;
    @Bind(R.id.img_add_list)
    ImageView imgAddList;
    @Bind(R.id.img_share)
    ImageView imgShare;
    /**
     * Registered in initBroadCast and unregistered in onDestroy; both calls use this one instance.
     */
    private BroadCastPlaySongActivity broadCast;
    /**
     * The song shown: set in getData and again by setUpViewPlaySong, so share and add-to-list use
     * the song now playing. The toolbar title keeps the song the activity was opened with.
     */
    private Song song;
    /**
     * Replaced on every updateTime call; the seek bar callbacks and onDestroy remove the task from
     * whichever handler is current.
     */
    private Handler handler;
    /**
     * Copied from the song in setUpViewPlaySong and used only for the end-time label, while seek
     * bar progress uses the media player's own duration.
     */
    private long duration;
    /**
     * Created and started once in setUpAnimation; setIconPlayPause pauses or resumes it to match
     * the play state.
     */
    private ObjectAnimator animator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.layout_play_music);
        // Views must be bound before getData and initViews, and getData must run before initViews
        // because setUpViewPlaySong and setUpToolBar read the song field.
        ButterKnife.bind(this);
        getData();
        initViews();
        initListener();
    }

    private void initListener() {
        updateTime();
        seekBar.setOnSeekBarChangeListener(this);
        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play icon is not changed here; it changes in setIconPlayPause, which the
                // receiver calls when a play broadcast arrives.
                Intent intent = new Intent();
                intent.setClass(AppController.getContext(), ServiceMedia.class);
                Bundle bundle = new Bundle();
                intent.setAction("com.example.appauthor.musicplayer.play");
                intent.putExtras(bundle);
                startService(intent);
            }
        });
        imgNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppController.getContext(), ServiceMedia.class);
                Bundle bundle = new Bundle();
                intent.setAction("com.example.appauthor.musicplayer.next");
                intent.putExtras(bundle);
                startService(intent);
            }
        });
        imgBackSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppController.getContext(), ServiceMedia.class);
                Bundle bundle = new Bundle();
                intent.setAction("com.example.appauthor.musicplayer.prev");
                intent.putExtras(bundle);
                startService(intent);
            }
        });
        imgRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles the repeat mode 0 to 2 to 1 to 0; any value other than 1 or 2 also goes
                // to 2.
                if (ServiceMedia.stateRepeat == 1) {
                    imgRepeat.setImageResource(R.drawable.ic_shuffle);
                    ServiceMedia.stateRepeat = 0;
                } else if (ServiceMedia.stateRepeat == 2) {
                    imgRepeat.setImageResource(R.drawable.repeat_one);
                    ServiceMedia.stateRepeat = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.repeat);
                    ServiceMedia.stateRepeat = 2;
                }
                // Saved so that setUpViewPlaySong, which reloads the mode from preferences on each
                // track change, keeps the user's choice.
                SharePreSongManager.getInstanceFavorite(PlaySongActivity.this).putRepeat(PlaySongActivity.this, ServiceMedia.stateRepeat);
            }
        });
        imgShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles shuffle between 4 and 3; any value other than 4 becomes 4.
                if (ServiceMedia.stateShuffle == 4) {
                    imgShuffle.setImageResource(R.drawable.shuffle);
                    ServiceMedia.stateShuffle = 3;
                } else {
                    imgShuffle.setImageResource(R.drawable.ic_repeat);
                    ServiceMedia.stateShuffle = 4;
                }
                SharePreSongManager.getInstanceFavorite(PlaySongActivity.this).putShuffle(PlaySongActivity.this, ServiceMedia.stateShuffle);
            }
        });
        imgAddList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the song field, which setUpViewPlaySong updates on each track change.
                CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(PlaySongActivity.this, song);
                createPlayListDialog.show();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song name is both the share title and the first line of the text, with the
                // share link on the second line.
                HelpUtils.shareContent(PlaySongActivity.this,song.getNameSong(),song.getNameSong()+"\n"+song.getLinkShare());
            }
        });
    }

    public void updateTime() {
        // stop the previous update loop so only one keeps running
        if (handler != null) {
            handler.removeCallbacks(updateTimeTask);
        }
        handler = new Handler();
        // The first tick comes 200 ms after the call; the task then reposts itself while the
        // service runs.
        handler.postDelayed(updateTimeTask, 200);
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras holding a Song under this key; later code
        // reads song without a null check.
        song = (Song) bundle.getSerializable("KEY_SONG_CURRENT");
    }

    public void initBroadCast() {
        broadCast = new BroadCastPlaySongActivity();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the same action strings the buttons send to the service.
        intentFilter.addAction("com.example.appauthor.musicplayer.next");
        intentFilter.addAction("com.example.appauthor.musicplayer.prev");
        intentFilter.addAction("com.example.appauthor.musicplayer.play");
        intentFilter.addAction("com.example.appauthor.musicplayer.clicksong");
        registerReceiver(broadCast, intentFilter);
    }

    public void setUpViewPlaySong(Song song) {
        // A null song leaves every view as it is, so a broadcast without a song extra changes
        // nothing.
        if (song != null) {
            this.song = song;
            setIconPlayPause();
            // The saved preferences overwrite the static ServiceMedia modes here, then the icons
            // are redrawn from them.
            ServiceMedia.stateShuffle = SharePreSongManager.getInstanceFavorite(this).getShuffle(this);
            ServiceMedia.stateRepeat = SharePreSongManager.getInstanceFavorite(this).getRepeat(this);
            setViewShuffleAndRepeat(ServiceMedia.stateShuffle, ServiceMedia.stateRepeat);
            txtNameSong.setText(song.getNameSong());
            txtArtistSong.setText(song.getArtistSong());
            // Restarts the 200 ms loop, which also cancels any tick already pending.
            updateTime();
            duration = song.getDuration();
            // With no image URL only the background gets a default drawable; the circle keeps
            // whatever bitmap it had before.
            if (song.getImageSong() != null && !song.getImageSong().equals("")) {
                // Replaces every "large" in the URL with "t500x500" before loading.
                String url = song.getImageSong().replace("large", "t500x500");
                Glide.with(this)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The blurred copy fills the background and the unblurred bitmap
                                // goes into the rotating circle.
                                if (resource != null) {
                                    Blurry.with(PlaySongActivity.this)
                                            .from(resource)
                                            .into(imageView);
                                    circleImageView.setImageBitmap(resource);
                                }
                            }
                        });
            } else {
                imageView.setImageResource(R.drawable.image);
            }
        }
    }

    public void setViewShuffleAndRepeat(int typeShuffle, int typeRepeat) {
        // Shuffle mode 3 shows one icon and every other value the other; repeat modes 1 and 2 have
        // their own icons and all other values share a third.
        if (typeShuffle == 3) {
            imgShuffle.setImageResource(R.drawable.shuffle);
        } else {
            imgShuffle.setImageResource(R.drawable.ic_repeat);
        }
        if (typeRepeat == 1) {
            imgRepeat.setImageResource(R.drawable.repeat_one);
        } else if (typeRepeat == 2) {
            imgRepeat.setImageResource(R.drawable.repeat);
        } else {
            imgRepeat.setImageResource(R.drawable.ic_shuffle);
        }
    }

    /**
     * Function to get Progress percentage
     *
     * @param currentDuration
     * @param totalDuration
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        // Truncates both values to whole seconds before dividing, so 61500 of 185000 ms gives
        // 61/185 = 32.97, returned as 32. If the total is under one second, the division by 0
        // yields NaN (0 when current is also 0), which intValue turns into 0, or Infinity, which
        // it turns into Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        Double percentage = (((double) currentSeconds / totalSeconds) * 100);

        // return percentage
        return percentage.intValue();
    }


    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Turns a 0 to 100 progress back into milliseconds on a whole-second boundary: progress 50
        // of 185000 ms gives 185 s, 92.5 truncated to 92, returned as 92000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    public void setIconPlayPause() {
        // Status 0 shows the pause icon and resumes the rotation; any other status shows the play
        // icon and pauses it. Animator pause and resume exist only from KitKat on, so older
        // devices keep spinning.
        if (ServiceMedia.statusPlayMusic == 0) {
            if (animator != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                animator.resume();
            }
            imgPlaySong.setImageResource(R.drawable.ic_pause_circle);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (animator != null) {
                    animator.pause();
                }
            }
            imgPlaySong.setImageResource(R.drawable.ic_play_circle);
        }
    }

    private void initViews() {
        setUpAnimation();
        setUpViewPlaySong(song);
        setUpToolBar();
        initBroadCast();
    }

    private void setUpAnimation() {
        // One full turn every 15 s, repeated forever; the linear interpolator keeps the speed
        // constant across the turn.
        animator = ObjectAnimator.ofFloat(circleImageView, "rotation", 0f, 360f);
        animator.setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    public class BroadCastPlaySongActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The next, prev and clicksong actions each carry the new Song under their own extra
            // key; play carries none and only refreshes the icon and the rotation.
            String action = intent.getAction();
            switch (action) {
                case "com.example.appauthor.musicplayer.next":
                    Bundle bundleNext = intent.getExtras();
                    Song song = (Song) bundleNext.getSerializable("next");
                    setUpViewPlaySong(song);
                    break;
                case "com.example.appauthor.musicplayer.prev":
                    Bundle bundlePrev = intent.getExtras();
                    Song songPrev = (Song) bundlePrev.getSerializable("prev");
                    setUpViewPlaySong(songPrev);
                    break;
                case "com.example.appauthor.musicplayer.play":
                    setIconPlayPause();
                    break;
                case "com.example.appauthor.musicplayer.clicksong":
                    Bundle bundle = intent.getExtras();
                    Song songGrid = (Song) bundle.getSerializable("CLICK_ITEM_SONG");
                    setUpViewPlaySong(songGrid);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initBroadCast; handler is non-null here because
        // initListener already called updateTime.
        unregisterReceiver(broadCast);
        handler.removeCallbacks(updateTimeTask);
        super.onDestroy();
    }

    /**
     * Periodically refreshes the time labels and the seek bar
     */
    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            // When the service is not running the task does not repost, so the loop stops until
            // updateTime is called again.
            if (MainActivity.isRunningService == 1) {
                long totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                long currentDuration = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
                // Displaying time completed playing
                txtTimeBegin.setText(HelpUtils.milliSecondsToTimer(currentDuration));
                // Displaying Total Duration time
                txtTimeEnd.setText(HelpUtils.milliSecondsToTimer(duration));
                // Updating progress bar
                int progress = getProgressPercentage(currentDuration, totalDuration);
                seekBar.setProgress(progress);

                // Running this thread after 200 milliseconds
                handler.postDelayed(this, 200);
            }
        }
    };

    public void blur() {
        // Decodes a bundled drawable and shows a blurred version in the background view.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_girl);
        imageView.setImageBitmap(HelpUtils.blur(this, bitmap));
    }

    public void setUpToolBar() {
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Runs once, so a later track change does not retitle the toolbar.
        getSupportActionBar().setTitle(song.getNameSong());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {
            // The equalizer and sleep items fall through to the superclass result after acting;
            // home closes the screen and returns true directly.
            case R.id.miEq:
                Intent intent = new Intent();
                intent.setClass(PlaySongActivity.this, EqualizerActivity.class);
                startActivity(intent);
                break;
            case R.id.miSleep:
                SleepModeDialog dialog = new SleepModeDialog(PlaySongActivity.this);
                dialog.show();
                break;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_play_song, menu);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so its progress updates do not move the thumb while the user drags it.
        handler.removeCallbacks(updateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(updateTimeTask);
        int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
        // The seek bar's 0 to 100 position is converted to milliseconds against the player's
        // duration, then the player seeks there.
        int currentDuration = progressToTimer(seekBar.getProgress(), totalDuration);

        MusicPlayer.getInstance().getMediaPlayer().seekTo(currentDuration);
        // Restarts the loop that onStartTrackingTouch stopped.
        updateTime();
    }
}
