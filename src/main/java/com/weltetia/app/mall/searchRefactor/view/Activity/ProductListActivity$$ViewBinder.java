/*
 * Connects ProductListActivity's view fields to its layout and later releases them, through
 * ButterKnife's ViewBinder contract. bind looks up 50 ids through the Finder on source and fails
 * fast if any is missing. For most fields it also checks the view's type with castView, and unbind
 * sets the same 50 fields back to null in the same order. bind needs the layout already in place
 * under source. unbind must follow the last use of any field, because helpers in this package such
 * as KeywordCorrectRunnable and the $19 runnable read autoCompleteEt, tabsView and wareInfoList
 * directly.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * T may be ProductListActivity or a subclass; because this class writes the fields directly, each
 * bound field must be non-private and visible from this package.
 */
public class ProductListActivity$$ViewBinder<T extends com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity> implements butterknife.ButterKnife.ViewBinder<T> {  
    @Override  
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type and turns a
        // ClassCastException into an IllegalStateException built from the same id and description,
        // which is why both are passed twice; wareInfoList is later made visible by the $19
        // runnable.
        target.wareInfoList = finder.castView((View) finder.findRequiredView(
                        source, R.id.product_list, "field 'wareInfoList'"),
                R.id.product_list, "field 'wareInfoList'") ;
        target.belowTabView = finder.castView((View) finder
                        .findRequiredView(source, R.id.below_tab_view,
                                "field 'belowTabView'"), R.id.below_tab_view,
                "field 'belowTabView'") ;
        target.gallery = finder.castView(
                (View) finder.findRequiredView(source, R.id.gallery,
                        "field 'gallery'"),
                R.id.gallery, "field 'gallery'");
        // mNoDataView is bound to R.id.empty with only a plain (View) cast, so no castView check
        // runs, and its id does not share its field name.
        target.mNoDataView = (View) finder.findRequiredView(source, R.id.empty,
                "field 'mNoDataView'");
        // backupLayout also skips castView, while its container partner below goes through
        // castView, so only container gets a type check with a field-named error.
        target.backupLayout = (View) finder.findRequiredView(source,
                R.id.product_list_backup_layout, "field 'backupLayout'");
        target.container = finder.castView((View) finder.findRequiredView(
                        source, R.id.product_list_backup_container,
                        "field 'container'"),
                R.id.product_list_backup_container, "field 'container'");
        // searchCateText and filterButton use the title ids titleText and titleRightButton, so any
        // layout bound here must contain those title views as well as the list views.
        target.searchCateText = finder.castView(
                (View) finder.findRequiredView(source, R.id.titleText,
                        "field 'searchCateText'"),
                R.id.titleText, "field 'searchCateText'") ;
        // Ids are matched exactly as written in R; renaming an id in the layout without changing
        // it here makes findRequiredView throw when bind runs.
        target.searchRelativeLayout = finder
                .castView(
                        (View) finder
                                .findRequiredView(
                                        source,
                                        R.id.tv_seacch_relativeLayout_activity_title,
                                        "field 'searchRelativeLayout'"),
                        R.id.tv_seacch_relativeLayout_activity_title,
                        "field 'searchRelativeLayout'") ;
        target.bookAuthororPublisher = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.tv_seacch_keyword_book_text_title,
                        "field 'bookAuthororPublisher'"),
                R.id.tv_seacch_keyword_book_text_title,
                "field 'bookAuthororPublisher'") ;
        target.productTopLayout = finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.product_list_top_layout,
                                "field 'productTopLayout'"),
                        R.id.product_list_top_layout, "field 'productTopLayout'") ;
        target.filterButton = finder.castView(
                (View) finder.findRequiredView(source, R.id.titleRightButton,
                        "field 'filterButton'"),
                R.id.titleRightButton, "field 'filterButton'") ;
        // errorView, like mNoDataView and backupLayout, is assigned through a plain (View) cast,
        // while errorLoadingBut just below is type-checked through castView.
        target.errorView = (View) finder.findRequiredView(source,
                R.id.loading_error_tips_layout, "field 'errorView'");
        target.errorLoadingBut = finder.castView((View) finder
                        .findRequiredView(source, R.id.loading_error_but,
                                "field 'errorLoadingBut'"),
                R.id.loading_error_but, "field 'errorLoadingBut'") ;
        // autoCompleteEt is read across this package: KeywordCorrectRunnable sets its text, the
        // $13 and $14 listeners pass its text to toSearchInput, the $15 listener saves its text as
        // a keyword, and the $19 runnable clears its focus and sets its hint.
        target.autoCompleteEt = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.search_text,
                        "field 'autoCompleteEt'"),
                R.id.search_text, "field 'autoCompleteEt'");
        target.inputLayout = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_input,
                        "field 'inputLayout'"),
                R.id.layout_input, "field 'inputLayout'");
        target.horzLayout = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_horz,
                        "field 'horzLayout'"),
                R.id.layout_horz, "field 'horzLayout'");
        target.horzContainer = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_container,
                        "field 'horzContainer'"),
                R.id.layout_container, "field 'horzContainer'");
        target.myCarTipImg = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_mycar_tip,
                        "field 'myCarTipImg'"),
                R.id.product_list_mycar_tip, "field 'myCarTipImg'") ;
        target.channelSearchLayout = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_channel_tip,
                        "field 'channelSearchLayout'"),
                R.id.product_list_channel_tip, "field 'channelSearchLayout'");
        target.channelSearchTipText = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_channel_tip_text,
                        "field 'channelSearchTipText'"),
                R.id.product_list_channel_tip_text,
                "field 'channelSearchTipText'") ;
        // This field, searchWithVoice, searchWithCamera and filterMenuLayout take
        // findRequiredView's result with no cast step, so only the field's declared type governs
        // the assignment and no castView message names them on a type mismatch.
        target.productListSearchAutoSearchLayout = finder.findRequiredView(
                source, R.id.product_list_search_layout,
                "field 'productListSearchAutoSearchLayout'");
        target.searchWithVoice = finder.findRequiredView(source,
                R.id.search_voice,
                "field 'searchWithVoice'");
        target.searchWithCamera = finder.findRequiredView(source,
                R.id.search_camera,
                "field 'searchWithCamera'");
        target.countNumTv = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_float_count_num,
                        "field 'countNumTv'"),
                R.id.product_list_float_count_num, "field 'countNumTv'");
        target.ladderMsgView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_ladder_msg_view,
                        "field 'ladderMsgView'"),
                R.id.product_list_ladder_msg_view, "field 'ladderMsgView'");
        target.ladderMsgTv = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_ladder_msg,
                        "field 'ladderMsgTv'"),
                R.id.product_list_ladder_msg, "field 'ladderMsgTv'") ;
        target.sortSearchButton = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.sort_search_buttons,
                        "field 'sortSearchButton'"),
                R.id.sort_search_buttons, "field 'sortSearchButton'");
        target.commonTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.common_title,
                        "field 'commonTitle'"),
                R.id.common_title, "field 'commonTitle'") ;
        target.imageToTop = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_to_top,
                        "field 'imageToTop'"),
                R.id.product_list_to_top, "field 'imageToTop'") ;
        target.historyImage = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_search_history,
                        "field 'historyImage'"),
                R.id.product_list_search_history, "field 'historyImage'");
        target.shopCartImage = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_list_shopcart,
                        "field 'shopCartImage'"),
                R.id.product_list_shopcart, "field 'shopCartImage'");
        target.cartCount = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_shopping_car_count,
                        "field 'cartCount'"),
                R.id.product_shopping_car_count, "field 'cartCount'") ;
        target.filterMenuLayout = finder.findRequiredView(source,
                R.id.product_list_filter_menu, "field 'filterMenuLayout'");
        // filterMenuLayout and mDrawerLayout come from separate ids, product_list_filter_menu and
        // drawer_layout, and both must be found under the same source for bind to finish.
        target.mDrawerLayout = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.drawer_layout, "field 'mDrawerLayout'"),
                R.id.drawer_layout, "field 'mDrawerLayout'") ;
        target.mSwitchButton = finder.castView(
                (View) finder.findRequiredView(source, R.id.switch_grid_list,
                        "field 'mSwitchButton'"),
                R.id.switch_grid_list, "field 'mSwitchButton'") ;
        // curLoading comes from loading_layout, while errorView and errorLoadingBut come from the
        // loading_error ids above; the three are separate lookups and any one can fail on its own.
        target.curLoading = finder.castView(
                (View) finder.findRequiredView(source, R.id.loading_layout,
                        "field 'curLoading'"),
                R.id.loading_layout, "field 'curLoading'") ;
        target.atyInfo = finder.castView(
                (View) finder.findRequiredView(source, R.id.shop_aty,
                        "field 'atyInfo'"),
                R.id.shop_aty, "field 'atyInfo'") ;
        // tabsView is bound to sort_buttons_layout, not to the filter_buttons ids used by the next
        // three fields; the $19 runnable sets it visible together with wareInfoList.
        target.tabsView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.sort_buttons_layout,
                        "field 'tabsView'"),
                R.id.sort_buttons_layout, "field 'tabsView'");
        // The three filter tab fields use three distinct ids, the last ending in _first_fake; each
        // is required, so every layout used with this binder must contain all three.
        target.filterTabsUnderTabsView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.filter_buttons_undertabs_layout,
                        "field 'filterTabsUnderTabsView'"),
                R.id.filter_buttons_undertabs_layout,
                "field 'filterTabsUnderTabsView'") ;
        target.filterTabsView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.filter_buttons_layout,
                        "field 'filterTabsView'"),
                R.id.filter_buttons_layout, "field 'filterTabsView'");
        target.filterTabsFirstLine = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.filter_buttons_layout_first_fake,
                        "field 'filterTabsFirstLine'"),
                R.id.filter_buttons_layout_first_fake,
                "field 'filterTabsFirstLine'") ;
        // totalCost through btnPromotion all come from ids starting with product_totalcost_, so a
        // rename of that id group must be mirrored in all four lookups.
        target.totalCost = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_totalcost_layout, "field 'totalCost'"),
                R.id.product_totalcost_layout, "field 'totalCost'") ;
        target.totalPriceTextView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_totalcost_count_price_tv,
                        "field 'totalPriceTextView'"),
                R.id.product_totalcost_count_price_tv,
                "field 'totalPriceTextView'");
        target.goShoppingCarTextView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_totalcost_settle_accounts_but,
                        "field 'goShoppingCarTextView'"),
                R.id.product_totalcost_settle_accounts_but,
                "field 'goShoppingCarTextView'") ;
        target.btnPromotion = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.product_totalcost_exchange,
                        "field 'btnPromotion'"),
                R.id.product_totalcost_exchange, "field 'btnPromotion'") ;
        // keywordCorrectLayout is bound to correct_view, an id that does not share the field's
        // name.
        target.keywordCorrectLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.correct_view,
                        "field 'keywordCorrectLayout'"),
                R.id.correct_view, "field 'keywordCorrectLayout'");
        target.rlConponSelectView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.rl_coupon_select,
                        "field 'rlConponSelectView'"),
                R.id.rl_coupon_select, "field 'rlConponSelectView'") ;
        target.llConponSelectView = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.ll_conpon_select,
                        "field 'llConponSelectView'"),
                R.id.ll_conpon_select, "field 'llConponSelectView'") ;
        target.tvConponSelect = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.tv_conpon_select,
                        "field 'tvConponSelect'"),
                R.id.tv_conpon_select, "field 'tvConponSelect'");
        // This is the last lookup; if bind returns normally, all 50 fields hold views found under
        // source.
        target.ivConponSelect = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_conpon,
                        "field 'ivConponSelect'"), 
                R.id.iv_conpon, "field 'ivConponSelect'") ;
    }

    /**
     * unbind uses no Finder and touches no views; it only drops the activity's references. It must
     * follow every callback that reads these fields, since KeywordCorrectRunnable and the $19
     * runnable dereference autoCompleteEt, tabsView and wareInfoList with no null check.
     */
    @Override
    public void unbind(T target) {
        // The null assignments mirror bind's 50 assignments one for one and in the same order; a
        // field added to bind needs a matching line here or it keeps its view after unbind.
        target.wareInfoList = null;
        target.belowTabView = null;
        target.gallery = null;
        target.mNoDataView = null;
        target.backupLayout = null;
        target.container = null;
        target.searchCateText = null;
        target.searchRelativeLayout = null;
        target.bookAuthororPublisher = null;
        target.productTopLayout = null;
        target.filterButton = null;
        target.errorView = null;
        target.errorLoadingBut = null;
        target.autoCompleteEt = null;
        target.inputLayout = null;
        target.horzLayout = null;
        target.horzContainer = null;
        target.myCarTipImg = null;
        target.channelSearchLayout = null;
        target.channelSearchTipText = null;
        target.productListSearchAutoSearchLayout = null;
        target.searchWithVoice = null;
        target.searchWithCamera = null;
        target.countNumTv = null;
        target.ladderMsgView = null;
        target.ladderMsgTv = null;
        target.sortSearchButton = null;
        target.commonTitle = null;
        target.imageToTop = null;
        target.historyImage = null;
        target.shopCartImage = null;
        target.cartCount = null;
        target.filterMenuLayout = null;
        target.mDrawerLayout = null;
        target.mSwitchButton = null;
        target.curLoading = null;
        target.atyInfo = null;
        target.tabsView = null;
        target.filterTabsUnderTabsView = null;
        target.filterTabsView = null;
        target.filterTabsFirstLine = null;
        target.totalCost = null;
        target.totalPriceTextView = null;
        target.goShoppingCarTextView = null;
        target.btnPromotion = null;
        target.keywordCorrectLayout = null;
        target.rlConponSelectView = null;
        target.llConponSelectView = null;
        target.tvConponSelect = null;
        // After this last line no bound field of target refers to a view; calling bind again
        // reassigns all 50.
        target.ivConponSelect = null;
    }
}
