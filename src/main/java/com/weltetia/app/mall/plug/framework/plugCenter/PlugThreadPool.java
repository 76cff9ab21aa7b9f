/*
 * Starts a new thread for every task, so no threads are reused.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

public class PlugThreadPool {
  // 每次都新建一个线程执行
  public static void exec(Runnable run) {
    new Thread(run).start();
  }

  public static void exec(Thread t) {
    t.start();
  }

}
