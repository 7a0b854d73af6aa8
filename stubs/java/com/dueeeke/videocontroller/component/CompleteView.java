/*
 * Stand-in for the dueeeke video controller (com.dueeeke.videocontroller), which no registry here
 * serves: the layer shown when a video has played to its end.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Without a decoder no video reaches its end, so this layer stays hidden. */
public class CompleteView extends ControlLayer {

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }
}
