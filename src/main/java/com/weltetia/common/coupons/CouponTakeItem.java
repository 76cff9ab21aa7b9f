/*
 * Binds one CouponEntity into a recycled coupon list row. The constructor does the shared work
 * once: it loads the font, reads dimensions, rounds the fallback logo, and prepares gradient
 * drawables for left layers on older platforms. initView finds child views through ViewHolderUtil
 * and parses the coupon. It then fills the texts by sortType, resets visibility, and picks the
 * icon's fold background from the row position. It also recolors the left and right layers of the
 * row's layered background by isPromote, and shows a corner label when the coupon's fields call
 * for one. Every state is set on each call, because a recycled row keeps whatever the previous
 * coupon left.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

public class CouponTakeItem implements CouponConstants {

    private Typeface fontFace;
    private MyActivity mContext;

    private final int foldMargin;
    private final int foldPadding;
    private final int foldWidth;
    private final int foldHeight;
    private final int rightStrokeWidth;
    /**
     * Eight values are the x/y radius pairs for the top-left, top-right, bottom-right and
     * bottom-left corners, so only the left corners are rounded.
     */
    private final float[] leftRadii;
    private final Bitmap logoBmp;
    /**
     * Used only before API 16, where GradientDrawable.setColors is unavailable, as a replacement
     * left layer with the same colors and corners.
     */
    private final GradientDrawable leftDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            CouponEntity.WHITE_COLORS);
    private final GradientDrawable leftPromoteDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            CouponEntity.PROMOTE_COLORS);
    private final int limitTop;
    private final int limitLeft;
    private final int valueLeft;


    public CouponTakeItem(MyActivity mContext) {
        this.mContext = mContext;
        Resources res = mContext.getResources();
        // The font is loaded from assets once, and every bound row reuses it.
        fontFace = Typeface.createFromAsset(this.mContext.getAssets(), "font/impact.ttf");
        this.foldMargin = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_left_margin);
        this.foldPadding = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_padding);
        this.foldWidth = res.getDimensionPixelSize(R.dimen.coupon_iv_fold_width);
        // Height equals width, so the fold icon is square.
        this.foldHeight = foldWidth;
        this.rightStrokeWidth = res.getDimensionPixelSize(R.dimen.coupon_take_stroke_width);

        int radius = res.getDimensionPixelSize(R.dimen.coupon_left_radius);
        leftRadii = new float[] {radius, radius, 0, 0, 0, 0, radius, radius};
        Bitmap decodeResource = BitmapFactory.decodeResource(res, R.drawable.coupon_item_logo);
        // Decoded and rounded once; shown when a coupon has no image URL.
        this.logoBmp = ImageUtil.toRoundBitmap(decodeResource);
        limitTop = res.getDimensionPixelSize(R.dimen.coupon_limit_margin_top);
        limitLeft = res.getDimensionPixelSize(R.dimen.coupon_limit_margin_left);
        valueLeft = res.getDimensionPixelSize(R.dimen.coupon_value_margin_left);
        leftDrawable.setCornerRadii(leftRadii);
        leftPromoteDrawable.setCornerRadii(leftRadii);
    }

    public void initView(CouponEntity coupon, int pos, View convertView) {
        final View itemLayout = ViewHolderUtil.findCachedView(convertView, com.weltetia.common.R.id.coupon_item_layout);
        final SimpleDraweeView iconBottom = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView,
                R.id.coupon_bottom_view);
        final SimpleDraweeView iconMiddle = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView,
                R.id.coupon_middle_view);
        final SimpleDraweeView iconTop = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView,
                R.id.coupon_top_view);
        final TextView tvQuota = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_quota);
        final TextView tvShopName = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_limit);
        final RelativeLayout rlTake = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_take);
        final TextView tvAmount = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_value);
        final TextView tvLastTake = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_taketext);
		final TextView leftLabel = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_left_label);
        
        tvAmount.setTypeface(fontFace);
        tvQuota.setTypeface(fontFace);
        // Runs before any coupon field below is read.
        coupon.parse();
        try {
            String androidImgUrl = coupon.androidImgUrl;
            if (!TextUtils.isEmpty(androidImgUrl)) {
                iconTop.setImageURI(Uri.parse(androidImgUrl));
            } else {
                iconTop.setImageBitmap(logoBmp);
            }
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // A state of 1 sets rate to 100 on the entity itself, so the change persists on the coupon
        // object.
        if (coupon.state == 1) {
            coupon.rate = 100;
        }
            
        try {
	        // Types 0, 1 and 4 show the limit text and the denomination. A quota of "0" on type 0
	        // reads as having no threshold; otherwise, for example, quota "99" becomes "满99可用". An
	        // empty quota leaves the recycled text unchanged.
	        if ((coupon.sortType == 0 || coupon.sortType == 1 || coupon.sortType == 4)) {
	            tvShopName.setText(coupon.limitStr);
	            tvAmount.setText(String.valueOf(coupon.denomination));
	            String str = coupon.quota;
	            if (!TextUtils.isEmpty(str)) {
	            	if (coupon.sortType == 0 && str.equals("0")) {
	            		tvQuota.setText("无金额门槛");
	            	} else {
	            		tvQuota.setText("满" + str + "可用");
	            	}
	            }
	        } else if (coupon.sortType == 2) {
	        	// Type 2 shows fixed free-shipping texts instead of coupon fields.
	        	tvShopName.setText("除超重超大、极速达、部分特殊商品等");
	            tvAmount.setText("免运费");
	            tvQuota.setText("京东发货商品");
	        } else if (coupon.sortType == 3) {
	        	// Type 3 takes its amount and quota texts from the whiteDomin and whiteInfo
	        	// fields.
	        	tvAmount.setText(coupon.whiteDomin);
	        	tvAmount.setVisibility(View.VISIBLE);
	        	tvShopName.setText(coupon.limitStr);
	        	tvQuota.setText(coupon.whiteInfo);
	        }
        } catch(Exception e) {
        }

        int middledColor = coupon.lightColor;
        int inColor = coupon.darkColor;
        
        tvShopName.setLines(2);

        // Margins are written into the existing layout params, and they apply at the next layout
        // pass.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvShopName.getLayoutParams();
        params2.topMargin = limitTop;
        params2.leftMargin = limitLeft;

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) tvAmount.getLayoutParams();
        params4.leftMargin = valueLeft;

        // Mutating gives this row its own drawable state, so recoloring does not spread to other
        // rows that share the background resource.
        LayerDrawable layerDrawable = (LayerDrawable) itemLayout.getBackground().mutate();
        
        GradientDrawable leftDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.coupon_item_left).mutate();
        GradientDrawable rightDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.coupon_item_right).mutate();

        if (!coupon.isPromote) {
            // On API 16 and above the left layer is recolored in place; older platforms swap in
            // the prebuilt white drawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                leftDrawable.setColors(CouponEntity.WHITE_COLORS);
            } else {
                layerDrawable.setDrawableByLayerId(R.id.coupon_item_left, this.leftDrawable);
            }
            // A non-promote coupon's right layer takes the coupon's light color.
            rightDrawable.setColor(coupon.lightColor);
        }

        if (coupon.sortType == 0) {
            tvAmount.setVisibility(View.VISIBLE);
        }
        if (coupon.sortType == 1) {
        	tvAmount.setVisibility(View.VISIBLE);
        }
        if (coupon.sortType == 2) {
            tvAmount.setVisibility(View.INVISIBLE);
        }
        if (coupon.sortType == 4) {
        	tvAmount.setVisibility(View.VISIBLE);
        }

        // The take button and take text are hidden, and the other texts shown, on every bind to
        // clear what the recycled view held.
        rlTake.setVisibility(View.INVISIBLE);
        tvLastTake.setVisibility(View.GONE);
        tvShopName.setVisibility(View.VISIBLE);
        tvQuota.setVisibility(View.VISIBLE);

        iconBottom.setVisibility(View.GONE);
        iconMiddle.setVisibility(View.GONE);
        iconTop.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) iconTop
                .getLayoutParams();
        // The fold background cycles with position mod 3; for example, row 4 gives 1, which
        // selects fold2.
        if (pos % 3 == 0) {
            iconTop.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold1);
            iconTop.setPadding(foldPadding, foldPadding, foldPadding, foldPadding);
        } else if (pos % 3 == 1) {
            iconTop.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold2);
            iconTop.setPadding(foldPadding, foldPadding, foldPadding, foldPadding);
        } else {
            iconTop.setBackgroundResource(R.drawable.coupon_item_ic_bg_fold3);
            iconTop.setPadding(foldPadding, foldPadding, foldPadding, foldPadding);
        }
        // Fixes the icon to the square fold size and left margin, whatever the recycled view had.
        topParams.width = foldWidth;
        topParams.height = foldHeight;
        topParams.leftMargin = foldMargin;
        tvAmount.setVisibility(View.VISIBLE);
		// Hidden by default; only the label checks below can show it.
		leftLabel.setVisibility(View.GONE);
		

        // 状态变化
        if (coupon.isPromote) {
            tvShopName.setTextColor(Color.WHITE);
            tvAmount.setTextColor(Color.WHITE);
            tvQuota.setTextColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Promote coupons turn all texts white and use the promote gradient on the left,
                // with the same API 16 split as above.
                leftDrawable.setColors(CouponEntity.PROMOTE_COLORS);
            } else {
                layerDrawable.setDrawableByLayerId(R.id.coupon_item_left, leftPromoteDrawable);
            }
            // The right layer takes the second promote color, so it continues the left gradient's
            // end color.
            int color = CouponEntity.PROMOTE_COLORS[1];
            rightDrawable.setColor(color);
        } else {
            tvShopName.setTextColor(Color.BLACK);
            tvAmount.setTextColor(middledColor);
            tvQuota.setTextColor(middledColor);
        }
		

		// A label shows only when the coupon is not yet received (receiveFlag other than 1) and
		// ynLabel is "1". labelColor "1", "2" or "3" picks the background, and any other value
		// leaves the label hidden.
		if (coupon.receiveFlag != 1 && "1".equals(coupon.ynLabel)) {
			if ("1".equals(coupon.labelColor)) {
				leftLabel.setVisibility(View.VISIBLE);
				leftLabel.setBackgroundResource(R.drawable.coupon_cuxiao);
				leftLabel.setText(coupon.labelText);
			} else if ("2".equals(coupon.labelColor)) {
				leftLabel.setVisibility(View.VISIBLE);
				leftLabel.setBackgroundResource(R.drawable.coupon_daojia);
				leftLabel.setText(coupon.labelText);
			}else if ("3".equals(coupon.labelColor)) {
				leftLabel.setVisibility(View.VISIBLE);
				leftLabel.setBackgroundResource(R.drawable.coupon_baitiao);
				leftLabel.setText(coupon.labelText);
			}
		}
		
        // Sets the layered background back on the view, so that a left layer swapped by
        // setDrawableByLayerId on older platforms is applied; setBackground needs API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            itemLayout.setBackground(layerDrawable);
        } else {
            itemLayout.setBackgroundDrawable(layerDrawable);
        }

    }

}
