/*
 * Shared executor with 2 core threads. It grows to 5 threads only once the 256-slot work queue is
 * full, and rejects tasks beyond that.
 */
package com.ixnezo.live.bl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskUtils {
	
	private static final BlockingQueue<Runnable> sPoolWorkQueue =
		        new LinkedBlockingQueue<Runnable>(256);
	public static final Executor CUSTOM_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(2, 5, 60, TimeUnit.SECONDS, sPoolWorkQueue);
}
