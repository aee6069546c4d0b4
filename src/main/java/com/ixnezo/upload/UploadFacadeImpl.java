/*
 * Uploads locally recorded games to a server, one game folder at a time. For each folder it reads
 * the single ".pro" project JSON and gets a server game id, either read from the file or name or
 * got by posting the game. It writes that id into the project file's name, uploads pending events,
 * then uploads each scene: a ".txt" metadata file paired with an ".mp4" video, in file-name order.
 * A scene's video is created on the server and then sent in chunks, and the game score is updated
 * after each scene. Server ids and upload progress are written back into the scene files between
 * steps. Once a finished marker exists and no scenes or interviews remain, the game is marked
 * standard on the server and its local folders are deleted.
 */
package com.ixnezo.upload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.base.tv.entities.converter.PostGameTransportGameConverter;
import com.ixnezo.base.tv.entities.converter.PostVideoTransportVideoConverter;
import com.ixnezo.base.tv.q2e.PostBookmark;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostVideo;
import com.ixnezo.base.tv.q2e.ResponseVideo;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.live.Constants;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.bl.ConnectionTester;
import com.ixnezo.live.video.service.UploadUtils;
import com.ixnezo.util.FileIO;
import com.ixnezo.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only the injected collaborators, the logger and the comparator; all per-game progress
 * lives in files on disk, so a pass that stops part way resumes from those files on the next call.
 */
public class UploadFacadeImpl implements UploadFacade {

    /**
     * Result code that uploadByteChunk treats as an accepted chunk (HTTP 200 OK); any other code
     * or a null result sends it into its retry loop.
     */
    private final static int CODE_SUCCESS = 200;
    /**
     * Value that UploadUtils.parseRequiredOffset yields when the server confirms a finished video;
     * finishVideoUpload retries until it sees exactly this value.
     */
    private final static int FINISH_SUCCESS_OFFSET = -100;

    private final Logger log;

    private final VideoUpload mVideoUpload;
    private final EventUpload mEventUpload;
    private final GameUpload mGameUpload;
    private final Context mContext;

    private final Comparator<File> fileComp;

    /**
     * We need a file comparator to sort the scene txt files by name.
     * The Collections.sort() method requires an implementation of Comparator<File>
     */

    public UploadFacadeImpl(@NonNull Context context, @NonNull VideoUpload videoUpload,
                            @NonNull EventUpload eventUpload, @NonNull GameUpload gameUpload) {
        log = LoggerFactory.getLogger(UploadFacadeImpl.class);

        mContext = context;
        mVideoUpload = videoUpload;
        mEventUpload = eventUpload;
        mGameUpload = gameUpload;
        // Plain case-sensitive String comparison of names, not numeric, so "scene10.txt" sorts
        // before "scene2.txt" because '1' < '2'.
        fileComp = (lhs, rhs) -> lhs.getName().compareTo(rhs.getName());
    }

    @Override
    public synchronized void uploadGames() {
        String UPLOAD_ROOT_FOLDER = Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER;
        List<File> folders = FileIO.getFileList(UPLOAD_ROOT_FOLDER, null);
        // A null listing means the upload root could not be listed, and the pass does nothing;
        // each listed entry is handled as one game folder.
        if(folders != null) {
            for (File f : folders) {
                uploadGame(f.getAbsoluteFile());
            }
        }
    }

