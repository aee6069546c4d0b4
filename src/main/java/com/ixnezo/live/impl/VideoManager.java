/*
 * Records a game as a sequence of video segments, writes and updates the game's JSON project file,
 * and passes bookmark clips to the convert manager. createGame or continueGame must run first,
 * because they set the game folder that endGame and the score writer use. Then start begins
 * recording, and each action call cuts the running segment after a delay, restarts the recorder at
 * once and hands the finished segment with clip bounds to the converter. resumeApp reattaches the
 * camera after the app returns, and end writes the finished marker and releases the camera.
 */
package com.ixnezo.live.impl;

import com.google.gson.Gson;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;
import com.ixnezo.live.BaseStopableMediaRecorder;
import com.ixnezo.live.CameraManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.Video;
import com.ixnezo.live.export.ExportService;
import com.ixnezo.live.gui.CameraPreview;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.util.FileIO;
import com.ixnezo.util.Util;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoManager implements Serializable {

    private static final long serialVersionUID = 0L;

    private static final Logger log = LoggerFactory.getLogger(VideoManager.class);

    /**
     * Transient, so it is not serialized; getPreview returns null until setPreview is called
     * again.
     */
    private transient CameraPreview mPreview;
    /**
     * Set by start and cleared by end; resumeApp checks it to restart recording.
     */
    private boolean mRecordingState = false;
    private List<Video> mVideos = new LinkedList<Video>();
    private long mStartTime = 0;
    private long mEndTime = 0;
    private BaseStopableMediaRecorder mMediaRecorder;
    private CameraManager mCameraManager;
    private ConvertManager mConvertManager;
    private String mPath;
    private final ExportService exportService;
    /**
     * Lets the first resumeApp call skip reopening the camera.
     */
    private boolean mFirst;

    public VideoManager(BaseStopableMediaRecorder mediaRecorder,
                        CameraManager cameraManager,
                        ConvertManager convertManager,
                        ExportService exportService) {
        this.mMediaRecorder = mediaRecorder;
        this.mCameraManager = cameraManager;
        this.mConvertManager = convertManager;
        this.mPath = null;
        this.exportService = exportService;
        this.mFirst = true;
    }

    /**
     * On every call after the first, reopens the camera and rebinds the preview. If open fails,
     * the error is only logged and the preview is still given whatever getCamera returns.
     */
    public void resumeApp() {
        if(mFirst) {
            mFirst = false;
        } else {
            log.info("TRYING TO OPEN mCameraManager " + mCameraManager);
            try {
                mCameraManager.open();
            } catch(RuntimeException e) {
                log.error("mCameraManager.open() FAILED. RuntimeException " + e.getMessage(), e);
            }
            getPreview().updateCamera(mCameraManager.getCamera());
        }
        // A resume while recording starts a new segment stamped with the current time rather than
        // continuing the old one.
        if(mRecordingState) {
            mMediaRecorder.start(System.currentTimeMillis(), mCameraManager, getPreview(), Constants.VID_SUB_FOLDER);
        }
    }

    public void start() {
        // mStartTime and the recorder's start time come from two separate clock reads, so they can
        // differ by a few milliseconds.
        mStartTime = System.currentTimeMillis();
        mMediaRecorder.start(System.currentTimeMillis(), mCameraManager, getPreview(), Constants.VID_SUB_FOLDER);
        mRecordingState = true;
    }

    public void end() {
        mEndTime = System.currentTimeMillis();
        log.info("");
        // The finished file is written before the recorder stops, so it exists even if stopping or
        // releasing the camera throws.
        endGame();
        mMediaRecorder.stop(true);
        mCameraManager.getCamera().stopPreview();
        mCameraManager.release();
        mRecordingState = false;
    }

    private void endGame() {
        log.info("writing finished file");
        FileIO.writeFile(getGamePath(), Constants.FINISHED_FILE, "" + getEndTime());
    }

    /**
     * A null bookmark is only logged, and the current segment keeps recording uncut.
     */
    public void action(Bookmark bookmark, long teamId, String desc, long actionTime, int min, int addMin) {
        if (bookmark != null) {
            Util.postDelayed(() -> {
                // Cuts the segment that holds the action and immediately opens a new one so
                // recording goes on.
                Video v = getMediaRecorder().stop(false);
                getMediaRecorder().start(System.currentTimeMillis(), getCameraManager(), getPreview(), Constants.VID_SUB_FOLDER);
                // Clip offset is actionTime − lead time − segment start, and length is lead +
                // trail time, all in actionTime's units. For example, actionTime 100000, lead 5000
                // and segment start 60000 give offset 35000; with trail 3000 the length is 8000. A
                // null segment still restarts the recorder but converts nothing.
                if (v != null)
                    mConvertManager.convertVideo(getGamePath(),
                            min,
                            addMin,
                            actionTime - bookmark.getVorlaufZeit() - v.getStartTime(),
                            bookmark.getNachlaufZeit() + bookmark.getVorlaufZeit(),
                            bookmark.getTyp(),
                            teamId,
                            desc,
                            bookmark.isCountable(),
                            bookmark.getTeamActionScore(),
                            bookmark.getTeamOtherScore(),
                            v);
            }, bookmark.getSchnittDanach());

        } else {
            log.warn("bookmark == null! Recording Interview?!?");
        }

    }

    /**
     * The project JSON goes to ROOT_LOCATION + VID_UPLOAD_FOLDER + the game date in epoch millis +
     * "/". The interview path gets the same date folder but is only logged here.
     */
    public void createGame(PostGame pgame) {
        String json = new Gson().toJson(pgame);
        String gameUploadPath = Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER;
        String interviewUploadPath = Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_SUB_FOLDER;

        gameUploadPath += pgame.getDate().getTime() + "/";
        interviewUploadPath += pgame.getDate().getTime() + "/";
        log.debug("gameUploadPath " + gameUploadPath + " interviewUploadPath " + interviewUploadPath + " json " + json);

        boolean success = FileIO.writeFile(gameUploadPath, Constants.PROJECT_FILE, json);

        gameUploadPath = FileIO.getAbsoluteExternalPath(gameUploadPath);
        interviewUploadPath = FileIO.getAbsoluteExternalPath(interviewUploadPath);

        log.debug("gameUploadPath " + gameUploadPath + " interviewUploadPath " + interviewUploadPath);

        // Later writes target this absolute external form of the folder.
        setGamePath(gameUploadPath);
        // Only a two-team game passes real team ids to the export service; any other count passes
        // -1 and -2.
        if(pgame.getTeams().size() == 2)
            exportService.startGame(pgame.getDate(), pgame.getTeams().get(0).getId(), pgame.getTeams().get(1).getId());
        else
            exportService.startGame(pgame.getDate(), -1L, -2L);
        log.debug("success: " + success);
    }


    /**
     * Overwrites the unfinished game's existing project file with the new JSON and resumes in that
     * file's folder.
     */
    public void continueGame(PostGame postGame, UnfinishedGame unfinishedGame) {
        String path = unfinishedGame.getGameFilePath();
        log.debug("path " + path);

        boolean success = FileIO.writeFile(new File(path), new Gson().toJson(postGame));

        String gameFolderPath = new File(path).getParentFile().getPath();
        // Adds a trailing slash so the folder path has the same ending as the path createGame
        // builds.
        setGamePath(ensureSuffix(gameFolderPath, "/"));
        if(postGame.getTeams().size() == 2)
            exportService.startGame(postGame.getDate(), postGame.getTeams().get(0).getId(), postGame.getTeams().get(1).getId());
        else
            exportService.startGame(postGame.getDate(), -1L, -2L);
        log.debug("path success: " + success);
    }

    private String ensureSuffix(String orig, String suffix) {
        if(!orig.endsWith(suffix)) {
            return orig + suffix;
        }
        return orig;
    }

    /**
     * Aktualisiert den aktuellen Spielstand in der Game-Projektdatei.
     */
    public void updateScore(long team1Score, long team2Score) {
        // The write runs through Util.post. Scores are cast from long to int, so values outside
        // int range wrap, and any exception is logged and not rethrown.
        Util.post(() -> {
            int team1, team2;
            team1 = (int) team1Score;
            team2 = (int) team2Score;
            try {
                writeScoreToProjectFile(team1, team2);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        });
    }

    /**
     * Schreibt den Spielstand in die Projektdatei.
     */
    private void writeScoreToProjectFile(int team1Score, int team2Score) throws Exception {
        // Uses only the first file found. A null list skips the update, and an empty list throws
        // in get(0), which updateScore catches.
        List<File> files = FileIO.getFileList(getGamePath(), Constants.PROJECT_FILE);
        if (files != null) {
            File f = files.get(0);
            String json = FileIO.readFile(f);
            String newJson = updateGameJson(json, team1Score, team2Score);

            FileIO.writeFile(f, newJson);
        }
    }

    /**
     * team1Score always goes to the team typed "home". If teams[0] is "away", team1Score 2 is
     * stored on teams[1] and team2Score on teams[0]. The method expects at least two teams.
     */
    private String updateGameJson(String json, int team1Score, int team2Score) {
        PostGame pgame = new Gson().fromJson(json, PostGame.class);
        if (pgame.getTeams().get(0).getType().equals("home")) {
            pgame.getTeams().get(0).setGoals(team1Score);
            pgame.getTeams().get(1).setGoals(team2Score);
        } else {
            pgame.getTeams().get(1).setGoals(team1Score);
            pgame.getTeams().get(0).setGoals(team2Score);
        }
        return new Gson().toJson(pgame);
    }

    @Override
    public String toString() {
        return "VideoManager{" +
                "mRecordingState=" + mRecordingState +
                ", mFirst=" + mFirst +
                '}';
    }

    public BaseStopableMediaRecorder getMediaRecorder() {
        return mMediaRecorder;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public List<Video> getVideos() {
        return mVideos;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public CameraPreview getPreview() {
        return mPreview;
    }

    public void setPreview(CameraPreview preview) {
        this.mPreview = preview;
    }

    public String getGamePath() {
        return mPath;
    }

    public void setGamePath(String mPath) {
        this.mPath = mPath;
    }
}
