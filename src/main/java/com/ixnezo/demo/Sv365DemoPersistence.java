/*
 * Keeps a fixed in-memory demo data set that the constructor builds: five clubs, one team per
 * club, and three tournament competitions that each hold all five teams. The competitions are
 * linked to teams through CompetitionTeam rows. Lookup methods filter these lists, and type
 * lookups return the single shared instances whatever their argument. Every image is built on
 * demand from the bitmap passed in. Store and clear methods do nothing, so syncing never changes
 * what this class returns.
 */
package com.ixnezo.demo;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionTeam;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;
import com.ixnezo.persistence.Persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Sv365DemoPersistence implements Persistence {
    /**
     * The getters return these lists themselves, not copies.
     */
    private final List<Competition> competitions;
    private final List<Team> teams;
    private final List<Club> clubs;
    private final List<CompetitionTeam> competitionTeams;
    private final Club club1;
    private final Club club2;
    private final Club club4;
    private final Club club3;
    private final Club club5;
    /**
     * Shared by every Image that getImageById builds.
     */
    private final Bitmap defaultBitmap;
    private final CompetitionType tournament;
    private final TeamType aTeamType;

    public Sv365DemoPersistence(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
        competitions = new ArrayList<>();
        teams = new ArrayList<>();
        clubs = new ArrayList<>();
        competitionTeams = new ArrayList<>();

        // The only competition type. Every competition points to it by id 2, and
        // getCompetitionTypeForCompetition returns it for any argument.
        tournament = new CompetitionType();
        tournament.setIdentifier("Tournament");
        tournament.setId(2L);
        tournament.setAgainstAll(false);

        // The only team type. Every team refers to its id 2, and both type lookups return this
        // object whatever id or club they are given.
        aTeamType = new TeamType();
        aTeamType.setIdentifier("A");
        aTeamType.setId(2L);
        aTeamType.setPosition(1L);


        club1 = new Club();
        club1.setName("Club I");
        club1.setLogo("ClubILogo");
        club1.setId(72L);
        club2 = new Club();
        club2.setName("Club II");
        club2.setLogo("ClubIILogo");
        club2.setId(73L);
        club3 = new Club();
        club3.setName("Club III");
        club3.setLogo("ClubIIILogo");
        club3.setId(74L);
        club4 = new Club();
        club4.setName("Club IV");
        club4.setLogo("ClubIVLogo");
        club4.setId(75L);
        club5 = new Club();
        club5.setName("Club V");
        club5.setLogo("ClubVLogo");
        club5.setId(76L);
        clubs.add(club1);
        clubs.add(club2);
        clubs.add(club3);
        clubs.add(club4);
        clubs.add(club5);


        // Team n gets id 132+n and belongs to club n, so team 133 has club id 72 and team 137 has
        // club id 76.
        Team team1 = new Team();
        team1.setClub_id(club1.getId());
        team1.setTeam_type_id(aTeamType.getId());
        team1.setId(133L);
        team1.setAvailable(true);

        Team team2 = new Team();
        team2.setClub_id(club2.getId());
        team2.setTeam_type_id(aTeamType.getId());
        team2.setId(134L);
        team2.setAvailable(true);

        Team team3 = new Team();
        team3.setClub_id(club3.getId());
        team3.setTeam_type_id(aTeamType.getId());
        team3.setId(135L);
        team3.setAvailable(true);

        Team team4 = new Team();
        team4.setClub_id(club4.getId());
        team4.setTeam_type_id(aTeamType.getId());
        team4.setId(136L);
        team4.setAvailable(true);

        Team team5 = new Team();
        team5.setClub_id(club5.getId());
        team5.setTeam_type_id(aTeamType.getId());
        team5.setId(137L);
        team5.setAvailable(true);


        teams.add(team1);
        teams.add(team2);
        teams.add(team3);
        teams.add(team4);
        teams.add(team5);


        // Competitions get ids 36 to 38. Their link-row ids run on without gaps from 158 to 172,
        // five per competition, so no two rows share an id.
        Competition demoLeague1 = new Competition();
        demoLeague1.setId(36L);
        demoLeague1.setName("League I");
        demoLeague1.setLogo("DemoLeagueLogo");
        demoLeague1.setCompetition_type_id(tournament.getId());
        competitions.add(demoLeague1);

        addTeamToCompetition(demoLeague1.getId(), 158L, team1.getId());
        addTeamToCompetition(demoLeague1.getId(), 159L, team2.getId());
        addTeamToCompetition(demoLeague1.getId(), 160L, team3.getId());
        addTeamToCompetition(demoLeague1.getId(), 161L, team4.getId());
        addTeamToCompetition(demoLeague1.getId(), 162L, team5.getId());


        Competition demoLeague2 = new Competition();
        demoLeague2.setId(37L);
        demoLeague2.setName("League II");
        demoLeague2.setLogo("DemoLeagueLogo");
        demoLeague2.setCompetition_type_id(tournament.getId());
        competitions.add(demoLeague2);

        addTeamToCompetition(demoLeague2.getId(), 163L, team1.getId());
        addTeamToCompetition(demoLeague2.getId(), 164L, team2.getId());
        addTeamToCompetition(demoLeague2.getId(), 165L, team3.getId());
        addTeamToCompetition(demoLeague2.getId(), 166L, team4.getId());
        addTeamToCompetition(demoLeague2.getId(), 167L, team5.getId());


        Competition demoLeague3 = new Competition();
        demoLeague3.setId(38L);
        demoLeague3.setName("League III");
        demoLeague3.setLogo("DemoLeagueLogo");
        demoLeague3.setCompetition_type_id(tournament.getId());
        competitions.add(demoLeague3);

        addTeamToCompetition(demoLeague3.getId(), 168L, team1.getId());
        addTeamToCompetition(demoLeague3.getId(), 169L, team2.getId());
        addTeamToCompetition(demoLeague3.getId(), 170L, team3.getId());
        addTeamToCompetition(demoLeague3.getId(), 171L, team4.getId());
        addTeamToCompetition(demoLeague3.getId(), 172L, team5.getId());

    }

    /**
     * Appends a link row without checking for duplicates. Adding the same team twice would make it
     * appear twice in getTeamsInCompetition.
     */
    void addTeamToCompetition(long competition_id, long id, long team_id) {
        CompetitionTeam ct = new CompetitionTeam();
        ct.setCompetition_id(competition_id);
        ct.setId(id);
        ct.setTeam_id(team_id);
        competitionTeams.add(ct);
    }

    @Override
    @NonNull
    public Collection<Club> getClubs() {
        return clubs;
    }

    @Override
    @NonNull
    public Collection<Competition> getCompetitions() {
        return competitions;
    }

    @Override
    @NonNull
    public Collection<Team> getTeamsInCompetition(Competition competition) {
        // Joins link rows to teams. It keeps the rows whose competition id matches, looks up each
        // row's team id in the team list, and drops rows with no matching team. For competition
        // 37, rows 163 to 167 give teams 133 to 137 in row order. An unknown competition gives an
        // empty list.
        return Stream.of(competitionTeams)
                .filter(ct -> ct.getCompetition_id() == competition.getId())
                .map(ct -> Stream.of(teams).filter(
                        t -> t.getId() == ct.getTeam_id()).findFirst())
                .filter(opt -> opt.isPresent())
                .map(opt -> opt.get())
                .collect(Collectors.toList());
    }

    @Override
    @Nullable
    public Team getTeamById(long id) {
        // Returns null when no team has the id, for example 999.
        return Stream.of(teams).filter(t -> t.getId() == id).findFirst().orElse(null);
    }

    @Override
    @Nullable
    public TeamType getTeamTypeById(long teamTypeId) {
        // Ignores the id and always returns the single type.
        return aTeamType;
    }

    @Override
    @Nullable
    public Club getClubById(long id) {
        // Returns null when no club matches; valid ids are 72 to 76.
        return Stream.of(clubs).filter(c -> c.getId() == id).findFirst().orElse(null);
    }

    /**
     * Reports every logo as stored, null included.
     */
    @Override
    public boolean hasImage(@Nullable String logo) {
        return true;
    }

    /**
     * A new empty list on each call.
     */
    @Override
    public List<String> getStoredImageIds() {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Image getImageById(String id) {
        // Builds a new Image on each call, for any id including unknown ones, with the default
        // bitmap and the requested id as its name.
        Image image = new Image();
        image.setBitmap(defaultBitmap);
        image.setName(id);
        return image;
    }

    /**
     * Always 0, matching the ignored store method below.
     */
    @Override
    public long getRecentCompetitionId() {
        return 0;
    }

    @Override
    @Nullable
    public CompetitionType getCompetitionTypeForCompetition(Competition competition) {
        return tournament;
    }

    @Override
    public List<TeamType> getTeamTypesForClub(long clubId) {
        // A one-element immutable list, the same for every club id.
        return Collections.singletonList(aTeamType);
    }

    @Override
    public List<Team> getTeamsInClub(long clubId) {
        // Yields one team per demo club, for example 74 gives team 135. Any other id gives an
        // empty list.
        return Stream.of(teams)
                .filter(t -> t.getClubid() == clubId)
                .collect(Collectors.toList());
    }

    @Override
    public long getHighestHandeledMessageId() {
        return 0;
    }

    @Override
    public Statistics getStatistics() {
        // Returns null, so callers must not assume statistics exist.
        return null;
    }

    /**
     * This and every store and clear method after it are empty, which keeps the constructor's data
     * fixed for the life of the object.
     */
    @Override
    public void storeTeamTypes(List<TeamType> teamTypes) {

    }

    @Override
    public void storeCompetitions(List<Competition> competitions) {

    }

    @Override
    public void storeImage(Image image) {

    }

    @Override
    public void storeClubs(List<Club> clubs) {

    }

    @Override
    public void storeTeams(List<Team> teams) {

    }

    @Override
    public void storeTeamCompetitions(List<CompetitionTeam> state) {

    }

    @Override
    public void storeCompetitionTypes(List<CompetitionType> competitionTypes) {

    }

    @Override
    public void clearClubs() {

    }

    @Override
    public void clearTeamTypes() {

    }

    @Override
    public void clearCompetitions() {

    }

    @Override
    public void clearTeams() {

    }

    @Override
    public void clearTeamCompetitions() {

    }

    @Override
    public void clearCompetitionTypes() {

    }

    @Override
    public void storeHighestHandeledMessageId(long id) {

    }

    @Override
    public void storeRecentCompetitionId(long id) {

    }

    @Override
    public void storeStatistics(Statistics statistics) {

    }
}
