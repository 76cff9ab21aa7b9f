/*
 * Drives the main page of a babel channel. init stores the activity, id, bundle and view, and puts
 * the id and bundle into the FloorState that the BabelModuleInteractor also holds. Loading goes
 * through that interactor, and its results come back as BabelEvents through dispatchEvent.
 * dispatchEvent moves to the main thread and lets onInnerEvent update the view and the model
 * flags. Separately, onEventMainThread answers bus events whose message equals this page's id by
 * reloading data or forwarding to the view attached through the base class. init must run before
 * refresh, and before any dispatch from a background thread, since these read model.bundle and
 * activity.
 */
package com.weltetia.common.babel.presenter;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.contract.BabelMainView;
import com.weltetia.common.babel.interactor.BabelModuleInteractor;
import com.weltetia.common.babel.model.state.FloorState;
import com.weltetia.common.babel.model.entity.AnchorEntity;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.login.LoginUserBase;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BabelPagePresenter extends BasePresenter {

    private BaseActivity activity;
    private String babelId;
    /**
     * The same instance is passed to dataLoader, so state set here, such as floorType and bundle,
     * is what the loader works with.
     */
    private FloorState model = new FloorState();
    private BabelModuleInteractor dataLoader = new BabelModuleInteractor(this, model);
    /**
     * Set by init and used by onInnerEvent; onEventMainThread uses the view attached through the
     * base class instead.
     */
    private BabelMainView view;

    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachView((BabelMainView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachView((BabelMainView) ui);
    }

    public void init(BaseActivity activity, String babelId, Bundle bundle, BabelMainView view) {
        this.activity = activity;
        this.babelId = babelId;
        model.floorType = babelId;
        model.bundle = bundle;
        this.view = view;
    }

    protected BabelMainView createNullView() {
        return null;
    }

    public void refresh(BaseActivity activity, boolean refreshFromUser) {
        dataLoader.loadGenericChannel(activity, refreshFromUser, model.bundle);
    }

    public void loadProducts(BaseActivity activity, ProductTabEntity entity, int productPosition, boolean basePosition, boolean navigation, String pageId) {
        // Passes true as the fourth argument, where showProductTab passes its basePosition; the
        // navigation and pageId arguments go through unchanged.
        dataLoader.loadProductPage(activity, entity, productPosition, true, basePosition, navigation, pageId);
    }

    public void showProductTab(BaseActivity activity, ProductTabEntity entity, int productPosition, boolean basePosition) {
        BabelMainView view = (BabelMainView) getUI();
        // A null tab on a multi-tab page puts the footer into state 3, and the load is still
        // requested with the null entity.
        if (entity == null) {
            if (model.isFixed && view != null) {
                view.setFooterState(3);
            }
        }
        dataLoader.loadProductPage(activity, entity, productPosition, basePosition, false, false, null);
    }

    public void loadNextPage() {
        dataLoader.tryShowNextPage();
    }

    /**
     * Reads model.hasHeader, which onInnerEvent sets when the last floor is a second-tab product
     * list.
     */
    public boolean hasSecondTab() {
        return this.model.hasHeader;
    }

    /**
     * Reads model.isFixed, true when that product floor has more than one tab or its first tab has
     * more than one second tab.
     */
    public boolean hasMultipleTabs() {
        return this.model.isFixed;
    }

    /**
     * Reads model.hasFooter, which updateAnchorFloors sets when any floor uses the anchor_nav
     * template.
     */
    public boolean hasFloors() {
        return this.model.hasFooter;
    }

    public String getScrollPosition() {
        return this.model.scrollPosition;
    }

    /**
     * Clearing this stops onInnerEvent from posting a scroll event after the next floors are
     * prepended.
     */
    public void clearScrollPosition() {
        this.model.scrollPosition = null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        BabelMainView view = (BabelMainView) getUI();
        // Events for other page ids, events that are not BabelEvents, and events arriving while
        // isShow is false or with no attached view are dropped.
        if (isShow() && event.getMessage() != null && event.getMessage().equals(babelId) && event instanceof BabelEvent && view != null) {
            switch (event.getType()) {
                case "babel_module_onresume":
                    // Reloads extra data on resume only when the logged-in user differs from the
                    // name recorded in pageTag, e.g. after a login or account switch. Recording
                    // the name keeps later resumes by the same user from reloading.
                    if (model.isVisible && LoginUserBase.hasLogin() && (model.pageTag == null || !model.pageTag.equals(LoginUserBase.getLoginUserName()))) {
                        dataLoader.loadChannelExtraData(activity, model.floorType);//刷新页面
                        model.pageTag = LoginUserBase.getLoginUserName();
                    }
                    break;
                case "get_personal_data":
                    // Unlike resume, this reloads whenever the page is visible and a user is
                    // logged in, regardless of pageTag.
                    if (model.isVisible && LoginUserBase.hasLogin()) {
                        dataLoader.loadChannelExtraData(activity, model.floorType);
                        model.pageTag = LoginUserBase.getLoginUserName();
                    }
                    break;
                case "babel_module_refresh_in_same_position":
                    refresh(activity, false);
                    // Records the current page id so that, once new floors are prepended,
                    // onInnerEvent posts a scroll event; pageTag is set so the next resume does
                    // not reload for the same user.
                    model.scrollPosition = view.getPageId();
                    model.pageTag = LoginUserBase.getLoginUserName();
                    break;
                case "babel_module_scroll_to_moduleid_floor":
                    view.showMessage(((BabelEvent) event).getKey(), ((BabelEvent) event).getArg());
                    break;
                case "babel_module_scroll_to_position":
                    view.hideLoading();
                    break;
                case "showNextPage":
                    view.appendFloors(((BabelEvent) event).getList());
                    break;
                case "refreshCart":
                    view.refreshCart();
                    break;
                case "babel_type_hide_keyboard":
                    view.showEmpty();
                    break;
                case "babel_type_scroll_edit_text_center":
                    view.showSubtitle(((BabelEvent) event).getKey());
                    break;
                case "refresh_footer":
                    view.setFooterState(((BabelEvent) event).getArg());
                    break;
                default:
                    break;
            }
        }
    }

    public void dispatchEvent(BaseEvent event) {
        if (event instanceof BabelEvent) {
            // Off the main thread the event is wrapped in InnerEventRunnable and posted through
            // the activity, which must already be set by init.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                //不在主线程时，post 到主线程执行
                activity.post(new InnerEventRunnable(this, event));
            } else {
                onInnerEvent((BabelEvent) event);
            }
        }
    }

    public void onInnerEvent(BabelEvent event) {
        // Uses the view from init, not getUI, so these updates do not depend on the base class's
        // attach state.
        BabelMainView view = this.view;
        if (view != null) {
            switch (event.getType()) {
                case "showNavigator":
                    if (event.getObj() != null && event.getObj() instanceof BabelHeadEntity) {
                        view.showHeader((BabelHeadEntity) event.getObj());
                    }
                    break;
                case "show_background_color":
                    view.showTitle(event.getKey());
                    break;
                case "babel_module_show_floor":
                    List<FloorEntity> list = (List<FloorEntity>) event.getList();

                    // A first floor with template category_0 is shown on its own; the rest of the
                    // list is skipped and the model flags are left untouched.
                    if (list != null && list.size() > 0 && list.get(0).template.equals("category_0")) {
                        view.showFloor(list.get(0));
                    } else {
                        // The header case applies only when the last floor has p_hasSecondTab and
                        // the shangpin_wuxianxiala template; that floor's config, number and tab
                        // counts then fill the model.
                        if (list != null && list.size() >= 1 && list.get(list.size() - 1).p_hasSecondTab && list.get(list.size() - 1).template.equals("shangpin_wuxianxiala")) {
                            model.hasHeader = true;
                            FloorEntity floorEntity = list.get(list.size() - 1);
                            model.setWaresConfig(floorEntity.waresListConfig);
                            model.floorId = floorEntity.floorNum;
                            // E.g. a single tab whose second tabs are [x, y] gives true, and a
                            // single tab with one second tab gives false; tabList must hold at
                            // least one entry here.
                            model.isFixed = (floorEntity.tabList.size() > 1 || (floorEntity.tabList.get(0).secondTabList != null && floorEntity.tabList.get(0).secondTabList.size() > 1));
                        } else {
                            // Every header field is reset so a previous page's product floor does
                            // not linger in the model.
                            model.hasHeader = false;
                            model.setWaresConfig(null);
                            model.floorId = null;
                            model.isFixed = false;
                        }

                        // Runs after hasHeader is set, because updateAnchorFloors uses it to
                        // choose the last anchor's end floor.
                        updateAnchorFloors(list);
                        view.prependFloors(list);

                        // A pending scroll position triggers a bus event, which onEventMainThread
                        // handles by hiding the loading view.
                        if (!TextUtils.isEmpty(model.scrollPosition)) {
                            EventBus.getDefault().post(new BabelEvent("babel_module_scroll_to_position", babelId));
                        }
                    }


                    break;
                case "onRefreshComplete":
                    view.onRefreshComplete();
                    break;
                case "refresh_footer":
                    view.setFooterState(event.getArg());
                    break;
                case "show_exception_view":
                    view.setExceptionState(event.getArg());
                    break;
                case "show_page_shangpin":
                    view.showProducts(event.getKey(), (List) event.getList(), event.getArg(), event.getArg2());
                    break;
                case "show_personal_data":
                    // A missing or wrong-typed obj yields null user data; the floor map is passed
                    // on as is.
                    UserDataEntity entity = event.getObj() == null || (!(event.getObj() instanceof UserDataEntity)) ? null : (UserDataEntity) event.getObj();
                    view.showUserData(event.getFloorDataMap(), entity);
                    break;

                case "showFloatIcon":
                    // A null or wrong-typed payload is ignored; hiding goes through hideFloatIcon,
                    // which passes null.
                    if (event.getObj() == null || (!(event.getObj() instanceof BabelFloatEntity))) {
                        break;
                    }
                    // This local shadows the model field only inside this case.
                    BabelFloatEntity model = (BabelFloatEntity) event.getObj();
                    view.showFloat(model);
                    break;

                case "hideFloatIcon":
                    view.showFloat((BabelFloatEntity) null);
                    break;

                default:
                    break;
            }
        }
    }

    // 计算每个锚点对应的楼层区间
    private void updateAnchorFloors(List<FloorEntity> floorList) {
        FloorEntity anchorFloor = null;
        if (floorList != null && !floorList.isEmpty()) {
            int size = floorList.size();
            for (int i = 0; i < size; i++) {
                // Only the first anchor_nav floor in the list is used.
                if (floorList.get(i).template.equals("anchor_nav")) {
                    anchorFloor = floorList.get(i);
                    break;
                }
            }

            if (anchorFloor != null && anchorFloor.anchorList != null && !anchorFloor.anchorList.isEmpty()) {
                int anchorSize = anchorFloor.anchorList.size();
                for (int i = 0; i < anchorSize; i++) {
                    AnchorEntity anchor = anchorFloor.anchorList.get(i);
                    for (int j = 0; j < size; j++) {
                        // An anchor starts at the local number of the first floor whose moduleId
                        // matches, and the previous anchor ends one floor earlier. E.g. anchors A
                        // and B with B matching floor 7 give B a start of 7 and A an end of 6. An
                        // anchor with no match leaves its own start and its predecessor's end
                        // unchanged.
                        if (anchor.getModuleId().equals(floorList.get(j).moduleId)) {
                            anchor.p_firstFloorNum = floorList.get(j).p_localFloorNum;
                            if (i - 1 >= 0) {
                                anchorFloor.anchorList.get(i - 1).p_lastFloorNum = anchor.p_firstFloorNum - 1;
                            }
                            break;
                        }
                    }
                }
                // The first anchor is then forced to start at the anchor_nav floor itself,
                // overriding any match. The last anchor ends at the final floor, or at the one
                // before it when hasHeader is set, since the product floor is last. E.g. with 10
                // floors and a header it ends at the floor at index 8.
                anchorFloor.anchorList.get(0).p_firstFloorNum = anchorFloor.p_localFloorNum;
                anchorFloor.anchorList.get(anchorSize - 1).p_lastFloorNum = floorList.get(size - 1 - (model.hasHeader ? 1 : 0)).p_localFloorNum;
            }
        }
        // Set whenever an anchor_nav floor exists, even with an empty anchor list; a null or empty
        // floor list clears it.
        model.hasFooter = anchorFloor != null;
    }

    protected void attachView(BabelMainView view) {
    }

    @Override
    protected void onSuspend() {
    }

    protected void detachView(BabelMainView view) {
    }

}
