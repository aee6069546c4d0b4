package com.ixnezo.util;

import android.os.Environment;
import android.support.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>This is a simple static helper class for simpler file access related tasks. Please keep in
 * mind, that accessing UI threads with file access can and probably will box the UI for a
 * significant time period. Please use a {@link Thread} for UI save file access.
 *
 */
public abstract class FileIO {

    private static Logger log = LoggerFactory.getLogger(FileIO.class);

    /**
     * The external storage. {@code null} if no external storage is set.
     *
     * @see #setExternalStorageDirectory(String)
     */
    private static String mExternalStorage = null;

    /**
     * <p>Internal helper function to fix all paths, and make the relative paths to absolute paths,
     * if not done yet.</p>
     *
     * <p>Simply it adds {@link Environment#getExternalStorageDirectory()} to the beginning of the
     * relative path.</p>
     *
     * @param relativePath The relative Path to correct.
     * @return The corrected absolute path, or {@code null} if <code>relativePath</code> is
     * <code>null</code>.
     */
    public static String getAbsoluteInternalPath(String relativePath) {

        if (relativePath == null) {
            relativePath = null;
        } else {
            if (!relativePath.startsWith(Environment.getExternalStorageDirectory().toString())) {
                relativePath = Environment.getExternalStorageDirectory().toString() + relativePath;
            }
        }
        return relativePath;
    }

