/*
 * Pages the product list for a category tab and reports each step through FloorListEvents tagged
 * with the model's id. toList reads the ware list, from the aggregate object for aggregatePage,
 * and drops entries that carry a targetUrl. It then attaches promotion texts and may splice a
 * picture row into the list. appendPageData stores a page in the shared AggregateProductState only
 * while none is stored yet. The loading, end and finish hooks post footer states.
 */
package com.weltetia.common.channel.category;

import android.support.v7.widget.RecyclerView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.FloorListEvent;
import com.weltetia.common.channel.common.utils.PromotionTextUtils;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryPageTask extends RecyclerViewPageLoader {

    /**
     * Gives access to the interactor's categoryModel, the model this task writes products into and
     * takes event ids from.
     */
    final CategoryInteractor interactor;

    CategoryPageTask(CategoryInteractor interactor, BaseActivity ui, RecyclerView view, String functionId, JSONObject body) {
        super(ui, view, functionId, body);
        this.interactor = interactor;
    }

    @Override
    protected ArrayList<?> toList(HttpResponse arg0) {
        JSONObjectProxy resultProxy = arg0.getJSONObject();
        try {
            JSONArrayPoxy array = resultProxy.getJSONArrayOrNull("wareInfo");
            // For aggregatePage the list sits under aggregate.wareInfo. A missing aggregate object
            // throws here, and the outer catch returns an empty list.
            if ("aggregatePage".equals(functionId)) {
                array = resultProxy.getJSONObjectOrNull("aggregate").getJSONArrayOrNull("wareInfo");
            }

            if (array == null || array.length() <= 0) {
                return new ArrayList<>();
            }
            // Kept items are turned back into JSON text. procs.toString() then yields "[{...},
            // {...}]", which parses as one JSON array because each element is object text.
            ArrayList<String> procs = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                JSONObjectProxy item = array.getJSONObject(i);
                // 跳过带 targetUrl 的条目
                if (!item.has("targetUrl")) {
                    procs.add(item.toString());
                }
            }

            if (procs == null || procs.size() <= 0) {
                return new ArrayList<>();
            }

            List<AggregateProductEntity> entities =
                    JDJSON.parseArray(procs.toString(), AggregateProductEntity.class);
            PromotionTextUtils.attachPromotionTexts(functionId, entities);

            //获取活动图片数据
            if (resultProxy.optJSONObject("aggregate") != null
                    && resultProxy.optJSONObject("aggregate").optJSONArray("picList") != null) {
                JSONArray picArray = resultProxy.optJSONObject("aggregate").optJSONArray("picList");
                // The picture row defaults to position 5. A missing activityPosition comes back
                // from optString as "", fails parseInt and keeps that default.
                int positionIndex = 5;
                try {
                    positionIndex = Integer.parseInt(resultProxy.optJSONObject("aggregate").optString("activityPosition"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (picArray != null) {
                    List<PicEntity> picListModels = JDJSON.parseArray(picArray.toString(), PicEntity.class);
                    if (picListModels != null) {
                        AggregateProductEntity entity = new AggregateProductEntity();
                        entity.isPicList = true;
                        entity.picList = picListModels;
                        // The row is inserted only when the list has more products than
                        // positionIndex. With 5 and 8 products it lands at index 4 and becomes the
                        // fifth item. With exactly 5 products no row is added.
                        if (entities.size() > positionIndex) {
                            entities.add(positionIndex - 1, entity);
                        }
                    }
                }
            }
            return (ArrayList<AggregateProductEntity>) entities;
        } catch (Exception e) {
            // Any failure while reading or parsing gives an empty list rather than an error.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    @Override
    protected void onOnePageLoading() {
        // Each page request first resets the footer to its normal state.
        EventBus.getDefault().post(new FloorListEvent("channel_category_footer_normal", interactor.categoryModel.getId()));
    }


    /**
     * Posts a footer event only on the last page (the loader passes true there, whatever the
     * name): "end" when data is already shown, "nodata" otherwise.
     */
    @Override
    protected void onOnePageEnd(final boolean hasNextPage) {
        if (hasNextPage) {
            if (hasData()) {
                EventBus.getDefault().post(new FloorListEvent("channel_category_footer_end", interactor.categoryModel.getId()));
            } else {
                EventBus.getDefault().post(new FloorListEvent("channel_category_footer_nodata", interactor.categoryModel.getId()));
            }
        }
    }

    @Override
    protected void onLoadFinished(boolean arg0) {
        // The argument is ignored. The footer shows "nodata" when nothing has been shown and
        // "error" otherwise.
        if (!hasData()) {
            EventBus.getDefault().post(new FloorListEvent("channel_category_footer_nodata", interactor.categoryModel.getId()));
        } else {
            EventBus.getDefault().post(new FloorListEvent("channel_category_footer_error", interactor.categoryModel.getId()));
        }
    }


    @Override
    protected boolean appendPageData(ArrayList<?> addList) {
        // An empty or null page changes nothing and still returns true. When products are already
        // stored, the page is not saved: show_data is posted with pageNo - 1 and false is
        // returned. Otherwise the page becomes the model's products and show_data is posted with
        // pageNo.
        if (addList != null && !addList.isEmpty()) {
            if (interactor.categoryModel.getProducts() != null) {
                EventBus.getDefault().post(new FloorListEvent("channel_category_show_data", interactor.categoryModel.getId(), pageNo - 1));
                return false;
            } else {
                interactor.categoryModel.setProducts((List) addList);

                EventBus.getDefault().post(new FloorListEvent("channel_category_show_data", interactor.categoryModel.getId(), pageNo));
            }
        }
        return true;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        super.onEnd(httpResponse);
    }
}
