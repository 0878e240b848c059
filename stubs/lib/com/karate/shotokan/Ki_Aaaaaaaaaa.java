/*
 * Stand-in for an outside library (com.karate.shotokan) that no registry serves and whose work the
 * app's code does not show: MainActivity only builds it with itself and calls ki_a(). This plain
 * stand-in does nothing, so that MainActivity starts.
 */
package com.karate.shotokan;

import android.app.Activity;

public class Ki_Aaaaaaaaaa {

    public Ki_Aaaaaaaaaa(Activity activity) {
    }

    public void ki_a() {
    }
}
