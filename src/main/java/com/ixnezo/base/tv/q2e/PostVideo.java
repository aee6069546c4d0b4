/*
 * Holds one video to post: game, text, file extension, bookmarks, minute and added minute, with
 * teamId carried alongside. The defaults are an empty text, "mp4", an empty bookmark list and
 * minutes of 0.
 */
package com.ixnezo.base.tv.q2e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * !!!!!!!! DEPRECATED
 * 
 *
 */
@Deprecated
public class PostVideo  {
	
	/**
	 * game and teamId are boxed and start out null; the converter passes them through unchanged.
	 */
	private Long game;
	private String text = "";
	private String extension = "mp4";
	private List<PostBookmark> bookmarks = new ArrayList<PostBookmark>();
	private int minute = 0;
	private int additional_minute = 0;
	private Long teamId;
	

	public Long getGame() {
		return game;
	}

	public void setGame(Long game) {
		this.game = game;
	}


	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public List<PostBookmark> getBookmarks() {
		return bookmarks;
	}

	public void setBookmarks(List<PostBookmark> bookmarks) {
		this.bookmarks = bookmarks;
	}

	/**
	 * The class does not extend AbstractPostData, so this method overrides nothing; it puts six
	 * fields under their own names and leaves teamId out.
	 */
	protected void fillPostData(Map<String, Object> data) {
		data.put("game", game);
		data.put("minute", minute);
		data.put("additional_minute", additional_minute);
		data.put("text", text);
		data.put("extension", extension);
		data.put("bookmarks", bookmarks);
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getAdditional_minute() {
		return additional_minute;
	}

	public void setAdditional_minute(int additional_minute) {
		this.additional_minute = additional_minute;
	}

	public void setTeamId(Long teamID) {
		this.teamId = teamID;
	}
	
	public Long getTeamId() {
		return teamId;
	}
	
}
