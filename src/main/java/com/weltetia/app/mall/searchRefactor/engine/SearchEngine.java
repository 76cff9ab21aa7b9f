/*
 * Builds and sends the search module's HTTP requests and routes each response to a listener that
 * writes into one of two state objects held here. The hotKeyword, hotWords and tip requests go
 * through the helper's NPS group and fill suggestModel. The search and page requests are added to
 * a caller-supplied HttpGroup and fill productListModel, and the two cartExt requests fill its
 * promotion data. The listeners dereference the models directly, so both must be set before a
 * response arrives. Results reach the UI as EventBus events posted by the listeners, not as return
 * values.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public final class SearchEngine extends SearchBaseEngine{
    /**
     * Written by SearchPageListener, ProductPageListener and the two promotion listeners, which
     * read this package-private field directly.
     */
    SearchState productListModel;
    /**
     * Written by CmsWordsListener, HotWordsListener and TipsListener.
     */
    SuggestState suggestModel;

    public SearchEngine(HttpGroupUtil httpGroupUtil) {
        super(httpGroupUtil);
    }

    public final void setSuggestModel(SuggestState suggestModel) {
        this.suggestModel = suggestModel;
    }

    public final void setProductListModel(SearchState productListModel) {
        this.productListModel = productListModel;
    }


    /**
     * 请求热词
     */
    public final void loadHotKeywords(final IMyActivity myActivity) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("hotKeyword");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        // The cache time is in milliseconds, as the 10000 ms = 10 s pair below shows, so this
        // response is cached for 60 s.
        httpSetting.setLocalFileCacheTime(60 * 1000);
        // CmsWordsListener merges whatever hotWords result is already in suggestModel, so hot
        // words appear only if loadHotWords has completed first.
        httpSetting.setListener(new CmsWordsListener(this));
        httpGroupUtil.getHttpGroupWithNPSGroup(myActivity, null).add(httpSetting);
    }

    /**
     * 请求热门搜索词
     */
    public final void loadHotWords(final IMyActivity myActivity) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("hotWords");
        httpSetting.setHost(Configuration.getSearchHost());
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        // 60 * 60 * 1000 ms keeps this response cached for one hour.
        httpSetting.setLocalFileCacheTime(60 * 60 * 1000);
        httpSetting.setListener(new HotWordsListener(this));
        httpGroupUtil.getHttpGroupWithNPSGroup(myActivity, null).add(httpSetting);
    }


    /**
     * 请求下拉联想的数据
     * @param keyWord 输入的关键词
     * @param lastKey 选择的分类词
     */
    public final void loadTips(final String keyWord, final String lastKey, final String pvid, final IMyActivity myActivity) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("tip");
        httpSetting.setHost(Configuration.getSearchHost());
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        // 24 * 60 * 60 * 1000 ms keeps this response cached for one day.
        httpSetting.setLocalFileCacheTime(24 * 60 * 60 * 1000);
        httpSetting.putJsonParam("keyword", keyWord);
        httpSetting.putJsonParam("pvid", pvid);
        httpSetting.putJsonParam("lastkey", lastKey);
        httpSetting.setListener(new TipsListener(this));
        httpGroupUtil.getHttpGroupWithNPSGroup(myActivity, null).add(httpSetting);
    }

    /**
     * 请求搜索页面
     */
    public final void loadSearchPage(IMyActivity myActivity, JSONObject jsonParams, HttpGroup httpGroup) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("search");
        // The same object is handed to the listener, which stores it with the result as the
        // request that produced it.
        httpSetting.setJsonParams(jsonParams);
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(10000);//缓存10s
        // With no search host configured, the setting keeps whatever host HttpSetting uses by
        // default.
        if (!TextUtils.isEmpty(Configuration.getSearchHost())) {
            httpSetting.setHost(Configuration.getSearchHost());
        }
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        httpSetting.setListener(new SearchPageListener(this, jsonParams));
        // With a null group the request is not sent and no listener event follows. myActivity is
        // dereferenced only when the group has a setting.
        if (httpGroup != null) {
            if (httpGroup.getHttpGroupSetting() != null) {
                httpGroup.getHttpGroupSetting().setMyActivity(myActivity.getThisActivity());
            }
            httpGroup.add(httpSetting);
        }
    }

    /**
     * 请求商品分页数据
     */
    public final void loadProductPage(IMyActivity myActivity, JSONObject jsonParams, String functionId, HttpGroup httpGroup) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setJsonParams(jsonParams);
        httpSetting.setListener(new ProductPageListener(this, jsonParams));
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(10000);//缓存10s
        // Only the search and searchCatelogy function IDs are sent to the search host; any other
        // ID, including null, keeps the default host.
        if (functionId != null && (TextUtils.equals(functionId, "search")
                || TextUtils.equals(functionId, "searchCatelogy"))) {
            if (!TextUtils.isEmpty(Configuration.getSearchHost())) {
                httpSetting.setHost(Configuration.getSearchHost());
            }
        }
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        // As in loadSearchPage, a null group sends nothing.
        if (httpGroup != null) {
            if (httpGroup.getHttpGroupSetting() != null) {
                httpGroup.getHttpGroupSetting().setMyActivity(myActivity.getThisActivity());
            }
            httpGroup.add(httpSetting);
        }
    }

    /**
     * 加车提示语，请求时 type 与 refer 固定为 2
     *
     * @param myActivity   activity
     * @param cartuuid     购物车uuid
     * @param promotionIds 商品对应的促销id
     */
    public final void loadCartPromotion(IMyActivity myActivity, String cartuuid, int type, int refer, String promotionIds) {

        // Shares the cartExt setup with loadPromotionGift. Only the type code (2 here, 3 there)
        // and the listener differ, and the listener decides whether the result lands in
        // promotionCost or promotionGift.
        HttpGroup.HttpSetting httpSetting = buildCartExtSetting(cartuuid, 2, 2, promotionIds);
        httpSetting.setListener(new PromotionCostListener(this));
        getHttpGroupUtil().getHttpGroupWithNPSGroup(myActivity, null).add(httpSetting);
    }

    /**
     * Builds a cartExt request to the cart host carrying the four shared parameters. It does not
     * notify the user and uses no local file cache, so each call goes to the network; callers add
     * any extra parameters and the listener.
     */
    @NonNull
    private static HttpGroup.HttpSetting buildCartExtSetting(String cartuuid, int type, int refer, String promotionIds) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("cartExt");
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.putJsonParam("cartuuid", cartuuid);
        httpSetting.putJsonParam("type", type);
        httpSetting.putJsonParam("refer", refer);
        httpSetting.putJsonParam("promotionId", promotionIds);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(false);
        return httpSetting;
    }

    /**
     * 请求促销赠品数据，请求时 type 固定为 3，refer 固定为 2
     *
     * @param myActivity        activity
     * @param currentCartPromId 作为 cartuuid 传入
     * @param promotionGiftIds  促销赠品ids
     * @param cartams           总价，为 null 时传空串
     */
    public final void loadPromotionGift(IMyActivity myActivity, String currentCartPromId, int type, int refer, String promotionGiftIds, String cartams) {
        HttpGroup.HttpSetting httpSetting = buildCartExtSetting(currentCartPromId, 3, 2, promotionGiftIds);
        httpSetting.putJsonParam("totalPrice", cartams == null ? "" : cartams);
        httpSetting.setListener(new PromotionGiftListener(this));

        // Unlike the search requests, this goes through the helper's NPS group rather than a
        // caller-supplied group.
        getHttpGroupUtil().getHttpGroupWithNPSGroup(myActivity, null).add(httpSetting);
    }

}
