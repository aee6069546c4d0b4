/*
 * Robolectric tests of background upload. Each test writes a recorded game folder to external
 * storage, starts UploadService against a StubServer on loopback, and checks what the server holds
 * and which local files are removed. setUp gives every test a fresh server and points the app's
 * settings at it; tearDown destroys the service, if one was built, and then stops the server. The
 * helper recordedGame records the folder in `game` and each scene's bytes in `videos`, and the
 * assertions compare against both.
 */
package com.ixnezo.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnezo.TestSupport;
import com.ixnezo.base.tv.entities.Event;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;
import com.ixnezo.ioc.module.ConnectorModule;
import com.ixnezo.ioc.module.UploadServiceModule;
import com.ixnezo.live.ExtendedVideo;
import com.ixnezo.live.gui.NewStartActivity;
import com.ixnezo.live.gui.UploadOverviewFragment;
import com.ixnezo.live.video.service.UploadService;
import com.ixnezo.util.FileIO;
import com.ixnezo.vicam.R;
import com.ixnezo.vicam.databinding.UploadQueueBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

/** Background uploads of recorded games to the server replacement, and the upload queue tab. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Used for the connectivity service and for building the device id service that the direct
     * upload in the resume test needs.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ServiceController<UploadService> service;
    /**
     * Random bytes of every scene, in the order recordedGame wrote them, across all its calls in
     * one test; they are compared byte for byte with what the server received.
     */
    private final List<byte[]> videos = new ArrayList<>();
    /**
     * Folder of the most recent recordedGame call; the tests wait on it or its files to disappear.
     */
    private File game;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.markMigrated();
        TestSupport.storeSettings(server.getUrl(), true);
    }

    @After
    public void tearDown() {
        // Stays null if setUp or the test body fails before startUploadService.
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    /** A recorded game as the record page leaves it: game.pro, one event and its scenes. */
    private File recordedGame(boolean finished, int... sceneSizes) throws Exception {
        // Every call uses this same path, so a second call writes into the same folder unless the
        // first was moved away, as the refused-edit test does.
        game = new File(FileIO.getExternalStorageDirectory(), "ixnezo/vicam/upload/1700000000000");
        game.mkdirs();
        PostGame postGame = new PostGame();
        postGame.setDate(new Date());
        postGame.setCompetition(11);
        PostTeam home = new PostTeam();
        home.setHome();
        home.setId(1L);
        PostTeam guest = new PostTeam();
        guest.setGuest();
        guest.setId(3L);
        postGame.getTeams().addAll(Arrays.asList(home, guest));
        postGame.setServerUrl(server.getUrl());
        FileIO.writeFile(new File(game, "game.pro"), new Gson().toJson(postGame));
        FileIO.writeFile(new File(game, "1_0.event"), new Gson().toJson(new Event(1L, Event.EVENT_TYPE_BOOKMARK, 1, 0, "Chance", 47.07, 15.44, 350.0, 2L, 1, 0, 3L)));
        for (int i = 0; i < sceneSizes.length; i++) {
            byte[] data = new byte[sceneSizes[i]];
            // Seeded by the scene index, so the bytes are the same on every run; the scenes become
            // 1000.mp4/1000.txt, 1001.mp4/1001.txt and so on.
            new Random(i).nextBytes(data);
            videos.add(data);
            File mp4 = new File(game, (1000 + i) + ".mp4");
            Files.write(mp4.toPath(), data);
            ExtendedVideo scene = new ExtendedVideo();
            scene.setPath(mp4.getPath());
            scene.setDesc("Goal " + (i + 1) + ":0 FC Riverside 1" + i);
            scene.setType(2);
            scene.setTeamId(1);
            scene.setTimeMin(10 + i);
            // With two scenes the last one carries score 2, the value the first test expects as
            // team_home_goals.
            scene.setTeamSelfScore(i + 1);
            FileIO.writeFile(new File(game, (1000 + i) + ".txt"), new Gson().toJson(scene));
        }
        // Without this marker the folder is not expected to vanish, so the unfinished-game tests
        // wait on a scene file or the queue length instead.
        if (finished) {
            FileIO.writeFile(new File(game, "finished.fin"), "" + System.currentTimeMillis());
        }
        return game;
    }

    private void startUploadService() {
        // Robolectric only drives onCreate here, never onStartCommand, so these tests rely on the
        // service starting its work from onCreate.
        service = Robolectric.buildService(UploadService.class).create();
    }

    @Test
    public void recordedGameIsUploadedWholeAndThenRemoved() throws Exception {
        recordedGame(true, 150_000, 40_000);
        startUploadService();
        // The game folder disappearing is taken as the sign that the whole upload is done.
        TestSupport.idleUntil(() -> !game.exists(), 30);

        assertEquals(1, server.games.size());
        assertEquals("standard", server.games.values().iterator().next().get("type").getAsString());
        assertEquals(2, server.games.values().iterator().next().get("team_home_goals").getAsLong());
        assertEquals(1, server.events.size());
        assertEquals(2, server.events.values().iterator().next().get("bookmark_id").getAsLong());
        assertEquals(3, server.events.values().iterator().next().get("team_id").getAsLong());
        assertEquals(2, server.scenes.size());
        // The stub's maps keep insertion order, so index 0 is the first scene created; its minute
        // is 10 + 0.
        List<Long> scenes = new ArrayList<>(server.scenes.keySet());
        assertEquals(10, server.scenes.get(scenes.get(0)).get("minute").getAsLong());
        assertArrayEquals(videos.get(0), server.videos.get(scenes.get(0)).toByteArray());
        assertArrayEquals(videos.get(1), server.videos.get(scenes.get(1)).toByteArray());
        // Both scenes were finished, in the order they were created.
        assertEquals(scenes, server.finishedVideos);
    }

    @Test
    public void projectFileWhoseBrokenDateComesLastIsStillUploaded() throws Exception {
        File project = new File(recordedGame(true, 10_000), "game.pro");
        // Drops the date, then the next line puts it back as the last key: for example `{"a":1}`
        // becomes `{"a":1,"date":"no date"}`, because the closing brace is cut off before the
        // append.
        String json = FileIO.readFile(project).replaceAll("\"date\":\"[^\"]*\",", "");
        FileIO.writeFile(project, json.substring(0, json.length() - 1) + ",\"date\":\"no date\"}");
        startUploadService();
        TestSupport.idleUntil(() -> !game.exists(), 30);

        assertEquals(1, server.games.size());
    }

    @Test
    public void gameWhoseEditTheServerRefusesDoesNotHoldUpTheOthers() throws Exception {
        File refused = new File(recordedGame(true, 10_000), "game.pro");
        PostGame unknown = new Gson().fromJson(FileIO.readFile(refused), PostGame.class);
        // 99 is an id the stub never issued, so the stub answers this game's edit with 404.
        unknown.setId(99);
        FileIO.writeFile(refused, new Gson().toJson(unknown));
        // Moving the refused folder frees the fixed path for the second game, and the refused
        // folder stays in the queue for the rest of the test.
        assertTrue(game.renameTo(new File(game.getParentFile(), "1600000000000")));
        startUploadService();
        // The next game arrives after the service's first pass, which only finds the refused one.
        Thread.sleep(6000);
        recordedGame(true, 10_000);
        // `game` now points at the second folder, so the test passes only if that game is uploaded
        // while the refused one is still queued.
        TestSupport.idleUntil(() -> !game.exists(), 30);
    }

    @Test
    public void interruptedVideoUploadResumesFromTheServersOffset() throws Exception {
        recordedGame(false, 150_000);
        // The scene was created and its first chunk sent before the upload broke off.
        UploadServiceModule module = new UploadServiceModule();
        AuthService auth = module.providesAuthService(new ConnectorModule().providesDeviceIdService(context));
        long sceneId = TestSupport.holdScene(server);
        // Sends the first 102400 bytes straight to the stub, so the stub holds exactly that much
        // before the service runs.
        module.providesVideoUpload(auth).uploadVideo(server.getUrl(), sceneId, 0, Arrays.copyOf(videos.get(0), 102400), server.getUrl());
        File sceneFile = new File(game, "1000.txt");
        ExtendedVideo scene = new Gson().fromJson(FileIO.readFile(sceneFile), ExtendedVideo.class);
        scene.setCreatedOnServer(true);
        scene.setVideoId(sceneId);
        scene.setVideoUrl(server.getUrl());
        // Must equal the stub's held size; any other offset gets a 409 carrying the stub's size,
        // and 150000 − 102400 = 47600 bytes are left to send.
        scene.setUploadedOffset(102400);
        FileIO.writeFile(sceneFile, new Gson().toJson(scene));

        startUploadService();
        // The game is unfinished, so its folder stays; removal of the scene description marks the
        // scene as done.
        TestSupport.idleUntil(() -> !sceneFile.exists(), 30);

        assertArrayEquals(videos.get(0), server.videos.get(sceneId).toByteArray());
        // The upload was finished exactly once, for the resumed scene.
        assertEquals(Arrays.asList(sceneId), server.finishedVideos);
    }

    @Test
    public void uploadTabListsTheQueueWithPercentagesAndShrinks() throws Exception {
        recordedGame(false, 200_000, 30_000);
        File first = new File(game, "1000.txt");
        ExtendedVideo scene = new Gson().fromJson(FileIO.readFile(first), ExtendedVideo.class);
        // Half of the 200000-byte scene, which the tab should show as 50%.
        scene.setUploadedOffset(100_000);
        FileIO.writeFile(first, new Gson().toJson(scene));

        NewStartActivity activity = TestSupport.startApp();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        TestSupport.idle();
        UploadQueueBinding binding = DataBindingUtil.getBinding(TestSupport.fragmentView(activity, UploadOverviewFragment.class));
        RecyclerView list = binding.uploadQueueRecyclerView;
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without a layout the RecyclerView has no child views, and getChildAt(0) would return
        // null.
        TestSupport.layOut(list);
        assertEquals("50%", ((TextView) list.getChildAt(0).findViewById(R.id.upload_percentage)).getText().toString());

        startUploadService();
        // The list shrinks to zero once both scenes are uploaded.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0, 30);
    }

    @Test
    public void withoutAConnectionNothingIsSentAndTheQueueStays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the service should leave the queue untouched.
        shadowOf(cm).setActiveNetworkInfo(null);
        recordedGame(true, 10_000);
        startUploadService();
        // A fixed wait, because there is no event to wait for when nothing is expected to happen.
        Thread.sleep(2000);

        assertTrue(server.games.isEmpty());
        assertTrue(new File(game, "1000.txt").exists());
        assertFalse(server.scenes.size() > 0);
    }
}
