/*
 * Routes a tap on the promotion banner by its actionUrl, then reports a Searchlist_Activity event
 * with the URL followed by _0. A few fixed addresses, each accepted in both its http and https
 * form, open built-in screens instead. Any other address is handed to CommercialJumper.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.phonecharge.PhoneChargeActivity;

final class PromotionClickListener2 implements View.OnClickListener {
    final ProductListShopAtyView shopView;
    final BaseActivity activity;
    final ProductListPresenter statsParams;

    PromotionClickListener2(ProductListShopAtyView productListShopAtyView, BaseActivity baseActivity, ProductListPresenter productListPresenter) {
        shopView = productListShopAtyView;
        activity = baseActivity;
        statsParams = productListPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String url = shopView.promotionsEntity.actionUrl;
        // An empty or null actionUrl opens nothing and only reports the event with the bare _0
        // parameter.
        if (!TextUtils.isEmpty(url)) {
            // The first four address pairs all open PhoneChargeActivity and differ only in the
            // jumpType extra: 3, 0, 1 and 2, in that order. Matching is exact, so a trailing slash
            // or a query string falls through to CommercialJumper.
            if (url.equals("http://cz.m.shop.example") || url.equals("https://cz.m.shop.example")) {
                Intent intent = new Intent(shopView.context, PhoneChargeActivity.class);
                intent.putExtra("jumpType", 3);
                shopView.context.startActivity(intent);
            } else if (url.equals("http://qb.m.shop.example") || url.equals("https://qb.m.shop.example")) {
                Intent intent = new Intent(shopView.context, PhoneChargeActivity.class);
                intent.putExtra("jumpType", 0);
                shopView.context.startActivity(intent);
            } else if (url.equals("http://dianka.m.shop.example") || url.equals("https://dianka.m.shop.example")) {
                Intent intent = new Intent(shopView.context, PhoneChargeActivity.class);
                intent.putExtra("jumpType", 1);
                shopView.context.startActivity(intent);
            } else if (url.equals("http://chongzhi.m.shop.example") || url.equals("https://chongzhi.m.shop.example")) {
                Intent intent = new Intent(shopView.context, PhoneChargeActivity.class);
                intent.putExtra("jumpType", 2);
                shopView.context.startActivity(intent);
            } else if (url.equals("http://m.movie.shop.example") || url.equals("https://m.movie.shop.example")) {
                // The next two pairs launch the same movie home screen and are told apart by the
                // orderType extra, movie or ticket.
                Intent intent = new Intent();
                intent.putExtra("orderType", "movie");
                JDReactAuraHelper.getInstance().launchMovieHomeActivity(shopView.context, intent);
            } else if (url.equals("http://yanchu.m.shop.example") || url.equals("https://yanchu.m.shop.example")) {
                Intent intent = new Intent();
                intent.putExtra("orderType", "ticket");
                JDReactAuraHelper.getInstance().launchMovieHomeActivity(shopView.context, intent);
            } else if (url.equals("http://jipiao.m.shop.example") || url.equals("https://jipiao.m.shop.example")) {
                // This pair opens flight search and casts the view's context to BaseActivity, so
                // that context must be a BaseActivity.
                DeepLinkAirticketHelper.startFlightSearchActivity((BaseActivity) shopView.context, null);
            } else {
                CommercialJumper.jump((BaseActivity) activity, shopView.promotionsEntity.actionUrl, (Commercial) null);
            }
            // Every non-empty URL is reported after navigation, whichever branch ran.
            shopView.sendCommonData("Searchlist_Activity", shopView.promotionsEntity.actionUrl + "_0", "", statsParams.getStatisticsTag(), "");
            return;
        }
        shopView.sendCommonData("Searchlist_Activity", "_0", "", statsParams.getStatisticsTag(), "");
    }
}
