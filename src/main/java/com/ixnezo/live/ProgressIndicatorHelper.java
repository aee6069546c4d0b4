/*
 * Computes the uploaded share of an ExtendedVideo's file as a percentage.
 */
package com.ixnezo.live;

import java.io.File;

public class ProgressIndicatorHelper {
    public static float getOffsetPercentage(ExtendedVideo video){
        float p = 0;
        try{
            File f = new File(video.getPath());
            long offset = video.getUploadedOffset();
            long len = f.length();
            // Example: 25600 of 102400 gives 25.0. Any exception, such as a null path, leaves p at
            // 0.
            p = ((float)offset / (float)len * 100f);
        }catch(Exception e){
            // do nothing
        }
        return p;
    }
}
