/*
 * Serves the app's connector calls for a demo by routing each one to one of three wrapped
 * connectors or answering it directly. Sync, license, sync-finished and clear calls go to the
 * connector given first. Reads of clubs, teams, images, competitions and team names go to the
 * demo-persistence connector. Upcoming games come from the demo-device-id connector. View
 * counters, server messages and the recent competition are answered locally with zeros, a
 * no-argument Optional or null, and the matching setters do nothing.
 */
package com.ixnezo.demo;

import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.connector.Connector;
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

public class Sv365DemoConnector implements Connector {
    private final Connector connectorWithDemoPersistence;
    private final Connector connectorWithDemoDeviceId;
    private final Connector connectorWithActualDeviceId;

    /**
     * Parameter order differs from field order, so callers must pass the actual-device connector
     * first, then the demo-device connector, then the demo-persistence connector, or calls reach
     * the wrong delegate.
     */
    public Sv365DemoConnector(Connector connectorWithActualDeviceId, Connector connectorWithDemoDeviceId,
                              Connector connectorWithDemoPersistence) {
        this.connectorWithActualDeviceId = connectorWithActualDeviceId;
        this.connectorWithDemoDeviceId = connectorWithDemoDeviceId;
        this.connectorWithDemoPersistence = connectorWithDemoPersistence;
    }

    /**
     * All update calls go to the actual-device connector, so a demo sync still uses the real
     * device id, while the reads below go elsewhere.
     */
    @Override
    public boolean updateLigas() {
        return connectorWithActualDeviceId.updateLigas();
    }

    @Override
    public boolean updateClubs() {
        return connectorWithActualDeviceId.updateClubs();
    }

    @Override
    public boolean updateImages() {
        return connectorWithActualDeviceId.updateImages();
    }

    @Override
    public boolean updateTeamTypes() {
        return connectorWithActualDeviceId.updateTeamTypes();
    }

    @Override
    public boolean updateTeams() {
        return connectorWithActualDeviceId.updateTeams();
    }

    @Override
    public boolean updateCompetitionTeams() {
        return connectorWithActualDeviceId.updateCompetitionTeams();
    }

    @Override
    public boolean updateCompetitionTypes() {
        return connectorWithActualDeviceId.updateCompetitionTypes();
    }

    @Override
    public License loadLicense() {
        return connectorWithActualDeviceId.loadLicense();
    }

    @Override
    public void syncFinished() {
        connectorWithActualDeviceId.syncFinished();
    }

    /**
     * Entity lookups from here on read from the demo-persistence connector, never from the synced
     * one, so what an update fetches is not what these return.
     */
    @Override
    public Team getTeam(long team_id) {
        return connectorWithDemoPersistence.getTeam(team_id);
    }

    @Override
    public Club getClub(long teamClubId) {
        return connectorWithDemoPersistence.getClub(teamClubId);
    }

    @Override
    public Image getImage(String filename) {
        return connectorWithDemoPersistence.getImage(filename);
    }

    @Override
    public CompetitionType getCompetitionTypeForCompetition(Competition currentLiga) {
        return connectorWithDemoPersistence.getCompetitionTypeForCompetition(currentLiga);
    }

    @Override
    public Collection<Team> getTeamsInCompetition(Competition currentLiga) {
        return connectorWithDemoPersistence.getTeamsInCompetition(currentLiga);
    }

    @Override
    public Collection<Competition> getLigenListe() {
        return connectorWithDemoPersistence.getLigenListe();
    }

    @Override
    public String getFullTeamNameForTeam(Team team) {
        return connectorWithDemoPersistence.getFullTeamNameForTeam(team);
    }

    /**
     * This is the only call routed to the demo-device-id connector.
     */
    @Override
    public Optional<List<TransportGame>> getUpcomingGamesForRecbox() {
        return connectorWithDemoDeviceId.getUpcomingGamesForRecbox();
    }

    @Override
    public void clear() {
        connectorWithActualDeviceId.clear();
    }

    /**
     * A no-op, so no read message is recorded.
     */
    @Override
    public void setHighestReadMessage(ServerMessage serverMessage) {

    }

    @Override
    public Collection<Club> getClubs() {
        return connectorWithDemoPersistence.getClubs();
    }

    @Override
    public List<TeamType> getTeamTypesForClub(Club club) {
        return connectorWithDemoPersistence.getTeamTypesForClub(club);
    }

    @Override
    public List<Team> getTeamsForClub(Club club) {
        return connectorWithDemoPersistence.getTeamsForClub(club);
    }

    /**
     * Each counter is a present Optional holding zero, not an absent one, so callers always find a
     * value to show.
     */
    @Override
    public Optional<Long> loadThisMonthVideoVies() {
        return new Optional<>(0L);
    }

    @Override
    public Optional<Long> loadTodayVideoViews() {
        return new Optional<>(0L);
    }

    @Override
    public Optional<Long> loadTotalVideoViews() {
        return new Optional<>(0L);
    }

    @Override
    public Optional<Long> loadTotalVideoCount() {
        return new Optional<>(0L);
    }

    /**
     * Uses the no-argument constructor, unlike the counters above, which are built with a value.
     */
    @Override
    public Optional<List<ServerMessage>> loadNewServerMessages() {
        return new Optional<>();
    }

    /**
     * Ignored, so the next getRecentCompetition call still returns null.
     */
    @Override
    public void setRecentCompetition(Competition competition) {

    }

    /**
     * Always null, so callers must cope with having no recent competition.
     */
    @Override
    public Competition getRecentCompetition() {
        return null;
    }
}
