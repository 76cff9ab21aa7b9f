/*
 * Starts a paged product load for one category tab and replaces any loader left from the previous
 * tab. loadCategory turns the tab's JSON params into a request body and a function id, merging
 * them into the previous tab's params when there is one. It hands both to a CategoryPageTask,
 * which fills the shared AggregateProductState and posts the view events. tryShowNextPage forwards
 * later paging to whichever loader is current.
 */
package com.weltetia.common.channel.category;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.model.state.AggregateProductState;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public class CategoryInteractor extends BaseInteractor {

    /**
     * Shared with CategoryPageTask, which stores the first page of products here and tags its
     * events with this model's id.
     */
    AggregateProductState categoryModel;
    private RecyclerViewPageLoader pageLoader;

    public CategoryInteractor(AggregateProductState model) {
        this.categoryModel = model;
    }

    public void loadCategory(BaseActivity ui, RecyclerView view, CategoryEntity lastTab, CategoryEntity tabEntity, String bid) {

        if (tabEntity != null) {
            // 销毁之前的分页加载
            if (null != pageLoader) {
                pageLoader.onDestroy();
            }

            // Clearing products makes CategoryPageTask.appendPageData treat the next result as a
            // first page, because it stores data only while products is null.
            categoryModel.setProducts(null);
            JSONObject paramObj = null;
            String functionId = null;
            try {
                // An empty or unparsable params string makes the JSONObject constructor throw; the
                // catch then leaves no pager and requests nothing.
                String params = tabEntity.params == null ? "" : tabEntity.params;
                JSONObject tabParamObj = new JSONObject(params);
                // With no previous tab, the new tab's own params form the body. A "biRecommend"
                // function id is rewritten to aggregatePage, with biRecommend=1 and the bid added
                // to the body.
                if (lastTab == null) {
                    paramObj = tabParamObj;
                    functionId = paramObj.optString("functionId");
                    if ("biRecommend".equals(functionId)) {
                        functionId = "aggregatePage";
                        paramObj.put("biRecommend", "1");
                        paramObj.put("bid", bid);
                    }
                } else {
                    String lastTabParams = lastTab.params == null ? "" : lastTab.params;
                    // With a previous tab, its params are the base and only firstCategoryId is
                    // taken from the new tab. For example, lastTab {"functionId":"search"} and tab
                    // {"firstCategoryId":"12"} give the body
                    // {"functionId":"search","firstCategoryId":"12"} and the function id search.
                    JSONObject rootParamObj = new JSONObject(lastTabParams);
                    rootParamObj.put("firstCategoryId", tabParamObj.optString("firstCategoryId"));
                    paramObj = rootParamObj;
                    functionId = paramObj.optString("functionId");
                    if ("biRecommend".equals(functionId)) {
                        functionId = "aggregatePage";
                        paramObj.put("biRecommend", "1");
                        paramObj.put("bid", bid);
                    }
                }

                // Each filter is added only when its flag equals 1, and it is sent as the string
                // "1"; any other value leaves the key out.
                if (tabEntity.searchParam != null) {
                    if (tabEntity.searchParam.self == 1) paramObj.put("self", tabEntity.searchParam.self + "");
                    if (tabEntity.searchParam.globalPurchaseFilter == 1)
                        paramObj.put("globalPurchaseFilter", tabEntity.searchParam.globalPurchaseFilter + "");
                    if (tabEntity.searchParam.stock == 1)
                        paramObj.put("stock", tabEntity.searchParam.stock + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The old loader was already destroyed, so the field is cleared to keep
                // tryShowNextPage from reaching it.
                pageLoader = null;
                return;
            }
            pageLoader = new CategoryPageTask(this, ui, view, functionId, paramObj);
            // 搜索接口使用搜索域名，其余使用门户域名
            if ("search".equals(functionId) || "searchCatelogy".equals(functionId)) {
                pageLoader.host = Configuration.getSearchHost();
            } else {
                pageLoader.host = Configuration.getPortalHost();
            }

            // The loader's effect and its HTTP user notification are switched off before
            // showPageOne requests the first page.
            pageLoader.setEffect(false);
            pageLoader.setHttpNotifyUser(false);
            pageLoader.showPageOne();
        }
    }

    /**
     * Does nothing before the first loadCategory call or after a failed params parse, since
     * pageLoader is null then.
     */
    public void tryShowNextPage() {
        if (null != pageLoader) {
            pageLoader.tryShowNextPage();
        }
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int mode) {

    }
}
