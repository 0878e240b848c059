/*
 * Runs when the alarm scheduled by SleepModeDialog goes off. It sets MainActivity.isRunningService
 * to 2, stops the MusicPlayer singleton and the ServiceMedia service, and stores a sleep value of
 * 0.
 */
package com.jalrelix.freemusic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.service.ServiceMedia;

public class SleepModeBroadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Sleep timer fired: stop playback and the media service, then reset the timer
        Log.e("sleep mode", "ahihi");
        MainActivity.isRunningService = 2;
        MusicPlayer.getInstance().stop();
        AppController.getContext().stopService(new Intent(AppController.getContext(), ServiceMedia.class));
        // Storing 0 makes SleepModeDialog show OFF the next time it opens, because it reads this
        // stored value when it is built.
        SharePreSongManager.getInstanceFavorite(context).putSleepMode(context, 0);
    }
}
