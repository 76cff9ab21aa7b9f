/*
 * Loads an album detail and turns the reply into events that the presenter then applies to its
 * view. loadData copies pageIdentifier into pageToken before sending, and that token is stamped on
 * every event AlbumHandler posts. onEventMainThread drops any event whose message differs from the
 * token, so events meant for another page are ignored. The handler keeps the bottom model from its
 * latest reply, and the presenter reads it when the page refresh arrives.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.JumpEvent;
import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.HttpInteractor;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailMainEntity;
import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.ui.AlbumView;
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
 * 值得买专辑详情：请求专辑（每件商品一页，最后一页为作者、标签与推荐），并处理页面发出的跳转事件
 */
public class AlbumPresenter extends BasePresenter<AlbumView> {

    /**
     * The presenter and the handler share this object, and the handler reads pageToken and
     * channelTag from it when a reply arrives.
     */
    private final RequestParams requestParam = new RequestParams();
    private final AlbumHandler handler = new AlbumHandler(requestParam);

    public RequestParams getRequestParam() {
        return requestParam;
    }

    public void loadData(BaseActivity activity, boolean effect) {
        // The token must be set before sending, because both the posted events and the filter in
        // onEventMainThread depend on it.
        requestParam.pageToken = requestParam.pageIdentifier;
        handler.sendRequest(activity, effect);
    }

    @Override
    protected AlbumView createNullObject() {
        // The null object is null, so getUI can return null, which the guard below checks.
        return null;
    }

    @Override
    protected void onAttach(AlbumView ui) {
    }

    @Override
    protected void onDetach(AlbumView ui) {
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
        AlbumView view = getUI();
        // Drops events when there is no UI, the page is not shown, or the message is empty or
        // differs from pageToken. For example, an event tagged "A" while pageToken is "B" is
        // ignored.
        if (view == null || !isShow() || event == null
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestParam.pageToken)) {
            return;
        }
        if (event instanceof JumpEvent) {
            switch (event.getType()) {
                case "jump_product_detail":
                    view.jumpToProductDetail(event.getBundle());
                    break;
                case "jump_author_page":
                    view.jumpToAuthorPage(event.getBundle());
                    break;
                case "jump_next_item":
                    view.jumpToNextItem();
                    break;
                default:
            }
            // A JumpEvent stops here whether or not its type matched a case.
            return;
        }
        if (!(event instanceof WorthbuyEvent)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "refresh_title":
                view.refreshTitle(worthbuyEvent.getShareInfo());
                break;
            case "refresh_page":
                // The handler posts a List of IWBEntity for this type, which is why the unchecked
                // cast holds.
                view.refreshPage((List<IWBEntity>) worthbuyEvent.getList());
                // bottomModel is assigned in handleResponse before refresh_page is posted, so it
                // belongs to the same reply.
                view.refreshBottom(handler.bottomModel);
                break;
            case "refresh_footer":
                // Posted when the reply carries no data object.
                view.showLoadError();
                break;
            case "finish_and_back":
                view.showAlbumNotExist();
                break;
            default:
        }
    }

    /**
     * Parses an album: its products ("skuList") become pages with the album's figure, and the
     * album itself (author, tags, recommended albums) the last page.
     */
    static final class AlbumHandler extends HttpInteractor {
        DetailPageBottomModel bottomModel;

        AlbumHandler(RequestParams request) {
            super(request);
        }

        @Override
        protected void handleResponse(HttpGroup.HttpResponse response) {
            JSONObjectProxy json = response.getJSONObject();
            // With no body or no data, only refresh_footer with code 3 is posted, and no title or
            // page events follow.
            JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
            if (data == null) {
                postEvent(new WorthbuyEvent("refresh_footer", request.pageToken, 3));
                return;
            }
            String imghost = data.optString("imghost");
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(data.optString("shareUrl"));
            shareInfo.setTitle(data.optString("mainTitle"));
            shareInfo.setSummary(data.optString("desc"));
            // The image host is joined to the share image by plain concatenation, with no check on
            // either part.
            shareInfo.setIconUrl(imghost + data.optString("shareImage"));
            // The title event is posted before the pages, so the view may update its title first.
            postEvent(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));

            // Replaced on every reply that has data.
            bottomModel = new DetailPageBottomModel(data);
            // One figure is parsed once and shared by every sku page.
            AlbumDetailEntity.FigureEntity figure = new AlbumDetailEntity.FigureEntity().parse(data, imghost);
            List<IWBEntity> pages = new ArrayList<>();
            JSONArrayPoxy skus = data.getJSONArrayOrNull("skuList");
            for (int i = 0; skus != null && i < skus.length(); i++) {
                JSONObjectProxy sku = skus.getJSONObjectOrNull(i);
                if (sku != null) {
                    AlbumDetailEntity page = new AlbumDetailEntity(sku, figure, imghost);
                    page.channelTag = request.channelTag;
                    pages.add(page);
                }
            }
            // The album's own page is added only after at least one sku page. For example, 3 skus
            // give 4 pages with the main page last, while an empty skuList posts refresh_page with
            // an empty list.
            if (pages.size() > 0) {
                // json cannot be null here, since data came from it.
                AlbumDetailMainEntity main = new AlbumDetailMainEntity(data, json.optString("bottomLogo"));
                main.channelTag = request.channelTag;
                pages.add(main);
            }
            postEvent(new WorthbuyEvent("refresh_page", request.pageToken, pages));
        }
    }
}
