/*
 * Loadable floor UI for a product: it sets the label, id and price style, binds the product, and
 * is told when binding finishes and on unbind.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.Product;

public interface FloorProductUI extends FloorLoadableUI {
   void setLabel(String text, String color);

   void setProductId(Long id);

   void bindProduct(Product product, boolean visible);

   void updatePrice(int index, int color, int size);

   void onBindFinished();

   void onUnbind();
}
