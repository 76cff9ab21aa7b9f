/*
 * Keeps the cart's shared selection and edit state in one singleton: selected single SKUs and
 * selected packs in two maps keyed by id, edit maps, counters and the last page config. Selection
 * moves an SKU between the two maps: selectSku pulls it out of a selected pack, addSkuToPack
 * pushes a selected single into its pack, and selectShop and deselectShop add or drop a whole
 * shop's items while adjusting selectedCount. isAllShopsSelected runs selectAllInShop over each
 * shop to decide the select-all state, so that check can also regroup SKUs. getSelectedIds and
 * getFirstIconUrl read both maps, singles first.
 */
package com.weltetia.app.mall.shopping.engine.state;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartConfig2;
import com.weltetia.app.mall.shopping.engine.entity.CartPromoRules;
import com.weltetia.common.cart.ShopCartBaseState;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCartState extends ShopCartBaseState {
    /**
     * Counters are written through getInstance() in several methods, so they always land on this
     * shared object, even when a method runs on a separately constructed ShopCartState, which the
     * public constructor allows.
     */
    private static ShopCartState instance = new ShopCartState();
    /**
     * 储存选中的
     */
    public int selectedCount = 0;
    /**
     * 编辑信息
     */
    public int editedCount = 0;
    /**
     * Within this class these edit counters are only ever set back to 0, by resetEditCounts.
     */
    public int editedSuitCount = 0;
    public int editedGiftCount = 0;
    public int  editedPackCount = 0;
    public int  editedShopCount = 0;
    public int  editedTotal = 0;

    /**
     * lastPosition and editedPosition start at -1, but lastGroupPosition starts at 0, because in a
     * multi-name declaration an initializer applies only to the name it follows.
     */
    public String lastShopId, lastSkuId, lastGiftId, lastPackId;
    public int lastGroupPosition, lastPosition = -1, editedPosition = -1;
    public Bundle bundle;
    public CartPromoRules cartEntity;
    /**
     * Can be null between clearYanBaoInfos and the next getYanBaoInfos call, so read it only
     * through that getter.
     */
    private HashMap<String, YanBaoInfo> yanBaoInfos = new HashMap<String, YanBaoInfo>();

    /**
     * Edit-mode maps, kept apart from the selection maps below; clearEditData empties both.
     */
    private HashMap<String, CartSkuSummary> editSkus = new HashMap<>();
    private HashMap<String, CartPackSummary> editPacks = new HashMap<>();

    /**
     * Selected single SKUs keyed by sku id, then selected packs keyed by pack id; selectSku and
     * addSkuToPack move an SKU from one map to the other rather than copying it.
     */
    private HashMap<String, CartSkuSummary> selectedSkus = new HashMap<>();
    private HashMap<String, CartPackSummary> selectedPacks = new HashMap<>();
    private HashMap<String,CartPackSummary> unselectedPacks = new HashMap<>();
    /**
     * onCartChanged in ShopCartUpdateListener stores the pending suit, sku and promotion here
     * under the keys "suit", "sku" and "promotion" before sending the user to log in.
     */
    private HashMap<String, Object> extras = new HashMap<>();
    public String defaultText = "";
    private CartConfig2 pageEntity;
    public static ShopCartState getInstance() {
        return instance;
    }

    @Override
    public void clearState(int id) {
    }

    public ShopCartState() {
    }


    /**
     * Returns true when the SKU ends up in selectedSkus. If it is already there, nothing changes.
     * Otherwise the SKU lists of the selected packs are searched, skipping null packs, packs of
     * sType "4" and entries that are not CartSkuSummary. On the first match the SKU is removed
     * from that pack and the same summary object is put into selectedSkus. Example: packs
     * {P1:[A,B]} and sku B give P1:[A] and selectedSkus {B}. False means no searched pack holds
     * the SKU.
     */
    public boolean selectSku(String sku) {
        if (getSelectedSkus().containsKey(sku)) {
            return true;
        }

        for (CartPackSummary pack : getSelectedPacks().values()) {
            // SKUs inside packs of sType "4" are never pulled out into selectedSkus; such packs
            // stay whole.
            if (pack == null || "4".equals(pack.getsType())) {
                continue;
            }

            ArrayList<Object> skuList = pack.getSkus();

            if (skuList == null) {
                continue;
            }
            int len = skuList.size();

            for (int i = 0; i < len; i++) {
                Object o = skuList.get(i);

                if (!(o instanceof CartSkuSummary)) {
                    continue;
                }

                CartSkuSummary s = (CartSkuSummary) o;
                if (TextUtils.equals(s.getSkuId(), sku)) {
                    // The pack is fetched again by its packId, which matches the map key because
                    // selectShop and addSkuToPack both key packs by the id they build the summary
                    // with.
                    CartPackSummary p = getSelectedPacks().get(pack.getPackId());

                    if (p != null) {
                        p.removeSku(sku);
                    }

                    // The method returns right after changing the pack's list, so the loop never
                    // reads the shortened list.
                    getSelectedSkus().put(sku, s);
                    return true;
                }
            }


        }

        return false;
    }


    public void setPageEntity(CartConfig2 pageEntity, boolean isLoad) {
        this.pageEntity = pageEntity;
        // cartEntity is replaced only on a load that has promo config; any other call leaves the
        // earlier rules in place, even when pageEntity itself is set to null.
        if (pageEntity != null && pageEntity.promoConfig != null && isLoad) {
            cartEntity = pageEntity.promoConfig.cartEntity;
        }
    }

    public CartConfig2 getPageEntity() {
        return pageEntity;
    }

    /**
     * Tries to attach an SKU that is currently selected on its own to the selected summary of the
     * given pack, and takes it out of selectedSkus. Returns false when the pack id is empty, when
     * the pack is not selected and the SKU is not a selected single, or when the pack is selected
     * but the SKU is neither in it nor a selected single. With a null skuSummary it succeeds only
     * if the pack is already selected.
     */
    public boolean addSkuToPack(CartPackSummary summary, CartSkuSummary skuSummary) {
        boolean flag = true;
        String suitId = summary.getPackId();
        // A null skuSummary becomes an empty id, which every check below treats as "no SKU".
        String cbIdReal = skuSummary == null ? "" : skuSummary.getSkuId();

        if (TextUtils.isEmpty(suitId)) {
            flag = false;
            return flag;
        }

        CartPackSummary selectedSuit = getSelectedPacks().get(suitId);

        if (selectedSuit == null) {
            if (!TextUtils.isEmpty(cbIdReal) && getSelectedSkus().containsKey(cbIdReal)) {
                int num = skuSummary == null ? 1 : skuSummary.getNum();
                CartSkuSummary updatedSkuSummary = new CartSkuSummary(cbIdReal, num);
                // The first SKU of an unselected pack creates the pack summary from the pack's id,
                // num and sType; the SKU entry is a fresh summary built from id and num only.
                selectedSuit = new CartPackSummary(suitId, summary.getNum(), summary.getsType());
                selectedSuit.addSku(updatedSkuSummary);
                getSelectedPacks().put(suitId, selectedSuit);
                getSelectedSkus().remove(cbIdReal);
                return flag;
            }

            flag = false;
            return flag;
        }

        // The pack is already selected and no SKU is given, so this counts as success with no
        // change.
        if (TextUtils.isEmpty(cbIdReal)) {
            return flag;
        }
        ArrayList<Object> skuList = selectedSuit.getSkus();

        if (skuList != null) {
            int len = skuList.size();

            for (int i = 0; i < len; i++) {
                Object o = skuList.get(i);

                if (o != null && o instanceof CartSkuSummary) {
                    CartSkuSummary item = (CartSkuSummary) o;
                    if (Log.D) {
                        Log.i("ShopCartState", " isExistSelectedPack -->> item.getSkuId() : " + item.getSkuId() + " , skuId : " + cbIdReal);
                    }
                    // 该商品已在选中的套装中
                    if (item.getSkuId().equals(cbIdReal)) {
                        return flag;
                    }
                }
            }
        }

        // The SKU is a selected single: it is appended to the existing pack summary and dropped
        // from selectedSkus, and the put writes the same object back under the same key.
        if (!TextUtils.isEmpty(cbIdReal) && getSelectedSkus().containsKey(cbIdReal)) {
            int num = skuSummary == null ? 1 : skuSummary.getNum();
            CartSkuSummary updatedSkuSummary = new CartSkuSummary(cbIdReal, num);
            selectedSuit.addSku(updatedSkuSummary);
            getSelectedPacks().put(suitId, selectedSuit);
            getSelectedSkus().remove(cbIdReal);
            return flag;
        }

        // The SKU is neither inside the pack nor selected alone, so the pack is not fully
        // selected.
        flag = false;
        return flag;
    }

    /**
     * Answers whether every item in the shop is selected, and regroups SKUs on the way: singles
     * are pulled out of selected packs through selectSku, and suit SKUs are pushed into their pack
     * through addSkuToPack. It stops at the first failure, so earlier items may already have
     * moved. A null shop or an empty summary list gives false.
     */
    public boolean selectAllInShop(CartResponseShop shop) {
        if (shop == null) {
            return false;
        }

        ArrayList<Object> list = shop.getCartSummary();

        if (list == null || list.size() == 0) {
            return false;
        }

        int size = list.size();

        for (int i = 0; i < size; i++) {
            Object o = list.get(i);

            if (o instanceof CartResponseSku) {
                CartResponseSku sku = (CartResponseSku) o;

                if (!selectSku(sku.getSkuId())) {
                    return false;
                }
            } else if (o instanceof CartResponseSuit) {
                CartResponseSuit pack = (CartResponseSuit) o;

                // A pack of sType "4" is checked as a whole: passing null succeeds only when the
                // pack summary is already selected.
                if ("4".equals(pack.getsType())) {
                    if (!addSkuToPack(pack, null)) {
                        return false;
                    }
                    continue;
                }


                // Each inner entry is cast to CartResponseSku and passed as the SKU summary; a
                // suit with an empty inner list passes without any check.
                ArrayList<? super CartSkuSummary> innerSkuList = pack.getSkus();


                for (int j = 0; j < innerSkuList.size(); j++) {
                    Object k = innerSkuList.get(j);
                    if (!addSkuToPack(pack, (CartResponseSku) k)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True only when the list is non-empty and selectAllInShop holds for each shop, checked in
     * order and stopping at the first false; because those checks can move SKUs between the
     * selected maps, this call also changes state.
     */
    public boolean isAllShopsSelected(ArrayList<CartResponseShop> shops) {
        if (shops == null || shops.size() == 0) {
            return false;
        }

        for (CartResponseShop shop : shops) {
            if (!selectAllInShop(shop)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Selects every shop through selectShop; a null or empty list does nothing.
     */
    public void selectShops(ArrayList<CartResponseShop> shops) {
        if (shops != null && shops.size() != 0) {
            for (CartResponseShop shop : shops) {
                selectShop(shop);
            }
        }
    }

    /**
     * Same effect as clearSelectedData without the log line; the edit maps and edit counters are
     * left as they are.
     */
    public void clearSelection() {
        getSelectedPacks().clear();
        getSelectedSkus().clear();
        ShopCartState.getInstance().selectedCount = 0;
    }

    /**
     * Selects every item in the shop. selectedCount grows only for items not yet selected where
     * isNotCouponable holds. Suit SKUs are merged into an existing pack summary, with no duplicate sku ids added.
     */
    public void selectShop(CartResponseShop shopHolder) {
        if (shopHolder != null) {
            ArrayList<Object> list = shopHolder.getCartSummary();

            if ((list != null) && (list.size() != 0)) {
                if (Log.D) {
                    Log.i("ShopCartState", " selectShop -->> getShopName :  " + shopHolder.shopName);

                }

                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);

                    if (o instanceof CartResponseSku) {
                        CartResponseSku sku = (CartResponseSku) o;
                        CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                        skuSummary.setIconUrl(sku.getImgUrl());
                        // put returns the summary it replaced, so reselecting an SKU refreshes its
                        // num and icon without raising selectedCount a second time.
                        CartSkuSummary previousSummary = getSelectedSkus().put(sku.getSkuId(), skuSummary);
                        if (previousSummary == null && ShoppingCartUtil.isNotCouponable(sku)) {
                            ShopCartState.getInstance().selectedCount++;
                        }
                    } else if (o instanceof CartResponseSuit) {
                        CartResponseSuit pack = (CartResponseSuit) o;

                        if (Log.D) {
                            Log.d("ShopCartState", " selectShop -->>taozhuang suitItem getName :  " + pack.getName());
                        }
                        // An existing selection for this suit is extended, not replaced, so SKUs
                        // already in it keep their entries.
                        CartPackSummary packSummary = getSelectedPacks().get(pack.getSuitId());
                        ArrayList<? super CartSkuSummary> innerSkuList = pack.getSkus();
                        // Counts SKUs newly added to the pack that pass isNotCouponable. Example:
                        // with the pack already holding A and an inner list A, B, C where B fails
                        // the check, only C is counted, giving 1.
                        int bookedCount = 0;

                        for (int j = 0; j < innerSkuList.size(); j++) {
                            CartResponseSku sku = (CartResponseSku) innerSkuList.get(j);

                            if (Log.D) {
                                Log.d("ShopCartState", " selectShop -->>taozhuang sku getName :  " + sku.getName());
                            }

                            CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                            skuSummary.setIconUrl(sku.getImgUrl());

                            if (ShoppingCartUtil.isNotCouponable(sku)
                                    && (packSummary == null || packSummary.getSku(skuSummary.getSkuId()) == null)) {
                                bookedCount++;
                            }

                            if (packSummary != null) {
                                CartSkuSummary individualSkuSummary = packSummary.getSku(skuSummary.getSkuId());

                                if (individualSkuSummary == null) {
                                    packSummary.addSku(skuSummary);
                                }
                            } else {
                                // The first inner SKU of an unselected suit creates the summary;
                                // later iterations see packSummary as non-null, so repeated ids in
                                // the inner list are neither added nor counted twice.
                                packSummary = new CartPackSummary(pack.getSuitId(),
                                        pack.getNum(),
                                        pack.getsType());
                                packSummary.addSku(skuSummary);
                            }
                        }

                        ShopCartState.getInstance().selectedCount += bookedCount;
                        // If the suit has no inner SKUs and was not selected, packSummary is still
                        // null and null is stored under the suit id; selectSku skips such null
                        // values.
                        getSelectedPacks().put(pack.getSuitId(), packSummary);
                    }
                }
            }
        }
    }

    /**
     * Clears only the edit maps; resetEditCounts resets the edit counters separately.
     */
    public void clearEditData() {
        if (Log.D)
            Log.d("ShopCartState", " clearEditData -->> ");

        getEditSkus().clear();
        getEditPacks().clear();
    }

    /**
     * Counters are zeroed on the singleton, but editedPosition is reset on this object.
     */
    public void resetEditCounts() {
        ShopCartState.getInstance().editedCount = 0;
        ShopCartState.getInstance().editedSuitCount = 0;
        ShopCartState.getInstance().editedGiftCount = 0;
        ShopCartState.getInstance().editedPackCount = 0;
        ShopCartState.getInstance().editedShopCount = 0;
        ShopCartState.getInstance().editedTotal = 0;
        editedPosition = -1;
    }

    public void clearSelectedData() {
        if (Log.D) {
            Log.d("ShopCartState", " clearSelectedData -->> ");
        }

        getSelectedSkus().clear();
        getSelectedPacks().clear();
        ShopCartState.getInstance().selectedCount = 0;
    }

    /**
     * Builds a comma-separated id string: every single SKU id, then the SKU ids inside each
     * selected pack, in HashMap iteration order, so the order is not fixed. Example: singles {A}
     * and one pack [B,C] give "A,B,C". With nothing selected the result is an empty string. Only
     * the final trailing comma is cut off.
     */
    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();

        //sku列表
        for (Map.Entry<String, CartSkuSummary> entry : getSelectedSkus().entrySet()) {
            sb.append(entry.getValue().getSkuId());
            sb.append(",");
        }

        //pack列表
        for (Map.Entry<String, CartPackSummary> entry : getSelectedPacks().entrySet()) {
            ArrayList<Object> skuList = entry.getValue().getSkus();
            if (Log.D) {
                Log.d("ShopCartState", " getSelectedId ---> skus : " + skuList);
            }
            if (skuList != null) {
                int len = skuList.size();
                if (Log.D) {
                    Log.d("ShopCartState", " getSelectedId ---> size : " + len);
                }

                for (int i = 0; i < len; i++) {
                    Object o = skuList.get(i);

                    if (o instanceof CartSkuSummary) {
                        sb.append(((CartSkuSummary) o).getSkuId());
                        sb.append(",");
                    }
                }
            }
        }

        String id = sb.toString();
        if (id.endsWith(",")) {
            return id.substring(0, id.length() - 1);
        }

        return id;
    }

    /**
     * Removes the shop's single SKUs and whole suits from the selection. selectedCount drops by
     * one for each SKU, single or inside a suit, that passes isNotCouponable.
     */
    public void deselectShop(CartResponseShop shopHolder) {
        if (shopHolder != null) {
            ArrayList<Object> list = shopHolder.getCartSummary();

            if ((list != null) && (list.size() != 0)) {
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);

                    if (o instanceof CartResponseSku) {
                        CartResponseSku sku = (CartResponseSku) o;
                        getSelectedSkus().remove(sku.getSkuId());

                        if (ShoppingCartUtil.isNotCouponable(sku)) {
                            ShopCartState.getInstance().selectedCount--;
                        }
                    } else if (o instanceof CartResponseSuit) {
                        CartResponseSuit pack = (CartResponseSuit) o;
                        getSelectedPacks().remove(pack.getSuitId());
                        ArrayList<? super CartSkuSummary> skuList = pack.getSkus();

                        for (int j = 0; j < skuList.size(); j++) {
                            CartResponseSku sku = (CartResponseSku) skuList.get(j);

                            if (Log.D) {
                                Log.d("ShopCartState", " selectShop -->>taozhuang sku getName :  " + sku.getName());
                            }

                            if (ShoppingCartUtil.isNotCouponable(sku)) {
                                ShopCartState.getInstance().selectedCount--;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-empty icon URL, checking single SKUs before pack SKUs; which SKU comes
     * first depends on HashMap order. Returns an empty string when no SKU has an icon.
     */
    public String getFirstIconUrl() {
        for (Map.Entry<String, CartSkuSummary> entry : getSelectedSkus().entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue().getIconUrl())) {
                return entry.getValue().getIconUrl();
            }
        }

        for (Map.Entry<String, CartPackSummary> entry : getSelectedPacks().entrySet()) {
            ArrayList<Object> skuList = entry.getValue().getSkus();
            if (skuList != null) {
                int len = skuList.size();

                for (int i = 0; i < len; i++) {
                    Object o = skuList.get(i);

                    if (o instanceof CartSkuSummary) {
                        CartSkuSummary sku = (CartSkuSummary) o;

                        if (!TextUtils.isEmpty(sku.getIconUrl())) {
                            return sku.getIconUrl();
                        }
                    }
                }
            }
        }
        return "";
    }

    public void clearYanBaoInfos() {
        yanBaoInfos = null;
    }

    /**
     * Recreates an empty map after clearYanBaoInfos, so this getter never returns null.
     */
    public HashMap<String, YanBaoInfo> getYanBaoInfos() {
        if (yanBaoInfos == null) {
            yanBaoInfos = new HashMap<>();
        }
        return yanBaoInfos;
    }

    public HashMap<String, CartSkuSummary> getEditSkus() {
        return editSkus;
    }

    public HashMap<String, CartPackSummary> getEditPacks() {
        return editPacks;
    }


    /**
     * The live map is returned, not a copy, so changes made through it change the selection
     * itself.
     */
    public HashMap<String, CartSkuSummary> getSelectedSkus() {
        return selectedSkus;
    }

    public HashMap<String, CartPackSummary> getSelectedPacks() {
        return selectedPacks;
    }


    public HashMap<String, Object> getExtras() {
        return extras;
    }
}
