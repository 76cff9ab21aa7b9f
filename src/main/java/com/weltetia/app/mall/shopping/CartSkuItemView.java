/*
 * Renders one shopping-cart row for a single SKU or for a SKU inside a pack (suit), and wires its
 * touch handling; concrete subclasses fill a CartItemViewHolder and call these protected helpers
 * while binding. The row shows property tags, stock labels, price and promotion tags, must-gifts,
 * affixes, extended-service entries and a panic-buy countdown. User actions go to the
 * ShopCartInteractor (favorites, delete, count edits) or become local entries in the ShopCartState
 * singleton (selection and edited counts). The context, contentView, fragment, listener, shop and
 * readOnly fields are set from outside before binding, and many helpers read them. The static
 * width fields are shared by every row, so one measurement serves the whole list.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.cartdialog.SimpleProductCountDialog;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPanicPromotion;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Abstract base for cart rows; it holds no row data of its own, and each helper receives the SKU,
 * the optional suit and the views to fill as arguments.
 */
public abstract class CartSkuItemView {
	   
	/**
	 * When true, click navigation and edit actions are switched off: forwardToProductDetail
	 * returns early, most click listeners are cleared, and the tag strip and extended-service
	 * button are hidden. handlePropertyView also pairs it with crs.isModify() to decide whether
	 * the property area becomes an edit button.
	 */
	public boolean readOnly;
	public boolean extraFlag;
	
	public int clickInterval = 1000;
	public int shortClickInterval = 200;
	/**
	 * Root view of the row, passed to every interactor call so the interactor has a view to work
	 * against.
	 */
	protected ViewGroup contentView;
	protected CartResponseShop shop;
	protected BaseFragment fragment;
	/**
	 * Optional callback; every use is null-checked, so a row without a listener still binds and
	 * reacts, only without notifications.
	 */
	protected CartItemListener listener;
	protected JDDisplayImageOptions mDisplayImageOptions;
	protected ShopCartInteractor interactor;
	/**
	 * Time in milliseconds of the last click accepted by checkRepeatClick. It is shared by every
	 * control on this row, so an accepted click on one control suppresses a click on another
	 * within the window.
	 */
	protected long lastClickTime = 0;

	/**
	 * Pixel widths of the limit-buy, cut-price and reprice tags, worked out during binding and
	 * summed by showSkuTag; zero means the tag is not shown.
	 */
	protected int cutPriceWidth = 0;
	protected int limitBuyWidth = 0;
	protected int repriceWidth = 0;
	/**
	 * Wall-clock milliseconds at which the cart data was loaded; initPanicView subtracts the time
	 * elapsed since then from the server countdown. Left at 0, the elapsed time equals the whole
	 * epoch, so every countdown comes out negative and the panic area stays hidden.
	 */
	public long dataLoadedTime = 0;
	/**
	 * Available width in pixels for the tag strip, shared by all rows. While it is 0 (not yet
	 * measured), priceDropTipAndSpecialIconShow defers the layout to a MeasureWidthRunnable posted
	 * on the view instead of calling showSkuTag directly.
	 */
	static int propertyLayoutWidth = 0;
	/**
	 * Pixel width reserved for the tag at index 3 in showSkuTag; it is not computed here, so while
	 * it is 0 that tag costs only its gap.
	 */
	static int mobileSpecialWidth = 0;
	/**
	 * Screen position recorded through setPosition; only the Y value has a getter.
	 */
	private int positionX;
	private int positionY;
	/**
	 * Pixel width reserved for the tag at index 4 in showSkuTag; like mobileSpecialWidth, it is
	 * static and not computed here.
	 */
	static int shopLeagueWidth = 0;
	/**
	 * Activity that supplies strings, colors and dialogs, and whose isFinishing state gates
	 * dialogs through isAdded.
	 */
	BaseActivity context;
	
	public CartSkuItemView(BaseActivity context, ShopCartInteractor interactor) {
		this.context = context;
		this.interactor = interactor;
	}
	
	/**
	 * Empty hook that subclasses may override; the base class never calls it.
	 */
	public void initView(){
		
	}

	protected final void showCollectAfterLogin(int requestCode){
		ToastUtils.showToastY(context.getString(R.string.shopping_cart_collect_after_login));
	}

	/**
	 * When logged in, sends one favorites request for this SKU: a plain SKU list when there is no
	 * suit, or a one-pack list that holds only this SKU when there is one. When crs is null, no
	 * request is sent in either branch. When logged out, it starts the login flow with a
	 * CollectAfterLoginRunnable that holds this row.
	 */
	protected final void addToFavorites(CartResponseSku crs, CartResponseSuit crSuit){
		if(LoginUser.hasLogin()){
			JSONArray jArray = new JSONArray();
			if(null != crs) jArray.put(crs.getSkuId());
			if(null == crSuit){
				if(null != crs){
					ArrayList<CartSkuSummary> skuList = new ArrayList<CartSkuSummary>();
					skuList.add(new CartSkuSummary(crs.getSkuId(), crs.getNum()));
					interactor.addFavorites(context, jArray, 0, skuList, null, contentView,true);
				}
			} else {
				if(null != crs){
					ArrayList<CartPackSummary> packList = new ArrayList<CartPackSummary>();
					// The pack summary takes the suit's own count and type, and it contains only
					// the clicked SKU, not the whole pack.
					CartPackSummary cps = new CartPackSummary(crSuit.getPackId(), crSuit.getNum(), crSuit.getsType());
					CartSkuSummary cs = new CartSkuSummary(crs.getSkuId(), crs.getNum());
					cps.addSku(cs);
					packList.add(cps);
					interactor.addFavorites(context, jArray, 0, null, packList, contentView,true);
				}
			}
		}else{
			LoginUser.getInstance().executeLoginRunnable(context, new CollectAfterLoginRunnable(this), context.getString(R.string.product_collect_must_login), true);
		}
	}

	/**
	 * Deletes either a pack or a single product through the interactor, then reports the deleted
	 * SKU ids to analytics. If isPack is true, crSuit must be non-null; if it is false, crs must
	 * be non-null, otherwise a NullPointerException is thrown before any request.
	 */
	protected final void deleteItem(CartResponseSku crs, CartResponseSuit crSuit, boolean isPack){
		StringBuilder skuId = new StringBuilder();
		if(isPack){
			CartPackSummary cps = new CartPackSummary(crSuit.getSuitId(), crSuit.getNum(), crSuit.getsType());
			// If a SKU is given, only that SKU is put in the pack summary. Otherwise the pack goes
			// out with no SKUs, and the SKU ids are gathered only for the analytics string.
			if(null != crs){
				cps.addSku(crs);
				skuId.append(crs.getSkuId());
			} else {
				ArrayList<? super CartSkuSummary> skus = crSuit.getSkus();
				int size = skus.size();
				for(int i = 0 ; i < size ; i++ ){
					Object css = skus.get(i);
					// Entries of the wildcard list that are not CartSkuSummary instances are
					// skipped rather than cast.
					if(css instanceof CartSkuSummary){
						skuId.append(((CartSkuSummary) css).getSkuId() + ",");
					}
				}
				// Drops the trailing comma: SKUs 11 and 22 build "11,22," and become "11,22". An
				// empty builder is left as it is, so a pack with no SKUs reports "".
				skuId = !TextUtils.isEmpty(skuId) ? skuId.deleteCharAt(skuId.length()-1) : skuId;
			}
			if(null != interactor){
				interactor.deleteOnePack(context,cps,contentView);
			}
		} else {
			skuId.append(crs.getSkuId());
			if(null != interactor){
				interactor.deleteOneProduct(context, crs, contentView);
			}
		}
		// The analytics event is sent even when interactor is null and no delete request was made.
		ShoppingCartUtil.sendMta(context, "Shopcart_Delete", skuId.toString(), fragment, "");
	}

	/**
	 * Opens the similar-products page for this SKU. The shown price string loses its first
	 * character before it is passed on; a null or empty price passes "". The call throws if
	 * getPriceShow changes between the emptiness check and the substring.
	 */
	protected final void openSimilar(CartResponseSku crs){
		ShoppingCartUtil.sendMta(context, "Shopcart_SimilarView", crs.getSkuId()+"", fragment, "");
		String price = TextUtils.isEmpty(crs.getPriceShow()) ? "" : crs.getPriceShow().substring(1);
		DeepLinkMyStreetHelper.jumpToSimilar(context, crs.getSkuId(), price, crs.getName(), crs.getImgUrl(), -1);

	}

