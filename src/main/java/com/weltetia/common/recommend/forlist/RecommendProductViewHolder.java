/*
 * Binds one recommendation-feed cell for three kinds of data: a null product gives an empty
 * placeholder, a product whose wareId is "-1" gives a full-cell ad image, and any other product
 * gets image, name, prices, one action control and the feedback overlay. bind() drives everything
 * and calls resetViews() first, because the holder is recycled and each branch only turns on the
 * views it needs. Two images arrive asynchronously: the name mark image and the price icon. Their
 * callbacks post back through the activity, and markProduct guards the name against callbacks that
 * arrive after the holder was rebound. Clicks are forwarded to the shared clickedListener, which
 * is read at click time.
 */
package com.weltetia.common.recommend.forlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 商品推荐View，功能：加载商品个图片、名称、图标、信息、按钮样式并根据数据定制
 */
public class RecommendProductViewHolder extends RecyclerView.ViewHolder {
    Handler handler;

    RelativeLayout rootLayout;
    LinearLayout emptyLayout;

    SimpleDraweeView productImage;//商品图片

    TextView name;//商品名称

    LinearLayout nameImageLayout;//名称图标

    ImageView samsImage;//右上角图片

    TextView priceText;//京东价

    TextView samsPriceText;//会员价

    TextView addCartText;//加入购物车

    TextView buttonText;//活动的button

    TextView recommendInfoText;//推荐的文案

    View dotView;

    ImageView adImage;//广告图片

    TextView similarText;//相似按钮

    TextView noText;//没兴趣按钮

    RelativeLayout feedbackLayout;

    LinearLayout feedbackTextLayout;

    LinearLayout dotContainer;

    LinearLayout buttonParent;

    /**
     * Receives every click, feedback and refresh event. It may be null, so each use checks it
     * first.
     */
    RecommendUtil.OnRecommendClickedListener clickedListener;

    /**
     * URL last sent to productImage, so a rebind with the same URL does not reload the picture.
     */
    String imageUrl;

    BaseActivity activity;

    /**
     * Default price colors captured in the constructor, so resetViews() can undo a presale color
     * set by bindJdPrice().
     */
    ColorStateList priceTextColors;

    /**
     * Product most recently passed to bindMarkImage(). MarkImageCallback compares against it to
     * drop results meant for an earlier bind.
     */
    RecommendProduct markProduct;

    //供图片下载回调设置名称
    static void applyMarkImage(RecommendProductViewHolder holder, Bitmap bitmap, RecommendProduct product) {
        // Static entry so image callbacks can set the name through the private
        // bindNameWithBitmap().
        holder.bindNameWithBitmap(bitmap, product);
    }

