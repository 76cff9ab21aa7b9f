/*
 * Coordinates a channel page around one BabelWaresState shared with a BabelChannelInteractor. Load
 * requests are forwarded to the interactor, and BabelDataEvents whose message equals this page's
 * babelId become calls on the attached BabelPageView. init must run before loading, because
 * loadFirstPage reads the bundle that init stores and event filtering compares against the babelId
 * it sets. Floor events also set the model's selected and loaded flags and its wares config, and
 * the tab query methods report those values.
 */
package com.weltetia.common.babel.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.callback.BabelPageView;
import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.state.BabelWaresState;
import com.weltetia.common.babel.page.BabelChannelInteractor;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * mvp模式中的presenter层
 */
public final class BabelPresenter extends BasePresenter {

    /**
     * Built around the same model instance, so state the interactor writes to the model is what
     * this presenter reads back.
     */
    private BabelChannelInteractor interactor;
    private String babelId;
    private BabelWaresState model;
    private BaseActivity activity;


    /**
     * The model is created first because the interactor is constructed with it; reversing the two
     * lines would hand the interactor null.
     */
    public BabelPresenter(){
        model = new BabelWaresState();
        interactor = new BabelChannelInteractor(model);
    }


    /**
     * The id is stored both here and on the model; this copy filters incoming events, and the
     * bundle saved on the model is what loadFirstPage passes on.
     */
    public final void init(BaseActivity mActivity, String babelId, Bundle bundle) {
        this.activity = mActivity;
        this.babelId = babelId;
        model.babelId = babelId;
        model.bundle = bundle;
    }


    /**
     * Loads with the activity passed in, not the one saved by init; the bundle comes from the
     * model.
     */
    public final void loadFirstPage(BaseActivity activity, boolean isOnlyRefreshWares) {
        interactor.loadGenericChannel(activity, isOnlyRefreshWares, model.bundle);
    }

    public final void loadTabPage(BaseActivity activity, ProductTabEntity firstTab, int whichLine, boolean isFromService, boolean isFirstJustNext) {
    	// Passes true as the fourth argument, whereas loadTab passes false there.
    	interactor.loadProductPage(activity, firstTab, whichLine, true, isFromService, isFirstJustNext);
    }

    public final void loadTab(BaseActivity activity, ProductTabEntity secondTab, int whichLine, boolean isFromService) {
        BabelPageView publicView = (BabelPageView) getUI();
        // With no second tab on a page the model marks as multi-tab, footer state 3 is set before
        // the load is still requested below.
        if (secondTab == null && model.loaded && publicView != null) {
            publicView.setFooterState(3);
        }
        interactor.loadProductPage(activity, secondTab, 0, false, false, false);
    }

    public final void showNextPage() {
        interactor.tryShowNextPage();
    }

    /**
     * Reports model.selected, which a floor event sets to true only when the last floor has a
     * second tab and uses the shangpin_wuxianxiala template.
     */
    public final boolean hasSecondTab2() {
        return model.selected;
    }

    /**
     * Reports model.loaded, which a floor event sets when that last floor has more than one tab,
     * or its first tab has more than one second tab.
     */
    public final boolean hasMultipleTabs() {
        return model.loaded;
    }

    /**
     * Holds the position captured from the view during an in-place refresh; while it is non-empty,
     * the next floor event posts a scroll-to-position event.
     */
    public final String getScrollPosition() {
        return model.scrollPosition;
    }

    /**
     * Clearing it stops later floor events from posting a scroll back to the saved position.
     */
    public final void clearScrollPosition() {
        model.scrollPosition = null;
    }


    /**
     * Supplies no null-object view, which is why the code here null-checks what getUI returns
     * before using it.
     */
    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected final void onAttach(IBaseUI cView) {
    }

    @Override
    protected final void onDetach(IBaseUI cView) {
    }

    @Override
    public final void onEvent(BaseEvent event) {

    }