	/**
	 * Opens the product detail page unless the row is read-only. The source tag records whether
	 * the tap came from a pack or a single product. Refresh is switched off on the listener before
	 * the launch. The SKU id must parse as a long, or Long.parseLong throws a
	 * NumberFormatException before navigation and before the analytics event.
	 */
	protected final void forwardToProductDetail(final CartResponseSku crs, boolean isPack) {
		if(Log.D) {
			Log.d("CartItemBase", " forwardToProductDetail ---> getName  : "+crs.getName());
		}
		if(readOnly) {
			return;
		}
		SourceEntity sourceEntity;
		if(isPack){
			sourceEntity = new SourceEntity("shoppingCart_pack", null);
		} else {
			sourceEntity = new SourceEntity("shoppingCart_product", null);
		}
		if(listener !=null) {
			listener.setRefreshEnabled(false);
		}
		DeeplinkProductDetailHelper.startProductDetail(context, Long.parseLong(crs.getSkuId()),crs.getName(), 
				crs.getImgUrl(), crs.getPrice(), sourceEntity);
		ShoppingCartUtil.sendMta(context, "Shopcart_Productid", crs.getSkuId()+"", fragment, "");

	}

	public final void setListener(CartItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Binds the two property tag views and chooses one of three modes for the property area: pack
	 * (no edit affordance, tap proxied), read-only with a modifiable SKU (a bordered edit button),
	 * or plain. Each mode resets every margin, background and listener it uses, because recycled
	 * holders keep the values of the previous row.
	 */
	protected final void handlePropertyView(CartResponseSuit suit, final CartResponseSku crs, CartItemViewHolder holder, boolean isPack) {
		if(Log.D) {
			Log.i("CartItemBase"," handlePropertyView ---> getName : "+crs.getName());
			Log.d("CartItemBase", " handlePropertyView ---> getPropertyTags : "+crs.getPropertyTags());
		}
		// If at least one of tags A and B has text, each view is shown only when its own text is
		// non-empty, with B going to sizeProperty and A going to colorProperty. If both are empty,
		// both views become INVISIBLE rather than GONE, so they still take up space.
		if(crs.getPropertyTags() != null && (!TextUtils.isEmpty(crs.getPropertyTags().getB()) || !TextUtils.isEmpty(crs.getPropertyTags().getA()))) {
			if(TextUtils.isEmpty(crs.getPropertyTags().getB())) {
				holder.sizeProperty.setVisibility(View.GONE);
			} else {
				holder.sizeProperty.setVisibility(View.VISIBLE);
				holder.sizeProperty.setText(crs.getPropertyTags().getB());
			}
			if(TextUtils.isEmpty(crs.getPropertyTags().getA())) {
				holder.colorProperty.setVisibility(View.GONE);
			} else {
				holder.colorProperty.setVisibility(View.VISIBLE);
				holder.colorProperty.setText(crs.getPropertyTags().getA());
			}
		} else {
			if(Log.D) {
				Log.i("CartItemBase"," handlePropertyView ---> in getName : "+crs.getName());
			}
			holder.sizeProperty.setVisibility(View.INVISIBLE);
			holder.colorProperty.setVisibility(View.INVISIBLE);
		}
		// These layout params are changed in place and no requestLayout is called here; the new
		// topMargin only takes effect on the next layout pass.
		LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) holder.propertyLayout.getLayoutParams();
		if(isPack){
			holder.editIcon.setVisibility(View.GONE);
			holder.editWrap.setVisibility(View.GONE);
			if(readOnly) {
				holder.propertyLayout.setOnClickListener(null);
			} else {
				holder.propertyLayout.setOnClickListener(new ProxyDetailClickListener(this,holder));
			}
			// The pack branch clears the top margin and the background but leaves the padding as
			// the previous binding set it.
			editParams.topMargin = 0;
			holder.propertyLayout.setBackgroundResource(0);
		} else if(readOnly && crs.isModify()) {
			// 编辑状态
			if(crs.getPropertyTags() != null && (!TextUtils.isEmpty(crs.getPropertyTags().getA()) || !TextUtils.isEmpty(crs.getPropertyTags().getB()))) {
				// The edit wrapper gets less weight when both tags are present (1.4) than when
				// only one is (3), so it takes less of the row when more tag text must fit.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.editWrap.getLayoutParams();
				if(crs.getPropertyTags() != null && !TextUtils.isEmpty(crs.getPropertyTags().getA()) && !TextUtils.isEmpty(crs.getPropertyTags().getB())) {
					layoutParams.weight = 1.4f;
				} else {
					layoutParams.weight = 3f;
				}
				holder.editIcon.setVisibility(View.VISIBLE);
				holder.editWrap.setVisibility(View.VISIBLE);
				holder.propertyLayout.setPadding(DPIUtil.dip2px(4), DPIUtil.dip2px(2), DPIUtil.dip2px(4), DPIUtil.dip2px(2));
				holder.propertyLayout.setBackgroundResource(R.drawable.cart_property_bg_shape);
				editParams.topMargin = DPIUtil.dip2px(5);
				// In this mode, tapping the property area opens the property editor for this SKU
				// within its suit (the suit may be null), instead of forwarding to the detail
				// page.
				holder.propertyLayout.setOnClickListener(new EditProductInfoClickListener(this, crs, suit));
			} else {
				holder.editIcon.setVisibility(View.GONE);
				holder.editWrap.setVisibility(View.GONE);
				editParams.topMargin = 0;
				holder.propertyLayout.setBackgroundResource(0);
				holder.propertyLayout.setOnClickListener(null);
			}
		} else{
			holder.editIcon.setVisibility(View.GONE);
			holder.editWrap.setVisibility(View.GONE);
			holder.propertyLayout.setBackgroundResource(0);
			// The plain mode keeps 2dp of vertical padding but no horizontal padding, unlike the
			// 4dp horizontal padding of the edit mode.
			holder.propertyLayout.setPadding(0, DPIUtil.dip2px(2), 0, DPIUtil.dip2px(2));
			editParams.topMargin = 0;
			//普通状态
			if(readOnly) {
				holder.propertyLayout.setOnClickListener(null);
			} else {
				holder.propertyLayout.setOnClickListener(new ProxyDetailClickListener2(this,holder));
			}
		}
	}

	/**
	 * Decides which of the five tags a SKU needs and measures the ones it can measure, then lays
	 * them out with showSkuTag now or after the strip has been measured. In read-only mode the
	 * whole tag area is hidden and nothing else runs.
	 */
	protected final void priceDropTipAndSpecialIconShow(CartResponseSku crs, CartItemViewHolder holder){
		if(readOnly) {
			holder.internationalAndMobileLayout.setVisibility(View.GONE);
			return;
		} else {
			holder.internationalAndMobileLayout.setVisibility(View.VISIBLE);
		}
		// Flag slots are fixed: 0 limit-buy, 1 cut-price text, 2 reprice, 3 and 4 the specialId
		// bits with values 2 and 4. showSkuTag walks them in this order, and the order decides
		// which tags are dropped first when space runs out.
		boolean[] labelTag = new boolean[5];
		if(crs.getLowestBuy() > 0){
			labelTag[0] = true;
			// Width is the measured text plus 2dp of padding on each side; with 2dp = 4px, a 60px
			// text gives 68px.
			limitBuyWidth = (int) (holder.limitBuyLabel.getPaint().measureText(context.getString(R.string.cart_limit_buy,crs.getLowestBuy())) + DPIUtil.dip2px(2) * 2);
		} else {
			labelTag[0] = false;
			limitBuyWidth = 0;
		}
		if(TextUtils.isEmpty(crs.getCutPriceT())){
			labelTag[1] = false;
			cutPriceWidth = 0;
		} else {
			labelTag[1] = true;
			cutPriceWidth = (int) (holder.priceDropTips.getPaint().measureText(crs.getCutPriceT())+ DPIUtil.dip2px(2) * 2);
		}
		// Only the reset is done here; the reprice width depends on the formatted text and is
		// measured in showSkuTag.
		if(crs.getRePrice() <= 0){
			labelTag[2] = false;
			repriceWidth = 0;
		} else {
			labelTag[2] = true;
		}
		// specialId is a bit set; the specialId bits with values 2 and 4 each switch on one tag,
		// independently of each other.
		labelTag[3] = (crs.getSpecialId() & 2) == 2;
		labelTag[4] = (crs.getSpecialId() & 4) == 4;
		if(TextUtils.isEmpty(crs.getActTag())) {
			holder.mobileSpecialImage.setText(R.string.cart_mobile_special);
		} else {
			holder.mobileSpecialImage.setText(crs.getActTag());
		}

		if(Log.D) {
			Log.d("CartItemBase", " priceDropTipAndSpecialIconShow ---> propertyLayoutWidth : "+propertyLayoutWidth);
			Log.d("CartItemBase", " priceDropTipAndSpecialIconShow ---> getName : "+crs.getName());
			Log.d("CartItemBase", " priceDropTipAndSpecialIconShow --------------------------------> : ");
		}
		// propertyLayoutWidth is 0 until it is measured, and laying out against 0 would hide every
		// tag, so the work waits until the view has been laid out.
		if(propertyLayoutWidth == 0) {
			holder.priceDropTips.post(new MeasureWidthRunnable(this, holder, crs, labelTag));
		} else {
			showSkuTag(crs, labelTag, holder);
		}
	}

