/*
 * Horizontal RecyclerView adapter for a combined-coupon floor: each coupon is shown either as a
 * plain fallback image, when it carries a degradePic, or as a combined coupon view. update copies
 * the coupon list and stores the floor entity, whose picture size sets every item's layout size
 * and whose innerBorder flag sets the gap between items. getDecorationData hands out one shared
 * DecorationData object, rewriting its left spacing per position, so the first item's spacing
 * differs from the rest.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.model.entity.floor.CouponCombineFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorListHost;
import com.weltetia.common.babel.view.view.coupon.BabelCouponCombineImage;
import com.weltetia.common.babel.view.view.coupon.BabelCouponImage;
import com.weltetia.common.babel.view.view.floor.BabelImageView;

import java.util.ArrayList;
import java.util.List;

public class BabelCouponCombineHorizontalAdapter extends HeaderFooterRecyclerAdapter implements FloorListHost {
    private Context mContext;
    private CouponCombineFloorEntity floorEntity;
    private List<CouponEntity> mDatas;
    /**
     * Gap between items in pixels; 1dp by default, set to 0 or 1dp by update.
     */
    private int itemPadding = DensityUtils.dip2px(1);
    private DecorationData decorationData;

    public BabelCouponCombineHorizontalAdapter(Context context) {
        this(context, null);
    }

    public BabelCouponCombineHorizontalAdapter(Context context, List<CouponEntity> mDatas) {
        mContext = context;
        this.mDatas = new ArrayList<>();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
        // One instance is reused for every position; update and getDecorationData mutate it in
        // place.
        decorationData = new DecorationData(false,"",itemPadding,0,itemPadding,0);
    }

    /**
     * The floor entity supplies the item size and the ids used when binding, so holders created
     * before this is called get a 0x0 size.
     */
    public void update(List<CouponEntity> data, CouponCombineFloorEntity entity) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        floorEntity = entity;
        if (floorEntity != null) {
            // An innerBorder of 0 removes the gap and any other value gives 1dp. Only the right
            // spacing is changed here; left is set per position in getDecorationData.
            itemPadding = floorEntity.p_couponGuideEntity.innerBorder == 0?0:DensityUtils.dip2px(1);
            decorationData.right = itemPadding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        int widthPx = 0;
        int heightPx = 0;
        if (floorEntity != null) {
            widthPx = (int) (floorEntity.p_couponGuideEntity.picWidth);
            heightPx = (int) (floorEntity.p_couponGuideEntity.picHeight);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(widthPx,heightPx);
        CouponViewHolder holder = null;
        // Type 2 marks a coupon with a degradePic, shown as a plain clickable image instead of the
        // coupon view.
        if (viewType == 2) {
            BabelImageView imageView = new BabelImageView(viewGroup.getContext());
            imageView.setLayoutParams(layoutParams);
            holder = new CouponViewHolder(imageView);
        } else {
            BabelCouponCombineImage combineImage = new BabelCouponCombineImage(mContext, "Babel_CombineCoupon", "Babel_CombineCouponUse");
            // The coupon view's content is anchored bottom-centre, 7.5% of the item height above
            // the bottom edge.
            combineImage.setMarginInfo(getMarginInfo(heightPx));
            combineImage.setLayoutParams(layoutParams);
            holder = new CouponViewHolder(combineImage);
        }
        return holder;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDatas != null) {
            CouponViewHolder viewHolder = (CouponViewHolder)holder;
            final CouponEntity entity = mDatas.get(position);
            viewHolder.bind(entity, floorEntity);
        }
    }

    @Override
    public int getContentItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        CouponEntity couponEntity = mDatas.get(position);
        // The type decides which view onCreateContentItemViewHolder builds, and CouponViewHolder
        // then picks its binding by checking that view's class.
        if (!TextUtils.isEmpty(couponEntity.degradePic)) {
            return 2;
        } else {
            return 1;
        }
    }

    public void reportExpo() {

    }

    private MarginInfo getMarginInfo(int height) {
        MarginInfo marginInfo = new MarginInfo();
        marginInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // For a 200px tall item this gives (int) 15.0 = 15px.
        marginInfo.bottomMargin = (int) (height*7.5/100);
        return marginInfo;
    }
    /**
     * Holds whichever of the two view kinds the item view is; the other field stays null, and bind
     * drives only the non-null one.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        BabelImageView imageView;
        BabelCouponImage couponImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof BabelImageView) {
                imageView = (BabelImageView)itemView;
            }
            if (itemView instanceof BabelCouponImage) {
                couponImage = (BabelCouponImage)itemView;
            }
        }

        public void bind(CouponEntity entity, CouponCombineFloorEntity floorEntity) {
            if (imageView != null) {
                imageView.setJumpImage(entity.degradePic,entity.jump,"Babel_CombineCouponFallBack",floorEntity.getMtaActivityId(),floorEntity.getBabelId(),floorEntity.getPageId());
            }
            if (couponImage != null) {
                couponImage.bind(entity, floorEntity, 25);
            }
        }
    }

    @Override
    public DecorationData getDecorationData(int position) {
        // The first item gets a scaled 20-unit left inset from DensityUtils.toScaledPx, every
        // later item gets itemPadding. The returned object is the shared one, so a caller must
        // read it before asking for another position.
        decorationData.left = (position == 0? DensityUtils.toScaledPx(20):itemPadding);
        return decorationData;
    }
}
