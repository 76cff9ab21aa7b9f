/*
 * Base RecyclerView row holder for shopping-cart item views, holding the shared logic for quantity
 * editing, selection bookkeeping and stock styling. Quantity changes pass through calculateNumber,
 * which clamps the value and toggles the plus and minus buttons. The result is then either
 * recorded locally in the CartEngine singleton's edited maps (addOrReduceByOne) or sent as a
 * one-item request through cartUpdater (updateCartNumber). Selection changes go through
 * updateCartData, which changes the engine's selected sku and pack maps and its sold-off counter
 * before notifying cartView. When cartView is null, callbacks are skipped and fragment lookups
 * return null or false, and baseActivity must be bound through bindActivity before any method that
 * shows toasts, reads resources or navigates.
 */
package com.weltetia.app.mall.shopping.holder;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.app.mall.shopping.config.CartDisplayConfig;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.view.CartListener;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.cart.CartSpecialHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class CartHolder extends RecyclerView.ViewHolder{
	protected BaseActivity baseActivity;
	protected View rootView;
	public ViewGroup containerView;
    public int pendingCount;
	/** 是否是只读 的购物车操作模式 **/
	public boolean readOnly;
	public int position;
	/**
	 * Image options used by loadProductImage: images are drawn with rounded corners of 3dp,
	 * converted to pixels once when the holder is created.
	 */
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0f)));
    /**
     * Callback into the hosting cart list; when it is null, selection notifications, select-all
     * updates, the refresh flag and fragment lookups are all skipped.
     */
    public CartListener cartView;
    /**
     * Receives quantity changes from updateCartNumber; it is created with the holder, so it is
     * null only if a caller clears it.
     */
    public CartDisplayConfig cartUpdater = new CartDisplayConfig();
	/**
	 * constructor
	 */
	public CartHolder(View rootView)
	{
		super(rootView);
		this.rootView = rootView;
	}
	/**
	 * bind data
	 */
	public void bindActivity(BaseActivity c,Object cdtp,int position)
	{
		// Must run before the helpers that use baseActivity for toasts, resources, dialogs and
		// navigation; the cdtp argument is not stored.
		baseActivity = c;
		this.position = position;
	}

	protected void setViewsEnabled(View reduce, View add, boolean reduceEnabled, boolean addEnabled) {
		reduce.setEnabled(reduceEnabled);
		add.setEnabled(addEnabled);
	}

	/**
	 * Time of the last accepted click in milliseconds; it starts at 0, so the first click falls
	 * outside any window.
	 */
	protected long lastClickTime=0;
	protected boolean isRepeatClick()
	{
		// Uses a 600 ms window.
		return checkRepeatClick(600);
	}

	/**
	 * Returns true for a click that arrives within time ms of the last accepted one. Only accepted
	 * clicks move lastClickTime, so rapid taps cannot stretch the window. With time 600, taps at
	 * 1000, 1400 and 1700 give false, true and false, because 1400 is 400 ms after 1000 and 1700
	 * is 700 ms after it.
	 */
	protected boolean checkRepeatClick(int time)
	{
		long currentTime=System.currentTimeMillis();
		long timeD=currentTime-lastClickTime;
		if(timeD<time)//防重复点击
		{
			return true;
		}
        lastClickTime=currentTime;
		return false;
	}

	/**
	 * Opens EditProductCountDialog so a quantity can be typed when a TextView is tapped and
	 * released quickly. The bounds, type, sku id and listener are captured at construction, so
	 * later changes to the row's values are not seen by an existing listener.
	 */
	class EditOnTouchListener implements View.OnTouchListener{
		private int currentNum;//当前点击的数字
		private int minNum;//最小值
		private int maxNum;//最大值
		private int type;//点击的数字类型
        private EditProductCountDialog.CountChangeListener listener;
		private String skuId;//商品ID
		private long touchDownTime;//控件被按下的时间
        private boolean isHasStockLimit = false;
		public EditOnTouchListener(int currentNum, int minNum, int maxNum,String skuId,int type,boolean isHasStockLimit,EditProductCountDialog.CountChangeListener listener){
			if(Log.D) {
				Log.d("CartHolder", " EditOnTouchListener -->> currentNum : " + currentNum);
			}
			this.currentNum = currentNum;
            this.listener = listener;
            this.maxNum = maxNum;
			this.minNum = minNum;
			this.skuId = skuId;
			this.type = type;
            this.isHasStockLimit = isHasStockLimit;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(v instanceof TextView){
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: // 按下
					touchDownTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_UP: // 放开
					long currentTime = System.currentTimeMillis();
					if(currentTime - touchDownTime < 2000){
						CartHelper.sendClickData(baseActivity, "Productid_Number", skuId, getFragment(), "");
						EditProductCountDialog dialog = new EditProductCountDialog(baseActivity, currentNum, minNum, maxNum, type, listener);
						// Failures while showing the dialog are caught and printed only when error
						// logging is on; the touch is still consumed.
						try {
							// Keeps the dialog from being shown once the hosting fragment is no
							// longer added.
							if(isAdded()){
								dialog.show();
							}
						} catch (Exception e) {
							if(Log.E){
								e.printStackTrace();
							}
						}
						return true;
					}
					break;
				case MotionEvent.ACTION_MOVE: // 移动
					break;
				}
			}
			return false;
		}
	}

	/**
	 * Returns null in this class; the result is passed to cartUpdater.updateCart as its parent
	 * view argument.
	 */
	protected ViewGroup getParentView() {
		return null;
	}

	/**
	 * Same lookup as getBaseFragment, typed as the support Fragment for the click-data calls.
	 */
	protected Fragment getFragment() {
		if (cartView != null) {
			return cartView.getBaseFragment();
		}
		return null;
	}

	/**
	 * Mirrors a selection toggle in CartEngine; isAdd picks add or remove. Which of parentSuit,
	 * sku and suit are null decides the shape. Only sku means a standalone item, keyed by sku id
	 * in the selected-skus map. Only parentSuit means a whole suit. parentSuit plus sku means one
	 * item inside that suit. parentSuit plus suit means a nested pack (parentSuit) inside an outer
	 * suit, keyed by the outer suit's id. Each sold-off item added or removed moves
	 * soldOffSelectedCount by one.
	 */
	protected void updateCartData(boolean isAdd, CartResponseSuit parentSuit, CartResponseSku sku, CartResponseSuit suit) {
		if (isAdd) {
			if (parentSuit == null) { // 代表添加的是单品
				// sku must be non-null here; its current num is stored with the selection.
				CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
				CartEngine.getInstance().getSelectedSkus().put(sku.getSkuId(), skuSummary);
				if (CartHelper.isSoldOff(sku)) {
					CartEngine.getInstance().soldOffSelectedCount++;
				}
			} else {
				// Rebuilds the pack summary from scratch, keeping only children with itemType 1
				// and counting the sold-off ones; any existing entry for this suit id is replaced.
				if (sku == null && suit == null) { // 添加的是一个套装
					CartPackSummary packSummary = new CartPackSummary(parentSuit.getSuitId(), parentSuit.getNum(), parentSuit.getsType());
					packSummary.itemType = parentSuit.itemType;
					ArrayList<CartSummary> skuList =  new ArrayList<CartSummary>();
					ArrayList<? super CartSummary> childSkuList = parentSuit.getChildItems();
					for (int i = 0,len = childSkuList.size(); i < len; i++) {
						CartSummary cs = (CartSummary) childSkuList.get(i);
						if (cs.itemType == 1) {
							CartResponseSku crs = (CartResponseSku) cs;
							skuList.add(new CartSkuSummary(crs.getSkuId(), crs.getNum()));
							if (CartHelper.isSoldOff(crs)) {
								CartEngine.getInstance().soldOffSelectedCount++;
							}
						}
					}
					packSummary.setChildItems(skuList);
					CartEngine.getInstance().getSelectedPacks().put(parentSuit.getSuitId(), packSummary);
				} else if (sku != null) { // 添加的是一个单品
					// Adds the item to the pack already stored for the suit, or starts a new pack
					// summary from parentSuit when none exists; the put that follows stores the
					// new object or puts back the existing one.
					CartPackSummary packSummary = CartEngine.getInstance().getSelectedPacks().get(parentSuit.getSuitId());
					CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
					if (CartHelper.isSoldOff(sku)) {
						CartEngine.getInstance().soldOffSelectedCount++;
					}
					if (packSummary != null) {
						packSummary.addSku(skuSummary);
					} else {
						packSummary = new CartPackSummary(parentSuit.getSuitId(), parentSuit.getNum(), parentSuit.getsType());
						packSummary.itemType = parentSuit.itemType;
						packSummary.addSku(skuSummary);
					}
					CartEngine.getInstance().getSelectedPacks().put(parentSuit.getSuitId(), packSummary);
				} else if(suit != null){ // 添加的是一个套件
					CartPackSummary packSummary = CartEngine.getInstance().getSelectedPacks().get(suit.getSuitId());
					if (packSummary != null) {
						CartSummary packSummarySKu = packSummary.getSku(parentSuit.getPackId());
						if (packSummarySKu == null) {
							packSummary.addSku(parentSuit);
						}
					} else {
						packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
						packSummary.itemType = suit.itemType;
						packSummary.addSku(parentSuit);
					}
					ArrayList<? super CartSummary> childSkuList = parentSuit.getChildItems();
					for (int i = 0,len = childSkuList.size(); i < len; i++) {
						CartSummary cs = (CartSummary) childSkuList.get(i);
						if (cs.itemType == 1) {
							CartResponseSku crs = (CartResponseSku) cs;
							if (CartHelper.isSoldOff(crs)) {
								CartEngine.getInstance().soldOffSelectedCount++;
							}
						}
					}
					CartEngine.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
				}
			}
			// Notified after the maps change so the listener reads the new selection.
			if (cartView != null) {
				cartView.onSelectionChanged();
			}
		} else {
			// sku must be non-null here, because its id and sold-off state are read.
			if (parentSuit == null) { // 代表删除的是单品
				CartEngine.getInstance().getSelectedSkus().remove(sku.getSkuId());
				if (CartHelper.isSoldOff(sku)) {
					CartEngine.getInstance().soldOffSelectedCount--;
				}
			} else {
				// Drops the whole suit entry and subtracts one for each sold-off child with
				// itemType 1.
				if (sku == null && suit == null) { // 删除的是一个套件
					CartEngine.getInstance().getSelectedPacks().remove(parentSuit.getSuitId());
					ArrayList<? super CartSummary> childSkuList = parentSuit.getChildItems();
					for (int i = 0,len = childSkuList.size(); i < len; i++) {
						CartSummary cs = (CartSummary) childSkuList.get(i);
						if (cs.itemType == 1) {
							CartResponseSku crs = (CartResponseSku) cs;
							if (CartHelper.isSoldOff(crs)) {
								CartEngine.getInstance().soldOffSelectedCount--;
							}
						}
					}
				} else {
					// The pack is looked up under the outer suit id when suit is given, otherwise
					// under parentSuit's id; if no summary is stored, only the sold-off counter
					// changes.
					CartPackSummary packSummary = null;
					if(suit == null) {
						packSummary = CartEngine.getInstance().getSelectedPacks().get(parentSuit.getSuitId());
					} else {
						packSummary = CartEngine.getInstance().getSelectedPacks().get(suit.getSuitId());
					}
					if (sku != null) { // 删除的是一个单品
						if(packSummary != null){
							packSummary.removeSku(sku.getSkuId());
							CartEngine.getInstance().getSelectedPacks().put(parentSuit.getSuitId(), packSummary);
						}
						if (CartHelper.isSoldOff(sku)) {
							CartEngine.getInstance().soldOffSelectedCount--;
						}
					} else { // 删除的是一个套装
						if(packSummary != null){
							packSummary.removeSku(parentSuit.getPackId());
							CartEngine.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
						}
						ArrayList<? super CartSummary> childSkuList = parentSuit.getChildItems();
						for (int i = 0,len = childSkuList.size(); i < len; i++) {
							CartSummary cs = (CartSummary) childSkuList.get(i);
							if (cs.itemType == 1) {
								CartResponseSku crs = (CartResponseSku) cs;
								if (CartHelper.isSoldOff(crs)) {
									CartEngine.getInstance().soldOffSelectedCount--;
								}
							}
						}
					}
				}
			}
			if (cartView != null) {
				cartView.onSelectionChanged();
			}
		}
		// 判断全选checkBox的状态
		if (!(CartEngine.getInstance().soldOffSelectedCount != 0 && CartEngine.getInstance().soldOffSelectedCount == CartHelper.getSoldOffCount())) {
			if (cartView != null) {
				cartView.setSelectAllState(true);
			}
		} else {
			if (cartView != null) {
				cartView.setSelectAllState(false);
			}
		}
	}
	/**
	 * Handles a plus or minus tap locally: the clamped value is written to numShow and recorded in
	 * the edited maps, and no request is sent.
	 */
	protected void addOrReduceByOne(TextView numShow, View reduce, View add,
                                    final int min, final int max, final CartResponseSuit parentSuit, final CartResponseSku crs,final CartResponseSuit crt, final int productType, int flag) {
		int number = calculateNumber(numShow, reduce, add, min, max, productType, flag);
		numShow.setText(String.valueOf(number));
		if (Log.D) {
			Log.d("CartHolder", " addOrReduceByOne -->> number : " + number);
		}

		updateEditedProductNum(parentSuit, crs,crt, productType, number);
	}

	/**
	 * Reads the current number from numberText, treating unparsable text as 0. It applies flag:
	 * 100 adds one, 101 subtracts one but never below 0, and any other value keeps it. It then
	 * clamps to [min, max] and enables the buttons to match. The max check runs first, so when min
	 * exceeds max the result is max. With min 1 and max 5, text 5 with flag 100 gives 6, clamped
	 * to 5 with plus disabled. Text abc with flag 101 gives 0, clamped to 1 with minus disabled.
	 * The result is not written back to numberText.
	 */
	private int calculateNumber(TextView numberText, View reduce, View add, final int min, final int max, final int productType, int flag) {
		int number = 0;
		try {
			number = Integer.parseInt(numberText.getText().toString());
		} catch (Exception e) {
			number = 0;
		}

		switch (flag) {
			case 100: // 加一
				number++;
				break;
			case 101: // 减一
				if (number > 0) {
					number--;
				}
				break;
			default:
				break;
		}

		// The upper-bound toast appears only on a minus tap that still lands at or above max, with
		// a separate message for suits (productType 2).
		if (number >= max) {
			if (flag == 101) {
				if (productType == 2) {
					ToastUtils.showToastY(baseActivity.getString(R.string.cart_pack_num_less_than, max));
				} else {
					ToastUtils.showToastY(baseActivity.getString(R.string.cart_product_num_less_than, max));
				}
			}
			setViewsEnabled(reduce, add, true, false);
			number = max;
		} else if (number <= min) {
			// The lower-bound toast appears only on a plus tap that still lands at or below min,
			// and never for suits.
			if (flag == 100 && productType != 2) {
				ToastUtils.showToastY(baseActivity.getString(R.string.cart_product_num_more_than, min));
			}
			setViewsEnabled(reduce, add, false, true);
			number = min;
		} else {
			setViewsEnabled(reduce, add, true, true);
		}
		return number;
	}

	/**
	 * Sends the clamped quantity to cartUpdater as a one-element list: a sku list when parentSuit
	 * is null, otherwise a pack list. The TextView is not updated here.
	 */
	protected void updateCartNumber(TextView numberText, View reduce, View add, final int min, final int max, final CartResponseSuit parentSuit, final CartResponseSku crs, final CartResponseSuit crt, final int productType, int flag) {
		int number = calculateNumber(numberText, reduce, add, min, max, productType, flag);
		if (parentSuit == null) { // 代表添加的是单品
			ArrayList<CartSkuSummary> list = new ArrayList<CartSkuSummary>();
			list.add(new CartSkuSummary(crs.getSkuId(), number));
			if (cartUpdater != null) {
				cartUpdater.updateCart(baseActivity, list, null, true, getParentView());
			}
		} else {
			ArrayList<CartPackSummary> list = new ArrayList<CartPackSummary>();
			CartPackSummary packSummary = null;
			// A null crs means a suit count change. With crt null, the top-level suit carries the
			// new number. Otherwise the outer suit crt keeps its own num and sends the nested pack
			// parentSuit as a child with the new number, its sType chosen by whether crt.itemType
			// is 12.
			if (crs == null) { // 代表添加的是一个套装
				if (crt == null) {
					packSummary = new CartPackSummary(parentSuit.getSuitId(), number, parentSuit.getsType());
				} else {
					packSummary = new CartPackSummary(crt.getSuitId(), crt.getNum(), crt.getsType());
					CartSkuSummary skuSummary = new CartSkuSummary(parentSuit.getPackId(), number);
					if (crt.itemType == 12) {
						skuSummary.setsType("29");
					} else {
						skuSummary.setsType("24");//数量变化s_type为24
					}
					packSummary.addSku(skuSummary);
				}
			} else { // 添加的是一个单品
				// The suit keeps its stored num and carries one child item with the new number.
				packSummary = new CartPackSummary(parentSuit.getSuitId(), parentSuit.getNum(), parentSuit.getsType());
				packSummary.addSku(new CartSkuSummary(crs.getSkuId(), number));
			}
			list.add(packSummary);
			if (cartUpdater != null) {
				cartUpdater.updateCart(baseActivity, null, list, true, getParentView());
			}
		}
	}
	/**
	 * Records the new quantity in CartEngine's edited maps by productType. Type 1 stores a sku
	 * summary keyed by sku id, type 2 stores a suit or a nested pack under the outer suit crt, and
	 * type 3 stores an item inside parentSuit. Existing child entries are updated in place with
	 * setNum, so repeated taps overwrite rather than duplicate. Types 1 and 3 do nothing when crs
	 * is null, and other types are ignored.
	 */
	protected void updateEditedProductNum(final CartResponseSuit parentSuit, final CartResponseSku crs, final CartResponseSuit crt,int productType, int numberShow) {
		if (Log.D) {
			Log.d("CartHolder", " updateEditedProductNum -->> numberShow : " + numberShow);
		}
		boolean isNull = false;
		if (crs == null) {
			isNull = true;
		}
		switch (productType) {
			case 1: // 普通商品或单独的赠品
				if (!isNull) {
					CartEngine.getInstance().getEditedSkus().put(crs.getSkuId(), new CartSkuSummary(crs.getSkuId(), numberShow));
				}
				break;
			case 2: // 代表当前为套装
				if (crt == null) {//代表为套装的第一层
					CartPackSummary packSummary = new CartPackSummary(parentSuit.getSuitId(), numberShow, parentSuit.getsType());
					CartEngine.getInstance().getEditedPacks().put(parentSuit.getSuitId(), packSummary);
				} else {
					//保存套装中的商品
					CartPackSummary packSummarySuit = CartEngine.getInstance().getEditedPacks().get(crt.getSuitId());
					// The nested pack is keyed by parentSuit's pack id inside the outer suit; the
					// stored child is cast to CartPackSummary, so it must have been added as a
					// pack.
					CartPackSummary packSummarySku  = new CartPackSummary(parentSuit.getPackId(), numberShow, parentSuit.getsType());
					if(packSummarySuit!=null){
						CartPackSummary packSummarySkuSaved = (CartPackSummary) packSummarySuit.getSku(parentSuit.getPackId());
						if(packSummarySkuSaved!=null) {
							packSummarySkuSaved.setNum(numberShow);
						}else{
							packSummarySuit.addSku(packSummarySku);
						}
					} else{
						// A missing outer entry is created with crt's own num, so only the child
						// carries numberShow.
						packSummarySuit = new CartPackSummary(crt.getSuitId(), crt.getNum(), crt.getsType());
						packSummarySuit.addSku(packSummarySku);
					}
					CartEngine.getInstance().getEditedPacks().put(crt.getSuitId(), packSummarySuit);
				}
				break;
			case 3:// 代表套装中商品
				if (!isNull) {
					CartPackSummary packSummary = CartEngine.getInstance().getEditedPacks().get(parentSuit.getSuitId());
					CartSkuSummary skuSummary = new CartSkuSummary(crs.getSkuId(), numberShow);
					if(packSummary!=null){
						CartSummary skuSummarySaved = packSummary.getSku(crs.getSkuId());
						if(skuSummarySaved!=null) {
							skuSummarySaved.setNum(numberShow);
						}else{
							packSummary.addSku(skuSummary);
						}
					} else{
						packSummary = new CartPackSummary(parentSuit.getSuitId(), parentSuit.getNum(), parentSuit.getsType());
						packSummary.addSku(skuSummary);
					}
					CartEngine.getInstance().getEditedPacks().put(parentSuit.getSuitId(), packSummary);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Opens product detail for crs unless the cart is read-only, tagging the source as pack or
	 * product by isLocalBean. Click data joins the sku id and dis_cart_skutype with an underscore,
	 * so 123 and 4 give 123_4.
	 */
	protected void forwardToProductDetail(CartResponseSku crs, boolean isLocalBean, boolean ischeck,int dis_cart_skutype) {
		if (Log.D) {
			Log.d("CartHolder", " forwardToProductDetail ---> getName  : " + crs.getName());
		}
		if (readOnly) {
                    return;
                }
		
		SourceEntity entity = null;
		if (isLocalBean) {
			entity = new SourceEntity("shoppingCart_pack",null);
		} else {
			entity = new SourceEntity("shoppingCart_product",null);
		}
        if (cartView != null) {
            // Clears the host's need-refresh flag before leaving the screen.
            cartView.setNeedRefresh(false);
        }
			CartHelper.toProductDetail(baseActivity, crs.getSkuId(), crs.getName(), crs.getImgUrl(), "", entity,true,ischeck);
		CartHelper.sendClickData(baseActivity, "Shopcart_Productid", crs.getSkuId()+"_"+dis_cart_skutype, getFragment(), "");
	}

	/**
	 * True for stockCode 1 or a sold-off item; null gives false.
	 */
	protected boolean isUnavailable(CartResponseSku crs) {
		if (crs != null && (crs.stockCode == 1 || CartHelper.isSoldOff(crs))) {
			return true;
		}
		return false;
	}
	/**
	 * True when any promotion-like data is present: extra sku lists, gift packings, must-gifts,
	 * affixes, a bean promotion with id above 0, a location name, a bean score or coupons.
	 * Multiple selectable promotions count only while the item is available. crs must be non-null.
	 */
	protected boolean hasPromotionInfo(CartResponseSku crs)
	{
		boolean hasPromotion = false;
		boolean hasLocName = !TextUtils.isEmpty(crs.getLocName());
		boolean hasBeanScore = !TextUtils.isEmpty(crs.getBeanScore());
		boolean hasCoupon = (crs.getJdCoupons() != null && crs.getJdCoupons().size() > 0);
		hasPromotion = (crs.getYbSkus() != null && crs.getYbSkus().size() > 0)
				|| (crs.giftPackings != null && crs.giftPackings.size() > 0)
				|| (crs.getMustGifts() != null && crs.getMustGifts().size() > 0)
				|| (crs.getAffixes() != null && crs.getAffixes().size() > 0)
				|| (hasMultiplePromotions(crs) && !isUnavailable(crs)) || (crs.getJBeanPromotion() != null && crs.getJBeanPromotion().id > 0) || hasLocName || hasBeanScore || hasCoupon;

		return hasPromotion;
	}

	/**
	 * Needs more than one selectable promotion; exactly one returns false.
	 */
	protected boolean hasMultiplePromotions(CartResponseSku crs) {
		if (crs.getCanSelectPromotions() != null
				&& crs.getCanSelectPromotions().size() > 1) {
			return true;
		}
		return false;
	}
	/**
	 * Skips reloading when the view's tag already equals the image URL; this method does not set
	 * the tag itself. The tag must be a String or null for the cast to succeed.
	 */
	protected void loadProductImage(final CartResponseSku crs, final SimpleDraweeView pImg, boolean isUseAutoAnim) {
		if (Log.D) {
			Log.d("CartHolder", " loadProductImage ---> crs.getImgUrl() : " + crs.getImgUrl());
			Log.d("CartHolder", " loadProductImage ---> crs.getName() : " + crs.getName());
		}

		// 图片地址未变化时不重复加载
		if (pImg.getTag() == null || !TextUtils.equals((String) pImg.getTag(), crs.getImgUrl())) {
			// ImageLoadListener receives this holder and crs for the load callbacks.
			ImageLoadListener i = new ImageLoadListener(this, crs);
			JDImageUtils.displayImage(crs.getImgUrl(), pImg, mDisplayImageOptions, i);
		}
	}
	/**
	 * Styles one item by stock state, and the order of the checks matters. Sold-off wins over
	 * everything, then a positive remaining count, then stockCode 1 (no stock), then stockCode 2
	 * (reserve only); anything else is in stock. An item with a remaining count of 3 and stockCode
	 * 1 is shown as REMAIN. tv_cart_desc may be null.
	 */
	protected void createSingleView(final CartResponseSku crs, TextView productName,
									TextView productPrice, final TextView productStockTxt,
									ImageView productImg,ImageView productFlag, TextView tv_cart_desc) {
		if (CartHelper.isSoldOff(crs)) { // 已下柜
			if (Log.D) {
				Log.d("CartHolder", " createSingleView -->> sold off  : ");
			}
			if (tv_cart_desc != null) {
				// 在只读模式下隐藏
				if (readOnly) {
					tv_cart_desc.setVisibility(View.GONE);
				} else {
					tv_cart_desc.setVisibility(View.VISIBLE);
					tv_cart_desc.setOnClickListener(new SoldOffClickListener(this, crs));
				}
			}
			applyStockStyle(crs, CartSkuViewHolder.StockState.SOLDOFF, productStockTxt,
					productName, productPrice, productImg, productFlag);
			// The label is hidden; setStockLabel ignores its text and background when the label is
			// GONE.
			setStockLabel(productStockTxt, crs.getStockState(), View.GONE, R.drawable.cart_no_stock_bg_shape);
		} else if (crs.getRemainNumInt() > 0) { // remainNum > 0
			if (Log.D) {
				Log.d("CartHolder", " createSingleView -->>1 getRemainNum : ");
			}
			if (tv_cart_desc != null) {
				tv_cart_desc.setVisibility(View.GONE);
			}
			applyStockStyle(crs, CartSkuViewHolder.StockState.REMAIN, productStockTxt, productName, productPrice, productImg, productFlag);
			// The label shows the remaining-count text.
			setStockLabel(productStockTxt, crs.getRemainNum(), View.VISIBLE, R.drawable.cart_remain_view_bg);
		} else if (crs.stockCode == 1) { // 无货
			if (Log.D) {
				Log.d("CartHolder", " createSingleView -->> no stock  : ");
			}
			if (tv_cart_desc != null) {
				// 在只读模式下隐藏
				if (readOnly) {
					tv_cart_desc.setVisibility(View.GONE);
				} else {
					tv_cart_desc.setVisibility(View.VISIBLE);
					tv_cart_desc.setOnClickListener(new SoldOffClickListener(this, crs));
				}
			}

			applyStockStyle(crs, CartSkuViewHolder.StockState.NOSTOCK, productStockTxt,
					productName, productPrice, productImg, productFlag);
			setStockLabel(productStockTxt, crs.getStockState(), View.GONE, R.drawable.cart_no_stock_bg_shape);
		} else if (crs.stockCode == 2) { // 仅预定
			if (Log.D) {
				Log.d("CartHolder", " createSingleView -->> reserve  : ");
			}
			if (tv_cart_desc != null) {
				tv_cart_desc.setVisibility(View.GONE);
			}
			applyStockStyle(crs, CartSkuViewHolder.StockState.BOOK, productStockTxt, productName,
					productPrice, productImg, productFlag);
			setStockLabel(productStockTxt, crs.getStockState(), View.VISIBLE, R.drawable.cart_remain_view_bg);
		} else { // 有货
			if (Log.D) {
				Log.d("CartHolder", " createSingleView -->> else  : ");
			}
			if (tv_cart_desc != null) {
				tv_cart_desc.setVisibility(View.GONE);
			}
			applyStockStyle(crs, CartSkuViewHolder.StockState.HASSTOCK, productStockTxt, productName, productPrice, productImg, productFlag);
			setStockLabel(productStockTxt, "", View.GONE, R.drawable.cart_remain_view_bg);
		}
	}
	/**
	 * Text and background are applied only when the label is visible; a hidden label keeps its
	 * previous text and background.
	 */
	protected void setStockLabel(TextView productStockTxt, String StockState, int visible, int background) {
		if (visible == View.VISIBLE) {
			productStockTxt.setText(StockState);
			productStockTxt.setBackgroundResource(background);
		}
		productStockTxt.setVisibility(visible);
	}
	/**
	 * Every state sets image alpha, colours and flag visibility explicitly, because the same views
	 * are rebound for other rows. Sold-off and no-stock items dim the image to half alpha and show
	 * a flag drawable; the other states restore full alpha and hide the flag. Alpha changes only
	 * if the ImageView already has a drawable.
	 */
	protected void applyStockStyle(final CartResponseSku crs, CartSkuViewHolder.StockState state,
								   TextView productStockTxt, TextView productName,
								   TextView productPrice, ImageView productImg,
								   ImageView productFlag) {
		switch (state) {
			case SOLDOFF: // 下柜
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(128);
				}
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_848689));
				productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_848689));
				productName.setTextColor(baseActivity.getResources().getColor(R.color.white));
				productFlag.setBackgroundResource(R.drawable.cart_product_sold_off);
				productFlag.setVisibility(View.VISIBLE);
				break;
			case NOSTOCK: // 无货
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(128);
				}
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_848689));
				productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_848689));
				productName.setTextColor(baseActivity.getResources().getColor(R.color.white));
				productFlag.setBackgroundResource(R.drawable.cart_product_no_stock);
				productFlag.setVisibility(View.VISIBLE);
				break;
			case BOOK: // 仅预定
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(255);
				}
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_252525));
				productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_F23030));
				productName.setTextColor(baseActivity.getResources().getColor(R.color.white));
				productFlag.setVisibility(View.GONE);
				break;
			case REMAIN: // 剩余数量
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(255);
				}
				productName.setTextColor(baseActivity.getResources().getColor(R.color.white));
				productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_F23030));
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_252525));
				productFlag.setVisibility(View.GONE);
				break;
			case HASSTOCK: // 有货
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(255);
				}
				// Picks one of three stock-text colours through CartSpecialHelper.isSpecialId,
				// checking 6 and then 8; the first match wins.
				if (CartSpecialHelper.isSpecialId(crs.getSpecialId(), 6)) {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_1A68BC));
				} else if (CartSpecialHelper.isSpecialId(crs.getSpecialId(), 8)) {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_232326));
				} else {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_F23030));
				}
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_252525));
				productName.setTextColor(baseActivity.getResources().getColor(R.color.c_CC252525));
				productFlag.setVisibility(View.GONE);
				break;
			// Fallback for any other state, styled like HASSTOCK.
			default:
				if (productImg.getDrawable() != null) {
					productImg.getDrawable().setAlpha(255);
				}
				productPrice.setTextColor(baseActivity.getResources().getColor(R.color.c_252525));
				if (CartSpecialHelper.isSpecialId(crs.getSpecialId(), 6)) {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_1A68BC));
				} else if (CartSpecialHelper.isSpecialId(crs.getSpecialId(), 8)) {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_232326));
				} else {
					productStockTxt.setTextColor(baseActivity.getResources().getColor(R.color.c_F23030));
				}
				productName.setTextColor(baseActivity.getResources().getColor(R.color.c_CC252525));
				productFlag.setVisibility(View.GONE);
				break;
		}
	}


	/**
	 * False when no cartView is attached, which also keeps the quantity dialog from opening.
	 */
	protected boolean isAdded() {
		if (cartView != null) {
			return cartView.isFragmentAdded();
		} else {
			return false;
		}
	}
	protected void openSimilarProducts(CartResponseSku crs) {
		// Drops the first character of the shown price, so a one-symbol prefix before 12.50 leaves
		// 12.50; an empty or null price gives an empty string.
		String showPrice = TextUtils.isEmpty(crs.getPriceShow()) ? "" : crs.getPriceShow().substring(1);
		// The numeric argument differs only by sold-off state: -2 for sold-off items, -1
		// otherwise.
		if (CartHelper.isSoldOff(crs)) {
            CartHelper.jumpToSimilar(baseActivity, crs.getSkuId(), showPrice, crs.getName(), crs.getImgUrl() ,-2,"4");
        } else {
            CartHelper.jumpToSimilar(baseActivity, crs.getSkuId(), showPrice, crs.getName(), crs.getImgUrl() ,-1,"4");
        }
	}

	protected BaseFragment getBaseFragment() {
		if (cartView != null) {
			return cartView.getBaseFragment();
		}
		return null;
	}

	/**
	 * Delegates to cartView and returns null when none is attached.
	 */
	protected Object getItem(final int groupPosition) {
		if (cartView != null) {
			return cartView.getCartItem(groupPosition);
		}
		return null;
	}
}
