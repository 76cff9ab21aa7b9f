/*
 * Runs the shopping cart screen: it inflates the cart layout, binds its views and sends user input
 * to a CartPresenter, which loads the cart and calls back through the CartListener methods here.
 * Most of those callbacks post a Runnable through the host activity rather than touching views
 * directly. updateCartAdapter runs inline only when it is already on the UI thread. Shared state
 * lives in the CartEngine singleton (selected and edited skus and packs, empty cards, notice
 * texts) and in presenter flags such as isEditMode and needRefresh. onResume reloads, onPause
 * leaves edit mode, and onStop detaches the presenter and cancels countdown timers.
 * JDShoppingCartTM shows the single instance from getInstance as tab 3.
 */
package com.weltetia.app.mall.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.app.mall.shopping.dialog.CouponResultDialog;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.engine.entity.SettlementType;
import com.weltetia.app.mall.shopping.engine.entity.SettlementTypeConfig;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.app.mall.shopping.navigator.CartNavigator;
import com.weltetia.app.mall.shopping.presenter.CartPresenter;
import com.weltetia.app.mall.shopping.view.CartListener;
import com.weltetia.app.mall.shopping.view.VerticalCenterImageSpan;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.MyRadioGroup;
import com.weltetia.app.mall.utils.ui.PullRefreshCScrollView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.cart.CartRecyclerView;
import com.weltetia.common.cart.PullToRefreshPinnedRecycleView;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartElement;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.navigationbar.JDTabFragment;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 购物车主页面
 */
public class JDShoppingCartFragment extends JDTabFragment<CartPresenter,CartNavigator> implements CartListener,PersonalMessageObserver {
    static {
        // Runs once when the class is loaded, so the preference holds 1L before any fragment
        // instance is created.
        CommonUtil.putLongToPreference("isShowNotificationBar", 1L);
    }

    /**
     * Shared instance handed out by getInstance and dropped by reset; volatile makes a write from
     * one thread visible to reads on other threads.
     */
    private volatile static JDShoppingCartFragment sInstance;
    /**
     * Static monitor used only in refreshCartAdapter, so every instance serializes its
     * refresh-complete calls and adapter notification on the same object.
     */
    private static Object lock = new Object();
    /**
     * Same presenter object that createCartPresenter returns to the base class; it is kept here so
     * onStart and onStop can attach and detach it, and refreshHeaderLayout can read its edit flag
     * directly.
     */
    private CartPresenter cartPresenter;

    /**
     * Package-visible static bridge that lets other classes in this package call the private
     * bindCutPriceToast on a given fragment.
     */
    static void access$9000(JDShoppingCartFragment fragment, CartCard cartCard, CartElement pictureElement, CartElement alertElement) {
        fragment.bindCutPriceToast(cartCard, pictureElement, alertElement);
    }

    /**
     * Package-visible static bridge to the private bindNoticeCard, taking the target fragment as
     * its first argument.
     */
    static void access$9100(JDShoppingCartFragment fragment, CartCard cartCard, CartElement pictureElement, CartElement alertElement,
                            SimpleDraweeView pictureIcon, TextView alertText) {
        fragment.bindNoticeCard(cartCard, pictureElement, alertElement, pictureIcon, alertText);
    }

    /**
     * Delegates to createCartPresenter, which also attaches this fragment as the presenter's UI
     * before returning it.
     */
    @Nullable
    @Override
    protected CartPresenter createPresenter() {
        return createCartPresenter();
    }

    @Override
    protected CartNavigator createNavigator() {
        return createCartNavigator();
    }

    /**
     * 重置实例
     */
    public static void reset() {
        // After this, the next getInstance call builds a new fragment; code that already holds the
        // old reference keeps using it.
        sInstance = null;
    }

    /**
     * Creates the fragment on the first call and returns that same object on every later call
     * until reset clears it.
     */
    public static JDShoppingCartFragment getInstance() {
        if (sInstance == null) {
            sInstance = new JDShoppingCartFragment();
        }
        return sInstance;
    }

    /**
     * Builds the presenter with this fragment as its listener and the host activity, so
     * thisActivity must already be set. It attaches the UI at once and stores the presenter in
     * cartPresenter for the lifecycle methods.
     */
    @Nullable
    protected CartPresenter createCartPresenter() {
        if(Log.D){
            Log.d("JDShoppingCartFragment", " createPresenter --->  : ");
        }
        cartPresenter=new CartPresenter(this,thisActivity);
        cartPresenter.attachUI(this);
        return cartPresenter;
    }

    protected CartNavigator createCartNavigator() {
        if(Log.D){
            Log.d("JDShoppingCartFragment", " createNavigator --->  : ");
        }
        return new CartNavigator();
    }

