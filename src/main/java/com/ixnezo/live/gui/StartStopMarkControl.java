/*
 * Lays out two draggable marks, start and end, on a horizontal track and keeps their centre x
 * positions in startPos and endPos, in pixels of this layout. Each mark has an
 * XPosFromEventListener that turns finger moves into a proposed centre x. It passes that value to
 * a lambda that clamps it, so the marks stay inside the layout and at least triangleWidth apart,
 * with the start mark left of the end mark. Only a position accepted without clamping is reported
 * to the matching PositionCallback. endPos is set at the first window focus change, once the width
 * is known.
 */
package com.ixnezo.live.gui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.annimon.stream.function.Consumer;
import com.ixnezo.live.gui.viewmodel.helper.ButtonWithCenter;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartStopMarkControl extends RelativeLayout {
    private static Logger log = LoggerFactory.getLogger(StartStopMarkControl.class);

    /**
     * Width of a mark in pixels, read from the fab_size dimension; half of it is the smallest
     * distance from a mark's centre to an edge.
     */
    private int triangleWidth;

    private long startPos;
    private long endPos;

    private boolean initialFocusHandled = false;

    private PositionCallback startPosCallback;
    private PositionCallback endPosCallback;

    public StartStopMarkControl(Context context) {
        super(context);
        initializeView();
    }

    public StartStopMarkControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public StartStopMarkControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StartStopMarkControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView();
    }

    /**
     * getWidth() is 0 before layout, so the end mark is placed at the first focus change, when the
     * width is known. endPos is the end mark's centre: width 1000 and triangleWidth 56 give 972.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs only once, so later focus changes keep an end position the user has dragged.
        if(!initialFocusHandled) {
            endPos = getWidth() - triangleWidth / 2;

            ButtonWithCenter endMark = (ButtonWithCenter) findViewById(R.id.endMark);
            endMark.setCenterX((int)endPos);

            initialFocusHandled = true;
        }
    }

    private void initializeView() {
        inflate(getContext(), R.layout.start_stop_control, this);

        ButtonWithCenter startMark = (ButtonWithCenter) findViewById(R.id.startMark);
        ButtonWithCenter endMark = (ButtonWithCenter) findViewById(R.id.endMark);

        triangleWidth = (int) getResources().getDimension(R.dimen.fab_size);

        // Example with triangleWidth 56 and endPos 972: xStart 20 is clamped to 28. 500 is
        // accepted and reported. 950 gives 950 + 56 = 1006, which is not below 972, so the mark
        // goes to 916 without a callback.
        View.OnTouchListener startMarkEventListener = new XPosFromEventListener(xStart -> {
            // keep the mark inside the parent layout and in front of the end mark
            if(xStart < triangleWidth / 2) {
                startPos = triangleWidth / 2;
                startMark.setCenterX((int)startPos);
            } else if((xStart + triangleWidth) < endPos) {
                startMark.setCenterX(xStart);
                startPos = xStart;
                if(startPosCallback != null) {
                    startPosCallback.onPosition(xStart);
                }
            } else {
                startPos = (int) (endPos - triangleWidth);
                startMark.setCenterX((int)startPos);
            }

        });

        // Example with width 1000, triangleWidth 56 and startPos 28: xEnd 990 is clamped to 972.
        // 500 is accepted and reported. 60 gives 60 - 56 = 4, which is not above 28, so the mark
        // goes to 84 without a callback.
        View.OnTouchListener endMarkEventListener = new XPosFromEventListener(xEnd -> {
            // keep the mark inside the parent layout and behind the start mark
            if(xEnd > getWidth() - triangleWidth / 2 ) {
                endPos = getWidth() - triangleWidth / 2;
                endMark.setCenterX((int)endPos);
            } else if ((xEnd - triangleWidth > startPos)) {
                endMark.setCenterX(xEnd);
                endPos = xEnd;
                if(endPosCallback != null) {
                    endPosCallback.onPosition(xEnd);
                }
            } else {
                endPos = (int) (startPos + triangleWidth);
                endMark.setCenterX((int)endPos);
            }

        });

        startMark.setOnTouchListener(startMarkEventListener);
        endMark.setOnTouchListener(endMarkEventListener);
    }

    public void setStartPosCallback(PositionCallback startPosCallback) {
        this.startPosCallback = startPosCallback;
    }

    public void setEndPosCallback(PositionCallback endPosCallback) {
        this.endPosCallback = endPosCallback;
    }

    public interface PositionCallback {
        /**
         * Receives the accepted centre x of a mark, in pixels of this layout.
         */
        void onPosition(long pos);
    }



    /**
     * Turns a drag into an x value: the view's centre x plus how far the finger has moved since
     * ACTION_DOWN.
     */
    private final class XPosFromEventListener implements View.OnTouchListener {
        private float dX;
        private Consumer<Integer> xPosConsumer;

        private XPosFromEventListener(Consumer<Integer> xPosConsumer) {
            this.xPosConsumer = xPosConsumer;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean retval = false;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // dX is the offset from the finger to the mark's centre, so the mark keeps
                    // that offset while dragged instead of jumping its centre under the finger.
                    dX = view.getX() + view.getWidth() / 2f - event.getRawX();
                    // Stops the parent from taking over the gesture, for example to scroll, while
                    // a mark is dragged.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true for ACTION_DOWN makes the view receive the following
                    // ACTION_MOVE events; other actions such as ACTION_UP are not consumed.
                    retval = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    xPosConsumer.accept((int) (event.getRawX() + dX));
                    retval = true;
                    break;
            }
            return retval;
        }
    }
}
