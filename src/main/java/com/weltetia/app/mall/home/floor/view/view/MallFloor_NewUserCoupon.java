/*
 * Builds a home-page floor that offers a new-user coupon pack: a background image with a fallback
 * title, an optional rule link, a horizontally scrolling row of coupon tickets and a receive
 * button. Each refresh rebuilds every child view from presenter data, creating the widgets in
 * initSubViews, laying them out, then filling the ticket row in addSubViewsInScroll. Taps on the
 * button or the ticket row lead to login, a toast that the coupons were already received, or a
 * receive request sent either to HomeFloorManager or through an XView2 overlay. Results arrive as
 * FloorMessageEvent objects passed to onEventMainThread. That method routes them to query or
 * receive handlers, which set the shared mIsReceived flag, grey out the tickets, show dialogs or
 * overlays, and report failures through ExceptionReporter.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.HomeFloorManager;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorMessageEvent;
import com.weltetia.app.mall.home.floor.common.utils.CountdownTicker;
import com.weltetia.app.mall.home.floor.ctrl.xview.XView2;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity;
import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity.TicketModel;
import com.weltetia.app.mall.home.floor.presenter.floor.NewUserCouponPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.NewUserCouponEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.ElasticHorizontalScrollView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.JDToast;
import com.weltetia.sdk.oklog.OKLog;

import java.util.HashMap;
import java.util.List;

/**
 * Floor view backed by NewUserCouponPresenter. The view is also the click listener for the rule
 * icon, rule text, receive button and ticket row, and onClick tells them apart by view id.
 */
public class MallFloor_NewUserCoupon extends MallBaseFloor<NewUserCouponPresenter> implements View.OnClickListener {

    /** 优惠券的尺寸 */
    private static final int WIDTH_TICKET = 160;

    /** 优惠券金额颜色 */
    private static final int COLOR_TICKET_DESC = 0xFFFF4053;
    /** 可领取时的优惠券金额颜色 */
    private static final int PRICE_COLOR_ENABLE = 0xFFFF4053;
    /** 优惠券中间分割线 */
    private static final int COLOR_TICKET_LINE_ENABLE = 0x33FF3030;
    /** 已领取后的优惠券文字颜色 */
    private static final int COLOR_TICKET_DISABLE = 0xFFE1D5C2;

    /** 可领取时的优惠券金额的大小 */
    private static final int HEIGHT_TICKET_TEXT_PRICE = 76;

    /** 规则图标点击区域 */
    private ImageView ivRule;
    /** 规则文字点击区域 */
    private TextView tvRule;

    /** 领取按钮 */
    private ImageView ivReceive;

    /** 优惠券横向滚动容器 */
    ElasticHorizontalScrollView vHorizontalScrollView;

    /** 手指停止滑动的横坐标位置 */
    int mScrollX;

    /**
     * 背景图加载失败时显示的标题
     */
    private TextView tvTitle;

    /** 已经领取的状态 */
    private boolean mIsReceived;

    /** 背景图上面的可以领取的领取浮层 */
    private ImageView ivReceiveBg;

    /** 领券异常类型 */
    public static final int NEW_USER_COUPON_RECEIVER_EXCEPTION = 1;
    /** 新人礼包浮层显示错误码 */
    public static final int NEW_USER_COUPON_XVIEW_EXCEPTION = 2;
    /** 新人礼包查询状态错误码 */
    public static final int NEW_USER_COUPON_QUERY_EXCEPTION = 3;

    public MallFloor_NewUserCoupon(Context context) {
        super(context);
    }

    @Override
    protected NewUserCouponPresenter createPresenter() {
        // Gives the presenter the entity and engine classes it is built with. This floor reads all
        // of its data from the presenter: image url, show name, rule text, tickets, draw url and
        // jump target.
        return new NewUserCouponPresenter(NewUserCouponEntity.class, NewUserCouponEngine.class);
    }

