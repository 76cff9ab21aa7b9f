/*
 * Runs submitted Runnables on one shared cached thread pool, which creates threads as needed and
 * reuses idle ones. The single instance comes from TaskExecutorHolder.
 */
package com.zaltaro.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskExecutor {
  private ExecutorService executor = Executors.newCachedThreadPool();

  private TaskExecutor() {
  }

  // Used by TaskExecutorHolder to create the shared instance
  TaskExecutor(byte unused) {
    this();
  }

  public static TaskExecutor getInstance() {
    return TaskExecutorHolder.INSTANCE;
  }

  public final Future submitTask(Runnable runnable) {
    return executor.submit(runnable);
  }
}
