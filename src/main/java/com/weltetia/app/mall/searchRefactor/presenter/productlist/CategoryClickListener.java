/*
 * Handles taps on the left (group) category list of the sort tabs. It records the tapped position
 * and sends a page-type-specific tracking event. A leaf category then becomes the active cid and
 * the list reloads. A category with children instead fills the right list with those children and
 * waits for SubCategoryClickListener. It shares presenter fields such as lastGroupPosition,
 * currentCatelogy, catelogyList and cid with the restore and refresh tasks.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryClickListener implements AdapterView.OnItemClickListener {
    final ProductListPresenter presenter;

    CategoryClickListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored before the bounds check, so even an out-of-range tap updates it;
        // RestoreTabSelectionTask and RefreshCategoryTask do their own range checks on this value.
        this.presenter.lastGroupPosition = position;
        if (this.presenter.catelogies != null && position < this.presenter.catelogies.size()) {
            this.presenter.currentCatelogy = (Catelogy) this.presenter.catelogies.get(position);
            // pageType must be non-null here because equals is called on it; page types other than
            // these two send no event.
            if (this.presenter.pageType.equals("productDetail")) {
                JDMtaUtils.sendCommonDataForPromotionListPage(this.presenter.mContext, "ProductSale_SCategory", this.presenter.currentCatelogy.getName() + "_" + position, "", "PromotionListPage", this.presenter.activityId + "_" + this.presenter.inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
            } else if (this.presenter.pageType.equals("couponbatch")) {
                JDMtaUtils.sendCommonDataForPromotionListPage(this.presenter.mContext, "ProductCoupon_SCategory", this.presenter.currentCatelogy.getName() + "_" + position, "", "CouponBatchListPage", this.presenter.couponBatchId + "_" + this.presenter.inlet, ProductListActivity.class, "", "ProductCoupon_MergeMain");
            }
            // No child list means a leaf: the tap selects it at once. The else branch only shows
            // children, and nothing reloads until one is picked.
            if (this.presenter.currentCatelogy.getChildCategories() == null) {
                this.presenter.cid = this.presenter.currentCatelogy.getcId();
                // The label is "全部分类" for the two promotion page types and empty for any other.
                if (this.presenter.getPageType().equals("productDetail") || this.presenter.getPageType().equals("couponbatch")) {
                    this.presenter.activity.getSortTabs().setSortLabel("全部分类");
                } else {
                    this.presenter.activity.getSortTabs().setSortLabel("");
                }
                // groupIndex is reset to -1 while lastGroupPosition keeps the tapped index.
                this.presenter.groupIndex = -1;
                ((ProductListView) this.presenter.getUI()).showMoreFilter();
                // Reload comes before allCategorySelected is set and the price tab is reset, so
                // reloadParams still sees the previous flag value.
                this.presenter.reloadParams();
                this.presenter.allCategorySelected = true;
                this.presenter.activity.getSortTabs().resetPriceTab();
            } else {
                // catelogyList holds the same header-extended child list that
                // SubCategoryClickListener indexes by position.
                this.presenter.catelogyList = this.presenter.currentCatelogy.getAddHeaderChildCategories();
                this.presenter.getProductAdapter().notifyDataSetChanged();
                // The adapter is re-attached to the right list so it binds to the new
                // catelogyList; the filter adapter is refreshed only if one exists.
                this.presenter.activity.getSortTabs().getRightList().setAdapter(this.presenter.productAdapter);
                if (this.presenter.filterAdapter != null) {
                    this.presenter.filterAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