    /**
     * Records whether the host is MainFrameActivity; onResume marks navigation tab 3 only in that
     * case. It also clears the inherited needRemoveviewOnStop flag.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isMainFrameActivity=activity instanceof MainFrameActivity;
        needRemoveviewOnStop=false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Log.D){
            Log.d("JDShoppingCartFragment" , " onCreate --->  : ");
        }
    }

    /**
     * Order matters here: every view field is looked up before initListeners sets click listeners
     * on them. recommendManager must also exist before its util is handed to the presenter.
     * Without that order, those calls would hit null fields.
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        contentView = ImageUtil.inflate(R.layout.shopping_cart_layout, null);

        if(Log.D){
            Log.d("JDShoppingCartFragment", " onCreateViews -->>  : ");
        }

        // pageId
        setPageId("Shopcart_Main");
        // onResume and onPause forward to this group, so it must be created here before the first
        // resume.
        mHttpGroupWithNPS = new HttpGroupWithNPS(thisActivity, thisActivity.getHttpGroupaAsynPool(), ShoppingCartNewActivity.class.getSimpleName(), "",false);

        // 初始化View
        shoppingCartText = (TextView) contentView.findViewById(R.id.shopping_cart_text);
        msgPointIcon = (SimpleDraweeView)contentView.findViewById(R.id.cart_msg_point);
        msgNumText = (TextView) contentView.findViewById(R.id.cart_msg_num);
        msgIcon = (SimpleDraweeView) contentView.findViewById(R.id.cart_msg_icon);
        showView = (LinearLayout) contentView.findViewById(R.id.shopping_cart_show_view);
        editView = (RelativeLayout) contentView.findViewById(R.id.shopping_cart_edit_view);
        editToCollectText = (TextView) contentView.findViewById(R.id.cart_edit_to_collect);
        editToDeleteText = (TextView) contentView.findViewById(R.id.cart_edit_to_delete);
        editToShareText = (TextView) contentView.findViewById(R.id.cart_edit_to_share);
        extraMsgText = (TextView) contentView.findViewById(R.id.cart_extra_msg_tv);
        scrollToTopImage = (ImageView)contentView.findViewById(R.id.cart_scroll_to_top);
        originalReturnPriceText = (TextView) contentView.findViewById(R.id.cart_original_return_price_tv);
        countPriceText = (TextView) contentView.findViewById(R.id.cart_count_price_tv);
        settleAccountsButton = (TextView) contentView.findViewById(R.id.cart_settle_accounts_but);
        selectAllButton = (ImageButton) contentView.findViewById(R.id.cart_select_all_button);
        selectAllButtonEdit = (CheckBox) contentView.findViewById(R.id.cart_select_all_button_edit);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.cart_loading_layout);
        countPriceLayout = contentView.findViewById(R.id.shopping_cart_count_price_layout);
        // Both select-all layouts are searched inside the bottom price layout rather than the
        // whole content view.
        selectAllLayout = countPriceLayout.findViewById(R.id.cart_select_all_layout);
        selectAllLayoutEdit = countPriceLayout.findViewById(R.id.cart_select_all_layout_edit);
        cutPriceTopToast = (RelativeLayout) contentView.findViewById(R.id.cut_price_top_toast);
        cutPriceToastDeleteLayout = (LinearLayout) contentView.findViewById(R.id.cut_price_toast_delete_layout);
        cutPriceToastIcon = (SimpleDraweeView)contentView.findViewById(R.id.cart_cut_price_toast_icon);
        cutPriceToastDeleteBtn = (SimpleDraweeView)contentView.findViewById(R.id.cart_cut_price_toast_delete_btn);
        noticeToastContent = (TextView) contentView.findViewById(R.id.cart_notice_toast_content);

        pullRefreshListView = (PullToRefreshPinnedRecycleView) contentView.findViewById(R.id.cart_recycle_list_view);
        // The recycler view is the inner refreshable view of the pull-to-refresh wrapper. The
        // layout manager is kept as a field because refreshHeaderLayout later asks it for the
        // first visible position.
        cartRecyclerView = pullRefreshListView.getRefreshableView();
        floatShopLayout = contentView.findViewById(R.id.cart_float_shop_layout);
        layoutManager = new LinearLayoutManager(thisActivity);
        cartRecyclerView.setLayoutManager(layoutManager);
        pullRefreshListView.setOnRefreshListener(new RefreshListener(this));
        cartRecyclerView.setFloatView(floatShopLayout);

        // Must be created before the setRecommendUtil call below, which reads its util.
        recommendManager = new CartRecommendManager(this, thisActivity, 6, null);

        // empty view
        initEmptyViews();
        // Depends on initEmptyViews having filled the empty-page fields first.
        initEmptyListeners();

        getPresenter().setRecommendUtil(recommendManager.getRecommendUtil());

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " getActivity -->> " + getActivity());
        }

        // Only a standalone ShoppingCartNewActivity host gets the title back button wired; the
        // cast relies on that activity being a MyActivity.
        if (getActivity() instanceof ShoppingCartNewActivity) {
            ((MyActivity) getActivity()).setTitleBack((ImageView) contentView.findViewById(R.id.title_back));
        }

        initListeners();
        CartHelper.init(thisActivity);
        return contentView;
    }

    /**
     * Looks up the empty-cart widgets inside emptyMainLayout and makes the no-data container
     * visible from the start. It also creates the recommendation page view.
     */
    private void initEmptyViews() {
        emptyMainLayout = (PullRefreshCScrollView) contentView.findViewById(R.id.cart_empty_main_layout);
        emptyScrollView = emptyMainLayout.getRefreshableView();
        emptyNotificationStub = (ViewStub) emptyMainLayout.findViewById(R.id.cart_empty_notification_stub);
        noDataContent = (LinearLayout) emptyMainLayout.findViewById(R.id.cart_no_data_content);
        emptyLoginLayout = (RelativeLayout) emptyMainLayout.findViewById(R.id.cart_empty_login_layout);
        emptyLoadErrorLayout = (LinearLayout) emptyMainLayout.findViewById(R.id.cart_empty_load_error);
        emptyLoadExceptionLayout = (LinearLayout) emptyMainLayout.findViewById(R.id.cart_empty_load_exception);
        emptyNoDataLayout = (LinearLayout) emptyMainLayout.findViewById(R.id.cart_empty_no_data);
        emptyLoginButton = (Button)emptyMainLayout.findViewById(R.id.cart_empty_no_login_but);
        emptyNoDataLayout.setVisibility(View.VISIBLE);
        recommendPageView = new RecommendProductPageView(thisActivity);
    }

