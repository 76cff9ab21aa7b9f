/*
 * RecyclerView adapter that shows a flash-sale coupon card for each entity in a private copy of
 * the list. onBindViewHolder picks exactly one state per card from the entity's flags: blank, not
 * started, sold out, already received, or claimable. Only the claimable state installs a
 * CouponClickListener. requestCoupon posts the claim to the "babelAwardCollection" function
 * through the activity's async HTTP pool, with a CouponRequestListener holding this adapter, the
 * entity and the holder. Because holders are recycled, each state sets colors, stamp visibility
 * and clickability again instead of relying on earlier values.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀优惠券列表adapter
 *
 */
public class MiaoShaCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 优惠券列表数据
     */
    private List<MiaoShaCouponEntity> list;
    /**
     * inflater
     */
    private LayoutInflater inflater;

    /**
     * Assigned only through setPageInfo.
     */
    String event_id, channel, page_id, page_name;

    BaseActivity context;

    String activityId;

    public MiaoShaCouponsAdapter(BaseActivity context, List<MiaoShaCouponEntity> list, String activityId) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not change the item count; a null list makes addAll throw.
        this.list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.list.addAll(list);
        this.context = context;
        this.activityId = activityId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root's layout_ attributes with no parent to
        // apply against.
        View itemView = inflater
                .inflate(R.layout.miaosha_coupon, null);
        RecyclerView.ViewHolder holder = new CouponViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiaoShaCouponEntity entity = list.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // With no coupon info the card is cleared and made unclickable. Every field must be reset,
        // since the holder may still show another coupon's state.
        if (entity.getMiaoShaCouponInfo() == null) {
            couponViewHolder.valueText.setText("");
            couponViewHolder.contentText.setText("");
            setActiveStyle(couponViewHolder);
            couponViewHolder.unclaimedLayout.setVisibility(View.GONE);
            couponViewHolder.view.setOnClickListener(null);
            couponViewHolder.view.setClickable(false);
            return;
        }
        couponViewHolder.valueText.setText(entity.getMiaoShaCouponInfo().value);
        couponViewHolder.contentText.setText(entity.getMiaoShaCouponInfo().content);
        // The checks run in order and the first match wins: moduleStatus "1" shows not started
        // even if canUserGet is "N". canUserGet "N" and isEmpty "Y" both show sold out, and
        // canUserNowGet "N" shows received.
        if ("1".equals(entity.moduleStatus)) {
            showNotStarted(couponViewHolder);
        } else if ("N".equals(entity.canUserGet)) {
            showComplete(couponViewHolder);
        } else if ("N".equals(entity.canUserNowGet)) {
            showReceived(couponViewHolder);
        } else if ("Y".equals(entity.getMiaoShaCouponInfo().isEmpty)) {
            showComplete(couponViewHolder);
        } else {
            bindClickable(couponViewHolder, entity);
        }
    }

    private void bindClickable(CouponViewHolder couponViewHolder, MiaoShaCouponEntity entity) {
        couponViewHolder.unclaimedLayout.setVisibility(View.GONE);
        couponViewHolder.view.setClickable(true);
        setActiveStyle(couponViewHolder);
        // A new listener per bind ties the click to the entity currently shown in this recycled
        // holder.
        couponViewHolder.view.setOnClickListener(new CouponClickListener(this, entity, couponViewHolder));
    }

    /**
     * Takes the module id from the entity and the activity id from the adapter. Local file caching
     * is off, so each claim goes to the network.
     */
    void requestCoupon(MiaoShaCouponEntity entity, CouponViewHolder couponViewHolder) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("babelAwardCollection");
        httpSetting.putJsonParam("activityId", activityId);
        httpSetting.putJsonParam("moduleId", entity.moduleId);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new CouponRequestListener(this, entity, couponViewHolder));
        context.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * setInactiveStyle already shows the stamp and disables clicks; this adds the received-stamp
     * image.
     */
    final void showReceived(CouponViewHolder couponViewHolder) {
        couponViewHolder.unclaimedLayout.setVisibility(View.GONE);
        setInactiveStyle(couponViewHolder);
        couponViewHolder.stampView.setImageDrawable
                (context.getResources().getDrawable(R.drawable.miaosha_coupon_received));
        couponViewHolder.stampView.setVisibility(View.VISIBLE);
        couponViewHolder.view.setClickable(false);
    }

    final void showComplete(CouponViewHolder couponViewHolder) {
        couponViewHolder.unclaimedLayout.setVisibility(View.GONE);
        setInactiveStyle(couponViewHolder);
        couponViewHolder.stampView.setImageDrawable
                (context.getResources().getDrawable(R.drawable.miaosha_coupon_complet));
        couponViewHolder.stampView.setVisibility(View.VISIBLE);
        couponViewHolder.view.setClickable(false);
    }

    /**
     * Keeps the active colors but shows the not-started overlay and blocks clicks; the stamp is
     * hidden by setActiveStyle.
     */
    private void showNotStarted(CouponViewHolder couponViewHolder) {
        setActiveStyle(couponViewHolder);
        couponViewHolder.view.setClickable(false);
        couponViewHolder.unclaimedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the stamp with INVISIBLE, so it keeps its space; clickability is left for the caller
     * to set.
     */
    private void setActiveStyle(CouponViewHolder couponViewHolder) {
        couponViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        couponViewHolder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_content_red));
        couponViewHolder.labelText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        couponViewHolder.descText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        couponViewHolder.stampView.setVisibility(View.INVISIBLE);
    }


    /**
     * Also disables clicks, so any card given the inactive style cannot start a claim.
     */
    private void setInactiveStyle(CouponViewHolder couponViewHolder) {
        couponViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        couponViewHolder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_content_gray));
        couponViewHolder.labelText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        couponViewHolder.descText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        couponViewHolder.stampView.setVisibility(View.VISIBLE);
        couponViewHolder.view.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setPageInfo(String event_id, String channel, String page_id, String page_name) {
        this.event_id = event_id;
        this.channel = channel;
        this.page_id = page_id;
        this.page_name = page_name;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView valueText;
        private TextView contentText;
        private TextView labelText;
        private TextView descText;
        private SimpleDraweeView stampView;
        private RelativeLayout unclaimedLayout;
        /**
         * The whole item view, used as the click target and clickable flag.
         */
        private View view;

        public CouponViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.miaosha_coupon_value);
            contentText = (TextView) itemView.findViewById(R.id.miaosha_coupon_content);
            view = itemView;
            labelText = (TextView) itemView.findViewById(R.id.miaosha_coupon_yangjiao);
            descText = (TextView) itemView.findViewById(R.id.miaosha_coupon_text);
            stampView = (SimpleDraweeView) itemView.findViewById(R.id.miaosha_coupon_chuo);
            unclaimedLayout = (RelativeLayout) itemView.findViewById(R.id.miaosha_coupon_nobegain);
        }
    }
}
