/*
 * Keeps a JSON description of one game on external storage: startGame builds the file name and the
 * project from the team lookups, and addVideo appends a video path. Both rewrite the entire file
 * through Gson after each change, so the file holds the whole project rather than a delta.
 * startGame must run first, because addVideo dereferences the project that startGame creates.
 */
package com.ixnezo.live.export;

import com.google.gson.Gson;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportServiceImpl implements ExportService {

    private final Logger logger = LoggerFactory.getLogger(ExportServiceImpl.class);

    private final Connector connector;

    /**
     * Both are set by startGame; a later startGame replaces them and starts a new file.
     */
    private File gameFile;
    private GameProject gameProject;

    public ExportServiceImpl(Connector connector) {
        this.connector = connector;
    }

    @Override
    public void startGame(Date startedDate, long team1Id, long team2Id) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(startedDate);
        // The name encodes the start time to the second, so two games started in the same second
        // map to the same file.
        gameFile = new File(FileIO.getExternalStorageDirectory() + Constants.ROOT_LOCATION + Constants.VID_SUB_FOLDER + "g_" + timeStamp + ".game");
        Team team1 = connector.getTeam(team1Id);
        String team1Name = connector.getFullTeamNameForTeam(team1);
        Team team2 = connector.getTeam(team2Id);
        String team2Name = connector.getFullTeamNameForTeam(team2);
        logger.info("startedDate: {}, team1Id: {}, team2Id: {}, team1Name: {}, team2Name: {}", startedDate, team1Id, team2Id, team1Name, team2Name);

        gameProject = new GameProject(startedDate.getTime(), team1Id, team2Id, team1Name, team2Name);
        writeGameProject();
    }

    @Override
    public void addVideo(File path) {
        logger.info("path: {}", path);
        gameProject.videos.add(path.toString());
        writeGameProject();
    }

    private void writeGameProject() {
        Gson gson = new Gson();
        FileIO.writeFile(gameFile, gson.toJson(gameProject));
    }

    /**
     * Serialized as-is by Gson, so its field names become the JSON keys.
     */
    private class GameProject {
        long startedTime;
        long team1Id;
        long team2Id;
        String team1Name;
        String team2Name;
        List<String> videos = new ArrayList<>();

        public GameProject() {

        }

        GameProject(long startedTime, long team1Id, long team2Id, String team1Name, String team2Name) {
            this.startedTime = startedTime;
            this.team1Id = team1Id;
            this.team2Id = team2Id;
            this.team1Name = team1Name;
            this.team2Name = team2Name;
        }
    }
}