    /**
     * Replaces every child-view field with a new instance on each refresh, so it must run before
     * onRefreshViewOnMainThread lays anything out. The title text is read from the presenter at
     * creation time.
     */
    private void initSubViews() {
        vHorizontalScrollView = new ElasticHorizontalScrollView(getContext());
        vHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        // Lets the row stretch 100 scaled design units beyond its ends when flung or dragged.
        vHorizontalScrollView.setOverScrollDistance(FloorSizeUtil.scale(100));

        LinearLayout llContent = new LinearLayout(getContext());
        // This id is one of the onClick cases, so tapping anywhere on the ticket row acts the same
        // as tapping the receive button.
        llContent.setId(R.id.mallfloor_user_coupon_ll_content);

        llContent.setOnClickListener(this);

        // A WRAP_CONTENT width lets the row grow wider than the viewport, which is what makes it
        // scrollable. MATCH_PARENT height fills the 128-unit scroll area.
        vHorizontalScrollView.addView(llContent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        vHorizontalScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reports a slide exposure only when the finger is lifted at a different offset
                // than last time. Example: mScrollX is 0 and the user releases at 240, so one
                // event is sent and 240 is stored. A later tap without scrolling sees 240 again
                // and sends nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int scrollX = vHorizontalScrollView.getScrollX();
                    if (mScrollX != scrollX) {
                        mScrollX = scrollX;
                        // Event info has the form floorId_moduleId, built from
                        // MTA_EVENT_PARAM_FORMAT.
                        String info = String.format(MTA_EVENT_PARAM_FORMAT, presenter.getFloorId(), presenter.getModuleId());
                        ExpoManager.sendExposure(v.getContext(), "Home_CouponFloorSlide", info);
                    }
                }
                // Returning false leaves the touch unconsumed, so the scroll view still performs
                // its own scrolling.
                return false;
            }
        });

        ivReceive = new ImageView(getContext());
        ivReceive.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Starts in the enabled image. changeToReceivedState swaps in the disabled drawable, and
        // the next refresh recreates the button in the enabled state.
        ivReceive.setImageResource(R.drawable.floor_new_user_coupon_receive_enable);
        ivReceive.setId(R.id.mallfloor_user_coupon_receive);

        // Decorative layer behind the button. It is added to the layout before ivReceive, so the
        // button draws above it.
        ivReceiveBg = new ImageView(getContext());
        ivReceiveBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivReceiveBg.setImageResource(R.drawable.mallfloor_user_coupon_receive_bg);

        ivRule = new ImageView(getContext());
        ivRule.setImageResource(R.drawable.floor_new_user_coupon_rule);
        // The rule text is placed RIGHT_OF this id, so the id must be set before layout.
        ivRule.setId(R.id.mallfloor_user_coupon_rule_img);

        tvRule = new TextView(getContext());
        tvRule.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(18));
        tvRule.setTextColor(0x66FCF7EE);
        tvRule.setId(R.id.mallfloor_user_coupon_rule_text);

        tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(32));
        tvTitle.setTextColor(0xFFFCF7EE);
        // The title is filled in now but stays hidden until the background image fails to load.
        tvTitle.setText(presenter.getShowName());
        tvTitle.setSingleLine();
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        super.onRefreshViewOnMainThread();

        // Clears the views from the previous refresh so that repeated refreshes never stack
        // duplicate layouts.
        removeAllViews();

        initSubViews();

        // The received state does not survive a refresh. Together with the recreated enabled
        // button, a rebuilt floor always starts as not yet received.
        mIsReceived = false;

        RelativeLayout rContent = new RelativeLayout(getContext());

        /** 背景图 */
        ImageView ivBg = new SimpleDraweeView(getContext());
        // FIT_XY stretches the background to the whole floor, ignoring its aspect ratio.
        ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams backgromdRp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        /** 加载背景图 */
        JDImageUtils.displayImage(
                presenter.getImageUrl(),
                ivBg,
                null,
                false,
                new JDSimpleImageLoadingListener() {
                    // A failed or cancelled load shows the fallback title over a gradient. A
                    // completed load hides the title and removes the gradient.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                        addTitleWhenLoadingFailed();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        addTitleWhenLoadingSuccess();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        addTitleWhenLoadingFailed();
                    }
                },
                null);

        // Added first, so every later child draws on top of the background.
        rContent.addView(ivBg, backgromdRp);

        /** 首页标题 */
        RelativeLayout.LayoutParams titleRp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleRp.topMargin = FloorSizeUtil.scale(20);
        titleRp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Hidden by default. The load-failure callback is the only place that makes it visible.
        tvTitle.setVisibility(View.GONE);
        // The load callbacks change the background of the title's parent. If a callback runs
        // before this line, tvTitle has no parent yet and only its visibility changes.
        rContent.addView(tvTitle, titleRp);

        /** 规则说明 */
        RelativeLayout.LayoutParams ruleImgRp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(20), FloorSizeUtil.scale(20));
        // The rule icon is 20 by 20 units, placed 26 units from the top and 21 from the left.
        ruleImgRp.topMargin = FloorSizeUtil.scale(26);
        ruleImgRp.leftMargin = FloorSizeUtil.scale(21);
        rContent.addView(ivRule, ruleImgRp);

        RelativeLayout.LayoutParams ruleTextRp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ruleTextRp.topMargin = FloorSizeUtil.scale(23);
        ruleTextRp.addRule(RelativeLayout.RIGHT_OF, R.id.mallfloor_user_coupon_rule_img);
        tvRule.setPadding(FloorSizeUtil.scale(4), 0, 0, 0);
        rContent.addView(tvRule, ruleTextRp);

        // Without rule text, both rule views are hidden and get no click listener, so the jump in
        // onClick cannot be reached.
        String ruleName = presenter.getRuleStr();
        if (!TextUtils.isEmpty(ruleName)) {

            if(!TextUtils.isEmpty(ruleName) && ruleName.length() > 6){
                // Long rule text is cut to its first six characters. An eight-character rule shows
                // only characters 0 to 5.
                ruleName = ruleName.substring(0, 6);
            }

            tvRule.setText(ruleName);
            ivRule.setOnClickListener(this);
            tvRule.setOnClickListener(this);
        } else {
            ivRule.setVisibility(GONE);
            tvRule.setVisibility(GONE);
        }

        /** 背景 */
        RelativeLayout.LayoutParams backgromdBtnRp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(WIDTH_BUTTON_IMAGE_BG), FloorSizeUtil.scale(HEIGHT_BUTTON_IMAGE_BG));
        // The 227 by 152 overlay shares the button's anchor: right edge, 70 units from the top.
        // Because it is 43 units wider than the 184-unit button, it shows to the left of the
        // button.
        backgromdBtnRp.topMargin = FloorSizeUtil.scale(70);
        backgromdBtnRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rContent.addView(ivReceiveBg, backgromdBtnRp);

        /** 优惠券滑动的部分 */
        RelativeLayout.LayoutParams scrollRp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FloorSizeUtil.scale(128));
        scrollRp.topMargin = FloorSizeUtil.scale(82);
        // The ticket row ends 101 units short of the floor's right edge.
        scrollRp.rightMargin = FloorSizeUtil.scale(101);
        rContent.addView(vHorizontalScrollView, scrollRp);
        // Must come after the scroll view receives llContent in initSubViews, because
        // addSubViewsInScroll reads child 0. It may also hide the whole floor.
        addSubViewsInScroll();

        /** 优惠券交互点击位置 */
        RelativeLayout.LayoutParams receiveRp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(WIDTH_BUTTON_IMAGE), FloorSizeUtil.scale(HEIGHT_BUTTON_IMAGE));
        receiveRp.topMargin = FloorSizeUtil.scale(70);
        receiveRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        // Added last, so the button sits on top of the overlay and the ticket row and gets touches
        // first where they overlap.
        rContent.addView(ivReceive, receiveRp);
        // The floor's own size comes from the presenter's inner width and layout height, not from
        // the children.
        addView(rContent, new ViewGroup.LayoutParams(presenter.getLayoutInnerWidth(), presenter.getLayoutHeight()));
        ivReceive.setOnClickListener(this);

    }

    /**
     * Runs on load success: hides the fallback title and clears any gradient an earlier failure
     * set on its parent.
     */
    final void addTitleWhenLoadingSuccess() {

        tvTitle.setVisibility(GONE);

        ViewParent parent = tvTitle.getParent();
        // After layout the parent is rContent, so this clears the background of the whole content
        // layer.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) tvTitle.getParent();
            vGroup.setBackgroundDrawable(null);
        }
    }

    /**
     * Runs on load failure or cancel: shows the title and paints its parent with a two-color
     * left-to-right gradient in place of the missing image.
     */
    final void addTitleWhenLoadingFailed() {

        tvTitle.setVisibility(VISIBLE);


        ViewParent parent = tvTitle.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) tvTitle.getParent();
            vGroup.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{0xFFFF8F49, 0xFFFF3527}));
        }

    }

    /** 领取成功后做的处理 */
    public void changeToReceivedState() {

        // Once set, receiveTicket shows the already-received toast instead of requesting again,
        // and XView close and error events are ignored.
        mIsReceived = true;

        if (ivReceive != null) {
            ivReceive.setImageResource(R.drawable.floor_new_user_coupon_receive_disable);
        }
        // If no ticket row exists, only the button image changes.
        if (vHorizontalScrollView == null || vHorizontalScrollView.getChildCount() == 0) {
            return;
        }

        // Child 0 is llContent. Each ticket is a vertical layout whose children are price, divider
        // and description, in that order as addSubViewsInScroll builds them. The indexes below
        // depend on that order.
        ViewGroup ll_container = (ViewGroup) vHorizontalScrollView.getChildAt(0);
        int count = ll_container.getChildCount();
        for (int i = 0; i < count; i++) {
            if (ll_container.getChildAt(i) instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) ll_container.getChildAt(i);
                // Skips any item without all three children, so the index lookups below cannot go
                // out of range.
                if (parent.getChildCount() > 2) {
                    if (parent.getChildAt(0) instanceof TextView) {
                        TextView priceView = (TextView) parent.getChildAt(0);
                        priceView.setTextColor(COLOR_TICKET_DISABLE);
                    }
                    // The divider switches to a translucent tone matching the disabled text color.
                    parent.getChildAt(1).setBackgroundColor(0x33E1D5C2);
                    if (parent.getChildAt(2) instanceof TextView) {
                        TextView descView = (TextView) parent.getChildAt(2);
                        descView.setTextColor(COLOR_TICKET_DISABLE);
                    }
                }
            }
        }
    }

    /**
     * Fills llContent with one ticket view per TicketModel, replacing any earlier tickets. Fewer
     * than four tickets hides the whole floor.
     */
    private void addSubViewsInScroll() {

        /** 获取卡券数据 */
        List<TicketModel> ticketModelList = presenter.getTicketModelList();
        /** 少于４张优惠券的隐藏 */
        if (ticketModelList == null || ticketModelList.size() < 4) {
            // A null list or one of 0 to 3 tickets hides this floor view. For example, 3 tickets
            // gives GONE, and the views already built stay attached but are not shown.
            setVisibility(GONE);
            return;
        }
        if (vHorizontalScrollView == null || vHorizontalScrollView.getChildCount() == 0) {
            return;
        }
        ViewGroup ll_container = (ViewGroup) vHorizontalScrollView.getChildAt(0);
        // Removes tickets from an earlier pass so that items are never doubled.
        if (ll_container.getChildCount() != 0) {
            ll_container.removeAllViews();
        }

        for (int i = 0; i < ticketModelList.size(); i++) {
            TicketModel ticketModel = ticketModelList.get(i);
            /** 优惠券容器 */
            LinearLayout ll_item = new LinearLayout(getContext());
            ll_item.setOrientation(LinearLayout.VERTICAL);
            ll_item.setGravity(Gravity.CENTER_HORIZONTAL);
            /** 优惠券金额 */
            TextView priceView = new TextView(getContext());
            priceView.setGravity(Gravity.CENTER);
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(56));
            priceView.setMaxWidth(FloorSizeUtil.scale(140));
            priceView.setSingleLine();
            FontsUtil.changeTextFont(priceView, 4097);
            priceView.setEllipsize(TextUtils.TruncateAt.END);
            if (TextUtils.isEmpty(ticketModel.ticketAmount)) {
                // Writes the default back into the model, so an empty amount shows as ¥0 from now
                // on.
                ticketModel.ticketAmount = "0";
            }
            String labelPrice = String.format("¥%s", ticketModel.ticketAmount);
            SpannableString string = new SpannableString(labelPrice);
            // For amount "20" the label is "¥20". The span covers index 0 only, so the currency
            // sign draws at 30 units while the digits keep the 56-unit size.
            string.setSpan(new AbsoluteSizeSpan(FloorSizeUtil.scale(30)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceView.setText(string);
            priceView.setTextColor(COLOR_TICKET_DESC);
            // The price row has a fixed height of 76 units. Turning off font padding below keeps
            // the 56-unit digits inside that height.
            LinearLayout.LayoutParams priceViewLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    FloorSizeUtil.scale(HEIGHT_TICKET_TEXT_PRICE));

            priceViewLP.topMargin = FloorSizeUtil.scale(2);
            priceView.setIncludeFontPadding(false);
            ll_item.addView(priceView, priceViewLP);
            /** 优惠券分隔线 */
            View line = new View(getContext());
            line.setBackgroundColor(COLOR_TICKET_LINE_ENABLE);
            // The divider is 128 by 2 units, inside a 160-unit ticket.
            int width = FloorSizeUtil.scale(128);
            int height = FloorSizeUtil.scale(2);
            ll_item.addView(line, new LinearLayout.LayoutParams(width, height));
            /** 优惠券描述 */
            TextView descView = new TextView(getContext());
            descView.setTextColor(COLOR_TICKET_DESC);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(20));
            descView.setText(ticketModel.ticketName);
            // The description is limited to 140 units on one line and ends with an ellipsis when
            // the name is too long.
            descView.setMaxWidth(FloorSizeUtil.scale(140));
            descView.setSingleLine();
            descView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams descViewLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            descViewLP.topMargin = FloorSizeUtil.scale(10);

            ll_item.addView(descView, descViewLP);
            // Every ticket is 160 units wide and as tall as the row.
            LinearLayout.LayoutParams itemViewLP = new LinearLayout.LayoutParams(
                    FloorSizeUtil.scale(WIDTH_TICKET),
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // The first ticket gets a 21-unit left inset and the "first" background. The last
            // ticket gets the "last" background, and all tickets between get "middle", each with a
            // 2-unit gap. With 5 tickets, index 0 is first, indexes 1 to 3 are middle and index 4
            // is last. The list holds at least four tickets, so first and last are always separate
            // items.
            if (i == 0) {
                itemViewLP.leftMargin = FloorSizeUtil.scale(21);
                ll_item.setBackgroundResource(R.drawable.floor_new_user_coupon_ticket_first);
            } else {
                if (i < ticketModelList.size() - 1) {
                    itemViewLP.leftMargin = FloorSizeUtil.scale(2);
                    ll_item.setBackgroundResource(R.drawable.floor_new_user_coupon_ticket_middle);
                } else {
                    itemViewLP.leftMargin = FloorSizeUtil.scale(2);
                    ll_item.setBackgroundResource(R.drawable.floor_new_user_coupon_ticket_last);
                }
            }

            ll_container.addView(ll_item, itemViewLP);
        }
    }

    @Override
    public void onClick(View v) {
        // The rule icon and rule text open the presenter's jump target. The receive button and
        // ticket row log a click, then receive if the user is logged in, or start login otherwise.
        switch (v.getId()) {
            case R.id.mallfloor_user_coupon_rule_img:
            case R.id.mallfloor_user_coupon_rule_text:
                JumpEntity jump = presenter.getJumpEntity();
                // A null jump entity makes the rule tap do nothing, and no click is logged.
                if (jump != null) {
                    JumpUtil.execJump(v.getContext(), jump, 1);
                    JDMtaUtils.onClickWithPageId(v.getContext(), "Home_CouponFloorInfo", getClass().getName(), getFloorId(), "Home_Main");
                }
                break;
            case R.id.mallfloor_user_coupon_receive:
            case R.id.mallfloor_user_coupon_ll_content:

                String eventParam = String.format(MTA_EVENT_PARAM_FORMAT, presenter.getFloorId(), presenter.getModuleId());

                JDMtaUtils.onClickWithPageId(v.getContext(), "Home_CouponFloor", getClass().getName(), eventParam, "Home_Main");

                // A logged-out user is only sent to login. Nothing retries receiving after login
                // here.
                if (LoginUserBase.hasLogin()) {
                    receiveTicket();
                } else {
                    DeepLinkLoginHelper.startLoginActivity(v.getContext(), null);
                }
                break;
            default:
                break;
        }
    }

    /** 埋点参数格式：floorId_moduleId */
    private static final String MTA_EVENT_PARAM_FORMAT = "%s_%s";


    public void onEventMainThread(FloorMessageEvent event) {
        // A missing statusCode defaults to 1. On the receive path, 1 falls in the error-dialog
        // group. On the query path, it hits the default branch and is reported as a query failure.
        // The path chosen depends on whether a draw url is set, the same test receiveTicket uses
        // to pick the overlay route. Events without a bundle are ignored.
        if ("homePageNewUserCoupon".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if (null != bundle) {
                int statusCode = bundle.getInt("statusCode", NEW_USER_COUPON_RECEIVER_EXCEPTION);
                if (!TextUtils.isEmpty(presenter.getDrawUrl())) {
                    handleQueryResult(statusCode, event.getMessage());
                } else {
                    handleReceiveResult(statusCode, event.getMessage());
                }
            }

        } else if ("homePageNewUserCouponXiewOnClose".equals(event.getType())) {
            onXViewClose();
        } else if ("homePageNewUserCouponXiewOnError".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if (null != bundle) {
                // A missing errorCode defaults to 0 in the report.
                int errorCode = bundle.getInt("errorCode", 0);
                onXViewError(event.getMessage(), errorCode);
            }
        }
    }


    private void onXViewClose() {
        // Asks HomeFloorManager to close the overlay only while the coupons are still unreceived.
        if (!mIsReceived) {
            /** 请求对应的浮层关闭 */
            HomeFloorManager.getInstance().closeXView();
        }
    }

    private void onXViewError(String xViewMessage, int errorCode) {
        // Overlay errors are reported only before a successful receive, as type
        // NEW_USER_COUPON_XVIEW_EXCEPTION.
        if (!mIsReceived) {
            exceptionReport(false, xViewMessage, NEW_USER_COUPON_XVIEW_EXCEPTION, errorCode);
        }
    }

    private void handleQueryResult(int statusCode, String xViewMessage) {
        // Codes -8 and 0 both mark the coupons received, but only 0 shows the follow-up overlay,
        // and only when a message is present. Any other code is reported with isReceive false and
        // type NEW_USER_COUPON_QUERY_EXCEPTION. No dialog is shown for these.
        switch (statusCode) {
            case -8:
                changeToReceivedState();
                break;
            case 0:
                changeToReceivedState();
                /** 显示浮层 */
                if (!TextUtils.isEmpty(xViewMessage)) {
                    /** 显示领取后的浮层信息 */
                    showXView(xViewMessage);
                }
                break;
            default:
                /** 上报错误信息 */
                exceptionReport(false, "firstTimePurchaseOpenCheck", NEW_USER_COUPON_QUERY_EXCEPTION, statusCode);
                break;
        }
    }

    private void handleReceiveResult(int statusCode, String xViewMessage) {
        // The first group reports and shows the one-button error dialog. The second group reports
        // and shows a dialog offering the coupon center. Code 0 marks the coupons received and may
        // show the overlay. Unlisted codes, such as -12, do nothing. Here -8 leads to the
        // coupon-center dialog, while the query path treats -8 as received.
        switch (statusCode) {
            /** 以下错误码表示领取失败。 */
            case -99999:
            case -88888:

            case 1:
            case -1:
            case -2:
            case -3:

            case -5:
            case -6:
            case -9:
                /** 这几个错误状态统一弹出错误提示框 */
                exceptionReport(true, "welcomeCoupon", NEW_USER_COUPON_RECEIVER_EXCEPTION, statusCode);
                showErrorDialog();
                break;

            case -4:
            case -7:
            case -8:
            case -10:
            case -11:
                /** 这几个状态统一处理 */
                exceptionReport(true, "welcomeCoupon",NEW_USER_COUPON_RECEIVER_EXCEPTION, statusCode);
                /** 跳去领取优惠券页面的提示框 */
                showChooseDialog();
                break;

            /** 领取成功 */
            case 0:
                changeToReceivedState();
                /** 显示浮层 */
                if (!TextUtils.isEmpty(xViewMessage)) {
                    /** 显示领取后的浮层信息 */
                    showXView(xViewMessage);
                }
                break;
            default:
                break;
        }
    }

    /** 服务端返回数据,领取失败 */
    private void showChooseDialog() {
        /** 2个按钮 */
        JDDialog mJDDialogWithStyle6 = JDDialogFactory.getInstance().createJdDialogWithStyle6(
                getContext(),
                (String) getResources().getText(R.string.floor_new_user_coupon_error_dialog_title),
                getResources().getText(R.string.floor_new_user_coupon_choose_dialog_message),
                (String) getResources().getText(R.string.cancel),
                (String) getResources().getText(R.string.floor_new_user_coupon_error_dialog_position_button)
        );
        // Only the right button gets a listener here. It opens the "couponCenter" destination,
        // then cancels the dialog.
        mJDDialogWithStyle6.setOnRightButtonClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtil.execJumpByDes("couponCenter", getContext(), null);
                mJDDialogWithStyle6.cancel();
            }
        });
        mJDDialogWithStyle6.show();
    }

    /** 网络错误或者异常的提示框 */
    private void showErrorDialog() {
        /** 1个按钮 */
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(
                getContext(),
                (String) getResources().getText(R.string.floor_new_user_coupon_error_dialog_title),
                getResources().getText(R.string.floor_new_user_coupon_error_dialog_message),
                (String) getResources().getText(R.string.floor_new_user_coupon_error_dialog_know_button));
        // A single-button notice. No click listener is attached here.
        jdDialog.show();
    }

    /**
     * 显示浮层
     *
     * @param xViewMessage 浮层数据
     */
    private void showXView(String xViewMessage) {
        /** 对11（新人领券的浮层类型标识）的浮层进行移除 */
        CountdownTicker.getInstance().cancel(11);
        /** 获取新人领券的浮层 */
        XView2 mXView = CountdownTicker.getInstance().getXView(11);
        // The overlay is shown only if one is registered under the same id and it is not already
        // visible. A second call while it is showing is dropped.
        if (null != mXView && !mXView.isShowing()) {
            /** 领券成功或者显示下一步的浮层数据 */
            mXView.show(xViewMessage);
        }
    }

    /** 领取优惠券 */
    private void receiveTicket() {
        // A repeat tap after success shows a toast instead of sending another request.
        if (!mIsReceived) {

            String drawUrl = presenter.getDrawUrl();
            // An empty draw url hands receiving to HomeFloorManager. Otherwise the draw url itself
            // is passed to showXView as the overlay message.
            if (TextUtils.isEmpty(drawUrl)) {
                // 注意:给首页通知领取优惠券
                HomeFloorManager.getInstance().receiveCoupon();
            } else {
                showXView(drawUrl);
            }
        } else {
            /** 已经领取过 */
            JDToast.makeText(getContext(), R.string.floor_new_user_coupon_error_received, Toast.LENGTH_SHORT).show();
        }
    }


    /***
     * 上报错误数据信息
     *
     * @param isReceive 是否是领券信息，不是领券信息则是查询的接口。
     * @param url       领取或者查询时申请的相关方法名
     * @param type      配合异常信息表读取异常的类型，整形，1:新券领取异常，2:浮层显示异常。3:查询新券领取状态异常
     * @param code      返回的错误码。
     */
    private void exceptionReport(boolean isReceive, String url, int type, int code) {
        // The whole report runs inside a catch of Throwable, so a failure here never reaches the
        // caller. It is logged only when OKLog.E is on.
        try {

            // A capacity of 7 matches the seven keys put below.
            HashMap<String, String> exceptionMap = new HashMap<>(7);

            String exceptionName = null;
            /** 上报错误码 916 */
            exceptionMap.put("errCode", "916");
            /** 上报类型 */
            exceptionMap.put("errType", "2");
            /** 请求方法名 */
            exceptionMap.put("url", url);

            // isReceive only chooses the "function" value.
            if (isReceive) {
                exceptionMap.put("function", "getCouponFailure");
            } else {
                exceptionMap.put("function", "validationProcessFailed");
            }

            /** 错误信息 */
            String message = null;
            switch (type) {
                case 1:
                    // Type 1 with code -5 gives errMsg "ErrorReceiver_-5" and exception
                    // "ReceiverException". Types 2 and 3 follow the same pattern with their own
                    // prefixes.
                    message = String.format("ErrorReceiver_%d", code);
                    exceptionName = "ReceiverException";
                    break;
                case 2:
                    message = String.format("ErrorXView_%d", code);
                    exceptionName = "XViewException";
                    break;
                case 3:
                    message = String.format("ErrorQuery_%d", code);
                    exceptionName = "QueryException";
                    break;
                // An unknown type leaves both errMsg and exception null in the map.
                default:
                    message = null;
                    break;
            }

            exceptionMap.put("errMsg", message);
            exceptionMap.put("exception", exceptionName);
            /** 出现异常时间 */
            exceptionMap.put("occurTime", ExceptionReporter.getCurrentMicrosecond());

            // Sent with the application context from JdSdk, so the report does not depend on this
            // view's context.
            ExceptionReporter.sendExceptionData(JdSdk.getInstance().getApplication(), exceptionMap);
        } catch (Throwable e) {
            if(OKLog.E) {
                OKLog.e("NewUserCoupon",e);
            }
        }
    }

    /** 领取按钮图片的尺寸 */
    private static final int WIDTH_BUTTON_IMAGE = 184;
    /**
     * The receive button's design size. It is scaled by FloorSizeUtil when laid out in
     * onRefreshViewOnMainThread.
     */
    private static final int HEIGHT_BUTTON_IMAGE = 152;


    /** 领券的背景 */
    private static final int WIDTH_BUTTON_IMAGE_BG = 227;
    /**
     * The overlay behind the button has the same height as the button but is wider.
     */
    private static final int HEIGHT_BUTTON_IMAGE_BG = 152;

    /** 间距与滚动尺寸 */
    private static final int HEIGHT_SCROLL_VIEW = 128;

    private static final int TOP_MARGIN_SCROLL_VIEW = 82;

    private static final int RIGHT_MARGIN_SCROLL_VIEW = 101;


}