    private void uploadGame(File gameFolder) {
        List<File> projectFiles = FileIO.getFileList(gameFolder.getAbsolutePath(), ".pro");
        // A null listing skips this folder for this pass.
        if(projectFiles == null) {
            return;
        }
        // An empty list also lands here; handleMultipleProjectFiles then deletes nothing and the
        // folder is retried on the next pass.
        if (projectFiles.size() != 1) {
            log.error("Not exactly 1 project file gameFolder " + gameFolder);
            handleMultipleProjectFiles(projectFiles);
            return;
        }
        File projectFile = projectFiles.get(0);

        // Read the content of the saved config file.
        // This function returns null if the JSON file was corrupted.
        PostGame pGame = getProjectFile(projectFile);
        if (pGame == null) {
            log.warn("pGame is null, can't continue with this game!");
            return;
        }

        long gameId;
        // An id of 0 in the JSON means the id is not yet known there; obtainGameId then takes it
        // from a "_<id>_" file-name suffix, or posts the game to get one.
        if (pGame.getId() == 0) {
            gameId = obtainGameId(projectFile, pGame);
        }
        else {
            gameId = pGame.getId();
            // Update the PostGame!
            Converter<PostGame, TransportGame> converter = new PostGameTransportGameConverter(gameId);
            // A refused edit leaves this game to the next pass, so the lock taken by uploadGames is
            // released and the other games still upload.
            if(!mGameUpload.editGame(pGame.getServerUrl(), converter.convertAToB(pGame))) {
                log.warn("Can't edit game");
                return;
            }
        }

        // -1 is obtainGameId's failure value; scenes are not uploaded without a server game id.
        if (gameId == -1) {
            log.warn("can't obtain Game ID");
            return;
        }

        // Later reads must use the returned file, because the rename changes the project file's
        // path.
        projectFile = storeGameId(projectFile, gameId);
        // Events go before scenes and are also retried between scenes and between chunks.
        handleEventUpload(pGame.getServerUrl(), gameFolder);
        if (hasScenesToUpload(gameFolder)) {
            uploadVideos(pGame.getServerUrl(), projectFile, gameFolder, gameId);
        }

        // The 5 s pause and the second uploadVideos call pick up scenes that appear meanwhile. If
        // none appear, uploadVideos returns true at once and the game is finished.
        if (finishedFileExists(gameFolder) && !hasScenesToUpload(gameFolder) && !hasInterviewsToUpload(gameFolder)) {
            Util.snooze(5000);
            // check again whenever the interview video upload has started
            boolean ret = uploadVideos(pGame.getServerUrl(), projectFile, gameFolder, gameId);
            if(ret)
                finishGame(pGame.getServerUrl(), gameFolder, projectFile, gameId);
            else
                log.error("pGame " + pGame.toString() + " failed after finished file was created!");
        }
    }

    /**
     * Keeps exactly one project file and deletes the rest. It keeps the first one whose path ends
     * in "_", which carries a server id, or else index 0. Example: [g.pro, g.pro_17_] keeps
     * g.pro_17_ and deletes g.pro. Which file is index 0 depends on the order FileIO.getFileList
     * returns.
     */
    private void handleMultipleProjectFiles(List<File> projectFiles) {
        int markedFileIndex = -1;
        for (int i = 0; i < projectFiles.size(); i++) {
            if (projectFiles.get(i).toString().endsWith("_")) {
                markedFileIndex = i;
                break;
            }
        }
        log.debug("hasMarkedProjectFile: " + (markedFileIndex != -1));

        for (int i = 0; i < projectFiles.size(); i++) {
            boolean delete_succ;
            String fileName;
            if (markedFileIndex == -1) {
                if (i != 0) {
                    fileName = projectFiles.get(i).toString();
                    delete_succ = projectFiles.get(i).delete();
                    log.debug("delete: fileName " + fileName + " delete_succ " + delete_succ);
                }
            } else if (i != markedFileIndex) {
                fileName = projectFiles.get(i).toString();
                delete_succ = projectFiles.get(i).delete();
                log.debug("delete: fileName " + fileName + " delete_succ " + delete_succ);
            }
        }
    }

    /**
     * Failures are only logged, so a failed event upload never stops the video upload that calls
     * this.
     */
    private void handleEventUpload(String serverUrl, File gameFolder) {
        log.debug("serverUrl : {}, gameFolder: {}", serverUrl, gameFolder);
        if(mEventUpload.hasEventsToUpload(gameFolder)) {
            try {
                log.debug("uploadEvents");
                mEventUpload.uploadEvents(serverUrl, gameFolder);
            } catch (EventUploadException e) {
                log.error("couldn't upload event EventUploadException " + e.getMessage(), e);
            }
        }
    }

