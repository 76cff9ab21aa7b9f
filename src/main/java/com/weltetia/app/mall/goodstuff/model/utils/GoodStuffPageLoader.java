/*
 * Loads the good-stuff list one page at a time, posts each outcome as a GoodStuffPageEvent on the
 * default EventBus and keeps the list footer's state in step. page, offSet and lastPage carry over
 * from one reply into the next request. loading blocks a second request while one is out, and
 * generation lets showPageOne discard replies to requests made before it. parseItems merges each
 * page's items into the shared list, starting afresh with the first page.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import android.os.Bundle;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.JumpItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 好东西首页的分页加载（jdDiscoveryNiceGoodsOutList，带上页面参数 typeId）：第一页还带回专题轮播 subjectList
 * 和曝光参数 clk。每页的 niceGoods、subject 条目加入列表，结果作为 GoodStuffPageEvent 发到 EventBus，
 * 由 GoodStuffPresenter 交给页面；page 是下一次要加载的页。
 */
public class GoodStuffPageLoader implements NextPageLoader {

    /**
     * The page the next request asks for. It becomes requestPage + 1 after each successful reply
     * and stays put after a failure, so loadNextPage retries the same page.
     */
    public int page = 1;
    /**
     * Value echoed from the last reply into the next request; reset to empty for page 1.
     */
    private String offSet = "";
    private boolean loading;
    /**
     * Bumped by showPageOne; a reply whose captured generation differs from it is ignored.
     */
    private int generation;
    private boolean lastPage;
    private final CustomListFooterView footerView;
    private final Bundle args;
    private final ArrayList<BaseItem> items = new ArrayList<>();

    public GoodStuffPageLoader(CustomListFooterView footerView, Bundle args) {
        this.footerView = footerView;
        // A null args becomes an empty Bundle, so typeId falls back to an empty string.
        this.args = args == null ? new Bundle() : args;
    }

    @Override
    public void showPageOne() {
        page = 1;
        offSet = "";
        lastPage = false;
        // Bumping generation before clearing loading lets a refresh start while an older request
        // is still out. The older reply is then thrown away instead of mixing into the new list.
        generation++;
        loading = false;
        load();
    }

    @Override
    public void loadNextPage() {
        if (!lastPage) {
            load();
        }
    }

    /** 当前已加载的全部条目；第一页到来时换掉旧的列表内容 */
    public ArrayList<BaseItem> parseItems(GoodStuffPageEvent response) {
        // page is 2 right after the first page's reply, because onEnd advances page before posting
        // the event; that is when the old items are dropped. For example, a refresh returns 10
        // items: page goes from 1 to 2, the list is cleared and then holds those 10.
        if (page == 2) {
            items.clear();
        }
        items.addAll(response.items);
        return items;
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        footerView.setFooterState(0);
        // Captured because page and generation can change before the reply arrives.
        final int requestPage = page;
        final int requestGeneration = generation;
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("jdDiscoveryNiceGoodsOutList");
        setting.putJsonParam("typeId", args.getString("typeId", ""));
        setting.putJsonParam("page", requestPage);
        setting.putJsonParam("offSet", offSet);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                if (requestGeneration != generation) {
                    return;
                }
                JSONObjectProxy json = response.getJSONObject();
                // code is compared as text; a missing body or any code other than "0" is treated
                // as a failure.
                if (json == null || !"0".equals(json.optString("code"))) {
                    failed();
                    return;
                }
                GoodStuffPageEvent event = new GoodStuffPageEvent(EventTypes.PageEventKeys.TYPE, EventTypes.PageEventKeys.SUCCESS);
                JSONArrayPoxy content = json.getJSONArrayOrNull("content");
                for (int i = 0; content != null && i < content.length(); i++) {
                    BaseItem item = parseItem(content.getJSONObjectOrNull(i));
                    if (item != null) {
                        event.items.add(item);
                    }
                }
                JSONArrayPoxy subjects = json.getJSONArrayOrNull("subjectList");
                for (int i = 0; subjects != null && i < subjects.length(); i++) {
                    JSONObjectProxy subject = subjects.getJSONObjectOrNull(i);
                    JumpItem jumpItem = new JumpItem();
                    jumpItem.img = subject.optString("img");
                    JSONObjectProxy jump = subject.getJSONObjectOrNull("jump");
                    if (jump != null) {
                        jumpItem.jump = new JumpEntity();
                        jumpItem.jump.des = jump.optString("des");
                        jumpItem.jump.params = jump.optString("params");
                    }
                    event.jumpItems.add(jumpItem);
                }
                event.clk = json.optString("clk");
                offSet = json.optString("offSet");
                // An empty page ends paging. Because parseItem drops unknown model types, a page
                // holding only such entries also counts as the last.
                lastPage = event.items.isEmpty();
                page = requestPage + 1;
                loading = false;
                // The footer gets state 3 when the first page is already empty, 2 when a later
                // page is empty, and 5 when more pages may follow.
                footerView.setFooterState(lastPage ? (requestPage == 1 ? 3 : 2) : 5);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(HttpError error) {
                if (requestGeneration != generation) {
                    return;
                }
                failed();
            }

            private void failed() {
                loading = false;
                footerView.setFooterState(1);
                // A failure posts an event with an empty string in place of SUCCESS and leaves
                // page and offSet unchanged.
                EventBus.getDefault().post(new GoodStuffPageEvent(EventTypes.PageEventKeys.TYPE, ""));
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }

    /** niceGoods 是商品，subject 是专题；别的类型不显示 */
    static BaseItem parseItem(JSONObjectProxy json) {
        // A null entry is treated like an unknown type and yields null.
        String modelType = json == null ? "" : json.optString("modelType");
        BaseItem item;
        if ("niceGoods".equals(modelType)) {
            ProductItem product = new ProductItem();
            product.sku = json.optString("sku");
            product.recommendTheme = json.optString("recommendTheme");
            product.recommendReason = json.optString("recommendReason");
            product.goodsPic = json.optString("goodsPic");
            product.hasLiked = json.optInt("hasLiked", 0);
            product.srv = json.optString("srv");
            item = product;
        } else if ("subject".equals(modelType)) {
            ArticleItem article = new ArticleItem();
            article.mainTitle = json.optString("mainTitle");
            article.subTitle = json.optString("subTitle");
            article.picUrl = json.optString("picUrl");
            item = article;
        } else {
            return null;
        }
        item.modelType = modelType;
        item.id = json.optString("id");
        item.likeNum = LikeCountFormatter.parseCount(json.optString("likeNum", "0"));
        return item;
    }
}
