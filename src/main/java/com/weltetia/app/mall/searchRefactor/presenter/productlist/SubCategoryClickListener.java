/*
 * Handles taps on the right (child) category list. It sets cid and the field level from the tapped
 * child and rewrites the request params. It clears sort, stock, promotion and self-delivery
 * filters, starts a new product list request, updates the label and filter state, and sends a
 * tracking event. It relies on CategoryClickListener having set currentCatelogy and catelogyList
 * from the same group.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;

final class SubCategoryClickListener implements AdapterView.OnItemClickListener {
    final ProductListPresenter presenter;

    SubCategoryClickListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Out-of-range or missing data ignores the tap entirely, with no state change.
        if (this.presenter.currentCatelogy != null && this.presenter.currentCatelogy.getAddHeaderChildCategories() != null && position < this.presenter.currentCatelogy.getAddHeaderChildCategories().size()) {
            this.presenter.cid = ((Catelogy) this.presenter.currentCatelogy.getAddHeaderChildCategories().get(position)).getcId();
            this.presenter.activity.getSortTabs().resetPriceTab();
            // Sort is reset to -2 with the price tab, and the "sort" key is removed from params
            // below.
            this.presenter.sortType = -2;
            if (this.presenter.params != null) {
                try {
                    this.presenter.params.put("cid", this.presenter.cid);
                    // Position 0, the first entry of the header-extended list, queries at "cid2"
                    // level and any other at "cid3". The value is written under the params key
                    // "filed" and mirrored into field.
                    if (position == 0) {
                        this.presenter.params.put("filed", "cid2");
                        this.presenter.field = "cid2";
                    } else {
                        this.presenter.params.put("filed", "cid3");
                        this.presenter.field = "cid3";
                    }
                    // skuId, sort and a "filter" searchway are dropped so the new category query
                    // does not carry them over; other searchway values stay.
                    if (this.presenter.params.has("skuId")) {
                        this.presenter.params.remove("skuId");
                    }
                    if (this.presenter.params.has("searchway") && this.presenter.params.get("searchway").equals("filter")) {
                        this.presenter.params.remove("searchway");
                    }
                    if (this.presenter.params.has("sort")) {
                        this.presenter.params.remove("sort");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // groupIndex and childIndex record this selection for RefreshCategoryTask and
            // RestoreTabSelectionTask.
            this.presenter.groupIndex = this.presenter.lastGroupPosition;
            this.presenter.childIndex = position;
            this.presenter.activity.getSortTabs().dismissPopup();
            // The order matters: the stock filter is enabled and written into params, then
            // cleanParams replaces params, and the removals below act on the new object, which
            // must be non-null.
            this.presenter.enableStockFilter();
            this.presenter.applyStockFilter(this.presenter.params);
            this.presenter.params = ProductListPresenter.cleanParams(this.presenter.params);
            this.presenter.resetFilters();
            // Promotion and self-delivery filters are cleared both in the presenter fields and in
            // params, so the request and the UI agree.
            this.presenter.promotionID = "";
            this.presenter.promotionFilter = "";
            this.presenter.hasPromotion = false;
            this.presenter.params.remove("promotionID");
            this.presenter.isJdDelivery = false;
            this.presenter.params.remove("self");
            ((ProductListView) this.presenter.getUI()).hideTipBar();
            this.presenter.drawerShown = false;
            ((ProductListView) this.presenter.getUI()).showMoreFilter();
            this.presenter.allCategorySelected = false;
            // The request is sent before the label and filter state change, with true passed as
            // its third argument.
            this.presenter.showProductList2(this.presenter.functionId, this.presenter.params, true);
            String showName = ((Catelogy) this.presenter.currentCatelogy.getAddHeaderChildCategories().get(position)).getName();
            this.presenter.activity.getSortTabs().setSortLabel(showName);
            ProductListPresenter.refreshFilterState(this.presenter, true);
            if (this.presenter.pageType.equals("productDetail")) {
                // The label comes from catelogyList, the same list the cid came from. Position 0
                // gets a "全部" prefix: child "X" at 0 gives "全部X_0", and child "Y" at 2 gives
                // "Y_2".
                String label = position == 0 ? "全部" + ((Catelogy) this.presenter.catelogyList.get(position)).getName() + "_" + position : ((Catelogy) this.presenter.catelogyList.get(position)).getName() + "_" + position;
                JDMtaUtils.sendCommonDataForPromotionListPage(this.presenter.mContext, "ProductSale_Tcategory", label, "", "PromotionListPage", this.presenter.activityId + "_" + this.presenter.inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
            } else if (this.presenter.pageType.equals("couponbatch")) {
                String label2 = position == 0 ? "全部" + ((Catelogy) this.presenter.catelogyList.get(position)).getName() + "_" + position : ((Catelogy) this.presenter.catelogyList.get(position)).getName() + "_" + position;
                JDMtaUtils.sendCommonDataForPromotionListPage(this.presenter.mContext, "ProductCoupon_Tcategory", label2, "", "CouponBatchListPage", this.presenter.couponBatchId + "_" + this.presenter.inlet, ProductListActivity.class, "", "ProductCoupon_MergeMain");
            }
        }
    }
}