	/**
	 * Places the flagged tags left to right and keeps a running pixel total of each tag's width
	 * plus a 7.5dp gap. The first tag that does not fit is hidden together with every tag after
	 * it, and the method returns. Example with 15px gaps and 300px available: limit-buy 80 brings
	 * the total to 80, then 95; cut-price 120 brings it to 215, then 230; reprice 90 brings it to
	 * 320, which is at least 300, so reprice and both later tags are hidden. Tags 0 and 1 are
	 * hidden only when the total is strictly greater than the width; tags 2 to 4 are hidden
	 * already when it is equal.
	 */
	private void showSkuTag(final CartResponseSku crs, boolean[] labelTag, CartItemViewHolder holder) {
		if(Log.D) {
			Log.i("CartItemBase", " showSkuTag ---> getName : "+crs.getName());
			Log.i("CartItemBase", " showSkuTag ---> getSkuId : "+crs.getSkuId());
		}
		int sum = 0;
		// An out-of-stock SKU still shows its tags, but at alpha 128 (about half of the 0–255
		// range) and in the lighter red color.
		boolean noStock = isNoStock(crs);

		for(int i = 0; i < labelTag.length; i++) {
			if(Log.D) {
				Log.i("CartItemBase", " showSkuTag ---> show i : "+i);
				Log.i("CartItemBase", " showSkuTag ---> show labelTag[i] : "+labelTag[i]);
			}
			if(labelTag[i]){
				if(i == 0){
					sum += limitBuyWidth;
					// Overflowing on the first tag hides all five views, because the loop returns
					// before the later flags are visited.
					if(sum > propertyLayoutWidth) {
						holder.limitBuyLabel.setVisibility(View.GONE);
						holder.priceDropTips.setVisibility(View.GONE);
						holder.repriceTip.setVisibility(View.GONE);
						holder.mobileSpecialImage.setVisibility(View.GONE);
						holder.shopLeagueImage.setVisibility(View.GONE);
						return;
					}
					// The background can be null for a view without one; the alpha is then
					// skipped, but the tag is still shown.
					if(holder.limitBuyLabel.getBackground() != null) {
						if(noStock){
							holder.limitBuyLabel.getBackground().setAlpha(128);
						} else {
							holder.limitBuyLabel.getBackground().setAlpha(255);
						}
					}
					holder.limitBuyLabel.setVisibility(View.VISIBLE);
					holder.limitBuyLabel.setText(context.getString(R.string.cart_limit_buy,crs.getLowestBuy()));
					sum += DPIUtil.dip2px(7.5f);
				} else if(i == 1) {
					sum += cutPriceWidth;
					if(sum >  propertyLayoutWidth) {
						holder.priceDropTips.setVisibility(View.GONE);
						holder.repriceTip.setVisibility(View.GONE);
						holder.mobileSpecialImage.setVisibility(View.GONE);
						holder.shopLeagueImage.setVisibility(View.GONE);
						return;
					}
					if(holder.priceDropTips.getBackground() != null) {
						if(noStock) {
							holder.priceDropTips.getBackground().setAlpha(128);
							holder.priceDropTips.setTextColor(context.getResources().getColor(R.color.c_80F23030));
						} else {
							holder.priceDropTips.getBackground().setAlpha(255);
							holder.priceDropTips.setTextColor(context.getResources().getColor(R.color.c_F23030));
						}
					}
					holder.priceDropTips.setVisibility(View.VISIBLE);
					holder.priceDropTips.setText(crs.getCutPriceT());
					sum += DPIUtil.dip2px(7.5f);
				} else if(i == 2){
					// Measured here rather than in priceDropTipAndSpecialIconShow because the text
					// embeds the reprice value; the measured width is also stored in the
					// repriceWidth field.
					String repriceText = context.getString(R.string.cart_reprice_text,crs.getRePrice());
					repriceWidth = (int) (holder.repriceTip.getPaint().measureText(repriceText) + DPIUtil.dip2px(2) * 2);
					sum += repriceWidth;
					if(sum >=  propertyLayoutWidth) {
						holder.repriceTip.setVisibility(View.GONE);
						holder.mobileSpecialImage.setVisibility(View.GONE);
						holder.shopLeagueImage.setVisibility(View.GONE);
						return;
					} else {
						holder.repriceTip.setText(repriceText);
						holder.repriceTip.setVisibility(View.VISIBLE);
						if(holder.repriceTip.getBackground()!=null){
							if(noStock) {
								holder.repriceTip.getBackground().setAlpha(128);
								holder.repriceTip.setTextColor(context.getResources().getColor(R.color.c_80F23030));
							} else {
								holder.repriceTip.getBackground().setAlpha(255);
								holder.repriceTip.setTextColor(context.getResources().getColor(R.color.c_F23030));
							}
						}
						sum += DPIUtil.dip2px(7.5f);
					}
				} else if(i == 3) {
					sum += mobileSpecialWidth;
					if(sum >= propertyLayoutWidth) {
						holder.mobileSpecialImage.setVisibility(View.GONE);
						return;
					}
					holder.mobileSpecialImage.setVisibility(View.VISIBLE);
					if(holder.mobileSpecialImage.getBackground() != null) {
						if(noStock) {
							holder.mobileSpecialImage.getBackground().setAlpha(128);
							holder.mobileSpecialImage.setTextColor(context.getResources().getColor(R.color.c_80F23030));
						} else {
							holder.mobileSpecialImage.getBackground().setAlpha(255);
							holder.mobileSpecialImage.setTextColor(context.getResources().getColor(R.color.c_F23030));
						}
					}
					sum += DPIUtil.dip2px(7.5f);
				} else if(i == 4) {
					sum += shopLeagueWidth;
					if(sum >= propertyLayoutWidth)	{
						holder.shopLeagueImage.setVisibility(View.GONE);
						return;
					}
					holder.shopLeagueImage.setVisibility(View.VISIBLE);
					if(holder.shopLeagueImage.getBackground() != null) {
						if(noStock) {
							holder.shopLeagueImage.getBackground().setAlpha(128);
						} else {
							holder.shopLeagueImage.getBackground().setAlpha(255);
						}
					}
					sum += DPIUtil.dip2px(7.5f);
				}
			} else {
				// Tags whose flag is false are set GONE explicitly, because a recycled holder may
				// still show them from an earlier row.
				if(i == 0){
					holder.limitBuyLabel.setVisibility(View.GONE);
				} else if(i == 1) {
					holder.priceDropTips.setVisibility(View.GONE);
				} else if(i == 2) {
					holder.repriceTip.setVisibility(View.GONE);
				} else if(i == 3) {
					holder.mobileSpecialImage.setVisibility(View.GONE);
				} else if (i == 4){
					holder.shopLeagueImage.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Compares the server stock text with the localized no-stock string, so it only matches when
	 * the texts are identical. A null stock state gives false.
	 */
	protected final boolean isNoStock(CartResponseSku crs) {
		return TextUtils.equals(crs.getStockState(),context.getString(R.string.shopping_cart_no_stock));
	}
	/**
	 * Style selectors for applyLabelStyle, numbered 1 to 4.
	 */
	protected final static class SkuLabelType {
		protected SkuLabelType(){}
		public final static int NO_STOCK = 1;
		public final static int REMAIN = NO_STOCK + 1;
		public final static int RESERVE = REMAIN + 1;
		public final static int NORMAL = RESERVE + 1;
	}

	/**
	 * Colors the price, original price and stock label, and sets the check image alpha, for one
	 * stock state. Only NO_STOCK dims the check image to 128, greys both prices and shows
	 * propertyIcon; NORMAL differs from REMAIN and RESERVE only in the stock label color. A type
	 * outside 1–4 changes nothing.
	 */
	private void applyLabelStyle(int type, TextView stockLabel,
			TextView mPriceTV, TextView mOriginPriceTV, ImageView mCheckImg, ImageView propertyIcon) {
		switch(type) {
		case SkuLabelType.NO_STOCK:
			if(mCheckImg.getDrawable() != null) {
				mCheckImg.getDrawable().setAlpha(128);
			}
			mPriceTV.setTextColor(context.getResources().getColor(R.color.c_848689));
			mOriginPriceTV.setTextColor(context.getResources().getColor(R.color.c_848689));
			stockLabel.setTextColor(context.getResources().getColor(R.color.white));
			propertyIcon.setVisibility(View.VISIBLE);
			break;
		case SkuLabelType.REMAIN:
			if(mCheckImg.getDrawable() != null) {
				mCheckImg.getDrawable().setAlpha(255);
			}
			stockLabel.setTextColor(context.getResources().getColor(R.color.white));
			mPriceTV.setTextColor(context.getResources().getColor(R.color.c_252525));
			mOriginPriceTV.setTextColor(context.getResources().getColor(R.color.c_F23030));
			propertyIcon.setVisibility(View.GONE);
			break;
		case SkuLabelType.RESERVE:
			if(mCheckImg.getDrawable() != null) {
				mCheckImg.getDrawable().setAlpha(255);
			}
			mPriceTV.setTextColor(context.getResources().getColor(R.color.c_252525));
			mOriginPriceTV.setTextColor(context.getResources().getColor(R.color.c_F23030));
			stockLabel.setTextColor(context.getResources().getColor(R.color.white));
			propertyIcon.setVisibility(View.GONE);
			break;
		case SkuLabelType.NORMAL:
			if(mCheckImg.getDrawable() != null) {
				mCheckImg.getDrawable().setAlpha(255);
			}
			mPriceTV.setTextColor(context.getResources().getColor(R.color.c_252525));
			mOriginPriceTV.setTextColor(context.getResources().getColor(R.color.c_F23030));
			stockLabel.setTextColor(context.getResources().getColor(R.color.c_CC252525));
			propertyIcon.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Changes the count locally: writes the clamped value into numTV and records it in
	 * ShopCartState's edited maps. Unlike updateCartNum, it sends nothing to the interactor.
	 */
	protected final void addOrReduceByOne(TextView numTV, View numIcon, View minusIcon, int minValue, int maxValue, CartResponseSuit suit, CartResponseSku sku, int type, int doubleOrSingle) {
		int currentNum = computeNewNum(numTV, numIcon, minusIcon,
				minValue, maxValue, type, doubleOrSingle);
		numTV.setText(String.valueOf(currentNum));
		if(Log.D) {
			Log.d("CartItemBase", " addOrReduceByOne -->> number : "+currentNum);
		}
		updateEditedProductNum(suit, sku, type, currentNum);
	}


	/**
	 * Parses the count shown in numTV, steps it by one, clamps it to [minValue, maxValue] and sets
	 * the enabled state of both buttons. Text that does not parse counts as 0, and decrementing
	 * never goes below 0 before clamping. The max test runs first, so if minValue is at least
	 * maxValue the result is maxValue.
	 */
	private int computeNewNum(TextView numTV, View numIcon, View minusIcon,
			int minValue, int maxValue, int type, int doubleOrSingle) {
		int temp = 0;
		try {
			temp = Integer.parseInt(numTV.getText().toString());
		}catch(Exception e){}
		// 100: add one, 101: minus one
		switch(doubleOrSingle) {
		case 100:
			temp++;
			break;
		case 101:
			if(temp > 0) {
				temp--;
			}
			break;
		}
		int number;
		// Reaching the maximum disables add and keeps minus enabled. The toast only appears on a
		// decrement that still lands at or above the maximum: "8" with max 5 and minus becomes 7,
		// which shows the toast and is set to 5. Adding from "5" with max 5 sets 5 silently.
		if(temp >= maxValue) {
			if(doubleOrSingle == 101) {
				if(type == 2) {
					ToastUtils.showToastY(context.getString(R.string.cart_pack_num_less_than,maxValue));
				} else {
					ToastUtils.showToastY(context.getString(R.string.cart_product_num_less_than,maxValue));
				}
			}

			number = maxValue;
			setButtonsEnabled(numIcon, minusIcon, false,true);
		} else if(temp <= minValue + 0) {
			if(doubleOrSingle == 100 && type != 2) {
				ToastUtils.showToastY(context.getString(R.string.cart_product_num_more_than, minValue));
			}
			number = minValue + 0;
			setButtonsEnabled(numIcon, minusIcon, true,false);
		} else{
			number = temp;
			setButtonsEnabled(numIcon, minusIcon, true,true);
		}

		return number;
	}
	/**
	 * Clamps the new count as computeNewNum does and sends it to the interactor as a single-SKU
	 * edit, a whole-pack edit, or an edit of one SKU inside a pack. It does not write the new
	 * number into numTV. When suit is null, sku must be non-null.
	 */
	protected final void updateCartNum(TextView numTV, View addIcon, View minusIcon, int minValue, int maxValue, CartResponseSuit suit, CartResponseSku sku, int type, int doubleOrSingle){
		int number = computeNewNum(numTV, addIcon, minusIcon, minValue, maxValue, type, doubleOrSingle);
		if(suit == null) {
			ArrayList<CartSkuSummary> skuList = new ArrayList<CartSkuSummary>();
			skuList.add(new CartSkuSummary(sku.getSkuId(),Integer.valueOf(number)));
			if(interactor != null) {
				interactor.editProductOrPackList(context, skuList, null, true, contentView);
			}
		} else {
			ArrayList<CartPackSummary> packList = new ArrayList<CartPackSummary>();

			CartPackSummary packSummary;
			if(sku == null) {
				packSummary = new CartPackSummary(suit.getSuitId(), Integer.valueOf(number), suit.getsType());
			} else {
				// For a SKU inside a pack, the pack keeps its current count and only the inner SKU
				// gets the new number.
				packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
				packSummary.addSku(new CartSkuSummary(sku.getSkuId(), Integer.valueOf(number)));
			}
			packList.add(packSummary);

			if(interactor != null) {
				interactor.editProductOrPackList(context, null, packList, true, contentView);
			}
		}
	}
	protected static void setButtonsEnabled(View addTV, View minusTV, boolean addEnabled, boolean minusEnabled) {
		addTV.setEnabled(addEnabled);
		minusTV.setEnabled(minusEnabled);
	}

	/**
	 * Rebuilds the gift rows from scratch on each bind, one inflated row per must-gift; every row
	 * but the last gets a 3dp bottom margin. Whether the SKU has gift pools is decided once and
	 * passed to every row, since it changes how createGiftView lays out the selector.
	 */
	protected final void addMustGiftToSku(CartResponseSuit suit, final CartResponseSku crs,final LinearLayout priceLayout) {
		priceLayout.removeAllViews();
		if(crs.getMustGifts() != null && crs.getMustGifts().size() > 0){
			final ArrayList<GiftPool> giftPools = crs.getGiftPools();
			if(Log.D) {
				Log.d("CartItemBase"," addMustGiftToSku ---> size : "+(giftPools == null ? -1 : giftPools.size()));
			}
			boolean hasGiftPools = giftPools != null && giftPools.size() > 0;
			priceLayout.setVisibility(View.VISIBLE);
			for(int i = 0, size = crs.getMustGifts().size(); i < size; i++){
				// Entries are cast to CartResponseGift, so any other element type throws
				// ClassCastException.
				final CartResponseGift crg = (CartResponseGift)crs.getMustGifts().get(i);
				View singleView = ImageUtil.inflate(R.layout.cart_must_gift_item_layout, null);
				createGiftView(suit,crs, crg, singleView,hasGiftPools, i);
				LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				if(i == size - 1){
					singleParams.bottomMargin = 0;
				} else {
					singleParams.bottomMargin = DPIUtil.dip2px(3);
				}
				priceLayout.addView(singleView,singleParams);
			}// end for
		} else{
			priceLayout.setVisibility(View.GONE);
		}
	}

	/**附件信息*/
	protected final void addAffixToSku(CartResponseSuit suit, final CartResponseSku crs,final LinearLayout priceLayout) {
		// Affixes use the same row layout as gifts but always pass hasGiftPools as false, so the
		// pool selector is never set up for them.
		priceLayout.removeAllViews();
		if(crs.getAffixes() != null && crs.getAffixes().size() > 0){
			priceLayout.setVisibility(View.VISIBLE);
			for(int i = 0, size = crs.getAffixes().size(); i < size; i++){
				final CartResponseGift crg = (CartResponseGift)crs.getAffixes().get(i);
				View singleView = ImageUtil.inflate(R.layout.cart_must_gift_item_layout, null);
				createGiftView(suit,crs, crg, singleView,false, i);
				LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				if(i == size - 1){
					singleParams.bottomMargin = 0;
				} else {
					singleParams.bottomMargin = DPIUtil.dip2px(3);
				}
				priceLayout.addView(singleView,singleParams);
			}// end for
		} else{
			priceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills one gift row. For out-of-stock gifts without pools: a no-stock label, plus a delete
	 * button when awardType is 2, else the accessory title. With pools, only the first row (index
	 * 0) shows the title and an active selector; later rows keep the selector INVISIBLE so columns
	 * line up, or GONE when the SKU itself is out of stock. In-stock rows without pools show a
	 * count and a title chosen by awardType. awardType is an Integer read through intValue, so a
	 * null value throws on the paths that read it.
	 */
	private void createGiftView(CartResponseSuit suit, final CartResponseSku crs,final  CartResponseGift crg, View singleView,boolean hasGiftPools, int index){
		TextView giftName = (TextView) singleView.findViewById(R.id.cart_must_gift_name);
		LinearLayout giftDelete = (LinearLayout) singleView.findViewById(R.id.cart_must_gift_delete);
		TextView giftNum = (TextView) singleView.findViewById(R.id.cart_must_gift_num);
		TextView giftNoStock = (TextView) singleView.findViewById(R.id.cart_must_gift_no_stock);

		TextView giftSelect = (TextView) singleView.findViewById(R.id.cart_must_gift_modify);
		TextView giftTitle = (TextView) singleView.findViewById(R.id.cart_gift_title);
		View divider = singleView.findViewById(R.id.cart_must_gift_modify_divider);
		// The name stays clickable only in editable mode, and the listener is reset on every bind
		// so a recycled row cannot keep an old target.
		if(!readOnly) {
			giftName.setOnClickListener(new GiftClickListener2(this,crg));
		} else {
			giftName.setOnClickListener(null);
		}
		boolean skuNoStock = isNoStock(crs);
		if(TextUtils.equals(crg.getStockState(),context.getString(R.string.shopping_cart_no_stock))) {
			if(Log.D) {
				Log.d("CartItemBase", " createSingleView -->> no stock  : ");
			}
			// The early returns skip the final setName call, so each returning branch sets the
			// gift name itself before it returns.
			if(!hasGiftPools) {
				if(index == 0) {
					giftTitle.setVisibility(View.VISIBLE);
				}
				giftName.setText(crg.getName());
				giftNum.setVisibility(View.GONE);
				giftNoStock.setVisibility(View.VISIBLE);
				if(crg.getAwardType().intValue() == 2) {
					giftDelete.setVisibility(View.VISIBLE);
					giftDelete.setOnClickListener(new SuitGiftClickListener(this,suit,crs,crg));
				} else {
					giftTitle.setText(R.string.cart_must_gift_accessory_tag);
				}
				return;
			} else {
				giftNum.setText(context.getString(R.string.cart_gift_common_no_stock));
				if(index != 0) {
					if(skuNoStock) {
						giftSelect.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
					} else {
						giftSelect.setVisibility(View.INVISIBLE);
						divider.setVisibility(View.INVISIBLE);
					}
					giftName.setText(crg.getName());
					return;
				}
				giftTitle.setVisibility(View.VISIBLE);
				if(skuNoStock) {
					giftSelect.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				} else {
					giftSelect.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
					giftSelect.setOnClickListener(new GiftPoolClickListener(this,crs,suit));
				}
				// awardType 1 falls through to the shared setText at the end, and any other value
				// sets the name here and returns; both end with the gift name shown.
				if(crg.getAwardType().intValue() != 1) {
					giftName.setText(crg.getName());
					return;
				}
			}
		} else {
			giftNum.setText(context.getString(R.string.shopping_cart_product_num_x)+ crg.getNum());
			if(hasGiftPools) {
				if(index != 0) {
					if(skuNoStock) {
						giftSelect.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
					} else {
						giftSelect.setVisibility(View.INVISIBLE);
						divider.setVisibility(View.INVISIBLE);
					}
					giftName.setText(crg.getName());
					return;
				}
				if(skuNoStock) {
					giftSelect.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				} else {
					giftSelect.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				}
				giftTitle.setVisibility(View.VISIBLE);
				// The change listener is attached even when the selector is GONE for an
				// out-of-stock SKU.
				giftSelect.setOnClickListener(new GiftPoolChangeClickListener(this,crs,suit));
			} else {
				if(index == 0){
					giftTitle.setVisibility(View.VISIBLE);
				}
				if(crg.getAwardType().intValue() == 1 ){
					giftTitle.setText(R.string.cart_must_gift_accessory_tag);
				} else {
					giftTitle.setText(R.string.cart_must_gift_tag);
				}
			}
		}

		giftName.setText(crg.getName());
	}

	/**
	 * Builds a two-button confirm dialog. The right button deletes a plain gift when suit is null,
	 * or the gift of a suit SKU otherwise. The dialog is only shown while isAdded holds, so no
	 * window is attached to a finishing activity or a detached fragment.
	 */
	final void showDeleteGiftDialog(CartResponseSuit suit, CartResponseSku crs, CartResponseGift crg) {
		final JDDialog deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, context.getResources().getString(R.string.delete_must_gift), "我再想想", "删除赠品");
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setOnLeftButtonClickListener(new CancelDialogClickListener(this, deleteDialog));
		if(suit == null) {
			deleteDialog.setOnRightButtonClickListener(new DeleteGiftClickListener(this, crs, crg, deleteDialog));
		} else {
			deleteDialog.setOnRightButtonClickListener(new DeleteSuitGiftClickListener(this, crs, crg, suit, deleteDialog));
		}
		if(isAdded()) {
			deleteDialog.show();
		}
	}

	/**
	 * Records an edited count in ShopCartState, keyed by SKU id or suit id, without any request.
	 * Type 1 replaces the SKU's entry. Type 2 replaces the whole pack entry with a fresh summary,
	 * which drops any SKU edits stored in it. Type 3 updates or adds one SKU inside the pack
	 * entry, and creates the entry with the suit's current count if none exists. Types 2 and 3
	 * need a non-null suit; any other type does nothing.
	 */
	protected static void updateEditedProductNum(CartResponseSuit suit, CartResponseSku sku, int type, int numberShow){
		if(Log.D) {
			Log.d("CartItemBase", " updateEditedProductNum -->> numberShow : "+numberShow);
		}
		boolean skuIsNull = sku == null;
		switch(type) {
		case 1:
			if(!skuIsNull) {
				ShopCartState.getInstance().getEditedSkus().put(sku.getSkuId(), new CartSkuSummary(sku.getSkuId(),Integer.valueOf(numberShow)));
			}
			break;
		case 2:
			CartPackSummary packSummary = new CartPackSummary(suit.getSuitId(), Integer.valueOf(numberShow), suit.getsType());
			ShopCartState.getInstance().getEditedPacks().put(suit.getSuitId(), packSummary);
			break;
		case 3: 
			if(!skuIsNull) {
				packSummary = ShopCartState.getInstance().getEditedPacks().get(suit.getSuitId());
				CartSkuSummary css = new CartSkuSummary(sku.getSkuId(),Integer.valueOf(numberShow));
				if(packSummary != null) {
					CartSkuSummary skuRet = packSummary.getSku(sku.getSkuId());
					if(skuRet != null) {
						skuRet.setNum(numberShow);
					} else {
						packSummary.addSku(css);
					}
				} else {
					packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
					packSummary.addSku(css);
				}
				ShopCartState.getInstance().getEditedPacks().put(suit.getSuitId(), packSummary);
			}
			break;
		}
	}

	public final int getPositionY() {
		return positionY;
	}

	public final void setPosition(int positionX, int positionY) {
		this.positionX = positionX;
		this.positionY = positionY;
	}

	/**
	 * Builds one row per selected extended-service item. A null list hides the container, but an
	 * empty list leaves it visible and empty. The title and the zero bottom margin depend on list
	 * position, so skipped null entries still count: if entry 0 is null, no row shows the title.
	 */
	protected final void showYanBao(CartResponseSku sku, ViewGroup yanbaoLayout) {
		ArrayList<CartResonseYBSelected> ybSelecteds = sku.getYbSkus();
		if(ybSelecteds != null) {
			yanbaoLayout.setVisibility(View.VISIBLE);
			yanbaoLayout.removeAllViews();
			for(int i = 0, size = ybSelecteds.size(); i < size; i++){
				CartResonseYBSelected ybs = ybSelecteds.get(i);
				if(ybs == null || ybs.getYbSku() == null) {
					continue;
				}
				View singleView = ImageUtil.inflate(R.layout.cart_yb_show_layout, null);
				TextView ybName = (TextView)singleView.findViewById(R.id.cart_yanbao_name);
				TextView ybNum = (TextView)singleView.findViewById(R.id.cart_yanbao_num);
				TextView ybTitle = (TextView)singleView.findViewById(R.id.cart_yb_title);
				ybName.setOnClickListener(new BackClickListener(this,ybs));
				singleView.setOnClickListener(new HeaderItemClickListener(this,ybs));
				ybName.setText(ybs.getYbSku().getName());
				ybNum.setText(ybs.getYbSku().getPriceShow());
				LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				if(i == 0){
					ybTitle.setVisibility(View.VISIBLE);
				}
				if(i == size - 1){
					singleParams.bottomMargin = 0;
				} else {
					singleParams.bottomMargin = DPIUtil.dip2px(3);
				}
				yanbaoLayout.addView(singleView,singleParams);
			}
		} else {
			yanbaoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the promotion switcher only when the SKU has more than one selectable promotion and is
	 * in stock. The label is the title of the first promotion with checkType 1, or empty if none
	 * has it.
	 */
	protected final void handleChangePromotion(CartResponseSuit suit,
			final CartResponseSku crs, CartItemViewHolder holder) {
		if(!hasMultiPromotion(crs)||isNoStock(crs)) {
			holder.changePromotionLayout.setVisibility(View.GONE);
			return;
		}
		holder.changePromotionLayout.setVisibility(View.VISIBLE);
		String title = "";
		ArrayList<CartPromotion> promotions = crs.getCanSelectPromotions();
		if(promotions != null && promotions.size() != 0){
			for(int i = 0, size = promotions.size(); i < size; i++){
				CartPromotion promotion = promotions.get(i);
				if(promotion.getCheckType() == 1){
					title = promotion.getTitle();
					break;
				}
			}
		}
		holder.changePromotionName.setText(title);
		holder.changePromotionModify.setOnClickListener(new EditDiscountClickListener(this,crs,suit));
	}

	/**
	 * Used to gate dialogs: true only while the activity exists and is not finishing and the
	 * fragment is set and attached.
	 */
	protected final boolean isAdded(){
		return context != null && !context.isFinishing() && fragment != null && fragment.isAdded();
	}

	public final ViewGroup getContentView() {
		return contentView;
	}

	public final void setContentView(ViewGroup contentView) {
		this.contentView = contentView;
	}

	public final void setShop(CartResponseShop shop) {
		this.shop = shop;
	}

	public final CartResponseShop getShop() {
		return shop;
	}

	public final void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public final BaseFragment getFragment() {
		return fragment;
	}

	/**
	 * A promotion with id 0 or below counts as absent. checkType 1 binds a cancel action; any
	 * other value binds an attend action for that promotion.
	 */
	protected final void handleJBeanPromotion(CartResponseSuit suit,final CartResponseSku crs, CartItemViewHolder holder) {
		
		CartPromotion promotion = crs.getJBeanPromotion();
		if(promotion == null || promotion.getId() <= 0) {
			holder.jbeanLayout.setVisibility(View.GONE);
			return;
		}
		holder.jbeanLayout.setVisibility(View.VISIBLE);
		holder.jbeanName.setText(promotion.getTitle());
		if(promotion.getCheckType() ==1) {
			holder.jbeanAttend.setText(context.getString(R.string.cart_jbean_promotion_cancel));
			holder.jbeanAttend.setOnClickListener(new JBeanSaleCancelListener(this,crs,suit));
		} else {
			holder.jbeanAttend.setText(context.getString(R.string.cart_jbean_promotion_attend));
			holder.jbeanAttend.setOnClickListener(new PromotionClickListener(this,suit,crs,promotion));
		}
	}

	/**
	 * Picks a stock style in this order: a non-empty remain-count text wins; then the stock text
	 * is compared with the no-stock and reserve strings; anything else, including empty, gets
	 * NORMAL. shopActionView may be null. For no-stock it becomes a visible action button unless
	 * the row is read-only, and every other state hides it.
	 */
	protected final void handleStockView(CartResponseSku crs,  TextView mPriceTV, TextView mOriginPriceTV, TextView stockLabel, ImageView mCheckImg, ImageView propertyIcon, TextView shopActionView) {
		if(!TextUtils.isEmpty(crs.getRemainNum())) {

			if(Log.D) {
				Log.d("CartItemBase", " createSingleView -->>1 getRemainNum : ");
			}
			if(shopActionView!=null) {
				shopActionView.setVisibility(View.GONE);
			}
			applyLabelStyle(SkuLabelType.REMAIN, stockLabel,mPriceTV, mOriginPriceTV, mCheckImg, propertyIcon);
			setTextLabel(stockLabel, crs.getRemainNum(),View.VISIBLE, R.drawable.cart_remain_view_bg);
			return;
		}

		if(!TextUtils.isEmpty(crs.getStockState())) {
			if(Log.D) {
				Log.d("CartItemBase", " createSingleView -->> stock  : ");
			}
			if(TextUtils.equals(crs.getStockState(),context.getString(R.string.shopping_cart_no_stock))) {
				if(Log.D) {
					Log.d("CartItemBase", " createSingleView -->> no stock  : ");
				}
				if(shopActionView!=null) {
					if(readOnly) {
						shopActionView.setVisibility(View.GONE);
					} else {
						shopActionView.setVisibility(View.VISIBLE);
						shopActionView.setOnClickListener(new SkuActionClickListener(this,crs));
					}
				}

				applyLabelStyle(SkuLabelType.NO_STOCK, stockLabel,mPriceTV, mOriginPriceTV, mCheckImg, propertyIcon);
				// The no-stock label is passed as GONE, so setTextLabel skips its text and
				// background; the state is shown through the dimmed prices and the action view.
				setTextLabel(stockLabel, crs.getStockState(),View.GONE, R.drawable.cart_no_stock_bg_shape);
			} else if(TextUtils.equals(crs.getStockState(),context.getString(R.string.shopping_cart_reserve))) {
				if(Log.D) {
					Log.d("CartItemBase", " createSingleView -->> reserve  : ");
				}
				if(shopActionView!=null) {
					shopActionView.setVisibility(View.GONE);
				}
				applyLabelStyle(SkuLabelType.RESERVE, stockLabel,mPriceTV, mOriginPriceTV, mCheckImg, propertyIcon);
				setTextLabel(stockLabel, crs.getStockState(),View.VISIBLE, R.drawable.cart_remain_view_bg);
			} else {
				if(shopActionView!=null) {
					shopActionView.setVisibility(View.GONE);
				}
				applyLabelStyle(SkuLabelType.NORMAL, stockLabel,mPriceTV, mOriginPriceTV, mCheckImg, propertyIcon);
				setTextLabel(stockLabel, "",View.GONE, R.drawable.cart_remain_view_bg);
			}
		} else {
			if(Log.D) {
				Log.d("CartItemBase", " createSingleView -->> else  : ");
			}
			if(shopActionView!=null) {
				shopActionView.setVisibility(View.GONE);
			}
			applyLabelStyle(SkuLabelType.NORMAL, stockLabel,mPriceTV, mOriginPriceTV, mCheckImg, propertyIcon);
			setTextLabel(stockLabel, "",View.GONE, R.drawable.cart_remain_view_bg);
		}
	}

	/**
	 * Text and background are only applied when the label becomes visible, so hidden labels keep
	 * their old content.
	 */
	private static void setTextLabel(TextView giftLabel, String text, int visibility, int backgroundResource) {
		if(visibility == View.VISIBLE) {
			giftLabel.setText(text);
			giftLabel.setBackgroundResource(backgroundResource);
		}
		giftLabel.setVisibility(visibility);
	}


	/**
	 * Shows the extended-service button when ShopCartState has service info for this SKU. Inside a
	 * pack, the SKU id is tried first, then the suit id joined to the SKU id as a string, e.g.
	 * suit 7 with SKU 123 gives key "7123". Both click listeners are attached even when the button
	 * is hidden in read-only mode. Any exception is logged and swallowed, so the button keeps
	 * whatever visibility it had.
	 */
	protected final void handleYanBaoBtn(CartResponseSuit suit, CartResponseSku crs, CartItemViewHolder holder) {
		if(ShopCartState.getInstance().getYanBaoInfos() == null || crs == null || isNoStock(crs)) {
			holder.ybWrap.setVisibility(View.GONE);
			return;
		}
		try{
			YanBaoInfo info = null;
			if(suit == null) {
				info = ShopCartState.getInstance().getYanBaoInfos().get(crs.getSkuId());
			} else {
				if(ShopCartState.getInstance().getYanBaoInfos().containsKey(crs.getSkuId())){
					info = ShopCartState.getInstance().getYanBaoInfos().get(crs.getSkuId());
				} else if(ShopCartState.getInstance().getYanBaoInfos().containsKey(suit.getSuitId() +crs.getSkuId())) {
					info = ShopCartState.getInstance().getYanBaoInfos().get(suit.getSuitId() +crs.getSkuId());
				}
			}

			if(info == null || info.getBrands() == null||info.getBrands().size() <= 0) {
				holder.ybWrap.setVisibility(View.GONE);
				return;
			}
			if(readOnly) {
				holder.ybWrap.setVisibility(View.GONE);
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ybWrap.getLayoutParams();
				if(Log.D) {
					Log.d("CartItemBase", " handleYanBaoBtn --->  getName : "+crs.getName());
				}
				// The button gets weight 1.1 when both tags or neither are present, and 2.5 when
				// exactly one is, so it widens to fill the space left by a missing tag.
				if(crs.getPropertyTags() != null && (!TextUtils.isEmpty(crs.getPropertyTags().getA()) || !TextUtils.isEmpty(crs.getPropertyTags().getB()))) {
					if(!TextUtils.isEmpty(crs.getPropertyTags().getA()) && !TextUtils.isEmpty(crs.getPropertyTags().getB())) {
						if(Log.D) {
							Log.d("CartItemBase", " handleYanBaoBtn --->  2 : ");
						}
						layoutParams.weight = 1.1f;
					} else {
						if(Log.D) {
							Log.d("CartItemBase", " handleYanBaoBtn --->  3 : ");
						}
						layoutParams.weight = 2.5f;
					}
				} else {
					if(Log.D) {
						Log.d("CartItemBase", " handleYanBaoBtn --->  1 : ");
					}
					layoutParams.weight = 1.1f;
				}
				holder.ybWrap.setVisibility(View.VISIBLE);
				if(Log.D) {
					Log.i("CartItemBase"," handleYanBaoBtn ---> has yb weight : "+layoutParams.weight);
				}
			}
			holder.ybWrap.setOnClickListener(new ProxyClickListener(this,holder));
			holder.ybButton.setOnClickListener(new ExtendedServiceClickListener(this, crs,info));
		} catch(Exception ex) {
			if(Log.E) {
				Log.e("CartItemBase", " -->> "+ex.getMessage());
			}
		}
	}

	/**
	 * Loads the SKU image with the row's display options (null until setDisplayImageOptions is
	 * called) and makes it clickable. The click listener is attached even in read-only mode.
	 */
	protected final void loadProductImage(CartResponseSku crs, ImageView productImage, boolean mustGift) {
		if(Log.D) {
			Log.d("CartItemBase", " loadProductImage ---> crs.getImgUrl() : "+crs.getImgUrl());
			Log.d("CartItemBase", " loadProductImage ---> crs.getName() : "+crs.getName());
		}
		JDImageUtils.displayImage(crs.getImgUrl(), productImage,mDisplayImageOptions,true);
		productImage.setOnClickListener(new ProductImageClickListener(this,crs));
	}

	/**
	 * Attaches click and long-click proxies to the detail area, name, price area, property area
	 * and image; each one receives the holder, or the suit and SKU, so it can reach the row it
	 * belongs to.
	 */
	protected final void bindListeners(CartItemViewHolder holder, CartResponseSuit suit, CartResponseSku crs){
		holder.productDetailLayout.setOnClickListener(new DetailLayoutClickListener2(this,holder));
		holder.productName.setOnClickListener(new DetailLayoutRedirectClickListener(this,holder));
		holder.priceLayout.setOnClickListener(new DetailPriceLayoutClickListener(this,holder));

		holder.propertyLayout.setOnLongClickListener(new NameLongClickListener(this,holder));
		holder.priceLayout.setOnLongClickListener(new DetailPriceLayoutLongClickListener(this,holder));
		holder.productImage.setOnLongClickListener(new GuardedLongClickListener(this,holder));
		holder.productName.setOnLongClickListener(new LongClickListener(this,holder));
		holder.productDetailLayout.setOnLongClickListener(new DetailLayoutLongClickListener(this,suit,crs));
	}

	protected static boolean hasMultiPromotion(CartResponseSku crs){
		return crs.getCanSelectPromotions() != null && crs.getCanSelectPromotions().size() > 1;
	}

	/**
	 * Standard debounce of 800 ms for clicks on this row.
	 */
	protected final boolean isRepeatClick() {
		return checkRepeatClick(800);
	}

	/**
	 * A click is a repeat when it falls within delay ms of the last accepted click. Only accepted
	 * clicks move the timestamp: with delay 800, a click accepted at t=1000 makes t=1500 a repeat
	 * and t=1900 accepted.
	 */
	protected final boolean checkRepeatClick(int delay) {
		long currentTime = System.currentTimeMillis();
		if(currentTime - lastClickTime < delay){
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	public final void setDisplayImageOptions(JDDisplayImageOptions options) {
		this.mDisplayImageOptions = options;
	}

	/**
	 * Mirrors the checkbox into ShopCartState: a single SKU goes into the selected-SKU map, a
	 * whole pack (crs null) into the selected-pack map, and a SKU inside a pack into its pack
	 * entry. The listener is told only when selectShopItems(shop) returns true after checking or
	 * false after unchecking.
	 */
	protected final void handleCheckChanged(CheckBox checkBox, CartResponseSuit suit, CartResponseSku crs) {
		if(checkBox.isChecked()){
			if(suit == null){
				CartSkuSummary cs = new CartSkuSummary(crs.getSkuId(), crs.getNum());
				cs.setIconUrl(crs.getImgUrl());
				ShopCartState.getInstance().getSelectedSkus().put(crs.getSkuId(), cs);
			} else if(crs == null) { //点中套餐
				CartPackSummary packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
				ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
				CartResponseSku responseSku;
				ArrayList<? super CartSkuSummary> skusSuit =suit.getSkus();
				for(int i = 0, size = skusSuit.size(); i < size; i++) {
					// Every element of the suit's SKU list is cast to CartResponseSku, so the
					// whole-pack path needs the list to hold full SKU responses.
					responseSku = (CartResponseSku) skusSuit.get(i);
					CartSkuSummary skuSummary = new CartSkuSummary(responseSku.getSkuId(), responseSku.getNum());
					skuSummary.setIconUrl(responseSku.getImgUrl());
					skus.add(skuSummary);
				}
				packSummary.setSkus(skus);
				ShopCartState.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
			} else {//点中套餐的商品
				// Selecting one SKU of a pack adds it to the existing selected-pack entry, or
				// starts a new entry with just this SKU.
				CartPackSummary packSummary = ShopCartState.getInstance().getSelectedPacks().get(suit.getSuitId());
				CartSkuSummary cs = new CartSkuSummary(crs.getSkuId(), crs.getNum());
				cs.setIconUrl(crs.getImgUrl());
				if(packSummary != null){
					packSummary.addSku(cs);
				} else {
					packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
					packSummary.addSku(cs);
				}
				ShopCartState.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
			}
			
			checkBox.setBackgroundResource(R.drawable.button_l_01);
			
			if(ShopCartState.getInstance().selectShopItems(shop)) {
				if(listener != null) {
					listener.onSelectionChanged();
				}
			}
		} else {
			if(suit == null){
				ShopCartState.getInstance().getSelectedSkus().remove(crs.getSkuId());
			} else if(crs == null) { //反选套餐
				ShopCartState.getInstance().getSelectedPacks().remove(suit.getSuitId());
			} else {
				// Unchecking one SKU of a pack removes only that SKU; the pack entry stays in the
				// map, even when no SKUs are left.
				CartPackSummary packSummary = ShopCartState.getInstance().getSelectedPacks().get((suit.getSuitId()));
				if(packSummary != null) {
					packSummary.removeSku(crs.getSkuId());
				}
			}
			checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
			
			if(!ShopCartState.getInstance().selectShopItems(shop)) {
				if(listener != null) {
					listener.onSelectionChanged();
				}
			}
		}
	}

	/**
	 * Builds a two-button dialog for this row: the left button moves the item to the follow list
	 * and the right button confirms deletion. Like the gift dialog, it is shown only while isAdded
	 * holds.
	 */
	protected final void showActionDialog(final CartResponseSuit suit, final CartResponseSku crs) {
		final JDDialog deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, "请选择您的操作","移入关注","删除");
		deleteDialog.setCanceledOnTouchOutside(true);

		deleteDialog.setOnLeftButtonClickListener(new MoveToFollowClickListener(this,crs,suit,deleteDialog));
		deleteDialog.setOnRightButtonClickListener(new ConfirmSuitClickListener2(this,crs,suit,deleteDialog));
		if(isAdded()){
			deleteDialog.show();
		}
	}

	/**
	 * Shows the panic-buy countdown only when specialId has the bit with value 8 and the server
	 * gives a non-zero time in seconds. The sign of time picks the title: positive counts down to
	 * the end, negative to the start. Example: time 3600 gives 3,600,000 ms; with data loaded
	 * 600,000 ms ago, 3,000,000 ms remain, which is under a day, so it ticks every 1000 ms. With a
	 * day or more left, it ticks every 60,000 ms.
	 */
	protected final void initPanicView(CartResponseSku crs, CartItemViewHolder holder) {
		if(crs.getSpecialId() == 0 || ((crs.getSpecialId() & 8) == 0)) {
			holder.panicLayout.setVisibility(View.GONE);
		}else{
			if(Log.D) {
				Log.d("CartItemBase", " initPanicView ---> getSpecialId() : "+ crs.getSpecialId() + " , getName :  "+crs.getName() );
			}
			CartPanicPromotion panicPromotion = crs.getPanicPromotion();
			if(panicPromotion == null || panicPromotion.time == 0l){
				if(Log.D) {
					Log.d("CartItemBase", " initPanicView ---> null : ");
				}
				holder.panicLayout.setVisibility(View.GONE);
				return;
			} else {
				if(Log.D) {
					Log.d("CartItemBase", " initPanicView ---> getTime : "+  panicPromotion.time);
				}
			}
			long time = Math.abs(panicPromotion.time * 1000L);
			// The server time is relative to loading, so the time spent on screen since
			// dataLoadedTime is subtracted to get the real remaining time.
			long gap = System.currentTimeMillis() - dataLoadedTime;
			long end = time - gap;
			if(Log.D) {
				Log.d("CartItemBase", " initPanicView ---> gap : "+    gap);
				Log.d("CartItemBase", " initPanicView ---> end : "+    end);
			}
			if(end <= 0){
				holder.panicLayout.setVisibility(View.GONE);
				return;
			}
			long interval = 60 * 1000;
			if(end < 24 * 60 * 60 * 1000) {
				interval = 1000;
			}
			if(Log.D) {
				Log.d("CartItemBase", " initPanicView ---> interval : "+  interval);
			}
			holder.panicLayout.setVisibility(View.VISIBLE);
			if(panicPromotion.time > 0) {
				holder.panicTitle.setText(R.string.cart_panic_to_end);
			} else {
				holder.panicTitle.setText(R.string.cart_panic_to_start);
			}
			JDImageUtils.displayImage(panicPromotion.icon, holder.panicIcon);
			Drawable drawable = holder.panicTime.getDrawable();
			CartCountDrawable countDrawable;
			// A recycled row reuses the drawable already on panicTime, which is assumed to be a
			// CartCountDrawable; any other drawable type there throws ClassCastException.
			if(drawable != null) {
				countDrawable = (CartCountDrawable) drawable;
			} else {
				countDrawable = new CartCountDrawable(context);
			}
			holder.panicTime.setImageDrawable(countDrawable);
			// The countdown is keyed by SKU id and receives the full time and the load time, so it
			// can compute the remaining time itself.
			CartCountDownUtil.startCountDown(time, dataLoadedTime, interval, crs.getSkuId(), new CountDownListener(this,countDrawable));
		}
	}

	/**
	 * True when at least one of the extra sections has content: services, must-gifts, affixes, a
	 * switchable promotion on an in-stock SKU, or a promotion with a positive id.
	 */
	protected final boolean hasExtras(CartResponseSku crs) {
		return ((crs.getYbSkus() != null && crs.getYbSkus().size() > 0) ||
				(crs.getMustGifts() != null && crs.getMustGifts().size() > 0)||
				(crs.getAffixes() != null && crs.getAffixes().size() > 0)||
				(hasMultiPromotion(crs)&&!isNoStock(crs)) ||
				(crs.getJBeanPromotion() != null && crs.getJBeanPromotion().getId() > 0));
	}
	/**
	 * Opens the count-entry dialog on a short tap of a TextView. The count, bounds, SKU id and
	 * callback are fixed when the listener is built, so the row must bind a new listener after its
	 * count changes, or the dialog opens with the old number.
	 */
	final class EditTouchListener implements View.OnTouchListener{
		private long lastTouchTime;
		private int currentNum;
		private int minNum;
		private String skuId;
		private SimpleProductCountDialog.SimpleCountCallback callback;
		private int maxNum;
		private int type;

		public EditTouchListener(int currentNum, int minNum, int maxNum, String skuId, int type, SimpleProductCountDialog.SimpleCountCallback callback) {
			if(Log.D) {
				Log.d("CartItemBase", " EditOnTouchListener -->> currentNum : "+ currentNum);
			}
			this.currentNum = currentNum;
			this.callback = callback;
			this.maxNum = maxNum;
			this.minNum = minNum;
			this.skuId = skuId;
			this.type = type;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			boolean consumed = false;
			if(v instanceof TextView) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					lastTouchTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_UP:
					// A press held 2000 ms or longer is not consumed, so the view's own handling,
					// such as a long click, still gets it.
					if(System.currentTimeMillis() - lastTouchTime >= 2000){
						consumed = false;
						break;
					}
					ShoppingCartUtil.sendMta(context, "Productid_Number", skuId, getFragment(),"");
					SimpleProductCountDialog spcDialog = new SimpleProductCountDialog(context, currentNum, minNum, maxNum,type,callback);
					// A failure while showing the dialog is only logged, and the event still
					// counts as consumed, so the touch does not fall through to the view.
					try {
						if(isAdded()){
							spcDialog.show();
						}
						consumed = true;
					} catch (Exception e) {
						if(Log.E){
							e.printStackTrace();
						}
						consumed = true;
					}
					break;
				}
			}
			return consumed;
		}
	}
	/**
	 * Callbacks from a row to its owner: selection changes, pack changes, and switching
	 * pull-to-refresh on or off around navigation.
	 */
	public interface CartItemListener {
		public void onSelectionChanged();
		public void onPackChanged(CartPackSummary packSummary, CartSkuSummary crs, CartPromotion promotion);
		public void setRefreshEnabled(boolean refreshEnabled);
	}
}
