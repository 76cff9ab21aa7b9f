/*
 * Runnable that puts the cart fragment into its data state from a CartResponseInfo. It reveals the
 * list, hides the empty-cart views and fills the bottom settlement bar with the checked count,
 * totals and displayed price. The optional CartResponse only drives a toast. The share text's
 * visibility combines the shared ShopCartState page config with a bit of info.specialId.
 */
package com.weltetia.app.mall.shopping;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.engine.entity.CartConfig2;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class CartSummaryUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartResponseInfo info;
    final CartResponse response;

    CartSummaryUpdater(JDShoppingCartFragment fragment, CartResponseInfo cartRspInfo, CartResponse response) {
        this.fragment = fragment;
        this.info = cartRspInfo;
        this.response = response;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(JDShoppingCartFragment.class.getSimpleName(), "showCartDataView -->> shoppingListView : " + (fragment.shoppingListScroll.getVisibility() == View.VISIBLE));
        }
        // Visibility is changed only from GONE, so an INVISIBLE list stays invisible.
        if (fragment.shoppingListScroll.getVisibility() == View.GONE) {
            fragment.shoppingListScroll.setVisibility(View.VISIBLE);
        }
        fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.emptyNotificationLayout.setVisibility(View.GONE);
        fragment.recommendPageView.setVisibility(View.GONE);
        fragment.emptyRefreshView.setVisibility(View.GONE);
        //显示底部结算栏
        double price = CartToolUtils.parseDoubleSafe(info.getPrice());
        double reprice = CartToolUtils.parseDoubleSafe(info.getRePrice());
        int checkedNum = info.getCheckedWareNum();
        String countStr;
        // Counts above 99 are capped, e.g. 150 checked items show 99+ while 42 shows 42.
        if (checkedNum > 99) {
            countStr = "99+";
        } else {
            countStr = checkedNum + "";
        }
        // The span shrinks the text to 0.6 of its size from index 3 to the end of the formatted
        // settle_accounts_value string. That string must therefore be at least 3 characters long,
        // or setSpan throws.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fragment.thisActivity.getString(R.string.settle_accounts_value, countStr));
        ssb.setSpan(sizeSpan, 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fragment.loginDividerLayout.setVisibility(View.VISIBLE);
        fragment.settleAccountsButton.setText(ssb);

        // A null or cached response never toasts; only a fresh one with a non-empty message does.
        if (response != null && !response.isCache() && !TextUtils.isEmpty(response.getResultMsg())) {
            ToastUtils.longToast(response.getResultMsg());
        }

        CartConfig2 cartConfig2 = ShopCartState.getInstance().getPageEntity();
        // Only the lowest bit of specialId is tested. The share text also needs a non-null page
        // config with non-empty promo content; otherwise it becomes INVISIBLE and keeps its layout
        // space.
        boolean isSpecialType = (info.specialId & 1) == 1;
        if (isSpecialType && cartConfig2 != null && cartConfig2.promoConfig != null && !TextUtils.isEmpty(cartConfig2.promoConfig.content)) {
            fragment.editToShareText.setVisibility(View.VISIBLE);
        } else {
            fragment.editToShareText.setVisibility(View.INVISIBLE);
        }

        // A rebate of zero or less uses the single-price string. A positive one, e.g. price 100
        // and reprice 20, fills both placeholders of cart_count_price_reprice.
        if (reprice <= 0) {
            fragment.originalReturnPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price_reprice_2, CartToolUtils.formatPrice(price)));
        } else {
            fragment.originalReturnPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price_reprice, CartToolUtils.formatPrice(price), CartToolUtils.formatPrice(reprice)));
        }
        // The main total uses the server's preformatted priceShow rather than the parsed price.
        fragment.countPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price, info.getPriceShow()));
    }
}
