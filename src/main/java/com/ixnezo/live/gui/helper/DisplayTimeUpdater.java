package com.ixnezo.live.gui.helper;

/**
 * A running clock of minutes and seconds. Minutes count from 1: the first minute of a run from 0
 * shows as 1.
 */
public interface DisplayTimeUpdater {
    void setListener(UpdateTime listener);

    void start(MatchInfoProvider matchInfoProvider);

    void stop();

    void pause();

    void resume();

    void adjustMin(int min);

    void adjustSec(int sec);

    int getMin();

    int getSec();
}
