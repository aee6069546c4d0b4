/*
 * Button that can be placed horizontally by its center instead of its left edge, clamped so it
 * never starts left of zero.
 */
package com.ixnezo.live.gui.viewmodel.helper;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonWithCenter extends AppCompatButton {
    public ButtonWithCenter(Context context) {
        super(context);
    }

    public ButtonWithCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWithCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterX(int anchorXPos) {
        // Example: anchor 100 with width 60 gives x = 70; anchor 20 gives -10, which is clamped to
        // 0. Before layout the width is 0, so x equals the anchor.
        float x = anchorXPos - getWidth() / 2f;
        if (x <= 0f)
            setX(0f);
        else
            setX(x);
    }
}
