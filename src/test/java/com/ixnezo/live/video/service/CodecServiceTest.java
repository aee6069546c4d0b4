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

    @Test
    public void cutsTheClipAndWritesItsDescription() throws Exception {
        File vid = new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/vid");
        vid.mkdirs();
        File in = new File(vid, "segment.mp4");
        try (InputStream clip = getClass().getResourceAsStream("/media/clip.mp4")) {
            Files.copy(clip, in.toPath());
        }
        String out = FileIO.getExternalStorageDirectory() + "/ixnezo/vicam/upload/1/100.mp4";
        FileIO.ensureDirectory(FileIO.getExternalStorageDirectory() + "/ixnezo/vicam/upload/1/");

        IocUtil.getAppComponent().codecService().submitVideo(in.getPath(), out, "{\"mDesc\":\"Goal\"}", 2.0, 2.0);
        File description = new File(out.replace(".mp4", ".txt"));
        TestSupport.idleUntil(description::exists);

        assertEquals("{\"mDesc\":\"Goal\"}", FileIO.readFile(description));
        double length = seconds(out);
        assertTrue("clip length " + length, length >= 2.0 && length <= 3.5);
        assertEquals(6.0, seconds(in.getPath()), 0.2);
    }
}
