package com.ixnezo.live;

import java.io.Serializable;

/**
 * A recorded video file: where it lies, when recording started (ms since the epoch) and how long it
 * runs (ms).
 */
public class Video implements Serializable {
	private static final long serialVersionUID = 1L;

	private String path;
	private long startTime;
	private long duration;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
