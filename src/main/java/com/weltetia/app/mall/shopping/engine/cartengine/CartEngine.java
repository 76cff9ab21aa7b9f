/*
 * Keeps the cart page's shared state in one object created up front: the latest cart response and
 * config, the edit-mode maps of selected and count-changed skus and packs, the warranty and
 * pending-add maps, and many public int flags. Most fields are public or reached through getters
 * that hand out the live maps, so every caller reads and writes the same data. The query methods
 * at the end answer selection questions from these maps. isSkuSelected and isShopChecked look skus
 * up by getSkuId, and packs are looked up by getSuitId, so entries must be stored under those keys
 * to be found.
 */
package com.weltetia.app.mall.shopping.engine.cartengine;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.engine.entity.CartFreshBundle;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartConfig;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车状态：当前购物车数据、配置、编辑态的选中与改数，以及各曝光埋点只报一次的标记。
 * 一个进程只有一份，购物车页面、列表各 holder 与 CartPresenter 共用。
 */
public class CartEngine {

    /**
     * Created when the class loads, so getInstance never returns null and always returns this same
     * object.
     */
    private static final CartEngine instance = new CartEngine();

    /** 最近一次特殊跳转的来源：10 特殊结算，12 链接 */
    public static int specialId;

    public static CartEngine getInstance() {
        return instance;
    }

    /**
     * Both stay null until their setters run, so readers of getCartInfo and getCartConfig must
     * handle null before the first response.
     */
    private CartResponseInfo cartInfo;
    private CartConfig cartConfig;

    /** 编辑态选中的单品与套装 */
    private final HashMap<String, CartSkuSummary> selectedSkus = new HashMap<>();
    /**
     * Keyed by suit id, because isPackSkuSelected and isShopChecked look packs up with getSuitId.
     */
    private final HashMap<String, CartPackSummary> selectedPacks = new HashMap<>();
    /** 编辑态改过数量的单品与套装 */
    private final HashMap<String, CartSkuSummary> editedSkus = new HashMap<>();
    /**
     * Cleared together with selectedPacks by resetEditPacks.
     */
    private final HashMap<String, CartPackSummary> editedPacks = new HashMap<>();
    /** 延保：key 为 skuId、suitId+skuId 或 vid+skuId */
    private final HashMap<String, YanBaoInfo> yanBaoMap = new HashMap<>();
    /** 未登录时要加入购物车的 suit / sku / promotion，登录后加入 */
    private final HashMap<String, Object> pendingAddMap = new HashMap<>();

    /**
     * Starts as an empty list, not null.
     */
    public List<CartCard> emptyCards = new ArrayList<>();
    public int emptyCode;
    public Bundle bundle;
    public CartFreshBundle freshBundle;

    public String locationSkuId;
    public String locationSkuPrice;
    public String triggerSkuId;

    /** 10：从购物车 tab 进入（曝光埋点只在此时发送） */
    public int cartComeFrom = 10;
    public int cartMode = 10;
    public int modeFresh = 10;

    /**
     * Only resetEditSkus sets this back to 0; resetEditPacks leaves it alone.
     */
    public int soldOffSelectedCount;
    /** 位 1：无货已曝光，位 2：不可售已曝光 */
    public int outStockAndSoldOff;

    /**
     * These flags start at 0 and nothing in this class writes them. Whoever sets one must also
     * clear it, since the single instance is kept in a static field.
     */
    public int bannerExpoState;
    public int virtualShopExpo;
    public int takeCouponExpo;
    public int shopCouponExpo;
    public int orderFreeExpo;
    public int popOrderFreeExpo;
    public int giftExpoShown;
    public int tiedGiftExpoShown;
    public int promotionExpoShown;
    public int hasTrackLOC;
    public int hasTrackCenterStore;
    public int hasTrackOutCenterStore;
    public int hasTrackGlobElse;
    public int hasTrackJdLab;
    public int hasTrackNotCarry;

