/*
 * Coupon floor that builds one horizontal row from the floor entity: a vertical status label, an
 * arrow image and a horizontal RecyclerView of coupons backed by MiaoShaCouponsAdapter. The row's
 * background comes from the entity's backgroundColor. The label text depends on whether
 * startRemainTime is still positive. The adapter receives activityId, so setActivityId must be
 * called before initFloorContent for the id to reach it.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCouponsAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCouponDrecration;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 优惠券楼层
 */

public class LiangfanCouponFloor extends LiangfanBaseFloor {

    private BaseActivity mBaseActivity;
    /**
     * The value is passed to the adapter when the adapter is built; setting it later does not
     * change the value the adapter already holds.
     */
    private String activityId;

    public LiangfanCouponFloor(BaseActivity activity) {
        super(activity);
        mBaseActivity = activity;
    }

    @Override
    public void initFloorContent(LiangfanFloorEntity floorEntity) {

        LinearLayout container = new LinearLayout(mBaseActivity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row height is 55dp of content, plus 5dp, plus the base margin above and below. For
        // example, at density 2 with a 10 px margin: 110 + 10 + 20 = 140 px.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55) + DPIUtil.dip2px(5) + LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN * 2);
        container.setBackgroundColor(LiangfanConstants.parseColor(floorEntity.backgroundColor, Color.BLACK));
        // Only left padding is set, so the coupon list runs to the right edge.
        container.setPadding(LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN, 0, 0, 0);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, containerLayoutParams);

        TextView tvLabel = new TextView(mBaseActivity);
        LinearLayout.LayoutParams tvLabelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tvLabel.setGravity(Gravity.CENTER);
        tvLabel.setIncludeFontPadding(false);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvLabel.setTextColor(Color.WHITE);
        // A width of one em makes the label wrap about one character per line, so it reads
        // vertically.
        tvLabel.setEms(1);

        // A positive countdown shows the coming-soon text; zero or a negative value shows the
        // started text.
        if (floorEntity.startRemainTime > 0) {
            tvLabel.setText(R.string.miaosha_coupon_commingsoon);
        } else {
            tvLabel.setText(R.string.miaosha_coupon_begain);
        }

        tvLabel.setLayoutParams(tvLabelParams);
        container.addView(tvLabel);

        SimpleDraweeView ivRight = new SimpleDraweeView(mBaseActivity);
        ivRight.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55)));
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        // This padding is in raw pixels, not dp.
        ivRight.setPadding(8, 0, 8, 0);
        container.addView(ivRight);

        LinearLayout.LayoutParams recycleViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55));

        RecyclerView recycleView = new RecyclerView(getContext());
        recycleView.addItemDecoration(new MiaoShaCouponDrecration());
        LinearLayoutManager linearLM = new LinearLayoutManager(getContext());
        linearLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLM);
        container.addView(recycleView, recycleViewParams);

        if (mBaseActivity != null && mBaseActivity instanceof BaseActivity) {
            // With no coupons the list gets no adapter and shows nothing, while the label and
            // arrow still appear.
            if (floorEntity.coupons != null && floorEntity.coupons.size() > 0) {
                MiaoShaCouponsAdapter adapter = new MiaoShaCouponsAdapter(mBaseActivity, floorEntity.coupons, activityId);
                adapter.setPageInfo("DiscountSpecial_Coupon", "DiscountSpecial_CouponSuccess", "DiscountGroup_Special",
                        "MiaoShaLiangfanInnerActivity");
                recycleView.setAdapter(adapter);
            }
        }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void initMtaInfo(String instance_id, String activity_id) {

    }
}
