/*
 * A team to be posted, with its id, its goal count and its side. Goals start at 0. The side stays
 * null until setHome or setGuest is called, and the later of the two calls wins.
 */
package com.ixnezo.base.tv.q2e;

public class PostTeam {
	private Long id;
	private int goals = 0;
	private String type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getGoals() {
		return goals;
	}

	public void setGoals(int goals) {
		this.goals = goals;
	}

	/**
	 * "home" or "guest".
	 */
	public String getType() {
		return type;
	}

	public void setHome() {
		this.type = "home";
	}

	public void setGuest() {
		this.type = "guest";
	}
}