    public RecommendProductViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        handler = activity.getHandler();
        // The item root must be a RelativeLayout, because the ad image is later added to it with
        // MATCH_PARENT RelativeLayout params.
        rootLayout = (RelativeLayout)itemView;
        //加载位反馈布局
        emptyLayout = (LinearLayout) itemView.findViewById(R.id.recommend_product_item_empty);
        feedbackLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_no_layout);
        feedbackTextLayout = (LinearLayout)itemView.findViewById(R.id.recommend_no_tv);

        //图片
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.recommend_product_item_img);
        // An aspect ratio of 1 keeps the product picture square whatever the cell width.
        productImage.setAspectRatio(1);
        //名称
        name = (TextView) itemView.findViewById(R.id.recommend_product_item_name);
        nameImageLayout = (LinearLayout) itemView.findViewById(R.id.recommend_product_item_name_img);
        //右上角会员价标记
        samsImage = (ImageView) itemView.findViewById(R.id.recommend_product_item_sams_img);
        //京东价
        priceText = (TextView) itemView.findViewById(R.id.recommend_product_item_price);
        priceTextColors = priceText.getTextColors();
        //会员价
        samsPriceText = (TextView) itemView.findViewById(R.id.recommend_product_item_sams_price);
        //活动文案
        buttonText = (TextView) itemView.findViewById(R.id.recommend_product_item_button);
        addCartText = (TextView) itemView.findViewById(R.id.recommend_product_item_addcar);
        //推荐信息
        recommendInfoText = (TextView) itemView.findViewById(R.id.recommend_product_item_recommendinfo);
        //小红点（数据红点、购物车红点）
        dotView = itemView.findViewById(R.id.recommend_product_item_dot);
        //相似
        similarText = (TextView) itemView.findViewById(R.id.recommend_float_similar);
        //没兴趣
        noText = (TextView) itemView.findViewById(R.id.recommend_float_no);

        dotContainer = (LinearLayout) itemView.findViewById(R.id.recommend_bt_layout);

        buttonParent = (LinearLayout) itemView.findViewById(R.id.recommend_bt_parent);

    }

    /**
     * Measures the price icon with UNSPECIFIED specs so its natural width is known before layout.
     * That width is subtracted from the room left for both price texts. For example, if getWidth()
     * is 1080, dip2px(3) is 9, dip2px(21) is 63 and the icon measures 60px, then maxWidth is
     * 540-9-63-60 = 408.
     */
    private void fitPriceTexts() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        samsImage.measure(widthSpec,heightSpec);
        int samsImageWidth = samsImage.getMeasuredWidth();
        int maxWidth = DPIUtil.getWidth()/2-DPIUtil.dip2px(3)-DPIUtil.dip2px(21)-samsImageWidth;
        shrinkTextToFit(priceText, maxWidth,true);
        shrinkTextToFit(samsPriceText, maxWidth,false);
    }

    /**
     * Steps the font down from 13sp, converted to px, one pixel at a time until the text fits the
     * target width or reaches the 5px floor. It then converts back to sp and applies the result
     * minus 0.5sp. Even text that already fits therefore ends slightly smaller than 13sp. Empty
     * text or a non-positive width leaves the view untouched.
     */
    private synchronized void shrinkTextToFit(TextView textView, int maxWidth, boolean isJdPrice) {
        String message = textView.getText().toString();
        if (TextUtils.isEmpty(message) || maxWidth <= 0) {
            return;
        }
        int height = 5;
        float screenWidth = maxWidth;
        float stdWidth = 0;
        float realTxtSize = 13;
        if(isJdPrice) {
            // The target is half of maxWidth (integer division) minus a margin: 9dp for the main
            // price and 3dp for the member price. With maxWidth 408 and dip2px(9) = 27, the main
            // price must fit in 177px.
            stdWidth = maxWidth/2-DPIUtil.dip2px(9);
        }else{
            stdWidth = maxWidth/2-DPIUtil.dip2px(3);
        }

        float stdPxTxtSize = 0;
        stdPxTxtSize = DPIUtil.sp2px(activity,realTxtSize);

        float currentHeight = stdPxTxtSize;
        Paint paint = new Paint();
        paint.set(textView.getPaint());
        paint.setTextSize(stdPxTxtSize);

        // Each pass removes 1px. When the size would reach the 5px floor, it is pinned at 5 and
        // the loop ends even if the text still overflows.
        while (currentHeight > height && paint.measureText(message) > stdWidth) {
            currentHeight -= 1;
            if(currentHeight>height){
                paint.setTextSize(currentHeight);
            }else{
                currentHeight = height;
                break;
            }
        }
        float newTxtSize = DPIUtil.px2sp(activity,currentHeight);
        textView.setTextSize(newTxtSize-0.5f);
    }

    /**
     * Exactly one of three layouts results: the empty placeholder for null, the ad image for
     * wareId "-1", or the full product cell. The first two return early without touching prices,
     * listeners or exposure data.
     */
    public void bind(RecommendProduct product,int position, ExpoDataStore expoDataStore,int tabType){
        if(product == null){
            emptyLayout.setVisibility(View.VISIBLE);
            if(adImage!=null){
                adImage.setVisibility(View.GONE);
            }
            feedbackLayout.setVisibility(View.GONE);
            emptyLayout.setOnClickListener(null);
            return;
        }else if("-1".equals(product.wareId)){
            if(adImage!=null){
                adImage.setVisibility(View.VISIBLE);
            }else{
                // The ad view is created only on the first ad bind and added over the whole cell.
                // Later binds just show or hide it, so at most one is ever added per holder.
                adImage = new SimpleDraweeView(activity);
                adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                rootLayout.addView(adImage,adParams);
            }
            emptyLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            JDImageUtils.displayImage(product.imgUrl,adImage);
            adImage.setOnClickListener(new MyStreetClickListener(this));
            return;
        }else{
            emptyLayout.setVisibility(View.GONE);
            if(adImage!=null){
                adImage.setVisibility(View.GONE);
            }
            feedbackLayout.setVisibility(View.GONE);
        }
        // The image is reloaded only if nothing is displayed yet or the URL changed, so rebinding
        // the same product does not flash the picture.
        if (productImage.getDrawable() == null || imageUrl == null || !imageUrl.equals(product.imgUrl)) {
            imageUrl = product.imgUrl;
            JDImageUtils.displayImage(imageUrl, productImage);
        }

        //图标状态重置
        resetViews();

        //名称
        bindMarkImage(product);
        //京东价
        bindJdPrice(product);
        //推荐信息
        if(!TextUtils.isEmpty(product.recomText)){
            recommendInfoText.setVisibility(View.VISIBLE);
            recommendInfoText.setText(product.recomText);
        }else{
            recommendInfoText.setVisibility(View.GONE);
        }
        //小红点
        if(product.isShowDot()){
            dotView.setVisibility(View.VISIBLE);
        }else{
            dotView.setVisibility(View.INVISIBLE);
        }


        // The branches are tried in priority order and at most one control is shown: plus price,
        // member price, add-to-cart, dot scheme, then activity button. Both price branches also
        // require no presale text and a positive main price.
        if (hasValidJdPrice(product) && product.isPlusWare && isPositivePrice(product.getPlusPrice())) {//plus价格标签展示

            String price = activity.getResources().getString(R.string.yangjiao) + product.getPlusPrice();
            samsPriceText.setText(price);
            samsPriceText.setTextColor(ContextCompat.getColor(activity, R.color.c_232326));
            samsPriceText.setVisibility(View.VISIBLE);
            samsImage.setImageResource(R.drawable.plus_a_1);

            if (!TextUtils.isEmpty(product.priceColor)) {
                samsPriceText.setTextColor(Color.parseColor("#" + product.priceColor));
            }

            loadPriceIcon(product);
            // Shrinking is applied only when the prefixed member price exceeds 7 characters. A
            // shorter price keeps the 13sp set by resetViews().
            if (samsPriceText.length() > 7) {
                fitPriceTexts();
            }

        } else if (hasValidJdPrice(product) && product.isSamWare && isPositivePrice(product.samPrice)) {//会员价格标签展示

            String price = activity.getResources().getString(R.string.yangjiao) + product.getSmPrice();
            samsPriceText.setText(price);
            samsPriceText.setTextColor(ContextCompat.getColor(activity, R.color.c_1A68BC));
            samsPriceText.setVisibility(View.VISIBLE);
            samsImage.setImageResource(R.drawable.sams_b_1);

            if (!TextUtils.isEmpty(product.priceColor)) {
                samsPriceText.setTextColor(Color.parseColor("#" + product.priceColor));
            }

            loadPriceIcon(product);
            if (samsPriceText.length() > 7) {
                fitPriceTexts();
            }

        }else if(product.hasAddCartButton()){//加购按钮
            addCartText.setVisibility(View.VISIBLE);
            addCartText.setOnClickListener(new RecommendAddCarClickListener(this,product));
        }else if(product.isDotScheme){//多点

            showDotScheme();

            buttonParent.setOnClickListener(new DotSchemeClickListener(this,product));

        }else if(product.hasButton()){//活动
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setOnClickListener(new ButtonClickListener(this,product));
        }
        //跳转详情
        rootLayout.setOnClickListener(new RecommendProductClickListener(this,product));



        //反馈交互
        //长按或者小红点命中才展示反馈浮层
        if ((product.isCanNegFeedback() || product.isDotScheme) && product.isShowFeedbackUi) {
            //展示过一次，点击或者滑动后就不再展示
            if (product.clickDot || tabType == 6) {
                if (tabType == 6) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    //只有购物车页打开的时候才需要动画
                    if(RecommendUtil.recommendCartRefsh){
                        playScaleAnimation(feedbackLayout);
                        RecommendUtil.recommendCartRefsh = false;
                    }

                } else {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    playScaleAnimation(feedbackLayout);
                }
                // Storing the product hash and clearing clickDot means the next bind of this
                // product takes the hide branch below instead of reopening the overlay.
                CommonUtil.getJdSharedPreferences().edit().putInt("Recommend_productHash",product.hashCode()).apply();
                product.clickDot = false;
                if(clickedListener!=null){
                    clickedListener.onRefresh();
                }
            } else if (CommonUtil.getJdSharedPreferences().getInt("Recommend_productHash", 0) == product.hashCode()) {
                //如果点击隐藏了反馈，就将产品和状态记录下来，当回到页面时一看状态，然后设置未点击（即没展示浮层）
                feedbackLayout.setVisibility(View.GONE);
                product.isShowFeedbackUi = false;
                if (clickedListener != null) {
                    clickedListener.onRefresh();
                }
                CommonUtil.getJdSharedPreferences().edit().putInt("Recommend_productHash", 0).apply();
            }
            //不喜欢
            bindFeedbackButtons(product,position);
        }else {
            feedbackLayout.setVisibility(View.GONE);
        }

        // Long-press feedback is available on every tab type except 1, and only for
        // feedback-capable or dot-scheme products. Otherwise the listener is cleared so a recycled
        // holder keeps no earlier one.
        if ((product.isCanNegFeedback() || product.isDotScheme) && tabType!=1) {
            rootLayout.setOnLongClickListener(new RecommendFeedbackLongClickListener(this, product));
        } else {
            rootLayout.setOnLongClickListener(null);
        }
        //点击空白位置消除反馈浮层
        feedbackLayout.setOnClickListener(new RecommendFeedbackCloseListener(this,product));
        feedbackTextLayout.setOnClickListener(new RecommendNoRecommendClickListener(this,product,position));

        //设置曝光
        if (!"-1".equals(product.wareId)) {
            // Exposure is recorded on every product bind with a non-null wareId, provided a store
            // was passed in.
            if (expoDataStore!=null&&product.wareId != null) {
                expoDataStore.putExpoData(product.wareId, product.reqsig, product.sid);
            }
        }

    }

    /**
     * For dot-scheme products, each button gets the muted background and text color when its
     * action is unavailable: "no" without negative feedback, "similar" without a button. Both
     * buttons are then shown in place of the plain text row. mutate() gives this view its own copy
     * of the background, so recoloring does not change other views sharing the same drawable. The
     * click listeners are attached in every case.
     */
    private void bindFeedbackButtons(RecommendProduct product,int position) {
        if (product.isDotScheme) {
            if(!product.isCanNegFeedback()){
                ((GradientDrawable) noText.getBackground().mutate()).setColor(Color.parseColor("#eeeeee"));
                noText.setTextColor(ContextCompat.getColor(activity,R.color.c_CECECE));
            }else{
                ((GradientDrawable) noText.getBackground().mutate()).setColor(Color.parseColor("#bfe9e9e9"));
                noText.setTextColor(ContextCompat.getColor(activity,R.color.c_686868));
            }
            if(!product.hasButton()){
                ((GradientDrawable) similarText.getBackground().mutate()).setColor(Color.parseColor("#eeeeee"));
                similarText.setTextColor(ContextCompat.getColor(activity,R.color.c_CECECE));
            }else{
                ((GradientDrawable) similarText.getBackground().mutate()).setColor(Color.parseColor("#bff23030"));
                similarText.setTextColor(ContextCompat.getColor(activity,R.color.white));
            }
            noText.setVisibility(View.VISIBLE);
            similarText.setVisibility(View.VISIBLE);
            feedbackTextLayout.setVisibility(View.GONE);
        }

        //是否类似
        similarText.setOnClickListener(new RecommendSimilarClickListener(this,product));

        //不喜欢
        noText.setOnClickListener(new ProductFeedbackClickListener(this,position,product));

    }

    private void loadPriceIcon(RecommendProduct product) {
        // The icon becomes visible with the default resource set by the caller. PriceIconCallback
        // later replaces it if the download returns a bitmap.
        samsImage.setVisibility(View.VISIBLE);
        RecommendDataLoader.downloadImage(product.priceIcon, new PriceIconCallback(this,product));
    }

    private void playScaleAnimation(RelativeLayout feedbackLayout) {
        ScaleAnimation animation = null;

        if (animation == null) {
            // Grows the overlay from zero to full size around its own center over 200 ms.
            animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
        }

        feedbackLayout.startAnimation(animation);

    }

    /**
     * Without presale text, the prefixed price has the run from index 1 up to the decimal point
     * enlarged 1.38x. For example, prefix+"99.50" has its dot at index 3, so "99" is enlarged and
     * ".50" stays normal. The "暂无报价" placeholder is shown as-is with no prefix or span. With
     * presale text, the first character is shrunk to 0.86x and the whole text is set to 15sp.
     */
    private void bindJdPrice(RecommendProduct product) {
        if (TextUtils.isEmpty(product.presaleText)) {
            String pricee = product.getJdPrice();
            if (!"暂无报价".equals(pricee)) {
                String price = activity.getResources().getString(R.string.yangjiao) + pricee;
                SpannableString str = new SpannableString(price);
                int index = price.indexOf(".");
                if (index != -1) {
                    str.setSpan(new RelativeSizeSpan(1.38f), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                priceText.setText(str);
            } else {
                priceText.setText(pricee);
            }
        } else {
            String price = activity.getResources().getString(R.string.yangjiao) + product.presaleText;
            SpannableString str = new SpannableString(price);
            str.setSpan(new RelativeSizeSpan(0.86f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(str);
            priceText.setTextSize(15f);
            if (!TextUtils.isEmpty(product.presaleTextColor)) {
                priceText.setTextColor(Color.parseColor("#"+product.presaleTextColor));
            }
        }
    }

    /**
     * Returns every view that the bind branches may change to its default: 13sp sizes, the
     * original price colors, and all optional controls hidden with the text feedback row visible.
     */
    private void resetViews() {
        priceText.setTextSize(13);
        priceText.setTextColor(priceTextColors);
        samsPriceText.setTextSize(13);
        feedbackTextLayout.setVisibility(View.VISIBLE);
        //隐藏不喜欢类似
        noText.setVisibility(View.GONE);
        similarText.setVisibility(View.GONE);
        samsPriceText.setVisibility(View.GONE);
        samsImage.setVisibility(View.GONE);
        //多点btn
        dotContainer.setVisibility(View.GONE);
        //隐藏活动的button
        buttonText.setVisibility(View.GONE);
        //隐藏加购button
        addCartText.setVisibility(View.GONE);
    }

    /**
     * Removes earlier children before adding three dot images, so recycled holders do not pile up
     * dots across binds.
     */
    private void showDotScheme() {
        dotContainer.setVisibility(View.VISIBLE);
        dotContainer.removeAllViews();
        dotContainer.setGravity(Gravity.CENTER);
        for (int i=0;i<3;i++) {
            ImageView image = new ImageView(activity);
            image.setBackgroundResource(R.drawable.recommend_dot_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DPIUtil.dip2px(3);
            image.setLayoutParams(layoutParams);
            dotContainer.addView(image);
        }
    }

    /**
     * When a mark URL exists, the name is set only when MarkImageCallback fires, on success or
     * failure. Until then the view keeps whatever text it last had.
     */
    private void bindMarkImage(RecommendProduct product) {
        markProduct = product;
        if(!TextUtils.isEmpty(product.markImageUrl)){
            RecommendDataLoader.downloadImage(product.markImageUrl, new MarkImageCallback(this,product));
        }else{
            name.setText(product.getName());
        }

    }

    /**
     * A non-null bitmap is drawn inline before the name and the separate name-image layout is
     * hidden. A null bitmap, which also stands for a failed download, gives the plain name.
     */
    private void bindNameWithBitmap(Bitmap bitmap,RecommendProduct product) {
        if(bitmap!=null) {
            CenteredImageSpan span = new CenteredImageSpan(activity,bitmap);
            name.setText(buildNameSpan(span, product.getName()));
            nameImageLayout.setVisibility(View.GONE);
        }else{
            name.setText(product.getName());
        }
    }

    /**
     * Unparsable or empty input leaves p at 0, so "abc", "" and "0.00" all return false while
     * "12.5" returns true.
     */
    private boolean isPositivePrice(String price) {
        double p = 0;
        if (!TextUtils.isEmpty(price)) {
            try {
                p = Double.parseDouble(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return p > 0;
    }

    private boolean hasValidJdPrice(RecommendProduct product) {

        // True only when there is no presale text and jdPrice parses to a value above zero.
        return !(!TextUtils.isEmpty(product.presaleText) || !isPositivePrice(product.jdPrice));
    }

    public void setClickedListener(RecommendUtil.OnRecommendClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }

    private SpannableString buildNameSpan(ImageSpan imageSpan ,String name) {
        // Two leading spaces: the image span replaces the first, and the second keeps a gap before
        // the name.
        SpannableString spannableString = new SpannableString("  " + name);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Image span that centers its bitmap vertically against the text line instead of sitting on
     * the baseline.
     */
    private static class CenteredImageSpan extends ImageSpan{

        public CenteredImageSpan(Context context, Bitmap b) {
            super(context, b);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start,
                           int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Sets the line metrics around the drawable height. With drHeight 40 and
                // fontHeight 20, ascent is -25 and descent is 15, so the line is 40px tall and
                // sits 5px above the baseline's midpoint.
                fm.ascent = -(drHeight/2+fontHeight/4);
                fm.descent = drHeight/2-fontHeight/4;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }

            // Uses the bounds' right edge as the span width. This equals the drawable width when
            // the bounds start at 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();
            // Centers the drawable in the line box. With top 0, bottom 50 and a 40px drawable, it
            // is drawn 5px down.
            int translateY = top + (bottom-top-d.getBounds().bottom)/2;
            canvas.translate(x, translateY);
            d.draw(canvas);
            canvas.restore();
        }

    }

    /** 多点商品：点击“…”弹出反馈浮层 */
    static final class DotSchemeClickListener implements View.OnClickListener {
        final RecommendProductViewHolder holder;
        final RecommendProduct product;

        DotSchemeClickListener(RecommendProductViewHolder holder, RecommendProduct product) {
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onClick(View view) {
            // Reads the holder's listener at click time, so a listener set after binding still
            // receives the event.
            if (holder.clickedListener != null) {
                holder.clickedListener.onShowFeedbackUi(product);
            }
        }
    }

    /** 活动按钮：进入商品（带 targetUrl） */
    static final class ButtonClickListener implements View.OnClickListener {
        final RecommendProductViewHolder holder;
        final RecommendProduct product;

        ButtonClickListener(RecommendProductViewHolder holder, RecommendProduct product) {
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onClick(View view) {
            if (holder.clickedListener != null) {
                holder.clickedListener.onProductClick(product);
            }
        }
    }

    /** 价格标签图片下载完成后替换右上角图片 */
    static final class PriceIconCallback extends JDSimpleImageLoadingListener {
        final RecommendProductViewHolder holder;
        final RecommendProduct product;

        PriceIconCallback(RecommendProductViewHolder holder, RecommendProduct product) {
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
            // A null bitmap is ignored, so the default icon set in bind() stays.
            if (loadedImage == null) {
                return;
            }
            // The view is updated inside a Runnable posted through the activity rather than
            // directly in the loader callback.
            holder.activity.post(new Runnable() {
                @Override
                public void run() {
                    holder.samsImage.setImageBitmap(loadedImage);
                }
            });
        }
    }

    /** 角标图片下载完成后放在商品名前，失败时只显示商品名 */
    static final class MarkImageCallback extends JDSimpleImageLoadingListener {
        final RecommendProductViewHolder holder;
        final RecommendProduct product;

        MarkImageCallback(RecommendProductViewHolder holder, RecommendProduct product) {
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
            holder.activity.post(new Runnable() {
                @Override
                public void run() {
                    // Drops the result if the holder has since been bound to another product, so a
                    // late download cannot put an old name or mark on the cell.
                    if (holder.markProduct != product) {
                        return;
                    }
                    holder.bindNameWithBitmap(loadedImage, product);
                }
            });
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
            // A failure is treated as a null bitmap, which makes bindNameWithBitmap() fall back to
            // the plain name.
            onLoadingComplete(imageUri, view, null);
        }
    }
}
