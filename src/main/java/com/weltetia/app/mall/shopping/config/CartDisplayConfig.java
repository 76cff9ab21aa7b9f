/*
 * Each public method turns one row action into a request body and hands it to a send overload,
 * which queues it on the activity's async HTTP pool with a ChangeListener. The check toggles pick
 * cartCheck or cartUnCheck from the current checked state, so the next tap sends the opposite
 * call. moveToCollect queues a favorite request with no listener, then a removal. deleteGift
 * builds its own body instead of an operations array. The listener posts on the default EventBus
 * after both success and failure.
 */
package com.weltetia.app.mall.shopping.config;

import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 列表各行对购物车的操作：改数量、勾选/取消勾选单品或套装、移入关注。
 * 返回的购物车以 CartEvent（type "cartChanged"，message 为返回的 JSON）发出，由 CartPresenter 刷新页面。
 */
public class CartDisplayConfig {

    /**
     * Subscribers match on this type string, so changing it breaks every receiver of the event.
     */
    public static final String EVENT_CART_CHANGED = "cartChanged";

    /** 改数量（cartChange） */
    public void updateCart(BaseActivity activity, ArrayList<CartSkuSummary> skus, ArrayList<CartPackSummary> packs,
                           boolean notifyUser, ViewGroup parent) {
        // Skus and packs go together in one operation of type change; the result arrives only as
        // the event.
        send(activity, "cartChange", new CartRequestOperate(skus, packs, "change"));
    }

    /** 勾选或取消勾选一个单品：已勾选的取消，未勾选的勾选 */
    public void updateSkuCheck(BaseActivity activity, CartResponseSku sku, ViewGroup parent) {
        ArrayList<CartSkuSummary> skus = new ArrayList<>();
        skus.add(new CartSkuSummary(sku.getSkuId(), sku.getNum()));
        // The request is chosen from the state before the tap: a checked sku sends cartUnCheck,
        // and the function id doubles as the operation type.
        String functionId = sku.isChecked() ? "cartUnCheck" : "cartCheck";
        send(activity, functionId, new CartRequestOperate(skus, (ArrayList<CartPackSummary>) null, functionId));
    }

    /** 勾选或取消勾选套装（或套装里的商品）：按购物车里它现在的勾选状态取反 */
    public void updatePackCheck(BaseActivity activity, CartPackSummary pack, ViewGroup parent) {
        // Defaults to unchecked, so a pack not found in the cart info, or missing cart info,
        // always sends cartCheck.
        boolean checked = false;
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info != null) {
            for (CartResponseSuit suit : info.getSuits()) {
                // A suit with a null id never matches, which also keeps equals from being called
                // on null.
                if (suit.getSuitId() != null && suit.getSuitId().equals(pack.getPackId())) {
                    checked = suit.isChecked();
                    for (Object item : suit.getSkus()) {
                        CartResponseSku sku = (CartResponseSku) item;
                        // Any sku of the suit that the pack holds overrides the suit's state, the
                        // last such sku deciding: for a checked suit whose pack holds unchecked
                        // sku A, checked becomes false and cartCheck is sent.
                        if (pack.getSku(sku.getSkuId()) != null) {
                            checked = sku.isChecked();
                        }
                    }
                }
            }
        }
        // The pack is sent with an empty sku list, not null as in the sku toggle.
        String functionId = checked ? "cartUnCheck" : "cartCheck";
        send(activity, functionId, new CartRequestOperate(new ArrayList<CartSkuSummary>(), pack, functionId));
    }

    /** 勾选或取消勾选整个店铺：店铺已全选时取消，否则全部勾选 */
    public void updateShopCheck(BaseActivity activity, CartResponseShop shop, ViewGroup parent) {
        ArrayList<CartSkuSummary> skus = new ArrayList<>();
        ArrayList<CartPackSummary> packs = new ArrayList<>();
        // Only suits and plain sku summaries are collected; any other summary item is skipped.
        for (Object item : shop.getCartSummary()) {
            if (item instanceof CartResponseSuit) {
                CartResponseSuit suit = (CartResponseSuit) item;
                // Suits become packs with only id, count and type; their skus are not included.
                packs.add(new CartPackSummary(suit.getSuitId(), Integer.valueOf(suit.getNum()), suit.getsType()));
            } else if (item instanceof CartSkuSummary) {
                CartSkuSummary sku = (CartSkuSummary) item;
                skus.add(new CartSkuSummary(sku.getSkuId(), sku.getNum()));
            }
        }
        // Both lists share one operation, so a single request checks or unchecks the whole shop.
        String functionId = shop.isChecked() ? "cartUnCheck" : "cartCheck";
        send(activity, functionId, new CartRequestOperate(skus, packs, functionId));
    }

    /** 移入关注：关注 skuIds（batchFavorite），再从购物车删除这些单品与套装 */
    public void moveToCollect(BaseActivity activity, JSONArray skuIds, int source, ArrayList<CartSkuSummary> skus,
                              ArrayList<CartPackSummary> packs, ViewGroup container, Object page, boolean notifyUser) {
        JSONObject body = new JSONObject();
        try {
            StringBuilder ids = new StringBuilder();
            // Ids are joined with commas, so ["1","2"] becomes "1,2"; an empty array sends an
            // empty string.
            for (int i = 0; i < skuIds.length(); i++) {
                ids.append(i > 0 ? "," : "").append(skuIds.getString(i));
            }
            body.put("skuIds", ids.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("batchFavorite");
        setting.setJsonParams(body);
        // The favorite request has no listener, so its outcome never reaches the event.
        activity.getHttpGroupaAsynPool().add(setting);
        // The removal is queued right after the favorite request and does not wait for it.
        send(activity, "cartRemove", new CartRequestOperate(skus, packs, "remove"));
    }

    /** 删除商品的一个必选赠品（cartRemoveGift）；suit 非空时商品在该套装里 */
    public void deleteGift(BaseActivity activity, CartResponseSku sku, CartResponseGift gift, CartResponseSuit suit) {
        JSONObject body = new JSONObject();
        try {
            body.put("skuId", sku.getSkuId());
            body.put("giftId", gift.getSkuId());
            // suitId is added only for a gift of an item inside a suit.
            if (suit != null) {
                body.put("suitId", suit.getSuitId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This body goes straight to the HTTP send, without the operations wrapper.
        send(activity, "cartRemoveGift", body);
    }

    /**
     * Wraps one operation's params in a one-element operations array; on JSONException the body
     * goes out without it.
     */
    private void send(BaseActivity activity, String functionId, CartRequestOperate operate) {
        JSONObject body = new JSONObject();
        try {
            // Only one operation is ever sent per request.
            body.put("operations", new JSONArray().put(operate.toParams()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(activity, functionId, body);
    }

    /**
     * Both overloads finish here, so every request from this class reports through a
     * ChangeListener.
     */
    private void send(BaseActivity activity, String functionId, JSONObject body) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(body);
        // A new listener each time holds no state, so overlapping requests cannot interfere.
        setting.setListener(new ChangeListener());
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Turns both the end and the error of a cart request into the same event type, so subscribers
     * always hear back.
     */
    static final class ChangeListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
        @Override
        public void onEnd(HttpResponse response) {
            // The success event carries the whole response JSON as a string.
            EventBus.getDefault().post(new CartEvent(EVENT_CART_CHANGED, response.getJSONObject().toString()));
        }

        @Override
        public void onError(HttpError error) {
            // The failure event has no message, letting subscribers tell it from a success.
            EventBus.getDefault().post(new CartEvent(EVENT_CART_CHANGED));
        }
    }
}
