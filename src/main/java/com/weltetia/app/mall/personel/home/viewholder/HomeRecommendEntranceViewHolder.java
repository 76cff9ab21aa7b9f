/*
 * Holds one recommendation row with an image view and a RecommendItem, both assigned by
 * ButterKnife from their @Bind ids through the matching view binder.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.RecommendItem;

public class HomeRecommendEntranceViewHolder extends RecyclerView.ViewHolder {


    /**
     * These fields are public so the binder can assign them directly.
     */
    @Bind(R.id.personal_home_recommend_entrane)
    public SimpleDraweeView   entranceDraweeView;

    @Bind(R.id.personal_home_recommend)
    public RecommendItem               recommendItem;

    protected HomeRecommendEntranceViewHolder() {
        super(null);
    }



}