    /**
     * <p>
     * A helper function to be sure a directory is available.
     * </p>
     *
     * <p>
     * If directory does not exists, it is automatically created.
     * </p>
     *
     * @param dirPath The directory to be ensured.
     * @throws NullPointerException     if <code>dirPath</code> is <code>null</code>.
     */
    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);

        log.debug("dir " + dir + " exists " + dir.exists());
        if (!dir.exists()) {
            boolean ok = dir.mkdirs();
            log.debug("ok " + ok);
        }

    }

    /**
     * <p>Write a text file. An existing file will be overwritten.</p>
     *
     * @param path     The path the file should be stored in. Can be a relative or absolute path. If
     *                 <code>path</code> cannot be handled as absolute path it is seen as relative
     *                 by default.
     * @param fileName The name of the file.
     * @param content  The content of the file.
     * @return {@code true} if file successfully saved, {@code false} if not.
     */
    public static boolean writeFile(String path, String fileName, String content) {

        File externalDir = getExternalStorageDirectory();
        File outFile;
        File outFilePath;

        if (path == null) {
            log.error("SEVERE: path == null!");
            return false;
        }

        if (mExternalStorage != null && path.startsWith(mExternalStorage)) {
            outFile = new File(path);
        } else {
            outFile = new File(externalDir + path);
        }

        /** This should create the dirs, if not already present. */
        outFile.mkdirs();

        outFilePath = new File(outFile + "/" + fileName);

        return writeFile(outFilePath, content);
    }

    /**
     * <p>Write the content in the file. It creates the file if it does not exist yet.</p>
     *
     * @param outFile The file to write the content in.
     * @param content The content to use.
     * @return {@code true} if the file successfully written, {@code false} if not.
     * @throws NullPointerException if <code>outFile</code> is <code>null</code>.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:EmptyBlock"})
    public static boolean writeFile(File outFile, String content) {
        boolean success = false;

        /** Check, if file exists. */
        if (!outFile.exists()) {
            try {
                outFile.createNewFile();
            } catch (IOException ex) {
                log.error("(1) IOException " + ex.getMessage(), ex);
            }
        }
        /** Then write the file. */
        if (outFile.canWrite()) {
            BufferedWriter writer = null;

            try {
                writer = new BufferedWriter(new FileWriter(outFile));
                writer.write(content);
                writer.flush();
                writer.close();
                success = true;
            } catch (FileNotFoundException ex) {
                log.error("FileNotFoundException " + ex.getMessage(), ex);
            } catch (IOException ex) {
                log.error("(2) IOException " + ex.getMessage(), ex);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        log.error("(3) IOException " + e.getMessage(), e);
                    }
                }
            }
        }

        return success;
    }

    /**
     * Read a text file. If the file does not exists, {@code null} is returned.
     *
     * @param path     The path of the file.
     * @param fileName The name of the file.
     * @return The content of the file or {@code null} if the file does not exists.
     * @throws NullPointerException if <code>path</code> is <code>null</code>.
     */
    public static String readFile(String path, String fileName) {
        File inFile;
        if (mExternalStorage != null && path.startsWith(mExternalStorage)) {
            inFile = new File(path + "/" + fileName);
        } else {
            final File externalDir = getExternalStorageDirectory();
            inFile = new File(externalDir + path + "/" + fileName);
        }

        return readFile(inFile);
    }

    /**
     * Read a text file. If the file does not exists, {@code null} is returned.
     *
     * @param inFile The file.
     * @return The content of the file or {@code null} if the file does not exists.
     * @throws NullPointerException if <code>inFile</code> is <code>null</code>.
     */
    @SuppressWarnings("checkstyle:EmptyBlock")
    public static String readFile(File inFile) {
        String content = null;
        if (inFile.exists() && inFile.canRead()) {
            BufferedReader reader = null;
            try {
                StringBuilder aBuffer = new StringBuilder();
                reader = new BufferedReader(new FileReader(inFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    aBuffer.append(line);
                }

                content = aBuffer.toString();
            } catch (FileNotFoundException ex) {
                log.error("FileNotFoundException " + ex.getMessage(), ex);
            } catch (IOException ex) {
                if (ex.getMessage() == null || !ex.getMessage().contains("ENOENT")) {
                    log.error("(1) IOException " + ex.getMessage(), ex);
                }
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }

        return content;
    }

    /**
     * Move-like-a-jaguar a file from src to dst.
     *
     * @param src Source file.
     * @param dst destination directory.
     * @return Status of the move operation.
     */
    public static boolean moveFile(String src, String dst) {
        File srcFile = new File(src);

        ensureDirectory(dst);

        log.debug("src name " + srcFile.getName() + " dst " + dst);

        File dstFile = new File(dst + File.separator + srcFile.getName());

        return srcFile.renameTo(dstFile);
    }

    /**
     * <p>Delete the file.</p>
     *
     * @param path The path and file name of the file.  If <code>path</code> cannot be handled as
     *             absolute path it is seen as relative by default.
     * @return Returns {@code true} if the file was successfully deleted.
     */
    public static boolean deleteFile(String path) {
        final File externalDir = getExternalStorageDirectory();
        File delFile;
        boolean success = false;

        if (mExternalStorage != null && path.startsWith(mExternalStorage)) {
            delFile = new File(path);
        } else {
            delFile = new File(externalDir + path);
        }
        if (delFile.exists() && delFile.canWrite()) {
            success = delFile.delete();
        }
        return success;
    }

    /**
     * <p>Returns a list of all the files in the directory.</p>
     *
     * @param path   The path of the directory.  If <code>path</code> cannot be handled as absolute
     *               path it is seen as relative by default.
     * @param filter A pattern to filter the result. If set to {@code null} all results are returned
     * @return A {@link List} of the files or {@code null} if <code>path</code> is {@code null} or
     * the directory not exists. If the directory is empty an empty list is returned.
     */
    @Nullable
    public static List<File> getFileList(String path, final String filter) {
        List<File> listOfFiles = null;
        if (path != null) {
            File dir = getExternalStorageDirectory();
            File dirToLookup;

            if (mExternalStorage != null && path.startsWith(mExternalStorage)) {
                dirToLookup = new File(path);
            } else {
                dirToLookup = new File(dir + path);
            }

            if (dirToLookup.exists() && dirToLookup.isDirectory()) {
                File[] f;
                if (filter == null) {
                    f = dirToLookup.listFiles();
                } else {
                    f = dirToLookup.listFiles(pathname -> pathname.toString().contains(filter));
                }

                if (f != null) {
                    listOfFiles = Arrays.asList(f);
                }
            }
        }
        return listOfFiles;
    }

    /**
     * <p>Set the external storage. Set <code>dict</code> to {@code null} to go back to the default
     * storage directory.</p>
     *
     * @param dict The external storage path.
     */
    public static void setExternalStorageDirectory(String dict) {
        mExternalStorage = dict;
    }

    /**
     * Returns the external storage directory. Is depending on {@link #setExternalStorageDirectory(String)}.
     *
     * @return The external storage directory.
     */
    public static File getExternalStorageDirectory() {
        File dict;
        if (mExternalStorage == null) {
            dict = Environment.getExternalStorageDirectory();
        } else {
            dict = new File(mExternalStorage);
        }
        return dict;
    }

    /**
     * Add the relative path to the absolute external storage path.
     *
     * @return The absolute path.
     */
    public static String getAbsoluteExternalPath(String relativePath) {
        return getExternalStorageDirectory() + relativePath;
    }

    public static void deleteRecursive(File path) {
        if (path.isDirectory()) {
            File[] f = path.listFiles();
            if (f != null) {
                for (File aF : f) {
                    deleteRecursive(aF);
                }
            }
            path.delete();
        } else {
            path.delete();
        }
    }

    public static boolean checkExternalStorage() {
        File extStorDir = FileIO.getExternalStorageDirectory();

        if (!extStorDir.exists() || !extStorDir.canWrite()) {
            // External storage is missing or not writable.
            return false;
        }
        return true;
    }
}
