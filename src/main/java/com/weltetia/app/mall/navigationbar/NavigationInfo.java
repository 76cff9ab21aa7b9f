/*
 * Mutable holder with public fields for a navigation URL and two flags, a new-badge flag and a
 * red-dot-disabled flag.
 */
package com.weltetia.app.mall.navigationbar;

public final class NavigationInfo
{
  public boolean hasNewBadge;
  public String mUrl;
  public boolean redDotDisabled;
}
