/*
 * Loads paged product lists for one second-level tab and reports every stage over EventBus as
 * BabelDataEvent messages keyed by the model's babelId. toList turns a response into products
 * using the model's wares config, and it also records the tab id and the total page count.
 * showNextPageData posts each page's products. The loading and end hooks post "refresh_footer"
 * events whose code is chosen from the page number, hasData() and model.loaded.
 */
package com.weltetia.common.babel.page;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

final class BabelProductPager extends RecyclerPageLoader {
    // Interactor持有model
    final BabelChannelInteractor interactor;
    // 服务端回传的二级Tab的id
    String secondTabId;

    /**
     * Passes the activity, function id and filter options to the base loader. The interactor is
     * kept only so the pager can reach the shared model.
     */
    BabelProductPager(BabelChannelInteractor in, BaseActivity act, RecyclerView rv, String fid, JSONObject opt) {
        super(act, null, fid, opt);
        this.interactor = in;
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {

        JSONObjectProxy jo = response.getJSONObject();
        ArrayList<ProductEntity> waresData = null;

        try {
            // This is overwritten by every parsed page, so show events carry the tab id from the
            // latest response.
            secondTabId = jo.optString("secondTabId");
            // A missing total defaults to 1 and a zero total is raised to 1, so 0 gives 1 and 4
            // gives 4.
            setTotalPage(jo.optInt("totalPageNum", 1) == 0 ? 1 : jo.optInt("totalPageNum", 1));

            // 解析商品列表
            waresData = WaresEntity.getProductList(jo.getJSONArrayOrNull("waresPagedList"), interactor.model.getWaresConfig());
        } catch (Exception e) {
            // Any parse failure returns an empty list instead of null.
            e.printStackTrace();
            waresData = new ArrayList<>();
        }
        return waresData;
    }

    @Override
    protected final void onOnePageLoading() {
        // Posts code 6 when page 1 is loading and the model is already loaded, and code 0 in every
        // other case.
        if ((getPageNo() == 1) && interactor.model.loaded) {
            EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                          6));
        } else {
            EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                          0));
        }
    }

    @Override
    protected final void onOnePageEnd(boolean hasMore) {
        // Posts nothing when hasMore is false. With more pages, it posts 2 if data exists; with no
        // data it posts 5 before the model is loaded and 3 after.
        if (hasMore) {
            if (hasData()) {
                EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                2));
            } else {
                if (!interactor.model.loaded) {
                    EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                    5));
                } else {
                    EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                    3));
                }
            }
        }
    }

    @Override
    protected final void onPageRequestEnd(boolean isRefresh) {
        // Posts code 1 when there is data or the model is not yet loaded; with no data after
        // loading it posts 4.
        if (hasData() || !interactor.model.loaded) {
            EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                          1));
        } else {
            // 没有数据且已加载过
            EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                          4));
        }
    }

    @Override
    protected final boolean showNextPageData(ArrayList<?> data) {
        // A null page posts nothing, yet true is still returned. The event carries the tab id, the
        // products, the current page number and totalPage.
        if (data != null) {
            // 通知列表展示该页商品
            EventBus.getDefault().post(new BabelDataEvent("show_page_shangpin", interactor.model.babelId,
                                                          secondTabId, data, getPageNo(), totalPage));
        }
        return true;
    }
}
