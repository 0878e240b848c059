/*
 * A TextView that replaces its typeface with a font asset in every constructor, so the font
 * applies whether the view is built in code or inflated from layout XML.
 */
package com.jalrelix.freemusic.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIOS extends TextView {

    public TextIOS(Context context) {
        super(context);
        changeFont(context);
    }

    public TextIOS(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont(context);
    }

    public TextIOS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeFont(context);
    }

    /**
     * Runs after super has applied the XML attributes, so this typeface overrides any typeface set
     * in the layout.
     */
    private void changeFont(Context context) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/ios_medium.otf");
        setTypeface(custom_font);
    }
}