    /**
     * Attaches the pull-refresh, scroll and login handlers to the fields that initEmptyViews has
     * just set.
     */
    private void initEmptyListeners(){
        emptyMainLayout.setOnRefreshListener(new RefreshListener2(this));
        emptyScrollView.setOnMyScrollListener(new EmptyScrollListener(this));
        emptyLoginButton.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Obtains the manager for the current login name, registers this fragment as an observer, and
     * then requests messages. The reply arrives in onPersonalMessageReceived. onResume calls this
     * only for a logged-in user.
     */
    private void requestPersonalMessage() {
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.requestPersonalMessage(thisActivity.getHttpGroupWithNPSGroup());
    }

    /**
     * The settle button reuses the clickListener field, which is built at construction time and so
     * exists before this method runs.
     */
    private void initListeners() {
        // 结算按钮
        settleAccountsButton.setOnClickListener(this.clickListener);

        // 编辑购物车文字
        shoppingCartText.setOnClickListener(new EditSwitchClickListener(this));

        msgIcon.setOnClickListener(new MessageClickListener(this));

        editToCollectText.setOnClickListener(new EditCollectClickListener(this));

        editToDeleteText.setOnClickListener(new EditDeleteClickListener(this));

        editToShareText.setOnClickListener(new EditShareClickListener(this));

        // 全选按钮
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        // 全选按钮
        selectAllButtonEdit.setOnClickListener(new SelectAllEditClickListener(this));

        // 全选布局
        selectAllLayout.setOnClickListener(new BottomButtonClickListener(this));

        // 全选布局
        selectAllLayoutEdit.setOnClickListener(new ClickForwarder(this));

        // 置顶按钮
        scrollToTopImage.setOnClickListener(new ScrollToTopClickListener(this));

        cutPriceToastDeleteLayout.setOnClickListener(new HideTipClickListener(this));

        // 列表滚动监听
        cartRecyclerView.addOnScrollListener(new CartListScrollListener(this));
    }

    /**
     * Scrolling is posted so that it happens after pending layout work; nothing is posted before
     * the recycler view has been created.
     */
    public void locateProduct(int position) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " locateProduct --->  : ");
        }

        if(cartRecyclerView != null) {
            post(new LocateProductRunnable(this, position));
        }
    }

    /**
     * The visibility is also stored as the view's tag, so other code can read the last value set.
     * Type 1 picks the cut-price text and type 2 the white-bar text. For each, a non-empty text in
     * the engine config replaces the string resource. Any other type, such as the -1 passed from
     * onDestroyView, changes only visibility and leaves the old text.
     */
    final void updateCutPriceToast(int visibility, int type) {
        if(cutPriceTopToast != null) {
            cutPriceTopToast.setVisibility(visibility);
            cutPriceTopToast.setTag(visibility);
        }
        // 1：降价，2：白条
        if(noticeToastContent != null) {
            if(type == 1) {
                String showText = thisActivity.getString(R.string.cart_show_cut_price_product);
                if(CartEngine.getInstance().getCartConfig() != null && CartEngine.getInstance().getCartConfig().noticeTexts != null &&
                        !TextUtils.isEmpty(CartEngine.getInstance().getCartConfig().noticeTexts.cutPriceText)) {
                    showText = CartEngine.getInstance().getCartConfig().noticeTexts.cutPriceText;
                }
                noticeToastContent.setText(showText);
            } else if(type == 2) {
                String showText = thisActivity.getString(R.string.cart_show_white_bar_product);
                if(CartEngine.getInstance().getCartConfig() != null && CartEngine.getInstance().getCartConfig().noticeTexts != null &&
                        !TextUtils.isEmpty(CartEngine.getInstance().getCartConfig().noticeTexts.whiteBarText)) {
                    showText = CartEngine.getInstance().getCartConfig().noticeTexts.whiteBarText;
                }
                noticeToastContent.setText(showText);
            }
        }
    }

    /**
     * 处理编辑购物车响应效果
     *
     * @param action 1：删除，2：收藏，3：分享
     */
    final void handleEditAction(int action) {
        // The count comes from CartHelper's selection. With none selected, only a toast is shown
        // and no dialog opens.
        int selectNum = CartHelper.getSelectedCount();

        if (selectNum == 0) {
            ToastUtils.showToastY(thisActivity.getString(R.string.cart_delete_zero_product));
        } else {
            switch (action) {
                case 1:
                    showDeleteDialog(thisActivity.getString(R.string.product_delete_string, selectNum), 1);
                    break;
                case 2:
                    CartHelper.sendClickData(thisActivity, "Shopcart_EdittoFollow", "", this, "");
                    showDeleteDialog(thisActivity.getString(R.string.product_collect_string, selectNum), 2);
                    break;
                // Action 3 goes through requestSettleAccounts, which passes the engine's share
                // skus and packs to the presenter.
                case 3:
                    requestSettleAccounts();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示删除对话框
     *
     * @param showText
     */
    private void showDeleteDialog(String showText, int actionId) {

        // The engine's selected maps are copied into new local maps, so the loops below iterate
        // these copies rather than the engine's own maps.
        HashMap skuMap = new HashMap<>();
        HashMap packMap = new HashMap<>();

        skuMap.putAll(CartEngine.getInstance().getSelectedSkus());
        packMap.putAll(CartEngine.getInstance().getSelectedPacks());
        Collection skuSet = skuMap.values();
        Collection suitSet = packMap.values();

        Iterator singleIts;
        Iterator suitIts;
        CartSkuSummary singleCartProxy;
        CartPackSummary suitCartProxy;

        ArrayList<CartSkuSummary> singleRelationProxies = new ArrayList<CartSkuSummary>();
        ArrayList<CartPackSummary> suitRelationProxies = new ArrayList<CartPackSummary>();

        StringBuilder deleteIds = new StringBuilder();

        //先填充单品
        if ((skuSet != null) && (skuSet.size() > 0)) {
            singleIts = skuSet.iterator();
            if (singleIts != null) {
                while (singleIts.hasNext()) {
                    singleCartProxy = (CartSkuSummary) singleIts.next();
                    if (singleCartProxy != null) {
                        singleRelationProxies.add(singleCartProxy);
                        deleteIds.append(singleCartProxy.getSkuId());
                        deleteIds.append("#");

                        if (Log.D) {
                            Log.d("JDShoppingCartFragment", " single---> deleteIds :  " + deleteIds);
                        }
                    }
                }
            }
        }

        // 然后填充套装以及套装内的单品
        if ((suitSet != null) && (suitSet.size() > 0)) {
            suitIts = suitSet.iterator();
            if (suitIts != null) {

                while (suitIts.hasNext()) {

                    suitCartProxy = (CartPackSummary) suitIts.next();
                    if (suitCartProxy != null) {

                        suitRelationProxies.add(suitCartProxy);

                        // Pack children with itemType 1 are read as skus. Any other child is cast
                        // to a pack, and only that inner pack's itemType 1 children are added.
                        // Anything nested deeper is not walked.
                        ArrayList<? super CartSummary> cartSummaryList = suitCartProxy.getChildItems();
                        int size = cartSummaryList.size();

                        for (int i = 0; i < size; i++) {
                            CartSummary childItem = (CartSummary) cartSummaryList.get(i);
                            if (childItem.itemType == 1) {
                                CartSkuSummary childCart = (CartSkuSummary) childItem;
                                deleteIds.append(childCart.getSkuId());
                                deleteIds.append("#");

                                if (Log.D) {
                                    Log.d("JDShoppingCartFragment", " suit---> deleteIds :  " + deleteIds);
                                }
                            }else {
                                CartPackSummary childPack = (CartPackSummary) childItem;
                                ArrayList<? super CartSummary> packItems = childPack.getChildItems();
                                int packSize = packItems.size();
                                for (int j=0; j<packSize; j++) {
                                    CartSummary skuSummary = (CartSummary) packItems.get(j);
                                    if (skuSummary.itemType == 1) {
                                        CartSkuSummary sku = (CartSkuSummary) skuSummary;
                                        deleteIds.append(sku.getSkuId());
                                        deleteIds.append("#");

                                        if (Log.D) {
                                            Log.d("JDShoppingCartFragment", " suit---> deleteIds :  " + deleteIds);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 截掉#
        if(!TextUtils.isEmpty(deleteIds.toString())) {
            deleteIds.deleteCharAt(deleteIds.length() - 1);
        }

        String cancel;
        String ok;

        // 收藏
        if (actionId == 2) {
            cancel = thisActivity.getString(R.string.cart_product_collect_think);
            ok = thisActivity.getString(R.string.cart_product_collect_move);
        } else {
            CartHelper.sendClickData(thisActivity, "Shopcart_EdittoDelete", deleteIds.toString(), this, "");
            cancel = thisActivity.getString(R.string.cancel);
            ok = thisActivity.getString(R.string.ok);
        }

        JDDialog deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(thisActivity, showText, cancel, ok);
        deleteDialog.setOnLeftButtonClickListener(new DismissClickListener(this, actionId, deleteDialog));
        // The confirm listener receives the id string, the action and both proxy lists. The actual
        // delete or move happens there, not in this method.
        deleteDialog.setOnRightButtonClickListener(new OrderConfirmClickListener(this, deleteIds, actionId, singleRelationProxies, suitRelationProxies, deleteDialog));

        // The dialog is shown only while the fragment is attached to an activity. Any exception
        // from show is printed and swallowed, so the caller never sees it.
        try {
            if (getActivity() != null && isAdded()) {
                deleteDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 处理对购物车的动作响应
     *
     * @param action
     */
    final void handleCartAction(int action) {

        // Code 20 starts settlement, 10 selects all, and 50 runs the login-select handling. Code
        // 40 is ignored. Every other code goes to the presenter's generic handleAction.
        if (action == 20) {
            goAccount(false, 0);
        } else if (action == 10) {
            getPresenter().selectAll();
        } else if (action == 50) {
            getPresenter().handleLoginSelect();
        } else if (action != 40) {
            getPresenter().handleAction(action);
        }
    }

    final void goAccount(boolean isSpecial, int actionId) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " goAccount ---> isSpecial : " + isSpecial);
        }

        // Without an adapter or its response info there is nothing to settle, so the method
        // returns silently.
        if (getPresenter().getCartAdapter() == null) {
            return;
        } else if (getPresenter().getCartAdapter().getCartResponseInfo() == null) {
            return;
        }

        // The three easy-buy flags in Constants are cleared before every settlement so that they
        // do not carry over from an earlier flow.
        Constants.bAddEasyBuy = false;
        Constants.bEasyBuy = false;
        Constants.bModifyEasyBuy = false;

        CartHelper.goSettlement(thisActivity, isSpecial, actionId, getPresenter().getCartAdapter().getCartResponseInfo(), getPresenter().getSettleParam(), getPresenter().getSettleExtraParam());

        // After handing off to settlement, the presenter's settle array is replaced with an empty
        // one, so the next settlement starts from nothing.
        getPresenter().setSettleArray(new JSONArray());

    }

    final void refreshShopsAsync() {
        // The adapter and its response info are dereferenced without checks, so callers must make
        // sure both exist. Each call starts a new thread when the shop list is non-null.
        ArrayList<CartResponseShop> responseShops = getPresenter().getCartAdapter().getCartResponseInfo().getCartResponseShops();
        // 在子线程中处理店铺数据
        if (responseShops != null) {
            new Thread(new SyncShopsRunnable(this, responseShops)).start();
        }
    }

    @Override
    public synchronized void updateCartAdapter(CartResponseInfo cartResponseInfo, CartRecycleAdapter adapter, boolean doRefresh) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " refreshCartAdapter --->  : ");
        }

        // Synchronized on the fragment. On the UI thread the refresh runs inline; from any other
        // thread it is posted as a ShowCartInfoRunnable.
        if (BaseApplication.getUiThread() == Thread.currentThread()) {
            refreshCartAdapter(cartResponseInfo, adapter, doRefresh);
        } else {
            post(new ShowCartInfoRunnable(this, cartResponseInfo, adapter, doRefresh));
        }
    }

    @Override
    public void setAdapterData(CartRecycleAdapter adapter, SparseArray<Integer> groupingmap, ArrayList<Object> list, List<Integer> layouts) {
        post(new SetAdapterDataRunnable(this, adapter, groupingmap, list, layouts));
    }

    /**
     * Under the static lock it ends both pull-to-refresh spinners. It restores the saved position
     * once when the presenter asks, clearing the request first so it runs only once. It then
     * copies the edit flag into the adapter and notifies it. Any exception is swallowed, and its
     * stack trace is printed only in debug builds.
     */
    final void refreshCartAdapter(CartResponseInfo cartResponseInfo, CartRecycleAdapter adapter, boolean doRefresh) {
        // 刷新购物车
        try {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " refreshCartAdapter-->> adapter : " + adapter);
            }

            if (adapter != null) {
                synchronized (lock) {
                    emptyMainLayout.onRefreshComplete();
                    pullRefreshListView.onRefreshComplete();

                    if (getPresenter().needRestorePosition()) {
                        getPresenter().setRestorePosition(false);
                        setListSelect();
                    }

                    adapter.editMode = getPresenter().isEditMode;
                    adapter.notifyDataSetChanged();
                }

                if (cartResponseInfo != null) {
                    // Bit 0x10 of specialId turns the pinned header on. For example, 0x13 & 0x10
                    // is 0x10, so the header is pinned; 0x03 gives 0, so it is not. A null
                    // response info leaves the previous value in place.
                    cartRecyclerView.hasPinnedHeader = (cartResponseInfo.specialId & 0x10) == 0x10;
                }
                refreshHeaderLayout();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works only when a pinned header is enabled. It copies the edit flag from cartPresenter and
     * redraws the header for the first visible position.
     */
    private void refreshHeaderLayout() {
        if (cartRecyclerView != null && cartRecyclerView.hasPinnedHeader) {
            int curVisibillty = layoutManager.findFirstVisibleItemPosition();
            if (Log.D) {
                Log.i("JDShoppingCartFragment", " Test refreshHeaderLayout ---> firstVisiblePosition : " + curVisibillty);
            }

            cartRecyclerView.isEditMode = cartPresenter.isEditMode;
            cartRecyclerView.refreshPinnedHeader(curVisibillty, true);
        }
    }


    /**
     * 处理请求响应数据
     *
     * @param cartResponse
     */
    @Override
    public void handleResponse(CartResponse cartResponse, CartResponseInfo cartResponseInfo, boolean defaultSort) {
        // Only the response info is used. The post always uses the presenter's current adapter and
        // requests a refresh; cartResponse and defaultSort are ignored.
        post(new ShowCartInfoRunnable(this, cartResponseInfo, getPresenter().getCartAdapter(), true));
    }

    @Override
    public void handleResponseInfo(CartResponse response, CartResponseInfo responseInfo) {
        // Only the bottom bar is refreshed; neither argument is read.
        post(new BottomBarRunnable(this));
    }

    /**
     * Both buttons get a null element, so bindEmptyButton falls back: the left one to the
     * limited-time page and the right one to favourites.
     */
    final void showEmptyDefaultView() {
        emptyNoDataLayout.removeAllViews();
        View view = ImageUtil.inflate(thisActivity, R.layout.cart_empty_config_model_1, null);

        Button leftButton = (Button) view.findViewById(R.id.cart_empty_model_left);
        Button rightButton = (Button) view.findViewById(R.id.cart_empty_model_right);

        bindEmptyButton(leftButton, null, 1);
        bindEmptyButton(rightButton, null, 2);
        emptyNoDataLayout.addView(view);
    }

    final void showEmptyNoRecomView() {
        emptyNoDataLayout.removeAllViews();

        CartCard cartCard = null;

        // Takes the first engine empty card with cardId 3. The engine's emptyCards must be
        // non-null for this loop.
        for (CartCard tempCard : CartEngine.getInstance().emptyCards) {
            if(tempCard.cardId == 3) {
                cartCard = tempCard;
                break;
            }
        }
        View view = ImageUtil.inflate(thisActivity, R.layout.cart_empty_config_model_no_recom, null);
        Button leftButton = (Button) view.findViewById(R.id.cart_empty_no_recom_to_limit);
        Button rightButton = (Button) view.findViewById(R.id.cart_empty_no_recom_to_collect);
        // The card is used only when it has more than one element. Null text and icon views are
        // passed, so its text and image elements are skipped and only buttons are bound.
        if(cartCard != null && cartCard.elements != null && cartCard.elements.size() > 1) {
            bindEmptyCard(cartCard, leftButton, rightButton, null, null);
        } else {
            bindEmptyButton(leftButton, null, 1);
            bindEmptyButton(rightButton, null, 2);
        }

        emptyNoDataLayout.addView(view);
    }

    // 设置空购物车页面
    final void showEmptyConfigView(List<CartCard> emptyCards) {
        // A null or empty list falls straight back to the default view.
        if (emptyCards == null || emptyCards.isEmpty()) {
            showEmptyDefaultView();
        } else {
            emptyNoDataLayout.removeAllViews();

            int size = emptyCards.size();

            for (int i = 0; i < size; i++) {
                CartCard cartCard = emptyCards.get(i);
                if (cartCard == null) {
                    continue;
                }

                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " showEmptyConfigView ---> cardId : " + cartCard.cardId);
                }

                // Card 3 needs at least two elements to be added. Card 4 is added only when its
                // first element is an image with a URL. Other ids are skipped.
                switch (cartCard.cardId) {
                    case 3:
                        if (cartCard.elements == null) {
                            continue;
                        }

                        View view = ImageUtil.inflate(thisActivity, R.layout.cart_empty_config_model_1, null);
                        SimpleDraweeView emptyIcon = (SimpleDraweeView) view.findViewById(R.id.cart_no_data_icon);
                        TextView stateText = (TextView) view.findViewById(R.id.cart_no_data_state);
                        Button leftButton = (Button) view.findViewById(R.id.cart_empty_model_left);
                        Button rightButton = (Button) view.findViewById(R.id.cart_empty_model_right);

                        // A card-3 view whose card has fewer than two elements is inflated but
                        // never added.
                        if(cartCard.elements.size() >= 2) {
                            bindEmptyCard(cartCard, leftButton, rightButton, stateText, emptyIcon);
                            emptyNoDataLayout.addView(view);
                        }
                        break;
                    case 4:
                        FrameLayout bannerLayout = (FrameLayout) ImageUtil.inflate(thisActivity, R.layout.cart_empty_config_model_2, null);
                        SimpleDraweeView headerImage = (SimpleDraweeView) bannerLayout.findViewById(R.id.cart_empty_banner);

                        if(cartCard.elements != null && cartCard.elements.size() > 0) {
                            CartElement cartElement = cartCard.elements.get(0);

                            if(cartElement.elemType == 1 && !TextUtils.isEmpty(cartElement.imgUrl)) {
                                JDImageUtils.displayImage(cartElement.imgUrl, headerImage, null, new EmptyBannerImageListener(this, headerImage));

                                // The banner exposure is reported only once: it requires emptyCode
                                // 10 and state 0, and the state is then set to 1.
                                if(CartEngine.getInstance().emptyCode == 10 && CartEngine.getInstance().bannerExpoState == 0) {
                                    CartHelper.sendClickData(thisActivity, "Shopcart_Empty_BannerExpo", "", this,"");
                                    CartEngine.getInstance().bannerExpoState = 1;
                                }

                                headerImage.setOnClickListener(new EmptyBannerClickListener(this, cartElement));
                                emptyNoDataLayout.addView(bannerLayout);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // If no card produced a view, the default view is shown. For example, a card 3 with
            // one element plus a card 4 whose first element is text adds nothing, so the defaults
            // appear.
            if(emptyNoDataLayout.getChildCount() == 0) {
                showEmptyDefaultView();
            }
        }
    }

    /**
     * Element type 0 fills the state text and type 1 loads the icon; both are skipped when those
     * views are null. Type 2 elements are buttons: the first goes to the left button with priority
     * 1, and each later one goes to the right button with a rising priority.
     */
    private void bindEmptyCard(CartCard cartCard, Button leftButton, Button rightButton, TextView stateText, SimpleDraweeView emptyIcon) {
        int size = cartCard.elements.size();

        int bindPriority = 1;

        for (int j = 0; j < size; j++) {
            CartElement cartElement = cartCard.elements.get(j);
            if (cartElement == null) {
                continue;
            }

            if (cartElement.elemType == 0) {
                if(stateText != null) {
                    stateText.setText(cartElement.text);
                }
            } else if (cartElement.elemType == 1) {
                if(emptyIcon != null && !TextUtils.isEmpty(cartElement.imgUrl)) {
                    JDImageUtils.displayImage(cartElement.imgUrl, emptyIcon);
                }
            } else if (cartElement.elemType == 2) {
                // 按钮元素
                if (bindPriority == 1) {
                    bindEmptyButton(leftButton, cartElement, bindPriority);
                } else {
                    bindEmptyButton(rightButton, cartElement, bindPriority);
                }
                // A third button element is bound to the right button with priority 3, replacing
                // the second one.
                bindPriority++;

            } else {
                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " setEmptyView --->  : ");
                }
            }
        }

        // bindPriority 2 means only the left button came from the card, so the right one gets its
        // default. A value of 1 means no button element was found, so both get defaults. For
        // example, elements [text, button, button] end at 3 and need no fallback.
        if (bindPriority == 2) {
            bindEmptyButton(rightButton, null, 2);
        } else if (bindPriority == 1) {
            bindEmptyButton(leftButton, null, 1);
            bindEmptyButton(rightButton, null, 2);
        }
    }

    private void bindEmptyButton(Button configButton, CartElement cartElement, int priority) {
        // An element with text and a jumpUrl wins over one that has only an appUrl. Without text,
        // or with neither URL, the button falls back by priority: 1 goes to limited-time deals,
        // and anything else goes to favourites.
        if (cartElement != null && !TextUtils.isEmpty(cartElement.text) && !TextUtils.isEmpty(cartElement.jumpUrl)) {
            configButton.setText(cartElement.text);
            configButton.setOnClickListener(new EmptyButtonJumpListener(this, priority, cartElement));
        } else if (cartElement != null && !TextUtils.isEmpty(cartElement.text) && !TextUtils.isEmpty(cartElement.appUrl)) {
            configButton.setText(cartElement.text);
            configButton.setOnClickListener(new EmptyButtonAppListener(this, priority, cartElement));
        } else {
            configButton.setText(priority == 1 ? getString(R.string.cart_look_limit) : getString(R.string.cart_look_collect));
            configButton.setOnClickListener(priority == 1 ? new SeckillButtonClickListener(this) : new FavouritesClickListener(this));
        }
    }

    /**防止快速重复点击**/
    private long lastClickTime = 0L;
    /**
     * Built when the fragment object is constructed, so initListeners can assign it to the settle
     * button.
     */
    private View.OnClickListener clickListener = new SettleClickListener(this);

    /**
     * Custom-layout toast stretched across the screen width at the top, offset 49dp down, shown
     * briefly.
     */
    final void showTopToast(String showText) {
        View layout = ImageUtil.inflate(R.layout.top_toast, null);
        TextView toastText = (TextView) layout.findViewById(R.id.tvToast);
        toastText.setText(showText);
        Toast toast = new Toast(thisActivity);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, DPIUtil.dip2px(49f));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (cartPresenter != null) {
            // Reattaches the presenter that onStop detached, so callbacks reach this fragment
            // again after it becomes visible.
            cartPresenter.attachUI(this);
        }

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onStart --->  : ");
        }
    }

    /**
     * Defaults to true; onAttach replaces it with the actual host check.
     */
    boolean isMainFrameActivity=true;

    @Override
    public void onResume() {
        super.onResume();

        // Stops early when there is no activity or root view, so nothing below touches a missing
        // view tree.
        if (isViewDetached()) {
            return;
        }

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onResume---> getDensity() : " + DPIUtil.getDensity());
        }

        // The sku id and price extras are copied into the engine. The id extra is then blanked, so
        // a later resume reads an empty id rather than the same one. The price extra is left in
        // place.
        if (thisActivity.getIntent() != null) {
            CartEngine.getInstance().locationSkuId = thisActivity.getIntent().getStringExtra("locationSkuId");
            CartEngine.getInstance().locationSkuPrice = thisActivity.getIntent().getStringExtra("locationSkuPrice");
            thisActivity.getIntent().putExtra("locationSkuId", "");
        }

        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onResume();
        }

        if(isMainFrameActivity){
            NavigationBarHelper.getInstance().setCurrentTab(3);
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onResume -->> isEditStatus : " + getPresenter().isEditMode);
        }

        // onPause always clears edit mode, but an activity result can set it again before resume.
        // Only when it is still off are the header text and the normal panel restored.
        if(!getPresenter().isEditMode) {
            if (shoppingCartText != null) {
                this.shoppingCartText.setText(thisActivity.getString(R.string.cart_product_edit));
            }
            if (editView != null) {
                editView.setVisibility(View.GONE);
            }

            if (showView != null) {
                showView.setVisibility(View.VISIBLE);
            }
        }
        // The flag is read and then set back to true. Every resume therefore reloads the cart,
        // unless setNeedRefresh(false) was called since the last one.
        if (getPresenter().needRefresh) {
            getPresenter().loadCart(10);
        }
        getPresenter().needRefresh = true;

        // A logged-out user gets the message dot and count hidden instead of a request.
        if (LoginUserBase.hasLogin()) {
            requestPersonalMessage();
        } else {
            if(msgPointIcon != null) {
                msgPointIcon.setVisibility(View.GONE);
            }
            if(msgNumText != null) {
                msgNumText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isViewDetached()) {
            return;
        }

        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onPause();
        }

        // Edited skus and packs are dropped and edit mode ends, so leaving the screen discards
        // unsaved edit selections.
        CartEngine.getInstance().resetEditSkus();
        CartEngine.getInstance().resetEditPacks();

        // 退出编辑状态
        getPresenter().isEditMode=false;

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onPause ---> isEditStatus : " + getPresenter().isEditMode);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        if (isViewDetached()) {
            return;
        }

        // Detaching stops presenter callbacks while the screen is hidden; onStart attaches again.
        if (cartPresenter != null) {
            cartPresenter.detachUI(this);
        }

        // The request and refresh flags are reset and both spinners are ended, so a load cut off
        // by stopping does not leave the UI stuck refreshing.
        getPresenter().isRequesting=false;
        getPresenter().isRefreshing=false;

        if (pullRefreshListView != null) {
            pullRefreshListView.onRefreshComplete();
        }

        if (emptyMainLayout != null) {
            emptyMainLayout.onRefreshComplete();
        }


        if(Log.D){
            Log.d("JDShoppingCartFragment" ," onStop --->  : " );
        }

        if (recommendManager != null) {
            recommendManager.sendExposureMta();
        }

        // 离开购物车把定时器清掉
        HashMap<String, CountDownTimer> panicTimerMap = CartCountDownUtil.getTimers();
        if (panicTimerMap != null) {
            for (Map.Entry<String, CountDownTimer> entry : panicTimerMap.entrySet()) {
                entry.getValue().cancel();

                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " onDestroyView ---> cancel : ");
                }
            }
        }
    }

    /**
     * True when the fragment has no activity or its inherited rootView is null; the lifecycle
     * methods use it to skip view work.
     */
    private boolean isViewDetached() {
        return getActivity() == null || rootView == null;
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onActivityResult ---> requestCode : " + requestCode);
        }

        // Request 2016 and a cancelled 1215 put the presenter back into edit mode, because onPause
        // cleared it before the other screen opened. Result 11 reports a share success with its
        // channel, 13 a cancel and 12 an error. For 11 and 12, data must be non-null. An OK result
        // for 1216 re-broadcasts its extras on EventBus as a cartGiftCardSave event.
        if (requestCode == 2016) {
            getPresenter().isEditMode = true;
        } else if (requestCode == 1215) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " onActivityResult ---> resultCode : " + resultCode);
            }

            if (resultCode == Activity.RESULT_CANCELED){
                getPresenter().isEditMode = true;
            }else if (11 == resultCode) {
                String sharedChannel = data.hasExtra("sharedChannel") ? data.getStringExtra("sharedChannel") : "";
                onShareComplete(sharedChannel);
            }else if (13 == resultCode){
                onShareCancel();
            }else if (12 == resultCode){
                String sharedMsg = data.hasExtra("sharedMsg") ? data.getStringExtra("sharedMsg") : "";
                onShareError(sharedMsg);
            }
        } else if (requestCode == 1216 && data != null && Activity.RESULT_OK == resultCode) {
            EventBus.getDefault().post(new CartEvent("cartGiftCardSave", data.getExtras()));
        }
    }

    /**
     * Shows a fixed success toast; the channel argument is not used.
     */
    public void onShareComplete(String medium) {
        ToastUtils.showToastY(R.string.share_success);
    }

    public void onShareCancel() {
        ToastUtils.showToastY(R.string.share_cancel);
    }

    /**
     * Shows a fixed failure toast; the error text is not shown.
     */
    public void onShareError(String error) {
        ToastUtils.showToastY(R.string.share_failed);
    }

    final void showToastRes(int resId) {
        showToast(thisActivity.getString(resId));
    }

    public final void showToast(String result) {
        ToastUtils.showToastY(result);
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
    }

    /**
     * An image element with a URL sets the icon, and anything else uses the default notify
     * drawable. A text element makes the alert text clickable. Otherwise the whole noticeLayout is
     * hidden, so that field must be set before this runs.
     */
    private void bindNoticeCard(CartCard cartCard, CartElement pictureElement, CartElement alertElement,
                                SimpleDraweeView pictureIcon, TextView alertText) {
        if (pictureElement != null && pictureElement.elemType == 1 && !TextUtils.isEmpty(pictureElement.imgUrl)) {
            JDImageUtils.displayImage(pictureElement.imgUrl, pictureIcon);
        } else {
            pictureIcon.setImageDrawable(thisActivity.getResources().getDrawable(R.drawable.cart_notification_bar_notify));
        }
        if (alertElement != null && alertElement.elemType == 0 && !TextUtils.isEmpty(alertElement.text)) {
            alertText.setText(alertElement.text);
            alertText.setOnClickListener(new NoticeTextClickListener(this, cartCard, alertElement));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Card 0 reports a system notice and card 1 an on-sale notice. Card 2 reports only with code
     * 10; any other combination sends nothing.
     */
    final void reportNoticeExpo(int cardId, int code) {
        if (cardId == 0) {
            CartHelper.sendClickData(thisActivity, "Shopcart_SystemNotice", "", this,"");
        } else if (cardId == 1) {
            CartHelper.sendClickData(thisActivity, "Shopcart_ProductOnSale_Notice", "", this,"");
        } else if (cardId == 2 && code == 10) {
            CartHelper.sendClickData(thisActivity, "Shopcart_BlankNote_NoticeExpo", "", this,"");
        }
    }

    @Override
    public void post(Runnable runnable) {
        // Every posted runnable in this fragment goes through the host activity's own posting.
        thisActivity.post(runnable);
    }

    @Override
    public void post(Runnable r, int time) {
        // Same as post, with a delay value passed on to the activity.
        thisActivity.post(r, time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " fragment onKeyDown -->>  keyCode : " + keyCode);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back leaves edit mode. The method always returns false, so the key event is
                // never consumed and normal back handling still runs.
                getPresenter().isEditMode = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void clickNavigation(int position, int state, String tag) {}

    @Override
    public void showSettleDialogWithTip(boolean haveTip, String tip) {
        // The bottom bar height is read in pixels on the calling thread and passed into the posted
        // runnable.
        float bottomHeight = thisActivity.getResources().getDimension(R.dimen.cart_bottom_price_height);

        post(new SettleTipRunnable(this, haveTip, tip, bottomHeight));
    }

    @Override
    public void scrollAdapterTo(CartResponseInfo cartResponseInfo, CartRecycleAdapter adapter, boolean doRefresh, int pos) {
        // Only the position is used; the response info, adapter and refresh flag are ignored.
        post(new LocateProductRunnable(this, pos));
    }

    @Override
    public void setListSelect() {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " setListSelect ---> pos : " + getPresenter().pos + " , top : " + getPresenter().top);
        }

        post(new ListSelectRunnable(this));
    }

    @Override
    public void showErrorToast(String showText) {
        post(new ErrorToastRunnable(this, showText));
    }

    /**
     * Task module that shows the shared fragment as navigation tab 3. onInit sets the navigation
     * flag bundle only when the fragment has no arguments yet, so existing arguments are never
     * replaced.
     */
    public static class JDShoppingCartTM extends JDTaskModule {
        private JDShoppingCartFragment taskFragment;

        @Override
        public void onInit() {
            taskFragment = JDShoppingCartFragment.getInstance();
            if (taskFragment.getArguments() == null) {
                getBundle().putInt("com.360buy:navigationFlag", 3);
                taskFragment.setArguments(getBundle());
            }
        }

        @Override
        public void onShow() {
            switchFragment(taskFragment, Integer.valueOf(3));
        }
    }

    @Override
    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public void goAccountSpecial(boolean isGreatSpecial) {
        goAccount(isGreatSpecial, 0);
    }

    @Override
    public void handleSpecialAction(String jumpUrl) {
        // The static specialId is set to 10 before the special URL is handled; link actions below
        // set 12 instead.
        CartEngine.specialId = 10;
        CartHelper.handleSpecialUrl(thisActivity, jumpUrl, getPresenter().getCartAdapter().getCartResponseInfo());
    }

    @Override
    public void handleLinkAction(String jumpUrl) {
        CartEngine.specialId = 12;
        CartHelper.openUrl(thisActivity, jumpUrl);
    }

    @Override
    public void setEditStatus(boolean status) {
        getPresenter().isEditMode = status;
    }

    @Override
    public void notifyItemChanged(int position) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment"," notifyItemRemoved --->  : ");
        }
        // Nothing happens when there is no adapter yet.
        if(getPresenter().getCartAdapter() != null) {
           getPresenter().getCartAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void addItemToCart(CartPackSummary cartPack, CartSkuSummary cartSku, CartPromotion promotion) {
        // A logged-in user adds through the presenter directly. Otherwise the item is stored in
        // the engine's pending map under the keys "suit", "sku" and "promotion", and the login
        // screen is opened. cartSku must be non-null. An earlier "suit" entry stays when cartPack
        // is null.
        if (LoginUserBase.hasLogin()) {
            getPresenter().addToCart(cartPack, cartSku, promotion);
        } else {
            if (cartPack != null) {
                CartEngine.getInstance().getPendingAddMap().put("suit", new CartPackSummary(cartPack.getPackId(), Integer.valueOf(cartPack.getNum()), cartPack.getsType()));
            }
            CartEngine.getInstance().getPendingAddMap().put("sku", new CartSkuSummary(cartSku.getSkuId(), cartSku.getNum()));
            CartEngine.getInstance().getPendingAddMap().put("promotion", promotion);
            CommonUtil.forwardLogin(thisActivity);
        }
    }

    @Override
    public void setAdapter(CartRecycleAdapter adapter) {
        post(new SetAdapterRunnable(this, adapter));
    }

    @Override
    public void updateFooterState(boolean isEditMode, boolean allChecked) {
        post(new EditModeUpdater(this, allChecked, allChecked));
    }

    @Override
    public void refreshCartAfterChange() {
        CartRecycleAdapter cartAdapter = getPresenter().getCartAdapter();
        // Passing null info refreshes the list without changing the pinned-header flag. The
        // refresh runs inline on the UI thread, before the select-all check.
        updateCartAdapter(null, cartAdapter, true);

        // Select-all is checked only when the adapter and its response info exist and the engine
        // reports every shop selected; any other case unchecks it.
        if (cartAdapter != null && cartAdapter.getCartResponseInfo() != null && (CartEngine.getInstance().isAllSelected(cartAdapter.getCartResponseInfo().getCartResponseShops()))) {
            setSelectAllState(true);
        } else {
            setSelectAllState(false);
        }
    }

    @Override
    public void handleListEnd(CartRecycleAdapter cartRecycleAdapter, boolean editStatus, boolean refreshTotal, CartResponse response, int emptyState) {
        if(Log.D) {
            Log.d("JDShoppingCartFragment"," handleEndWithoutData ---> shoppingList : " + (pullRefreshListView.getVisibility()) );
        }

        // Every argument is handed to ListEndRunnable and nothing is changed here; the debug log
        // reads pullRefreshListView, so that field must exist.
        post(new ListEndRunnable(this, editStatus, refreshTotal, response, emptyState, cartRecycleAdapter));
    }

    @Override
    public void handleEndWithoutUpdate(CartResponse cartResponse, int emptyState) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " handleEndWithoutUpdate ---> empty 1 : ");
        }

        post(new EndWithoutUpdateRunnable(this, emptyState, cartResponse));
    }

    @Override
    public void handleEndWithoutOther() {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " handleEndWithoutOther ---> empty 2 : ");
        }
        post(new EndWithoutOtherRunnable(this));
    }

    @Override
    public void handleEndWithoutData() {
        post(new EndWithoutDataRunnable(this));
    }

    @Override
    public void showEmptyCards(List<CartCard> emptyCards) {
        // The empty-card layout is built later on the activity thread; showEmptyConfigView handles
        // the list.
        post(new EmptyCardsRunnable(this, emptyCards));
    }

    @Override
    public void showPromotionCards(List<CartCard> cards, int code) {}

    @Override
    public void showNotificationCards(List<CartCard> cards, int code) {
        // A null or empty list posts nothing, so existing notification views stay as they are.
        if (cards != null && !cards.isEmpty()) {
            post(new NotificationCardsRunnable(this, cards, code));
        }
    }

    @Override
    public void showSettlementDialog(int settleType, int internationalNum, int internationalOtherNum, int otcNum, int normalNum) {
        // Opening the popup is reported first. Titles and layout come from SettlementTypeConfig
        // keys "1", "2" and "3", and a non-empty title replaces the layout's default text.
        CartHelper.sendClickData(thisActivity, "Shopcart_ImportPopup", "", this, "");
        MyRadioGroup group = (MyRadioGroup) ImageUtil.inflate(R.layout.cart_settlement_selct_layout, null);
        RelativeLayout internationalLayout = (RelativeLayout) group.findViewById(R.id.international_goods);
        RadioButton internationalCheck = (RadioButton) group.findViewById(R.id.international_goods_check);
        LinearLayout internationalTextLayout = (LinearLayout) group.findViewById(R.id.international_goods_layout);
        TextView internationalText = (TextView) group.findViewById(R.id.international_goods_text);
        TextView internationalContent = (TextView) group.findViewById(R.id.international_goods_content);
        TextView internationalSubText = (TextView) group.findViewById(R.id.international_goods_subtext);
        RelativeLayout otcLayout = (RelativeLayout) group.findViewById(R.id.otc_goods);
        RadioButton otcCheck = (RadioButton) group.findViewById(R.id.otc_goods_check);
        TextView otcText = (TextView) group.findViewById(R.id.otc_goods_text);
        TextView otcContent = (TextView) group.findViewById(R.id.otc_goods_content);
        RelativeLayout normalLayout = (RelativeLayout) group.findViewById(R.id.not_international_goods);
        RadioButton normalCheck = (RadioButton) group.findViewById(R.id.not_international_goods_check);
        TextView normalText = (TextView) group.findViewById(R.id.not_international_goods_text);
        TextView normalContent = (TextView) group.findViewById(R.id.not_international_goods_content);
        String internationalTitle = null;
        String otcTitle = null;
        String normalTitle = null;
        String orientation = null;
        String subText = null;
        SettlementType internationalType = SettlementTypeConfig.getType("1");
        if (internationalType != null) {
            internationalTitle = internationalType.title;
            orientation = internationalType.orientation;
            subText = internationalType.subTitle;
        }
        SettlementType otcType = SettlementTypeConfig.getType("2");
        if (otcType != null) {
            otcTitle = otcType.title;
        }
        SettlementType normalType = SettlementTypeConfig.getType("3");
        if (normalType != null) {
            normalTitle = normalType.title;
        }
        if (!TextUtils.isEmpty(internationalTitle)) {
            internationalText.setText(internationalTitle);
        }
        if (!TextUtils.isEmpty(otcTitle)) {
            otcText.setText(otcTitle);
        }
        if (!TextUtils.isEmpty(normalTitle)) {
            normalText.setText(normalTitle);
        }
        // A null orientation counts as "0". Only "1" stacks the international texts vertically;
        // every other value keeps them horizontal.
        if ((orientation == null ? "0" : orientation).equals("1")) {
            internationalTextLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            internationalTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        setIconText(subText == null ? "" : subText, internationalSubText);
        // The international row shows the sum of both international counts. For example, 2 + 1
        // gives 3.
        internationalContent.setText(getString(R.string.cart_settlement_num, internationalNum + internationalOtherNum));
        otcContent.setText(getString(R.string.cart_settlement_num, otcNum));
        normalContent.setText(getString(R.string.cart_settlement_num, normalNum));
        // Type 30 hides the OTC row and 70 hides the normal row. Type 60 hides the international
        // row, removes the OTC margins and pre-checks OTC. Any other type shows all three rows
        // with nothing checked.
        if (settleType == 30) {
            otcLayout.setVisibility(View.GONE);
        } else if (settleType == 70) {
            normalLayout.setVisibility(View.GONE);
        } else if (settleType == 60) {
            internationalLayout.setVisibility(View.GONE);
            ((MyRadioGroup.LayoutParams) otcLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            otcCheck.setChecked(true);
        }
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle9(thisActivity, "", getString(R.string.double_settle_accounts_sorry), group,
                getString(R.string.fill_order_button_reback), getString(R.string.settle_accounts));
        dialog.setCanceledOnTouchOutside(true);
        group.setOnCheckedChangeListener(new PromptRadioListener(this, internationalCheck, otcCheck, normalCheck));
        internationalLayout.setOnClickListener(new ImportRadioClickListener(this, internationalCheck));
        otcLayout.setOnClickListener(new OtcRadioClickListener(this, otcCheck));
        normalLayout.setOnClickListener(new OtherRadioClickListener(this, normalCheck));
        dialog.setOnLeftButtonClickListener(new ReturnDialogClickListener(this, dialog));
        // The pay listener receives the three radio buttons and the counts, so the final choice is
        // read when the user confirms. The dialog is shown only while the fragment is added.
        dialog.setOnRightButtonClickListener(new PayClickListener(this, internationalCheck, internationalNum, internationalOtherNum, dialog, otcCheck, normalCheck, otcNum));
        if (isAdded()) {
            dialog.show();
        }
    }

    // 将文本中 {key} 替换为对应的图标，缺少图标时隐藏该文本
    private void setIconText(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        // The non-greedy pattern matches each {key} separately, and the text between the braces is
        // the icon key.
        Matcher matcher = Pattern.compile("\\{.*?\\}").matcher(spannableString);
        int iconCount = 0;
        boolean missingIcon = false;
        while (matcher.find()) {
            iconCount++;
            Bitmap bitmap = UnIconConfigHelper.getBitmap(spannableString.subSequence(matcher.start() + 1, matcher.end() - 1)
                    .toString());
            if (bitmap == null) {
                missingIcon = true;
                continue;
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the image span covers exactly the
            // placeholder including its braces.
            spannableString.setSpan(new VerticalCenterImageSpan(thisActivity, bitmap), matcher.start(),
                    matcher.end(), 33);
        }
        // Fewer than three placeholders keep the text on one line. For example, "pay {a} or {b}"
        // has 2 and stays single-line. Empty text has 0 and is shown, empty and single-line.
        if (iconCount < 3) {
            textView.setSingleLine(true);
        } else {
            textView.setSingleLine(false);
        }
        if (missingIcon) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(spannableString);
    }

    @Override
    public void refreshBottomBar() {
        post(new BottomBarRunnable(this));
    }

    @Override
    public void shortToast(String toast) {
        ToastUtils.shortToast(thisActivity, toast);
    }

    @Override
    public void showCouponDialog(ArrayList<CartCouponEntry> successListData, ArrayList<CartCouponEntry> failListData, int failType, String couponsMsg) {
        // Skipped when the activity is missing or finishing, since the dialog needs a live window.
        if (thisActivity == null || thisActivity.isFinishing()) {
            return;
        }

        CouponResultDialog dialog = new CouponResultDialog(thisActivity,successListData,failListData,failType,couponsMsg);
        dialog.show();
    }

    @Override
    public void requestRecommend() {
        post(new RecommendRunnable(this));
    }

    final void requestRecommendProduct() {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " requestRecommendProduct ---> loadRecommendData ");
        }
        // The presenter supplies the skus that the recommendations are based on; requestRecommend
        // reaches this through RecommendRunnable.
        recommendManager.loadRecommendData(getPresenter().getRecommendSkus());
    }

    @Override
    public void handleRequestException(CartResponse response) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " handleRequestException --->  : ");
        }
        // Result code 16 also sends an abnormal-exposure report before the error view is posted;
        // response must be non-null.
        if (response.getResultCode() == 16) {
            CartHelper.sendClickData(thisActivity, "Shopcart_Abnormal_Expo", "", this, "");
        }
        post(new RequestExceptionRunnable(this, response));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        post(new LoadingRunnable(this, visible));
    }

    @Override
    public void updateEmptyView() {
        post(new EmptyViewRunnable(this));
    }

    @Override
    public void locateProductPosition(int position) {
        // Only with a loaded adapter: the presenter's locateState is reset to 0 before the scroll
        // is posted.
        if (getPresenter().getCartAdapter() != null && getPresenter().getCartAdapter().getCartResponseInfo() != null) {
            getPresenter().locateState = 0;
            locateProduct(position);
        }
    }

    @Override
    public void showCardElements(CartCard cartCard) {
        if(cartCard == null) {
            return;
        }
        // Only cards 1 and 2 with at least two elements reach CardElementsRunnable; any other
        // card, or a single element, shows nothing.
        if(cartCard.cardId != 1 && cartCard.cardId != 2) {
            return;
        }

        if(cartCard.elements == null || cartCard.elements.isEmpty()) {
            return;
        }

        List<CartElement> elements = cartCard.elements;

        int size = elements.size();

        if(size >= 2) {
            post(new CardElementsRunnable(this, size, elements, cartCard));
        }
    }

    /**
     * Holds the CartRecommendManager created in onCreateViews; requestRecommendProduct and onStop
     * call into it.
     */
    RecommendProductManager recommendManager;

    RecommendProductPageView recommendPageView;

    /***** 顶部 *****/
    TextView shoppingCartText;
    SimpleDraweeView msgPointIcon;
    TextView msgNumText,extraMsgText;
    private SimpleDraweeView msgIcon;
    LinearLayout showView;
    RelativeLayout editView;
    private TextView editToCollectText,editToDeleteText;
    TextView editToShareText;

    ImageView scrollToTopImage; //回到顶部
    TextView originalReturnPriceText;
    TextView countPriceText;
    TextView settleAccountsButton;

    /***** 底部的全选按钮 *****/
    ImageButton selectAllButton;
    LinearLayout noDataContent;

    /**顶部降价栏**/
    RelativeLayout cutPriceTopToast;

    private LinearLayout cutPriceToastDeleteLayout;

    private SimpleDraweeView cutPriceToastIcon;

    SimpleDraweeView cutPriceToastDeleteBtn;

    private TextView noticeToastContent;

    /** 主内容页面 **/
    PullToRefreshPinnedRecycleView pullRefreshListView;

    CartRecyclerView cartRecyclerView;

    LinearLayoutManager layoutManager;

    private View floatShopLayout;

    int curScrollState;

    PullRefreshCScrollView emptyMainLayout;

    CheckBox selectAllButtonEdit;

    View countPriceLayout;

    private View selectAllLayout;

    private View selectAllLayoutEdit;

    /** 进度条 **/
    RelativeLayout loadingLayout;

    /** empty **/
    // 空购物车页面
    PullScrollView emptyScrollView;

    ViewStub emptyNotificationStub;

    // 通知栏
    LinearLayout noticeLayout;

    // 未登录
    RelativeLayout emptyLoginLayout;
    // 加载失败
    LinearLayout emptyLoadErrorLayout;
    // 获取购物车异常
    LinearLayout emptyLoadExceptionLayout;
    // 无数据
    LinearLayout emptyNoDataLayout;

    // 登录按钮
    private Button emptyLoginButton;

    private View contentView;

    // 默认是true，可以加载更多，false时，不能加载更多
    boolean isCanLoadMore = true;

    @Override
    public void onDestroyView() {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onDestroyView --->  : ");
        }
        // The base class tears down first. The cut-price bar is then hidden with type -1 so its
        // text is kept, and the engine bundle is cleared.
        super.onDestroyView();
        updateCutPriceToast(View.GONE, -1);
        CartEngine.getInstance().bundle = null;

        if (!isViewDetached() && Log.D) {
            Log.d("JDShoppingCartFragment", " onDestroyView ---> 2 : ");
        }

    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> map) {
        // Delivered by PersonalMessageManager after requestPersonalMessage; the badge update is
        // posted to the activity.
        post(new MessageBadgeUpdater(this, map));
    }

    /**
     * Passes the engine's current share skus and packs to the presenter; handleEditAction action 3
     * leads here.
     */
    private void requestSettleAccounts() {
        getPresenter().shareSelectedProducts(CartEngine.getInstance().getShareSkus(),CartEngine.getInstance().getSharePacks());
    }

    @Override
    public void setSelectAllState(boolean isChecked) {
        // Posted like the other view updates, so it may run after the call returns.
        post(new SelectAllChecker(this, isChecked));
    }

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public Object getCartItem(int itemPosition) {
        // Returns null before an adapter exists instead of failing.
        return getPresenter().getCartAdapter() != null ? getPresenter().getCartAdapter().getItem(itemPosition) : null;
    }

    /**
     * 是否快速重复点击
     *
     * @return
     */
    final boolean isRepeatClick() {
        // A click within 800 ms of the last accepted one is rejected without updating
        // lastClickTime, so the window runs from the last accepted click. With clicks at 0, 500
        // and 900 ms, the second is rejected and the third is accepted because 900 - 0 >= 800. The
        // first call always passes, since lastClickTime starts at 0.
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 800L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public void onSelectionChanged() {
        // Uses null info, so the list redraws without changing the pinned-header flag.
        updateCartAdapter(null, getPresenter().getCartAdapter(), true);
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        // Sets the flag that onResume reads; false skips the reload on the next resume only.
        getPresenter().needRefresh = needRefresh;
    }

    /**
     * Uses the image element's URL when it is an image with a URL, and the default notify drawable
     * otherwise. The whole cut-price bar is made clickable with this card.
     */
    private void bindCutPriceToast(CartCard cartCard, CartElement pictureElement, CartElement alertElement) {
        if (pictureElement != null && pictureElement.elemType == 1 && !TextUtils.isEmpty(pictureElement.imgUrl)) {
            JDImageUtils.displayImage(pictureElement.imgUrl, cutPriceToastIcon);
        } else {
            cutPriceToastIcon.setImageDrawable(thisActivity.getResources().getDrawable(R.drawable.cart_notification_bar_notify));
        }

        cutPriceTopToast.setOnClickListener(new CutPriceToastClickListener(this, cartCard));
    }
}
