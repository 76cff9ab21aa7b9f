/*
 * Drives an author page from two sources that share one RequestParams. loadAuthorInfo fetches the
 * author record with its own HTTP request and hands it to the view through showAuthor. loadList
 * and showNextPage page through a list with a LikePresenter.FeedHandler, whose results come back
 * as WorthbuyEvents. In this class only loadAuthorInfo sets pageToken, and onEventMainThread drops
 * any event whose message differs from it, so loadAuthorInfo must run before list events can reach
 * the view.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.IAuthorView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * 值得买作者页：先取作者信息（discZdmAuthorMsg），再分页取作者推荐的列表
 */
public class AuthorPresenter extends BasePresenter<IAuthorView> {

    /**
     * Shared with the handler below, so pageToken and channelTag set on it apply to both the
     * author request and the paged list.
     */
    private final RequestParams requestParams = new RequestParams();
    private final LikePresenter.FeedHandler handler = new LikePresenter.FeedHandler(requestParams);

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void loadAuthorInfo(final BaseActivity activity, boolean effect, String authorId) {
        if (activity == null) {
            return;
        }
        // Tags this presenter's events with pageIdentifier plus this instance's identity hash,
        // e.g. "author" and 4711 give "author_4711", so two open author pages don't take each
        // other's events.
        requestParams.pageToken = requestParams.pageIdentifier + "_" + System.identityHashCode(this);
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("discZdmAuthorMsg");
        setting.putJsonParam("authorId", authorId);
        setting.setHost(Configuration.getCommonNewHost());
        setting.setAttempts(1);
        setting.setPost(false);
        // With effect false the request goes out with effect level 0; otherwise the setting's
        // default is kept.
        if (!effect) {
            setting.setEffect(0);
        }
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                // A missing body or a missing "data" object both reach showAuthor as null, the
                // same as a network error.
                JSONObjectProxy json = response.getJSONObject();
                final JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        showAuthor(data);
                    }
                });
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        showAuthor(null);
                    }
                });
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }
        });
        // The request is queued on the activity's async pool; the listener above runs later, so
        // this method returns before any result.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * With null data the view gets only onAuthorLoaded(null) and no share info. Otherwise share
     * info is always sent first, built empty when "shareInfo" is absent, and then comes the author
     * entity tagged with the current channelTag.
     */
    final void showAuthor(JSONObjectProxy data) {
        IAuthorView view = getUI();
        if (view == null) {
            return;
        }
        if (data == null) {
            view.onAuthorLoaded(null);
            return;
        }
        JSONObjectProxy share = data.getJSONObjectOrNull("shareInfo");
        ShareInfo shareInfo = new ShareInfo();
        if (share != null) {
            shareInfo.setIconUrl(share.optString("avatar"));
            shareInfo.setTitle(share.optString("title"));
            shareInfo.setSummary(share.optString("content"));
            shareInfo.setUrl(share.optString("url"));
        }
        view.onShareInfoLoaded(shareInfo);
        AuthorEntity author = new AuthorEntity(data);
        author.channelTag = requestParams.channelTag;
        view.onAuthorLoaded(author);
    }

    /**
     * 第一页
     */
    public void loadList(BaseActivity activity, boolean effect) {
        handler.loadPage(activity, effect);
    }

    public void showNextPage() {
        handler.tryShowNextPage();
    }

    @Override
    protected IAuthorView createNullObject() {
        // Supplies no null-object view; every getUI() result in this class is null-checked before
        // use.
        return null;
    }

    @Override
    protected void onAttach(IAuthorView ui) {
    }

    @Override
    protected void onDetach(IAuthorView ui) {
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
        // Drops events for other pages: the view must be attached and showing, and the event must
        // be a WorthbuyEvent whose message equals this instance's pageToken.
        IAuthorView view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestParams.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        // getPageNo carries the page number for list events and the footer state for
        // refresh_footer; other types the handler posts, such as show_page_bottom_logo or
        // refresh_title, fall to default and are ignored.
        switch (event.getType()) {
            case "showNextPage":
                view.onListLoaded((List<IWBEntity>) worthbuyEvent.getList(), worthbuyEvent.getPageNo());
                break;
            case "refresh_footer":
                view.setFooterState(worthbuyEvent.getPageNo());
                break;
            case "onRefreshComplete":
                view.onRefreshComplete();
                break;
            case "list_page_tip":
                view.showTip(worthbuyEvent.getContent());
                break;
            default:
        }
    }
}
