/*
 * Shows discount bundles as an auto-playing, swipeable carousel, with a discount tag in the header
 * and an add-to-cart button laid over the pager. initView builds the whole view tree in code.
 * update binds a ProductSuitItemEntity: it installs a SuitPagerAdapter and SuitPageChangeListener,
 * colors the cart button by stock, picks the starting page and restarts the timer. The timer is
 * message 0 posted to mHandler 3000 ms ahead; touches, detaching and each update cancel or
 * reschedule it. setPrice fills the discount tag for one bundle, and addProduct fills a row with
 * one bundle's product images.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.model.entity.ProductSuitItemEntity;
import com.weltetia.common.babel.model.entity.WaresSuitDetailEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelCarouselIndicator;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ProductSuitItemView extends LinearLayout implements FloorView<ProductSuitItemEntity> {

    static final int MAX_COUNT = 10000;
    ViewPager viewPager;
    BabelCarouselIndicator mIndicator;
    CardView addCart;
    private FrameLayout pagerContainer;
    private PagerAdapter pagerAdapter;
    /**
     * Recomputed on each update; true only when both realStock and areaStk are "Y".
     */
    boolean canBuy = false;
    private TextView offText;
    private FrameLayout tagView;
    private LinearLayout.LayoutParams containerParams;
    private FrameLayout.LayoutParams indicatorParams;
    private FrameLayout.LayoutParams cartParam;
    /**
     * While true, startPlay schedules nothing.
     */
    boolean isStopAnimation = false;
    /**
     * Bound to the main looper in the constructor, so its messages run on the UI thread.
     */
    Handler mHandler;

    public ProductSuitItemView(Context context) {
        super(context);
        mHandler = new PlayHandler(this, Looper.getMainLooper());
        setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    public void initView(String style) {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pagerContainer = new FrameLayout(getContext());
        // 200dp is the container height with the indicator shown; configIndicator switches it to
        // 185dp when there is one bundle.
        containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(200));
        containerParams.topMargin = DPIUtil.dip2px(1);
        addView(pagerContainer, containerParams);
        viewPager = new ViewPager(getContext());
        FrameLayout.LayoutParams pagerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pagerContainer.addView(viewPager, pagerParam);

        mIndicator = new BabelCarouselIndicator(getContext());
        indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The indicator sits 138dp down and the cart button 155dp down, both laid over the pager
        // in the same FrameLayout.
        indicatorParams.topMargin = DPIUtil.dip2px(138);
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        pagerContainer.addView(mIndicator, indicatorParams);


        addCart = new CardView(getContext());
        cartParam = new FrameLayout.LayoutParams(DPIUtil.dip2px(155), DPIUtil.dip2px(32));
        addCart.setCardElevation(0f);
        addCart.setCardBackgroundColor(Color.parseColor("#F02B2B"));
        addCart.setRadius(DPIUtil.dip2px(16));
        cartParam.topMargin = DPIUtil.dip2px(155);
        cartParam.gravity = Gravity.CENTER_HORIZONTAL;
        pagerContainer.addView(addCart, cartParam);
        TextView text = new TextView(getContext());
        text.setText("加入购物车");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addCart.addView(text);

        FrameLayout topFrame = new FrameLayout(getContext());
        FrameLayout.LayoutParams topFrmeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topFrmeParams.topMargin = DPIUtil.dip2px(10);
        topFrmeParams.leftMargin = DPIUtil.dip2px(10);
        topFrmeParams.rightMargin = DPIUtil.dip2px(10);
        pagerContainer.addView(topFrame, topFrmeParams);
        TextView title = new TextView(getContext());
        title.setText("优惠套装");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topFrame.addView(title, titleParams);

        tagView = new FrameLayout(getContext());
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setStroke(DPIUtil.dip2px(0.5f), Color.parseColor("#F02B2B"));
        gd.setCornerRadius(DPIUtil.dip2px(7.5f));
        tagView.setBackground(gd);
        FrameLayout.LayoutParams tagViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(15));
        // The 70dp left margin puts the discount tag to the right of the title within the same
        // frame.
        tagViewParams.leftMargin = DPIUtil.dip2px(70);
        tagViewParams.gravity = Gravity.CENTER_VERTICAL;

        offText = new TextView(getContext());
        offText.setTextColor(Color.parseColor("#F02B2B"));
        FrameLayout.LayoutParams offTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        offTextParams.gravity = Gravity.CENTER;
        offTextParams.leftMargin = DPIUtil.dip2px(5);
        offTextParams.rightMargin = DPIUtil.dip2px(5);
        offText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.addView(offText, offTextParams);
        topFrame.addView(tagView, tagViewParams);


    }

    @Override
    public void update(@NonNull ProductSuitItemEntity entity) {
        // With no bundles, the view keeps whatever it last showed, adapter and timer included.
        if (entity.waresSuitDetails == null || entity.waresSuitDetails.size() == 0) {
            return;
        }
        try {
            // A missing or unparsable cardColor throws and is ignored, leaving the previous
            // background.
            setBackgroundColor(Color.parseColor(entity.p_waresConfigEntity.cardColor));
        } catch (Exception e) {

        }
        int initPos = 0;
        int size = entity.waresSuitDetails.size();
        mIndicator.setPointCount(size);
        pagerAdapter = new SuitPagerAdapter(this, entity, size);
        viewPager.setAdapter(pagerAdapter);

        try {
            if ("Y".equals(entity.realStock) && "Y".equals(entity.areaStk)) {
                canBuy = true;
            } else {
                canBuy = false;
            }
        } catch (Exception e) {
        }
        if (!canBuy) {
            addCart.setCardBackgroundColor(Color.parseColor("#999999"));
        } else {
            addCart.setCardBackgroundColor(Color.parseColor("#F02B2B"));
        }
        viewPager.setOnPageChangeListener(new SuitPageChangeListener(this, size, entity));
        try {
            // Largest multiple of size not above 5000; size is at least 1 after the early return.
            // For example, size 3 gives 5000 - 5000 % 3 = 5000 - 2 = 4998. Because the start index
            // is a multiple of size, it lines up with the setPrice(0) call below.
            initPos = 5000 - 5000 % size;
            viewPager.setCurrentItem(initPos);
        } catch (Exception e) {

        }
        setPrice(0, entity);
        // Restarts the 3000 ms timer for the new data; configIndicator then sets the container
        // height and cart offset for the bundle count.
        startPlay();
        configIndicator(size);
    }

    private void configIndicator(final int size) {
        // With one bundle, the indicator is hidden, the cart button moves up to 140dp and the
        // container shrinks to 185dp. Both values drop by 15dp, so the button keeps the same
        // distance from the bottom.
        if (size <= 1) {
            mIndicator.setVisibility(GONE);
            cartParam.topMargin = DPIUtil.dip2px(140);
            containerParams.height = DPIUtil.dip2px(185);

        } else {
            mIndicator.setVisibility(VISIBLE);
            cartParam.topMargin = DPIUtil.dip2px(155);
            containerParams.height = DPIUtil.dip2px(200);
        }
        // cartParam is the object addCart was added with, so its new topMargin takes effect in the
        // layout pass these setLayoutParams calls request.
        pagerContainer.setLayoutParams(containerParams);
        mIndicator.setLayoutParams(indicatorParams);
    }

    /**
     * off stays "" when the page or its discount cannot be read. Only a null discount or one of
     * exactly "0" hides the tag.
     */
    final void setPrice(int pos, ProductSuitItemEntity entity) {
        String off = "";
        try {
            off = entity.waresSuitDetails.get(pos).suitDiscount;
        } catch (Exception e) {

        }
        // Any other value, the empty string included, shows the tag.
        if (off == null || "0".equals(off)) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
        }
        offText.setText("立减 ¥" + off);

    }

    /**
     * Adds up to three 80dp product images for the bundle at position, each followed by plus signs
     * as needed. It adds nothing if the list, that bundle or its SKU list is null, and position
     * must be inside waresSuitDetails.
     */
    final void addProduct(LinearLayout container, ProductSuitItemEntity entity, int position) {
        if (entity.waresSuitDetails == null || entity.waresSuitDetails.size() == 0) {
            return;
        }
        if (entity.waresSuitDetails.get(position) == null) {
            return;
        }
        if (entity.waresSuitDetails.get(position).waresSkuDetails == null) {
            return;
        }
        List<WaresSuitDetailEntity> waresSuitDetails = entity.waresSuitDetails;

        int size = 0;
        boolean more = false;
        // With more than three SKUs, only the first three are shown plus a trailing count. For
        // example, 5 SKUs give 3 images, a plus after each of them, and a label counting 5 - 3 =
        // 2.
        if (waresSuitDetails.get(position).waresSkuDetails.size() > 3) {
            more = true;
        }
        if (more) {
            size = 3;
        } else {
            size = waresSuitDetails.get(position).waresSkuDetails.size();
        }
        for (int i = 0; i < size; i++) {
            SimpleDraweeView propductView = new SuitImageView(this, getContext());
            // Image, skuId and jump url are each read in their own try, so a missing field leaves
            // only that value empty and the rest of the item is still added.
            try {
                JDImageUtils.displayImage(entity.waresSuitDetails.get(position).waresSkuDetails.get(i).image, propductView);
            } catch (Exception e) {

            }
            String skuId = "";
            try {
                skuId = entity.waresSuitDetails.get(position).waresSkuDetails.get(i).skuId;
            } catch (Exception e) {

            }
            String jumpUrl = "";
            try {
                jumpUrl = entity.waresSuitDetails.get(position).waresSkuDetails.get(i).jump.getSrv();
            } catch (Exception e) {

            }
            // Each image gets its own click listener for its skuId, tracked as
            // Babel_DiscountSuitPro with the jump url and the entity's activity and page ids.
            BabelServiceRequest param = BabelServiceRequest.TrackParamsBuilder.create("Babel_DiscountSuitPro", jumpUrl).setActivityAndPage(entity.p_activityId, entity.p_pageId
            ).build();
            propductView.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(getContext(), skuId).setTrackParams(param).build());
            container.addView(propductView, new LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(80)));
            // A plus follows every image but the last, and the last one too when a count label
            // follows. For example, 2 SKUs give image, plus, image.
            if (i < size - 1 || more) {
                TextView plus = new TextView(getContext());
                LayoutParams plusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                plusParams.gravity = Gravity.CENTER_VERTICAL;
                plusParams.leftMargin = DPIUtil.dip2px(5);
                plusParams.rightMargin = DPIUtil.dip2px(5);
                plus.setText("┼");
                plus.setTextColor(Color.parseColor("#848689"));
                plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                container.addView(plus, plusParams);
            }
        }

        if (more) {
            TextView plus = new TextView(getContext());
            plus.setText("等" + (waresSuitDetails.get(position).waresSkuDetails.size() - 3) + "件");
            plus.setTextColor(Color.parseColor("#848689"));
            plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            LayoutParams plusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            plusParams.gravity = Gravity.CENTER_VERTICAL;
            container.addView(plus, plusParams);
        }

    }

    @Override
    public boolean isLegal(@NonNull ProductSuitItemEntity entity) {
        return false;
    }

    boolean isViewAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the timer, because onDetachedFromWindow removed the pending
        // message.
        isViewAttach = true;
        startPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping message 0 here leaves the handler with no pending timer while the view is off
        // the window.
        mHandler.removeMessages(0);
        isViewAttach = false;
    }

    private void stopPlay() {
        mHandler.removeMessages(0);
    }

    private void startPlay() {
        if (!isStopAnimation) {
            // Removing first keeps at most one message 0 pending, so repeated calls push the next
            // one back to 3000 ms from now instead of stacking.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Timer pauses on touch down and resumes on up or cancel, so no timer message fires during
        // a touch. The event is passed on to super in every case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopPlay();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                startPlay();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
