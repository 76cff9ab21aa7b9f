/*
 * Builds and drives a paged product request for a category and keeps at most one page loader at a
 * time. loadCategory destroys any earlier loader, clears the products in the shared
 * ProductListState, merges the request parameters and starts a CategoryPageLoader on page one.
 * tryShowNextPage forwards paging to that loader, and the loader reads categoryView back through
 * this interactor.
 */
package com.weltetia.common.channel.data.request;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.state.ProductListState;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public final class CategoryInteractor extends BaseInteractor {

    ProductListState categoryView;

    private RecyclerPageLoader pageLoader;

    public CategoryInteractor(ProductListState categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int level) {

    }

    /** 请求分类列表数据 **/
    public void loadCategory(final BaseActivity activity, final RecyclerView recycler, final CategoryEntity currentCategory, final CategoryEntity targetCategory, final String bId) {
        // With no target category, the earlier loader and the stored products are left untouched.
        if (targetCategory == null) {
            return;
        }

        if (pageLoader != null){
            pageLoader.onDestroy();
        }

        // Clearing the products makes the first page that arrives be stored, not treated as a
        // follow-on page (see CategoryPageLoader.showNextPageData).
        categoryView.setProducts(null);

        String functionId = null;
        JSONObject body = null;
        try {
            // Empty params become "", which the org.json constructor rejects, so the request ends
            // in the catch below.
            JSONObject targetBody = new JSONObject(((TextUtils.isEmpty(targetCategory.params) ? "" : targetCategory.params)));
            // With a current category, its params form the body and only firstCategoryId comes
            // from the target. Otherwise the target's params are used whole. Both branches rewrite
            // biRecommend to aggregatePage and add biRecommend "1" and the bid.
            if (currentCategory != null) {
                body = new JSONObject(((TextUtils.isEmpty(currentCategory.params) ? "" : currentCategory.params)));
                body.put("firstCategoryId", targetBody.optString("firstCategoryId"));
                functionId = body.optString("functionId");
                if ("biRecommend".equals(functionId)) {
                    functionId = "aggregatePage";
                    body.put("biRecommend", "1");
                    body.put("bid", bId);
                }
            } else {
                body = targetBody;
                functionId = body.optString("functionId");
                if ("biRecommend".equals(functionId)) {
                    functionId = "aggregatePage";
                    body.put("biRecommend", "1");
                    body.put("bid", bId);
                }
            }

            // 筛选参数设置
            if (null != targetCategory.searchParam) {
            	// Each filter is added as the string "1" only when its flag is exactly 1. Any
            	// other value leaves the key out.
            	if (targetCategory.searchParam.self == 1) {
            		body.put("self", targetCategory.searchParam.self + "");
            	}
                if (targetCategory.searchParam.globalPurchaseFilter == 1) {
                    body.put("globalPurchaseFilter", targetCategory.searchParam.globalPurchaseFilter + "");
                }
                if (targetCategory.searchParam.stock == 1) {
		            body.put("stock", targetCategory.searchParam.stock + "");
		        }
            }
        } catch (Exception e) {
            // A parse failure is printed and no loader is built for this category.
            e.printStackTrace();
            pageLoader = null;
            return;
        }

        pageLoader = new CategoryPageLoader(this, activity, recycler, functionId, body);

        // The search function ids go to the search host and all others to the portal host. The
        // host is set before showPageOne starts the first request.
        if ("search".equals(functionId) || "searchCatelogy".equals(functionId)) {
            pageLoader.host = Configuration.getSearchHost();
        } else {
            pageLoader.host = Configuration.getPortalHost();
        }

        pageLoader.setEffect(false);
        pageLoader.setHttpNotifyUser(false);
        pageLoader.showPageOne();
    }


    public void tryShowNextPage() {
        if (pageLoader != null) {
            pageLoader.tryShowNextPage();
        }
    }

}