    /**
     * Re-reads the project file so the goals saved by updateScore are included in the final edit.
     */
    private void finishGame(String serverUrl, File gameFolder, File projectFile, long gameId) {
        PostGame pGame = getProjectFile(projectFile);
        if (pGame == null) {
            log.error("Cannot finish game", "projectFile " + projectFile);
            return;
        }
        // REST-PUT the project.pro file, with the same game ID.
        pGame.setType(PostGame.TYPE_STANDARD);
        Converter<PostGame, TransportGame> converter = new PostGameTransportGameConverter(gameId);
        boolean success = mGameUpload.editGame(serverUrl, converter.convertAToB(pGame));
        if (success) {
            // The folder's last path component is taken before deletion; it names the matching
            // interview folder. Example: ".../42" gives VIDINTERVIEW_SUB_FOLDER + "42".
            String [] fid = gameFolder.toString().split(File.separator);
            // Local folders are removed only after the server accepted the edit; on failure
            // everything stays for the next pass.
            deleteFolder(gameFolder);
            String ivDelPath = DeviceManager.getDevice().getExternalStorageDir()
                    + Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_SUB_FOLDER + fid[fid.length-1];
            log.info("successfully fid " + fid + " ivDelPath " + ivDelPath);
            deleteFolder(new File(ivDelPath));
            log.info("successfully finished game " + projectFile);
        }
        else
            log.warn("editGame failed");
    }

    private void deleteFolder(File folder) {
        log.info("folder " + folder);
        FileIO.deleteRecursive(folder);
    }

    /**
     * The marker file's presence is the only signal that recording for this game has ended.
     */
    private boolean finishedFileExists(File gameFolder) {
        return new File(gameFolder.getAbsoluteFile() + "/" + Constants.FINISHED_FILE).exists();
    }

    private long obtainGameId(File projectFile, PostGame pgame) {
        long gameId;
        String path = projectFile.getAbsolutePath();
        // Check whether the project file had been posted to the server, and so, what's its ID.
        // The ID, when available, is appended to the project file name.

        if (path.endsWith("_")) {
            // The game-id had already been posted to the server,
            // lets determine what is it, because this ID will be used for updating the Game data.
            gameId = Long.parseLong(path.substring(path.indexOf(".pro") + 4).replace("_", ""));
        }
        else if (pgame != null && pgame.getId() != 0) {
            gameId = pgame.getId();
        }
        // The game had not been uploaded yet, send the game to the server. (REST-POST)
        else if (pgame != null) {
            // Posts a new game; a returned -1 means the post failed and is passed on unchanged.
            gameId = mGameUpload.addGame(pgame.getServerUrl(), new PostGameTransportGameConverter().convertAToB(pgame));
            if (gameId != -1)
                log.debug("gameId " + gameId);
            else {
                return (-1);
            }
        }
        else {
            gameId = -1;
        }

        return(gameId);
    }

    /**
     * Renames only once: a name already ending in "_" is returned as is. Example: "g.pro" with id
     * 17 becomes "g.pro_17_". The rename result is only logged.
     */
    private File storeGameId(File projectFile, long gameId) {
        // Append the newly obtained game-id in the server to the end of the JSON config file, mark the end of the file.
        File newFile = projectFile;
        if (!projectFile.getAbsolutePath().endsWith("_")) {
            newFile = new File(projectFile + "_" + gameId + "_");
            boolean rename_succ = projectFile.renameTo(newFile);
            log.debug("rename_succ " + rename_succ + " newFile " + newFile);
        }
        return newFile;
    }

