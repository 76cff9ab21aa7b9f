/*
 * Drives the cart page. Every request is an HttpSetting whose listener passes the reply to
 * handleCartResponse, which stores the cart in the CartEngine singleton, flattens it into rows
 * with section indexes for a lazily created CartRecycleAdapter, and tells the attached
 * CartListener to refresh. loadCart raises isRequesting and addToCart raises isAddSuccess; replies
 * and errors clear isRequesting and isRefreshing. Edits, selections and pending adds kept in
 * CartEngine are read back here for sending, sharing and settling. A non-empty cart also triggers
 * a cartYb request that fills CartEngine's warranty map.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.app.mall.shopping.config.CartDisplayConfig;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.engine.entity.CartHeaderEntity;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.app.mall.shopping.view.CartListener;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.cart.CartSpecialHelper;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面的 Presenter：向服务端发送购物车请求（查看、勾选、全选、加购、删除、移入关注），
 * 把返回的购物车整理成列表数据交给 CartRecycleAdapter，并通过 CartListener 刷新页面。
 */
public class CartPresenter extends BasePresenter<CartListener> {

    /** 进入购物车页面时的加载 */
    public static final int FUNCTION_LOAD = 10;

    /**
     * Its HTTP pool runs every request except batchCollect, which uses the caller's pool.
     */
    private final BaseActivity activity;
    /**
     * Null until the first reply that carries cart info, then kept; loadCart shows the loading
     * view only while it is null.
     */
    private CartRecycleAdapter cartAdapter;
    private RecommendUtil recommendUtil;

    /**
     * Copied into the adapter's editMode and passed to handleListEnd on every reply.
     */
    public boolean isEditMode;
    /**
     * True from loadCart until a reply or error; operation requests do not raise it, but their
     * replies clear it.
     */
    public boolean isRequesting;
    public boolean isRefreshing;
    /**
     * Raised by addToCart before sending; cleared on a request error or a non-zero resultCode, and
     * left true on success.
     */
    public boolean isAddSuccess;
    /** false：下次回到页面时不重新加载购物车 */
    public boolean needRefresh = true;
    /** 恢复列表位置：第一个可见项与它的顶部偏移 */
    public int pos;
    public int top;
    /** 0：还没有定位到 CartEngine.locationSkuId 指定的商品 */
    public int locateState;

    private boolean restorePosition;
    /** 分开结算时选中的那一部分商品 [{Id, num}]，空为全部选中商品 */
    private JSONArray settleArray = new JSONArray();

    public CartPresenter(CartListener cartListener, BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CartListener createNullObject() {
        return null;
    }

    /**
     * The adapter can outlive a UI, so a newly attached UI becomes its listener; before the first
     * reply there is no adapter yet, and handleCartResponse binds the UI instead.
     */
    @Override
    protected void onAttach(CartListener ui) {
        if (cartAdapter != null) {
            cartAdapter.cartListener = ui;
        }
    }

    @Override
    protected void onDetach(CartListener ui) {
        isRequesting = false;
    }

    @Override
    protected void onSuspend() {
        isRefreshing = false;
    }

    /**
     * 列表里的操作（CartDisplayConfig）返回了购物车时直接刷新；礼品卡保存等其它购物车事件、或操作失败时重新加载购物车
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (!(event instanceof CartEvent)) {
            return;
        }
        // A cart-changed event with a JSON message is applied directly with function 0. An empty
        // message, a message that fails to parse, or any other CartEvent falls through to a full
        // reload.
        if (CartDisplayConfig.EVENT_CART_CHANGED.equals(event.getType()) && !TextUtils.isEmpty(event.getMessage())) {
            try {
                handleCartResponse(new CartResponse(new JSONObject(event.getMessage())), 0);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadCart(FUNCTION_LOAD);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }

    public void setRecommendUtil(RecommendUtil recommendUtil) {
        this.recommendUtil = recommendUtil;
    }

    public CartRecycleAdapter getCartAdapter() {
        return cartAdapter;
    }

    public boolean needRestorePosition() {
        return restorePosition;
    }

    public void setRestorePosition(boolean restorePosition) {
        this.restorePosition = restorePosition;
    }

    public JSONArray getSettleParam() {
        return settleArray;
    }

    public void setSettleArray(JSONArray settleArray) {
        this.settleArray = settleArray;
    }

    /** 选中商品里的处方药（specialId 含 0x40）skuId，逗号分隔 */
    public String getSettleExtraParam() {
        StringBuilder otc = new StringBuilder();
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info != null) {
            for (CartResponseSku sku : info.getSkus()) {
                // The 0x40 bit is tested on each checked item: checked items 100 with specialId
                // 0x41 and 200 with 0x01 give "100", and a second match adds a comma, as in
                // "100,300".
                if (sku.isChecked() && (sku.getSpecialId() & 0x40) == 0x40) {
                    otc.append(otc.length() > 0 ? "," : "").append(sku.getSkuId());
                }
            }
        }
        return otc.toString();
    }

