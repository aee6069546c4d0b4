/*
 * Loads a serialized License from a fixed file under the device's external storage and reports
 * whether it is valid, with null or false when the file is absent.
 */
package com.ixnezo.utils;

import at.lanmevo.openbase.plugin.serialize.OpenSerialize;

import com.ixnezo.live.bl.License;
import com.ixnezo.util.FileIO;

import java.io.File;

public final class LicenseUtils {

    private LicenseUtils() {
    }

    /**
     * False results when the file is missing or unreadable, or when deserialization gives null;
     * otherwise isValid decides.
     */
    public static boolean checkLicense() {
        boolean lic = false;
        // getAbsoluteInternalPath prefixes Environment's directory, not one set with
        // FileIO.setExternalStorageDirectory, and readFile joins lines without line breaks.
        String fileString = FileIO.readFile(new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/license" + ".dat")));
        if (fileString != null) {
            License licDo = (License) OpenSerialize.deserialize(fileString, License.class);
            if (licDo != null) {
                lic = licDo.isValid();
            }
        }
        return lic;
    }

    public static License getLicense() {
        String fileString = FileIO.readFile(new File(FileIO.getAbsoluteInternalPath("/ixnezo/vicam/license" + ".dat")));
        return fileString != null ? (License) OpenSerialize.deserialize(fileString, License.class) : null;
    }
}
