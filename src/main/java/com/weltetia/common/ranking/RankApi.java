/*
 * Wraps the ranking endpoints and opens the screens that show them. Each request method funnels
 * into one private helper. The helper builds an HttpSetting for a function id, queues it on the
 * activity's asynchronous pool, and reports the reply as onSuccess with the JSON or as onError.
 * Each open method except openActivityRank builds its RankingListActivity intent through a shared
 * helper that sets the common extras, then adds extras for its list type. The activity list opens
 * RankHotEventActivity with its own keys. The reply's code is never checked here.
 */
package com.weltetia.common.ranking;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ranking.activity.RankHotEventActivity;
import com.weltetia.common.ranking.activity.RankingListActivity;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 排行榜接口请求与榜单页跳转
 */
public class RankApi {

    /**
     * 排行榜请求结果；回调在请求线程上，界面操作需自行切到主线程
     */
    public interface RankCallback {
        /** 返回了JSON数据（code由调用方判断） */
        void onSuccess(JSONObjectProxy json);

        /** 网络错误或没有数据 */
        void onError();
    }

    /** 排行榜首页配置（分享、帮助、地区AB） */
    public static void requestHome(BaseActivity activity, JSONObject params, RankCallback callback, boolean showProgress) {
        // The home config differs from the other requests only in its function id; progress
        // follows the caller's flag.
        request(activity, "rankHome", params, callback, showProgress);
    }

    /** 榜单：首页按地区的楼层、榜单页的分类tab、分类下的商品列表 */
    public static void requestRankList(BaseActivity activity, JSONObject params, RankCallback callback) {
        // This two-argument form always shows progress. Use the four-argument form to turn it off.
        requestRankList(activity, params, callback, true);
    }

    public static void requestRankList(BaseActivity activity, JSONObject params, RankCallback callback, boolean showProgress) {
        // The same function id serves the home floors, the category tabs and the product lists;
        // only the params tell them apart.
        request(activity, "rankList", params, callback, showProgress);
    }

    /** 单个榜单（活动榜、导购榜）的数据 */
    public static void requestRankData(BaseActivity activity, JSONObject params, RankCallback callback, boolean showProgress) {
        // Like every request method, it sends the given params unchanged apart from replacing
        // null.
        request(activity, "rankData", params, callback, showProgress);
    }

    /** 榜单的AB测试版本 */
    public static void requestAbTest(BaseActivity activity, JSONObject params, RankCallback callback, boolean showProgress) {
        // Each completion path below calls exactly one of onSuccess or onError on a non-null
        // callback.
        request(activity, "rankAbTest", params, callback, showProgress);
    }

    /** 省、市id对应的地区名 */
    public static void requestAreas(BaseActivity activity, JSONObject params, RankCallback callback) {
        // Area lookups never show progress, unlike the author request, which always does.
        request(activity, "rankAreas", params, callback, false);
    }

    /** 可选的省份及其城市列表（地区选择弹框） */
    public static void requestAreaList(BaseActivity activity, RankCallback callback) {
        // No params are needed, so an empty object is sent rather than null.
        request(activity, "rankAreaList", new JSONObject(), callback, false);
    }

    /** 榜单作者信息 */
    public static void requestAuthor(BaseActivity activity, JSONObject params, RankCallback callback) {
        // Progress is always shown here; callers cannot turn it off.
        request(activity, "rankAuthor", params, callback, true);
    }

