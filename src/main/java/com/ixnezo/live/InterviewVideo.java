/*
 * A serializable Video subclass for interview clips. It holds type, team, minute and second,
 * server id and URL, a count, and a game time that setGameTime derives from a match state instead
 * of taking a number.
 */
package com.ixnezo.live;

import com.ixnezo.live.gui.helper.MatchInfoProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterviewVideo extends Video {
	/**
	 * The logger is static, so serialization neither writes nor restores it.
	 */
	private static Logger log = LoggerFactory.getLogger(InterviewVideo.class);
	private static final long serialVersionUID = 1L;

	private long mType;
	private long mTeamId;
	private int mTimeMin;
	private int mTimeSec;
	private long mVideoId;
	private boolean mIsCreatedOnServer = false;
	private String mVideoUrl;
    private int count = 0;
    private int gameTime;

    public InterviewVideo(){
    }

    /**
     * this() runs the no-arg constructor first; the count is assigned after the debug log.
     */
    public InterviewVideo(int c){
        this();
        log.debug("CONSTRUCT c "+c);
        count = c;
    }

    public int getCount(){ return count; }

    public void setCount(int c){ count = c;}

    public long getType() {
		return mType;
	}

	public void setType(long type) {
		this.mType = type;
	}

	public void setTeamId(long teamId) {
		this.mTeamId = teamId;
	}
	
	public long getTeamId() {
		return mTeamId;
	}
	
	public int getTimeMin() {
		return mTimeMin;
	}

	public void setTimeMin(int time) {
		this.mTimeMin = time;
	}
	
	public int getTimeSec() {
		return mTimeSec;
	}

	public void setTimeSec(int time) {
		this.mTimeSec = time;
	}

	public long getVideoId() {
		return mVideoId;
	}

	public void setVideoId(long mVideoId) {
		this.mVideoId = mVideoId;
	}

	public boolean isCreatedOnServer() {
		return mIsCreatedOnServer;
	}

	public void setCreatedOnServer(boolean value) {
		this.mIsCreatedOnServer = value;
	}

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public void setVideoUrl(String mVideoUrl) {
		this.mVideoUrl = mVideoUrl;
	}

    public int getGameTime() {
        return gameTime;
    }

    /**
     * Maps the state to a minute: beforeHalf1 gives 0, beforeHalf2 gives 45, and afterHalf2 gives
     * MATCH_DURATION (90). Any other state is logged and stored as -1. A null state throws a
     * NullPointerException at the switch.
     */
    public void setGameTime(MatchInfoProvider.State gameState) {
        switch (gameState){
            case beforeHalf1:  gameTime = 0;  break;
            case beforeHalf2: gameTime = 45;  break;
            case afterHalf2:   gameTime = Constants.MATCH_DURATION; break;
            default: log.debug("unhandled gameState "+gameState.name()); gameTime = -1; break;
        }
    }
}
