/*
 * Receives search layer data from the presenter and shows it as an overlay inside the window's
 * content view. It creates the overlay only while xViewShown is false and while the per-URL
 * allowance kept in preferences is above zero.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.corelib.utils.Log;

class ProductListActivity$2
  implements ProductListPresenter.SearchLayerListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$2(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onDataReady(SearchLayerEntity paramSearchLayerEntity)
  {
    if (this$0.xViewShown) {
      return;
    }
    View contentView = this$0.findViewById(android.R.id.content);
    if ((contentView instanceof ViewGroup))
    {
      this$0.xViewRemainCount = CommonUtil.getIntFromPreference(paramSearchLayerEntity.url, -1);
      if (Log.D) {
        Log.d("ProductListActivity", paramSearchLayerEntity.url + "    remain count:" + this$0.xViewRemainCount);
      }
      // A value of -1 marks a URL with no stored allowance. The entity's count is saved as the
      // starting allowance, so a count of 3 allows three displays, which the display callback
      // counts down.
      if (this$0.xViewRemainCount == -1)
      {
        CommonUtil.putIntToPreference(paramSearchLayerEntity.url, paramSearchLayerEntity.count);
        this$0.xViewRemainCount = CommonUtil.getIntFromPreference(paramSearchLayerEntity.url, -1);
      }
      // The allowance is read back from preferences, so a stored value of 0 or below blocks
      // creation, including an entity count of 0 on first sight.
      if (CommonUtil.getIntFromPreference(paramSearchLayerEntity.url, -1) <= 0) {
        return;
      }
      // xViewShown is set only after a layer is created, so data that is refused here lets later
      // data try again.
      this$0.mXView = XViewHelper.createXView(this$0, (ViewGroup)contentView, ProductListActivity.class.getSimpleName(), paramSearchLayerEntity, new ProductListActivity$2$1(this, paramSearchLayerEntity));
      this$0.mXView.autoShowXView();
      this$0.xViewShown = true;
    }
  }
}
