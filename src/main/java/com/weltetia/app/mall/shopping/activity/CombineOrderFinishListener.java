/*
 * Click handler that closes the screen by finishing the fragment's host activity, looked up at
 * click time rather than stored.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

class CombineOrderFinishListener implements View.OnClickListener {
  final CombineOrderFragement fragment;

  CombineOrderFinishListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }

}
