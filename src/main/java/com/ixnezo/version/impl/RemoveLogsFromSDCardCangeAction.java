/*
 * Migration step that recursively deletes the "ixnezo/vicam/logs" directory under the device's
 * external storage, only when that path is a directory, and always reports Success.
 */
package com.ixnezo.version.impl;

import com.ixnezo.device.DeviceManager;
import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;

public class RemoveLogsFromSDCardCangeAction implements VersionChangeAction {

    @Override
    public Result PerformAction() {
        File f = new File(DeviceManager.getDevice().getExternalStorageDir() + "/ixnezo/vicam/logs/");

        if(f.isDirectory()) {
            FileIO.deleteRecursive(f);
        }

        return Result.Success;
    }

}
