/*
 * Click listener for the middle tag labels. It takes the clicked TextView's text and, when the
 * view's tag is a ProductTagEntity, that entity's tagvalue and taglog. It sends a statistic event,
 * then has the activity add the tag and search. Clicks on views that are not TextViews are
 * ignored.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;
import com.weltetia.common.entity.ProductTagEntity;

class ProductListActivity$24
  implements View.OnClickListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$24(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if ((paramView instanceof TextView))
    {
      String str = ((TextView)paramView).getText().toString();
      String localObject = "";
      String TaglogStr = "";
      if ((paramView.getTag() != null) && ((paramView.getTag() instanceof ProductTagEntity)))
      {
        localObject = ((ProductTagEntity)paramView.getTag()).tagvalue;
        TaglogStr = ((ProductTagEntity)paramView.getTag()).taglog;
      }
      // An empty or missing log string is sent as the literal "null", so the label "Red" with no
      // taglog is reported as "Red_null".
      if (TextUtils.isEmpty(TaglogStr)) {
        TaglogStr = "null";
      }
      this$0.sendStatistic("Searchlist_MiddleLabel", str + "_" + TaglogStr, ((ProductListPresenter)this$0.getPresenter()).getStatisticParams(), ProductListActivity.class);
      this$0.addTagAndSearch(str, localObject);
    }
  }
}
