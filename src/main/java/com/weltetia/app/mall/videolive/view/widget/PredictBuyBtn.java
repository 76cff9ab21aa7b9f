/*
 * A TextView that picks one of three labels, looks and click handlers from the SKU passed to bind,
 * and adds a SKU to the cart through addToCart. bind stores the SKU, the prediction, the caller's
 * listener and the statistics prefix in fields that the styles and addToCart read later, so bind
 * must run before addToCart. Type 6 gets the grey coming-soon look with the caller's listener. Any
 * other SKU with preSold and canSell both 0 gets the add-to-cart handler, and every remaining SKU
 * gets the view-details handler.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class PredictBuyBtn extends TextView {
    /**
     * Set by bind; addToCart reads unionId, pin and id from it, so a call before bind throws
     * NullPointerException.
     */
    PredictEntity predictEntity;
    PredictSkuEntity skuEntity;

	/**
	 * The caller's handler, attached only in the coming-soon style.
	 */
	View.OnClickListener onClickListener;

	/**
	 * Prefix of the click-statistics label; addToCart appends an underscore and the SKU id to it.
	 */
	String event_param;

    public PredictBuyBtn(Context context) {
        super(context);
    }

    public PredictBuyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PredictSkuEntity skuEntity, PredictEntity predictEntity, View.OnClickListener onClickListener, String event_param) {
        this.skuEntity = skuEntity;
        this.predictEntity = predictEntity;
		this.onClickListener = onClickListener;
		this.event_param = event_param;
        // Type is checked first, so type 6 shows coming-soon whatever preSold and canSell hold.
        // Example: type 6, preSold 0, canSell 0 gives coming-soon; type 1 with both 0 gives
        // add-to-cart; type 1 with preSold 1 gives view details.
        if (6 == skuEntity.type) {
            applyComingSoonStyle();
        } else {
            if (0 == skuEntity.preSold &&
                    0 == skuEntity.canSell) {
                applyAddToCartStyle();
            } else {
                applyViewDetailsStyle();
            }
        }
    }

    private void applyAddToCartStyle() {
        setText("加入购物车");
        setTextColor(Color.RED);
        setTextSize(12.5f);
        setBackgroundResource(R.drawable.background_corners_f02b2b);
        setOnClickListener(new PredictBuyClickListener(this));
    }

    private void applyViewDetailsStyle() {
        setText("查看详情");
        setTextColor(Color.RED);
        setTextSize(12.5f);
        setBackgroundResource(R.drawable.background_corners_f02b2b);
        setOnClickListener(new ViewDetailsClickListener(this));
    }

    private void applyComingSoonStyle() {
        setText("敬请期待");
        setTextColor(0xff999999);
        setTextSize(12.5f);
        setBackgroundColor(Color.WHITE);
        // The SKU goes into the tag so the shared caller listener can read which SKU was tapped
        // from the view it receives.
        setTag(skuEntity);
		setOnClickListener(onClickListener);
    }

    /**
     * 加到购物车
     */
    final void addToCart(String skuId, int num) {
        // CPS
        CpsUnplGenerateInteractor.getData(skuId, predictEntity.unionId, predictEntity.pin,
                "7",
                predictEntity.id);
        // The label is event_param, an underscore and the SKU id passed through
        // LiveTimeUtils.toSafeString; prefix "p1" and SKU "100" give "p1_100".
        JDMtaUtils.onClickWithPageId(getContext(), "LiveVideo_ForeAddToCart",
                "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param + "_" + LiveTimeUtils.toSafeString(skuId),
                "Live_Foreshow");
        // 添加商品到购物车
        CartSkuSummary skuSummary = new CartSkuSummary(skuId, num);
        // The context must implement IMyActivity or the cast throws ClassCastException; the result
        // of the request is handed to AddToCartListener.
        ShoppingBaseController.addSingleProductToCart((IMyActivity) getContext(), skuSummary, false, false, true, new AddToCartListener(this));
    }
}
