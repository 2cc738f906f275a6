/*
 * Stand-in for the Vitamio player library (io.vov.vitamio): the subtitle text view. A plain
 * TextView; the caller gives it its colour and shadow.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
