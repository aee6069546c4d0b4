/*
 * Mutable video record tied to a game, a match minute with added time, a text, a bookmark type and
 * a team, plus an int game time. The long getters for id, game, minute and added minute unbox
 * their fields and need them set first. Bookmark type and team id come back as nullable Long.
 */
package com.ixnezo.base.tv.entities;

public class TransportVideo {
    private Long id;
    private Long game_id;
    private Long minute;
    private Long additional_minute;
    /**
     * Primitive, so it reads 0 until setGameTime is called.
     */
    private int gameTime;
    private String text;
    private Long bookmark_type;
    private Long teamId;

    public long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(Long minute) {
        this.minute = minute;
    }

    public long getAdditional_minute() {
        return additional_minute;
    }

    public void setAdditional_minute(Long additional_minute) {
        this.additional_minute = additional_minute;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getBookmark_type() {
        return bookmark_type;
    }

    public void setBookmark_type(Long bookmark_type) {
        this.bookmark_type = bookmark_type;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }
}
