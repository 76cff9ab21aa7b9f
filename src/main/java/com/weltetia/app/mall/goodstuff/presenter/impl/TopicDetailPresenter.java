/*
 * Loads a topic's goods list and then updates the hosting TopicDetailActivity from main-thread
 * SimpleTextEvents. The constructor shares one ShareBundle between this presenter and
 * TopicDetailInteractor, and dispatchAction starts a load that fills it. The event type then
 * chooses between showing the bundle's floors, showing the load failure, or a toast and finish.
 * The getters expose the bundle and its share data.
 */
package com.weltetia.app.mall.goodstuff.presenter.impl;

import android.content.Context;

import com.weltetia.app.mall.goodstuff.model.data.ShareBundle;
import com.weltetia.app.mall.goodstuff.model.event.SimpleTextEvent;
import com.weltetia.app.mall.goodstuff.presenter.interactor.TopicDetailInteractor;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.widget.ToastUtils;

public final class TopicDetailPresenter extends BasePresenter {

    private Context mContext;
    private TopicDetailInteractor actionHelper;
    /**
     * This instance is shared with the interactor, so its floors and share fields reflect what the
     * interactor has loaded.
     */
    private ShareBundle model;

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    /**
     * The context must be a TopicDetailActivity, since it is cast to BaseActivity and to
     * TopicDetailActivity.
     */
    public TopicDetailPresenter(Context context) {
        mContext = context;
        model = new ShareBundle();
        actionHelper = new TopicDetailInteractor(model);
    }

    public void dispatchAction(String id) {
        actionHelper.loadGoodsList((BaseActivity)mContext, id);
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event != null && mContext != null && event instanceof SimpleTextEvent) {
            // Types not listed below are ignored.
            switch (event.getType()){
                case "TYPE_ACTIVITY_UPDATE_FLOORS":
                    ((TopicDetailActivity)mContext).showTopicList(model.getFloors());
                    break;
                case "TYPE_ACTIVITY_SHOW_FAILED":
                    ((TopicDetailActivity)mContext).showLoadingFail();
                    break;
                case "TYPE_FINISH_SELF":
                    TopicDetailActivity activity = (TopicDetailActivity) mContext;
                    ToastUtils.shortToast(activity, "该推荐已被下线，换一个看看");
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Returns the live shared bundle, not a copy, so changes made by callers are visible to this
     * presenter.
     */
    public ShareBundle getModel() {
        return model;
    }

    public String getShareTag() {
        return model.shareTag;
    }

    public ShareInfo getShareInfo() {
        return model.getShareInfo();
    }
}
