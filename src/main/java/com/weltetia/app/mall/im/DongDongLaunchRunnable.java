package com.weltetia.app.mall.im;

/**
 * Runnable for launching DongDong
 */
final class DongDongLaunchRunnable implements Runnable {

    final LoginWaitRunnable parent;

    DongDongLaunchRunnable(LoginWaitRunnable parent) {
      this.parent = parent;
    }

    @Override
    public final void run() {
      // Uses the bundle captured by the waiting runnable; the chat opens over the current
      // activity, which is the waiting runnable's once the login flow returns to it.
      ImManager.openDongDongFromBundle(parent.bundle);
    }
  }
