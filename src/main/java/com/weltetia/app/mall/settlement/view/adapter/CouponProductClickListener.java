/*
 * Handles taps on a coupon's show-products control. It reads the row position from the view's tag,
 * checks it against the coupon list adapter, and passes that row's coupon to
 * CouponListAdapter.showSupportedProducts.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.CouponInfo;

final class CouponProductClickListener implements View.OnClickListener
{
    final CouponListAdapter adapter;

    CouponProductClickListener(CouponListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.unable_use_coupons_show_product_list:
            try
            {
                // The tag must hold an Integer; a missing or differently typed tag throws, and the
                // catch below ends the click silently.
                int position = ((Integer)view.getTag()).intValue();
                if(position >= 0 && position < adapter.getCount())
                {
                    CouponInfo couponinfo = adapter.getItem(position);
                    CouponListAdapter.showSupportedProducts(adapter, couponinfo);
                }
                break;
            }
            catch(Exception e) { }
            break;
        default:
            break;
        }
    }
}
