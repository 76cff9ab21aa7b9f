/*
 * Runnable that switches the cart screen to its filled state and fills the settle bar from a cart
 * response. It shows the cart list, hides the empty and recommendation views, writes the
 * checked-item count into the settle button, toasts any result message, and sets the price lines
 * from info's price and rePrice. Visibility codes are View constants: 0 is visible, 4 is invisible
 * and 8 is gone.
 */
package com.weltetia.app.mall.shopping;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowCartDataRunnable
    implements Runnable
{

    ShowCartDataRunnable(JDShoppingCartFragment jdshoppingcartfragment, CartResponseInfo cartresponseinfo, CartResponse cartresponse)
    {
        fragment = jdshoppingcartfragment;
        info = cartresponseinfo;
        response = cartresponse;
    }

    @Override
    public final void run()
    {
        SpannableStringBuilder settleText;
        if(Log.D)
            Log.d("JDShoppingCartFragment", (new StringBuilder("showCartDataView -->> shoppingListView : ")).append(fragment.shoppingCartList.getVisibility() == 0).toString());
        if(fragment.shoppingCartList.getVisibility() == 8)
            fragment.shoppingCartList.setVisibility(0);
        fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.emptyNotificationLayout.setVisibility(8);
        fragment.recommendPageView.setVisibility(8);
        fragment.pullRefreshScrollView.setVisibility(8);
        double price = fragment.parsePrice(info.getPrice());
        double rePrice = fragment.parsePrice(info.getRePrice());
        int wareNum = info.getCheckedWareNum();
        String countText;
        // Counts above 99 are capped in the label: 150 shows as "99+", and 42 shows as "42".
        if(wareNum > 99)
            countText = "99+";
        else
            countText = (new StringBuilder()).append(wareNum).toString();
        RelativeSizeSpan relativesizespan = new RelativeSizeSpan(0.6F);
        settleText = new SpannableStringBuilder(fragment.thisActivity.getString(R.string.settle_accounts_value, new Object[] {
            countText
        }));
        // Characters from index 3 to the end are drawn at 60% size. Flag 34 is
        // SPAN_EXCLUSIVE_INCLUSIVE. setSpan needs the formatted text to be at least 3 characters
        // long.
        settleText.setSpan(relativesizespan, 3, settleText.length(), 34);
        fragment.settleAccountsBut.setText(settleText);
        if(!TextUtils.isEmpty(response.getResultMsg()))
            ToastUtils.longToast(response.getResultMsg());
        // Bit 0 of specialId decides the share entry. For example, 5 (binary 101) shows it, while
        // 4 hides it but keeps its space.
        if(1 == (info.getSpecialId() & 1))
            fragment.editToShare.setVisibility(0);
        else
            fragment.editToShare.setVisibility(4);
        // A rebate of zero or less uses the one-argument string with only the price. Otherwise
        // both the price and the rebate are formatted in.
        if(rePrice <= 0.0D)
        {
            TextView reprice2View = fragment.originalReturnPriceTv;
            Activity reprice2Activity = fragment.thisActivity;
            Object reprice2Args[] = new Object[1];
            reprice2Args[0] = fragment.formatPrice(Double.valueOf(price));
            reprice2View.setText(reprice2Activity.getString(R.string.cart_count_price_reprice_2, reprice2Args));
        } else
        {
            TextView repriceView = fragment.originalReturnPriceTv;
            Activity repriceActivity = fragment.thisActivity;
            Object repriceArgs[] = new Object[2];
            repriceArgs[0] = fragment.formatPrice(Double.valueOf(price));
            repriceArgs[1] = fragment.formatPrice(Double.valueOf(rePrice));
            repriceView.setText(repriceActivity.getString(R.string.cart_count_price_reprice, repriceArgs));
        }
        TextView countPriceView = fragment.countPriceTv;
        Activity countPriceActivity = fragment.thisActivity;
        Object countPriceArgs[] = new Object[1];
        // The total line uses the preformatted priceShow from response.getInfo(), not the price
        // parsed above.
        countPriceArgs[0] = response.getInfo().getPriceShow();
        countPriceView.setText(countPriceActivity.getString(R.string.cart_count_price, countPriceArgs));
    }

    final JDShoppingCartFragment fragment;
    final CartResponseInfo info;
    final CartResponse response;
}
