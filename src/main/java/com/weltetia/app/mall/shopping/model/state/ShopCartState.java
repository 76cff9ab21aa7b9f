/*
 * Process-wide singleton holding the cart's selection and edit state: standalone skus and packs
 * keyed by id, plus totals and flags that callers set. selectShop adds a shop's items to the
 * selection and unselectShop removes them. selectShopItems and selectAllShops report whether every
 * item of one shop, or of all shops, is selected, and they move skus between the single and pack
 * maps as they go. selectSku and addSkuToPack perform those moves, so a moved sku ends up in one
 * map, not both.
 */
package com.weltetia.app.mall.shopping.model.state;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.BaseState;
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

/**
 * 购物车的选中和编辑状态
 */
public final class ShopCartState extends BaseState {
	private static ShopCartState instance = new ShopCartState();

	public static ShopCartState getInstance() {
		return instance;
	}

	private HashMap<String, CartSkuSummary> editedSkus = new HashMap<>();
	private HashMap<String, CartPackSummary> editedPacks = new HashMap<>();
	/**
	 * Selected skus that stand alone, outside any pack, keyed by skuId.
	 */
	private HashMap<String, CartSkuSummary> selectedSkus = new HashMap<>();
	/**
	 * Selected packs keyed by pack or suit id; each pack holds its own selected member skus.
	 */
	private HashMap<String, CartPackSummary> selectedPacks = new HashMap<>();
	private HashMap<String, CartPackSummary> unusedPacks = new HashMap<>();
	private HashMap<String, Object> extras = new HashMap<>();
	private HashMap<String, YanBaoInfo> yanBaoInfos = new HashMap<>();
	public int selectedCount;
	public String subtotal, totalPrice;
	public String freightText, payText;
	public boolean allSelected;
	public String totalNum;
	/** The ware last sent to the cart from a combine-order list. */
	public String lastAddedWareId;
	/** Set when a list page changed the cart, so the cart loads again when it shows. */
	public boolean needRefresh;
	public int currentIndex = -1;

	/**
	 * 根据skuId，自动判断商品所在套装和非所在套装
	 *
	 * @param skuId
	 */
	public boolean selectSku(String skuId) {
		// Already selected as a single sku, so there is nothing to move.
		if (selectedSkus.containsKey(skuId)) {
			return true;
		}
		// Otherwise look for the sku inside a selected pack whose type is not "4" and move it out
		// to the single map; null pack values are skipped.
		for (CartPackSummary pack : selectedPacks.values()) {
			if (pack != null && !"4".equals(pack.getsType())) {
				ArrayList<?> packSkus = pack.getSkus();
				if (packSkus != null) {
					int size = packSkus.size();
					for (int i = 0; i < size; i++) {
						Object obj = packSkus.get(i);
						if (obj instanceof CartSkuSummary
								&& TextUtils.equals(((CartSkuSummary)obj).getSkuId(), skuId)) {
							// The method returns right after the removal, so it never keeps
							// walking a sku list that removeSku may have changed.
							CartPackSummary oldPack = selectedPacks.get(pack.getPackId());
							if (oldPack != null) {
								oldPack.removeSku(skuId);
							}
							selectedSkus.put(skuId, (CartSkuSummary)obj);
							return true;
						}
					}
				}
			}
		}
		// False means the sku is neither a selected single nor inside a selected pack of another
		// type.
		return false;
	}

