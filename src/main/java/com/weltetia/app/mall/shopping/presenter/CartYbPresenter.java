/*
 * Manages the YanBao items and gift packing and gift card for one cart SKU. bindData stores the
 * SKU, the selected YanBao list, the brands and suitId. A "cartGiftCardEnd" event then loads
 * giftPacking and giftCard and keeps a snapshot of the card text. YanBao add and delete requests
 * carry the needsGiftPackingUpdate flag and a YbRequestListener, which calls syncGiftPacking when
 * the request ends or fails. syncGiftPacking then adds or removes packing wherever
 * giftPacking.isSelect disagrees with the SKU's first gift packing. Several methods read sku
 * without a null check, so bindData should come first.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftCard;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftPacking;
import com.weltetia.app.mall.shopping.view.CartInitView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CartYbPresenter extends BasePresenter {

	private BaseActivity activity;
	/**
	 * Stays null until bindData receives a non-null YanBaoInfo.
	 */
	private ArrayList<YbBrand> brands = null;
	private ShopCartInteractor giftService;

	private boolean ybChecked;
	private ArrayList<CartResonseYBSelected> selectedYb = new ArrayList<>();
	private CartResponseSku sku;
	private CartGiftPacking giftPacking;
	private CartGiftCard giftCard;
	/**
	 * Text copy of giftCard taken when the card loads, compared in isGiftCardChanged.
	 */
	private CartGiftCard originalGiftCard;
	private String suitId;
	private boolean giftPackingEnabled;

	public CartYbPresenter(BaseActivity act) {
		activity = act;
		giftService = new ShopCartInteractor();
	}

	public void bindData(CartResponseSku loadSku, ArrayList<CartResonseYBSelected> ybSelected, YanBaoInfo ybInfo) {
		sku = loadSku;
		// 0x1000 equals 4096, so this only tests that one bit. For example, specialId 0x1004 masks
		// to 0x1000 and enables packing, while 0x0004 masks to 0 and disables it.
		if (sku != null && (sku.getSpecialId() & 0x1000) == 4096) {
			giftPackingEnabled = true;
		} else {
			giftPackingEnabled = false;
		}
		// A null list keeps the previous selectedYb instead of clearing it.
		if (ybSelected != null) {
			selectedYb = ybSelected;
		}
		if (ybInfo != null) {
			brands = ybInfo.getBrands();
			suitId = ybInfo.suitId;
		}
	}

	public void addSkuToCart() {
		// Needs bindData to have set a non-null sku, because getSkuId is called on it directly.
		giftService.requestCartExt(activity, sku.getSkuId());
	}

	public boolean isGiftPackingSelected() {
		// Only the SKU's first gift packing is compared with the loaded giftPacking. A SKU without
		// the 0x1000 bit, with no packings, or with nothing loaded yet counts as unselected.
		if (sku == null || (sku.getSpecialId() & 0x1000) != 4096) {
			return false;
		}
		if (sku.giftPackings == null || sku.giftPackings.size() <= 0 || giftPacking == null)
			return false;
		if (TextUtils.equals(sku.giftPackings.get(0).getSkuId(), giftPacking.sku))
			return true;
		return false;
	}

	public HttpGroup.OnCommonListener createCallback() {
		// Each request gets its own listener, and every listener calls syncGiftPacking on this
		// presenter.
		return new YbRequestListener(this);
	}

	public void addYbSku(IMyActivity act, String ybId) {
		if (giftService != null) {
			// Computed before the request is sent, so it reflects the packing state at the time of
			// the tap.
			boolean needRefresh = needsGiftPackingUpdate();
			// Passes the YanBao id, suitId from bindData, the constant 1, the refresh flag and the
			// listener to deleteYanBao.
			giftService.deleteYanBao(act, ybId, suitId, 1, needRefresh, createCallback());
		}
	}

	public void addYbDots(IMyActivity act, ArrayList<YanBaoDot> ybList) {
		if (giftService != null) {
			boolean needRefresh = needsGiftPackingUpdate();
			giftService.addYanBao(act, ybList, needRefresh, createCallback());
		}
	}

	public void selectGiftPacking() {
		// Does nothing until both the SKU and a loaded giftPacking exist.
		if (giftPacking != null && sku != null && giftService != null) {
            giftService.addGiftPacking(activity, giftPacking, sku);
        }
	}

	public void removeGiftPacking() {
        if (giftPacking != null && sku != null && giftService != null) {
            giftService.removeGiftPacking(activity, giftPacking, sku);
        }
	}

	/**
	 * 遍历数据，将保存YBDot的HashMap中所有的id拼接起来，以"#"为分隔符
	 */
	public String joinYbIds(HashMap<String, YanBaoDot> hashMap) {
		// Joins the ids of non-null dots with "#" and drops the trailing separator. For example,
		// ids 3 and 7 build "3#7#", which becomes "3#7". The order follows HashMap iteration. A
		// null map or one with only null values returns "".
		StringBuilder buffer = new StringBuilder("");
		if (hashMap != null) {
			Iterator<Map.Entry<String, YanBaoDot>> iter = hashMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, YanBaoDot> entry = iter.next();
				YanBaoDot dot = entry.getValue();
				if (dot != null) {
					buffer.append(dot.id);
					buffer.append("#");
				}
			}
		}
		if (!TextUtils.isEmpty(buffer)) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		return buffer.toString();
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if (Log.D) {
			Log.d("CartYBPresenter", " onEventMainThread ---> getType : " + event.getType());
		}
		switch (event.getType()) {
		case "cartGiftCardEnd":
			Bundle bundle = event.getBundle();
			if (bundle != null) {
				// Both fields are overwritten from the bundle and become null when a key is
				// missing.
				giftPacking = bundle.getParcelable("giftPacking");
				giftCard = bundle.getParcelable("giftCard");

				if (giftCard != null) {
					// Copies only the three text fields, so later edits to giftCard can be
					// detected against this copy.
					originalGiftCard = new CartGiftCard(null);
					originalGiftCard.content = giftCard.content;
					originalGiftCard.receiveName = giftCard.receiveName;
					originalGiftCard.sendName = giftCard.sendName;
				}

				if (giftPacking != null)
					giftPacking.isSelect = isGiftPackingSelected();
			}
			((CartInitView) getUI()).initView();
			break;

		case "cartGiftCardSave":
			Bundle bundle2 = event.getBundle();
			if (bundle2 != null && giftCard != null) {
				// Removes doubled ideographic spaces (U+3000) and trims before saving; the edit
				// only applies once a card has been loaded.
				giftCard.content = bundle2.getString("content").replace("\u3000\u3000", "").trim();
				giftCard.sendName = bundle2.getString("sendname").trim();
				giftCard.receiveName = bundle2.getString("receivename").trim();
            }
			((CartInitView) getUI()).loadCartData();
			break;

		case "cartGiftCardError":
			((CartInitView) getUI()).initView();
			break;
		}
	}

	public boolean isGiftCardChanged() {
		// False when no card or no snapshot exists; otherwise true if content, sender or receiver
		// differs from the snapshot.
		return giftCard != null && originalGiftCard != null
				&& (!TextUtils.equals(giftCard.content, originalGiftCard.content)
						|| !TextUtils.equals(giftCard.sendName, originalGiftCard.sendName) || !TextUtils.equals(
						giftCard.receiveName, originalGiftCard.receiveName));
	}

	/**
	 * 礼品包装是否发生变动，需要同步
	 */
	public boolean needsGiftPackingUpdate() {
		// True when packing is selected but the SKU has none or a different one, or when it is
		// deselected while the SKU's first packing has the same sku. Example: giftPacking "P1"
		// selected and the SKU has no packings gives true; "P1" deselected with SKU packing "P1"
		// gives true; "P1" selected with SKU packing "P1" gives false.
		CartResponseSku skuPacking = null;
		if (sku != null && sku.giftPackings != null && sku.giftPackings.size() > 0) {
			skuPacking = sku.giftPackings.get(0);
		}
		if (giftPacking != null && giftPacking.isSelect && (skuPacking == null || !TextUtils.equals(giftPacking.sku, skuPacking.getSkuId()))) {
			return true;
		} else if (skuPacking != null && giftPacking != null && !giftPacking.isSelect
				&& TextUtils.equals(giftPacking.sku, skuPacking.getSkuId())) {
			return true;
		} else {
			return false;
		}
	}

	public void syncGiftPacking() {
		// Uses the same two conditions as needsGiftPackingUpdate. They differ on isSelect, so at
		// most one of selectGiftPacking or removeGiftPacking runs.
		CartResponseSku skuPacking = null;
		if (sku != null && sku.giftPackings != null && sku.giftPackings.size() > 0) {
			skuPacking = sku.giftPackings.get(0);
		}
		// 如果礼品包装发生变动，进行同步
		if (giftPacking != null && giftPacking.isSelect && (skuPacking == null || !TextUtils.equals(giftPacking.sku, skuPacking.getSkuId()))) {
			selectGiftPacking();
		}
		if (skuPacking != null && giftPacking != null && !giftPacking.isSelect
				&& TextUtils.equals(giftPacking.sku, skuPacking.getSkuId())) {
			removeGiftPacking();
		}
	}

	protected void attachView(CartInitView view) {

	}

	protected void detachView(CartInitView view) {

	}

	@Override
	protected IBaseUI createNullObject() {
		return createNullView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	protected void onAttach(IBaseUI view) {
		attachView((CartInitView) view);
	}

	@Override
	protected void onDetach(IBaseUI view) {
		detachView((CartInitView) view);
	}

	@Override
	protected void onSuspend() {

	}

	/**
	 * Returns null; createNullObject depends on it.
	 */
	protected CartInitView createNullView() {
		return null;
	}

	public ArrayList<YbBrand> getBrands() {
		return brands;
	}

	public CartResponseSku getSku() {
		return sku;
	}

	public CartGiftPacking getGiftPacking() {
		return giftPacking;
	}
	
	public CartGiftCard getGiftCard() {
		return giftCard;
	}

	/**
	 * Set by bindData from the 0x1000 bit of the SKU's specialId.
	 */
	public boolean isGiftPackingEnabled() {
		return giftPackingEnabled;
	}

	public boolean isYbChecked() {
		return ybChecked;
	}

	public void setYbChecked(boolean ybChecked) {
		this.ybChecked = ybChecked;
	}
}
