/*
 * Migration step that deletes the CLUB_CACHE_PATH and LIGEN_CACHE_PATH files and license.dat from
 * internal storage. A false result from File.delete, as for a missing file, is ignored, so the
 * step always reports Success.
 */
package com.ixnezo.version.impl;

import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;

public class VersionDBToSqlLiteAction implements VersionChangeAction {

    @Override
    public Result PerformAction() {
        new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + Constants.CLUB_CACHE_PATH)).delete();
        new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + Constants.LIGEN_CACHE_PATH)).delete();
        new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/license.dat")).delete();
        return Result.Success;
    }

}
