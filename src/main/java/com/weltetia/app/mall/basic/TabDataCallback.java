/*
 * When a tab icon download succeeds, stores the file path as that tab's icon option and, if the
 * button already exists, applies the same path to both icon states.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.utils.task.ImageTask;

/** tab图标下载完成：这个tab改用下载到的图标文件 */
final class TabDataCallback implements ImageTask.Listener {
  final JDNavigationFragment fragment;
  final String label;

  TabDataCallback(JDNavigationFragment fragment, String label) {
    this.fragment = fragment;
    this.label = label;
  }

  @Override
  public void onStart(ImageTask task) {
  }

  @Override
  public void onSuccess(ImageTask task) {
    if (task.getFile() == null) {
      return;
    }
    String path = task.getFile().getAbsolutePath();
    // Tabs are matched by title, so with duplicate titles only the first one gets the icon; a
    // title that is no longer listed ends the callback.
    int index = fragment.tabTitles.indexOf(label);
    if (index < 0) {
      return;
    }
    fragment.tabOptions.set(index, new String[] { path });
    // The tab group may not be built yet or may have fewer children; in that case only the stored
    // option is updated.
    if (fragment.tabGroup != null && index < fragment.tabGroup.getChildCount()) {
      ((TabBarButton) fragment.tabGroup.getChildAt(index)).setTabIcons(label, path, path, false, false);
    }
  }

  @Override
  public void onError(ImageTask task) {
  }
}
