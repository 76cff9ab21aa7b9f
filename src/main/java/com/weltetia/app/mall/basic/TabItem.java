/*
 * One tab of the bar: constructing it appends its id to the fragment's tab id list, and select
 * records the selection, pushes the id onto the history stack for tabs that record history, and
 * asks a MainFrameActivity host to show it.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.MainFrameActivity;

/**
 * 导航栏的一个tab。创建时把tabId登记到fragment.tabIds，顺序与sTabs相同。
 */
final class TabItem {
  final JDNavigationFragment fragment;
  final int tabId;
  /** 不是起始tab：选中时记入点击历史 */
  final boolean recordHistory;

  TabItem(JDNavigationFragment fragment, int tabId) {
    this(fragment, tabId, false);
  }

  TabItem(JDNavigationFragment fragment, int tabId, boolean recordHistory) {
    this.fragment = fragment;
    this.tabId = tabId;
    this.recordHistory = recordHistory;
    fragment.tabIds.add(tabId);
  }

  /** 选中这个tab：主框架里显示它的页面 */
  void select() {
    fragment.selectedIndex = tabId;
    // Consecutive duplicates are skipped, so selecting the same tab twice in a row pushes it only
    // once.
    if (recordHistory && (fragment.history.isEmpty() || !fragment.history.peek().equals(tabId))) {
      fragment.history.push(tabId);
    }
    if (fragment.activity instanceof MainFrameActivity) {
      ((MainFrameActivity) fragment.activity).showTab(tabId);
    }
  }
}
