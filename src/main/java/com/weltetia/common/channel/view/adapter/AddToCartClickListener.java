/*
 * Handles a click on a product's add-to-cart control by building a source record from a fixed
 * channel label and the product's source value, asking the shopping controller to add one unit,
 * and then sending the product event under the adapter's add-to-cart event id. The fail and
 * success runnables get this listener and reach the activity and tag text through its adapter.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;

/**
 * Adds the given product to the shopping cart when clicked.
 */
class AddToCartClickListener implements View.OnClickListener {

    final ProductGridAdapter presenter;
    final AggregateProductEntity product;

    AddToCartClickListener(ProductGridAdapter presenter, AggregateProductEntity product){
        this.presenter = presenter;
        this.product = product;

    }

    @Override
    public void onClick(View v) {
        SourceEntity sourceEntity = new SourceEntity("genericChannel",
                product.sourceValue);
        // The cart request is skipped when wareId is null, but the event on the next line is still
        // sent; the id is turned into a string by concatenating it onto an empty string.
        if (product.wareId != null) ShoppingBaseController.addProductForProductList(presenter.activity, "" + product.wareId, 1, new AddToCartFailRunnable(this), new AddToCartSuccessRunnable(this), sourceEntity);
        presenter.sendProductMta(presenter.getAddToCartEventId(), product);
    }
}
