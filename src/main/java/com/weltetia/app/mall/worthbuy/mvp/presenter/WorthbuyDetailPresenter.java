/*
 * Loads one detail item. The constructor fixes pageToken, requestData sends the request through
 * DetailHandler, and handleResponse posts events for the bottom logo, the title share info, the
 * page rows and the footer state. The bottom bar model is not sent in an event: the handler stores
 * it in bottomModel and onEventMainThread reads it when refresh_page arrives. handleResponse also
 * writes unionId and pin back into the shared RequestParams, which getRequestInfo exposes.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.HttpInteractor;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetailEntity;
import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ImgsEntity;
import com.weltetia.app.mall.worthbuy.model.entity.LabelEntity;
import com.weltetia.app.mall.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyDetailView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得买详情页：请求单品详情，依次刷新标题分享、底部点赞购买栏、列表（图片、标签、推荐作者、相似推荐）和页脚
 */
public class WorthbuyDetailPresenter extends BasePresenter<WorthbuyDetailView> {

    private final RequestParams requestInfo = new RequestParams();
    private final DetailHandler handler = new DetailHandler(requestInfo);

    public WorthbuyDetailPresenter() {
        // The token is set once here as "page_detail_" plus the identity hash, e.g.
        // "page_detail_4711", so it exists before any request and does not depend on
        // pageIdentifier.
        requestInfo.pageToken = "page_detail_" + System.identityHashCode(this);
    }

    public RequestParams getRequestInfo() {
        return requestInfo;
    }

    public void requestData(BaseActivity activity, boolean effect) {
        handler.sendRequest(activity, effect);
    }

    @Override
    protected WorthbuyDetailView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyDetailView ui) {
    }

    @Override
    protected void onDetach(WorthbuyDetailView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventMainThread(BaseEvent event) {
        WorthbuyDetailView view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestInfo.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "refresh_title":
                view.refreshTitle(worthbuyEvent.getShareInfo());
                break;
            case "refresh_page":
                // On the same event, the bottom bar is refreshed from the handler's stored model
                // ahead of the list.
                view.refreshBottom(handler.bottomModel);
                view.refreshPage((List<IWBEntity>) worthbuyEvent.getList());
                break;
            case "refresh_footer":
                // getPageNo carries the footer state the handler posted: 3 when data was missing,
                // 2 after the rows were built.
                view.setFooterState(worthbuyEvent.getPageNo());
                break;
            case "show_page_bottom_logo":
                view.setFooterBottomLogo(worthbuyEvent.getContent());
                break;
            case "finish_and_back":
                view.onContentNotExist();
                break;
            default:
        }
    }

    /**
     * 解析详情接口：data 中 goodsPic/subPics 为图片，labels 为标签，作者信息，similarRecommend 为相似推荐
     */
    static final class DetailHandler extends HttpInteractor {
        /**
         * Assigned by handleResponse just before refresh_page is posted, and read by the presenter
         * on that event; it stays null until a response with data arrives.
         */
        DetailPageBottomModel bottomModel;

        DetailHandler(RequestParams request) {
            super(request);
        }

        @Override
        protected void handleResponse(HttpGroup.HttpResponse response) {
            JSONObjectProxy json = response.getJSONObject();
            JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
            // The bottom logo is posted whenever JSON was parsed, even when "data" is missing.
            if (json != null) {
                postEvent(new WorthbuyEvent("show_page_bottom_logo", request.pageToken, json.optString("bottomLogo")));
            }
            if (data == null) {
                // With no data object, including no JSON at all, only footer state 3 follows: no
                // title and no page rows.
                postEvent(new WorthbuyEvent("refresh_footer", request.pageToken, 3));
                return;
            }
            // unionId and pin are stored on the shared RequestParams, where any holder of
            // getRequestInfo() can read them.
            request.unionId = data.optString("unionId");
            request.pin = data.optString("pin");
            String imghost = data.optString("imghost");

            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(data.optString("shareUrl"));
            // The share icon is imghost with shareImage appended, e.g. "H/" and "s.jpg" give
            // "H/s.jpg".
            shareInfo.setIconUrl(imghost + data.optString("shareImage"));
            shareInfo.setTitle(data.optString("recommendTheme"));
            shareInfo.setSummary(data.optString("recommendReason"));
            postEvent(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));

            bottomModel = new DetailPageBottomModel(data);
            // Rows are built in a fixed order: images when ImgsEntity finds any, the tag block
            // when tagList is non-empty, the author block always, then similar items.
            List<IWBEntity> list = new ArrayList<>();
            ImgsEntity imgs = new ImgsEntity(data, imghost);
            if (imgs.getImgs() != null) {
                list.add(imgs);
            }
            JSONArrayPoxy labels = data.getJSONArrayOrNull("tagList");
            if (labels != null && labels.length() > 0) {
                LabelEntity labelEntity = new LabelEntity();
                labelEntity.labelItems = new ArrayList<>();
                labelEntity.pageIdentifier = request.pageIdentifier;
                labelEntity.channelTag = request.channelTag;
                labelEntity.parentId = data.optString("id");
                // Null entries in tagList are skipped, so the tag block can hold fewer items than
                // the array, or none.
                for (int i = 0; i < labels.length(); i++) {
                    JSONObjectProxy label = labels.getJSONObjectOrNull(i);
                    if (label != null) {
                        LabelEntity.LabelItem item = new LabelEntity.LabelItem();
                        item.id = label.optString("id");
                        item.name = label.optString("name");
                        labelEntity.labelItems.add(item);
                    }
                }
                list.add(labelEntity);
            }
            list.add(new AuthorDetailEntity(data));
            List<IWBEntity> similar = SimilarProEntity.toList(data.getJSONArrayOrNull("similarRecommend"),
                    imghost, data.optString("id"), data.optString("skuId"));
            // Similar items, built with imghost and this item's id and skuId, are added only when
            // SimilarProEntity.toList returns a list.
            if (similar != null) {
                list.addAll(similar);
            }
            postEvent(new WorthbuyEvent("refresh_page", request.pageToken, list));
            // Footer state 2 is posted after the page event, and only on this successful path.
            postEvent(new WorthbuyEvent("refresh_footer", request.pageToken, 2));
        }
    }
}
