/*
 * First migration step. It recursively deletes the ROOT_LOCATION tree on both internal and
 * external storage, so app files there are gone before later steps run, and it always reports
 * Success.
 */
package com.ixnezo.version.impl;

import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;

public class Version0Action implements VersionChangeAction {

    @Override
    public Result PerformAction() {
        System.out.println("Perform Version 0 Action: Wipe application specific data from storage.");
        FileIO.deleteRecursive(new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION)));
        FileIO.deleteRecursive(new File(FileIO.getAbsoluteExternalPath(Constants.ROOT_LOCATION)));
        return Result.Success;
    }

}
