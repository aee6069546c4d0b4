/*
 * Migration step that deletes each upload subfolder holding exactly one file that matches
 * Constants.FINISHED_FILE; other folders and plain files are left alone.
 */
package com.ixnezo.version.impl;

import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;
import java.util.List;

public class FinishFileHandlingChangeAction implements VersionChangeAction {
    @Override
    public Result PerformAction() {
        List<File> files = FileIO.getFileList(Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER, null);

        if(files != null) {

            for(File dir : files){
                if(dir.isDirectory()){

                    List<File> finishedFiles = FileIO.getFileList(dir.getPath(), Constants.FINISHED_FILE);

                    // A folder is kept when it has zero or several matches, and a null listing
                    // counts as none.
                    if(finishedFiles != null && finishedFiles.size() == 1){
                        FileIO.deleteRecursive(dir);
                    }
                }
            }

        }

        // This step always returns Success, so a deletion problem never halts the migration.
        return Result.Success;
    }
}
