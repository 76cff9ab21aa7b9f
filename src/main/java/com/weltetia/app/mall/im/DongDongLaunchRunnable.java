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
      // Uses the activity and bundle captured by the waiting runnable.
      DongDongLauncher.launch(parent.activity, parent.bundle);
    }
  }
