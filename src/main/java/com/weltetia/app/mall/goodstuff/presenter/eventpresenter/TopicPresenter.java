/*
 * Drives the topic detail screen through its Activity. The constructor creates one GoodStuffShare
 * and passes that same object to a TopicDetailInteractor. openTopic asks the interactor for the
 * topic's goods. ResponseEvent posts then call TopicDetailActivity to show topics, show a failure
 * layout or mark the topic offline. getModel, getTopicId and getShareInfo read that shared model.
 */
package com.weltetia.app.mall.goodstuff.presenter.eventpresenter;

import android.content.Context;

import com.weltetia.app.mall.goodstuff.model.events.ResponseEvent;
import com.weltetia.app.mall.goodstuff.model.share.GoodStuffShare;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffListPageView;
import com.weltetia.app.mall.goodstuff.presenter.nicegoods.TopicDetailInteractor;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;

public class TopicPresenter extends BasePresenter {
    /**
     * Must be a BaseActivity for openTopic and a TopicDetailActivity when events arrive, or the
     * casts throw a ClassCastException.
     */
    private Context mContext;
    private GoodStuffShare model;
    private TopicDetailInteractor shareHelper;

    @Override
    protected IBaseUI createNullObject() {
        return emptyUi();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachUi((GoodStuffListPageView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUi((GoodStuffListPageView) ui);
    }

    public TopicPresenter(Context context) {
        this.mContext = context;
        this.model = new GoodStuffShare();
        // Sharing the model lets getItemList in the event handler read what the interactor holds.
        shareHelper = new TopicDetailInteractor(model);
    }

    public void openTopic(String topicId) {
        shareHelper.requestTopicGoods((BaseActivity) mContext, topicId, false);
    }

    protected void attachUi(GoodStuffListPageView ui) {
    }

    protected GoodStuffListPageView emptyUi() {
        return null;
    }

    protected void detachUi(GoodStuffListPageView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event == null || mContext==null) {
            return;
        }
        if (event instanceof ResponseEvent) {
            // A null event type makes this String switch throw a NullPointerException. Unlisted
            // types are ignored.
            switch (event.getType()) {
                case "TYPE_ACTIVITY_UPDATE_FLOORS":
                    ((TopicDetailActivity) mContext).showTopics(model.getItemList());
                    break;
                case "TYPE_ACTIVITY_SHOW_FAILED":
                    ((TopicDetailActivity) mContext).showFailLayout();
                    break;
                case "TYPE_FINISH_SELF":
                    ((TopicDetailActivity)mContext).onTopicOffline();
                    break;
            }
        }
    }

    /**
     * Returns the live shared instance, so callers that change it affect what later events
     * display.
     */
    public GoodStuffShare getModel() {
        return this.model;
    }

    public String getTopicId() {
        // The topic id is stored in the model's pageTag field.
        return this.model.pageTag;
    }

    public ShareInfo getShareInfo(){
        return model.getShareInfo();
    }
}
