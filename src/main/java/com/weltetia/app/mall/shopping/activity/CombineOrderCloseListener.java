/*
 * Click handler that finishes the activity hosting the held CombineOrderFragement; the fragment
 * must still be attached when the click arrives.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

class CombineOrderCloseListener implements View.OnClickListener {
  final CombineOrderFragement fragment;

  CombineOrderCloseListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }

}
