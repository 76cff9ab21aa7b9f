/*
 * Callback interface with one method for an index that changes and one for an index that is
 * selected.
 */
package com.weltetia.app.mall.miaosha.view.widget;

public interface IndexCallback {

  void onIndexChanged(int index);

  void onIndexSelected(int index);
}
