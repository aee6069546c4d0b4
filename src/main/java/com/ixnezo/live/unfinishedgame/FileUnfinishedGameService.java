/*
 * Finds unfinished game projects by rescanning the upload folder on every call, and keeps no
 * cached state. For each project, it reads the JSON project file into a PostGame with Gson and
 * converts it into an UnfinishedGame. Finishing a game writes a marker file into each project
 * directory, and later scans then skip that directory. A directory without a project file is
 * skipped silently. A project file that cannot be read or parsed makes getUnfinishedGames throw
 * UnfinishedGameBrokenException.
 */
package com.ixnezo.live.unfinishedgame;

import android.support.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;
import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;
import com.ixnezo.utils.UploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each directory under /ixnezo/vicam/upload/ is a game project. It counts as unfinished while no
 * file name in it contains "finished.fin" and some file name contains "game.pro".
 */
public class FileUnfinishedGameService implements UnfinishedGameService {


    private final Logger log = LoggerFactory.getLogger(FileUnfinishedGameService.class);

    @Override
    public boolean hasUnfinishedGames() {
        // Only checks that a project file exists and does not parse it. It can therefore return
        // true while getUnfinishedGames throws.
        return !getUnfinishedProjectFiles().isEmpty();
    }

    @NonNull
    @Override
    public List<UnfinishedGame> getUnfinishedGames() {

        try {
            // A single broken project file fails the whole call, and no partial list is returned.
            return Stream.of(getUnfinishedProjectFiles())
                    .map(this::getUnfinishedGameFromProjectFile)
                    .collect(Collectors.toList());
        } catch (RuntimeException ex) {
            log.error("couldn't get unfinished games: " + ex.getMessage(), ex);
            throw new UnfinishedGameBrokenException(ex);
        }

    }

    @Override
    public void finishUnfinishedGames() {

            // Writing the marker into each listed project removes that project from every later
            // scan.
            Stream.of(getUnfinishedProjectFiles())
                    .forEach(this::finishUnfinishedGame);

    }


    @NonNull
    final UnfinishedGame getUnfinishedGameFromProjectFile(File projectFile) {
        String json = FileIO.readFile(projectFile);
        // A read that returns null is turned into a RuntimeException, which getUnfinishedGames
        // wraps.
        if(json == null)
            throw new RuntimeException("couldn't read projectFile: " + projectFile);
        PostGame postGame = new Gson().fromJson(json, new TypeToken<PostGame>() {
        }.getType());
        if(postGame == null)
            throw new RuntimeException("couldn't create PostGame from json: " + json);
        // Exactly two teams are required. Index 0 is taken as the home team and index 1 as the
        // away team.
        if(postGame.getTeams().size() != 2)
            throw new RuntimeException("postGame's team amount is unequal to 2!" + json);
        Team teamHome = getTeamFromPostTeam(postGame.getTeams().get(0));
        Team teamAway = getTeamFromPostTeam(postGame.getTeams().get(1));
        int teamHomeScore = postGame.getTeams().get(0).getGoals();
        int teamAwayScore = postGame.getTeams().get(1).getGoals();
        Competition competition = new Competition();
        competition.setId(postGame.getCompetition());
        Optional<Long> gameId = getGameId(postGame, projectFile);
        // Without a known id, the constructor that stores -1 as the game id is used.
        return gameId.isPresent() ? new UnfinishedGame(projectFile.getPath(), competition, gameId.get(), teamHome, teamAway, teamHomeScore, teamAwayScore) : new UnfinishedGame(projectFile.getPath(), competition, teamHome, teamAway, teamHomeScore, teamAwayScore);

    }

    private Optional<Long> getGameId(PostGame postGame, File projectFile) {
        Optional<Long> gameId;
        // A PostGame id of 0 counts as "no id". In that case the id is looked up from the project
        // folder and converted from the UploadUtils Optional type.
        if(postGame.getId() != 0){
            gameId = Optional.of(postGame.getId());
        } else {
            com.ixnezo.base.Optional<Long> gameIdFromProjectFile = UploadUtils.getGameIdFromGameFolder(projectFile.getParentFile());
            if(gameIdFromProjectFile.isPresent())
                gameId = Optional.of(gameIdFromProjectFile.getValue());
            else
                gameId = Optional.empty();
        }

        return gameId;
    }

    private Team getTeamFromPostTeam(PostTeam postTeam) {
        // The Team gets only the id copied from the PostTeam.
        Team t = new Team();
        t.setId(postTeam.getId());
        return t;
    }

    final void finishUnfinishedGame(File projectFile) {
        // The marker goes into the project file's folder and holds the current time in
        // milliseconds.
        FileIO.writeFile(projectFile.getParentFile().getPath(), Constants.FINISHED_FILE, "" + System.currentTimeMillis());
    }

    @NonNull
    private List<File> getProjectFolders() {
        // A null file listing becomes an empty list, so no games are found.
        return Optional.ofNullable(FileIO.getFileList(Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER, null))
                .orElse(new ArrayList<>());

    }

    @NonNull
    private List<File> getUnfinishedProjectFiles() {
        return Stream.of(getProjectFolders())
                .filter(f -> f.isDirectory() && projectContainsNoFinishedFile(f))
                .map(projectDir -> {
                    File file = null;
                    try {
                        file = getProjectFileFromFolder(projectDir);
                    } catch (RuntimeException ignored) {
                    }
                    return file;
                })
                .filter(pf -> pf != null)
                .collect(Collectors.toList());
    }

    @NonNull
    private File getProjectFileFromFolder(File projectDir) {

        // Matching is a case-insensitive substring test. If several files match, the first one in
        // listFiles order wins.
        return Stream.of(projectDir.listFiles())
                .filter(f -> f.getName().toLowerCase().contains(Constants.PROJECT_FILE.toLowerCase()))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("Couldn't find project file in project dir: " + projectDir));
    }


    private boolean projectContainsNoFinishedFile(File projectDirectory) {
        // allMatch is true for an empty directory, so an empty folder counts as unfinished until
        // the project-file lookup rejects it.
        return Stream.of(projectDirectory.listFiles())
                .allMatch(f -> !f.getName().toLowerCase().contains(Constants.FINISHED_FILE.toLowerCase()));
    }
}
