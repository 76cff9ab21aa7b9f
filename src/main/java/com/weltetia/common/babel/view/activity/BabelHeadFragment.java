package com.weltetia.common.babel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.widget.CommonNavigator;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.HttpGroupWithNPS;

import java.util.Map;

/**
 * 楼层头部
 */
public class BabelHeadFragment extends MvpBaseFragment implements PersonalMessageObserver {

    /**
     * Log tag used when the header is refreshed from a "showNavigator" event.
     */
    private final String TAG = BabelHeadFragment.class.getSimpleName();
    /**
     * Stays null when the fragment has no arguments; getActivityId maps null and empty to "" so
     * event matching never compares against null.
     */
    private String activityId;

    /**
     * 头部布局
     */
    BabelHeadEntity headEntity;

    /**
     * Serves as both the fragment's whole view and the target of every header update.
     */
    CommonNavigator navigator;

    HttpGroupWithNPS mHttpGroupWithNPS;

    /**
     * Copied from the header entity on each "showNavigator" event and later passed to click
     * tracking.
     */
    private String pageId;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this fragment reacts to events and callbacks directly.
        return null;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle bundle) {
        // Must be created before init(), which attaches a listener to it and refreshes its cart.
        navigator = new CommonNavigator(thisActivity);

        setIsUseBasePV(false);
        Bundle reciveBundle = getArguments();
        if (reciveBundle != null) {
            // A missing key yields "", so only events whose message is "" will match this
            // fragment.
            activityId = reciveBundle.getString("activityId", "");
        }


        init();

        // The navigator itself is returned as the root view, with no inflated layout around it.
        return navigator;

    }

    @Override
    public void onResume() {
        super.onResume();
        thisActivity.setSubRootView(null);
        // Registration here and removal in onPause limit message callbacks to the time the
        // fragment is resumed.
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).registPersonalMessageObserver(this);
        if (navigator != null) {
            navigator.refreshCart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).deregisterPersonalMessageObserver(this);
    }

    private void init() {
        navigator.setNavigatorListener(new HeadFragmentNavigatorListener(this));
        // The HTTP group is built once here and reused for every personal-message request.
        mHttpGroupWithNPS = new HttpGroupWithNPS(thisActivity, thisActivity.getHttpGroupaAsynPool()
                , BabelActivity.class.getSimpleName(), "", false);

        // Personal messages are fetched only for a logged-in user, while the cart is refreshed in
        // either case.
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
        }
        navigator.refreshCart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unhandled by this fragment.
        return false;
    }

    private String getActivityId(){
        return TextUtils.isEmpty(activityId) ? "" : activityId;
    }

    public  void onEventMainThread(BaseEvent event){
        // Events meant for another activity are ignored; for example, a message of "A" is skipped
        // when activityId is "B".
        if(null != event.getMessage() && event.getMessage().equals(getActivityId())) {
            if (event instanceof BabelEvent) {
                BabelEvent babelEvent = (BabelEvent) event;
                if (babelEvent.getType().equals("showNavigator")){
                    // If the payload is missing or of another type, the header entity from an
                    // earlier event is kept and reapplied.
                    if(babelEvent.getObj() != null && babelEvent.getObj() instanceof BabelHeadEntity){
                        headEntity = (BabelHeadEntity) babelEvent.getObj();
                    }
                    // With no entity from this event or any earlier one, the header is left
                    // unchanged.
                    if (headEntity == null) {
                        return;
                    }

                    pageId = headEntity.p_pageId;
                    Log.d(TAG, "refresh head:" + headEntity.name);
                    // Passes the title, image and share data together with the flags for the cart,
                    // search, message-center and home buttons.
                    navigator.setHeadData(headEntity.name, headEntity.imgUrl, headEntity.shareInfo,
                            headEntity.cartButton, headEntity.searchButton, headEntity.msgCenterButton,
                            headEntity.homeButton);

                    if (LoginUser.hasLogin()) {
                        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
                    }
                    navigator.refreshCart();

                }else if(babelEvent.getType().equals("refreshCart")){
                    // Only the cart count is updated here; the header data stays as it is.
                    navigator.refreshCartCount();
                }
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 进行统计
     */
    final void trackClick(String srvPrefix) {
        // Clicks before the first header entity arrives are not tracked.
        if (headEntity != null) {
            JDMtaUtils.onClick(thisActivity, srvPrefix, headEntity.p_activityId, headEntity.p_activityId, pageId);
        }
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> map) {
        // The update is queued with post instead of being applied inside this callback, and the
        // updater receives this fragment and the received channel map.
        post(new HeadFragmentRedPointUpdater(this, map));
    }

}
