/*
 * Holds the shared TaskExecutor, which is created when this class is first initialized.
 */
package com.zaltaro.net;

final class TaskExecutorHolder
{
  static TaskExecutor INSTANCE = new TaskExecutor((byte) 0);

  private TaskExecutorHolder()
  {
  }
}
