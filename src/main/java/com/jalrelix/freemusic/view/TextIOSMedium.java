/*
 * A TextView that loads a font asset and applies it from each constructor, so instances inflated
 * from layout XML and ones created in code share the same face.
 */
package com.jalrelix.freemusic.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIOSMedium extends TextView {

    public TextIOSMedium(Context context) {
        super(context);
        changeFont(context);
    }

    public TextIOSMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont(context);
    }

    public TextIOSMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeFont(context);
    }
    /**
     * Called last in each constructor, after super has applied XML attributes, so this typeface
     * wins over any typeface set in the layout.
     */
    private void changeFont(Context context) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/ios_font.otf");
        setTypeface(custom_font);
    }
}
