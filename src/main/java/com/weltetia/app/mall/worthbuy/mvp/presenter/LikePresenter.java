/*
 * Presents a paged feed. requestData stamps an instance-specific pageToken on the shared
 * RequestParams and loads the first page through FeedHandler. FeedHandler's parseList turns each
 * response into entities and posts side events, all tagged with that token. onEventMainThread
 * accepts only events carrying the token and routes list pages, footer state, the bottom logo and
 * tip text to the view. Other presenters reuse FeedHandler, so its parsing rules apply to their
 * pages too.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.PagedInteractor;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.BannerEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView;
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
 * 值得买分页列表：按 modelType 把列表项解析为商品、清单/专辑、作者卡片、banner，分页显示
 */
public class LikePresenter extends BasePresenter<WorthbuyLikeView> {

    /**
     * The handler reads this object on every request and parse; getModel and getRequestInfo return
     * this same object, so changes made through either apply to the next load.
     */
    private final RequestParams model = new RequestParams();
    private final FeedHandler handler = new FeedHandler(model);

    public RequestParams getModel() {
        return model;
    }

    public RequestParams getRequestInfo() {
        return model;
    }

    /**
     * 请求第一页；事件以页面标识 pageIdentifier 及本实例区分
     */
    public void requestData(BaseActivity activity, boolean effect) {
        // With an empty pageIdentifier the token is "page_like_" plus the identity hash, e.g.
        // "page_like_4711"; with "home" it is "home_4711". It is set before loading so every event
        // from this load matches the filter in onEventMainThread.
        model.pageToken = (TextUtils.isEmpty(model.pageIdentifier) ? "page_like_" : model.pageIdentifier + "_") + System.identityHashCode(this);
        handler.loadPage(activity, effect);
    }

    public void showNextPage() {
        handler.tryShowNextPage();
    }

    public void showPageOne(boolean effect) {
        handler.showPageOne(effect);
    }

    @Override
    protected WorthbuyLikeView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyLikeView ui) {
    }

    @Override
    protected void onDetach(WorthbuyLikeView ui) {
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
        // Events from other instances or pages fail the token check, and nothing is delivered
        // while the view is detached or hidden; refresh_title, which parseList can post, has no
        // case here and is ignored.
        WorthbuyLikeView view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "showNextPage":
                view.showNextPage((List<IWBEntity>) worthbuyEvent.getList(), worthbuyEvent.getPageNo());
                break;
            case "refresh_footer":
                view.setFooterState(worthbuyEvent.getPageNo());
                break;
            case "onRefreshComplete":
                view.onRefreshComplete();
                break;
            case "show_page_bottom_logo":
                view.setFooterLogo(worthbuyEvent.getContent());
                break;
            case "list_page_tip":
                view.showVisitToast(worthbuyEvent.getContent());
                break;
            default:
        }
    }

    /**
     * Parses one page of a worth-buy list: the rows of "list" (or "content", or "page.content")
     * become entities by their modelType, tagged with the page's identifiers for tracking.
     */
    public static class FeedHandler extends PagedInteractor {

        public FeedHandler(RequestParams request) {
            super(request);
        }

        @Override
        protected ArrayList<?> parseList(HttpGroup.HttpResponse response) {
            JSONObjectProxy json = response.getJSONObject();
            ArrayList<IWBEntity> list = new ArrayList<>();
            if (json == null) {
                return list;
            }
            // Header events are posted only for page 1, so later pages don't send the logo, share
            // info or tip again.
            boolean first = pageLoader.getPageNo().intValue() == 1;
            // the pages the list has, so that its last one ends it (as ItemListHandler does)
            pageLoader.setTotalPage(json.optInt("totalPage"));
            if (first) {
                postEvent(new WorthbuyEvent("show_page_bottom_logo", request.pageToken, json.optString("bottomLogo")));
                JSONObjectProxy share = json.getJSONObjectOrNull("shareInfo");
                if (share != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setIconUrl(share.optString("avatar"));
                    shareInfo.setTitle(share.optString("title"));
                    shareInfo.setSummary(share.optString("content"));
                    shareInfo.setUrl(share.optString("url"));
                    postEvent(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));
                }
                // The tip is posted only when updateToast is non-empty.
                if (!TextUtils.isEmpty(json.optString("updateToast"))) {
                    postEvent(new WorthbuyEvent("list_page_tip", request.pageToken, json.optString("updateToast")));
                }
            }
            // Rows come from "list", else "content", else "page.content"; if none exists the page
            // has no rows, and page 1 can still carry a banner.
            JSONArrayPoxy rows = json.getJSONArrayOrNull("list");
            if (rows == null) {
                rows = json.getJSONArrayOrNull("content");
            }
            if (rows == null && json.getJSONObjectOrNull("page") != null) {
                rows = json.getJSONObjectOrNull("page").getJSONArrayOrNull("content");
            }
            String imghost = json.optString("imghost");
            // Null rows are skipped, so the result can be shorter than rows.length().
            for (int i = 0; rows != null && i < rows.length(); i++) {
                IWBEntity entity = toEntity(rows.getJSONObjectOrNull(i), imghost);
                if (entity != null) {
                    list.add(entity);
                }
            }
            // On page 1 a banner with a non-empty imgUrl goes to index 0, ahead of every row; a
            // banner without imgUrl is left out.
            if (first && json.getJSONObjectOrNull("banner") != null
                    && !TextUtils.isEmpty(json.getJSONObjectOrNull("banner").optString("imgUrl"))) {
                list.add(0, new BannerEntity(json.getJSONObjectOrNull("banner")));
            }
            return list;
        }

        /**
         * Picks the entity by modelType, ignoring case: "inventory" or "album" give an album card,
         * "author" an author card, and anything else, including a missing type, a product. Album
         * and product cards carry channelTag, pageIdentifier, tagId and tabPos from the request;
         * the author card gets only channelTag.
         */
        private IWBEntity toEntity(JSONObjectProxy row, String imghost) {
            if (row == null) {
                return null;
            }
            String modelType = row.optString("modelType");
            if ("inventory".equalsIgnoreCase(modelType) || "album".equalsIgnoreCase(modelType)) {
                AlbumCardEntity album = new AlbumCardEntity(row);
                // setInventoryImg is given the album's own inventoryImg together with the page's
                // imghost.
                album.setInventoryImg(album.inventoryImg, imghost);
                album.channelTag = request.channelTag;
                album.pageIdentifier = request.pageIdentifier;
                album.tagId = request.tagId;
                album.tabPos = request.tabPos;
                return album;
            }
            if ("author".equalsIgnoreCase(modelType)) {
                AuthorCardEntity author = new AuthorCardEntity(row);
                author.channelTag = request.channelTag;
                return author;
            }
            ProductEntity product = new ProductEntity(row);
            // A relative product image is joined to imghost, e.g. "H/" and "p.jpg" give "H/p.jpg";
            // an image starting with "http", or an empty host or image, is left unchanged.
            if (!TextUtils.isEmpty(imghost) && !TextUtils.isEmpty(product.img) && !product.img.startsWith("http")) {
                product.img = imghost + product.img;
            }
            product.channelTag = request.channelTag;
            product.pageIdentifier = request.pageIdentifier;
            product.tagId = request.tagId;
            product.tabPos = request.tabPos;
            return product;
        }
    }
}
