/*
 * Migration step that deletes license.dat from internal storage. A false result from delete is
 * ignored, and the step returns Success.
 */
package com.ixnezo.version.impl;

import com.ixnezo.util.FileIO;
import com.ixnezo.version.VersionChangeAction;

import java.io.File;

public class VersionJawoiToIxnezoChangeAction implements VersionChangeAction {

    @Override
    public Result PerformAction() {
    	File f = new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/license.dat"));
        f.delete();
        return Result.Success;
    }

}