    /**
     * Returns null when the file cannot be read or the JSON cannot be parsed, even after the date
     * repair below.
     */
    private PostGame getProjectFile(File projectFile) {
        String json = FileIO.readFile(projectFile);
        if (json == null) {
            log.error("json is null!", "projectFile " + projectFile);
            return null;
        } else {
            log.debug("json " + json);
        }

        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        PostGame pGame = null;
        try {// The "setLenient(true)" helps to deserialize unquoted values
            pGame = gson.fromJson(reader, PostGame.class);
        } catch (IllegalStateException e) {
            log.error("IllegalStateException " + e.getMessage() + " json " + json, e);
        } catch (JsonSyntaxException e) {
            // A date parse failure is handled by dropping every "date" pair, together with its
            // surrounding whitespace and one following comma (or the preceding one when it is the
            // last member), then parsing again and stamping the current date. For example,
            // {"a":1, "date":"x", "b":2} becomes {"a":1,"b":2}. Any other parse error leaves pGame
            // null.
            if (e.getCause() instanceof ParseException) {
                // date is invalid, replace the complete date-field
                log.error("project file json is funked up with invalid date format, replacing with current date; json: " + json, e);
                try {
                    // replace date field
                    json = json.replaceAll(",\\s*\"date\"\\s*:\\s*\"[^\"]*\"\\s*}", "}");
                    json = json.replaceAll("\\s*\"date\"\\s*:\\s*\"[^\"]*\"\\s*,?\\s*", "");
                    reader = new JsonReader(new StringReader(json));
                    reader.setLenient(true);
                    // try again to parse
                    pGame = gson.fromJson(reader, PostGame.class);
                    // set current date
                    pGame.setDate(new Date());
                } catch (Exception e1) {
                    log.error("project file json parsing failed even with json date modifications", e1);
                    return null;
                }
            } else {
                log.error("project file json is invalid: " + json, e);
            }
        }

        return pGame;
    }

    // Returns value indicating whether all videos of the game have been completely uploaded
    private boolean uploadVideos(String serverUrl, File projectFile, File gameFolder, long gameId) {
        boolean ret = true;
        // Re-lists the folder on each round, so scenes added during the upload are handled too.
        // The loop ends only when no ".txt" scene files are left, and a scene that keeps failing
        // keeps it running.
        while (hasScenesToUpload(gameFolder)) {
            waitForInternet();
            // Scenes are processed in file-name order (see fileComp).
            for (File sceneFile : getSceneFiles(gameFolder)) {
                ExtendedVideo extendedVideo = deserializeExtendedVideo(sceneFile);
                log.info("upload sceneFile " + sceneFile + " extendedVideo " + extendedVideo +
                        " evid.getTime " + ((extendedVideo != null) ? (Object) extendedVideo.getGameTime() : "N/A")
                        + " gameId " + gameId);
                if (extendedVideo == null) {
                    log.error("Can't deserialize sceneFile " + sceneFile + ". MOVE TO QUARANTINE!");
                    // Moving the scene out of the folder stops the outer loop from retrying it
                    // forever.
                    isolateScene(sceneFile);
                    ret = false;
                    continue;
                }

                boolean uploadCompleted = uploadVideo(serverUrl, sceneFile, extendedVideo, gameId, gameFolder);
                if (!uploadCompleted) {
                    log.debug("couldn't complete upload of extendedVideo yet: " + extendedVideo);
                    ret = false;
                    continue;
                }
                // The method's result is true only if every scene handled in this call uploaded
                // and had its score update succeed.
                if(ret && updateScore(projectFile, gameId, extendedVideo))
                    ret = true;
                else
                    ret = false;
                // The scene is deleted once its video upload completed, whatever the score update
                // returned.
                deleteScene(sceneFile);
                handleEventUpload(serverUrl, gameFolder);
            }

        }
        return ret;
    }

    /**
     * Polls every 5 s with no limit, so callers block until a connection is reported.
     */
    private void waitForInternet() {
        while (!ConnectionTester.isConnected(mContext)) {
            log.debug("");
            Util.snooze(5 * 1000);
        }
    }

    /**
     * Returns null for an unreadable file or invalid JSON; uploadVideos moves such scenes to
     * quarantine.
     */
    private ExtendedVideo deserializeExtendedVideo(File sceneFile) {
        String jsonGame = FileIO.readFile(sceneFile.getAbsoluteFile());
        if (jsonGame == null) {
            log.error("jsonGame == null", "sceneFile " + sceneFile);
            return null;
        }
        Gson gson = new Gson();
        ExtendedVideo evid = null;
        try {
            evid = gson.fromJson(jsonGame, ExtendedVideo.class);
        } catch (Exception e) {
            log.error("Exception " + e.getMessage(), "Invalid jsonGame " + jsonGame + "\n" + e);
        }

        return evid;
    }

