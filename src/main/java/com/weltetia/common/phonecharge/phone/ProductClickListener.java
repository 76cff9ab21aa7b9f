/*
 * Handles a click on a product's price view. It reports the product, sets
 * FlowChargeFragment.productSelectedFlag, records the row's position as the adapter's selection
 * and calls notifyDataSetChanged. Rebinding then marks this row selected and notifies the
 * OnProductSelectListener.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

import com.weltetia.common.phonecharge.model.FlowProducts;

final class ProductClickListener
  implements View.OnClickListener
{
  final FlowProductAdapter adapter;
  final FlowProducts product;
  final int position;

  ProductClickListener(FlowProductAdapter flowProductAdapter, FlowProducts flowProducts, int paramInt)
  {
    this.adapter = flowProductAdapter;
    this.product = flowProducts;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.reportProductSelected(this.product);
    FlowChargeFragment.productSelectedFlag = true;
    view.setSelected(true);
    this.adapter.selectedPosition = this.position;
    this.adapter.notifyDataSetChanged();
  }
}
