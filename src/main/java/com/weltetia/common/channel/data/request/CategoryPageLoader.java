/*
 * Pages category products for CategoryInteractor. It turns each response into
 * AggregateProductEntity lists, stores the pages in the interactor's categoryView and reports the
 * footer state as FloorEvents tagged with that view's id. A page is stored only while categoryView
 * holds no products. Later pages are only announced with their position.
 */
package com.weltetia.common.channel.data.request;

import android.support.v7.widget.RecyclerView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.FloorEvent;
import com.weltetia.common.channel.common.utils.PromotionTextUtils;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryPageLoader extends RecyclerPageLoader{

    final CategoryInteractor interactor;

    CategoryPageLoader(CategoryInteractor interactor, BaseActivity context, RecyclerView listview, String functionId, JSONObject body) {
        super(context, listview, functionId, body);
        this.interactor = interactor;
    }

    /**解析数据**/
    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        List<AggregateProductEntity> list = null;
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        JSONArrayPoxy wareInfo = null;
        try {
            wareInfo = jsonObject.getJSONArrayOrNull("wareInfo");

            // For aggregatePage, the wareInfo inside the aggregate object replaces the top-level
            // one.
            if ("aggregatePage".equals(functionId)) {
                wareInfo = jsonObject.getJSONObjectOrNull("aggregate")
                        .getJSONArrayOrNull("wareInfo");
            }
            if (wareInfo == null || wareInfo.length() <= 0) {
                return new ArrayList<Object>();
            }

            ArrayList<String> products = new ArrayList<String>();
            for (int i = 0; i < wareInfo.length(); i++) {
                JSONObjectProxy json = wareInfo.getJSONObject(i);
                // Entries that carry a targetUrl are skipped, so only product records reach the
                // parser.
                if (!json.has("targetUrl")) {//过滤商品坑位
                    products.add(json.toString());
                }
            }
            //包含商品
            if (products.size() > 0) {
                // Each kept element is already JSON text, so ArrayList.toString joins them into a
                // "[a, b]" array that JDJSON can parse.
                list = JDJSON.parseArray(products.toString(),
                        AggregateProductEntity.class);
                PromotionTextUtils.attachPromotionTexts(functionId, list);


                // 解析商品列表中夹带的图片
                if (jsonObject.optJSONObject("aggregate") != null
                        && jsonObject.optJSONObject("aggregate")
                        .optJSONArray("picList") != null) {
                    JSONArray picArray = jsonObject.optJSONObject("aggregate").optJSONArray(
                            "picList");
                    // activityPosition is a 1-based slot and defaults to 5 when it is missing or
                    // not a number. For example, with idx 5 and 8 products the picture entry
                    // becomes element 4, the fifth item. With 5 products it is dropped, because
                    // the size must exceed idx.
                    int idx = 5;
                    try {
                        idx = Integer.parseInt(jsonObject.optJSONObject(
                                "aggregate").optString(
                                "activityPosition"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (picArray != null) {
                        List<PicEntity> picList = JDJSON.parseArray(
                                picArray.toString(),
                                PicEntity.class);
                        if (picList != null) {
                            // 起个容器装起来
                            AggregateProductEntity picfile = new AggregateProductEntity();
                            picfile.isPicList = true;
                            picfile.picList = picList;
                            if (list.size() > idx) {
                                list.add(idx - 1, picfile);
                            }
                        }
                    }
                }
                return (ArrayList<?>) list;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<Object>();
    }

    @Override
    protected void onOnePageLoading() {
        // Each page request first resets the footer to its normal state.
        EventBus.getDefault().post(new FloorEvent("channel_category_footer_normal", interactor.categoryView.getId()));
    }

    @Override
    protected void onOnePageEnd(boolean hasNextPage) {
        // A footer event is posted only when another page exists: end if data is held, nodata
        // otherwise. With no next page, nothing is posted here.
        if(hasNextPage){
            if (hasData()){
                EventBus.getDefault().post(new FloorEvent("channel_category_footer_end", interactor.categoryView.getId()));
            }else{
                EventBus.getDefault().post(new FloorEvent("channel_category_footer_nodata", interactor.categoryView.getId()));
            }
        }
    }

    @Override
    protected void onPageRequestEnd(boolean success) {
        // The success flag is not read. The footer shows nodata when nothing is held and error
        // otherwise.
        if (!hasData()) {
            EventBus.getDefault().post(new FloorEvent("channel_category_footer_nodata", interactor.categoryView.getId()));
        }else{
            EventBus.getDefault().post(new FloorEvent("channel_category_footer_error", interactor.categoryView.getId()));
        }
    }

    @Override
    protected boolean showNextPageData(ArrayList<?> list) {
        // If products are already stored, this page is not stored: show_data carries pageNo - 1
        // and false is returned. Otherwise the list becomes the stored products and show_data
        // carries pageNo. An empty or null list also returns true.
        if (list != null && !list.isEmpty()) {
            if (interactor.categoryView.getProducts() != null) {
                int position = pageNo - 1;
                EventBus.getDefault().post(new FloorEvent("channel_category_show_data", interactor.categoryView.getId(), position));
                return false;
            } else {
                interactor.categoryView.setProducts((List<AggregateProductEntity>) list);
                EventBus.getDefault().post(new FloorEvent("channel_category_show_data", interactor.categoryView.getId(), pageNo));
            }
        }
        return true;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        super.onEnd(httpResponse);
    }
}
