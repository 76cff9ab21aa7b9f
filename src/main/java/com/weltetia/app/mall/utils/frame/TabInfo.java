/*
 * Describes one navigation tab: its label, function code and icon URL. The function code maps to a
 * numeric tab id, and a tab that is not built in reads its icon URL from shared preferences at
 * construction. isDefault tells callers whether to use the built-in icon.
 */
package com.weltetia.app.mall.utils.frame;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;

/** 导航栏的一个tab：名称、功能码（index、category、find、cart、home）和图标地址 */
public class TabInfo {

  private final String label;
  private final String functionId;
  private final String iconUrl;
  private final boolean isDefault;

  /** 非内置的tab，其图标地址存在 iconUrl_功能码_JDNavigationFragment 里，与tab列表同存 */
  public TabInfo(Context context, String label, String functionId, boolean isDefault) {
    this.label = label;
    this.functionId = functionId;
    this.isDefault = isDefault;
    // Read once at construction; for example, functionId "cart" reads key
    // iconUrl_cart_JDNavigationFragment. Built-in tabs skip the lookup and get an empty URL.
    this.iconUrl = isDefault ? "" : CommonUtil.getJdSharedPreferences().getString("iconUrl_" + functionId + "_JDNavigationFragment", "");
  }

  /** 功能码对应的tab id：category 1, find 2, cart 3, home 4，其余为首页 0 */
  public int getTabId() {
    // Compares with the literal on the left, so a null functionId falls through to 0, and so do
    // "index" and any unknown code.
    if ("category".equals(functionId)) {
      return 1;
    } else if ("find".equals(functionId)) {
      return 2;
    } else if ("cart".equals(functionId)) {
      return 3;
    } else if ("home".equals(functionId)) {
      return 4;
    }
    return 0;
  }

  public String getLabel() {
    return label;
  }

  public String getFunctionId() {
    return functionId;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  /** 使用内置图标：内置的tab，或没有图标地址的tab */
  public boolean isDefault() {
    // A tab that is not built in but whose key was missing or empty still gets the built-in icon.
    return isDefault || TextUtils.isEmpty(iconUrl);
  }
}
