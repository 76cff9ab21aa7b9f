/*
 * Shows a combined coupon floor as a horizontally scrolling list. initView must run first: it
 * installs a horizontal linear layout manager, a margin decoration and the adapter. After that,
 * update or bindFloor hands a CouponCombineFloorEntity to that adapter. bindFloor also sets the
 * bottom padding and the background, which is either a picture scaled to the screen width or a
 * parsed color. The context, the adapter and the last bound entity are kept in fields and reused
 * on every later bind.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelMarginDecoration;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.floor.CouponCombineFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelCouponCombineHorizontalAdapter;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并优惠券商品项目楼层横滑
 */
public class BabelCouponCombineHorizontalView extends HorizontalMoreRecyclerView implements FloorView {

    private Context context;
    /**
     * Holds the last entity passed to bindFloor; only bindFloor reads it.
     */
    private CouponCombineFloorEntity floorEntity;
    private BabelCouponCombineHorizontalAdapter adapter;

    @Override
    public void update(@NonNull BabelExtendEntity floorEntity) {
        // The cast throws ClassCastException if the floor passes any other BabelExtendEntity
        // subtype.
        bindFloor((CouponCombineFloorEntity) floorEntity);
    }


    public BabelCouponCombineHorizontalView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String pageId) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);

        addItemDecoration(new BabelMarginDecoration(1));

        // The adapter is created once here, and bindFloor uses it without a null check, so calling
        // bindFloor before initView throws NullPointerException.
        adapter = new BabelCouponCombineHorizontalAdapter(context);
        setAdapter(adapter);
    }

    public void bindFloor(@NonNull CouponCombineFloorEntity floorEntity) {

        this.floorEntity = floorEntity;
        // Adds 1 dp of bottom padding only when innerBorder is non-zero.
        setPadding(0, 0, 0, this.floorEntity.p_couponGuideEntity.innerBorder == 0 ? 0 : DensityUtils.dip2px(1.0F));
        applyBackground(this.floorEntity);

        List<CouponEntity> coupons = this.floorEntity.couponList;
        // A null or empty coupon list still updates the adapter with a fresh empty list, so
        // coupons from a previous bind are cleared. Both branches drop the footer and disable
        // touch.
        if (coupons != null && !coupons.isEmpty()) {
            adapter.update(coupons, this.floorEntity);
            adapter.setFooterView(null);
            setTouchEnabled(false);
        }
        else {
            adapter.update(new ArrayList<>(), this.floorEntity);
            adapter.setFooterView(null);
            setTouchEnabled(false);
        }

        adapter.notifyDataSetChanged();
    }

    private void applyBackground(CouponCombineFloorEntity floorEntity) {

        if (floorEntity.p_couponGuideEntity.isBgIsPic()) {
            // The height keeps the floor's aspect ratio at full screen width: a 1080 px screen
            // with width 750 and height 300 gives 1080 * 300 / 750 = 432. A zero width gives
            // height 0 instead of dividing by zero.
            int height = floorEntity.width != 0 ? DensityUtils.getScreenWidth() * floorEntity.height / floorEntity.width : 0;
            // These layout params replace the RelativeLayout params set in initView.
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
            JDImageUtils.loadImage(floorEntity.p_couponGuideEntity.bgPic, new CombineBackgroundLoadListener(this));
        }
        else {
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            setBackgroundDrawable(null);
            // A color equal to the page background is drawn as transparent so the page shows
            // through. Otherwise the color string is parsed with transparent as the default.
            if (floorEntity.isBgColorSameWithPageBg(floorEntity.backgroundColor)) {
                this.setBackgroundColor(Color.TRANSPARENT);
            } else {
                this.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
            }
        }
    }
}