    /**
     * Acts only while the presenter is shown, the event's message equals babelId, the event is a
     * BabelDataEvent and a view is attached; the event's type string then selects the view call.
     */
    @Override
    public final void onEventMainThread(BaseEvent event){
        final BabelPageView publicView = (BabelPageView) getUI();
        if (isShow() && event.getMessage() != null && event.getMessage().equals(babelId)) {
            if(event instanceof BabelDataEvent && publicView != null){
                switch (event.getType()){
                    // Reloads the whole page, not only the wares, and stores the view's current
                    // scroll position so the next floor event can request a scroll back to it.
                    case "babel_module_refresh_in_same_position":
                        loadFirstPage(activity, false);
                        model.scrollPosition = publicView.getScrollPosition();
                        break;
                    case "show_background_color":
                        publicView.showBackgroundColor(((BabelDataEvent) event).getText());
                        break;
                    case "babel_module_show_floor":
                        List<FloorEntity> listEntity = (List<FloorEntity>) ((BabelDataEvent) event).getList();
                        // If the first floor uses the category_0 template, only that floor is
                        // shown, through showFloor, and the tab-state update below is skipped.
                        if(listEntity!=null && listEntity.size()>0 && listEntity.get(0).template.equals("category_0")){
                            publicView.showFloor(listEntity.get(0));
                        }
                        else {
                            // Tab state is taken only from the last floor, which must report a
                            // second tab and use the shangpin_wuxianxiala template.
                            if(listEntity!=null
                                    && listEntity.size()>0
                                    && listEntity.get(listEntity.size()-1).hasSecondTab()
                                    && listEntity.get(listEntity.size()-1).template.equals("shangpin_wuxianxiala")) {
                                model.selected = true;
                                FloorEntity lastTabHolder = listEntity.get(listEntity.size() - 1);
                                model.setWaresConfig(lastTabHolder.waresListConfig);
                                // Example: one tab whose secondTabList has three entries gives
                                // loaded true; one tab with no second-tab list gives false.
                                // tabList must hold at least one entry here, since get(0) is read
                                // whenever its size is not above one.
                                if (lastTabHolder.tabList.size() > 1 || (lastTabHolder.tabList.get(0).secondTabList != null && lastTabHolder.tabList.get(0).secondTabList.size() > 1)) {
                                    model.loaded = true;
                                } else {
                                    model.loaded = false;
                                }
                            } else{
                                // Any other floor list resets all three pieces of tab state, so
                                // flags from an earlier load do not carry over.
                                model.selected = false;
                                model.setWaresConfig(null);
                                model.loaded = false;
                            }
                            // Floors are shown before the scroll event is posted, so the view
                            // already holds the new floors when it is asked to scroll.
                            publicView.showFloors(listEntity);
                            if(!TextUtils.isEmpty(model.scrollPosition)) {
                                // The posted event carries babelId, so it passes this handler's
                                // own filter and reaches the scroll case below.
                                EventBus.getDefault().post(new BabelDataEvent("babel_module_scroll_to_position", babelId));
                            }
                        }
                        break;
                    case "showNavigator":
                        publicView.showHead(((BabelDataEvent)event).getHeadEntity());
                        break;
                    case "show_exception_view":
                        publicView.setExceptionState(((BabelDataEvent) event).getMode());
                        break;
                    case "refreshCart":
                        publicView.refreshCart();
                        break;
                    case "show_page_shangpin":
                        // The event's text is the template id, its list the products, its mode the
                        // page index and its second value the product count, matching the order of
                        // showProducts' parameters.
                        publicView.showProducts(((BabelDataEvent) event).getText(),
                                (List<ProductEntity>) ((BabelDataEvent) event).getList(),
                                ((BabelDataEvent) event).getMode(),
                                ((BabelDataEvent) event).getSecondValue());
                        break;
                    case "refresh_footer":
                        publicView.setFooterState(((BabelDataEvent) event).getMode());
                        break;
                    case "onRefreshComplete":
                        publicView.onRefreshComplete();
                        break;
                    case "showNextPage":
                        publicView.showNextPage(((BabelDataEvent)event).getList());
                        break;
                    case "babel_module_scroll_to_moduleid_floor":
                        publicView.scrollToModuleFloor(((BabelDataEvent)event).getText());
                        break;
                    // Reached from the post above, after floors have been shown while a saved
                    // position is pending.
                    case "babel_module_scroll_to_position":
                        publicView.scrollToPosition();
                        break;
                }
            }
        }
    }

    @Override
    protected final void onSuspend() {

    }

}
