/*
 * Holds no slides and adds nothing to FrameLayout.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the image slider library, which no registry here serves: a plain view, as the home screen only looks it up. */
public class SliderView extends FrameLayout {
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
