/*
 * Builds in code a rank product cell: a vertical column with a square image, a one-line name and a
 * price, plus a 24dp frame with a badge image and a rank number. The column and frame are added to
 * this RelativeLayout without rules, so both sit at the top-left and the frame, added last, draws
 * over the image. bindData fills the cell from a product and the RlCfgEntity config on its
 * PicEntity. updateImageWidth re-applies the image size formula.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.RlCfgEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelRankProduct1Col extends RelativeLayout {
    /**
     * Kept so the child views can be created in initView.
     */
    private Context context;

	private SimpleDraweeView productImage;
	private TextView name;
	private TextView price;
	SimpleDraweeView rankBadge;
	private TextView rankText;

	public BabelRankProduct1Col(Context context) {
        this(context, null);
    }

    public BabelRankProduct1Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelRankProduct1Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // initView is private and runs once from the constructor; the clear makes sure it starts
        // from an empty container.
        if(getChildCount() > 0){
            removeAllViews();
        }
        int padding = DensityUtils.dip2px(7);
        int textMarginTop = DensityUtils.dip2px(10);
        int priceMarginTop = DensityUtils.dip2px(3);
		int paddingsmall = DensityUtils.dip2px(4);

		setPadding(0, 0, 0, 0);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(paddingsmall, paddingsmall,paddingsmall, 0);

		productImage = new SimpleDraweeView(context);
		// One third of the screen width minus 50dp, less the column's left and right padding. For
		// example, if the screen is 1080px, dip2px(50) is 150 and dip2px(4) is 12, the width is
		// 310 − 24 = 286.
		int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(50)) / 3 - paddingsmall * 2;

		productImage.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imageLayoutParams = new LayoutParams(width, width);
		productImage.setLayoutParams(imageLayoutParams);
		linearLayout.addView(productImage);

        name = new TextView(context);
        // The name is black at 12dp; the price below it is red at 13dp with the font from
        // FontsUtil.
        styleTextView(name, padding, 12, "#000000");
        LayoutParams nameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLayoutParams.topMargin = textMarginTop;
        linearLayout.addView(name, nameLayoutParams);

		price = new TextView(context);
		styleTextView(price, padding, 13, "#F02B2B");
		FontsUtil.changeTextFont(price);
		LayoutParams priceLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		priceLayoutParams.topMargin = priceMarginTop;
		linearLayout.addView(price, priceLayoutParams);

		FrameLayout rankFrameLayout = new FrameLayout(context);
		// One params object is shared by the frame and the badge, so both are 24dp square.
		LayoutParams rankFrameLayoutParams = new LayoutParams(DensityUtils.dip2px(24),DensityUtils.dip2px(24));
		rankFrameLayout.setLayoutParams(rankFrameLayoutParams);

		rankBadge = new SimpleDraweeView(context);
		rankBadge.setScaleType(ImageView.ScaleType.FIT_XY);
		rankBadge.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
		rankBadge.setLayoutParams(rankFrameLayoutParams);
		rankFrameLayout.addView(rankBadge);

		rankText = new TextView(context);
		LayoutParams rankTextLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rankText.setLayoutParams(rankTextLayoutParams);
		//居中
		rankText.setGravity(Gravity.CENTER_HORIZONTAL);
		// The top padding pushes the centred number down inside the 24dp badge.
		rankText.setPadding(0, DensityUtils.dip2px(4), 0, 0);

		rankFrameLayout.addView(rankText);
        FontsUtil.changeTextFont(rankText);
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // Adding the column first and the frame second puts the rank frame on top of the image.
        addView(linearLayout);
		addView(rankFrameLayout);
    }

    /**
     * Forces a single ellipsized line, centred, without extra font padding, with the size in dp
     * and horizontal padding only.
     */
    private void styleTextView(TextView textView,int padding, int textSize,String color) {
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
		textView.setIncludeFontPadding(false);
		textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        textView.setPadding(padding, 0, padding, 0);
    }

    public void bindData(ProductData data, PicEntity item, int rank) {
        // 配置
        RlCfgEntity rlCfgEntity = (RlCfgEntity) item.babelCfg;
        if (rlCfgEntity == null) {
            return;
        }

        boolean priceVisible = true;
        int nameLines = 1;
        // With no isShowPrice value the price shows and the name keeps one line; with any value
        // other than "1" the price hides and the name gets two lines.
        if (rlCfgEntity != null && rlCfgEntity.isShowPrice != null) {
            priceVisible = "1".equals(rlCfgEntity.isShowPrice);
            nameLines = priceVisible ? 1 : 2;
        }
        name.clearAnimation();
        name.setLines(nameLines);
		name.setText(data.name);


        //价格显示
        String fmtPrice = "";
        // An empty price gives empty text, but the price view stays visible when priceVisible is
        // true.
        if (!TextUtils.isEmpty(data.pPrice)) {
            fmtPrice = getContext().getString(R.string.babel_product_price_text, data.pPrice);
        }
        //价格显示
        this.price.setVisibility(priceVisible ? View.VISIBLE : GONE);
        this.price.setText(fmtPrice);

		JDImageUtils.displayImage(data.pictureUrl, this.productImage);
		// When the switch is "1", rankLabelAttr must be non-null because it is read without a
		// check. Otherwise badge and number are INVISIBLE, so they still keep their space.
		if ("1".equals(rlCfgEntity.isShowRankLabel)) {
			rankBadge.setVisibility(View.VISIBLE);
			rankText.setVisibility(View.VISIBLE);
			rankText.setText(String.valueOf(rank));
			rankText.setTextColor(BabelColorUtils.parseColor(rlCfgEntity.rankLabelAttr.textColor, Color.parseColor("#ffffff")));
			// A bundled resource is shown first, then the configured background URL is loaded into
			// the same badge with a callback holding this cell.
			JDImageUtils.displayImage("res:///2130842649", rankBadge, null, false);
			JDImageUtils.displayImage(rlCfgEntity.rankLabelAttr.rankBgPicUrl, rankBadge, null, new RankImageCallback(this));
		} else {
			rankBadge.setVisibility(View.INVISIBLE);
			rankText.setVisibility(View.INVISIBLE);
		}
    }

	/**
	 * Repeats the width formula from initView (dip2px(4) equals paddingsmall), so keep the two in
	 * sync. It runs only when the image already has layout params.
	 */
	public void updateImageWidth() {
		if (com.weltetia.common.babel.common.utils.ViewUtils.hasLayoutParams(productImage)) {
			int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(50)) / 3 - DensityUtils.dip2px(4) * 2;
			productImage.getLayoutParams().width = width;
			productImage.getLayoutParams().height = width;
			productImage.requestLayout();
		}
	}
}
