/*
 * Loads pages of products for a babel floor through RecyclerViewPageLoader and reports each stage
 * to the floor's view as events. The loader calls handleParamsBeforeLoading before a request,
 * toList to parse the reply, and the loading, end and start hooks to report progress.
 * appendPageData then hands the parsed products on. toList records secondTabId and the SKU ids of
 * the page it parsed, which the next request and the page event use.
 */
package com.weltetia.common.babel.interactor;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BabelProductPageRequest extends RecyclerViewPageLoader {
    final BabelModuleInteractor interactor;
    /**
     * Comma-joined SKU ids from the last non-empty page parsed by toList; null until such a page
     * arrives.
     */
    String p_lastSkus;
    String secondTabId;

    BabelProductPageRequest(BabelModuleInteractor interactor, BaseActivity activity,
                            RecyclerView rv, String function, JSONObject jsonParams) {
        super(activity, rv, function, jsonParams);
        this.interactor = interactor;
    }

    @Override
    protected void handleParamsBeforeLoading(){
        super.handleParamsBeforeLoading();
        try {
            // Once a page has been parsed, previousSkuIds is replaced with that page's SKU ids
            // instead of the list passed to loadProductPage.
            if (p_lastSkus != null) {
                getParams().put("previousSkuIds", p_lastSkus == null ? "" : p_lastSkus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ArrayList<?> toList(HttpResponse response) {
        ArrayList<ProductEntity> list = null;
        JSONObjectProxy jsonObject = response.getJSONObject();
        try {
            secondTabId = jsonObject.optString("secondTabId");
            // A missing totalPageNum counts as 1 and a 0 is also turned into 1. So a reply of 5
            // gives 5 pages and a reply of 0 gives 1.
            setTotalPage(
                    jsonObject.optInt("totalPageNum", 1) != 0 ? jsonObject.optInt("totalPageNum", 1) : 1);
            list = WaresEntity.getProductList(jsonObject.getJSONArrayOrNull("waresPagedList"), interactor.model.getWaresConfig());
            if (list != null && list.size() > 0) {
                int size = list.size();
                StringBuilder allSkuIds = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).skuId != null) {
                        // The comma goes before every id except the first, and null ids are
                        // skipped, so ids A, null, B give "A,B".
                        if (!TextUtils.isEmpty(allSkuIds)) {
                            allSkuIds.append(",");
                        }
                        allSkuIds.append(list.get(i).skuId);
                    }
                }
                p_lastSkus = allSkuIds.toString();
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.s(interactor.TAG, "getBabelProductPaged toList error", e);
            }
            // Any parse failure yields an empty page instead of null. p_lastSkus keeps its
            // previous value, because it is assigned only as the last step.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void onOnePageLoading() {
        // Code 6 is sent only while the first page of a fixed floor loads; every other page load
        // sends 0.
        if (getPageNo().intValue() == 1 && interactor.model.isFixed) {
            //吸底楼层加载中禁止滑动
            interactor.view.dispatchEvent(
                    new BabelEvent("refresh_footer",
                            interactor.model.floorType, 6));
        } else {
            //信息流楼层加载中
            interactor.view.dispatchEvent(
                    new BabelEvent("refresh_footer",
                            interactor.model.floorType, 0));
        }
    }

    @Override
    protected void onOnePageEnd(boolean success) {
        // A failed page sends nothing here. On success, code 2 follows when the loader already
        // holds data; otherwise a fixed floor gets 3 and any other floor gets 5.
        if (success) {
            if (hasData()) {
                //信息流加载更多成功
                interactor.view.dispatchEvent(
                        new BabelEvent("refresh_footer",
                                interactor.model.floorType, 2));

            } else {
                if (interactor.model.isFixed) {
                    //吸底页面加载成功
                    interactor.view.dispatchEvent(
                            new BabelEvent("refresh_footer",
                                    interactor.model.floorType, 3));
                } else {
                    //信息流楼层加载完成
                    interactor.view.dispatchEvent(
                            new BabelEvent("refresh_footer",
                                    interactor.model.floorType, 5));
                }
            }
        }
    }

    /**
     * Sends code 1 when data is already shown or the floor is not fixed, and 4 only for a fixed
     * floor with no data yet.
     */
    @Override
    protected void onLoadStart(boolean isRefresh) {
        //信息流加载更多失败、信息流楼层加载失败
        if (hasData() || !interactor.model.isFixed) {
            //信息流加载更多失败
            interactor.view.dispatchEvent(
                    new BabelEvent("refresh_footer",
                            interactor.model.floorType, 1));
        } else {
            //信息流楼层加载失败
            interactor.view.dispatchEvent(
                    new BabelEvent("refresh_footer",
                            interactor.model.floorType, 4));
        }
    }

    @Override
    protected boolean appendPageData(ArrayList<?> list) {
        if (list != null) {
            // The event carries secondTabId from the latest reply, the current page number and
            // totalPage. true is returned even when the list is null.
            interactor.view.dispatchEvent(new BabelEvent(
                    "show_page_shangpin",
                    interactor.model.floorType, secondTabId, list, getPageNo().intValue(), totalPage));
        }
        return true;
    }
}
