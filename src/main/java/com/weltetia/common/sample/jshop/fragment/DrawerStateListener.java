/*
 * Drawer listener that logs open and close events when debug logging is on; each close also makes
 * the host activity run its network check.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DrawerStateListener extends
    DrawerLayout.SimpleDrawerListener {
  final JshopProductListFrament fragment;
  DrawerStateListener(final JshopProductListFrament fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDrawerOpened(final View drawerView) {
    if (Log.D) {
      Log.d(
          JshopProductListFrament.class.getSimpleName(),
          "onDrawerOpened() -->> ");
    }
  }

  @Override
  public final void onDrawerClosed(final View drawerView) {
    if (Log.D) {
      Log.d(
          JshopProductListFrament.class.getSimpleName(),
          "onDrawerClosed() -->> ");
    }
    // This runs on every close whether or not debug logging is enabled, since it sits outside the
    // Log.D guard.
    fragment.mActivity.checkNetwork();
  }
}