    public CartResponseInfo getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(CartResponseInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public CartConfig getCartConfig() {
        return cartConfig;
    }

    public void setCartConfig(CartConfig cartConfig) {
        this.cartConfig = cartConfig;
    }

    /**
     * The getters return the maps themselves, not copies, so a caller's put, remove or clear
     * changes the shared edit state at once.
     */
    public HashMap<String, CartSkuSummary> getSelectedSkus() {
        return selectedSkus;
    }

    public HashMap<String, CartPackSummary> getSelectedPacks() {
        return selectedPacks;
    }

    public HashMap<String, CartSkuSummary> getEditedSkus() {
        return editedSkus;
    }

    public HashMap<String, CartPackSummary> getEditedPacks() {
        return editedPacks;
    }

    public HashMap<String, YanBaoInfo> getYanBaoMap() {
        return yanBaoMap;
    }

    public HashMap<String, Object> getPendingAddMap() {
        return pendingAddMap;
    }

    /**
     * Clears sku edits only; leaving edit mode fully also needs resetEditPacks.
     */
    public void resetEditSkus() {
        editedSkus.clear();
        selectedSkus.clear();
        soldOffSelectedCount = 0;
    }

    public void resetEditPacks() {
        editedPacks.clear();
        selectedPacks.clear();
    }

    /** 分享：编辑态选中的单品 */
    public ArrayList<CartSkuSummary> getShareSkus() {
        // A new list is built on each call, so changing it leaves selectedSkus untouched; its
        // order follows HashMap iteration and is not fixed.
        return new ArrayList<>(selectedSkus.values());
    }

    /** 分享：编辑态选中的套装 */
    public ArrayList<CartPackSummary> getSharePacks() {
        return new ArrayList<>(selectedPacks.values());
    }

    public boolean isSkuSelected(String skuId) {
        return selectedSkus.containsKey(skuId);
    }

    /** 套装里的 sku 是否选中：整个套装选中，或该 sku 在选中套装的子项里 */
    public boolean isPackSkuSelected(CartResponseSuit suit, CartSummary sku) {
        // True only when the suit's id is in selectedPacks and that pack's getSku finds this sku
        // id. A sku that is not a CartSkuSummary always gives false.
        CartPackSummary pack = selectedPacks.get(suit.getSuitId());
        if (pack == null || !(sku instanceof CartSkuSummary)) {
            return false;
        }
        return pack.getSku(((CartSkuSummary) sku).getSkuId()) != null;
    }

    /** 编辑态店铺是否全选：店铺里每个单品、套装都已选中 */
    public boolean isShopChecked(CartResponseShop shop) {
        // A null shop, a null summary or an empty summary returns false, so an empty shop never
        // counts as checked.
        ArrayList items = shop == null ? null : shop.getCartSummary();
        if (items == null || items.isEmpty()) {
            return false;
        }
        // Items that are neither CartResponseSuit nor CartSkuSummary are skipped. Example: with
        // suit "s1" in selectedPacks and sku "a" missing from selectedSkus, the loop returns false
        // at "a".
        for (Object item : items) {
            if (item instanceof CartResponseSuit) {
                if (!selectedPacks.containsKey(((CartResponseSuit) item).getSuitId())) {
                    return false;
                }
            } else if (item instanceof CartSkuSummary) {
                if (!selectedSkus.containsKey(((CartSkuSummary) item).getSkuId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** 非编辑态：每个店铺都已勾选（空列表为 false） */
    public boolean isAllSelected(ArrayList<CartResponseShop> shops) {
        // A null or empty list returns false. Null entries in the loop are skipped, so a list
        // holding only nulls returns true.
        if (shops == null || shops.isEmpty()) {
            return false;
        }
        for (CartResponseShop shop : shops) {
            if (shop != null && !shop.isChecked()) {
                return false;
            }
        }
        return true;
    }
}
