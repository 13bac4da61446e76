/*
 * Bundles the objects used to run tasks: the given ExecutorService wrapped into executor, a
 * dispatcher derived from it, a main-thread Handler and a HandlerExecutor queue. execute forwards
 * straight to the wrapped executor.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.room.a0_2;

import concurrent.HandlerExecutor;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.o_2;
import kotlinx.coroutines.r_2;

public final class TaskExecutor
{
	public final a0_2 executor;
	/**
	 * Bound to the main Looper, so work posted here runs on the UI thread.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final o_2 dispatcher;
	public final HandlerExecutor taskQueue = new HandlerExecutor(2, this);

	public TaskExecutor(ExecutorService executorService)
	{
		executor = new a0_2(executorService, 1);
		dispatcher = r_2.m(executor);
	}

	public final void execute(Runnable r) {
		executor.execute(r);
	}
}
