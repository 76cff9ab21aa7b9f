/*
 * Runnable posted by AboutServerListener that passes the fetched version string, possibly null, to
 * the activity's showCopyRight.
 */
package com.weltetia.app.mall.more;

final class AboutVersionTextUpdater implements Runnable {
  final AboutServerListener outer;
  final String version;

  AboutVersionTextUpdater(AboutServerListener outer, String version) {
    this.outer = outer;
    this.version = version;
  }

  @Override
  public final void run() {
    outer.activity.showCopyRight(version);
  }
}