    private boolean hasScenesToUpload(File gamePath) {
        return !getSceneFiles(gamePath).isEmpty();
    }

    /**
     * Never returns null: a failed listing becomes an empty list, which callers only read.
     */
    private List<File> getSceneFiles(File gamePath) {
        List<File> scenes = FileIO.getFileList(gamePath.getAbsolutePath(), ".txt");
        if (scenes != null)
            Collections.sort(scenes, fileComp);
        else
            scenes = Collections.emptyList();
        return scenes;
    }

    /**
     * The interview folder is named after the last path component of the game folder. A folder
     * that cannot be listed counts as having no interviews.
     */
    private boolean hasInterviewsToUpload(File gamePath) {
        String [] pStr = gamePath.toString().split(File.separator);
        String gid = pStr[pStr.length - 1];
        boolean ret = false;
        log.debug("gid " + gid);
        List<File> fList = FileIO.getFileList(
                DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VIDINTERVIEW_SUB_FOLDER + gid, null);
        if(fList != null) {
            if(!fList.isEmpty())
                ret = true;
            else
                ret = false;
        }
        log.debug("ret " + ret + " fList " + fList);
        return(ret);
    }

    /**
     * True when at least one scene deserializes and its description does not start with
     * "Interview". It reads every scene file, and uploadVideoData calls it after every chunk.
     */
    private boolean hasGameScenes(File gamePath) {
        boolean hasScenes = false;
        for (File f : getSceneFiles(gamePath)) {
            ExtendedVideo eVid = deserializeExtendedVideo(f.getAbsoluteFile());
            if(eVid != null && !eVid.getDesc().startsWith("Interview")) {
                hasScenes = true;
                break;
            }
        }
        return(hasScenes);
    }

    /**
     * Removes the metadata file and the video whose path replaces ".txt" with ".mp4"; the results
     * are only logged.
     */
    private void deleteScene(File sceneFile) {
        String gamePath = sceneFile.getAbsolutePath();
        String videoPath = gamePath.replace(".txt", ".mp4");
        boolean suc1 = FileIO.deleteFile(gamePath);
        boolean suc2 = FileIO.deleteFile(videoPath);
        log.debug("gamePath " + gamePath + " suc1 " + suc1 + " videoPath " + videoPath + " suc2 " + suc2);
    }

    /**
     * Moves both files into the isolate folder under external storage. Rename results are only
     * logged, and the two caught exceptions are logged and swallowed.
     */
    private void isolateScene(File sceneTxtFile) {
        try {
            String gamePath = sceneTxtFile.getAbsolutePath();
            File sceneMP4File = new File(gamePath.replace(".txt", ".mp4"));

            String vidFile = sceneTxtFile.getName().replace(".txt", ".mp4");
            String movDir = DeviceManager.getDevice().getExternalStorageDir() + Constants.ROOT_LOCATION + Constants.VID_ISOLATE_SUB_FOLDER;
            FileIO.ensureDirectory(movDir);
            String gamFil = movDir + sceneTxtFile.getName();
            String vidFil = movDir + vidFile;
            File isolateGamFile = new File(gamFil);
            File isolateVidFile = new File(vidFil);

            boolean ret1 = sceneTxtFile.renameTo(isolateGamFile);
            boolean ret2 = sceneMP4File.renameTo(isolateVidFile);
            log.debug("ret1 " + (ret1 && ret2)
                    + " isolateGamFile " + isolateGamFile.getAbsolutePath()
                    + " isolateVidFile " + isolateVidFile.getAbsolutePath());
        } catch (SecurityException e) {
            log.error("SecurityException " + e.getMessage(), e);
        } catch (NullPointerException e) {
            log.error("NullPointerException " + e.getMessage(), e);
        }
    }