	/**
	 * 把已选中的单品移入对应的已选套装
	 *
	 * @param pack  套装或非套装
	 * @param sku   套装中的单品,可以为null
	 */
	public boolean addSkuToPack(CartPackSummary pack, CartSkuSummary sku) {
		// pack must be non-null; a null sku is treated as an empty skuId.
		String packId = pack.getPackId();
		String skuId = sku == null ? "" : sku.getSkuId();

		boolean flag = false;
		// An empty pack id always makes the method return false.
		if (!TextUtils.isEmpty(packId)) {
			CartPackSummary selectedPack = selectedPacks.get(packId);
			// No selected pack yet: one is created only if the sku is currently a selected single.
			// E.g. with sku A selected alone and pack P unselected, selectedPacks becomes {P:[A]}
			// and A leaves selectedSkus.
			if (selectedPack == null) {
				if (!TextUtils.isEmpty(skuId) && selectedSkus.containsKey(skuId)) {
					int num = sku == null ? 1 : sku.getNum();
					CartSkuSummary skuSummary;
					String packType = pack.getsType();

					skuSummary = new CartSkuSummary(skuId, num);

					// The new summary copies the pack's id, count and type, but it holds only this
					// one sku, not the pack's full member list.
					CartPackSummary packSummary = new CartPackSummary(packId, pack.getNum(), packType);
					packSummary.addSku(skuSummary);

					selectedPacks.put(packId, packSummary);

					selectedSkus.remove(skuId);
					flag = true;
				}
			} else if (!TextUtils.isEmpty(skuId)) {
				boolean isExistSelectedPack = false; //判断商品所对应的状态是已经选中。

				ArrayList<?> selectedSkusTemp = selectedPack.getSkus();

				if (null != selectedSkusTemp) {
					for (int i = 0; i < selectedSkusTemp.size(); i++) {
						Object obj = selectedSkusTemp.get(i);
						if (obj != null && obj instanceof CartSkuSummary) {
							if (Log.D) {
								Log.i("ShopCartState", " isExistSelectedPack -->> item.getSkuId() : " + ((CartSkuSummary)obj).getSkuId() + " , skuId : " + skuId);
							}
							if (((CartSkuSummary)obj).getSkuId().equals(skuId)) {
								isExistSelectedPack = true;
								break;
							}
						}
					}
				}
				// The sku is not in the pack yet, so it is moved in only if it is a selected
				// single; otherwise the call fails.
				if (!isExistSelectedPack) {
					if (!TextUtils.isEmpty(skuId) && selectedSkus.containsKey(skuId)) {
						int num = sku == null ? 1 : sku.getNum();
						CartSkuSummary skuSummary = new CartSkuSummary(skuId, num);
						selectedPack.addSku(skuSummary);
						selectedPacks.put(packId, selectedPack);
						selectedSkus.remove(skuId);
						flag = true;
					}
				} else {
					flag = true;
				}
			} else {
				// The pack is selected and no sku was given, as happens for type "4" packs, so the
				// call succeeds.
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Returns true only when the shop has a non-empty summary and every sku and pack entry passes.
	 * It stops at the first failure but keeps the moves already made, and it ignores entries of
	 * any other type.
	 */
	public boolean selectShopItems(CartResponseShop shop) {
		boolean flag = false;
		if (shop != null) {
			ArrayList<?> cartShopItems = shop.getCartSummary();
			if (cartShopItems != null && cartShopItems.size() != 0) {
				boolean badFlag = false;
				for (int i = 0; i < cartShopItems.size(); i++) {
					Object object = cartShopItems.get(i);
					if (object instanceof CartResponseSku) {
						if (!selectSku(((CartResponseSku)object).getSkuId())) {
							badFlag = true;break;
						}
					} else if (object instanceof CartResponseSuit) {
						CartResponseSuit item = (CartResponseSuit)object;
						// Type "4" suits are checked as a whole: addSkuToPack with no sku passes
						// only when the suit has a pack id and is already a selected pack.
						if (!"4".equals(item.getsType())) {
							ArrayList<? super CartSkuSummary> skus = item.getSkus();
							for (int j = 0; j < skus.size(); j++) {
								// Members are cast to CartResponseSku, and each one must already
								// be in the selected pack or be a selected single that gets moved
								// in.
								if (!addSkuToPack(item, (CartResponseSku) skus.get(j))) {
									badFlag = true;break;
								}
							}
							// An inner failure also ends the outer loop.
							if (badFlag) {
								break;
							}
						} else {
							if (!addSkuToPack(item, null)) {
								badFlag = true;break;
							}
						}
					}
				}
				flag = !badFlag;
			}
		}
		return flag;
	}

	/**
	 * A null or empty list gives false; otherwise the result is true only if every shop passes
	 * selectShopItems, and the loop stops at the first shop that fails.
	 */
	public boolean selectAllShops(ArrayList<CartResponseShop> selectedShops) {
		boolean flag = false;
		if (selectedShops != null && selectedShops.size() != 0) {
			boolean badFlag = false;
			for (CartResponseShop shop : selectedShops) {
				if (!selectShopItems(shop)) {
					badFlag = true;break;
				}
			}
			flag = !badFlag;
		}

		return flag;
	}

	/**
	 * Adds every item of the shop to the selection without any checks. Each single replaces any
	 * entry with the same skuId and carries the response's count and image url.
	 */
	public void selectShop(CartResponseShop shop) {
		if (shop != null) {
			ArrayList<?> cartShopItems = shop.getCartSummary();
			if (cartShopItems != null && cartShopItems.size() != 0) {

				if (Log.D) {
					Log.i("ShopCartState", " selectShop -->> getShopName :  " + shop.getShopName());
				}

				for (int i = 0; i < cartShopItems.size(); i++) {
					Object object = cartShopItems.get(i);

					if (object instanceof CartResponseSku) {
						CartResponseSku item = (CartResponseSku)object;

						CartSkuSummary skuItem = new CartSkuSummary(item.getSkuId(), item.getNum());
						skuItem.setIconUrl(item.getImgUrl());
						selectedSkus.put(item.getSkuId(), skuItem);
					} else if (object instanceof CartResponseSuit) {
						CartResponseSuit item = (CartResponseSuit)object;
						if (Log.D) {
							Log.d("ShopCartState", " selectShop -->>taozhuang suitItem getName :  " + item.getName());
						}
						// An already selected suit is reused and only gains the members it lacks,
						// so repeated calls add no duplicate skus.
						CartPackSummary packSummary = selectedPacks.get(item.getSuitId());

						ArrayList<? super CartSkuSummary> responseSkus = item.getSkus();
						for (int j = 0; j < responseSkus.size(); j++) {
							CartResponseSku responseSku = (CartResponseSku) responseSkus.get(j);


							if (Log.D) {
								Log.d("ShopCartState", " selectShop -->>taozhuang sku getName :  " + responseSku.getName());
							}

							CartSkuSummary packItem = new CartSkuSummary(responseSku.getSkuId(), responseSku.getNum());
							packItem.setIconUrl(responseSku.getImgUrl());
							if (null != packSummary) {
								if (null == packSummary.getSku(packItem.getSkuId())) {
									packSummary.addSku(packItem);
								}
							} else {

								// The summary is created at the first member, and later members
								// join that same summary.
								packSummary = new CartPackSummary(item.getSuitId(), item.getNum(), item.getsType());
								packSummary.addSku(packItem);
							}
						}
						// If the suit has no members and was not already selected, the value
						// stored here is null.
						selectedPacks.put(item.getSuitId(), packSummary);
					}
				}
			}
		}
	}

	/**
	 * Clears only the two edit maps; selection, extras, totals and flags are left as they are.
	 */
	public void clearEditData() {
		if (Log.D) {
			Log.d("ShopCartState", " clearEditData -->> ");
		}
		editedSkus.clear();
		editedPacks.clear();
	}

	/**
	 * Clears only the single and pack selections; the edit maps, extras, totals and flags are left
	 * as they are.
	 */
	public void clearSelectedData() {
		if (Log.D) {
			Log.d("ShopCartState", " clearSelectedData -->> ");
		}
		selectedSkus.clear();
		selectedPacks.clear();
	}

	/**
	 * Removes singles by skuId and whole suits by suitId; members of a removed suit are not looked
	 * up in selectedSkus.
	 */
	public void unselectShop(CartResponseShop shop) {
		if (shop != null) {
			ArrayList<?> objects = shop.getCartSummary();
			if (objects != null && objects.size() != 0) {
				for (int i = 0; i < objects.size(); i++) {
					Object object = objects.get(i);
					if (object instanceof CartResponseSku) {
						CartResponseSku item = (CartResponseSku)object;
						selectedSkus.remove(item.getSkuId());
					} else if (object instanceof CartResponseSuit) {
						CartResponseSuit item = (CartResponseSuit)object;
						selectedPacks.remove(item.getSuitId());
					}
				}
			}
		}
	}

	/**
	 * Searches singles before pack members and returns "" when no sku has an icon. HashMap order
	 * is unspecified, so when several skus have icons, any one of them may come back.
	 */
	public String getFirstIconUrl() {
		for (Map.Entry<String, CartSkuSummary> skuSummary : selectedSkus.entrySet()) {
			if (!TextUtils.isEmpty(skuSummary.getValue().getIconUrl())) {
				return skuSummary.getValue().getIconUrl();
			}
		}
		for (Map.Entry<String, CartPackSummary> pack : selectedPacks.entrySet()) {
			ArrayList<?> objects = pack.getValue().getSkus();
			if (objects != null) {
				int size = objects.size();
				for (int i = 0; i < size; i++) {
					Object object = objects.get(i);

					if (object instanceof CartSkuSummary && !TextUtils.isEmpty(((CartSkuSummary)object).getIconUrl())) {
						return ((CartSkuSummary)object).getIconUrl();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Recreates the map if the field is null, so callers never get null.
	 */
	public HashMap<String, YanBaoInfo> getYanBaoInfos() {
		if (yanBaoInfos == null) {
			yanBaoInfos = new HashMap<>();
		}
		return yanBaoInfos;
	}

	/**
	 * Does nothing, whatever the type; the maps are emptied only by clearEditData,
	 * clearSelectedData or callers working through the getters.
	 */
	@Override
	public void clearState(int type) {

	}

	/**
	 * The getters return the live maps, so any change a caller makes changes this shared state.
	 */
	public HashMap<String, CartSkuSummary> getEditedSkus() {
		return editedSkus;
	}

	public HashMap<String, CartPackSummary> getEditedPacks() {
		return editedPacks;
	}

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
