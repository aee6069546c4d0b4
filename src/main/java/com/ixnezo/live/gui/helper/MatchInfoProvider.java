/*
 * Gets and sets a match's current phase and start time; State orders the phases.
 */
package com.ixnezo.live.gui.helper;

public interface MatchInfoProvider {
    State getGameState();

    long getStartTime();

    void setGameState(State s);

    void setStartTime(long time);

    public enum State {beforeHalf1, half1, beforeHalf2, half2, afterHalf2 }
}
