/*
 * Feeds product cards to a carousel through the BaseAdapter interface while reusing the
 * RecyclerView.ViewHolder pattern. getView creates a holder once per view and keeps it in the
 * view's tag, and onBindViewHolder fills it. The constructor stamps each product with its starting
 * index, and rotateForward and rotateBackward cycle the list by one so the carousel can move.
 * getFirstPosition maps the front card back to that index. Binding takes its display switches and
 * colors from each product's wares config, posts an exposure event, and wires the cart and
 * look-same actions.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.request.BabelServiceRequest.TrackParamsBuilder;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.view.view.BorderRoundRectDrawable;
import com.weltetia.common.babel.view.viewholder.LookSameClickListener;
import com.weltetia.common.babel.view.viewholder.LookSimilarClickListener;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.viewholder.CartClickListener;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播台装修模板adapter
 */
public class BabelSwipeAdapter extends BaseAdapter {
    /**
     * Private copy kept in carousel order; rotation reorders it without changing any entity's
     * p_position.
     */
    private List<ProductEntity> mList;
    protected Context context;

    /**
     * list must be non-null. The indexes are written into the caller's own entity objects, so [A,
     * B, C] gives A=0, B=1, C=2.
     */
    public BabelSwipeAdapter(Context context, List<ProductEntity> list) {
        this.context = context;
        this.mList = new ArrayList<>();
        this.mList.addAll(list);
        int size = mList.size();
        for (int i=0;i<size;i++) {
            mList.get(i).p_position = i;
        }
    }

    /**
     * Moves the front item to the end, so [A0, B1, C2] becomes [B1, C2, A0]; a list of 0 or 1 item
     * is left alone.
     */
    public void rotateForward() {
        if (getCount() > 1) {
            ProductEntity entity = mList.remove(0);
            mList.add(entity);
            notifyDataSetChanged();
        }
    }

    /**
     * Moves the last item to the front, so [A0, B1, C2] becomes [C2, A0, B1].
     */
    public void rotateBackward() {
        if (getCount() > 1) {
            ProductEntity entity = mList.remove(getCount() - 1);
            mList.add(0, entity);
            notifyDataSetChanged();
        }
    }

