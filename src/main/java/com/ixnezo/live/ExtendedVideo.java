/*
 * A serializable Video subclass that carries match metadata (type, description, team, minute,
 * extra time, scores, game time) plus server and upload state. Apart from toString, all members
 * are plain getters and setters. toString shows the description and, once part of the file has
 * been uploaded, appends a percentage computed by ProgressIndicatorHelper from uploadedOffset and
 * the file length.
 */
package com.ixnezo.live;

public class ExtendedVideo extends Video {
	
	private static final long serialVersionUID = 1L;

	private long mType;
	private String mDesc;
	private long mTeamId;
	private int mTimeMin;
	private int mAdditionalTime;
	private long mVideoId;
	/**
	 * Starts as false, so a new video counts as not created on the server until
	 * setCreatedOnServer(true) is called.
	 */
	private boolean mIsCreatedOnServer = false;
	private String mVideoUrl;
    private boolean countable;
    private int gameTime;
    private long lastUploadTime;
    /**
     * ProgressIndicatorHelper divides this value by the file length to get the percentage.
     */
    private long uploadedOffset;
    private int teamSelfScore;
    private int teamOtherScore;

    public long getType() {
		return mType;
	}

	public void setType(long type) {
		this.mType = type;
	}

	public String getDesc() {
		return mDesc;
	}
	
	public void setDesc(String desc) {
		this.mDesc = desc;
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

	public int getAdditionalTime() {
		return mAdditionalTime;
	}

	public void setAdditionalTime(int mAdditionalTime) {
		this.mAdditionalTime = mAdditionalTime;
	}

	/**
	 * Example: with an uploadedOffset of 512000 and a file of 1024000, p is 50.0 and the result is
	 * "desc (50.00%)". With an offset of zero or less, only mDesc is returned, which can be null.
	 */
	public String toString(){
        String res = "";
        if(uploadedOffset > 0){
            float p = ProgressIndicatorHelper.getOffsetPercentage(this);
            // String.format uses the default locale, so the decimal separator can be a comma, and
            // a null mDesc prints as "null".
            res = String.format("%s (%.2f%%)", mDesc, p);
        }else{
            res = mDesc;
        }
	    return res;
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

    public boolean isCountable(){
        return countable;
    }

    public void setCountable(boolean countable){
        this.countable = countable;
    }

    public long getLastUploadTime(){
        return this.lastUploadTime;
    }

    public void setLastUploadTime(long l){
        this.lastUploadTime = l;
    }

    public long getUploadedOffset(){
        return this.uploadedOffset;
    }

    public void setUploadedOffset(long l){
        this.uploadedOffset = l;
    }

    public int getTeamSelfScore(){
        return this.teamSelfScore;
    }
    public void setTeamSelfScore(int score){
        this.teamSelfScore = score;
    }

    public int getTeamOtherScore(){
        return this.teamOtherScore;
    }
    public void setTeamOtherScore(int score){
        this.teamOtherScore = score;
    }

    public int getGameTime(){
        return this.gameTime;
    }

    public void setGameTime(int time){
        gameTime = time;
    }
}
