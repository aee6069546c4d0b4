package com.ixnezo.version.impl;

import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;

public class VersionDBToSqlLiteAction implements VersionChangeAction {

    @Override
    public Result PerformAction() {
        // Delete results are ignored, so files that are already gone do not fail the step.
        new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/ixnezo_data_club.dat")).delete();
        new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/ixnezo_data_liga.dat")).delete();
        new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/license.dat")).delete();
        return Result.Success;
    }

}
