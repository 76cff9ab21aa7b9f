/*
 * Binds a home pit with up to two entries to a left and a right image card, each with a title and
 * slogan, over an optional mood background. bindData copies the pit list from data into pits,
 * fills the left card, and either fills or blanks the right one. It then hides the slogan row if
 * the used slogans are all empty. Taps are set on each card's parent view, and onClick maps the
 * parent id back to index 0 or 1 of pits to report the click and jump.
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

public class TwoImagePitItem extends AListItem implements View.OnClickListener {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Context context) {
        bindData((ViewHolder) vh, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    /**
     * Kept as a field because bindPit and updateDescVisibility both change its visibility;
     * reassigned on each bind.
     */
    private LinearLayout descLayout;
    private ArrayList<com.weltetia.app.mall.faxianV2.model.entity.Pit> pits = new ArrayList<com.weltetia.app.mall.faxianV2.model.entity.Pit>();
    private String moduleId;

    public TwoImagePitItem setModuleId(String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_twoimg;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindData(ViewHolder holder, Context context) {
        descLayout = (LinearLayout) holder.getView(R.id.layout_descs);

        TextView leftTitle = (TextView) holder.getView(R.id.left_title);
        TextView rightTitle = (TextView) holder.getView(R.id.right_title);
        TextView leftDesc = (TextView) holder.getView(R.id.left_desc);
        TextView rightDesc = (TextView) holder.getView(R.id.right_desc);

        SimpleDraweeView twoPitBg = (SimpleDraweeView) holder.getView(R.id.img_two_pit_bg);

        SimpleDraweeView leftImg = (SimpleDraweeView) holder.getView(R.id.left_img);
        SimpleDraweeView rightImg = (SimpleDraweeView) holder.getView(R.id.right_img);

        if(data == null){
            return;
        }

        // Replaces the list that onClick reads; a null content leaves the holder as an earlier
        // bind left it.
        pits = ((FaxianEntity.HomePit) data).content;

        if(pits == null){
            return;
        }

        int pitsSize = pits.size();
        if(pitsSize > 0){
            // The listener goes on the card's parent, so the whole card is tappable; onClick
            // matches on the parent's id.
            holder.setOnClickListener(R.id.left_img_father, TwoImagePitItem.this);
            bindPit(pits.get(0), leftTitle, leftDesc, ((FaxianEntity.HomePit) data).fontColor, leftImg, twoPitBg);
        }
        if(pitsSize > 1){
            holder.setOnClickListener(R.id.right_img_father, TwoImagePitItem.this);
            bindPit(pits.get(1), rightTitle, rightDesc, ((FaxianEntity.HomePit) data).fontColor, rightImg, twoPitBg);
        } else {
            // With fewer than two entries, the right card is blanked and its parent listener
            // removed, so a recycled holder shows and opens nothing there.
            rightTitle.setText("");
            rightDesc.setText("");
            rightImg.setImageURI((Uri) null);
            holder.getView(R.id.right_img_father).setOnClickListener(null);
        }
        updateDescVisibility(pitsSize, leftDesc, rightDesc);
    }

    /**
     * Hides the row only when every used slogan is empty; sizes 0 and above 2 change nothing, so
     * the row keeps the visibility bindPit set.
     */
    private void updateDescVisibility(int pitsSize, TextView leftDesc, TextView rightDesc) {
        switch (pitsSize) {
            case 0:
                break;
            case 1:
                if(TextUtils.isEmpty(leftDesc.getText())){
                    descLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(TextUtils.isEmpty(leftDesc.getText()) && TextUtils.isEmpty(rightDesc.getText())){
                    descLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void bindPit(Pit pit, TextView title, TextView desc, String textColor, SimpleDraweeView imageView, final SimpleDraweeView imgTwoPitBg){
        if(pit == null){
            return;
        }
        title.setText(pit.name);
        // Each filled card makes the row visible again, undoing an earlier GONE.
        descLayout.setVisibility(View.VISIBLE);
        desc.setVisibility(View.VISIBLE);
        desc.setText(pit.slogan);
        // A missing or unparsable color falls back to black.
        try {
            title.setTextColor(Color.parseColor(textColor));
        }catch (Exception e) {
            title.setTextColor(Color.BLACK);
        }

        imageView.setAspectRatio(1.33f);

        JDImageUtils.displayImage(pit.imgUrl, imageView);

        // Reshown before each load so a failure on a prior bind does not persist; with two entries
        // the background is requested twice.
        if (imgTwoPitBg.getVisibility() == View.GONE) {
            imgTwoPitBg.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(((FaxianEntity.HomePit) data).moodImg)) {
            JDImageUtils.displayImage(((FaxianEntity.HomePit) data).moodImg, imgTwoPitBg, null, new TwoImagePitLoadListener(this, imgTwoPitBg));
        } else {
            imgTwoPitBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img_father: {
                // A null entry is skipped because bindPit left its card unbound; the label is
                // moduleId_id, so "m1" and id 7 give "m1_7".
                if (pits.get(0) == null) {
                    break;
                }
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme", wrapBundle.pageName, String.format("%s_%s", moduleId, pits.get(0).id));
                JumpUtil.execJump(v.getContext(), pits.get(0).jump.proxy(), 4);
                break;
            }

            case R.id.right_img_father: {
                if (pits.get(1) == null) {
                    break;
                }
                JDMtaUtils.onClick(v.getContext(), "Discover_Theme", wrapBundle.pageName, String.format("%s_%s", moduleId, pits.get(1).id));
                JumpUtil.execJump(v.getContext(), pits.get(1).jump.proxy(), 4);
                break;
            }
        }
    }
}
