/*
 * Binds a home pit with up to three entries to three image slots, each with a title and slogan,
 * over an optional mood background image. bindData copies the pit list from data into the pits
 * field. It fills each slot through bindPit or blanks it through clearPit, then hides the slogan
 * row when every used slot's slogan is empty. Image taps come back to onClick, which reads the
 * same pits field by slot index to report the click with moduleId and jump to that entry's target.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ThreeImagePitItem extends AListItem implements View.OnClickListener{

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Context context) {
        bindData((ViewHolder) vh, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    /**
     * Entries of the bound pit, replaced on each bind and indexed again by onClick.
     */
    private ArrayList<com.weltetia.app.mall.faxianV2.model.entity.Pit> pits = new ArrayList<com.weltetia.app.mall.faxianV2.model.entity.Pit>();
    /**
     * Set through setModuleId and sent as the first part of each click label.
     */
    private String moduleId;

    /**
     * Returns this so the call can be chained after construction.
     */
    public ThreeImagePitItem setModuleId(String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_three_img;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindData(ViewHolder holder, Context context) {
        LinearLayout descLayout = (LinearLayout) holder.getView(R.id.layout_descs);

        TextView title1 = (TextView) holder.getView(R.id.title1);
        TextView title2 = (TextView) holder.getView(R.id.title2);
        TextView title3 = (TextView) holder.getView(R.id.title3);

        TextView desc1 = (TextView) holder.getView(R.id.desc1);
        TextView desc2 = (TextView) holder.getView(R.id.desc2);
        TextView desc3 = (TextView) holder.getView(R.id.desc3);

        SimpleDraweeView pitBg = (SimpleDraweeView) holder.getView(R.id.img_three_pit_bg);

        SimpleDraweeView image1 = (SimpleDraweeView) holder.getView(R.id.image1);
        SimpleDraweeView image2 = (SimpleDraweeView) holder.getView(R.id.image2);
        SimpleDraweeView image3 = (SimpleDraweeView) holder.getView(R.id.image3);

        // With no data or no list, the holder keeps whatever an earlier bind put in it.
        if(data == null){
            return;
        }

        // Casts data to FaxianEntity.HomePit; its content becomes the list that onClick indexes
        // into.
        pits = ((FaxianEntity.HomePit) data).content;

        if(pits == null){
            return;
        }

        int pitsSize = pits.size();
        if(pitsSize > 0){
            bindPit(pits.get(0), descLayout, title1, desc1, ((FaxianEntity.HomePit) data).fontColor, image1, pitBg);
        }
        if(pitsSize > 1){
            bindPit(pits.get(1), descLayout, title2, desc2, ((FaxianEntity.HomePit) data).fontColor, image2, pitBg);
        } else {
            clearPit(title2, desc2, image2);
        }
        if(pitsSize > 2){
            bindPit(pits.get(2), descLayout, title3, desc3, ((FaxianEntity.HomePit) data).fontColor, image3, pitBg);
        } else {
            clearPit(title3, desc3, image3);
        }
        // Runs after every slot is bound, so it reads the slogans just set.
        updateDescVisibility(pitsSize, descLayout, desc1, desc2, desc3);
    }

    /**
     * Empties a slot that this item has no pit for, so a recycled holder shows and opens nothing
     * of an earlier item there.
     */
    private void clearPit(TextView title, TextView desc, SimpleDraweeView imageView) {
        title.setText("");
        desc.setText("");
        imageView.setImageURI((Uri) null);
        imageView.setOnClickListener(null);
    }

    /**
     * The row is hidden only when every slot in use has empty text. A size of 0 leaves the
     * visibility as it is; above 3 only the first three slots are checked.
     */
    private void updateDescVisibility(int pitsSize, LinearLayout descLayout, TextView desc1, TextView desc2, TextView desc3) {
        switch (pitsSize) {
            case 0:
                break;
            case 1:
                if(TextUtils.isEmpty(desc1.getText())){
                    descLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(TextUtils.isEmpty(desc1.getText()) && TextUtils.isEmpty(desc2.getText())){
                    descLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
            default:
                if(TextUtils.isEmpty(desc1.getText()) && TextUtils.isEmpty(desc2.getText()) &&  TextUtils.isEmpty(desc3.getText())){
                    descLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fills one slot with the pit name as title in the pit's font color, the slogan below it, and
     * the image at a 1.33 width-to-height ratio. It routes image taps to onClick. It also reshows
     * the shared background and reloads the mood image for each filled slot, so three entries
     * request the same background three times.
     */
    private void bindPit(Pit pit, LinearLayout descLayout, TextView title, TextView desc, String textColor, SimpleDraweeView imageView, final SimpleDraweeView imgThreePitBg){
        if(pit == null){
            return;
        }
        title.setText(pit.name);
        // Any filled slot makes the slogan row visible again, undoing a GONE from an earlier bind;
        // updateDescVisibility may hide it afterwards.
        descLayout.setVisibility(View.VISIBLE);
        desc.setVisibility(View.VISIBLE);
        desc.setText(pit.slogan);

        // A missing or unparsable color string falls back to black.
        try {
            title.setTextColor(Color.parseColor(textColor));
        }catch (Exception e) {
            title.setTextColor(Color.BLACK);
        }
        imageView.setAspectRatio(1.33f);
        JDImageUtils.displayImage(pit.imgUrl, imageView);

        // Reshown before loading, so a background hidden after a failed load on an earlier bind
        // does not stay hidden.
        if (imgThreePitBg.getVisibility() == View.GONE) {
            imgThreePitBg.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(((FaxianEntity.HomePit) data).moodImg)) {
            // If the mood image fails to load, the listener hides the background view.
            JDImageUtils.displayImage(((FaxianEntity.HomePit) data).moodImg, imgThreePitBg, null, new ThreeImagePitLoadListener(this, imgThreePitBg));
        } else {
            imgThreePitBg.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1: {
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme", wrapBundle.pageName, String.format("%s_%s", moduleId, pits.get(0).id));
                JumpUtil.execJump(v.getContext(), pits.get(0).jump.proxy(), 4);
                break;
            }

            case R.id.image2: {
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme", wrapBundle.pageName, String.format("%s_%s", moduleId, pits.get(1).id));
                JumpUtil.execJump(v.getContext(), pits.get(1).jump.proxy(), 4);
                break;
            }

            case R.id.image3: {
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme", wrapBundle.pageName, String.format("%s_%s", moduleId, pits.get(2).id));
                JumpUtil.execJump(v.getContext(), pits.get(2).jump.proxy(), 4);
                break;
            }
        }
    }

}
