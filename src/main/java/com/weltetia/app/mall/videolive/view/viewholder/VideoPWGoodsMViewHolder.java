/*
 * Shows one flash-sale goods row and picks one of five buy-button states for it. bind fills image,
 * title and both prices, then chooses the state from skuType, the remaining start time, the
 * miaoSha flag and soldRate. updateBuyState styles the button, shows or hides the progress area
 * and old price, and animates the sold bar; it reads the stored entry, so it must run after bind
 * sets it. Any tap reports the entry's jump data and skuId to the listener.
 */
package com.weltetia.app.mall.videolive.view.viewholder;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsMEntity;
import com.weltetia.app.mall.videolive.view.widget.VideoPopWindowListener;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class VideoPWGoodsMViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView title;
    private TextView priceOld;
    private TextView priceNew;
    private TextView buyButton;
    private TextView stockPercent;
    private RelativeLayout progressLayout;
    private View limitBuyProgress;

    private VideoPopWindowListener listener;

    private VideoPWGoodsMEntity entity;

    public VideoPWGoodsMViewHolder(View itemView, VideoPopWindowListener listener) {
        super(itemView);
        this.listener = listener;
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_video_pw_pf_img);
        title = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_title);
        priceOld = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_price_old);
        // The strikethrough is set once on the paint, so every price later put in priceOld is
        // drawn struck through; ANTI_ALIAS_FLAG is included because setFlags replaces all paint
        // flags.
        priceOld.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        priceNew = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_price_new);
        buyButton = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_buy);

        stockPercent = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_stock_percent);
        progressLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_pw_progress);
        limitBuyProgress = itemView.findViewById(R.id.pw_pf_limit_buy_stock_process);
        itemView.setOnClickListener(this);
    }

    public final void bind(VideoPWGoodsMEntity entity) {
        this.entity = entity;
        if (entity != null) {
            JDImageUtils.displayImage(entity.imageurl, image);
            title.setText(entity.wName);
            priceNew.setText(PriceFormatter.formatPrice(itemView.getContext(), entity.miaoshaPrice));
            priceOld.setText(PriceFormatter.formatPrice(itemView.getContext(), entity.jdPrice));


            // skuType 2 为秒杀商品
            if (2 == entity.skuType) {
                // A positive remaining start time wins over the miaoSha flag; a started row with
                // miaoSha true gets state 3 when soldRate is null and state 2 otherwise, else
                // state 4.
                if (entity.getStartRemainTime() > 0) {//尚未开始
                    updateBuyState(1);
                } else if (entity.miaoSha) {
                    if (entity.soldRate == null) {
                        updateBuyState(3);
                    } else {
                        updateBuyState(2);
                    }
                } else {
                    updateBuyState(4);
                }
            } else {
                    updateBuyState(5);
                }

        }
    }

    @Override
    public void onClick(View v) {
        if (entity == null) {
            return;
        }
        listener.onGoodsClick(entity.jump, entity.skuId);
    }

    // 1 未开始，2 可抢购并显示进度，3 可抢购无进度，4 已抢光，5 非秒杀商品
    private void updateBuyState(int state) {
        // Every branch sets background, text, text color, progress visibility and old-price
        // visibility; only state 1 leaves the button's selected flag untouched.
        switch (state) {
            case 1:
                buyButton.setBackgroundResource(R.color.transparent);
                buyButton.setText("敬请期待");
                buyButton.setTextColor(Color.parseColor("#999999"));
                progressLayout.setVisibility(View.GONE);
                priceOld.setVisibility(View.VISIBLE);

                break;
            case 3:
                buyButton.setBackgroundResource(R.drawable.live_text_background_rectangle);
                buyButton.setSelected(true);
                buyButton.setText("去抢购");
                buyButton.setTextColor(Color.rgb(255, 255, 255));
                progressLayout.setVisibility(View.GONE);
                priceOld.setVisibility(View.VISIBLE);
                break;
            case 2:
                buyButton.setBackgroundResource(R.drawable.live_text_background_rectangle);
                buyButton.setSelected(true);
                buyButton.setText("去抢购");
                buyButton.setTextColor(Color.rgb(255, 255, 255));
                progressLayout.setVisibility(View.VISIBLE);
                priceOld.setVisibility(View.VISIBLE);
                String soldPercentStr = entity.soldRate;
                int soldPercent;
                try {
                    // soldRate is non-null here because bind routes null to state 3; text that is
                    // not an integer, such as "12.5", falls back to 0.
                    soldPercent = Integer.parseInt(soldPercentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    soldPercent = 0;
                }
                // Clamped to 0..100, so "130" becomes 100 and "-5" becomes 0.
                soldPercent = soldPercent > 100 ? 100 : soldPercent;
                soldPercent = soldPercent < 0 ? 0 : soldPercent;
                // If dip2px(70) returned 140, a soldPercent of 45 gives 45 * 140 / 100f = 63.0.
                float soldPercentTargetBarWidth = soldPercent * DPIUtil.dip2px(70) / 100f;
                // With three keyframes the bar's scaleX reaches the target halfway through the
                // 1000 ms run and holds it; pivot 0 makes it grow from the left edge.
                ObjectAnimator percentAnimation = ObjectAnimator.ofFloat(limitBuyProgress, "scaleX", new float[]{0.0f, soldPercentTargetBarWidth,
                        soldPercentTargetBarWidth});
                limitBuyProgress.setPivotX(0.0f);
                percentAnimation.setDuration(1000);
                percentAnimation.start();
                // %% prints a literal percent sign, so 45 shows as 已抢45%.
                stockPercent.setText(String.format("已抢%d%%",soldPercent));

                break;
            case 4:
                buyButton.setBackgroundResource(R.drawable.live_text_background_rectangle);
                buyButton.setSelected(false);
                buyButton.setText("已抢光");
                buyButton.setTextColor(Color.rgb(255, 255, 255));
                progressLayout.setVisibility(View.GONE);
                priceOld.setVisibility(View.VISIBLE);
                break;
            case 5:
                buyButton.setBackgroundResource(R.drawable.live_text_background_rectangle);
                buyButton.setSelected(true);
                buyButton.setText("去抢购");
                buyButton.setTextColor(Color.rgb(255, 255, 255));
                progressLayout.setVisibility(View.GONE);
                priceOld.setVisibility(View.GONE);
                // Replaces the flash-sale price bind just put in priceNew, which is why this state
                // must run after the prices are set.
                priceNew.setText(PriceFormatter.formatPrice(itemView.getContext(), entity.jdPrice));
                break;
        }
    }

}
