/*
 * Supplies a carousel adapter with the list adapter's carouselGoods: the item count, each item's
 * image URL, and click handling that runs the item's jump and then records a click event carrying
 * the jump's "url" parameter.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BannerImageListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    /**
     * Shared with the content list; carouselGoods and activity are read from it on every call, so
     * the carousel follows that list's current contents.
     */
    final AdapterForContentList listAdapter;
    final AdapterForContentList.ContentViewHolder holder;

    BannerImageListener(AdapterForContentList listAdapter, AdapterForContentList.ContentViewHolder holder) {
        this.listAdapter = listAdapter;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        return listAdapter.carouselGoods.size();
    }

    @Override
    public String getImageUrl(int index) {
        return listAdapter.carouselGoods.get(index).img;
    }

    @Override
    public void onClick(int position) {
        JumpEntity jumpEntity = listAdapter.carouselGoods.get(position).jump;
        // This call is made even when the jump is null; only the tracking step below checks for
        // null.
        JumpUtil.execJump(holder.itemView.getContext(), jumpEntity, 4);

        // Recording needs both a jump and a non-null "url" parameter; otherwise the jump call
        // above still runs but no event is logged.
        if (jumpEntity != null && jumpEntity.getParamValue("url") != null) {
            JDMtaUtils.onClickWithPageId(holder.itemView.getContext(), "GoodStuff_Banner", listAdapter.activity.getClass().getName(), jumpEntity.getParamValue("url").toString(), "GoodStuff");
        }
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return null;
    }
}
