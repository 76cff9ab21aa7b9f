/*
 * Draws one flash-sale live card in a RecyclerView list from a MiaoshaLiveListItemEntity held in
 * data. bindItem computes a 1-based position and builds one click listener shared by the cover,
 * operate word and atmosphere image. It then sets the views by status: 0 preview, 1 live, 3
 * replay. Only the first card with top == 1 gets the atmosphere background and border colour, and
 * only then does a replay card show its operate word and goods. Because holders are recycled, each
 * branch sets the affected views both visible and hidden.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.LiveListItemEntity;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.widget.MiaoShaLiveTimeTag;
import com.weltetia.app.mall.videolive.view.widget.MiaoshaHorizontalProductsView;
import com.weltetia.app.mall.videolive.view.widget.MiaoshaLiveListReminderButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 秒杀预告列表卡片
 */
public class MiaoshaLiveListItem extends AListItem {

    // 是否显示分割线
    private boolean showDivider;

    /**
     * Fixed per instance; each bind applies it to sdv_divider_bar.
     */
    public MiaoshaLiveListItem(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder) holder, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_list_item_miaosha;
    }

    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(ViewHolder vh, final Context c) {

        // With no data the holder keeps whatever the previous bind left in it.
        if (data == null){
            return ;
        }
        final MiaoshaLiveListItemEntity entity = (MiaoshaLiveListItemEntity) data;
        // 在直播场景下postion从1开始计数的
        final int position = vh == null ? 0 : vh.getAdapterPosition() + 1;
		/* 点击事件 */
        final MiaoshaItemClickListener clickListener = new MiaoshaItemClickListener(this, c, position);

		/* 直播面板 */
        RelativeLayout id_miaosha_live_container = (RelativeLayout) vh.getView(R.id.id_miaosha_live_container);

		/* 视频直播部分 */
        RelativeLayout rl_content = vh.getView(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // Height is the width divided by 2.5, e.g. 1080 gives 432.0, cast to 432.
        layoutParams.height = (int) (DPIUtil.getWidth() / 2.5);
        rl_content.setLayoutParams(layoutParams);

		/* 分割线 */
        SimpleDraweeView sdv_divider_bar = vh.getView(R.id.sdv_divider_bar);
        if (showDivider) {
            sdv_divider_bar.setVisibility(View.VISIBLE);
        } else {
            sdv_divider_bar.setVisibility(View.GONE);
        }

		/* 用户照片 */
        SimpleDraweeView sdv_user_pic = vh.getView(R.id.sdv_user_pic);
        // The default author image is shown both when loading fails and when the URI is empty.
        JDImageUtils.displayImage(entity.userPic, sdv_user_pic
                , new JDDisplayImageOptions().
                        showImageOnFail(R.drawable.goodstuff_default_author_img).
                        showImageForEmptyUri(R.drawable.goodstuff_default_author_img)
                , false);

		/* 用户名称 */
        TextView tv_user_name = vh.getView(R.id.tv_user_name);
        tv_user_name.setText(entity.userName);

		/* 封面图片 */
        SimpleDraweeView sdv_index_img = vh.getView(R.id.sdv_index_img);
        JDImageUtils.displayImage(entity.indexImage, sdv_index_img
                , new JDDisplayImageOptions().
                        showImageOnLoading(R.drawable.live_default_nocut).
                        showImageOnFail(R.drawable.live_default_nocut).
                        showImageForEmptyUri(R.drawable.live_default_nocut)
                , false);
        vh.setOnClickListener(R.id.sdv_index_img, clickListener);

		/* 直播动画 */
        SimpleDraweeView sdv_video_live_anim = vh.getView(R.id.sdv_video_live_anim);
        sdv_video_live_anim.setImageResource(R.drawable.video_live_anim);
        // The cast requires video_live_anim to be an animation-list drawable; it is started only
        // for live cards.
        AnimationDrawable drawableLiveAnim = (AnimationDrawable) sdv_video_live_anim.getDrawable();

		/* 直播按钮 */
        SimpleDraweeView sdv_video_live = vh.getView(R.id.sdv_video_live);

		/* 字幕 */
        TextView tv_title_miaosha = vh.getView(R.id.tv_title_miaosha);
        tv_title_miaosha.setText(entity.title);

		/* 点击提醒按钮 */
        MiaoshaLiveListReminderButton reminder_btn_miaosha = vh.getView(R.id.reminder_btn_miaosha);
        // Set on every bind so a recycled button carries the card's current position.
        reminder_btn_miaosha.position = position;

		/* 预告/直播/回看 的文字说明 */
        MiaoShaLiveTimeTag timeTag = vh.getView(R.id.tv_video_status_time);
        // A status other than 0, 1 or 3 matches no case, so these views keep their previous state.
        switch (entity.status) {
            case 3: // 回看
                sdv_video_live.setVisibility(View.GONE);
                sdv_video_live_anim.setVisibility(View.GONE);
                reminder_btn_miaosha.setVisibility(View.GONE);
                // Replay cards show the formatted view count in the string resource's format
                // instead of a time.
                timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_REPLAY, String.format(c.getResources().getString(R.string.video_list_pv_number), LiveUtils.formatCount(entity.pV)));
                break;
            case 0: // 预告
                sdv_video_live.setVisibility(View.GONE);
                sdv_video_live_anim.setVisibility(View.GONE);
                reminder_btn_miaosha.setVisibility(View.VISIBLE);
                reminder_btn_miaosha.bindItem((LiveListItemEntity) data);
                timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_PREDICT, entity.showTime);
                break;
            case 1: // 直播
                sdv_video_live.setVisibility(View.VISIBLE);
                sdv_video_live_anim.setVisibility(View.VISIBLE);
                reminder_btn_miaosha.setVisibility(View.GONE);
                drawableLiveAnim.start();
                timeTag.setStateAndText(MiaoShaLiveTimeTag.STATE_LIVE, null);
                break;
        }

		/* 底部区域 */
        LinearLayout ll_bottom = vh.getView(R.id.ll_bottom);
        // Reset to visible each bind; the goods branch below may hide it again.
        ll_bottom.setVisibility(View.VISIBLE);

		/* 关联词 */
        TextView tv_operate_word = vh.getView(R.id.tv_operate_word);
        // Shown for live and preview cards, and for a replay only at position 1 with top == 1; a
        // replay at position 2 hides it even when operateWord is set.
        if (entity.status == 1 || entity.status == 0
                || (entity.status == 3 && position == 1 && entity.top == 1)) {
            if (TextUtils.isEmpty(entity.operateWord)) {
                tv_operate_word.setVisibility(View.GONE);
            } else {
                tv_operate_word.setVisibility(View.VISIBLE);
                tv_operate_word.setText(entity.operateWord);
                if (tv_operate_word != null) tv_operate_word.setOnClickListener(clickListener);
            }
        } else {
            tv_operate_word.setVisibility(View.GONE);
        }

		/* 商品 */
        MiaoshaHorizontalProductsView slideProductsView = vh.getView(R.id.slide_products_view);
        // Same status rule as the operate word, plus a non-empty goods list.
        if (entity.goods != null
                && entity.goods.size() > 0
                && (entity.status == 1 || entity.status == 0
                || (entity.status == 3 && position == 1 && entity.top == 1))) {
            slideProductsView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideProductsView.getLayoutParams();
            // Height comes from 192 on the 720-wide design scale.
            params.height = DPIUtil.getWidthByDesignValue720(192);
            slideProductsView.setLayoutParams(params);
            slideProductsView.index = position;
            slideProductsView.bindProducts(entity, entity.skuNum);
        } else {
            // Index 0 marks the hidden products view as unbound to any position.
            slideProductsView.index = 0;
            slideProductsView.setVisibility(View.GONE);
            // With no goods, the bottom area stays only if the operate word is shown.
            if (tv_operate_word.getVisibility() == View.VISIBLE) {
                ll_bottom.setVisibility(View.VISIBLE);

            } else {
                ll_bottom.setVisibility(View.GONE);
            }
        }

		/* 氛围图 */
        SimpleDraweeView rl_content_bg = (SimpleDraweeView) vh.getView(R.id.rl_content_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_content_bg.getLayoutParams();
        // Height comes from 422 on the 720-wide design scale and is set on every bind.
        params.height = DPIUtil.getWidthByDesignValue720(422);
        rl_content_bg.setLayoutParams(params);
        // The atmosphere look hides the avatar and name and colours the container and bottom with
        // borderColor, passing 0xFFD8D8D8 as the fallback. Every other card is reset to white
        // backgrounds and dark operate text.
        if (1 == entity.top && position == 1) {
            rl_content_bg.setVisibility(View.VISIBLE);
            sdv_user_pic.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.GONE);
            JDImageUtils.displayImage(entity.atmosphereImg, rl_content_bg);
            if (rl_content_bg != null) {
                rl_content_bg.setOnClickListener(clickListener);
            }
            id_miaosha_live_container.setBackgroundColor(LiveUtils.parseColor(entity.borderColor, 0xFFD8D8D8));
            ll_bottom.setBackgroundColor(LiveUtils.parseColor(entity.borderColor, 0xFFD8D8D8));
            tv_operate_word.setTextColor(c.getResources().getColor(R.color.c_FFFFFF));
        } else {
            rl_content_bg.setVisibility(View.GONE);
            sdv_user_pic.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.VISIBLE);
            id_miaosha_live_container.setBackgroundColor(Color.WHITE);
            ll_bottom.setBackgroundColor(Color.WHITE);
            tv_operate_word.setTextColor(c.getResources().getColor(R.color.c_4A4A4A));
        }
    }

    /**
     * MTA日志
     */
    final void reportMtaClick(Context c, String type, String id) {
        // Page id and page param are fixed; the type and id are also logged when debug logging is
        // on.
        JDMtaUtils.onClickWithPageId(c, type, "SHVPSSSListViewController", id, "SecLive_List");
        if (Log.D)
            Log.d("HHHMTA", type + "," + id);
    }
}
