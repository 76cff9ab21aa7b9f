/*
 * Handles the cart button of a ProductPairAdapter cell. It adds one unit of the product through
 * ShoppingBaseController with a SourceEntity built from the product's sourceValue, and it does
 * this only when wareId is set. It then reports the click through the adapter's trackClick.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;

final class CartButtonClickListener implements View.OnClickListener
{
  final ProductPairAdapter adapter;
  final AggregateProductEntity product;

  CartButtonClickListener(ProductPairAdapter adapter, AggregateProductEntity product)
  {
    this.adapter = adapter;
    this.product = product;
  }

  @Override
  public final void onClick(View view)
  {
    // The product is not null-checked here: bindItem attaches this listener only for a non-null
    // product.
    SourceEntity sourceEntity = new SourceEntity("genericChannel",product.sourceValue);
    AddToCartFailRunnable addFail = new AddToCartFailRunnable(this);
    AddToCartSuccessRunnable addSuccess = new AddToCartSuccessRunnable(this);
    if (product.wareId != null) ShoppingBaseController.addProductForProductList(adapter.activity, "" + product.wareId, 1,
            addFail, addSuccess, sourceEntity);
    // Adapter type 1, 0 and 2 each map to their own event id, and any other type gives an empty
    // id.
    String trackTag = adapter.type == 1?"GeneralChannel_ProductList_ProdAddtoShopcart":(adapter.type == 0?"GeneralChannel_ActivityTheme_ProdAddtoShopcart":(adapter.type == 2?"GeneralChannel_SpecialProdAddtoShopcart":""));


	  adapter.trackClick(trackTag, product);
  }
}
