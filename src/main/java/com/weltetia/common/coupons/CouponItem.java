/*
 * Binds one coupon entity at a time into a recycled row of a coupon list, choosing texts, colours,
 * icon layout and widgets from the entity's sortType, receiveFlag, state and promotion fields. The
 * constructor measures the screen and loads the font, logo bitmap and dimension sizes once, and
 * getView then reuses them for every row. Per-row helpers, an animation holder and a countdown
 * timer, are kept as tags on the row view, so each new binding cancels what the previous binding
 * started. setTimeMillis sets the baseline for countdowns; left at zero, the elapsed time equals
 * the full wall-clock time and no countdown ever shows. destroy cancels the timers of the rows a
 * ListView currently shows.
 */
package com.weltetia.common.coupons;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.util.List;

public class CouponItem implements CouponConstants {
    /**
     * Written into each bound entity's fromType right before parse() runs, so setFormType must be
     * called before rows are bound for it to reach the entities.
     */
    int mType;
    MyActivity mContext;
    /**
     * Baseline wall-clock time in milliseconds from setTimeMillis; getView subtracts it from the
     * current time to get how long ago the entities' leftTime values were measured.
     */
    private long timeMillis;
    /**
     * Ready-made left gradients that replace the whole left layer on platforms below Jelly Bean,
     * where GradientDrawable.setColors cannot be called on the existing layer.
     */
    private final GradientDrawable leftDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, CouponEntity.WHITE_COLORS);
    private final GradientDrawable leftPromoteDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, CouponEntity.PROMOTE_COLORS);

    private Typeface fontFace;

    /**
     * Pixel sizes for the icon area, read once from dimension resources; "fold" values apply to
     * the single-icon layout and "expand" values to the three-image layout of a received coupon.
     */
    private final int mbExpandLeft;
    private final int foldLeftMargin;
    private final int expandMargin;
    private final int tExpandLeft;
    private final int expandPadding;
    private final int foldPadding;
    private final int foldWidth;
    private final int foldHeight;
    private final int expandWidth;
    private final int expandHeight;
    private final int rightStrokeWidth;
    /**
     * Rounded copy of the bundled logo, shown in the top icon whenever an entity has no image URL.
     */
    private final Bitmap logoBmp;
    private final int cdStrokeWidth;

    /**
     * Text margins for the default layout and for the received layout without success images.
     */
    private final int limitTop;
    private final int limitExpandTop;
    private final int limitLeft;
    private final int limitExpandLeft;
    private final int valueLeft;
    private final int valueExpandLeft;

    /**
     * Row paddings converted from dp once; getView picks among them by the row's position.
     */
    private final int topPadding;
    private final int bottomPadding;
    private final int leftPadding;
    private final int rightPadding;

    public CouponItem(MyActivity context) {
        mContext = context;
        Resources res = context.getResources();

        // screen width in dp; the bottom image is only shown on screens at least 360dp wide
        float width;
        // Width in dp is pixels divided by density, e.g. 1080 px at density 3 gives 360 and keeps
        // the bottom image, while 720 px at 2.25 gives 320 and drops it; if measuring throws, the
        // width falls back to 360, so the bottom image is kept.
        try {
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            float density = res.getDisplayMetrics().density;
            width = (float) dm.widthPixels / density;
        } catch (Exception e) {
            width = 360;
        }

        if (width < 360) {
            needBottomIv = false;
        } else {
            needBottomIv = true;
        }

        // Loaded once per item and applied to the value, quota and countdown digit views on every
        // binding.
        fontFace = Typeface.createFromAsset(mContext.getAssets(), "font/impact.ttf");

        mbExpandLeft = res.getDimensionPixelSize(R.dimen.coupon_iv_expand_left_margin);
        foldLeftMargin = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_left_margin);

        expandMargin = res.getDimensionPixelSize(R.dimen.coupon_iv_expand_margin);
        tExpandLeft = res.getDimensionPixelSize(R.dimen.coupon_iv_expand_left_margin);
        expandPadding = res.getDimensionPixelSize(R.dimen.coupon_iv_expand_padding);
        foldPadding = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_padding);

        foldWidth = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_width);
        // Heights copy the widths, so both icon sizes stay square.
        foldHeight = foldWidth;
        expandWidth = res.getDimensionPixelSize(R.dimen.coupon_iv_expand_width);
        expandHeight = expandWidth;
        rightStrokeWidth = res.getDimensionPixelSize(R.dimen.coupon_take_stroke_width);
        logoBmp = ImageUtil.toRoundBitmap(BitmapFactory.decodeResource(res, R.drawable.coupon_item_logo));

        cdStrokeWidth = res.getDimensionPixelSize(R.dimen.coupon_cd_stroke_width);

        limitTop = res.getDimensionPixelSize(R.dimen.coupon_limit_margin_top);
        limitExpandTop = res.getDimensionPixelSize(R.dimen.coupon_limit_expand_margin_top);
        limitLeft = res.getDimensionPixelSize(R.dimen.coupon_limit_margin_left);
        limitExpandLeft = res.getDimensionPixelSize(R.dimen.coupon_limit_expand_margin_left);
        valueLeft = res.getDimensionPixelSize(R.dimen.coupon_value_margin_left);
        valueExpandLeft = res.getDimensionPixelSize(R.dimen.coupon_value_expand_margin_left);

        float radius = res.getDimensionPixelSize(R.dimen.coupon_left_radius);
        // GradientDrawable reads the eight values as x/y pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the two left corners are rounded.
        float[] radii = {radius, radius, 0, 0, 0, 0, radius, radius};
        leftPromoteDrawable.setCornerRadii(radii);
        // Both prebuilt left gradients get the same corners, so swapping one in on older platforms
        // keeps the row's shape.
        leftDrawable.setCornerRadii(radii);

        topPadding = DPIUtil.dip2px(15);
        bottomPadding = DPIUtil.dip2px(10);
        leftPadding = DPIUtil.dip2px(8);
        rightPadding = DPIUtil.dip2px(10);
    }

    /**
     * Only affects entities bound after the call, because the type is copied in getView.
     */
    public void setFormType(int type) {
        mType = type;
    }

    /**
     * Fixed for the lifetime of this item; when false, getView never changes the bottom image
     * view's visibility, margins or image.
     */
    private final boolean needBottomIv;

    /**
     * Package-visible, so other classes in this package, including the listeners that receive this
     * item, can reach these values.
     */
    String page_param = "";
    String categoryName;
    public void setPageParam(String page_param){
       this.page_param = page_param;
    }

    /**
     * Called by the adapter for each row; returns the given view when it is not null, otherwise a
     * newly inflated coupon row, fully rebound to list.get(position).
     */
    public View getView(final BaseAdapter mAdapter, final List<CouponEntity> list, final int position, View convertView, final CouponCallback callback) {
        // A recycled row keeps its children, tags and layout params, which is why everything below
        // resets them before applying the new entity.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coupon_list_item, null);
        }

        final View couponItemAll = ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_all);
        final View layout = ViewHolderUtil.findCachedView(convertView, com.weltetia.common.R.id.coupon_item_layout);
        final SimpleDraweeView bottomView = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_bottom_view);
        final SimpleDraweeView middleView = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_middle_view);
        final SimpleDraweeView topView = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_top_view);
        final TextView quotaTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_quota);
        final TextView limitTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_limit);
        final RelativeLayout takeRl = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_take);
        final TextView valueTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_value);
        final TextView takeTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_taketext);

        final TextView couponItemNeedbean = (TextView)ViewHolderUtil.findCachedView(convertView,R.id.coupon_item_needbean);
        final TextView limitExpendTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_limit_expand);
        final TextView nofifyText = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_top_label);

        final TextView labelAction = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_left_label);

        final View yqgLayout = ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_yqg_layout);

        final TextView countDownLimitTv = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_count_down_limit);
        final ViewGroup countDownLayout = (ViewGroup) ViewHolderUtil.findCachedView(convertView, R.id.coupon_count_down_layout);
        final TextView hhTv = (TextView) ViewHolderUtil.findCachedView(countDownLayout, R.id.coupon_hh);
        final TextView mmTv = (TextView) ViewHolderUtil.findCachedView(countDownLayout, R.id.coupon_mm);
        final TextView ssTv = (TextView) ViewHolderUtil.findCachedView(countDownLayout, R.id.coupon_ss);

        final TextView progressText = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_progress_text);
        final TextView progressYqText = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_progress_yq);
        final CouponProgressView couponProgressView = (CouponProgressView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_progress);

        final TextView beanText = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.coupon_bean_text);
        final TextView beanYqText = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.coupon_bean_yq);
        final CouponBeanView couponBeanView = (CouponBeanView)ViewHolderUtil.findCachedView(convertView,R.id.coupon_bean);

        final View couponSealYl = ViewHolderUtil.findCachedView(convertView, R.id.coupon_seal_yl);

        // Cancelling the holder left by the previous binding stops an animation that would
        // otherwise keep changing the images while this row shows another entity.
        CouponAnimHolder couponHolder = null;
        final Object tag = convertView.getTag(R.id.coupon_expand_tag);
        if (null != tag && tag instanceof CouponAnimHolder) {
            couponHolder = (CouponAnimHolder) tag;
            couponHolder.cancel();
        }

        // The old timer is only picked up here; it is cancelled and its tag cleared further down,
        // before a new one may be created.
        final Object cdTag = convertView.getTag(R.id.coupon_count_tag);
        final CountdownTimer cdTimer;
        if (null != cdTag && cdTag instanceof CountdownTimer) {
            cdTimer = (CountdownTimer) cdTag;
        } else {
            cdTimer = null;
        }

        // Every optional widget is hidden first, so a recycled row never shows seals, progress,
        // bean or countdown views left over from the entity it showed before.
        couponSealYl.setVisibility(View.GONE);

        progressText.setVisibility(View.GONE);
        progressYqText.setVisibility(View.GONE);
        couponProgressView.setVisibility(View.GONE);

        beanText.setVisibility(View.GONE);
        beanYqText.setVisibility(View.GONE);
        couponBeanView.setVisibility(View.GONE);
        couponItemNeedbean.setVisibility(View.GONE);

        countDownLimitTv.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);

        yqgLayout.setVisibility(View.GONE);

        valueTv.setTypeface(fontFace);
        quotaTv.setTypeface(fontFace);

        // fromType must be assigned before parse() runs, so the entity is parsed with this item's
        // type.
        final CouponEntity couponEntity = list.get(position);
        couponEntity.fromType = mType;

        couponEntity.parse();

        // With five rows, position 0 gets 15dp top and 10dp bottom, position 4 gets 0 top and 15dp
        // bottom, and positions 1 to 3 get 0 top and 10dp bottom; a one-row list takes the first
        // branch.
        if (0 == position) {
            couponItemAll.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        } else if (list.size() - 1 == position) {
            couponItemAll.setPadding(leftPadding, 0, rightPadding, topPadding);
        } else {
            couponItemAll.setPadding(leftPadding, 0, rightPadding, bottomPadding);
        }

        // Throwable is caught because image loading must not break the row; the stack trace is
        // only printed when debug logging is on.
        try {
            String imgUrl = couponEntity.androidImgUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                topView.setImageURI(Uri.parse(imgUrl));
            } else {
                topView.setImageBitmap(logoBmp);
            }
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // State 1 draws the coupon's progress as full, so the percent text reads 100%.
        if (couponEntity.state == 1) {
            couponEntity.rate = 100;
        }

        // For sortType 0 a quota of "0" picks the no-threshold text instead of the "满…可用" form;
        // sortType 2 uses fixed texts, sortType 3 the whiteDomin and whiteInfo fields, and other
        // values set no text here.
        try {
            if (couponEntity.sortType == 0 || couponEntity.sortType == 1
                    || couponEntity.sortType == 4) {
                limitTv.setText(couponEntity.limitStr);

                valueTv.setText(String.valueOf(couponEntity.denomination));
                final String quota = couponEntity.quota;
                if (!TextUtils.isEmpty(quota)) {
                    quotaTv.setText(couponEntity.sortType == 0 && quota.equals("0") ? "无金额门槛"
                            : "满" + quota + "可用");
                }
            } else if (couponEntity.sortType == 2) {
                limitTv.setText("除超重超大、极速达、部分特殊商品等");
                valueTv.setText("免运费");
                quotaTv.setText("京东发货商品");
            } else if (couponEntity.sortType == 3) {
                valueTv.setText(couponEntity.whiteDomin);
                valueTv.setVisibility(View.VISIBLE);
                limitTv.setText(couponEntity.limitStr);
                quotaTv.setText(couponEntity.whiteInfo);
            }

        } catch (Exception e) {

        }

        // Re-enabled on each binding, because the reminder branch below disables it once a
        // reminder is set.
        takeTv.setEnabled(true);

        int lightColor = couponEntity.lightColor;
        int darkColor = couponEntity.darkColor;
        // Line count and margins are reset to the default layout, since the received branch
        // switches them to three lines and the expanded margins on the same recycled params.
        limitTv.setLines(2);
        final RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) limitTv.getLayoutParams();
        llp.topMargin = limitTop;
        llp.leftMargin = limitLeft;

        final RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) valueTv.getLayoutParams();
        tlp.leftMargin = valueLeft;

        // mutate() gives this row its own drawable state, so recolouring the layers does not
        // change other rows built from the same background resource.
        final LayerDrawable drawable = (LayerDrawable) layout.getBackground().mutate();
        final GradientDrawable gradientLeft = (GradientDrawable) drawable.findDrawableByLayerId(R.id.coupon_item_left).mutate();
        final GradientDrawable gradientRight = (GradientDrawable) drawable.findDrawableByLayerId(R.id.coupon_item_right).mutate();

        // White is the baseline fill; only the received branch replaces it.
        final GradientDrawable takeDrawable = (GradientDrawable) takeTv.getBackground().mutate();
        takeDrawable.setColor(Color.WHITE);

        // Non-promoted coupons get the white left gradient and their own lightColor on the right
        // layer; promoted ones are coloured in the branch further down.
        if (!couponEntity.isPromote) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gradientLeft.setColors(CouponEntity.WHITE_COLORS);
            } else {
                drawable.setDrawableByLayerId(R.id.coupon_item_left, leftDrawable);
            }
            gradientRight.setColor(couponEntity.lightColor);
        }

        if (couponEntity.sortType == 0) {
            takeTv.setTextColor(darkColor);
            valueTv.setVisibility(View.VISIBLE);
        }
        if (couponEntity.sortType == 1) {
            takeTv.setTextColor(darkColor);
            valueTv.setVisibility(View.VISIBLE);
        }
        if (couponEntity.sortType == 2) {
            takeTv.setTextColor(darkColor);
            valueTv.setVisibility(View.INVISIBLE);
        }
        if (couponEntity.sortType == 3) {
            takeTv.setTextColor(darkColor);

        }
        if (couponEntity.sortType == 4) {
            takeTv.setTextColor(darkColor);
            valueTv.setVisibility(View.VISIBLE);
        }

        // The take button's border and the progress bar always use the entity's darkColor,
        // whatever branch follows.
        takeDrawable.setStroke(rightStrokeWidth, darkColor);
        couponProgressView.setBgColor(darkColor);

        takeRl.setVisibility(View.VISIBLE);
        takeTv.setVisibility(View.VISIBLE);

        limitTv.setVisibility(View.VISIBLE);
        limitExpendTv.setVisibility(View.VISIBLE);
        quotaTv.setVisibility(View.VISIBLE);
        // The bottom view is only touched when the screen is wide enough, so on narrow screens it
        // keeps whatever visibility the layout gave it.
        if (needBottomIv) {
            bottomView.setVisibility(View.GONE);
        }
        middleView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        // The icon background cycles over three drawables by position, e.g. position 7 gives 7 % 3
        // = 1 and uses the second one.
        if (position % 3 == 0) {
            topView.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold1);
        } else if (position % 3 == 1) {
            topView.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold2);
        } else {
            topView.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold3);
        }

        // Default folded icon: square foldWidth box at foldLeftMargin; the received branch may
        // enlarge it through the same params.
        topView.setPadding(foldPadding, foldPadding, foldPadding, foldPadding);
        ip.width = foldWidth;
        ip.height = foldHeight;
        ip.leftMargin = foldLeftMargin;

        nofifyText.setVisibility(View.GONE);
        limitExpendTv.setVisibility(View.GONE);
        valueTv.setVisibility(View.VISIBLE);
        labelAction.setVisibility(View.GONE);
        // Promoted coupons use white text on the promote gradient, with the right layer set to the
        // second promote colour; others use black limit text and lightColor for value and quota.
        if (couponEntity.isPromote) {
            limitTv.setTextColor(Color.WHITE);
            valueTv.setTextColor(Color.WHITE);
            quotaTv.setTextColor(Color.WHITE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gradientLeft.setColors(CouponEntity.PROMOTE_COLORS);
            } else {
                drawable.setDrawableByLayerId(R.id.coupon_item_left, leftPromoteDrawable);
            }

            gradientRight.setColor(CouponEntity.PROMOTE_COLORS[1]);
            takeTv.setTextColor(darkColor);
            couponProgressView.setBgColor(darkColor);
        } else {
            limitTv.setTextColor(Color.BLACK);
            valueTv.setTextColor(lightColor);
            quotaTv.setTextColor(lightColor);
        }

        // Three exclusive cases follow: not yet received and state 0 shows progress and the take
        // text, received shows the seal and the use button, and otherwise state 1 shows the browse
        // layout.
        if(couponEntity.receiveFlag == 0 && couponEntity.state == 0){
            // Bean coupons show the bean gauge in lightColor, all others the plain progress bar,
            // each with the same rate as percent text.
            if(couponEntity.beanGet == 1 && couponEntity.receiveFlag != 1 && couponEntity.state != 1) {
                couponBeanView.setVisibility(View.VISIBLE);
                beanText.setVisibility(View.VISIBLE);
                beanYqText.setVisibility(View.VISIBLE);
                couponBeanView.setPathColor(lightColor);
                couponBeanView.setProgress(couponEntity.rate, true);
                beanText.setText(couponEntity.rate + "%");
                beanText.setTextColor(lightColor);
                beanYqText.setTextColor(lightColor);
            }else {
                couponProgressView.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressYqText.setVisibility(View.VISIBLE);
                couponProgressView.setProgress(couponEntity.rate);
                progressText.setText(couponEntity.rate + "%");
            }

            takeTv.setText(R.string.my_coupon_text_take);
        } else if (couponEntity.receiveFlag == 1) {

            // Without both success images, the row stays text-only: icons hidden, limit text on
            // three lines at the expanded margins and prefixed with a received notice.
            if (TextUtils.isEmpty(couponEntity.successImg1) || TextUtils.isEmpty(couponEntity.successImg2)) {
                quotaTv.setVisibility(View.VISIBLE);
                if (needBottomIv) {
                    bottomView.setVisibility(View.GONE);
                }
                middleView.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);

                limitTv.setLines(3);
                llp.topMargin = limitExpandTop;
                llp.leftMargin = limitExpandLeft;
                String extra;
                if(couponEntity.sortType == 2){
                    extra = "除超重超大、极速达、部分特殊商品等";
                }else{
                    extra = couponEntity.limitStr;
                }

                limitTv.setText("您已领取：" + "\n" + extra);

                tlp.leftMargin = valueExpandLeft;
            } else {

                // With both success images, the top icon grows to the expanded square and the
                // middle and bottom images are placed beside it.
                middleView.setVisibility(View.VISIBLE);
                if (needBottomIv) {
                    bottomView.setVisibility(View.VISIBLE);
                }

                ip.width = expandWidth;
                ip.height = expandHeight;
                ip.leftMargin = tExpandLeft;
                topView.setPadding(expandPadding, expandPadding, expandPadding, expandPadding);
                topView.setBackgroundResource(R.drawable.coupon_item_ic_bg_expand);
                ViewGroup.MarginLayoutParams pp;
                // lastReceiveFlag 0 means this entity has not yet been shown as received, so the
                // images start at the left margin with placeholders and the holder animates them
                // open.
                if (couponEntity.lastReceiveFlag == 0) {
                    // first time shown as received: start from the default image and animate open
                    pp = (RelativeLayout.LayoutParams) middleView.getLayoutParams();
                    pp.leftMargin = mbExpandLeft;
                    if (needBottomIv) {
                        pp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                        pp.leftMargin = mbExpandLeft;
                    }

                    middleView.setImageResource(R.drawable.coupon_item_ic_default);
                    if (needBottomIv) {
                        bottomView.setImageResource(R.drawable.coupon_item_ic_default);
                    }

                    if (couponHolder == null) {
                        couponHolder = new CouponAnimHolder();
                        convertView.setTag(R.id.coupon_expand_tag, couponHolder);
                    }

                    // A null bottom view is passed on narrow screens, so the holder only moves and
                    // loads the middle image there.
                    couponHolder.open(middleView, !needBottomIv ? null : bottomView,
                            mbExpandLeft, expandWidth, expandMargin, couponEntity.successImg1, couponEntity.successImg2);
                } else {
                    // Final positions without animation; with mbExpandLeft 10, expandWidth 40 and
                    // expandMargin 5, the middle image sits at 55 and the bottom image at 10 + 2 ×
                    // 45 = 100.
                    pp = (RelativeLayout.LayoutParams) middleView.getLayoutParams();
                    pp.leftMargin = mbExpandLeft + expandWidth + expandMargin;
                    if (needBottomIv) {
                        pp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                        pp.leftMargin = mbExpandLeft + 2 * (expandWidth + expandMargin);
                    }

                    middleView.setImageURI(Uri.parse(couponEntity.successImg1));
                    if (needBottomIv) {
                        bottomView.setImageURI(Uri.parse(couponEntity.successImg2));
                    }
                }
                // Marking the entity makes later bindings, for example after scrolling, take the
                // static branch instead of replaying the animation.
                couponEntity.lastReceiveFlag = 1;

                // The short limit text is hidden and its content moved into the expanded text
                // view, chosen by sortType as in the default layout.
                limitTv.setVisibility(View.GONE);

                if (couponEntity.sortType == 0 || couponEntity.sortType == 1
                        || couponEntity.sortType == 4) {
                    limitExpendTv.setText(couponEntity.limitStr);
                } else if (couponEntity.sortType == 2) {
                    limitExpendTv.setText("除超重超大、极速达、部分特殊商品等");
                } else if (couponEntity.sortType == 3) {
                    limitExpendTv.setText(couponEntity.limitStr);
                }

                quotaTv.setVisibility(View.INVISIBLE);
                limitExpendTv.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.INVISIBLE);

            }

            // The success label background is mutated before recolouring, so only this row's label
            // takes lightColor.
            if (!TextUtils.isEmpty(couponEntity.successLabel)) {
                nofifyText.setVisibility(View.VISIBLE);
                final GradientDrawable dr = (GradientDrawable) nofifyText.getBackground().mutate();
                dr.setColor(lightColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nofifyText.setBackground(dr);
                } else {
                    nofifyText.setBackgroundDrawable(dr);
                }
                nofifyText.setText(couponEntity.successLabel);
            }

            // Every received coupon shows the seal and the use button, with the button filled in a
            // fixed colour in place of white.
            couponSealYl.setVisibility(View.VISIBLE);
            takeTv.setVisibility(View.VISIBLE);
            takeTv.setText("去使用");
            takeDrawable.setColor(0xffffec4c);
        } else if (couponEntity.state == 1) {
            // Reached only when the coupon was neither received nor open for taking; a non-empty
            // shopId swaps the browse text for the see text.
            yqgLayout.setVisibility(View.VISIBLE);
            takeTv.setVisibility(View.VISIBLE);
            takeTv.setText("去逛逛");

            if (!TextUtils.isEmpty(couponEntity.shopId)) {
                takeRl.setVisibility(View.VISIBLE);
                takeTv.setText(R.string.my_coupon_text_see);
                takeTv.setVisibility(View.VISIBLE);
            }
        }

        // The side label shows only for coupons not yet received with ynLabel "1"; labelColor "1",
        // "2" or "3" picks its background, and any other value leaves it hidden from the reset
        // above.
        if (couponEntity.receiveFlag != 1 && "1".equals(couponEntity.ynLabel)) {
            if ("1".equals(couponEntity.labelColor)) {
                labelAction.setVisibility(View.VISIBLE);
                labelAction.setBackgroundResource(R.drawable.coupon_cuxiao);
                labelAction.setText(couponEntity.labelText);
            } else if ("2".equals(couponEntity.labelColor)) {
                labelAction.setVisibility(View.VISIBLE);
                labelAction.setBackgroundResource(R.drawable.coupon_daojia);
                labelAction.setText(couponEntity.labelText);
            } else if ("3".equals(couponEntity.labelColor)) {
                labelAction.setVisibility(View.VISIBLE);
                labelAction.setBackgroundResource(R.drawable.coupon_baitiao);
                labelAction.setText(couponEntity.labelText);
            }
        }

        // The mutated drawables are set back on their views, using setBackground from Jelly Bean
        // on and setBackgroundDrawable below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(drawable);
            takeTv.setBackground(takeDrawable);
        } else {
            layout.setBackgroundDrawable(drawable);
            takeTv.setBackgroundDrawable(takeDrawable);
        }

        // One listener instance serves both the row and the button, so either tap runs the same
        // take action for this entity.
        OnClickListener l = new CouponTakeClickListener(this, couponEntity, callback);

        layout.setOnClickListener(l);
        takeTv.setOnClickListener(l);

        // now is the time elapsed since the baseline; with leftTime 90 seconds and 30 seconds
        // elapsed, now is 30000, start is -30000 and end is 60000, so the countdown still has a
        // minute to run.
        final long now = System.currentTimeMillis() - timeMillis;
        final long start = 0 - now;
        final long end = couponEntity.leftTime * 1000L - now;

        // The previous binding's timer is stopped and its tag cleared whether or not this entity
        // needs a countdown.
        if (null != cdTimer) {
            cdTimer.cancel();
            convertView.setTag(R.id.coupon_count_tag, null);
        }

        // A countdown applies only to coupons not yet received with couponTag 4 and time left; it
        // replaces the progress and bean widgets shown above.
        if (couponEntity.receiveFlag != 1 && couponEntity.couponTag == 4 && end > 0) {
            takeTv.setText("提醒我");
            couponEntity.isNotice = true;

            progressText.setVisibility(View.GONE);
            progressYqText.setVisibility(View.GONE);
            couponProgressView.setVisibility(View.GONE);

            beanText.setVisibility(View.GONE);
            beanYqText.setVisibility(View.GONE);
            couponBeanView.setVisibility(View.GONE);

            countDownLimitTv.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.VISIBLE);
            // Storing the new timer as a tag lets the next binding of this row and destroy cancel
            // it.
            CountdownTimer timer = new CountdownTimer();
            convertView.setTag(R.id.coupon_count_tag, timer);

            CouponItem.this.getCountdown(hhTv, mmTv, ssTv, darkColor, start, end, new Runnable() {
                public void run() {

                    // When the countdown ends, the entity stops being a notice and the adapter
                    // rebinds, by which time end is no longer positive and the row leaves the
                    // countdown branch.
                    countDownLimitTv.setVisibility(View.GONE);
                    countDownLayout.setVisibility(View.GONE);

                    couponEntity.isNotice = false;
                    mAdapter.notifyDataSetChanged();
                }
            }, timer);

            // This replaces the take listener set earlier on takeTv. While the countdown runs,
            // tapping the button sets the reminder alarm and disables it, and it does not take the
            // coupon.
            takeTv.setOnClickListener(new CouponRemindClickListener(this, couponEntity, now, takeTv));

            // The isSetReminders flag stored on the entity restores the disabled "set" state when
            // a recycled row binds the same coupon again.
            if (couponEntity.isSetReminders) {
                takeTv.setText("已设置");
                takeTv.setEnabled(false);
			} else {
				takeTv.setText("提醒我");
				takeTv.setEnabled(true);
			}
        } else {
            // Outside the countdown branch the notice flag is cleared, so an entity never stays
            // marked as a notice after its time has passed.
            couponEntity.isNotice = false;
        }

        // The bean cost is hidden while a countdown runs, for non-bean coupons, and for received
        // or state-1 coupons; otherwise it shows needBean after the "消耗" prefix.
        if((couponEntity.couponTag == 4 && end > 0) || couponEntity.beanGet != 1
                || couponEntity.receiveFlag == 1 || couponEntity.state == 1){
            couponItemNeedbean.setVisibility(View.GONE);
        }else{
            couponItemNeedbean.setText("消耗" + couponEntity.needBean);
            couponItemNeedbean.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Styles the three digit views, resets them to "00" and, when time remains and the timer is
     * stopped, starts it so each tick writes two-digit hours, minutes and seconds; the runnable
     * runs when the timer finishes.
     */
    private void getCountdown(final TextView tv1, final TextView tv2, final TextView tv3, int lightColor, long start,
            long end, final Runnable runnable, CountdownTimer timer) {
        tv1.setTypeface(fontFace);
        tv2.setTypeface(fontFace);
        tv3.setTypeface(fontFace);

        // One mutated drawable with the given colour as stroke is set on all three digit views, so
        // they share a single background instance.
        final GradientDrawable drawable = (GradientDrawable) tv1.getBackground().mutate();
        drawable.setStroke(cdStrokeWidth, lightColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tv1.setBackground(drawable);
            tv2.setBackground(drawable);
            tv3.setBackground(drawable);
        } else {
            tv1.setBackgroundDrawable(drawable);
            tv2.setBackgroundDrawable(drawable);
            tv3.setBackgroundDrawable(drawable);
        }

        // Digits read "00" until the first tick, and stay so when both bounds are already past.
        String str;
        str = "00";
        tv1.setText(str);
        tv2.setText(str);
        tv3.setText(str);
        tv1.setTextColor(lightColor);
        tv2.setTextColor(lightColor);
        tv3.setTextColor(lightColor);

        try {
            if (start <= 0 && end <= 0) {
                str = "00";
                tv1.setText(str);
                tv2.setText(str);
                tv3.setText(str);
            } else if (timer.isStop()) {
                timer.start(start, end, new CountdownTimer.CountdownListener() {
                    @Override
                    public void changed(MyCountdownTimer countdownTimer, long millisUntilFinished, long[] hms, int what) {
                        // Values below ten get a leading zero, e.g. 5 minutes shows "05", while 12
                        // hours shows "12".
                        long hours = hms[0], minutes = hms[1], seconds = hms[2];
                        tv1.setText(hours < 10 ? "0" + hours : "" + hours);
                        tv2.setText(minutes < 10 ? "0" + minutes : "" + minutes);
                        tv3.setText(seconds < 10 ? "0" + seconds : "" + seconds);
                    }

                    @Override
                    public boolean finish(MyCountdownTimer countdownTimer, long millis, int what) {
                        runnable.run();
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call before binding rows; getView measures each entity's remaining time from this baseline.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Only acts when given a ListView, and only cancels timers of the rows currently attached as
     * its children; the tags themselves are left in place.
     */
    public static void destroy(View convertView) {
        if (null != convertView && convertView instanceof ListView) {
            ListView mListView = (ListView) convertView;
            for (int i = 0; i < mListView.getChildCount(); ++i) {
                View v = mListView.getChildAt(i);
                if (null != v) {
                    final Object cdTag = v.getTag(R.id.coupon_count_tag);
                    if (null != cdTag && cdTag instanceof CountdownTimer) {
                        CountdownTimer timer = (CountdownTimer) cdTag;
                        timer.cancel();
                    }
                }
            }
        }
    }
}
