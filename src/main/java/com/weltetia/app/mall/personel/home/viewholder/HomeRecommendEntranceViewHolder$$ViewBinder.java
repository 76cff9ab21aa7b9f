/*
 * Fills the two view fields of a HomeRecommendEntranceViewHolder by looking up views by id in the
 * given source, and clears them on unbind. The fields must not be read before bind has run or
 * after unbind.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.RecommendItem;

public class HomeRecommendEntranceViewHolder$$ViewBinder<T extends HomeRecommendEntranceViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // findRequiredView throws with the field label when no view has this id, and castView throws
    // if the view is not a SimpleDraweeView, so bind never leaves a field null.
    holder.entranceDraweeView = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.personal_home_recommend_entrane, "field 'entranceDraweeView'"), R.id.personal_home_recommend_entrane, "field 'entranceDraweeView'"));
    holder.recommendItem = ((RecommendItem)finder.castView((View)finder.findRequiredView(source, R.id.personal_home_recommend, "field 'recommendItem'"), R.id.personal_home_recommend, "field 'recommendItem'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    // Nulling both references drops the holder's hold on the views.
    holder.entranceDraweeView = null;
    holder.recommendItem = null;
  }
}
