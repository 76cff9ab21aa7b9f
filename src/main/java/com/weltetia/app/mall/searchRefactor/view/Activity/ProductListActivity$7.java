/*
 * Handles two filter toggles that change the search parameters and rerun the search. The promotion
 * toggle edits the presenter's own params, resets the page index and clears the product list, so
 * results start again from the first page. The onClickJdDilivery toggle edits the params object it
 * is given and requests a search straight away without clearing the list.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.text.TextUtils;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ActivityFilterEntity;
import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;
import com.weltetia.app.mall.searchRefactor.view.listener.FilterActionListener;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ProductListActivity$7
  implements FilterActionListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$7(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClickPromotionActivityBtn(boolean paramBoolean)
  {
    ActivityFilterEntity entity = ((ProductListPresenter)this$0.getPresenter()).getActivityFilter();
    if (paramBoolean) {
      try
      {
        // The promotion id, promotion type and searchway are added only when the entity exists and
        // both fields are non-empty. The promotion flag and both statistic events happen either
        // way.
        if ((entity != null) && (!TextUtils.isEmpty(entity.promotionId)) && (!TextUtils.isEmpty(entity.promotionType)))
        {
          ((ProductListPresenter)this$0.getPresenter()).getParams().put("promotionID", entity.promotionId);
          ((ProductListPresenter)this$0.getPresenter()).getParams().put("promType", entity.promotionType);
          ((ProductListPresenter)this$0.getPresenter()).getParams().put("searchway", "filter");
        }
        ((ProductListPresenter)this$0.getPresenter()).setPromotionActivity(true);
        this$0.sendStatistic("Searchlist_Sortby618", "", ((ProductListPresenter)this$0.getPresenter()).getStatisticParams(), ProductListActivity.class);
        // The statistic value is the id and type joined by an underscore, or "NULL_NULL" when
        // there is no entity. For example, id 12 with type 3 gives "12_3".
        String promotion = "NULL_NULL";
        if (entity != null) {
          promotion = entity.promotionId + "_" + entity.promotionType;
        }
        this$0.sendStatistic("Searchlist_SpecialActiviy", promotion, ((ProductListPresenter)this$0.getPresenter()).getStatisticParams(), ProductListActivity.class);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    } else {
      ((ProductListPresenter)this$0.getPresenter()).getParams().remove("promotionID");
      ((ProductListPresenter)this$0.getPresenter()).getParams().remove("promType");
      ((ProductListPresenter)this$0.getPresenter()).setPromotionActivity(false);
      // Only the put call sits in a try, because JSONObject.put can throw JSONException while
      // remove cannot.
      try
      {
        ((ProductListPresenter)this$0.getPresenter()).getParams().put("searchway", "filter");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    ((ProductListPresenter)this$0.getPresenter()).resetPageIndex();
    ((ProductListPresenter)this$0.getPresenter()).clearProductList();
    ((ProductListPresenter)this$0.getPresenter()).requestSearch(((ProductListPresenter)this$0.getPresenter()).getParams(), ((ProductListPresenter)this$0.getPresenter()).isSortChanged(), false);
  }
  
  /**
   * The second requestSearch argument is true only when the presenter's deliveryArea is non-empty.
   * filterEntity.isJdDelivery is updated only after the request has been issued.
   */
  @Override
  public void onClickJdDilivery(JSONObject params, boolean checked)
  {
    try
    {
      params.put("searchway", "filter");
      // When checked, "self" is set to "1". When unchecked, the key is removed so the filter drops
      // out of the request.
      if (checked) {
        params.put("self", "1");
      } else {
        params.remove("self");
      }
    }
    catch (JSONException localJSONException)
    {
      // A JSON error is printed only when Log.D is on, and the search is still requested
      // afterwards.
      if (Log.D) {
        localJSONException.printStackTrace();
      }
    }
    ((ProductListPresenter)this$0.getPresenter()).requestSearch(params, !TextUtils.isEmpty(((ProductListPresenter)this$0.getPresenter()).deliveryArea), false);
    ((ProductListPresenter)this$0.getPresenter()).filterEntity.isJdDelivery = checked;
  }
}
