/*
 * Switches to the category tab by recording the caller's index as the helper's current tab, then
 * dispatching a category fragment message with an empty Bundle.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class CategoryTabOpener implements Runnable {
  final NavigationBarHelper navigation;

  /**
   * Supplied by the caller, unlike the fixed indexes of the other tab openers here; it is copied
   * to mCurrentIndex unchecked.
   */
  final int index;

  CategoryTabOpener(NavigationBarHelper navigation, int i) {
    this.navigation = navigation;
    this.index = i;
  }

  @Override
  public final void run() {
    navigation.mCurrentIndex = index;
    Bundle bundle = new Bundle();
    JDNewCategoryFragment.JDNewCategoryTM jmessage = new JDNewCategoryFragment.JDNewCategoryTM();
    jmessage.setBundle(bundle);
    TaskDispatcher.dispatch(jmessage);
  }
}