    /** 推荐以购物车里的商品为依据 */
    public String[] getRecommendSkus() {
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        // With no cart loaded, the recommendation gets an empty array rather than null.
        if (info == null) {
            return new String[0];
        }
        ArrayList<String> ids = info.getAllSkuId();
        return ids.toArray(new String[ids.size()]);
    }

    /** 查看购物车 */
    public void loadCart(int function) {
        isRequesting = true;
        CartListener ui = getUI();
        // The loading view is shown only on the first load; once the adapter exists, later reloads
        // do not show it.
        if (ui != null && cartAdapter == null) {
            ui.setLoadingVisible(true);
        }
        send("cart", new JSONObject(), function);
    }

    /** 全选 / 全不选（不带商品的 cartCheck / cartUnCheck 作用于全部商品） */
    public void selectAll() {
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        // With no cart info, allSelected is false and the request is cartCheck; otherwise each tap
        // sends the opposite of the current state.
        boolean allSelected = info != null && CartEngine.getInstance().isAllSelected(info.getCartResponseShops());
        send(allSelected ? "cartUnCheck" : "cartCheck", new JSONObject(), 0);
    }

    /** 登录后把登录前要加入购物车的商品加入 */
    public void handleLoginSelect() {
        CartSkuSummary sku = (CartSkuSummary) CartEngine.getInstance().getPendingAddMap().get("sku");
        // If the user is not logged in or no item is pending, the map is left intact, so the add
        // can run after a later login.
        if (!LoginUserBase.hasLogin() || sku == null) {
            return;
        }
        CartPackSummary pack = (CartPackSummary) CartEngine.getInstance().getPendingAddMap().get("suit");
        CartPromotion promotion = (CartPromotion) CartEngine.getInstance().getPendingAddMap().get("promotion");
        // The map is cleared before sending, so an add that fails is not tried again by the next
        // call.
        CartEngine.getInstance().getPendingAddMap().clear();
        addToCart(pack, sku, promotion);
    }

    /** 其它动作：重新加载购物车 */
    public void handleAction(int action) {
        loadCart(action);
    }

    /** 加入购物车；pack 非空时加入的是套装里的商品 */
    public void addToCart(CartPackSummary pack, CartSkuSummary sku, CartPromotion promotion) {
        ArrayList<CartSkuSummary> skus = new ArrayList<>();
        // A new summary is built from the sku's id and count, so setting the promotion leaves the
        // caller's object as it was.
        CartSkuSummary add = new CartSkuSummary(sku.getSkuId(), sku.getNum());
        if (promotion != null) {
            add.setActivePromotionId(promotion.id);
        }
        skus.add(add);
        // With a pack, the operation carries the pack and an empty sku list; without one, it
        // carries only the sku list.
        CartRequestOperate operate = pack == null ? new CartRequestOperate(skus, (ArrayList<CartPackSummary>) null, "add")
                : new CartRequestOperate(new ArrayList<CartSkuSummary>(), pack, "add");
        isAddSuccess = true;
        sendOperate("cartAdd", operate);
    }

    /** 完成编辑：把编辑态改过的数量提交（cartChange） */
    public void submitEdits() {
        // The values of both edited maps are copied into new lists; when both lists are empty, no
        // request is sent.
        ArrayList<CartSkuSummary> skus = new ArrayList<>(CartEngine.getInstance().getEditedSkus().values());
        ArrayList<CartPackSummary> packs = new ArrayList<>(CartEngine.getInstance().getEditedPacks().values());
        if (!skus.isEmpty() || !packs.isEmpty()) {
            sendOperate("cartChange", new CartRequestOperate(skus, packs, "change"));
        }
    }

