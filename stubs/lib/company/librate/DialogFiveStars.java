/*
 * Stand-in for the rate-this-app dialog library (company.librate), which no registry serves: it asks
 * for one to five stars, and once a rating is given it is remembered in preferences, so isRate()
 * answers true from then on. The rating is sent nowhere.
 */
package company.librate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RatingBar;

public class DialogFiveStars {
    private static final String PREFERENCES = "company.librate";
    private static final String KEY_RATED = "rated";
    private final Context context;

    /**
     * The second argument is where the library would send feedback; this stand-in sends none.
     */
    public DialogFiveStars(Context context, String email) {
        this.context = context;
    }

    public boolean isRate() {
        return preferences().getBoolean(KEY_RATED, false);
    }

    public void show() {
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(ratingBar)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ratingBar.getRating() > 0) {
                            preferences().edit().putBoolean(KEY_RATED, true).apply();
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
