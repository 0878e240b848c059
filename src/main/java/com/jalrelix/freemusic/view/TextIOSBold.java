/*
 * A TextView that swaps in the bold font asset from each of its three constructors, so instances
 * inflated from layouts and instances built in code render the same bold face.
 */
package com.jalrelix.freemusic.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIOSBold extends TextView {

    public TextIOSBold(Context context) {
        super(context);
        changeFont(context);
    }

    public TextIOSBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont(context);
    }

    public TextIOSBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeFont(context);
    }

    /**
     * The asset is read again for every new instance; a missing file makes createFromAsset throw
     * during construction.
     */
    private void changeFont(Context context) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/ios_bold.otf");
        setTypeface(custom_font);
    }
}
