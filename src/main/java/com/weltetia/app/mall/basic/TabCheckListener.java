/*
 * Looks up the TabItem for a newly checked radio id; a change flagged as programmatic for the
 * pending tab only records the index, and any other change selects the tab and shows its page.
 */
package com.weltetia.app.mall.basic;

import android.widget.RadioGroup;

/**
 * 选中的tab改变。点击选中的tab显示它的页面；switchTab的切换（programmatic）来自已经显示该页面的主框架，
 * 只让导航栏跟上。
 */
final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
  final JDNavigationFragment fragment;
  private boolean programmatic;
  private Integer pendingTab;

  TabCheckListener(JDNavigationFragment fragment) {
    this.fragment = fragment;
  }

  void setProgrammatic(boolean programmatic) {
    this.programmatic = programmatic;
  }

  void setPendingTab(Integer pendingTab) {
    this.pendingTab = pendingTab;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    TabItem item = (TabItem) fragment.tabMap.get(checkedId);
    if (item == null) {
      return;
    }
    // Both flags are cleared after one match, so they must be set again before each programmatic
    // check; any mismatch falls through to a full select.
    if (programmatic && pendingTab != null && pendingTab == checkedId) {
      programmatic = false;
      pendingTab = null;
      fragment.selectedIndex = checkedId;
      return;
    }
    item.select();
  }
}