    // Returns 'true' when the Score was sent to the Server, or when no score update is needed (interview videos).
    private boolean updateScore(File projectFile, long gameId, ExtendedVideo extendedVideo) {
        boolean retVal;
        if(projectFile == null) {
            return(false);
        }
        // Do not update the scores for interview videos.. because there is no score...
        if(extendedVideo.getDesc().startsWith("Interview")) {
            log.debug("Interview video " + extendedVideo + " does not update the score! ;)");
            return(true);
        }
        PostGame pgame = getProjectFile(projectFile);
        if(pgame == null)
            return(false);

        if (pgame.getTeams().get(0).getId() == extendedVideo.getTeamId()) {
            pgame.getTeams().get(0).setGoals(extendedVideo.getTeamSelfScore());
            pgame.getTeams().get(1).setGoals(extendedVideo.getTeamOtherScore());
        }
        else {
            pgame.getTeams().get(1).setGoals(extendedVideo.getTeamSelfScore());
            pgame.getTeams().get(0).setGoals(extendedVideo.getTeamOtherScore());
        }

        log.debug("extendedVideo " + extendedVideo + " pgame " + pgame);
        // The score is saved locally before the edit, so the file keeps it even if the server
        // rejects the edit.
        savePostGame(projectFile, pgame);

        Converter<PostGame, TransportGame> converter = new PostGameTransportGameConverter(gameId);
        retVal = mGameUpload.editGame(pgame.getServerUrl(), converter.convertAToB(pgame));
        return(retVal);
    }

    /**
     * Resumes with the stored id and URL when the scene was created earlier. Otherwise it creates
     * the video, with one retry, and stores the returned id before sending any data, so a later
     * pass does not create the same video twice.
     */
    private boolean uploadVideo(String serverUrl, File sceneFile, ExtendedVideo extendedVideo, long gameId,
                                File gameFolder) {
        boolean retVal;

        // Initialize a new Video. (REST-POST scene data)
        PostVideo postVideo = createPostVideo(extendedVideo, gameId);

        // Add the PostBookmark for the scene.
        postVideo.getBookmarks().add(createPostBookmark(extendedVideo));

        log.debug("extendedVideo " + extendedVideo + " gameTime " + extendedVideo.getGameTime());
        if(sceneWasCreated(extendedVideo)) {
            log.debug(" extendedVideo.getVideoId() " + extendedVideo.getVideoId() + " was already created");
            retVal = uploadVideoData(serverUrl, extendedVideo.getVideoId(),
                    extendedVideo.getVideoUrl(), extendedVideo, sceneFile, gameFolder);
        }
        else {
            PostVideoTransportVideoConverter converter = new PostVideoTransportVideoConverter();
            TransportVideo tVideo = converter.convertAToB(postVideo);
            // Game time is set on the transport object directly and is not carried over by the
            // converter.
            tVideo.setGameTime(extendedVideo.getGameTime());
            log.debug("ATTENTION: AbstractPostData (PostVideo superclass) has been disabled!!! tVideo "
                    + tVideo);

            ResponseVideo responseVideo = mVideoUpload.addVideo(serverUrl, tVideo);

            if (responseVideo == null) {
                log.error("response video was null, try second attempt!");
                responseVideo = mVideoUpload.addVideo(serverUrl, tVideo);
            }

            if (responseVideo == null) {
                log.error("extendedVideo " + extendedVideo + " is null!");
                retVal = false;
            }
            else {
                log.debug("successfully created Scene on server. "
                        + "responseVideo.getId() " + responseVideo.getId() + " URL " + responseVideo.getUrl());

                // Written to the scene file before the data upload starts, so a break during the
                // chunks resumes as a created scene.
                markSceneCreated(sceneFile, extendedVideo, responseVideo);

                retVal = uploadVideoData(serverUrl, responseVideo.getId(), responseVideo.getUrl(),
                    extendedVideo, sceneFile, gameFolder);
            }
        }
        return(retVal);
    }

    private void markSceneCreated(File sceneFile, ExtendedVideo extendedVideo, ResponseVideo responseVideo) {
        extendedVideo.setCreatedOnServer(true);
        extendedVideo.setVideoId(responseVideo.getId());
        extendedVideo.setVideoUrl(responseVideo.getUrl());
        FileIO.writeFile(sceneFile, new Gson().toJson(extendedVideo));
        log.debug("sceneFile " +  sceneFile + " id " + extendedVideo.getVideoId() + " url " + extendedVideo.getVideoUrl());
    }