    /** 删除编辑态选中的商品 */
    public void deleteItems(IMyActivity iActivity, ArrayList<CartSkuSummary> skus, ArrayList<CartPackSummary> packs, ViewGroup loadingView) {
        sendOperate("cartRemove", new CartRequestOperate(skus, packs, "remove"));
    }

    /** 移入关注：先关注（batchFavorite，套装关注其中的商品），再从购物车删除 */
    public void batchCollect(final IMyActivity iActivity, final ArrayList<CartSkuSummary> skus, final ArrayList<CartPackSummary> packs, final ViewGroup loadingView) {
        // Collects the ids of standalone items first, then of every item inside each pack; sku 1
        // plus a pack holding 2 and 3 gives "1,2,3".
        ArrayList<String> ids = new ArrayList<>();
        for (CartSkuSummary sku : skus) {
            ids.add(sku.getSkuId());
        }
        for (CartPackSummary pack : packs) {
            for (Object sku : pack.getSkus()) {
                ids.add(((CartSkuSummary) sku).getSkuId());
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("skuIds", TextUtils.join(",", ids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("batchFavorite");
        setting.setJsonParams(body);
        // Deletion starts only after the favorite request ends, whatever its reply contains.
        setting.setListener(new HttpGroup.OnEndListener() {
            @Override
            public void onEnd(HttpResponse response) {
                deleteItems(iActivity, skus, packs, loadingView);
            }
        });
        iActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 选中商品按结算类型计数：[0] 全球购（specialId 类型 0），[1] 全球购（类型 9），[2] 处方药（类型 4），[3] 其它
     */
    public int[] countCheckedTypes() {
        // Each checked item lands in exactly one slot; two type-0 items and one plain item give
        // {2, 0, 0, 1}.
        int[] counts = new int[4];
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info != null) {
            for (CartResponseSku sku : info.getSkus()) {
                if (sku.isChecked()) {
                    counts[settleType(sku)]++;
                }
            }
        }
        return counts;
    }

    private static int settleType(CartResponseSku sku) {
        // Types are tested in order, so an item that matches both type 0 and type 9 counts as 0.
        if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 0)) {
            return 0;
        } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 9)) {
            return 1;
        } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 4)) {
            return 2;
        }
        return 3;
    }

    /** 分开结算选了全球购：只结算选中的全球购商品 */
    public void showCartTips() {
        // Settles the items in settle types 0 and 1, the two slots counted for specialId types 0
        // and 9.
        settlePart(0, 1);
    }

    /** 分开结算选了处方药：只结算选中的处方药商品 */
    public void showCartPopup() {
        // Type 2 is passed twice because only one settle type is wanted here.
        settlePart(2, 2);
    }

    private void settlePart(int type, int otherType) {
        // Builds [{Id, num}] from checked items of either type, e.g. item 100 with count 2 gives
        // [{"Id":"100","num":2}], then replaces settleArray and asks the UI to settle. Cart info
        // must already be loaded.
        JSONArray part = new JSONArray();
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        try {
            for (CartResponseSku sku : info.getSkus()) {
                int skuType = settleType(sku);
                if (sku.isChecked() && (skuType == type || skuType == otherType)) {
                    part.put(new JSONObject().put("Id", sku.getSkuId()).put("num", sku.getNum()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settleArray = part;
        CartListener ui = getUI();
        if (ui != null) {
            ui.goAccountSpecial(false);
        }
    }

    /** 分享编辑态选中的商品：系统分享，结果回到 requestCode 1215 */
    public void shareSelectedProducts(ArrayList<CartSkuSummary> skus, ArrayList<CartPackSummary> packs) {
        // Each selected item and pack adds a line of name, space and display price; the final trim
        // drops the last newline.
        StringBuilder text = new StringBuilder();
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info != null) {
            for (CartResponseSku sku : info.getSkus()) {
                if (CartEngine.getInstance().isSkuSelected(sku.getSkuId())) {
                    text.append(sku.getName()).append(' ').append(sku.getPriceShow()).append('\n');
                }
            }
            for (CartResponseSuit suit : info.getSuits()) {
                if (CartEngine.getInstance().getSelectedPacks().containsKey(suit.getSuitId())) {
                    text.append(suit.getName()).append(' ').append(suit.getPriceShow()).append('\n');
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        CartListener ui = getUI();
        // The chooser starts only while the UI's fragment is added, so the result comes back to
        // that fragment with request code 1215.
        if (ui != null && ui.isFragmentAdded()) {
            ui.getBaseFragment().startActivityForResult(Intent.createChooser(intent, null), 1215);
        }
    }

    /** 列表里定位 CartEngine.locationSkuId 指定的商品（从商品详情等进入购物车时） */
    public void locateSku() {
        String skuId = CartEngine.getInstance().locationSkuId;
        CartListener ui = getUI();
        // Returns early with no UI, no adapter or no target id, or once locateState is no longer
        // 0.
        if (ui == null || cartAdapter == null || TextUtils.isEmpty(skuId) || locateState != 0) {
            return;
        }
        for (int i = 0; i < cartAdapter.getItemCount(); i++) {
            Object item = cartAdapter.getItem(i);
            // Only CartSkuSummary rows are compared. The first match is scrolled to and sets
            // locateState to 1; if nothing matches, it stays 0 so the next reply tries again.
            if (item instanceof CartSkuSummary && skuId.equals(((CartSkuSummary) item).getSkuId())) {
                locateState = 1;
                ui.locateProductPosition(i);
                return;
            }
        }
    }

    private void sendOperate(String functionId, CartRequestOperate operate) {
        // Every operation request wraps a single operation in an "operations" array and uses
        // function code 0.
        JSONObject body = new JSONObject();
        try {
            body.put("operations", new JSONArray().put(operate.toParams()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(functionId, body, 0);
    }

    private void send(String functionId, JSONObject body, int function) {
        // Each request gets its own listener, which carries the function code through to
        // handleCartResponse.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(body);
        setting.setListener(new CartListenerImpl(function));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Links one HTTP request to the presenter. A reply, even one with a non-zero resultCode, goes
     * through handleCartResponse, while a transport error resets the flags here.
     */
    final class CartListenerImpl implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
        private final int function;

        CartListenerImpl(int function) {
            this.function = function;
        }

        @Override
        public void onEnd(HttpResponse response) {
            handleCartResponse(new CartResponse(response.getJSONObject()), function);
        }

        @Override
        public void onError(HttpError error) {
            isRequesting = false;
            isRefreshing = false;
            isAddSuccess = false;
            CartListener ui = getUI();
            if (ui != null) {
                ui.setLoadingVisible(false);
                // A response built from null is passed, so the UI's error handling receives the
                // same type as for a reply without info.
                ui.handleRequestException(new CartResponse(null));
            }
        }
    }

    /** 商品行（列表最后一项）的赠品、附件各占一行，经 parentPosition 找回商品行 */
    private static void addGifts(CartResponseSku sku, ArrayList<Object> items, List<Integer> positionSections, int section) {
        // Must run right after the item row is appended, because the item's index is taken as the
        // last index; an item added at index 5 gives its gifts parentPosition 5.
        int skuPosition = items.size() - 1;
        ArrayList<CartResponseGift> gifts = new ArrayList<CartResponseGift>(sku.getMustGifts());
        // Required gifts come first and attachments after them, all in the item's section.
        gifts.addAll(sku.getAffixes());
        for (CartResponseGift gift : gifts) {
            gift.parentPosition = skuPosition;
            items.add(gift);
            positionSections.add(section);
        }
    }

    /**
     * 返回的购物车：保存到 CartEngine，整理成列表（头部、店铺、套装及其商品、单品）交给页面；
     * resultCode 非 0 时先提示 resultMsg。
     */
    void handleCartResponse(CartResponse response, int function) {
        // The flags are cleared before the UI check, so a reply that arrives with no UI attached
        // still ends the request state.
        isRequesting = false;
        isRefreshing = false;
        if (response.getResultCode() != 0) {
            isAddSuccess = false;
        }
        CartListener ui = getUI();
        if (ui == null) {
            return;
        }
        ui.setLoadingVisible(false);
        // The toast needs both a non-zero code and a message; processing then continues, so cart
        // info in a failed reply is still shown.
        if (response.getResultCode() != 0 && !TextUtils.isEmpty(response.getResultMsg())) {
            isAddSuccess = false;
            ui.showErrorToast(response.getResultMsg());
        }
        CartResponseInfo info = response.getInfo();
        // Without info, the UI handles the failure and the stored cart and list stay as they were.
        if (info == null) {
            ui.handleRequestException(response);
            return;
        }
        CartEngine.getInstance().setCartInfo(info);
        // The adapter is created once, bound to the current UI and a new display config, and
        // handed to the UI; later replies reuse it.
        if (cartAdapter == null) {
            cartAdapter = new CartRecycleAdapter(activity, recommendUtil);
            cartAdapter.cartListener = ui;
            cartAdapter.cartDisplayConfig = new CartDisplayConfig();
            ui.setAdapter(cartAdapter);
        }
        cartAdapter.setCartResponseInfo(info);
        cartAdapter.editMode = isEditMode;

        // items holds the rows in display order, positionSections holds each row's section at the
        // same index, and sectionPositions maps a section to its shop row. For example, shop A
        // with one item and one gift, then shop B with a pack of two items, gives rows header, A,
        // item, gift, B, pack, item, item, sections -1,0,0,0,1,1,1,1 and the map {0:1, 1:4}.
        ArrayList<Object> items = new ArrayList<>();
        SparseArray<Integer> sectionPositions = new SparseArray<>();
        List<Integer> positionSections = new ArrayList<>();
        CartHeaderEntity header = new CartHeaderEntity();
        header.noticeCards = new ArrayList<CartCard>();
        items.add(header);
        positionSections.add(-1);
        int section = 0;
        for (CartResponseShop shop : info.getCartResponseShops()) {
            sectionPositions.put(section, items.size());
            items.add(shop);
            positionSections.add(section);
            for (Object item : shop.getCartSummary()) {
                items.add(item);
                positionSections.add(section);
                // A pack row is followed by its item rows, and each item row by its own gifts.
                if (item instanceof CartResponseSuit) {
                    for (Object sku : ((CartResponseSuit) item).getSkus()) {
                        items.add(sku);
                        positionSections.add(section);
                        addGifts((CartResponseSku) sku, items, positionSections, section);
                    }
                } else if (item instanceof CartResponseSku) {
                    addGifts((CartResponseSku) item, items, positionSections, section);
                }
            }
            section++;
        }
        ui.setAdapterData(cartAdapter, sectionPositions, items, positionSections);
        // An empty cart records the function code and shows the empty cards instead of list-end
        // handling, locating and the warranty request.
        if (info.getCartResponseShops().isEmpty()) {
            CartEngine.getInstance().emptyCode = function;
            ui.handleEndWithoutData();
            ui.showEmptyCards(CartEngine.getInstance().emptyCards);
        } else {
            ui.handleListEnd(cartAdapter, isEditMode, true, response, 0);
            ui.refreshCartAfterChange();
            locateSku();
            requestYanBao();
        }
        // The bottom bar and recommendations refresh for empty and non-empty carts alike.
        ui.refreshBottomBar();
        ui.requestRecommend();
    }

    /** 购物车有商品时请求延保（cartYb）：应答存入 CartEngine 的延保表，商品行据此显示延保按钮 */
    private void requestYanBao() {
        // Sent with an empty body and without user notification; the reply only updates warranty
        // data and redraws the rows.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartYb");
        setting.setJsonParams(new JSONObject());
        setting.setNotifyUser(false);
        setting.setListener(new YanBaoListenerImpl());
        activity.getHttpGroupaAsynPool().add(setting);
    }

    final class YanBaoListenerImpl implements HttpGroup.OnEndListener {
        @Override
        public void onEnd(HttpResponse response) {
            JSONObject json = response.getJSONObject();
            // A missing body or any code other than 0 leaves the previous warranty map untouched.
            if (json == null || json.optInt("code", -1) != 0) {
                return;
            }
            ArrayList<YanBaoInfo> infos = YanBaoInfo.toList(json.optJSONArray("yanBaoInfo"), json.optString("descUrl"));
            CartEngine.getInstance().getYanBaoMap().clear();
            for (int i = 0; infos != null && i < infos.size(); i++) {
                YanBaoInfo info = infos.get(i);
                // The key is skuId alone when suitId is empty, and otherwise suitId followed by
                // skuId: suitId "S1" and skuId "100" give "S1100".
                CartEngine.getInstance().getYanBaoMap().put(TextUtils.isEmpty(info.suitId) ? info.skuId : info.suitId + info.skuId, info);
            }
            // The adapter redraw is posted through the activity rather than run directly in this
            // callback, and is skipped when no adapter exists yet.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    if (cartAdapter != null) {
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
