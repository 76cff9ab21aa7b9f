/*
 * Connects the views of the MySearchActivity layout to that activity's fields and disconnects them
 * again, using the ButterKnife binder contract. bind looks each view up by id through the Finder,
 * casts it to the type of the receiving field and stores it there. unbind sets the same twelve
 * fields back to null, so the activity keeps no view references after unbinding. Because this
 * class assigns the fields directly, they must not be private.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class MySearchActivity$$ViewBinder<T extends MySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted field
    // description is used only in the failure message, as it is for castView when the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.my_search_tabs_view, "field 'mySearchTabsView'");
    target.mySearchTabsView = finder.castView(view, R.id.my_search_tabs_view, "field 'mySearchTabsView'");
    view = finder.findRequiredView(source, R.id.my_search_product_list, "field 'wareInfoList'");
    target.wareInfoList = finder.castView(view, R.id.my_search_product_list, "field 'wareInfoList'");
    view = finder.findRequiredView(source, R.id.product_list_content_layout, "field 'productListContentLayout'");
    target.productListContentLayout = finder.castView(view, R.id.product_list_content_layout, "field 'productListContentLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.empty, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.loading_error_image, "field 'loadingErrorImage'");
    target.loadingErrorImage = finder.castView(view, R.id.loading_error_image, "field 'loadingErrorImage'");
    view = finder.findRequiredView(source, R.id.loading_error_tips_layout, "field 'errorView'");
    // No cast is needed here because errorView is declared as a plain View.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_error_but, "field 'errorLoadingBut'");
    target.errorLoadingBut = finder.castView(view, R.id.loading_error_but, "field 'errorLoadingBut'");
    view = finder.findRequiredView(source, R.id.product_list_float_count_num, "field 'countNumTv'");
    target.countNumTv = finder.castView(view, R.id.product_list_float_count_num, "field 'countNumTv'");
    view = finder.findRequiredView(source, R.id.product_list_to_top, "field 'imageToTop'");
    target.imageToTop = finder.castView(view, R.id.product_list_to_top, "field 'imageToTop'");
    view = finder.findRequiredView(source, R.id.product_list_top_layout, "field 'productTopLayout'");
    target.productTopLayout = finder.castView(view, R.id.product_list_top_layout, "field 'productTopLayout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'curLoading'");
    target.curLoading = finder.castView(view, R.id.loading_layout, "field 'curLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so any field added to bind must also be nulled
    // here.
    target.titleText = null;
    target.mySearchTabsView = null;
    target.wareInfoList = null;
    target.productListContentLayout = null;
    target.mNoDataView = null;
    target.loadingErrorImage = null;
    target.errorView = null;
    target.errorLoadingBut = null;
    target.countNumTv = null;
    target.imageToTop = null;
    target.productTopLayout = null;
    target.curLoading = null;
  }
}
