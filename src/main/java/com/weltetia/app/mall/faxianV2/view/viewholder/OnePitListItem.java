/*
 * Binds a single pit image over an optional mood background and handles taps on it. bindItem
 * stores the HomePit's content list in pits and binds only the first pit. onClick reads that same
 * first pit to track the tap and run its jump. The moduleId from setModuleId goes into the
 * tracking label, appearing as "null" if it was never set.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class OnePitListItem extends AListItem implements View.OnClickListener {
    private String moduleId;
    /**
     * Replaced by the data's content list on each bind that has data; onClick reads index 0.
     */
    private List<Pit> pits = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    public OnePitListItem setModuleId(String moduleId){
        this.moduleId = moduleId;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_one_img;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {
        SimpleDraweeView bg = (SimpleDraweeView)v.getView(R.id.img_one_pit_bg);
        SimpleDraweeView pit = (SimpleDraweeView)v.getView(R.id.img_one_pit);

        if(data != null){
            pits = ((FaxianEntity.HomePit)data).content;
            if(pits != null && pits.size() > 0) {
                // The click listener is attached only when at least one pit exists, so onClick can
                // read pits.get(0).
                v.setOnClickListener(R.id.img_one_pit,this);

                bindPit(pits.get(0), pit,bg);
            }
        }
    }

    private  void bindPit(Pit p, SimpleDraweeView iv,SimpleDraweeView bg) {
        // A null pit leaves both image views as they were.
        if (p != null) {

            // 原图
            JDImageUtils.displayImage(p.imgUrl, iv);
            if(bg.getVisibility() == View.GONE){
                bg.setVisibility(View.VISIBLE);
            }

            // 背景图
            if(!TextUtils.isEmpty(((FaxianEntity.HomePit)data).moodImg)){
                // If the background fails to load, PitImageLoadingListener hides bg.
                JDImageUtils.displayImage(((FaxianEntity.HomePit)data).moodImg, bg, null, new PitImageLoadingListener(this, bg));
            }else{
                bg.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_one_pit:
                // The label is the moduleId and the pit id, for example "m1_42".
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme",this.wrapBundle.pageName, String.format("%s_%s",moduleId, pits.get(0).id));
                // Runs the first pit's jump through proxy(), after tracking, using the tapped
                // view's context.
                JumpUtil.execJump(v.getContext(),pits.get(0).jump.proxy(),4);
                break;
        }
    }

}