    private boolean sceneWasCreated(ExtendedVideo extendedVideo) {
        return extendedVideo != null && extendedVideo.isCreatedOnServer();
    }

    // Returns 'true' when the video was completely uploaded, 'false' otherwise (so we know it can't be deleted yet)
    private boolean uploadVideoData(String serverUrl, long id, String url, ExtendedVideo extendedVideo, File sceneFile,
                                    File gameFolder) {

        // offset is where the server expects the next chunk; expectedOffset is where the local
        // read has reached. They differ only when the server asks for another position.
        long offset = 0, expectedOffset = 0;
        byte[] data = new byte[Constants.UPLOAD_CHUNK_LENGTH];
        boolean success = false;
        boolean interrupt = false;
        Util.snooze(500);
        // Reads the video from the path stored in the scene JSON. Reading always starts at byte 0;
        // a jump to another position comes only from an offset the server returns.
        try (RandomAccessFile ranf = new RandomAccessFile(extendedVideo.getPath(), "r")) {
            log.debug("video " + extendedVideo.getDesc() + " ranf.length() " + ranf.length());
            int len;
            while((len = ranf.read(data)) > 0) {
                handleEventUpload(serverUrl, gameFolder);
                log.debug("from " + offset + " to " + (offset + len));
                expectedOffset += len;
                // Records the end of the chunk about to be sent, before it is sent.
                saveProgressToSceneFile(extendedVideo, sceneFile, offset + len);

                // A short final read is copied into an exact-length array, so only real bytes are
                // sent. Example: with chunk length 4 and a 10-byte file, chunks start at 0, 4 and
                // 8, the last holding 2 bytes, and finish is called at 10.
                if(len < Constants.UPLOAD_CHUNK_LENGTH) {
                    log.info("last chunk-length " + len + " offset " + offset);
                    byte [] bytes = new byte[len];
                    System.arraycopy(data, 0, bytes, 0, len);
                    offset = uploadByteChunk(serverUrl, id, url, offset, bytes);
                }
                else
                    offset = uploadByteChunk(serverUrl, id, url, offset, data);
                // Currently negative offset means that the connection got broken,
                // the file is not present on the server (no chance to resume or finish upload)
                if(offset == -2) {
                    deleteScene(sceneFile);
                    ranf.close();
                    return false;
                }

                // Server requested re-upload chunk from another offset
                if(offset != expectedOffset) {
                    expectedOffset = offset;
                    ranf.seek(offset);
                }

                // Check whether the interruption is necessary for the game scene upload.
                if (hasGameScenes(gameFolder) && extendedVideo.getDesc().startsWith("Interview")) {
                    interrupt = true;
                    break;
                }
            }
            ranf.close();
            log.debug("id " + id + " url " + url + " extVid " + extendedVideo
                    + " sceneFile " + sceneFile + " gameFolder " + gameFolder);

            if(!interrupt) {
                success = finishVideoUpload(serverUrl, id, url, offset);
                log.debug("after upload video " + extendedVideo.getDesc() + " success " + success);
            }
        }
        catch (FileNotFoundException e) {
            log.error("FileNotFoundException " + e.getMessage(), e);
            handleVideoNotFound(sceneFile);
        } catch (IOException e) {
            log.error("IOException " + e.getMessage(), e);
            handleVideoNotFound(sceneFile);
        }
        return success;
    }

    private void saveProgressToSceneFile(ExtendedVideo extendedVideo, File sceneFile, long offset) {
        extendedVideo.setUploadedOffset(offset);
        extendedVideo.setLastUploadTime(System.currentTimeMillis());

        String json = new Gson().toJson(extendedVideo);
        FileIO.writeFile(sceneFile, json);
    }

