/*
 * A TextView that always draws its text in the opensans_bold.ttf font from the app assets.
 */
package com.zallarex.safariindia.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MiddleFont  extends AppCompatTextView {
    public MiddleFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    public MiddleFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MiddleFont(Context context) {
        super(context);
        init();
    }
    private void init() {

        // Each constructor path calls init, so the font applies however the view is created. The
        // asset is read again for every instance.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "opensans_bold.ttf");
        setTypeface(tf);
    }

}
