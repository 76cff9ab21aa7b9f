/*
 * Two-slot version of the activity image row. The constructor sizes the row from the screen width
 * and finds both image views. bindData hides both, then shows each slot for which showItem holds
 * an entry with its functionId and a non-empty lableImage, loading that image and attaching a
 * click listener built from this holder and the entry.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

public class HomeActivityTwoViewHolder extends RecyclerView.ViewHolder {

    Context context;

    public SimpleDraweeView twoOneIcon;
    public SimpleDraweeView twoTwoIcon;

    public HomeActivityTwoViewHolder(View itemView) {
        super(itemView);
        // Uses the same 0.21542554 width ratio as the three-image row, so both rows are equally
        // tall; a 1080 px width gives 232 px.
        itemView.getLayoutParams().height = (int) (DPIUtil.getWidth()*0.21542554f);
        context = itemView.getContext();
        initView(itemView);
    }
    private void initView(View itemView){
        twoOneIcon = (SimpleDraweeView) itemView.findViewById(R.id.home_activity_two_one_icon);
        twoTwoIcon = (SimpleDraweeView) itemView.findViewById(R.id.home_activity_two_two_icon);
    }

    public void bindData(HomeConfig data){
        // Hiding first clears slots left visible by a previous bind, and null or empty data keeps
        // both hidden.
        twoOneIcon.setVisibility(View.GONE);
        twoTwoIcon.setVisibility(View.GONE);
        if(data == null || data.showItem == null || data.showItem.isEmpty()){
            return;
        }
        for(HomeConfig config: data.showItem){
            // continue skips the second check once the first slot has matched. A later entry with
            // the same id overwrites the earlier one.
            if(TextUtils.equals(config.functionId,"secondimageone") && !TextUtils.isEmpty(config.lableImage)){
                twoOneIcon.setVisibility(View.VISIBLE);
                twoOneIcon.setOnClickListener(new ActivityImageClickListener(this,config));
                JDImageUtils.displayImage(config.lableImage,twoOneIcon);
                continue;
            }
            if(TextUtils.equals(config.functionId,"secondimagetwo") && !TextUtils.isEmpty(config.lableImage)){
                twoTwoIcon.setVisibility(View.VISIBLE);
                twoTwoIcon.setOnClickListener(new ActivityImageClickListener(this,config));
                JDImageUtils.displayImage(config.lableImage,twoTwoIcon);
            }
        }
    }

}
