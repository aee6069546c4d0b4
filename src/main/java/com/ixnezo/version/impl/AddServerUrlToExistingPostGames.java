/*
 * Migration step that fills in the configured server URL in saved post games that lack one. For
 * each entry in the upload folder it takes the first ".pro" file and parses its JSON into a
 * PostGame with Gson. When the game's server URL is null or empty, it sets the URL from the
 * current settings and writes the JSON back. Entries without project files, files that cannot be
 * read and games that already hold a URL are skipped.
 */
package com.ixnezo.version.impl;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.ixnezo.base.Tuple;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.live.Constants;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AddServerUrlToExistingPostGames implements VersionChangeAction {

    private final Logger logger = LoggerFactory.getLogger(AddServerUrlToExistingPostGames.class);
    private final SettingsService settingsService;

    AddServerUrlToExistingPostGames(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    @Override
    public Result PerformAction() {
        logger.info("perform update action");

        // A null file list becomes an empty Optional, so nothing runs when the upload folder
        // yields no listing.
        Optional<List<File>> optionalFolders = Optional.ofNullable(FileIO.getFileList(Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER, null));

        optionalFolders.executeIfPresent(gameFolders -> Stream.of(gameFolders).forEach(
                // foreach project folder
                gameFolder -> {
                    // Settings are loaded once per folder, inside the loop, and the URL is
                    // captured before the project file is examined.
                    final String serverUrl = settingsService.loadSettings().getServerUrl();
                    // get the first pro file in folder
                    Optional.ofNullable(FileIO.getFileList(gameFolder.getAbsolutePath(), ".pro"))
                            .filter(projectFiles -> !projectFiles.isEmpty())
                            .map(projectFiles -> projectFiles.get(0))
                            // if found, transform file to postgame
                            .map(projectFile -> new Tuple<>(projectFile, convertFileToPostGame(projectFile)))
                            // and if the game url is not already set, transform again to set the server url
                            .filter(pair -> pair.getSecond() != null && (pair.getSecond().getServerUrl() == null || pair.getSecond().getServerUrl().isEmpty()))
                            .map(pair -> setServerUrl(serverUrl, pair.getSecond(), pair.getFirst()))
                            // and write the pro file again
                            .map(pair -> writeProjectFile(pair.getFirst(), pair.getSecond()));
                }
        ));

        // The result does not depend on any folder, so this step never stops the migration.
        return Result.Success;
    }

    /**
     * Returns null when the file cannot be read, which makes the filter step drop that folder;
     * Gson also yields null for empty JSON text.
     */
    private PostGame convertFileToPostGame(File projectFile) {
        String json = FileIO.readFile(projectFile);

        // An unreadable file gives no game, so it is left as it is and the other folders go on.
        if (json == null) {
            logger.error("json is null!", "projectFile " + projectFile);
            return null;
        }

        return new Gson().fromJson(json, PostGame.class);
    }

    /**
     * Changes the parsed PostGame in place and pairs it again with its file, so that the next map
     * step writes it back to the same path.
     */
    private Tuple<File, PostGame> setServerUrl(final String serverUrl, PostGame postGame, File projectFile) {
        postGame.setServerUrl(serverUrl);
        return new Tuple<>(projectFile, postGame);
    }

    /**
     * Serializes the whole PostGame, so every field in the file is rewritten from the model; the
     * method returns the result of FileIO.writeFile.
     */
    private boolean writeProjectFile(final File projectFile, PostGame content) {
        String json = new Gson().toJson(content);
        logger.info("writeProjectFile: {} with json: {}", projectFile, json);
        return FileIO.writeFile(projectFile, json);
    }
}
