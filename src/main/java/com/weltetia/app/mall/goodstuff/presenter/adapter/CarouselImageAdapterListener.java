/*
 * Feeds the subject carousel from the adapter's subjectList, which is read again on each call so
 * the pager always sees the current list. A tap executes that subject's jump with the row's
 * context and reports a GoodStuff_Banner click labelled with the activity's class name and the
 * tapped position.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The feed's subject carousel: each picture of the subject list, and a tap runs its jump.
 */
class CarouselImageAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final AdapterForGoodStuff adapter;
    final AdapterForGoodStuff.GoodStuffViewHolder holder;

    CarouselImageAdapterListener(AdapterForGoodStuff adapter, AdapterForGoodStuff.GoodStuffViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pictures, so the carousel stays empty instead of failing.
        return adapter.subjectList == null ? 0 : adapter.subjectList.size();
    }

    @Override
    public String getImageUrl(int index) {
        return adapter.subjectList.get(index).img;
    }

    @Override
    public void onClick(int position) {
        JumpEntity jump = adapter.subjectList.get(position).jump;
        JumpUtil.execJump(holder.itemView.getContext(), jump, 4);
        JDMtaUtils.onClick(holder.itemView.getContext(), "GoodStuff_Banner", adapter.activity.getClass().getName(), String.valueOf(position));
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return null;
    }
}
