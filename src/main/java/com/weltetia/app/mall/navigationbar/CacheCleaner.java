/*
 * Refreshes the navigation bar through the owner's loader, then cleans the navigation folder under
 * the app's files directory. It reads the stored navigation data version and deletes each plain
 * file in that folder whose name does not start with that version. The refresh always runs first,
 * even when the folder is missing and the cleanup is skipped.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseApplication;

import java.io.File;

/**
 * Refreshes the navigation bar, then deletes cached navigation files that do
 * not belong to the current navigation data version.
 */
final class CacheCleaner implements Runnable {
  final NavigationDownloadListener owner;

  CacheCleaner(NavigationDownloadListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.loader.refreshNavigationBar();
    NavigationBarHelper helper = owner.loader;
    long currVersion = CommonUtil.getLongFromPreference("dataVersion_Navigation",
        0L);
    StringBuilder sb = new StringBuilder();
    sb.append(BaseApplication.getInstance().getFilesDir().getAbsolutePath());
    sb.append("/");
    sb.append("navigation");
    File file = new File(sb.toString());
    // Nothing is cleaned when the folder is absent or is not a directory; listFiles can still
    // return null on an I/O error, so the null check below is also needed.
    if (!file.exists() || !file.isDirectory()) {
      return;
    }

    File[] files = file.listFiles();
    if (files == null) {
      return;
    }

    for (File f : files) {
      if (f.exists() && f.isFile()) {
        String name = f.getName();
        // The version is matched as a decimal text prefix: with a stored version of 42,
        // "42_icon.png" is kept and "41_icon.png" is deleted. When no version is stored, the
        // default 0 is used.
        if (!name.startsWith(currVersion + "")) {
          f.delete();
        }
      }
    }
  }
}
