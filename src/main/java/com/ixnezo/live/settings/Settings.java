/*
 * Deprecated application settings kept as one shared instance and stored as Gson JSON in internal
 * storage. Every getSettings call reloads the file and replaces the shared instance. Every setter
 * writes the whole object back to disk. A missing or unparseable file is replaced by defaults,
 * which are saved right away.
 */
package com.ixnezo.live.settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.slf4j.LoggerFactory;

@Deprecated
public class Settings {

    private static Settings settings;

    /**
     * Guards both reload and store. Java monitors are reentrant, so storeSettings can run inside
     * getSettings while it writes defaults.
     */
    private static final Object mLock = new Object();

    // Zoom
    private int minZoom = 0;
    /**
     * This initial value applies only when an instance is built without the defaults path;
     * getDefaultSettings sets 6.
     */
    private int maxZoom = 10;

    // Synchronisation
    private String serverUrl = null;
    @Deprecated
    private String lastSync = null;
    private Date lastSyncedDate = null;
    private final List<Bookmark> bookmarks = new ArrayList<>();

    // Video
    private long videoBitrate;

    protected Settings() {
    }

    /**
     * Objects returned earlier are not updated by later reloads, because each call builds a new
     * instance. A NullPointerException thrown outside the parse block, including while saving
     * defaults, makes this return null.
     */
    public static Settings getSettings() {
        synchronized (mLock) {
            try {
                loadSettings();
            } catch (NullPointerException e) {
                LoggerFactory.getLogger(Settings.class).warn("NullPointerException " + e.getMessage() + " " + e.getStackTrace());
                return null;
            }
            return settings;
        }
    }

    public int getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
        storeSettings();
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        storeSettings();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        storeSettings();
    }

    /**
     * Serializes every non-transient field, including the bookmarks and both sync fields, and
     * creates the root directory first if it is missing.
     */
    private void storeSettings() {
        synchronized (mLock) {
            String path = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + Constants.SETTINGS_FILE);
            LoggerFactory.getLogger(Settings.class).warn("this " + this + " p " + path);
            FileIO.ensureDirectory(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION));
            File f = new File(path);
            String json = new Gson().toJson(this);
            FileIO.writeFile(f, json);
        }
    }

    /**
     * Gson returns null for null or empty input; the explicit throw routes that case into the
     * defaults branch.
     */
    private static void loadSettings() {
        String path = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + Constants.SETTINGS_FILE);
        File f = new File(path);
        String json = FileIO.readFile(f);

        try {
            Type typ = new TypeToken<Settings>() {
            }.getType();
            settings = new Gson().fromJson(json, typ);
            if (settings == null)
                throw new NullPointerException();
        } catch (Exception e) {
            LoggerFactory.getLogger(Settings.class).warn("Exception " + e.getMessage() + " " + e.getStackTrace());
            // Parse or read errors here are swallowed, and the stored file is overwritten with
            // defaults.
            settings = getDefaultSettings();
        }
    }

    /**
     * The result of delete is ignored; the next getSettings writes defaults again.
     */
    public static void deleteOldSettings() {
        File f = new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + Constants.SETTINGS_FILE));
        f.delete();
    }

    /**
     * Each setter below saves on its own, so the file is written several times before the final
     * store that adds the bitrate.
     */
    private static Settings getDefaultSettings() {
        LoggerFactory.getLogger(Settings.class).debug(" Reset default Settings...");
        Settings s = new Settings();
        s.setMinZoom(0);
        s.setMaxZoom(6);
        s.setServerUrl("");
        s.videoBitrate = 2202009L;
        s.storeSettings();
        return s;
    }

    /**
     * @return Video-Bitrate
     */
    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
        storeSettings();
    }

    public List<Bookmark> getBookmarksCopy() {
        return new ArrayList<>(bookmarks);
    }

    /**
     * Replaces all bookmarks rather than appending; null leaves them and the file unchanged.
     */
    public void addBookmarks(Collection<Bookmark> bookmark) {
        if (bookmark != null) {
            bookmarks.clear();
            bookmarks.addAll(bookmark);
            storeSettings();
        }
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSyncedDate = lastSynced;
        storeSettings();
    }

    public Date getLastSynced() {
        return lastSyncedDate;
    }

    /**
     * Both sync fields are left out of equality and of hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Settings)) return false;

        Settings settings = (Settings) o;

        if (maxZoom != settings.maxZoom) return false;
        if (minZoom != settings.minZoom) return false;
        if (videoBitrate != settings.videoBitrate) return false;
        if (!bookmarks.equals(settings.bookmarks)) return false;
        return serverUrl.equals(settings.serverUrl);

    }

    @Override
    public int hashCode() {
        int result = minZoom;
        result = 31 * result + maxZoom;
        result = 31 * result + serverUrl.hashCode();
        // Folds the 64-bit bitrate into 32 bits by XOR of its high and low halves.
        result = 31 * result + (int) (videoBitrate ^ (videoBitrate >>> 32));
        result = 31 * result + bookmarks.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Settings{" +
                "minZoom=" + minZoom +
                ", maxZoom=" + maxZoom +
                ", serverUrl='" + serverUrl + '\'' +
                ", videoBitrate=" + videoBitrate +
                ", bookmarks=" + bookmarks +
                '}';
    }
}
