/*
 * Forwards list item clicks to the fragment's presenter, which is cast to CombineOrderPresenter on
 * every click; the row position is passed as the price-tag selection, while the view and id are
 * ignored.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter;

/**
 * Passes the clicked list position to the presenter.
 * 
 */
class CombineOrderItemClickListener implements AdapterView.OnItemClickListener {
  final CombineOrderFragement fragment;

  CombineOrderItemClickListener(CombineOrderFragement fragement) {
    this.fragment = fragement;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ((CombineOrderPresenter) fragment.getPresenter()).selectPriceTag(position);
  }

}
