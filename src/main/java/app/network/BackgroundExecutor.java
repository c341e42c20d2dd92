/*
 * Provides a fixed-size thread pool whose worker threads drop to Android background priority
 * before running tasks. The factory creates those threads, and an unbounded queue holds tasks
 * until a thread is free.
 */
package app.network;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor extends ThreadPoolExecutor {
	private static final int processorCount = Runtime.getRuntime().availableProcessors();
	/**
	 * The pool size is twice the processor count plus one, so 4 cores give 9 threads. Core and
	 * maximum sizes are equal, so the pool never grows past this.
	 */
	private static final int poolSize = processorCount * 2 + 1;
	
	public BackgroundExecutor() {
		super(poolSize, poolSize, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ExecutorThreadFactory());
	}
	
	private static final class ExecutorThread extends Thread {
		public ExecutorThread(Runnable target) {
			super(target);
			setName("BackgroundExecutorThread");
		}

		@Override
		public final void run() {
			// The priority is set inside run because setThreadPriority applies to the calling
			// thread, which is the worker itself.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			super.run();
		}
	}
	
	static final class ExecutorThreadFactory implements ThreadFactory {
		@Override
		public final Thread newThread(Runnable target) {
			return new ExecutorThread(target);
		}
	}
}
