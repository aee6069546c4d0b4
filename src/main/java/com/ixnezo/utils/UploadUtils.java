/*
 * Reads a numeric game id from the name of the single project file in a game folder. It returns an
 * empty Optional when the folder has zero or several ".pro" files, or when that file's path does
 * not end in an underscore.
 */
package com.ixnezo.utils;

import android.support.annotation.NonNull;

import com.ixnezo.base.Optional;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.util.List;

public final class UploadUtils {
    /**
     * Only static helpers live here, so the private constructor prevents instances.
     */
    private UploadUtils() {

    }

    public static Optional<Long> getGameIdFromGameFolder(@NonNull File gamePath) {
        // The list is requested with the ".pro" suffix, and a null list is handled like no match.
        List<File> projectFiles = FileIO.getFileList(gamePath.getAbsolutePath(), ".pro");
        if(projectFiles != null){
            if(projectFiles.size() == 1){
                File projectFile = projectFiles.get(0);
                String path = projectFile.getPath();
                if(path.endsWith("_")) {
                    // Takes the text after the last ".pro" without underscores: "x.pro42_" gives
                    // 42.
                    // Long.parseLong throws if that text is not a number.
                    int start = path.lastIndexOf(".pro") + 4;
                    String gameId = path.substring(start).replace("_", "");
                    return new Optional<>(Long.parseLong(gameId));
                }
            }
        }

        return new Optional<>();
    }
}
