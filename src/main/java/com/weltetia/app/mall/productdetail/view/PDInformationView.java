/*
 * Renders the product-detail header: the title with a drawn label badge, an ad line with an
 * optional link span, the price with its notice button, a seckill/discount strip with a boxed
 * countdown, and a reservation count. bindData2View fills all of these from the shared mProduct
 * entity, and showPrice can be re-run later by a Boolean refresh-price event. The countdown digits
 * live in one CountDownDrawable, which both the SeckillTimer ticks and showYuYueTime write into.
 * Clicks on the title go to the info page, and clicks on the notice start bargain, chat or
 * price-notice flows.
 */
package com.weltetia.app.mall.productdetail.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailInfoActivity;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.utils.CountDownDrawable;
import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkuSkinEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.res.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

/**
 * 商品详情item，展示商品名称、广告语和价格，点击跳主信息页
 */
public class PDInformationView extends PDBaseLinearView implements View.OnClickListener {
    /**
     * Prefix for the action strings below, and the name getActionName reports.
     * ACTION_EVENT_REFRESH_MIAOSHA_DETAIL is the only one that does not start with it.
     */
    public static final String ACTION = "pd_PDInfomationView";
    /**
     * 刷新预约time
     */
    public static final String ACTION_EVENT_REFRESH_YUYUE_TIME = ACTION + "_refreshYuyueTime";
    /**
     * 刷新商品价格
     */
    public static final String ACTION_EVENT_REFRESH_PRICE = ACTION + "_refreshPrice";
    /**
     * 刷新秒杀的详情
     */
    public static final String ACTION_EVENT_REFRESH_MIAOSHA_DETAIL = "pd_pdinfomationview_refresh_miaosha_detail";
    /**
     * Made INVISIBLE rather than GONE by getDetailName, so that it still gets measured and
     * viewToDrawable can draw it into a bitmap.
     */
    LinearLayout mDetailLabelLayout;//商品标签
    private TextView mTitleIcon;//商品标签
    private TextView mTitleIconRight;//右侧标签
    TextView mDetailDesc;//商品名称
    private TextView mDetailAd;//商品的ad语
    private TextView mDetailPrice;//商品的京东价格
    private TextView mDetailNotice;//价格提醒
    private TextView mDetailSpecialIcon;//秒杀
    private TextView mDetailSave;//节省金额或预告文案
    private TextView mDetailLastTime;//折扣信息
    private TextView mDetailYuyueCount;//预约数量

    private RelativeLayout mDetailDescLayout;//商品名称+ad
    private RelativeLayout mDetailPriceLayout;//商品价格
    private LinearLayout mDetailMiaoShaLayout;//秒杀
    private ViewStub mYushouStub;

    private PDYuShouView mDetailYuShou;//商品预售
    ImageView mCountDownView;

    private Typeface mTypeFace;

    /**
     * These sizes scale with screen width against a 720-pixel base. For example, a 1080-wide
     * screen gives a box width of 57, a box height of 42 and a text size of 33 pixels.
     */
    private int timeWidth = (DPIUtil.getWidth() * 38 )/ 720;
    private int timeHeight = (DPIUtil.getWidth() * 28) / 720;

    private int textSize = (DPIUtil.getWidth() * 22) / 720;
    CountDownDrawable dateDrawable;
    /**
     * Wall-clock time when initView finished. refreshTimeDataView subtracts the time elapsed since
     * then from the server's remaining seconds.
     */
    private long timeMillis;

    public PDInformationView(Context context) {
        super(context);
    }

