/*
 * Binds up to two pits into a left and a right slot, each made of a title, a description and an
 * image inside a clickable parent container. bindView sets the parent's click listener and fills
 * the slot through bindPit. When there is only one pit, it clears the right slot's text, image and
 * listener. onClick maps the container id to index 0 or 1, logs an analytics click labelled with
 * moduleId, and runs the pit's jump.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public final class TwoImgItem extends AdapterItem<ArrayList<Pit>> implements View.OnClickListener {

    /**
     * Used as the first part of the analytics label "moduleId_pitId". It is set through the
     * chained setModuleId.
     */
    private String moduleId;

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_twoimg;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public TwoImgItem setModuleId(String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Context context) {
        // 绑定数据
        ViewHolder vh = (ViewHolder) holder;
        TextView title1 = (TextView) vh.getView(R.id.left_title);
        TextView title2 = (TextView) vh.getView(R.id.right_title);
        TextView desc1 = (TextView) vh.getView(R.id.left_desc);
        TextView desc2 = (TextView) vh.getView(R.id.right_desc);
        SimpleDraweeView image1 = (SimpleDraweeView) vh.getView(R.id.left_img);
        SimpleDraweeView image2 = (SimpleDraweeView) vh.getView(R.id.right_img);
        if (data == null)
            return;
        int count = data.size();
        // Clicks are taken on the parent container, not on the image, so the whole left tile
        // responds.
        if (count > 0) {
            vh.setOnClickListener2(R.id.left_img_father, this);
            bindPit(data.get(0), title1, desc1, image1);
        }
        if (count > 1) {
            vh.setOnClickListener2(R.id.right_img_father, this);
            bindPit(data.get(1), title2, desc2, image2);
        } else {
            title2.setText(null);
            desc2.setText(null);
            image2.setController(null);
            vh.getView(R.id.right_img_father).setOnClickListener(null);
        }
    }

    /**
     * Only fills content; the click listeners are set in bindView. A null pit leaves the slot
     * untouched.
     */
    private static void bindPit(Pit pit, TextView title, TextView desc, final SimpleDraweeView image) {
        if (pit == null)
            return;
        title.setText(pit.name);
        desc.setText(pit.slogan);
        // A 1.33 width-to-height ratio makes a 400px-wide image about 301px tall.
        image.setAspectRatio(1.33f);
        JDImageUtils.displayImage(pit.imgUrl, image);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img_father:
                // A null pit ignores the click, so no log and no jump happen, although the
                // container still has its listener.
                if (data.get(0) == null)
                    break;
                JDMtaUtils.onClick(view.getContext(), "Discover_Theme", eventListener.pageName, String.format("%s_%s", moduleId, data.get(0).id));
                JumpUtil.execJump(view.getContext(), data.get(0).jump.proxy(), 4);
                break;
            case R.id.right_img_father:
                // The right container is only clickable when bindView saw at least two pits, so
                // index 1 exists here.
                if (data.get(1) == null)
                    break;
                JDMtaUtils.onClick(view.getContext(), "Discover_Theme", eventListener.pageName, String.format("%s_%s", moduleId, data.get(1).id));
                JumpUtil.execJump(view.getContext(), data.get(1).jump.proxy(), 4);
                break;
        }
    }
}
