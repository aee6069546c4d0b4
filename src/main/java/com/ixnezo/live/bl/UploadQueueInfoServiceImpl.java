/*
 * Builds the upload queue by scanning each entry of the upload folder for .txt files. Files are
 * taken in name order and each is parsed from JSON into an ExtendedVideo with Util.fromJson. Files
 * that are empty, blank or fail to parse are skipped silently. A negative maxItems means no limit,
 * and nothing is cached between calls.
 */
package com.ixnezo.live.bl;

import android.support.annotation.NonNull;

import com.ixnezo.live.Constants;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.util.FileIO;
import com.ixnezo.util.Util;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class UploadQueueInfoServiceImpl implements UploadQueueInfoService {

	private static final String videoUploadPath = Constants.ROOT_LOCATION + Constants.VID_UPLOAD_FOLDER;
	private static final Comparator<File> FILE_NAME_CMP =  (o1, o2) -> o1.getName().compareTo(o2.getName());

    @Override
    public List<ExtendedVideo> getUploadQueue() {
        return getUploadQueue(-1);
    }

    @Override
	public List<ExtendedVideo> getUploadQueue(int maxItems) {
		return getUploadQueueInternal(maxItems);
    }

    @NonNull
    private List<ExtendedVideo> getUploadQueueInternal(int maxItems) {
        List<File> list = FileIO.getFileList(videoUploadPath, null);

        if(list == null || list.isEmpty()) {
            // This early result is the immutable Collections.emptyList. Every other path returns a
            // modifiable LinkedList.
            return Collections.emptyList();
        }

        List<ExtendedVideo> queue = new LinkedList<>();

        for (File f : list) {
            List<File> vidInfos = FileIO.getFileList(f.getAbsolutePath(), ".txt");

            if (vidInfos != null) {
                Collections.sort(vidInfos, FILE_NAME_CMP);

                for (File vi : vidInfos) {
                    // Checked before each file is read. With maxItems 0 the result is always
                    // empty; with 2 the method returns as soon as two videos have been parsed.
                    if(maxItems >= 0 && queue.size() >= maxItems){
                        return queue;
                    }

                    String json = FileIO.readFile(vi.getAbsoluteFile());

                    if (json != null && !json.trim().isEmpty()) {
                        try {
                            ExtendedVideo v = Util.fromJson(json, ExtendedVideo.class);

                            if (v != null) {
                                queue.add(v);
                            }
                        }
                        catch (Exception ex) {
                            // ignore this file
                        }
                    }
                }
            }
        }

        return queue;
    }
}
