/*
 * Handles a tap on a list row's action button, choosing by the cut status that ProductListAdapter
 * stored in holder.heightPx. Status 0 opens product detail, 1 adds the product to the cart or
 * starts login, and 2 opens the cutting page with the product's prices and ids as extras. Each
 * branch first sends a statistics event. The pageNum it stores on KanAKanActivity is the row that
 * ScrollToNextRunnable later scrolls to, plus one.
 */
package com.weltetia.app.mall.cutevent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class BuyButtonClickListener
  implements View.OnClickListener
{
  // The cutting page is opened by class name.
  private static final String CUTTING_ACTIVITY = "com.weltetia.app.mall.cutevent.CuttingActivity";
  final ProductListAdapter adapter;
  final KanAKanActivity.ItemViewHolder holder;
  final CutProduct product;
  final int position;

  BuyButtonClickListener(ProductListAdapter adapter, KanAKanActivity.ItemViewHolder holder, CutProduct product, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.product = product;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.holder.heightPx)
    {
    case 0: 
      // The report value joins source, category id, row position and product id with underscores.
      // For example, source "a", category 3, position 2 and id "100" give "a_3_2_100".
      JDMtaUtils.sendCommonData(adapter.owner.kanActivity, "CutDown_Productid", this.product.source + "_" + adapter.owner.kanActivity.categoryId + "_" + this.position + "_" + this.product.productId, "", adapter.owner.kanActivity, "", PDHelper.getPDClassName(), "");
      adapter.owner.kanActivity.needsReload = false;
      adapter.owner.kanActivity.pageNum = 0;
      // holder.imageUrl holds the product id, so it must parse as a long; Long.parseLong throws
      // NumberFormatException otherwise.
      ProductNavigator.toProductDetail(adapter.owner.kanActivity, Long.valueOf(Long.parseLong(this.holder.imageUrl)), null, adapter.owner.kanActivity.sourceEntity);
      break;
    case 1: 
      JDMtaUtils.sendCommonData(adapter.owner.kanActivity, "CutDownResult_GotoCart", "" + this.holder.imageUrl, "", adapter.owner.kanActivity, "", KanAKanActivity.class, "");
      if (LoginUserBase.hasLogin())
      {
        adapter.owner.kanActivity.needsReload = false;
        adapter.owner.kanActivity.pageNum = 0;
        SourceEntity entity = new SourceEntity("cutOff", "cutOff");
        // Adds a quantity of 1 of this product id under the "cutOff" source entity; the other
        // arguments are fixed values.
        BalanceBeansController.addProductOrPack(adapter.owner.kanActivity, this.holder.imageUrl, 1, "0", 0, entity);
        break;
      }
      // When the user is not logged in, only login is started and nothing is added to the cart.
      adapter.owner.kanActivity.login();
      break;
    case 2: 
      JDMtaUtils.sendCommonData(adapter.owner.kanActivity, "CutDown_CutDownStart", this.product.source + "_" + adapter.owner.kanActivity.categoryId + "_" + this.position + "_" + this.product.productId, "", adapter.owner.kanActivity, "", CUTTING_ACTIVITY, "");
      if (LoginUserBase.hasLogin())
      {
        // Every one of these fields must be present and non-empty. If any is missing, the tap does
        // nothing, with no toast and no navigation.
        if ((this.product != null) && (this.product.canCut != null) && (!TextUtils.isEmpty(this.product.jdPrice)) && (!TextUtils.isEmpty(this.product.cutPrice)) && (!TextUtils.isEmpty(this.product.seckillActivityId)) && (!TextUtils.isEmpty(this.product.time)) && (!TextUtils.isEmpty(this.product.productId)))
        {
          // A canCut of "0" or "" shows the limit toast. Any other value opens the cutting page.
          if ((!this.product.canCut.equals("0")) && (!this.product.canCut.equals("")))
          {
            adapter.owner.kanActivity.needsReload = true;
            // Saves the first visible row so the list can be returned to the same place.
            adapter.owner.kanActivity.pageNum = adapter.owner.kanActivity.listView.getFirstVisiblePosition();
            Intent intent = new Intent();
            intent.setClassName(adapter.owner.kanActivity, CUTTING_ACTIVITY);
            // An existing CuttingActivity is reused and the activities above it are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("shareUrl", adapter.owner.kanActivity.shareUrl);
            intent.putExtra("jdPrice", this.product.jdPrice);
            intent.putExtra("cutPrice", this.product.cutPrice);
            intent.putExtra("seckillactivityId", this.product.seckillActivityId);
            intent.putExtra("time", this.product.time);
            intent.putExtra("wid", this.product.productId);
            intent.putExtra("productUrl", this.product.img);
            intent.putExtra("reportValue", this.product.source + "_" + adapter.owner.kanActivity.categoryId + "_" + this.position + "_" + this.product.productId);
            adapter.owner.kanActivity.startActivity(intent);
            break;
          }
          ToastUtils.showToast(adapter.owner.kanActivity, adapter.owner.kanActivity.getString(R.string.kan_a_kan_limit));
        }
        break;
      }
      // The scroll position is saved even when login is needed, but needsReload keeps its earlier
      // value.
      adapter.owner.kanActivity.pageNum = adapter.owner.kanActivity.listView.getFirstVisiblePosition();
      adapter.owner.kanActivity.login();
      break;
    default:
      break;
    }
  }
}