    /**
     * Deletes only the ".txt" file. Example: last modified 40 s ago means deleted; 10 s ago means
     * kept for a later pass.
     */
    private void handleVideoNotFound(File sceneFile) {
        if(sceneFile != null && sceneFile.exists()) {
            long timeWindow = 30000; // 30 seconds
            if (System.currentTimeMillis() - sceneFile.lastModified() > timeWindow) {
                boolean deleteSuccess = sceneFile.delete();
                log.debug("deleteSuccess " + deleteSuccess + " sceneFile " + sceneFile);
            }
        }
    }

    // Returns the next offset when upload was succesful, the offset requested by the server when it asks
    // for another one, and a negative value when upload was not successful but can be quarantined.
    private long uploadByteChunk(String serverUrl, long id, String url, long offset, byte[] bytes) {
        long newOffset;
        Result result = mVideoUpload.uploadVideo(serverUrl, id, offset, bytes, url);
        // Retries with no limit. When the parsed offset is -1, it waits for a connection and
        // resends the same bytes at the same offset. A -2 is returned as is; any other value is
        // returned as the server's requested offset.
        while(result == null || result.getCode() != CODE_SUCCESS) {
            // Retry in a while..
            waitForInternet();

            newOffset = UploadUtils.parseRequiredOffset(result);
            if(newOffset == -1) {
                log.warn("offset wrong. can't parse offset:" + newOffset);
                result = mVideoUpload.uploadVideo(serverUrl, id, offset, bytes, url);
            }
            else {
                if(newOffset == -2) {
                    log.warn("offset wrong. can't parse offset " + newOffset);
                    return(-2);
                }
                return newOffset;
            }

        }
        // On success the next offset is simply the old offset plus the bytes sent.
        newOffset = offset + bytes.length;
        return newOffset;
    }

    // Retries finishing the upload until the server confirms it; always returns true
    private boolean finishVideoUpload(String serverUrl, long id, String url, long offset) {
        log.debug(String.format("finishVideoUpload: offset: %d", offset));

        // First finish attempt at the offset reached by the data upload.
        Result result = mVideoUpload.finishVideo(serverUrl, id, offset, url);

        long returnOffset = UploadUtils.parseRequiredOffset(result);
        // This keeps retrying, each time at the offset the server last returned, until the parsed
        // offset is FINISH_SUCCESS_OFFSET. A failure value (-1 or -2) is no offset, so the retry
        // keeps the previous one. It has no timeout and never returns false.
        while(returnOffset != FINISH_SUCCESS_OFFSET) {
            // Wait for internet connection and retry..
            waitForInternet();
            if (returnOffset >= 0) offset = returnOffset;
            result = mVideoUpload.finishVideo(serverUrl, id, offset, url);
            returnOffset = UploadUtils.parseRequiredOffset(result);
        }
        log.debug("result.getCode() " + result.getCode() + " result.getValue() " + result.getValue());

        return(true);
    }

    private PostBookmark createPostBookmark(ExtendedVideo extendedVideo) {
        PostBookmark bookmark = new PostBookmark();
        bookmark.setBookmarkType(extendedVideo.getType());
        return bookmark;
    }

    /**
     * Copies the scene's minute, extra time, description and team into a new server video bound to
     * gameId.
     */
    private PostVideo createPostVideo(ExtendedVideo extendedVideo, long gameId) {
        PostVideo pv = new PostVideo();

        pv.setMinute(extendedVideo.getTimeMin());
        pv.setAdditional_minute(extendedVideo.getAdditionalTime());
        // Fixed to "mp4", matching the ".mp4" pairing used by deleteScene and isolateScene.
        pv.setExtension("mp4");
        pv.setGame(gameId);
        pv.setText(extendedVideo.getDesc());
        // A team id of 0 is sent as null, meaning no team. Example: teamId 0 gives null, and 7
        // gives 7L.
        pv.setTeamId(extendedVideo.getTeamId() == 0 ? null : Long.valueOf(extendedVideo.getTeamId()));

        return pv;
    }

    /**
     * Overwrites the whole project file with the serialized game; the file name, and so its
     * "_<id>_" suffix, is unchanged.
     */
    private void savePostGame(File projectFile, PostGame postGame) {
        String json = new Gson().toJson(postGame);
        FileIO.writeFile(projectFile, json);
    }

}
