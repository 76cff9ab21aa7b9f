/*
 * Shows flash-sale coupon cards in a RecyclerView, each bound to one of five looks chosen from the
 * Coupon2 status fields. onCreateViewHolder inflates a card and caches its child views in
 * CouponViewHolder. onBindViewHolder then picks a state and calls the matching show method, which
 * applies the shared red or grey style. Only the collectable state attaches a click listener,
 * built from this adapter, the coupon and its holder. collectCoupon queues a babelAwardCollection
 * request on the hosting activity's async pool.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/** 秒杀优惠券定制  */
public class MiaoShaCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private copy of the coupons; getItemCount and onBindViewHolder read only this list, so later
     * edits to the caller's list are not shown.
     */
    private List<Coupon2> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Hosting activity, used for resources in the style methods and for the request pool in
     * collectCoupon.
     */
    BaseActivity context;
    /**
     * Tracking values, null until setTrackParams stores them.
     */
    String page_id;
    String event_id;
    String activityId;
    String pageId;
    String page_name;

    /**
     * data must be non-null, since addAll runs on it before anything else.
     */
    public MiaoShaCouponsAdapter(BaseActivity context, List<Coupon2> data,String activityId) {
        inflater = LayoutInflater.from(context);
        list.addAll(data);
        this.context = context;
        this.activityId = activityId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so each call gives a fresh detached card for the holder to
        // cache.
        View view = inflater.inflate(R.layout.miaosha_coupon, null);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Coupon2 coupon = list.get(i);
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        if (coupon.getCouponInfo() != null) {
            holder.valueText.setText(coupon.getCouponInfo().value);
            holder.contentText.setText(coupon.getCouponInfo().content);
            // Checks run in priority order and the first match wins. With moduleStatus "1" the
            // card shows as not started even if canUserGet is "N". canUserGet "N" and isEmpty "Y"
            // both give the completed stamp, while canUserNowGet "N" gives the received stamp.
            if ("1".equals(coupon.moduleStatus)) {
                //模块状态为1时，显示未开始状态
                showLocked(holder);
            } else if ("N".equals(coupon.canUserGet)) {
                //用户不可领取时状态
                showCompleted(holder);
            } else if ("N".equals(coupon.canUserNowGet)) {
                //用户当前不可领取置灰
                showReceived(holder);
            } else if ("Y".equals(coupon.getCouponInfo().isEmpty)) {
                //优惠券领完时状态
                showCompleted(holder);
            } else {
                //可领取状态
                showCollectable(holder, coupon);
            }
        } else {
            // Holders are recycled, so this branch clears the text, stamp, overlay and click
            // listener that a previous coupon may have left on the card.
            holder.valueText.setText("");
            holder.contentText.setText("");
            applyActiveStyle(holder);
            holder.nobegainLayout.setVisibility(View.GONE);
            holder.view.setOnClickListener(null);
            holder.view.setClickable(false);
        }
    }

    /**
     * Builds the collection call for one coupon: host from Configuration.getNgwHost, JSON params
     * activityId and the coupon's moduleId, with local file cache off.
     */
    private void collectCoupon(Coupon2 coupon, CouponViewHolder holder) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("babelAwardCollection");
        httpSetting.putJsonParam("activityId", activityId);
        httpSetting.putJsonParam("moduleId", coupon.moduleId);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        // The listener is handed the same three values the click listener gets: adapter, coupon
        // and holder.
        httpSetting.setListener(new CouponCollectListener(this, coupon, holder));
        context.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Grey card with the received stamp and clicks off.
     */
    final void showReceived(CouponViewHolder holder) {
        holder.nobegainLayout.setVisibility(View.GONE);
        applyInactiveStyle(holder);
        holder.chuoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_received));
        holder.chuoImage.setVisibility(View.VISIBLE);
        holder.view.setClickable(false);
    }

    /**
     * Same as showReceived except for the stamp drawable; used both when the user may not get the
     * coupon and when it has run out.
     */
    final void showCompleted(CouponViewHolder holder) {
        holder.nobegainLayout.setVisibility(View.GONE);
        applyInactiveStyle(holder);
        holder.chuoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_complet));
        holder.chuoImage.setVisibility(View.VISIBLE);
        holder.view.setClickable(false);
    }

    /**
     * A new click listener is set on every bind, replacing whatever the recycled card held.
     */
    private void showCollectable(CouponViewHolder holder, Coupon2 coupon) {
        holder.nobegainLayout.setVisibility(View.GONE);
        holder.view.setClickable(true);
        applyActiveStyle(holder);
        holder.view.setOnClickListener(new CouponClickListener(this, coupon, holder));
    }

    /**
     * Keeps the red colours but shows nobegainLayout over the card and turns clicks off.
     */
    private void showLocked(CouponViewHolder viewHolder) {
        applyActiveStyle(viewHolder);
        viewHolder.view.setClickable(false);
        viewHolder.nobegainLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Red c_F02B2B text and red content background; it hides chuoImage, so a state that needs a
     * stamp must show it again after this call.
     */
    private void applyActiveStyle(CouponViewHolder viewHolder) {
        viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        {
            viewHolder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_content_red));
        }
        viewHolder.yangjiaoText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        viewHolder.couponText.setTextColor(context.getResources().getColor(R.color.c_F02B2B));
        viewHolder.chuoImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Grey c_CACACA counterpart of applyActiveStyle: it shows chuoImage and disables clicks, but
     * leaves the image drawable to the caller.
     */
    private void applyInactiveStyle(CouponViewHolder viewHolder) {
        viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        {
            viewHolder.contentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.miaosha_coupon_content_gray));
        }
        viewHolder.yangjiaoText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        viewHolder.couponText.setTextColor(context.getResources().getColor(R.color.c_CACACA));
        viewHolder.chuoImage.setVisibility(View.VISIBLE);
        viewHolder.view.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's child views once per inflated card, so binds don't repeat findViewById.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView valueText;
        private TextView contentText;
        private View view;
        private TextView yangjiaoText;
        private TextView couponText;
        private SimpleDraweeView chuoImage;
        private RelativeLayout nobegainLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.miaosha_coupon_value);
            contentText = (TextView) itemView.findViewById(R.id.miaosha_coupon_content);
            view = itemView;
            yangjiaoText = (TextView) itemView.findViewById(R.id.miaosha_coupon_yangjiao);
            couponText = (TextView) itemView.findViewById(R.id.miaosha_coupon_text);
            chuoImage = (SimpleDraweeView) itemView.findViewById(R.id.miaosha_coupon_chuo);
            nobegainLayout = (RelativeLayout) itemView.findViewById(R.id.miaosha_coupon_nobegain);
        }
    }

    /**
     * The two page ids go to different fields, pageId and page_id, so argument order matters.
     */
    public void setTrackParams(String event_id, String pageId, String page_id, String page_name) {
        this.event_id = event_id;
        this.pageId = pageId;
        this.page_id = page_id;
        this.page_name = page_name;
    }
}