    /**
     * Reports the starting index of the current front card: 1 after one rotateForward on [A0, B1,
     * C2], 2 after one rotateBackward, and 0 when the list is empty.
     */
    public int getFirstPosition() {
        return getCount() > 0 ? mList.get(0).p_position : 0;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    /**
     * Uses each product's starting index as its type, so the type follows the product through
     * rotation; out-of-range positions give -1. onCreateViewHolder ignores the type, so all cards
     * share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= 0 && position < getCount() ? mList.get(position).p_position : -1;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        RecyclerView.ViewHolder holder;
        // A new view stores its holder in its tag; a recycled convertView must be one this adapter
        // made, or the cast fails.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, type);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.babel_swipe_fling_item, parent, false);
        return new SwipeViewHolder(view);
    }

    /**
     * 绑定商品数据到视图
     * @param holder viewholder
     * @param position 位置
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the list are ignored.
        if (position < mList.size()) {
            final ProductEntity entity = mList.get(position);
            // Products without a wares config are skipped entirely, and the view is left as it
            // was.
            if (entity.p_waresConfigEntity != null) {
                // Posted on every bind, so a card drawn again after rotation posts another
                // exposure event.
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv));
                SwipeViewHolder swipeViewHolder = (SwipeViewHolder) holder;
                swipeViewHolder.productImage.setImageUrl(entity.pictureUrl);
                swipeViewHolder.productImage.setCornerLabel(entity.getSubscript(),
                        entity.copyWriting, entity.copyWritingDown, entity.getSubscriptUrl());
                // "N" in either realStock or areaStk marks the product sold out, and the same
                // condition is passed to the belt info.
                swipeViewHolder.productImage.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), false);
                swipeViewHolder.productImage.setBeltInfo("N".equals(entity.realStock) || "N".equals(entity.areaStk),
                        entity.priceType, entity.btTime, entity.btContent, entity.ptTime, entity.ptPrice, entity.btPic);
                swipeViewHolder.majorMsgView.setText(entity.majorMsg);
                swipeViewHolder.majorMsgView.setVisibility(TextUtils.isEmpty(entity.majorMsg) ? View.GONE : View.VISIBLE);
                // The promo line shows only when the config's promo flag is 1 and a promo message
                // exists.
                if (entity.p_waresConfigEntity != null && entity.p_waresConfigEntity.promo == 1 &&
                        !TextUtils.isEmpty(entity.promoMsg)) {
                    swipeViewHolder.promoView.setVisibility(View.VISIBLE);
                    swipeViewHolder.promoView.setText(entity.promoMsg);
                } else {
                    swipeViewHolder.promoView.setVisibility(View.GONE);
                }
                swipeViewHolder.name.setText(entity.getName());
                PriceTextUtil.setPriceText(swipeViewHolder.priceView, entity.getpPrice());
                bindPriceViews(entity, swipeViewHolder.pcpPriceView, swipeViewHolder.plusView);
                // The button is shown only when showBuyCar is "1", but the click listener and its
                // tracking params are set either way.
                boolean showCartButton = "1".equals(entity.p_waresConfigEntity.showBuyCar);
                swipeViewHolder.cartButton.setVisibility(showCartButton ? View.VISIBLE : View.GONE);
                swipeViewHolder.cartButton.setOnClickListener(new CartClickListener(context,
                        entity.skuId, TrackParamsBuilder.create("Babel_CarouselCart", entity.srv).setActivityAndPage(entity.p_activityId, entity.p_pageId).build()));
                bindSimilarButton(entity, swipeViewHolder.lookSameButton);
                bindColors(swipeViewHolder, entity.p_waresConfigEntity);
            }
        }
    }

    /**
     * 0 hides the button, and 1 or 2 set the look-same or look-similar text and listener. Any
     * other value leaves the text, listener and visibility from the view's last bind.
     */
    private void bindSimilarButton(ProductEntity entity, TextView lookSameButton) {
        if (entity.p_waresConfigEntity.similar == 0) {
            lookSameButton.setVisibility(View.GONE);
        } else if (entity.p_waresConfigEntity.similar == 1) {
            lookSameButton.setText(context.getString(R.string.babel_look_same));
            lookSameButton.setOnClickListener(new LookSameClickListener(this, entity));
            lookSameButton.setVisibility(View.VISIBLE);
        } else if (entity.p_waresConfigEntity.similar == 2) {
            lookSameButton.setText(context.getString(R.string.babel_look_similar));
            lookSameButton.setOnClickListener(new LookSimilarClickListener(this, entity));
            lookSameButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both extra price views are hidden first, so a recycled view drops the previous product's
     * price. getJdPrice 1 shows the pcp price when it is non-empty and differs from the main
     * price, and 5 shows a non-empty plus price; other values leave both hidden.
     */
    private void bindPriceViews(ProductEntity entity, TextView pcpPriceView, TextView plusView) {
        if (entity != null) {
            if (pcpPriceView != null) {
                pcpPriceView.setVisibility(View.GONE);
            }
            if (plusView != null) {
                plusView.setVisibility(View.GONE);
            }
            if (1 == entity.getJdPrice() && pcpPriceView != null &&
                    !TextUtils.isEmpty(entity.getPcpPrice()) && !entity.getPcpPrice().equals(entity.getpPrice())) {
                pcpPriceView.setText(context.getString(com.weltetia.common.R.string.yangjiao) + entity.getPcpPrice());
                pcpPriceView.setVisibility(View.VISIBLE);
            } else if (5 == entity.getJdPrice() && plusView != null && !TextUtils.isEmpty(entity.plusPrice)) {
                plusView.setText(context.getString(com.weltetia.common.R.string.yangjiao) + entity.plusPrice);
                plusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each color comes from a config string, passed to parseColor together with a fixed ARGB
     * default.
     */
    private void bindColors(SwipeViewHolder swipeViewHolder, WaresConfigEntity waresConfigEntity) {
        bindBackground(swipeViewHolder, waresConfigEntity.cardColor);
        swipeViewHolder.majorMsgView.setTextColor(BabelColorUtils.parseColor(waresConfigEntity.pushColor, 0xff000000));
        swipeViewHolder.promoView.setBackgroundColor(BabelColorUtils.parseColor(waresConfigEntity.stockColor, 0xfff02b2b));
        swipeViewHolder.name.setTextColor(BabelColorUtils.parseColor(waresConfigEntity.titleColor, 0xff000000));
        swipeViewHolder.priceView.setTextColor(BabelColorUtils.parseColor(waresConfigEntity.mainPriceColor, 0xfff0250f));
        swipeViewHolder.pcpPriceView.setTextColor(BabelColorUtils.parseColor(waresConfigEntity.assistPriceColor, 0xff999999));
        swipeViewHolder.plusView.setTextColor(BabelColorUtils.parseColor(waresConfigEntity.plusColor, 0xff333333));
        bindCartColor(swipeViewHolder.cartButton, waresConfigEntity.cartBackgroundColor);
    }

    private void bindBackground(SwipeViewHolder swipeViewHolder, String cardColor) {
        // When there are several cards, each gets a rounded, bordered drawable in the card color,
        // which defaults to white. A lone card gets a plain white background instead.
        if (getCount() > 1) {
            BorderRoundRectDrawable drawable = new BorderRoundRectDrawable(1, 0x0f000000, DensityUtils.dip2px(5.0F),
                    BabelColorUtils.parseColor(cardColor, 0xffffffff));
            swipeViewHolder.itemView.setBackgroundDrawable(drawable);
        } else {
            swipeViewHolder.itemView.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * Tints the cart icon, using the same default as the main price color.
     */
    private void bindCartColor(SimpleDraweeView cartButton, String hex) {
        BabelViewUtils.tintView(cartButton, BabelColorUtils.parseColor(hex, 0xfff0250f));
    }

    /**
     * Looks up the card's views once, so binding needs no findViewById calls.
     */
    public static class SwipeViewHolder extends RecyclerView.ViewHolder {
        private ProductImageView productImage;
        private TextView majorMsgView;
        private TextView promoView;
        private SimpleDraweeView cartButton;
        private TextView priceView;
        private TextView pcpPriceView;
        private TextView plusView;
        private TextView name;
        private TextView lookSameButton;

        public SwipeViewHolder(View itemView) {
            super(itemView);
            productImage = (ProductImageView) itemView.findViewById(R.id.babel_product_swipe_img);
            majorMsgView = (TextView) itemView.findViewById(R.id.tv_babel_swipe_major_msg);
            promoView = (TextView) itemView.findViewById(R.id.tv_babel_swipe_promo_msg);
            name = (TextView) itemView.findViewById(R.id.tv_babel_swipe_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_babel_swipe_pPrice);
            FontsUtil.changeTextFont(priceView);
            pcpPriceView = (TextView) itemView.findViewById(R.id.tv_babel_swipe_pcpPrice);
            FontsUtil.changeTextFont(pcpPriceView, 4098);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            pcpPriceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint. ANTI_ALIAS_FLAG);
            plusView = (TextView) itemView.findViewById(R.id.tv_babel_swipe_plus);
            cartButton = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_swipe_cart);
            lookSameButton = (TextView) itemView.findViewById(R.id.look_same_btn);
        }
    }
}