    /**
     * Shared by every request method. The callback may be null, and then the reply is dropped.
     */
    private static void request(BaseActivity activity, String functionId, JSONObject params,
                                final RankCallback callback, boolean showProgress) {
        HttpSetting setting = new HttpSetting();
        // Every ranking call goes to the configured virtual host; the function id selects the
        // endpoint.
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId(functionId);
        // A null params object is replaced by an empty one, so the request always carries a JSON
        // object.
        setting.setJsonParams(params == null ? new JSONObject() : params);
        // showProgress maps to effect 1, otherwise 0.
        setting.setEffect(showProgress ? 1 : 0);
        // Notify-user is switched off, so any message to the user is left to the callback.
        setting.setNotifyUser(false);
        setting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // A null response and a response without JSON both end in onError. A JSON error
                // reply still goes to onSuccess.
                JSONObjectProxy json = response == null ? null : response.getJSONObject();
                if (callback != null) {
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
        // Only queues the request; this method returns before any reply arrives.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** 最后疯抢榜 */
    public static void openLastDayRank(Context context, String cateId, String skuIds, RankAddress address, String keyWord,
                                       String bigEntry, String smallEntry, String floorNumber, String title, String areaAbTest) {
        // Among the list-intent openers, only this one also carries the area AB value.
        Intent intent = listIntent(context, "rank3004", cateId, skuIds, address, keyWord, bigEntry, smallEntry, floorNumber, title);
        intent.putExtra("key_area_abtest", areaAbTest);
        context.startActivity(intent);
    }

    /** 折扣榜 */
    public static void openDiscountRank(Context context, String cateId, String skuIds, RankAddress address, String keyWord,
                                        String bigEntry, String smallEntry, String floorNumber, String title) {
        // The discount, price-drop and hot-search lists differ only in the rank id passed to
        // listIntent.
        context.startActivity(listIntent(context, "rank3002", cateId, skuIds, address, keyWord, bigEntry, smallEntry, floorNumber, title));
    }

    /** 降价榜 */
    public static void openDesRank(Context context, String cateId, String skuIds, RankAddress address, String keyWord,
                                   String bigEntry, String smallEntry, String floorNumber, String title) {
        context.startActivity(listIntent(context, "rank3003", cateId, skuIds, address, keyWord, bigEntry, smallEntry, floorNumber, title));
    }

    /** 热搜榜 */
    public static void openHotSearchRank(Context context, String cateId, String skuIds, RankAddress address, String keyWord,
                                         String bigEntry, String smallEntry, String floorNumber, String title) {
        context.startActivity(listIntent(context, "rank3005", cateId, skuIds, address, keyWord, bigEntry, smallEntry, floorNumber, title));
    }

    /** 热卖榜：分类tab由首页楼层带入 */
    public static void openHotRank(Context context, String cateId, ArrayList<RankList.CateListEntity> cateList, RankAddress address,
                                   String bigEntry, String smallEntry, String floorNumber, String title) {
        // The hot list passes empty skuIds and keyword, and adds the category tabs carried in from
        // the home floor.
        Intent intent = listIntent(context, "rank3001", cateId, "", address, "", bigEntry, smallEntry, floorNumber, title);
        intent.putParcelableArrayListExtra("cate_list", cateList);
        context.startActivity(intent);
    }

    /** 店铺榜 */
    public static void openShopRank(Context context, String cateId, String shopId, ArrayList<RankList.CateListEntity> cateList,
                                    RankAddress address, String bigEntry, String smallEntry, String floorNumber, String title) {
        // The shop list carries the hot list's extras plus shop_id.
        Intent intent = listIntent(context, "rank3006", cateId, "", address, "", bigEntry, smallEntry, floorNumber, title);
        intent.putExtra("shop_id", shopId);
        intent.putParcelableArrayListExtra("cate_list", cateList);
        context.startActivity(intent);
    }

    /** 活动榜 */
    public static void openActivityRank(Context context, String title, String activityId, String activityIds, String bigEntry,
                                        String abTest, String smallEntry, String floorNumber, RankAddress address,
                                        String cateId, String areaAbTest) {
        // The activity list opens a different screen and writes its keys directly. Its title goes
        // under rank_shop_guide_title, not rank_title, and it sets no skuIds or key_word.
        Intent intent = new Intent(context, RankHotEventActivity.class);
        intent.putExtra("rank_id", "rank4001");
        intent.putExtra("rank_shop_guide_title", title);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("activity_ids", activityIds);
        intent.putExtra("rank_big_entry", bigEntry);
        intent.putExtra("rank_ab_test", abTest);
        intent.putExtra("rank_small_entry", smallEntry);
        intent.putExtra("floor_number", floorNumber);
        // The cast selects the Parcelable overload of putExtra, so RankAddress must implement
        // Parcelable. A null address is stored as a null extra.
        intent.putExtra("rank_address", (android.os.Parcelable) address);
        intent.putExtra("cateId", cateId);
        intent.putExtra("key_area_abtest", areaAbTest);
        context.startActivity(intent);
    }

    private static Intent listIntent(Context context, String rankId, String cateId, String skuIds, RankAddress address,
                                     String keyWord, String bigEntry, String smallEntry, String floorNumber, String title) {
        // Sets the extras shared by all RankingListActivity lists. Callers add rank-specific keys
        // to the returned intent before starting it.
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra("rank_id", rankId);
        intent.putExtra("cateId", cateId);
        intent.putExtra("skuIds", skuIds);
        intent.putExtra("rank_address", (android.os.Parcelable) address);
        intent.putExtra("key_word", keyWord);
        intent.putExtra("rank_big_entry", bigEntry);
        intent.putExtra("rank_small_entry", smallEntry);
        intent.putExtra("floor_number", floorNumber);
        intent.putExtra("rank_title", title);
        return intent;
    }
}
