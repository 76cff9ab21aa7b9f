/*
 * Callbacks for ProductListAdapter. Header views come from the activity's inserted views. A long
 * press on a real item opens the presenter's long-click dialog. A tap routes to an e-book URL, the
 * native product detail or a web URL, then sends a search statistic. A separate button opens the
 * multi-seller screen for the ware.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

final class ProductCallbackHandler implements ProductListAdapter.Callback2 {
    final ProductListPresenter presenter;

    ProductCallbackHandler(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final View getHeaderView(int position) {
        // Passes true, where ProductItemCallbackHandler passes false for the same activity method.
        return this.presenter.activity.getInsertView(position, true);
    }

    @Override
    public final boolean onItemLongClick(WareInfoBean entity, int position, View view) {
        // A null entity returns false, so the long press is reported as not handled and no dialog
        // opens.
        if (entity == null) {
            return false;
        }
        this.presenter.showLongClickDialog(entity, position, view);
        return true;
    }

    @Override
    public final void onItemPositionClick(WareInfoBean entity, int position) {
        // entity must be non-null here. The order is fixed: the eBook flag wins, and an empty
        // toMURL means native detail; otherwise toMURL is opened as a web jump.
        if (entity.eBookFlag) {
            CommercialJumper.jump((BaseActivity) this.presenter.mContext, entity.eBookUrl, (Commercial) null);
        } else if (TextUtils.isEmpty(entity.toMURL)) {
            String targetUrl = entity.targetUrl;
            IBaseUI iBaseUI = this.presenter.getUI();
            // Native detail opens only when the UI is an Activity; otherwise nothing opens, but
            // the statistic below is still sent.
            if (iBaseUI instanceof Activity) {
                ProductNavigator.toProductDetail((Activity) iBaseUI, Long.valueOf(entity.wareId), entity.getName(), entity.imageurl, entity.jdPrice, targetUrl, this.presenter.buildLogKey(entity), this.presenter.sourceEntity);
            }
        } else {
            CommercialJumper.jump((BaseActivity) this.presenter.mContext, entity.toMURL, (Commercial) null);
        }
        // Tracking uses 1-based positions, so the first item (index 0) is reported as 1.
        position++;
        // is_lowest is appended as "_1" or "_0"; e.g. params "abc" for a lowest-price item give
        // "abc_1".
        String is_lowest = "0";
        if (entity.isLowestBuy()) {
            is_lowest = "1";
        }
        this.presenter.sendSearchStatistics("Searchlist_Productid", this.presenter.buildTrackingParams(entity, position) + "_" + is_lowest, this.presenter.getStatisticsKey(entity), ProductListActivity.class);
    }

    @Override
    public final void onItemClick(WareInfoBean entity) {
        // The statistic goes out before the screen opens; title and wareId (as a string) are the
        // only extras passed.
        this.presenter.sendSearchStatistics("Searchlist_Moresupplier", "", this.presenter.getStatisticsTag(), ProductListActivity.class);
        Intent vnd = new Intent(this.presenter.mContext, MultiSellerActivity.class);
        vnd.putExtra("title", entity.getName());
        vnd.putExtra("wareId", "" + entity.wareId);
        this.presenter.activity.startActivityInFrameWithNoNavigation(vnd);
    }
}
