package com.ixnezo.live.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.ixnezo.TestSupport;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.util.FileIO;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cutting a clip out of a recorded MP4 (6 s, a sync frame every second). */
@RunWith(RobolectricTestRunner.class)
public class CodecServiceTest {

    private static double seconds(String path) throws Exception {
        Movie movie = MovieCreator.build(path);
        Track video = movie.getTracks().get(0);
        long units = 0;
        for (TimeToSampleBox.Entry entry : video.getDecodingTimeEntries()) {
            units += entry.getCount() * entry.getDelta();
        }
        return units / (double) video.getTrackMetaData().getTimescale();
    }

    /**
     * Cuts 2 s from 2 s on out of the recorded segment, the clip's bytes with the given change,
     * and waits for the clip's description.
     */
    private String cut(String from, String to) throws Exception {
        File vid = new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/vid");
        vid.mkdirs();
        File in = new File(vid, "segment.mp4");
        try (InputStream clip = getClass().getResourceAsStream("/media/clip.mp4")) {
            Files.write(in.toPath(), new String(clip.readAllBytes(), "ISO-8859-1").replace(from, to).getBytes("ISO-8859-1"));
        }
        String out = FileIO.getExternalStorageDirectory() + "/ixnezo/vicam/upload/1/100.mp4";
        FileIO.ensureDirectory(FileIO.getExternalStorageDirectory() + "/ixnezo/vicam/upload/1/");

        IocUtil.getAppComponent().codecService().submitVideo(in.getPath(), out, "{\"mDesc\":\"Goal\"}", 2.0, 2.0);
        TestSupport.idleUntil(() -> new File(out.replace(".mp4", ".txt")).exists());
        return out;
    }

    @Test
    public void clipWithoutASyncSampleTableIsCutAtTheRequestedTimes() throws Exception {
        // Renamed to a free box, the sync sample table is gone: every frame is a sync frame.
        assertEquals(2.0, seconds(cut("stss", "free")), 0.1);
    }

    @Test
    public void cutsTheClipAndWritesItsDescription() throws Exception {
        String out = cut("stss", "stss");

        assertEquals("{\"mDesc\":\"Goal\"}", FileIO.readFile(new File(out.replace(".mp4", ".txt"))));
        double length = seconds(out);
        assertTrue("clip length " + length, length >= 2.0 && length <= 3.5);
        assertEquals(6.0, seconds(FileIO.getExternalStorageDirectory() + "/ixnezo/vicam/vid/segment.mp4"), 0.2);
    }
}
