/*
 * Builds a vertical list of gift choices: for each gift pool that has gifts, one title row
 * followed by one inflated row per non-null gift, all added with the same match-parent,
 * wrap-content layout params. Rows are created only when initView is called, and only once the
 * three-argument constructor has supplied the pools; the XML constructor leaves the list null, so
 * initView then adds nothing. While rows are built, the pre-checked gift of each pool is recorded
 * in selectedGift and its radio button in giftPoolRbs, both keyed by pool id, and its SKU id is
 * added to the SelectedIdsState singleton.
 */
package com.weltetia.app.mall.shopping.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftPoolView extends LinearLayout {
	private static final String TAG = "GiftPoolView";
	private ArrayList<GiftPool> giftPools;
	String pageParams;
	/**
	 * Built once and shared by every gift icon; the rounded displayer gets 3dp converted to pixels
	 * for the current screen density.
	 */
	private final JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
	/**
	 * Maps pool id to the checked gift; getSelectedGift returns this same map, not a copy.
	 */
	HashMap<String, CartResponseSku> selectedGift = new HashMap<>();
	/**
	 * Maps pool id to the radio button of that pool's checked gift; initView first puts null for
	 * every shown pool, so a pool with no pre-checked gift keeps a null entry.
	 */
	HashMap<String, RadioButton> giftPoolRbs = new HashMap<>();
	BaseActivity baseActivity;

	public GiftPoolView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftPoolView(BaseActivity context, ArrayList<GiftPool> giftPool, String pageParams) {
		super(context);
		this.baseActivity = context;
		this.giftPools = giftPool;
		this.pageParams = pageParams;
	}

    public void initView() {
		if (Log.D) {
			Log.d(TAG, " initView ---> ");
		}
		setOrientation(VERTICAL);
		if (giftPools != null) {
			if (Log.D) {
				Log.d(TAG, " initView ---> giftPools : " + giftPools);
			}
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

			int giftPoolSize = giftPools.size();

			for (int i = 0; i < giftPoolSize; i++) {
				GiftPool giftPool = giftPools.get(i);
				if (Log.D) {
					Log.d(TAG, " initView ---> giftPool : " + giftPool);
				}
				// Pools that are null or have no gifts get neither a title nor any rows.
				if(giftPool == null || giftPool.getGifts() == null || giftPool.getGifts().size() == 0) {
					continue;
				}
				LinearLayout giftTitlview =
						(LinearLayout) ImageUtil.inflate(R.layout.cart_gift_pool_title_layout, null);
				TextView titleTv = (TextView) giftTitlview.findViewById(R.id.gift_pool_item_title);
				if (Log.D) {
					Log.d(TAG, " initView ---> getName : " + giftPool.getName());
				}
				titleTv.setText(giftPool.getName());
				giftPoolRbs.put(giftPool.getId(), null);
				addView(giftTitlview,lp);
				// last is decided by list index, so if the final pool in the list is skipped
				// above, no shown pool is treated as last.
				buildGiftView(giftPool, giftPool.getGifts(), i==giftPoolSize-1, lp);
				if(Log.D) {
					Log.i(TAG," initView ---> end : " + giftPool);
				}
			}
		}
	}

	private void buildGiftView(GiftPool giftPool, ArrayList<CartResponseSku> skus, boolean last, LayoutParams lp) {
		if (Log.D) {
			Log.d(TAG, " buildGiftView ---> gifts : " + skus);
		}

		int length = skus.size();
		for (int i = 0; i < length; i++) {
			CartResponseSku gift = skus.get(i);
			if(gift == null) {
				continue;
			}
			RelativeLayout giftLayout =
					(RelativeLayout) ImageUtil.inflate(R.layout.cart_gift_pool_item_layout, null);
			RadioButton rb = (RadioButton) giftLayout.findViewById(R.id.gift_pool_item_check);
			FrameLayout rbWrapper = (FrameLayout) giftLayout.findViewById(R.id.gift_pool_item_check_wrap);
			SimpleDraweeView giftIcon = (SimpleDraweeView) giftLayout.findViewById(R.id.gift_pool_item_icon);
			TextView giftName = (TextView) giftLayout.findViewById(R.id.gift_pool_item_name);
			TextView giftNum = (TextView) giftLayout.findViewById(R.id.gift_pool_item_num);
			View divider = giftLayout.findViewById(R.id.gift_pool_item_divider);
			// If several gifts in one pool are checked, the later one overwrites both map entries,
			// while every checked SKU id is still added to the shared set.
			if(gift.isChecked()) {
				selectedGift.put(giftPool.getId(), gift);
				giftPoolRbs.put(giftPool.getId(), rb);
				com.weltetia.app.mall.shopping.engine.state.SelectedIdsState.getInstance().getSkuIds().add(gift.getSkuId());
			}
			// The checked state is set before the checked-change listener is attached two lines
			// below, so this initial state does not reach GiftCheckedListener.
			rb.setChecked(gift.isChecked());
			rbWrapper.setOnClickListener(new RadioClickListener(this, rb));
			rb.setOnCheckedChangeListener(new GiftCheckedListener(this, gift, giftPool, rb));
			if (Log.D) {
				Log.d(TAG, " buildGiftView ---> gift : " + gift.getName());
				Log.d(TAG, " buildGiftView ---> getIconUrl : " + gift.getImgUrl());
				Log.d(TAG, " buildGiftView ---> currentThread : " + Thread.currentThread());
				Log.d(TAG, " buildGiftView ---> getUiThread : " + BaseApplication.getUiThread());
			}
			// Hides the divider under the last gift of every pool except the last one; e.g. with
			// three pools, the final row of pool 0 gets an invisible divider while the final row
			// of pool 2 keeps it visible. INVISIBLE still keeps the divider's space in the layout.
			if(i == length-1 && !last) {
				divider.setVisibility(View.INVISIBLE);
			}
			JDImageUtils.displayImage(gift.getImgUrl(),
										giftIcon, mDisplayImageOptions);
			giftName.setText(gift.getName());
			// Produces e.g. "x  2" for a gift count of 2.
			SpannableStringBuilder str = new SpannableStringBuilder("x  ");
			str.append(String.valueOf(gift.getNum()));
			giftNum.setText(str);
			giftLayout.setOnClickListener(new GiftSkuClickListener(this, gift));
			addView(giftLayout, lp);
		}
	}

	public HashMap<String, CartResponseSku> getSelectedGift() {
		return selectedGift;
	}

}
