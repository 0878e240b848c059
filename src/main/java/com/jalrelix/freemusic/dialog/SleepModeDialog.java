/*
 * A dialog for setting a sleep timer in steps of 5 minutes. It loads the stored step into a
 * SeekArc, updates the label as the arc moves, and on Done stores the step. A nonzero step
 * schedules a SleepModeBroadReceiver alarm, and 0 cancels it. When the alarm fires, the receiver
 * stops playback and stores 0.
 */
package com.jalrelix.freemusic.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.triggertrap.seekarc.SeekArc;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.broadcast.SleepModeBroadReceiver;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.view.TextIOS;

public class SleepModeDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.seek_bar_sleep)
    SeekArc seekArc;

    @Bind(R.id.txt_number_sleep)
    TextIOS txtNumberSleep;
    @Bind(R.id.btn_done)
    RelativeLayout txtDone;
    /**
     * A count of 5-minute steps, where 0 means off. It is read from storage, then changed by the
     * arc.
     */
    private int valueSleepMode;
    private Context context;

    public SleepModeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sleep_mode);
        // Views are bound before initViews runs, which uses seekArc, txtNumberSleep and txtDone.
        ButterKnife.bind(this);
        this.context = context;

        initViews();

    }

    private void initViews() {
        valueSleepMode = SharePreSongManager.getInstanceFavorite(context).getSleepMode(context);
        if (valueSleepMode == 0) {
            seekArc.setProgress(0);
            txtNumberSleep.setText("OFF");
        } else {
            seekArc.setProgress(valueSleepMode);
            // For example, a stored value of 6 sets the arc to 6 and shows "30 minutes".
            txtNumberSleep.setText((valueSleepMode * 5) + " minutes");
        }

        txtDone.setOnClickListener(this);

        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // The last arc position is what Done stores, whether the user moved it or not.
                valueSleepMode = progress;
                if (valueSleepMode == 0) {
                    txtNumberSleep.setText("OFF");
                } else {
                    txtNumberSleep.setText((progress * 5) + " minutes");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        // The value is stored even when it is 0, so the dialog reopens showing OFF; nonzero values
        // schedule an alarm and 0 cancels the one set before.
        SharePreSongManager.getInstanceFavorite(context).putSleepMode(context, valueSleepMode);
        if (valueSleepMode != 0) {
            // Steps become minutes here. For example, 6 steps gives setAlarmSleepMode(30).
            setAlarmSleepMode(valueSleepMode * 5);
        } else {
            AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            // An Intent for the same receiver with request code 0 matches the PendingIntent made
            // in setAlarmSleepMode, so this cancels that alarm.
            am.cancel(PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), SleepModeBroadReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        dismiss();
    }

    public void setAlarmSleepMode(int time) {
        Log.e("sleep mode", "ahihi");
        AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getContext(), SleepModeBroadReceiver.class);
        // Request code 0 and the same receiver Intent always give the same PendingIntent. Setting
        // a new alarm therefore replaces any earlier one rather than adding a second.
        PendingIntent sender = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Minutes are turned into milliseconds and added to the current wall-clock time. For
        // example, 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms from now. RTC_WAKEUP wakes the
        // device for it.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (time * 60 * 1000), sender);

    }
}
