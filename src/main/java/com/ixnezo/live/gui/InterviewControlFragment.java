/*
 * Hosts a two-page ViewPager for interviews: page 0 is the queue grid and page 1 is the editor. On
 * creation it registers itself with the host activity as the InterviewEditor, so other views can
 * call setEditorView to store the chosen video and switch to the editor page. The editor page then
 * reads that video back through getVideo. When the fragment becomes visible, it reloads the queue
 * page through the adapter.
 */
package com.ixnezo.live.gui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.live.InterviewVideo;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewControlFragment extends ViewFragment implements InterviewEditor {
    private static Logger log = LoggerFactory.getLogger(InterviewControlFragment.class);
    private InterviewControlFragmentPagerAdapter icfPagerAdapter;
    private ViewPager viewPager;
    private InterviewVideo mVideo;

    public static InterviewControlFragment newInstance() {
        return new InterviewControlFragment();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.debug("inflater "+inflater+" container "+container+" savedInstanceState "+savedInstanceState );
        // After inflation the host activity, which must implement InterviewEditorRegistry, is told
        // that this fragment is the current editor.
        ViewGroup rootVG = (ViewGroup) super.inflate(inflater, container, R.layout.interview_control);
        ((InterviewEditorRegistry)getActivity()).setInterviewEditor(this);
        log.debug("rootVG "+rootVG+" IMEI "+PCID.get()+" this "+this );
        if (rootVG != null) {
            viewPager = (ViewPager) rootVG.findViewById(R.id.interview_control_view_pager);
            // Each onCreateView builds a new adapter, and with it new center and editor fragments,
            // all managed by the fragment manager this fragment belongs to.
            icfPagerAdapter = new InterviewControlFragmentPagerAdapter(getFragmentManager());
            viewPager.setAdapter(icfPagerAdapter);
        } else {
            log.warn("rootVG is null");
        }
        return rootVG;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Nothing to reload before onCreateView, since icfPagerAdapter is only assigned there.
        if (isVisibleToUser && icfPagerAdapter != null) {
            icfPagerAdapter.reloadView();
        }
    }


    /**
     * Needs onCreateView to have assigned viewPager; otherwise this throws NullPointerException.
     */
    public void setCenterView() {
        viewPager.setCurrentItem(0);
    }

    /**
     * The video is stored before the page switch, so the editor page sees it when it calls
     * getVideo; a null vid is stored and then throws at getPath.
     */
    public void setEditorView(InterviewVideo vid)  {
        mVideo = vid;
        log.debug("vurl "+mVideo.getPath());
        viewPager.setCurrentItem(1);
    }

    @Override
    public InterviewVideo getVideo() {
        return mVideo;
    }

    /**
     * The two page fragments are created once per adapter and returned on every getItem call.
     */
    private class InterviewControlFragmentPagerAdapter extends FragmentPagerAdapter {
        private final InterviewCenterFragment iCenterFragment;
        private final InterviewEditorFragment iEditorFragment;

        InterviewControlFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            log.debug("CONSTRUCT fm "+fm);
            iCenterFragment = InterviewCenterFragment.newInstance();
            iEditorFragment = InterviewEditorFragment.newInstance();
            // At this point the center fragment has no inflater or container yet, so this call
            // returns null without building anything.
            iCenterFragment.reloadView();
        }

        @Override
        public Fragment getItem(int pos) {

            log.debug("getItem() pos "+pos);
            // Any position other than 0 or 1, negative values included, throws.
            switch(pos) {
                default:
                    throw new IllegalArgumentException("pos must not be greater than 1");
                case 0:
                    return iCenterFragment;
                case 1:
                    return iEditorFragment;

            }
        }

        @Override
        public int getCount() {
            // Must match the two positions that getItem can handle.
            return 2;
        }
        /**
         * Delegates to the queue page only; the editor page is refreshed by its own visibility
         * callback.
         */
        public void reloadView() {
            log.debug("reloadView() iCenterFragment "+iCenterFragment);
            if (iCenterFragment != null) {
                iCenterFragment.reloadView();
            } else {
                log.warn("reloadView() iCenterFragment is null");
            }
        }
    }


}
