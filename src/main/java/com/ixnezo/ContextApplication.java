/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field and initializes the device and PCID helpers. It points FileIO at the device's external
 * storage and runs dependency injection. Last, it puts a crash handler in front of any existing
 * default handler.
 */
package com.ixnezo;

import android.content.Context;
import android.content.Intent;

import com.ixnezo.device.DeviceManager;
import com.ixnezo.ioc.helper.InjectedApplication;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.logs.UncaughtExceptionService;
import com.ixnezo.util.FileIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextApplication extends InjectedApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the later steps run, so getAppContext returns a value for code they call;
		// before onCreate it returns null.
		ContextApplication.context = getApplicationContext();

		DeviceManager.initDevice(context);
		PCID.init(ContextApplication.context);

		// Relies on initDevice having run just above, since getDevice supplies the storage path.
		FileIO.setExternalStorageDirectory(DeviceManager.getDevice().getExternalStorageDir());

		initComponent(); // TODO: too early?
		IocUtil.getAppComponent().inject(this);
		final Logger logger = LoggerFactory.getLogger(ContextApplication.class);
		logger.debug("");

		// Captured before being replaced so a crash still reaches the previous handler, which is
		// null when none was set.
		oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(getExceptionHandler());
	}

	// Hands the crash to the logging service, then to the previous handler
	private Thread.UncaughtExceptionHandler getExceptionHandler() {
		return (t, e) -> {
            Intent loggingIntent = new Intent(ContextApplication.this, UncaughtExceptionService.class);
            loggingIntent.putExtra("ex", e);
            startService(loggingIntent);

            if (oldHandler != null) {
                oldHandler.uncaughtException(t, e);
            }
        };
	}

	private static Context context;
	private Thread.UncaughtExceptionHandler oldHandler;

	public static Context getAppContext() {
		return ContextApplication.context;
	}
}
