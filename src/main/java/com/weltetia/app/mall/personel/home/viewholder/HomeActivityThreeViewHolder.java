/*
 * Lays out up to three configured activity images in one row whose height follows the screen
 * width. The constructor sizes the row and looks up the three image views that bindData uses.
 * bindData hides every slot, then walks the config's showItem list. It reveals a slot only when an
 * entry carries that slot's functionId and a non-empty lableImage, loading the image and attaching
 * a click listener built from this holder and the entry.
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

public class HomeActivityThreeViewHolder extends RecyclerView.ViewHolder {

    Context context;

    public SimpleDraweeView threeOneIcon;
    public SimpleDraweeView threeTwoIcon;
    public SimpleDraweeView threeThreeIcon;

    public HomeActivityThreeViewHolder(View itemView) {
        super(itemView);
        // The row height is the width from DPIUtil.getWidth() times 0.21542554, truncated: a width
        // of 1080 gives 232.66, so 232 px. The item view must already have layout params here, or
        // this line throws.
        itemView.getLayoutParams().height = (int) (DPIUtil.getWidth()*0.21542554f);
        context = itemView.getContext();
        initView(itemView);
    }
    private void initView(View itemView){
        threeOneIcon = (SimpleDraweeView) itemView.findViewById(R.id.home_activity_three_one_icon);
        threeTwoIcon = (SimpleDraweeView) itemView.findViewById(R.id.home_activity_three_two_icon);
        threeThreeIcon = (SimpleDraweeView) itemView.findViewById(R.id.home_activity_three_three_icon);
    }

    public void bindData(HomeConfig data){
        // Each slot is hidden first so a recycled holder does not keep slots from an earlier bind.
        // Null or empty data leaves all three hidden.
        threeOneIcon.setVisibility(View.GONE);
        threeTwoIcon.setVisibility(View.GONE);
        threeThreeIcon.setVisibility(View.GONE);
        if(data == null || data.showItem == null || data.showItem.isEmpty()){
            return;
        }
        for(HomeConfig config: data.showItem){
            // Entries with other ids or an empty image are skipped. If two entries share an id,
            // the later one's image and listener win.
            if(TextUtils.equals(config.functionId,"thirdimageone") && !TextUtils.isEmpty(config.lableImage)){
                threeOneIcon.setVisibility(View.VISIBLE);
                threeOneIcon.setOnClickListener(new ActivityImageClickListener(this,config));
                JDImageUtils.displayImage(config.lableImage,threeOneIcon);
                continue;
            }
            if(TextUtils.equals(config.functionId,"thirdimagetwo") && !TextUtils.isEmpty(config.lableImage)){
                threeTwoIcon.setVisibility(View.VISIBLE);
                threeTwoIcon.setOnClickListener(new ActivityImageClickListener(this,config));
                JDImageUtils.displayImage(config.lableImage,threeTwoIcon);
                continue;
            }

            if(TextUtils.equals(config.functionId,"thirdimagethree") && !TextUtils.isEmpty(config.lableImage)){
                threeThreeIcon.setVisibility(View.VISIBLE);
                threeThreeIcon.setOnClickListener(new ActivityImageClickListener(this,config));
                JDImageUtils.displayImage(config.lableImage,threeThreeIcon);
            }
        }
    }

}
