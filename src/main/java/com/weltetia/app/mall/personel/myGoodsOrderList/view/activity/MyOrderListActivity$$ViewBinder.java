/*
 * Binds the order list activity's view fields to views looked up by resource id, and clears them
 * again on unbind. bind() finds each of the thirteen views in source, casts it to the field's type
 * and stores it on the target. unbind() sets the same thirteen fields to null, so the activity
 * holds no view references afterwards. A field added to bind() therefore needs a matching null in
 * unbind().
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is missing, so every
   * one of these ids must exist in the layout. castView likewise fails when the view's class does
   * not match the field's type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.titleBg, "field 'titleBg'");
    target.titleBg = finder.castView(view, R.id.titleBg, "field 'titleBg'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton'");
    target.titleBackButton = finder.castView(view, R.id.title_back_button, "field 'titleBackButton'");
    view = finder.findRequiredView(source, R.id.ldvRealOrder, "field 'ldvRealOrder'");
    target.ldvRealOrder = finder.castView(view, R.id.ldvRealOrder, "field 'ldvRealOrder'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The id listview_real_order fills pullToRefreshLoadMoreListView, on which
    // MyOrderRefreshCompleteTask calls onRefreshComplete.
    view = finder.findRequiredView(source, R.id.listview_real_order, "field 'pullToRefreshLoadMoreListView'");
    target.pullToRefreshLoadMoreListView = finder.castView(view, R.id.listview_real_order, "field 'pullToRefreshLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.back_to_top_btn, "field 'backToTopBtn'");
    target.backToTopBtn = finder.castView(view, R.id.back_to_top_btn, "field 'backToTopBtn'");
    view = finder.findRequiredView(source, R.id.message_center, "field 'messageCenterLayout'");
    target.messageCenterLayout = finder.castView(view, R.id.message_center, "field 'messageCenterLayout'");
    view = finder.findRequiredView(source, R.id.title_right_number_point, "field 'redNumView'");
    target.redNumView = finder.castView(view, R.id.title_right_number_point, "field 'redNumView'");
    view = finder.findRequiredView(source, R.id.title_message_img, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.title_message_img, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.title_right_img_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.title_right_img_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.my_always_purchase_imageview, "field 'alwaysPurchaseImage'");
    target.alwaysPurchaseImage = finder.castView(view, R.id.my_always_purchase_imageview, "field 'alwaysPurchaseImage'");
  }

  /**
   * Nulls exactly the fields that bind() set; code that reads them after this sees null.
   */
  @Override public void unbind(T target) {
    target.titleBg = null;
    target.titleText = null;
    target.titleBackButton = null;
    target.ldvRealOrder = null;
    target.emptyView = null;
    target.pullToRefreshLoadMoreListView = null;
    target.mEtSearch = null;
    target.backToTopBtn = null;
    target.messageCenterLayout = null;
    target.redNumView = null;
    target.messageView = null;
    target.redPoint = null;
    target.alwaysPurchaseImage = null;
  }
}