    public PDInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creates the countdown timer that refreshTimeDataView restarts and onDestoryView cancels.
        miaoShaUtil = new SeckillTimer();
    }

    @Override
    protected void initView() {
        mDetailDesc = (TextView) findViewById(R.id.detail_desc_description);
        // Shows a placeholder title until bindData2View replaces it with the product name.
        mDetailDesc.setText(mContext.getString(R.string.product_detail_title_query));
        mDetailDesc.setOnClickListener(this);
        mDetailDesc.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mProduct && null != mProduct.mBasicInfo) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, mProduct.mBasicInfo.name));
                }
                // Returning false leaves the long-click unconsumed, so the copy happens without
                // blocking other long-press handling on the view.
                return false;
            }
        });
        mDetailLabelLayout = (LinearLayout) findViewById(R.id.detail_label_layout);
        mTitleIcon = (TextView) findViewById(R.id.detail_title_icon);
        mTitleIconRight = (TextView) findViewById(R.id.detail_title_icon_right);
        mDetailAd = (TextView) findViewById(R.id.detail_desc_ad);
        mDetailPrice = (TextView) findViewById(R.id.detail_price);
        mDetailNotice = (TextView) findViewById(R.id.detail_price_notice);
        mDetailNotice.setOnClickListener(this);
        mDetailSpecialIcon = (TextView) findViewById(R.id.detail_desc_special_icon);
        mDetailSave = (TextView) findViewById(R.id.detail_desc_special_save);
        mDetailLastTime = (TextView) findViewById(R.id.detail_last_time);
        mDetailYuyueCount = (TextView) findViewById(R.id.detail_yuyue_count);

        mDetailDescLayout = (RelativeLayout) findViewById(R.id.detail_desc_layout);
        mDetailDescLayout.setOnClickListener(this);
        mDetailPriceLayout = (RelativeLayout) findViewById(R.id.detail_desc_price_layout);
        mDetailMiaoShaLayout = (LinearLayout) findViewById(R.id.detail_desc_special_layout);

        mYushouStub = (ViewStub) findViewById(R.id.detail_yushou_layout);

        mCountDownView = (ImageView) findViewById(R.id.detail_count_down);
        mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "font/number.ttf");
        // The drawable starts at 00:00:00 and is shared by the seckill timer and the reservation
        // countdown. showTimer updates its three slots in place and does not replace it.
        dateDrawable = new CountDownDrawable(false);
        dateDrawable.setTypeface(mTypeFace);
        dateDrawable.setBoxColor(Color.parseColor("#4e4e4e"));
        dateDrawable.setBorderColor(Color.parseColor("#bbbbbb"));
        dateDrawable.setItemWidth(timeWidth);
        dateDrawable.setItemHeight(timeHeight);
        dateDrawable.setTextColor(Color.parseColor("#4e4e4e"));
        dateDrawable.setTextSize((float) textSize);
        dateDrawable.setHour("00");
        dateDrawable.setMinute("00");
        dateDrawable.setSecond("00");
        mCountDownView.setImageDrawable(dateDrawable);
        // Sized to three digit boxes wide plus ten times 2dp, and one box high plus two times 2dp.
        LinearLayout.LayoutParams countDownLayoutParams = new LinearLayout.LayoutParams(timeWidth * 3 + DPIUtil.dip2px(2) * 10, timeHeight + DPIUtil.dip2px(2) * 2);
        mCountDownView.setLayoutParams(countDownLayoutParams);
        timeMillis = System.currentTimeMillis();
    }

    @Override
    public void initParamData(ProductDetailEntity mProductEntity) {
        super.initParamData(mProductEntity);
    }

    @Override
    protected String getActionName() {
        return ACTION;
    }

    @Override
    public void onDestoryView() {
        // Cancels the ticking timer so no more onTick/onFinish callbacks touch the views. The
        // delayed label runnable checks mDetailDesc for null, so once these fields are cleared it
        // no longer sets the title.
        super.onDestoryView();
        if (null != miaoShaUtil) {
            miaoShaUtil.cancel();
        }
        if (null != mDetailYuShou) {
            mDetailYuShou.destoryView();
        }

        mDetailDesc = null;
        mDetailAd = null;
        mDetailPrice = null;
        mDetailNotice = null;

        mDetailSpecialIcon = null;
        mDetailSave = null;
        mDetailLastTime = null;
        mDetailYuyueCount = null;
        mDetailDescLayout = null;

        mDetailPriceLayout = null;
        mDetailMiaoShaLayout = null;
        mDetailYuShou = null;
    }

    public void bindData2View(boolean isFormShowLocalForPd) {
        // Requires mProduct and its mBasicInfo to be set, because the name and ad steps
        // dereference basicInfo directly. The order is title, ad line, price block (which also
        // drives the seckill/discount strip), then reservation count.
        getDetailName(mProduct.mBasicInfo);
        getDetailAd(mProduct.mBasicInfo);
        showPrice(isFormShowLocalForPd);
        showYuYueNumber();
    }

    /**
     * 获取商品名称
     *
     * @param basicInfo
     */
    private void getDetailName(final ProductDetailEntity.BasicInfo basicInfo) {
        // Picks at most one left badge, with its style, background, text and padding, plus an
        // optional right badge, from the op, flash-purchase, pop and posted-by flags. It then
        // renders the badge row next to the name.
        int verticalpaddingdip = DPIUtil.dip2px(0.5f);
        int horizontalpaddingdip = DPIUtil.dip2px(2);
        int[] paddings = new int[]{0, 0, 0, 0};

        int style = 0;
        int bk = 0;
        int text = 0;
        mTitleIconRight.setVisibility(View.GONE);
        boolean isLabelMark = false;
        // The op flag takes precedence over flash purchase. The right badge is shown only for
        // isOpType 1 or 3, or for a non-pop flash purchase. If none of the branches set
        // isLabelMark (a pop item not posted by the platform), the name is shown plain.
        if (basicInfo.isOp) {
            if (basicInfo.isOpType == 1 || basicInfo.isOpType == 3) {
                mTitleIconRight.setVisibility(View.VISIBLE);
                mTitleIconRight.setPadding(horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip);
                mTitleIconRight.setTextAppearance(mContext, R.style.label_33_style);
                mTitleIconRight.setBackgroundResource(R.drawable.label_33);

            } else {
                mTitleIconRight.setVisibility(View.GONE);
            }
            style = R.style.label_32_style;
            bk = R.drawable.label_32;
            text = R.string.pd_label_op;
            isLabelMark = true;
            paddings = new int[]{horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip};
        } else {
            if (mProduct.mFlashPurchase > 0) {
                if (!basicInfo.isPop) {
                    style = R.style.label_28_style;
                    bk = R.drawable.label_26;
                    text = R.string.pd_label_purcharse;
                    isLabelMark = true;
                    paddings = new int[]{horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip};
                    mTitleIconRight.setVisibility(View.VISIBLE);
                    mTitleIconRight.setPadding(horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip);
                    mTitleIconRight.setTextAppearance(mContext, R.style.label_29_style);
                    mTitleIconRight.setBackgroundResource(R.drawable.label_29);
                } else {
                    mTitleIconRight.setVisibility(View.GONE);
                    style = R.style.label_16_style;
                    bk = R.drawable.label_16;
                    text = R.string.pd_label_purcharse;
                    isLabelMark = true;
                    paddings = new int[]{horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip};
                }
            } else {
                if (!basicInfo.isPop) {
                    style = R.style.label_16_style;
                    text = R.string.pd_label_ziying;
                    bk = R.drawable.label_16;
                    isLabelMark = true;
                    paddings = new int[]{horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip};
                } else {
                    if (basicInfo.isPostByJd) {
                        style = R.style.label_16_style;
                        text = R.string.pd_label_jd_sent;
                        bk = R.drawable.label_16;
                        isLabelMark = true;
                        paddings = new int[]{horizontalpaddingdip, verticalpaddingdip, horizontalpaddingdip, verticalpaddingdip};
                    }
                }
            }
        }

        if (isLabelMark) {
            // The plain name is set at once, so the title is never empty while the badge bitmap is
            // still pending.
            mDetailDesc.setText(basicInfo.name);
            mDetailLabelLayout.setVisibility(View.INVISIBLE);
            // Clears the old background before applying padding and text appearance, then sets the
            // new background, so a badge from an earlier bind does not carry over.
            mTitleIcon.setBackgroundResource(0);
            mTitleIcon.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            mTitleIcon.setTextAppearance(mContext, style);
            mTitleIcon.setBackgroundResource(bk);
            mTitleIcon.setText(text);
            mTitleIcon.invalidate();
            // Waits 100 ms so the invisible label row can be laid out and measured. If it still
            // measures zero, viewToDrawable returns null and the plain name stays.
            mDetailLabelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = viewToDrawable();
                    if (null != bitmap && null != mDetailDesc) {
                        Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        drawable.setBounds(0, 0, w, h);
                        ImageSpan imgSpan = new VerticalImageSpan(drawable);
                        // An empty or null name becomes "", so the span is attached to the two
                        // trailing spaces only.
                        String productName = TextUtils.isEmpty(basicInfo.name) ? "" : basicInfo.name;
                        mDetailDesc.setText(getImageSpan(imgSpan, productName));
                    }
                }
            }, 100);

        } else {
            mDetailDesc.setText(basicInfo.name);
        }
        mDetailDesc.invalidate();
    }

    final Bitmap viewToDrawable() {
        // Returns null whenever either measured dimension is zero. Otherwise it returns an
        // ARGB_8888 snapshot at 4 bytes per pixel; a 120×40 row, for example, takes 19,200 bytes.
        Bitmap bitmap = null;
        int w = mDetailLabelLayout.getMeasuredWidth();
        int h = mDetailLabelLayout.getMeasuredHeight();
        if (w > 0 && h > 0) {
            /**
             * 这个方式是当该view被隐藏的时候测量不到他的宽度，所以把它放在产品中然后设置不可显示，获取全部的属性
             */
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mDetailLabelLayout.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Image span that vertically centres its drawable on the text line instead of sitting it on
     * the baseline.
     */
    static class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable drawable) {
            super(drawable);
        }

        public VerticalImageSpan(Context context, Bitmap b) {
            super(context, b);
        }


        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // The line metrics are set to span about half the font height around the
                // drawable's middle. Example: font height 40 and drawable height 30 give top = 15
                // - 10 = 5 and bottom = 15 + 10 = 25, so ascent = top = -25 and descent = bottom =
                // 5.
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;

                int bottom = drHeight / 2 + fontHeight / 4;
                fontMetricsInt.ascent = -bottom;
                fontMetricsInt.top = -bottom;
                fontMetricsInt.bottom = top;
                fontMetricsInt.descent = top;

            }
            // The bounds start at 0, so the right edge is the drawable width, which becomes the
            // advance width of the span.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();

            canvas.save();
            // Centres the drawable in the line box. Example: top 0, bottom 50 and a drawable 30
            // high give rd = 20, so it is drawn from y = 10.
            int rd = bottom - top - d.getBounds().bottom;
            int transY = top + rd / 2;

            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }


    final SpannableString getImageSpan(ImageSpan imgSpan, String str) {
        // Appends two spaces and places the image on the last one, so the badge follows the name
        // after one space. For "ABC", the string is "ABC  " (length 5) and the span covers index 4
        // to 5.
        SpannableString spanString = new SpannableString(str + "  ");
        spanString.setSpan(imgSpan, spanString.length() - 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置sapn
        return spanString;
    }


    /**
     * 展示商品广告语
     *
     * @param basicInfo
     */
    private void getDetailAd(final ProductDetailEntity.BasicInfo basicInfo) {
        String desc = basicInfo.adword;
        // An empty adword hides the ad line entirely. The link fields matter only when both are
        // non-empty and linkcontent occurs in adword.
        if (TextUtils.isEmpty(desc)) {
            mDetailAd.setVisibility(View.GONE);
        } else {
            mDetailAd.setVisibility(View.VISIBLE);
            String linkcontent = basicInfo.adLinkContent;
            final String linkurl = basicInfo.adLink;
            if (TextUtils.isEmpty(linkcontent) || TextUtils.isEmpty(linkurl)) {
                mDetailAd.setText(desc);
            } else {
                // Only the first occurrence is linked. For example, "Buy now here" with
                // linkcontent "here" gives a span from 8 to 12.
                int strstart = desc.indexOf(linkcontent);
                if (strstart != -1) {
                    int strend = strstart + linkcontent.length();
                    SpannableString spanableInfo = new SpannableString(desc);
                    ClickUrlSpan linkAddressSpan = new ClickUrlSpan(linkurl, "Productdetail_AdWord");
                    spanableInfo.setSpan(linkAddressSpan, strstart, strend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置sapn
                    // LinkMovementMethod lets the TextView deliver taps to clickable spans in its
                    // text.
                    mDetailAd.setMovementMethod(LinkMovementMethod.getInstance());
                    mDetailAd.setText(spanableInfo);
                } else {
                    mDetailAd.setText(desc);
                }
            }
        }
    }


    public void showPrice(boolean isFormShowLocalForPd) {
        // For presale products the whole price block, seckill strip and discount are skipped. Only
        // the presale view below is handled.
        if (mProduct.mYuShouInfo.isYuShou) {
            mDetailPriceLayout.setVisibility(View.GONE);
        } else {
            mDetailPriceLayout.setVisibility(View.VISIBLE);
            mDetailPriceLayout.setBackgroundDrawable(null);
            String value = mProduct.getJdPrice();
            // Compares against the same placeholder literal that formatPrice returns for a missing
            // or non-positive price. When it matches, the notice button is hidden and the
            // placeholder is shown as the price.
            if ("暂无报价".equals(value)) {
                mDetailNotice.setVisibility(View.GONE);
                mDetailPrice.setText("暂无报价");
            } else {
                mDetailNotice.setVisibility(View.VISIBLE);
                // Bargain with chat or assistant support shows the cut-style notice and logs
                // exposure, and bargain without either hides the notice. Neither bargain nor cut
                // gives the plain price-notice button. The remaining case, cut without bargain,
                // also shows the cut style.
                if (mProduct.isBargain) {
                    //砍价相关
                    if (hasDongOrJimi()) {
                        getCutView();
                        ProductDetailTracker.onClick("Productdetail_bargaining_Expo", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                    } else {
                        mDetailNotice.setVisibility(View.GONE);
                    }

                } else if (!mProduct.mBasicInfo.isCut && !mProduct.isBargain) {
                    mDetailNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mDetailNotice.setTextColor(mContext.getResources().getColor(R.color.pd_black_68));
                    mDetailNotice.setText(R.string.pd_price_notice);
                    mDetailNotice.setBackgroundResource(R.drawable.lib_pd_shop_btn);
                } else {
                    getCutView();
                    ProductDetailTracker.onClick("Productdetail_bargaining_Expo", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                }

                // The seckill step then runs before the discount step, so showDiscount's
                // visibility changes to the shared strip are the ones that remain.
                CharSequence displayin = ProductDetailTracker.formatPrice(value, true);
                mDetailPrice.setText(displayin);
            }
            //秒杀
            showMiaosha();
            //折扣
            showDiscount();
        }
        // The unbraced if governs the whole nested presale check. The stub is inflated only when
        // this flag is true and mDetailYuShou is still null, since a ViewStub can inflate only
        // once.
        if (isFormShowLocalForPd)
            //预售相关
            if (null != mProduct.mYuShouInfo && mProduct.mYuShouInfo.isYuShou && mDetailYuShou == null) {

                mYushouStub.inflate();
                mDetailYuShou = (PDYuShouView) findViewById(R.id.product_detail_yushou_info);
                if (null != mDetailYuShou) {
                    mDetailYuShou.initParamData(mProduct);
                    mDetailYuShou.bindData2View();
                }
                if (Log.D) {
                    Log.d("ProductDetailActivity", "mDetailYuShou == null " + (mDetailYuShou == null));
                }
            }
    }

    /**
     * 砍价相关的展示
     */
    private void getCutView() {
        // Switches the notice to the bargain look: left icon, red text, bargain label and button
        // background. The original look is restored only by the plain-notice branch of showPrice.
        mDetailNotice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_pd_kan, 0, 0, 0);
        mDetailNotice.setTextColor(mContext.getResources().getColor(R.color.pd_red));
        mDetailNotice.setText(R.string.pd_to_kanakan);
        mDetailNotice.setBackgroundResource(R.drawable.button_g);
    }


    /**
     * 展示价格
     */
    void showPrice(String priceStr) {
        // Sets only the price text and leaves the notice, strip and presale views as they are. It
        // is used by the String form of the refresh-price event.
        CharSequence displayin = ProductDetailTracker.formatPrice(priceStr, true);
        mDetailPrice.setText(displayin);
    }

    private void showDiscount() {
        // Applies only when the item is neither seckill nor special. A trailer text wins over the
        // discount line. Otherwise, a displayable non-empty discount shows struck-through market
        // price plus discount, and anything else hides the strip.
        if (!mProduct.mBasicInfo.miaosha && !mProduct.mBasicInfo.isSpecial) {
            if (!TextUtils.isEmpty(mProduct.mBasicInfo.msTrailer)) {
                mDetailSave.setText(mProduct.mBasicInfo.msTrailer);
            } else {
                if (mProduct.mDiscount != null) {
                    if (mProduct.mDiscount.display && !TextUtils.isEmpty(mProduct.mDiscount.getDiscount())) {
                        // Example: market value "99.00" gives " ¥99.00 " (length 8). The
                        // struck-through gray span covers 0 to 8 and the discount starts after
                        // three spaces at index 11.
                        String marketPrice = " ¥" + mProduct.mMarketPrice.getValue() + " ";
                        String discountStr = mProduct.mDiscount.getDiscount() + mProduct.mDiscount.desc;
                        mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
                        mDetailMiaoShaLayout.setBackgroundDrawable(null);
                        mDetailSpecialIcon.setVisibility(View.GONE);
                        mDetailSave.setVisibility(View.GONE);
                        mCountDownView.setVisibility(View.GONE);
                        mDetailLastTime.setVisibility(View.VISIBLE);
                        SpannableString displayin = new SpannableString(marketPrice + "   " + discountStr);
                        StrikethroughSpan spFi = new StrikethroughSpan();
                        displayin.setSpan(spFi, 0, marketPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan spColorBefore = new ForegroundColorSpan(Color.parseColor("#848689"));
                        displayin.setSpan(spColorBefore, 0, marketPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int discountStart = marketPrice.length() + 3;
                        // The second argument makes 13 a size in dp rather than pixels.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);
                        displayin.setSpan(sizeSpan, discountStart, displayin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan spColorAfter = new ForegroundColorSpan(Color.parseColor("#e9321f"));
                        displayin.setSpan(spColorAfter, discountStart, displayin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDetailLastTime.setText(displayin);
                    } else {
                        mDetailMiaoShaLayout.setVisibility(View.GONE);
                    }
                } else {
                    mDetailMiaoShaLayout.setVisibility(View.GONE);
                }

            }
        } else {
            // For seckill or special items, the save text comes from mSaveMoney. The strip
            // visibility is left to showMiaosha.
            mDetailSave.setText(mProduct.mBasicInfo.mSaveMoney);
        }

    }


    private void showMiaosha() {
        // Reservation or cut items never show the strip here. Otherwise the strip appears for
        // seckill, special, or a non-empty trailer, and the countdown is restarted for that state.
        if ((mProduct.mYuYueInfo != null && mProduct.mYuYueInfo.isYuYue) || mProduct.mBasicInfo.isCut) {
            mDetailMiaoShaLayout.setVisibility(View.GONE);
        } else {
            if (mProduct.mBasicInfo.miaosha || mProduct.mBasicInfo.isSpecial || !TextUtils.isEmpty(mProduct.mBasicInfo.msTrailer)) {
                mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
                mDetailSpecialIcon.setVisibility(View.VISIBLE);
                mDetailSave.setVisibility(View.VISIBLE);
                mDetailLastTime.setVisibility(View.VISIBLE);
                refreshTimeDataView(mProduct.mBasicInfo.miaosha, mProduct.mBasicInfo.isSpecial);
            } else {
                mDetailMiaoShaLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showYuYueNumber() {
        // Starts hidden and is shown only when the formatted string actually contains the number,
        // so a zero count or a format without the digits leaves it hidden.
        mDetailYuyueCount.setVisibility(View.GONE);
        //显示预约相关信息
        if (mProduct.mYuYueInfo != null && mProduct.mYuYueInfo.yuyueNum != 0) {
            String num = String.valueOf(mProduct.mYuYueInfo.yuyueNum);
            String strnum = mContext.getString(R.string.pd_yuyue_num, num);
            if (strnum != null) {
                // Colours only the digits. For example, a count of 1200 colours the four
                // characters of "1200" wherever they appear first in the formatted text.
                int strstart = strnum.indexOf(num);
                if (strstart != -1) {
                    SpannableStringBuilder sberStroe = new SpannableStringBuilder(strnum);
                    sberStroe.setSpan(new ForegroundColorSpan(0xFFF24B48), strstart,
                            strstart + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mDetailYuyueCount.setText(sberStroe);
                    mDetailYuyueCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Single timer instance, so each refreshTimeDataView cancels the previous countdown before
     * starting a new one.
     */
    private SeckillTimer miaoShaUtil;

    /**
     * Sets the special icon and label for the current state and returns the server's remaining
     * seconds. Seckill takes precedence over special. With neither (the trailer-only case), the
     * defaults stay and 0 is returned, which hides the countdown.
     */
    private long initTimeData(boolean isMiaosha, boolean isSuperifullnce) {
        long timeLeft = 0;
        int specialIconId = R.drawable.label_12;
        int confingRes = R.string.pd_miaosha_pro;
        if (isMiaosha) {
            specialIconId = R.drawable.label_12;
            confingRes = R.string.pd_miaosha;
            timeLeft = mProduct.mBasicInfo.miaoshaRemainTime;
        } else if (isSuperifullnce) {
            specialIconId = R.drawable.label_10;
            confingRes = R.string.pd_special_price;
            timeLeft = mProduct.mBasicInfo.exclusiveRemainTime;
        }
        mDetailSpecialIcon.setBackgroundResource(specialIconId);
        mDetailSpecialIcon.setText(confingRes);
        return timeLeft;
    }


    /**
     * 计算秒杀剩余时间参数
     *
     * @param isMiaosha
     * @param isSuperiFullNice
     */
    private void refreshTimeDataView(final boolean isMiaosha, boolean isSuperiFullNice) {
        // Cancelling first guarantees that only one countdown ticks into the shared drawable.
        if (null != miaoShaUtil) {
            miaoShaUtil.cancel();
        }
        long timeRemain = initTimeData(isMiaosha, isSuperiFullNice);

        // 秒杀剩余时间不大于0的时候不展示
        if (timeRemain > 0) {
            mCountDownView.setVisibility(View.VISIBLE);
            // 扣除页面初始化以来已经过去的时间
            long millisUntilFinished = System.currentTimeMillis() - timeMillis;
            // Corrects for time spent since initView. Example: 60 seconds remaining and 5,000 ms
            // elapsed give a first argument of -5000 and a second of 55000.
            long timeLeft = 0 - millisUntilFinished;
            miaoShaUtil.start(timeLeft, timeRemain * 1000 - millisUntilFinished, new SeckillTimer.OnTickListener() {
                @Override
                public void onTick(long[] v_time) {
                    showTimer(v_time);
                }

                @Override
                public void onFinish(Long endMillis) {
                    // When the countdown ends, it posts the refresh-detail event carrying whether
                    // it was a seckill, and hides the digit boxes.
                    EventBus.getDefault().post(new ProductDetailEvent(ACTION_EVENT_REFRESH_MIAOSHA_DETAIL, isMiaosha));
                    mCountDownView.setVisibility(View.GONE);
                }
            });
        } else {
            mCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * 到计时操作
     *
     * @param v_time
     */
    final void showTimer(long[] v_time) {
        // Pads each of the three values to at least two characters: 5 becomes "05", while 12 and
        // 123 stay as they are. The three values go into the drawable's hour, minute and second
        // slots in array order.
        String dateStr = v_time[0] + "";
        String hourStr = v_time[1] + "";
        String minitStr = v_time[2] + "";
        dateStr = dateStr.length() > 1 ? dateStr : "0" + dateStr;
        hourStr = hourStr.length() > 1 ? hourStr : "0" + hourStr;
        minitStr = minitStr.length() > 1 ? minitStr : "0" + minitStr;
        dateDrawable.setHour(dateStr);
        dateDrawable.setMinute(hourStr);
        dateDrawable.setSecond(minitStr);
        // Needed because the drawable was changed in place and must redraw without a new
        // setImageDrawable.
        dateDrawable.invalidateSelf();
    }



    final boolean isLow24Hour(long millisUntilFinished) {
        // 86,400,000 ms is 24 hours. The result is true for any value up to and including that,
        // zero and negatives included.
        boolean low24hour = false;
        // 如果剩余时长小于24小时
        if (millisUntilFinished <= 86400000) {
            low24hour = true;
        }
        return low24hour;
    }


    /**
     * 更新预约时间文本显示
     */
    public void showYuYueTime(String key, long value) {
        // A null or empty key, or a non-positive value, hides the strip. Otherwise the strip shows
        // gray save text with the key, and the countdown takes elements 1 to 3 of the split time.
        if (!TextUtils.isEmpty(key) && value > 0) {
            String strDay = "";
            long[] times = ProductDetailTracker.splitTime(value);
            // Element 0 of the split time, when positive, is appended after the key with the
            // lib_pd_waiting_day suffix. For example, key "Starts in " and 2 give that text with
            // "2" plus the suffix coloured from key.length() to the end.
            if (times[0] > 0) {
                String strDays = getContext().getResources().getString(R.string.lib_pd_waiting_day);
                strDay = times[0] + strDays;
            }
            mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
            long[] timeData = new long[]{times[1], times[2], times[3]};
            mCountDownView.setVisibility(View.VISIBLE);
            showTimer(timeData);
            mDetailSpecialIcon.setVisibility(View.GONE);
            mDetailSave.setVisibility(View.VISIBLE);
            mDetailSave.setTextColor(getResources().getColor(R.color.pd_gray));
            if (TextUtils.isEmpty(strDay)) {
                mDetailSave.setText(key);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder(key + strDay);
                //ForegroundColorSpan for dayStr
                int color = 0xff4e4e4e;
                ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                int daystart = key.length();
                int dayend = key.length() + strDay.length();
                sb.setSpan(fcs, daystart, dayend, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mDetailSave.setText(sb);
            }

        } else {
            mDetailMiaoShaLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a fixed 105×54 dp popup above the given view, and a tap on its content dismisses it.
     */
    @SuppressLint("NewApi")
    final void showPopUp(View view) {
        View conentView = ImageUtil.inflate(R.layout.lib_pd_popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(conentView,
                DPIUtil.dip2px(105), DPIUtil.dip2px(54));
        // Non-focusable and outside-touchable, with a non-null background set, so taps outside the
        // window can dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击弹框关闭
        conentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        // The y position is the view's screen top minus the popup height, placing the popup
        // directly above the view. The x position is half the view's layout-param width.
        popupWindow.showAtLocation(view, Gravity.TOP, view.getLayoutParams().width / 2, location[1] - popupWindow.getHeight());
    }

    private boolean hasDongOrJimi() {
        ProductDetailEntity.ShopInfo info = mProduct.mShopInfo;
        // No shop info counts as having neither chat nor the assistant, which makes showPrice hide
        // the bargain notice.
        if (info == null) {
            return false;
        }
        return info.hasChat || info.hasJimi;
    }

    @Override
    public void onClick(View v) {
        // The title text and its layout share one handler. The notice button branches on bargain,
        // then cut, then plain price notice.
        switch (v.getId()) {
            case R.id.detail_desc_description:
            case R.id.detail_desc_layout: {
                DetailManager.getInstance(mManagerKey).sendEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_toInfoPage", true);
                String jumpDes = null;
                // The destination class name is passed only when the info fragment is not in use;
                // otherwise it stays null.
                if (!ProductDetailTracker.useInfoFragment()) {
                    jumpDes = ProductDetailInfoActivity.class.getName();
                }
                ProductDetailTracker.onClick("Productdetail_Productinfo", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId(), jumpDes, null);
            }
            break;
            // Bargain posts a chat event. Cut deep-links with the numeric id as skuId. Otherwise
            // the price-notice runnable is run through the login helper, which requires mContext
            // to be a BaseActivity for the cast to succeed.
            case R.id.detail_price_notice:
                // 营销砍价活动
                if (mProduct.isBargain) {
                    EventBus.getDefault().post(new ProductDetailEvent("pd_PDShopImView_toIm", "none"));
                } else {
                    if (mProduct.mBasicInfo.isCut) {
                        // 跳转砍价页
                        Bundle bundle = new Bundle();
                        bundle.putString("skuId", String.valueOf(mProduct.id));
                        DeepLinkCommonHelper.startActivityDirect(mContext, "jdmobilechannel", bundle);
                        ProductDetailTracker.onClick("Productdetail_bargaining", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                    } else {
                        LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) mContext, new NotifyPriceRunnable(this));
                        ProductDetailTracker.onClick("Productdetail_PriceNotice", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshView(String action, Bundle data) {
        // Only the reservation-time action is handled here. A missing "key1" defaults to 0, which
        // makes showYuYueTime hide the strip.
        if (ACTION_EVENT_REFRESH_YUYUE_TIME.equals(action)) {
            showYuYueTime(data.getString("key"), data.getLong("key1", 0));
        }
    }


    public void showNameAndPrice(String name, String price) {
        // The name replaces any badge span from getDetailName. An empty price leaves the previous
        // price text in place.
        mDetailDesc.setText(name);
        if (!TextUtils.isEmpty(price)) {
            CharSequence displayin = ProductDetailTracker.formatPrice(price, true);
            mDetailPrice.setText(displayin);
        }
    }

    /**
     * 格式化price
     *
     * @param price
     */
    private String formatPrice(String price) {
        // Empty input or a value of 0 or below gives the placeholder. Other values are rounded to
        // two decimals and prefixed with the price label, so "12.5" becomes the label plus
        // "12.50". Non-numeric input makes Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(price)) {
            return "暂无报价";
        } else {
            Double temp1 = Double.valueOf(price);
            if (temp1 == null || temp1 <= 0) {
                return "暂无报价";
            } else {
                DecimalFormat formatter = new DecimalFormat("0.00");
                String temp = formatter.format(temp1);
                price = StringUtil.product_price_label + temp;
            }
        }
        return price;
    }

    public void onEventMainThread(ProductDetailEvent event) {
        // Events with no data, or arriving after destroy, are ignored, so the cast branches below
        // never see null data.
        if (event == null || event.data == null || isDestory) {
            return;
        }
        if (TextUtils.equals(ACTION_EVENT_REFRESH_PRICE, event.action)) {
            // Boolean data re-runs the whole price block with that flag as the presale argument.
            // String data only reformats and sets the price text.
            if (event.data instanceof Boolean) {
                showPrice((Boolean) event.data);
            } else if (event.data instanceof String) {
                String price = formatPrice((String) event.data);
                showPrice(price);
            }
        }
        if (TextUtils.equals("pd_change_skin_key", event.action)) {
            // The skin event's data must be a PDSkuSkinEntity whose priceBackColor
            // Color.parseColor accepts; otherwise the cast or the parse throws. The notice button
            // is hidden and the same colour is applied to both the price block and the strip.
            PDSkuSkinEntity entity = (PDSkuSkinEntity) event.data;
            mDetailNotice.setVisibility(View.GONE);
            mDetailPriceLayout.setBackgroundColor(Color.parseColor(entity.priceBackColor));
            mDetailMiaoShaLayout.setBackgroundColor(Color.parseColor(entity.priceBackColor));
        }
    }
}
