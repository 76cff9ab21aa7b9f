/*
 * Constructing one appends a title and an icon option at the same index of tabTitles and
 * tabOptions; TabDataCallback depends on this pairing to find a tab by its title.
 */
package com.weltetia.app.mall.basic;

import android.text.TextUtils;

import com.weltetia.app.mall.navigationbar.NavigationBarHelper;

/**
 * 一个tab的名称和图标：没有图标地址时是两个内置图标的资源id（未选中、选中），
 * 否则是图标地址，并开始下载图标。
 */
final class TabRequest {

  TabRequest(JDNavigationFragment fragment, String label, String functionId, String iconUrl) {
    fragment.tabTitles.add(label);
    // A null or empty URL uses the two built-in resource ids, stored as strings.
    if (TextUtils.isEmpty(iconUrl)) {
      fragment.tabOptions.add(new String[] { String.valueOf(NavigationBarHelper.getDefaultIconResId(label, false)),
          String.valueOf(NavigationBarHelper.getDefaultIconResId(label, true)) });
    } else {
      fragment.tabOptions.add(new String[] { iconUrl });
      fragment.fetchTabData(label, iconUrl);
    }
  }
}
