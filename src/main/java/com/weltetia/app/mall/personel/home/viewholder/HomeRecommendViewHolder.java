/*
 * Holds two RecommendItem views for one row, assigned by HomeRecommendViewHolder$$ViewBinder from
 * personal_home_recommend_1 and personal_home_recommend_2.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.RecommendItem;

public class HomeRecommendViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.personal_home_recommend_1)
    public RecommendItem recommendItem1;
    @Bind(R.id.personal_home_recommend_2)
    public RecommendItem recommendItem2;

    /**
     * Because this constructor is protected, only subclasses or classes in this package can create
     * the holder.
     */
    protected HomeRecommendViewHolder() {
        super(null);
    }




}
