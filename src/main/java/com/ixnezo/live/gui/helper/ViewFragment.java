/*
 * Fragment base that turns visibility hints and resume events into paired onShow and onHide calls.
 * isLastVisible holds the last reported state, so a page is shown only once each time it becomes
 * visible. setUserVisibleHint shows the page only if it is already resumed, and onResume catches a
 * hint that arrived before that. isCurrentlyShowing reflects these calls only when an overriding
 * onShow or onHide calls super.
 */
package com.ixnezo.live.gui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewFragment extends Fragment {
    private boolean isShowing;
    private boolean isLastVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected View inflate(LayoutInflater inflater, @Nullable ViewGroup container, int layout) {
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // system attaches the returned view.
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before resume is not shown here; onResume shows it later.
        if (isVisibleToUser && isResumed() && !isLastVisible) {
            isLastVisible = true;
            onShow();
        } else if (!isVisibleToUser && isLastVisible) {
            isLastVisible = false;
            onHide();
        }
    }

    /** A page that became visible before it was resumed is shown now. */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isLastVisible) {
            isLastVisible = true;
            onShow();
        }
    }

    protected void onShow() {
        isShowing = true;
    }

    protected void onHide() {
        isShowing = false;
    }

    protected boolean isCurrentlyShowing() {
        return isShowing;
    }
}
