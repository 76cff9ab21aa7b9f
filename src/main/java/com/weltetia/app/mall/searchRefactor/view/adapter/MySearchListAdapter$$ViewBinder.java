/*
 * Binds the eleven row views of MySearchListAdapter into its fields and clears them again. bind
 * finds each view by resource ID in source through the ButterKnife Finder, requiring it to be
 * present, and then casts it to the field's declared type. unbind sets the same eleven fields back
 * to null. The quoted field descriptions are passed so the Finder can name the field when a lookup
 * or cast fails.
 */
package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class MySearchListAdapter$$ViewBinder<T extends com.weltetia.app.mall.searchRefactor.view.adapter.MySearchListAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and a required ID that is absent from source makes the Finder fail
   * at that lookup. Fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_item_image, "field 'productItemImage'");
    target.productItemImage = finder.castView(view, R.id.product_item_image, "field 'productItemImage'");
    view = finder.findRequiredView(source, R.id.product_item_name, "field 'productItemName'");
    target.productItemName = finder.castView(view, R.id.product_item_name, "field 'productItemName'");
    view = finder.findRequiredView(source, R.id.product_item_jdPrice, "field 'productItemJdPrice'");
    target.productItemJdPrice = finder.castView(view, R.id.product_item_jdPrice, "field 'productItemJdPrice'");
    view = finder.findRequiredView(source, R.id.product_item_good, "field 'productItemGood'");
    target.productItemGood = finder.castView(view, R.id.product_item_good, "field 'productItemGood'");
    view = finder.findRequiredView(source, R.id.product_item_commentNumber, "field 'productItemCommentNumber'");
    target.productItemCommentNumber = finder.castView(view, R.id.product_item_commentNumber, "field 'productItemCommentNumber'");
    view = finder.findRequiredView(source, R.id.product_item_good_layout, "field 'productItemGoodLayout'");
    target.productItemGoodLayout = finder.castView(view, R.id.product_item_good_layout, "field 'productItemGoodLayout'");
    view = finder.findRequiredView(source, R.id.mySearch_label, "field 'mySearchLabel'");
    target.mySearchLabel = finder.castView(view, R.id.mySearch_label, "field 'mySearchLabel'");
    view = finder.findRequiredView(source, R.id.product_item_no_stock_text, "field 'productItemNoStockText'");
    target.productItemNoStockText = finder.castView(view, R.id.product_item_no_stock_text, "field 'productItemNoStockText'");
    view = finder.findRequiredView(source, R.id.product_list_item, "field 'productListItem'");
    target.productListItem = finder.castView(view, R.id.product_list_item, "field 'productListItem'");
    // The divider field is declared as a plain View, so the found view is stored directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.product_item_divider_line, "field 'productItemDividerLine'");
    target.productItemDividerLine = view;
    view = finder.findRequiredView(source, R.id.product_item_no_stock_img, "field 'productItemNoStockImg'");
    target.productItemNoStockImg = finder.castView(view, R.id.product_item_no_stock_img, "field 'productItemNoStockImg'");
  }

  /**
   * Drops the references set in bind, so the adapter no longer holds these views until bind or
   * getView assigns them again.
   */
  @Override public void unbind(T target) {
    target.productItemImage = null;
    target.productItemName = null;
    target.productItemJdPrice = null;
    target.productItemGood = null;
    target.productItemCommentNumber = null;
    target.productItemGoodLayout = null;
    target.mySearchLabel = null;
    target.productItemNoStockText = null;
    target.productListItem = null;
    target.productItemDividerLine = null;
    target.productItemNoStockImg = null;
  }
}
