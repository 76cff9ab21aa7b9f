/*
 * Assigns the two RecommendItem fields of a HomeRecommendViewHolder from their ids and sets both
 * back to null on unbind, the same pattern as the entrance holder's binder.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.RecommendItem;

public class HomeRecommendViewHolder$$ViewBinder<T extends HomeRecommendViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // The quoted string only names the field in the error raised when the id is missing or the
    // view has the wrong type.
    holder.recommendItem1 = ((RecommendItem)finder.castView((View)finder.findRequiredView(source, R.id.personal_home_recommend_1, "field 'recommendItem1'"), R.id.personal_home_recommend_1, "field 'recommendItem1'"));
    holder.recommendItem2 = ((RecommendItem)finder.castView((View)finder.findRequiredView(source, R.id.personal_home_recommend_2, "field 'recommendItem2'"), R.id.personal_home_recommend_2, "field 'recommendItem2'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    holder.recommendItem1 = null;
    holder.recommendItem2 = null;
  }
}
