/*
 * Opens the product detail page when a list row is tapped, after sending the same
 * "CutDown_Productid" event as the status-0 button in BuyButtonClickListener. It clears
 * needsReload and resets pageNum to 0, so no scroll position is kept. The product id comes from
 * holder.imageUrl and must be numeric, since Long.parseLong throws otherwise.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductItemClickListener
  implements View.OnClickListener
{
  final ProductListAdapter adapter;
  final CutProduct product;
  final int position;
  final KanAKanActivity.ItemViewHolder holder;

  ProductItemClickListener(ProductListAdapter adapter, CutProduct product, int position, KanAKanActivity.ItemViewHolder holder)
  {
    this.adapter = adapter;
    this.product = product;
    this.position = position;
    this.holder = holder;
  }
  
  @Override
  public final void onClick(View view)
  {
    JDMtaUtils.sendCommonData(adapter.owner.kanActivity, "CutDown_Productid", this.product.source + "_" + adapter.owner.kanActivity.categoryId + "_" + this.position + "_" + this.product.productId, "", adapter.owner.kanActivity, "", PDHelper.getPDClassName(), "");
    adapter.owner.kanActivity.needsReload = false;
    adapter.owner.kanActivity.pageNum = 0;
    ProductNavigator.toProductDetail(adapter.owner.kanActivity, Long.valueOf(Long.parseLong(this.holder.imageUrl)), null, adapter.owner.kanActivity.sourceEntity);
  }
}
