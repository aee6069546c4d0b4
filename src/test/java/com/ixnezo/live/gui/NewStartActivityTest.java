/*
 * Robolectric tests of what starting NewStartActivity sets up: the four tabs, the handled
 * migration version, the upload service, the logcat line, and the default uncaught exception
 * handler. The first two tests each build and set up their own activity. The first then pumps the
 * main looper until a service start is recorded before it asserts anything. The crash test builds
 * no activity and calls whatever default handler is installed when it runs.
 */
package com.ixnezo.live.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.ixnezo.live.video.service.UploadService;
import com.ixnezo.logs.UncaughtExceptionService;
import com.ixnezo.version.impl.AndroidVersionStorage;
import com.ixnezo.vicam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewStartActivityTest {

    @Test
    public void startShowsFourTabsRunsMigrationsAndStartsUploads() throws Exception {
        NewStartActivity activity = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        // Reads the handled version through the activity's storage, checked against 6 once the
        // loop below has let the start work run.
        AndroidVersionStorage storage = new AndroidVersionStorage(activity);
        // Polls at most 200 times at 25 ms each, about 5 s in all, and stops as soon as a started
        // service is recorded. The sleep gives background work time to progress, and idle() runs
        // whatever it posted back to the main looper.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedService() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Info", tabs.getTabAt(0).getText());
        assertEquals("Film", tabs.getTabAt(1).getText());
        assertEquals("Upload queue", tabs.getTabAt(2).getText());
        assertEquals("Interview center", tabs.getTabAt(3).getText());
        assertEquals(6, storage.getHandledVersion());
        // Unlike the peek in the loop, this call takes the recorded intent off the queue.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void startedAppLogsToLogcatWithVersionAndDeviceId() {
        Robolectric.buildActivity(NewStartActivity.class).setup();

        // Passes if any line under the tag starts with the app name and version plus a space, and
        // contains the device id with a space before it and " [" after it.
        assertTrue(ShadowLog.getLogsForTag("vicam_prod").stream()
                .anyMatch(line -> line.msg.startsWith("fupacam 3.3.13 ") && line.msg.contains(" cam-4711 [")));
    }

    @Test
    public void crashIsHandedToTheLoggingService() {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeException crash = new RuntimeException("boom");
        try {
            // Calls the handler directly on the test thread rather than letting a real crash reach
            // it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } catch (RuntimeException rethrown) {
            // the previous handler may pass it on
        }
        Intent logging = shadowOf(app).getNextStartedService();
        assertEquals(UncaughtExceptionService.class.getName(), logging.getComponent().getClassName());
        // Throwable does not override equals, so this passes only if the extra holds the same
        // instance that was thrown.
        assertEquals(crash, logging.getSerializableExtra("ex"));
    }
}
