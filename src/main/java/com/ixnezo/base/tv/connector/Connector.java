/*
 * Declares the data source that the rest of the app uses for competitions, clubs, teams, images,
 * server messages, game lists, the license and video statistics. The update methods return a
 * boolean and take no arguments. Several load methods return Optional, while the getters return
 * plain values or collections. Server messages are read with loadNewServerMessages, and the
 * highest message is handed back through setHighestReadMessage.
 */
package com.ixnezo.base.tv.connector;

import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.base.tv.entities.ServerMessage;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;
import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.live.bl.License;

import java.util.Collection;
import java.util.List;

public interface Connector {
	boolean updateLigas();

	boolean updateCompetitionTypes();

	boolean updateClubs();

	boolean updateImages();

	boolean updateTeamTypes();

	boolean updateTeams();

	boolean updateCompetitionTeams();

	Optional<List<ServerMessage>> loadNewServerMessages();

	void setHighestReadMessage(ServerMessage highest_message);

	void syncFinished();

	Optional<List<TransportGame>> getUpcomingGamesForRecbox();

	License loadLicense();

	Team getTeam(long team_id);

	Club getClub(long club_id);

	List<Team> getTeamsForClub(Club club);

	List<TeamType> getTeamTypesForClub(Club club);

	Collection<Club> getClubs();

	void setRecentCompetition(Competition competition);

	Competition getRecentCompetition();

	Collection<Competition> getLigenListe();

	Collection<Team> getTeamsInCompetition(Competition competition);

	void clear();

	CompetitionType getCompetitionTypeForCompetition(Competition competition);

	String getFullTeamNameForTeam(Team team);

	/**
	 * The four statistic loaders return Optional<Long>, so a caller has to handle an empty result
	 * instead of reading it as a count of zero.
	 */
	Optional<Long> loadTotalVideoCount();

	Optional<Long> loadTotalVideoViews();

	Optional<Long> loadThisMonthVideoVies();

	Optional<Long> loadTodayVideoViews();

	Image getImage(String logo_url);
}
