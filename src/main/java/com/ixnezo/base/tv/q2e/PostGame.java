/*
 * Holds a game to post: its teams, date, competition and a type that is "standard" unless set to
 * "live". fillPostData exposes only those four fields, so id and serverUrl stay local. isLive
 * compares the type with the live constant.
 */
package com.ixnezo.base.tv.q2e;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PostGame  extends AbstractPostData {
	
	/**
	 * Order matters here: the converter reads index 0 as the home team and index 1 as the away
	 * team.
	 */
	private List<PostTeam> teams = new ArrayList<PostTeam>();
	private Date date;
	private long competition;
	private String type = TYPE_STANDARD;
	/**
	 * important, that this is not send to server
	 */
	private String serverUrl;
	
	private long id;
	
	public static final String TYPE_STANDARD = "standard";
	public static final String TYPE_LIVE = "live";

	public List<PostTeam> getTeams() {
		return teams;
	}

	public void setTeams(List<PostTeam> teams) {
		this.teams = teams;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public long getCompetition() {
		return competition;
	}

	public void setCompetition(long competition) {
		this.competition = competition;
	}

	@Override
	protected void fillPostData(Map<String, Object> data) {
		data.put("teams", teams);
		data.put("date", date);
		data.put("competition", competition);
		data.put("type", type);
		
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeLive() {
		setType(TYPE_LIVE);
	}
	
	@Override
	public String toString() {
		return String.format("Competition: %d, Date: %s", competition, date);
	}

	public boolean isLive() {
		// Throws if the type was set to null; any value other than "live" counts as not live.
		return getType().equals(TYPE_LIVE);
	}

	public void setId(long id) {
		this.id  = id;
	}

	public long getId() {
		return id;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
}
