/*
 * Holds one unfinished game: its project file path, competition, both teams, their scores and an
 * optional game id. All fields are final. The Team and Competition references are stored as
 * passed, not copied.
 */
package com.ixnezo.live.unfinishedgame;

import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.Team;

public class UnfinishedGame {

    private final Team teamAway;
    /**
     * A value of -1 means no game id was known. Only the six-argument constructor sets it.
     */
    private final long gameId;
    private final Team teamHome;
    private final int teamHomeScore;
    private final int teamAwayScore;

    private final Competition competition;
    /**
     * The project file path in the file-based service, or an empty string in the demo service.
     */
    private final String gameFilePath;

    public UnfinishedGame(String gameFilePath, Competition competition, long gameId, Team teamHome, Team teamAway, int teamHomeScore, int teamAwayScore) {
        this.gameFilePath = gameFilePath;
        this.competition = competition;

        this.teamHome = teamHome;
        this.gameId = gameId;
        this.teamAway = teamAway;
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
    }

    /**
     * Used when the project gives no id through either the PostGame or its folder, so gameId
     * becomes -1.
     */
    public UnfinishedGame(String gameFilePath, Competition competition, Team teamHome, Team teamAway, int teamHomeScore, int teamAwayScore) {
        this.gameFilePath = gameFilePath;
        this.teamAway = teamAway;
        this.teamHome = teamHome;
        this.competition = competition;
        this.teamHomeScore = teamHomeScore;
        this.teamAwayScore = teamAwayScore;
        gameId = -1;
    }

    public Team getTeamAway() {
        return teamAway;
    }

    /**
     * Callers should check for -1 before treating the result as a real id.
     */
    public long getGameId() {
        return gameId;
    }

    public Team getTeamHome() {
        return teamHome;
    }

    public Competition getCompetition() {
        return competition;
    }

    public String getGameFilePath() {
        return gameFilePath;
    }

    public int getTeamHomeScore() {
        return teamHomeScore;
    }

    public int getTeamAwayScore() {
        return teamAwayScore;
    }

    @Override
    public String toString() {
        return "UnfinishedGame{" +
                "teamAway=" + teamAway +
                ", gameId=" + gameId +
                ", teamHome=" + teamHome +
                ", teamHomeScore=" + teamHomeScore +
                ", teamAwayScore=" + teamAwayScore +
                ", competition=" + competition +
                ", gameFilePath='" + gameFilePath + '\'' +
                '}';
    }
}
