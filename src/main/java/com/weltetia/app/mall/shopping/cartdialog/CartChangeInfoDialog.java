/*
 * Bottom sheet for picking a different variant of a cart item across several attribute dimensions
 * and submitting the change. On creation it asks the presenter to load product info for the item's
 * sku id. The CartStateView callbacks then read the shared CartInfoState singleton response and
 * post runnables through the activity to build or refresh the views. showDimensions builds one row
 * per attribute section and keeps tipViews, selectedViews and rowViews indexed by section
 * position; clearSelection, getCommonSelection and refreshDashStates combine those with the
 * presenter's selected-items list. Confirming checks every dimension has a choice, and dismissing
 * clears the shared state.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftOption;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftSection;
import com.weltetia.app.mall.shopping.engine.entity.CartSubmitItem;
import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.app.mall.shopping.engine.state.CartInfoState;
import com.weltetia.app.mall.shopping.presenter.CartCIPresenter;
import com.weltetia.app.mall.shopping.ui.PDFlowLayout;
import com.weltetia.app.mall.shopping.view.CartStateView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 切换商品规格Dialog
 * 
 */
public class CartChangeInfoDialog extends BottomDialog implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		CartStateView {
	
	/**
	 * Callback whose only caller here is showRetryView, which passes the dialog's current skuId.
	 */
	public interface ChangeListener
	{
		public void onSkuChanged(String skuId);
	}
	
	/**
	 * Copied from sku in the constructor; stays null when sku is null, and then onCreate skips the
	 * query and attaches no click listeners.
	 */
	String skuId;
	CartSubmitItem sku;
	
	// UI
	SimpleDraweeView productImage;
	private SimpleDraweeView closeImage;
	TextView priceView;
	ScrollView propertyScroll;
	private LinearLayout detailRoot;
	/**
	 * Both arrays are reallocated in showDimensions with one slot per section, indexed by row;
	 * slots stay null for null sections or rows with no selected option.
	 */
	public TextView[] tipViews;
	public TextView[] selectedViews;
	TextView numView;
	private Button refreshButton;
	Button confirmButton;
	ImageView noStockImage;
	LinearLayout loadingLayout;
	LinearLayout errorLayout;

	BaseActivity baseActivity;
	private ChangeListener changeListener;
	/**
	 * Time of the last click accepted by isRapidClick; close and confirm share it, so each also
	 * debounces the other.
	 */
	protected long lastClickTime = 0;
	/**
	 * 每个维度的款式
	 */
	private List<List<TextView>> rowViews = new ArrayList<List<TextView>>();

	/**
	 * Forwarded to queryProductInfo, and when a different sku is submitted it sets the summary's
	 * dist to "jd".
	 */
	boolean jdFlag = false;
	CartCIPresenter presenter;

	public CartChangeInfoDialog(Context context, CartSubmitItem sku,
			boolean jdFlag) {
		super(context);
		// The context must be a BaseActivity, otherwise this cast throws ClassCastException.
		this.baseActivity = (BaseActivity) context;
		this.presenter = new CartCIPresenter(this,baseActivity);
		this.sku = sku;
		this.jdFlag = jdFlag;
		if (this.sku != null) {
			skuId = sku.skuId;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_change_info_layout);
		setHeightRatio(0.6F);
		closeImage = (SimpleDraweeView) findViewById(
				R.id.info_right_close);
		productImage = (SimpleDraweeView) findViewById(
				R.id.info_product_image);
		priceView = (TextView) findViewById(R.id.info_product_price);
		numView = (TextView) findViewById(R.id.info_product_num);
		confirmButton = (Button) findViewById(R.id.info_change_confirm);
		loadingLayout = (LinearLayout) findViewById(R.id.cart_info_loading_pb);
		errorLayout = (LinearLayout) findViewById(R.id.cart_info_error_layout);
		propertyScroll = (ScrollView) findViewById(R.id.cart_info_property);
		refreshButton = (Button) findViewById(R.id.cart_info_click_fresh);
		noStockImage = (ImageView) findViewById(R.id.cart_info_no_stock_image);
		detailRoot = (LinearLayout) findViewById(R.id.info_detail_root);
		// Loading and listener setup happen only with a sku id, so without one the close and
		// confirm buttons never respond.
		if (!TextUtils.isEmpty(skuId)) {
			presenter.queryProductInfo(skuId, true, jdFlag);
			setOnDismissListener(this);
			closeImage.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			bindClickListeners();
		}
	}

	private void bindClickListeners() {
		productImage
				.setOnClickListener(new PictureClickListener(this));
		refreshButton
				.setOnClickListener(new ConfirmClickListener(
						this));
	}


	@Override
	public void showProgress() {
		// View changes are posted through the activity instead of being made directly in the
		// callback.
		baseActivity.post(new ShowViewRunnable(this));
	}

	@Override
	public void hideProgress() {
		baseActivity.post(new HideViewRunnable(this));
	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * Detaches this dialog from the presenter when it goes away; the null check covers a presenter
	 * that was never set.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (presenter != null) {
			if (Log.D) {
				Log.d("CartChangeInfoDialog", " onDismiss --->  : ");
			}
			presenter.detachUI(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_right_close:
			// Clicks within 500 ms of the last accepted one are dropped; e.g. close accepted at
			// t=1000, so a confirm at t=1300 is ignored.
			if (!isRapidClick(500)) {
				ShoppingCartUtil.sendMtaEvent(baseActivity,"Shopcart_EditProduct_Close","",baseActivity,"");
				dismiss();
			}
			break;
		case R.id.info_change_confirm:
			if (!isRapidClick(500)) {
				submitChange();
			}
			break;
		}
	}

	/**
	 * Walks sections and selected items in parallel, up to the shorter list; e.g. 3 groups but 2
	 * selections checks only the first two. The first position whose selection is null or has
	 * status 0 produces a toast naming that section and stops. If every checked position has a
	 * choice, the change is handled with the field skuId.
	 */
	private void submitChange() {
		List<CartGiftOption> selected = presenter.getSelectedItems();
		CartWareItem wareInfo = CartInfoState.getInstance().getResponse();
		if (wareInfo == null) {
			return;
		}

		if (selected == null) {
			return;
		}

		ArrayList<CartGiftSection> groups = wareInfo.getGroups();
		if (groups == null) {
			return;
		}

		StringBuilder selectError = null;
		int selectedSize = Math.min(groups.size(), selected.size());
		for (int i = 0; i < selectedSize; i++) {
			CartGiftOption option = selected.get(i);
			// A nonzero status counts as chosen; a null option or status 0 counts as missing.
			if (option != null && option.status != 0) {
				continue;
			}

			CartGiftSection section = groups.get(i);
			// A null section at an unchosen position is passed over, so it never blocks the
			// confirm.
			if (section != null) {
				selectError = new StringBuilder(baseActivity.getString(R.string.cart_ci_confirm_tip)).append(section.title);
				break;
			}
		}
		if(selectError != null){
			ToastUtils.shortToast(baseActivity,selectError.toString());
			return;
		}
		handleChangeInfo(skuId, sku);

	}

	/**
	 * Equal ids mean nothing changed: the event is sent with "0_" plus the category id and the
	 * dialog closes. Otherwise it sends "1_" plus the id and asks the presenter to add a one-item
	 * summary of the new sku with quantity 1, passing the original sku along.
	 */
	private void handleChangeInfo(String selectedSkuId, CartSubmitItem sku) {
		if(Log.D){
			Log.d("CartChangeInfoDialog", " handleChangeInfo --->  : ");
		}

		if (TextUtils.isEmpty(selectedSkuId) || sku == null) {
			return;
		}

		if (TextUtils.equals(sku.skuId, selectedSkuId)) {
			ShoppingCartUtil.sendMtaEvent(baseActivity,"Shopcart_EditProduct_Sure","0_"+sku.cid,baseActivity,"");
			dismiss();
		} else {
			ShoppingCartUtil.sendMtaEvent(baseActivity,"Shopcart_EditProduct_Sure","1_"+sku.cid,baseActivity,"");
			if (Log.D) {
				Log.d("CartChangeInfoDialog", " handleChangeInfo ---> add : ");
			}
			ArrayList<CartSkuSummary> wares = new ArrayList<>();
			CartSkuSummary summary = new CartSkuSummary(selectedSkuId, 1);
			if (jdFlag) {
				summary.getExtFlag().dist = "jd";
			}
			wares.add(summary);
			presenter.queryProductInfo(baseActivity, wares, null, this.sku, 1);
		}

	}

	/**
	 * Returns true when fewer than the given milliseconds have passed since the last accepted
	 * click. Only accepted clicks move the timestamp, so repeated rapid taps do not extend the
	 * window: accepted at 1000, a tap at 1400 is rejected and one at 1600 is accepted.
	 */
	protected boolean isRapidClick(int milliseconds) {
		long currentClickTime = System.currentTimeMillis();
		boolean isRapid = currentClickTime - lastClickTime < milliseconds;
		if (!isRapid) {
			lastClickTime = currentClickTime;
		}
		return isRapid;
	}

	public void setChangeListener(ChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * Three paths. A response that is missing or has no groups is handed to presenter.showUI and
	 * then read again. A populated response with enabled true updates the sku selection and posts
	 * the image runnable. Otherwise ShowInfoRunnable is posted without touching the selection.
	 */
	@Override
	public void setLoadingEnabled(boolean enabled) {
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showUI ---> getWareInfo() : "
					+ CartInfoState.getInstance().getResponse());
		}
		CartWareItem wareInfo = CartInfoState.getInstance().getResponse();
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " onEnd ---> wareInfo  : "
					+ (wareInfo == null || wareInfo.getGroups() == null ? "null" : wareInfo.getGroups().size()));
		}
		if (wareInfo == null || wareInfo.getGroups() == null
				|| wareInfo.getGroups().size() == 0) {
			presenter.showUI(wareInfo,sku);
			if (Log.D) {
				Log.d("CartChangeInfoDialog", " showUI ---> empty : ");
			}
			// Read again because the earlier reference was null or had no groups; only a response
			// that now has groups moves on to selection and display.
			wareInfo = CartInfoState.getInstance().getResponse();
			if(wareInfo!=null&&wareInfo.getGroups()!=null){
                presenter.updateSkuSelection(skuId, wareInfo.getGroups());
				postShowInfo(wareInfo);
			}

		} else if (enabled) {
            presenter.updateSkuSelection(skuId, wareInfo.getGroups());
			postShowInfo(wareInfo);
		} else {
			baseActivity.post(new ShowInfoRunnable(this,
					wareInfo));
		}

	}

	private void postShowInfo(CartWareItem wareInfo) {
		baseActivity.post(new ShowInfoImageRunnable(this,
				wareInfo));
	}

	/**
	 * Fills the header from the response: image, visibility of the property area and confirm
	 * button, confirm enabled only when cartFlag is set, dimming for no stock, price text and the
	 * ware id.
	 */
	final void bindWareInfo(CartWareItem wareInfo) {
		JDImageUtils.displayImage(wareInfo.imageUrl,
				productImage);
		errorLayout.setVisibility(View.GONE);
		propertyScroll.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		if (Log.D) {
			Log.d("CartChangeInfoDialog",
					" run ---> isCartFlag : " + wareInfo.cartFlag);
			Log.d("CartChangeInfoDialog",
					" run ---> getPrice : " + wareInfo.price);
			Log.d("CartChangeInfoDialog",
					" run ---> getWareId : " + wareInfo.wareId);
		}

		confirmButton.setEnabled(wareInfo.cartFlag);

		// Defaulted so the bit test below never unboxes null; this also writes the 0 back into the
		// shared response object.
		if (wareInfo.stockCount == null) {
			wareInfo.stockCount = Integer.valueOf(0);
		}
		// 无货 (out of stock) dims the image, unless bit 0x80 of the flag is set
		if (TextUtils.equals(wareInfo.stockStatus,
				"\u65e0\u8d27")
				&& (wareInfo.stockCount.intValue() & 128) != 128) {
			// The drawable can still be null before the image loads, in which case the alpha
			// change is skipped.
			if (productImage.getDrawable() != null) {
				productImage.getDrawable().setAlpha(128);
			}
			noStockImage.setVisibility(View.VISIBLE);
		} else {
			if (productImage.getDrawable() != null) {
				productImage.getDrawable().setAlpha(255);
			}
			noStockImage.setVisibility(View.INVISIBLE);
		}
		// price 可能是 ￥1000
		if (!TextUtils.isEmpty(wareInfo.price)
				&& (wareInfo.price.startsWith("¥") || wareInfo.price.startsWith("\uFFE5"))) {
			priceView.setText(wareInfo.price);
		} else {
			// A price without the currency sign is parsed; an empty or unparsable value becomes
			// 0.00. A negative value shows the error string. Otherwise the label is followed by
			// the decimal text, e.g. "99.9" gives label+"99.9" and "abc" gives label+"0.00".
			BigDecimal bigDecimal = parsePrice(wareInfo.price);
			if (bigDecimal.doubleValue() < 0) {
				priceView.setText(baseActivity.getString(R.string.cart_price_error));
			} else {
				priceView
						.setText(baseActivity.getString(R.string.cart_price_label)
								+ bigDecimal);
			}
		}
		numView.setText(baseActivity.getString(R.string.cart_sku_style, wareInfo.wareId));

	}


	/**
	 * With no response or an empty wareId, ShowDetailRunnable is posted, but only when the dialog
	 * has a sku id. A response with a wareId posts ShowErrorRunnable instead.
	 */
	@Override
	public void showError() {
		CartWareItem wareInfo = CartInfoState.getInstance().getResponse();
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showError ---> wareInfo : "
					+ wareInfo);
			Log.d("CartChangeInfoDialog",
					" showError ---> wareInfo : "
							+ (wareInfo == null ? "-1111" : wareInfo.wareId));
		}

		if (wareInfo == null || TextUtils.isEmpty(wareInfo.wareId)) {
			if (Log.D) {
				Log.d("CartChangeInfoDialog", " showError ---> skuId : "
						+ skuId);
			}
			if (!TextUtils.isEmpty(skuId)) {
				baseActivity.post(new ShowDetailRunnable(
						this));
			}

		} else {
			baseActivity.post(new ShowErrorRunnable(this));
		}

	}

	/**
	 * Rebuilds all rows. rowViews gets exactly one entry per section, null for a null section or a
	 * section without options, so its index matches the section index that refreshDashStates reads
	 * with rowViews.get(j).
	 */
	public void showDimensions(List<CartGiftSection> attributes) {

		int length = attributes.size();
		selectedViews = new TextView[length];
		tipViews = new TextView[length];
		if (detailRoot.getChildCount() != 0) {
			detailRoot.removeAllViews();
		}
		rowViews.clear();
		for (int i = 0; i < length; i++) {
			CartGiftSection attribute = attributes.get(i);
			if (attribute == null) {
				rowViews.add(null);
				continue;
			}
			detailRoot.addView(createDimensionView(i, attribute, attributes));
		}

	}



	/**
	 * Inflates one dimension row, sets its title and tip text, and starts with the tip hidden. The
	 * value chips go into the PDFlowLayout expected at child index 1.
	 */
	private LinearLayout createDimensionView(int row,
			CartGiftSection attribute,
			List<CartGiftSection> attributes) {

		LinearLayout itemLayout = (LinearLayout) ImageUtil.inflate(
				R.layout.cart_change_info_dimension, null);

		TextView sku_dementionTitleTV = (TextView) itemLayout
				.findViewById(R.id.cart_ci_dimension_title);
		sku_dementionTitleTV.setText(attribute.title);

		TextView sku_dementionTipTV = (TextView) itemLayout
				.findViewById(R.id.cart_ci_dimension_tip);
		sku_dementionTipTV.setText(String.format(baseActivity.getResources().getString(R.string.cart_ci_tip),
				attribute.title));
		tipViews[row]=sku_dementionTipTV;
		if(tipViews[row].getVisibility() == View.VISIBLE){
			tipViews[row].setVisibility(View.GONE);
		}

		PDFlowLayout sku_dementionLayout = (PDFlowLayout) itemLayout
				.getChildAt(1);
		if (sku_dementionLayout != null
				&& sku_dementionLayout.getChildCount() != 0) {
			sku_dementionLayout.removeAllViews();
		}

		// Each chip gets horizontal padding from the pd_space_width_15 dimension, 4dp vertical
		// padding, 27dp height and a 9dp right margin. One params object is shared by every chip
		// in the row.
		int mMinWidth = (int) baseActivity.getResources().getDimension(R.dimen.pd_space_width_15);
		int textPadding = DPIUtil.dip2px(4);
		int mHeight = DPIUtil.dip2px(27);
		int mRightMargin = DPIUtil.dip2px(9);
		LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, mHeight);
		tvLayoutParams.rightMargin = mRightMargin;

		List<CartGiftOption> options = attribute.options;
		if (options != null) {
			int optionSize = options.size();
			List<TextView> tmpList = new ArrayList<>(optionSize);
			for (int i = 0; i < optionSize; i++) {
				CartGiftOption aoption = options.get(i);
				// A null placeholder keeps tmpList index k aligned with option index k, which
				// refreshDashStates relies on for tvList.get(k).
				if (aoption == null) {
					tmpList.add(null);
					continue;
				}
				TextView sku_dementionValueTV = createValueView(
						aoption.text, attributes);

				if(sku_dementionValueTV == null) {
					continue;
				}
				tmpList.add(sku_dementionValueTV);
				// flagged options get button_u and the rest button_g; refreshDashStates later
				// recomputes flagged and repaints with the same two drawables.
				if (aoption.flagged) {
					sku_dementionValueTV
							.setBackgroundResource(R.drawable.button_u);
				} else {
					sku_dementionValueTV
							.setBackgroundResource(R.drawable.button_g);
				}

				if (aoption.isSelect) {
					sku_dementionValueTV.setSelected(true);
					// If several options in a row are marked selected, the last one is the one
					// recorded for this row.
					selectedViews[row] = sku_dementionValueTV;
				}
				sku_dementionValueTV.setTextColor(baseActivity.getResources()
						.getColor((aoption.isSelect) ? R.color.pd_style_item_select : R.color.pd_style_item_normal));
				// position records the row so the click handler, clearSelection and
				// refreshDashStates can tell which dimension an option belongs to.
				aoption.position = row;
				sku_dementionValueTV.setTag(aoption);
				sku_dementionValueTV.setPadding(mMinWidth, textPadding,
						mMinWidth, textPadding);
				sku_dementionLayout.addView(sku_dementionValueTV,
						tvLayoutParams);

			}
			rowViews.add(tmpList);

		} else {
			rowViews.add(null);
		}
		return itemLayout;
	}



	/**
	 * Builds a chip with 70dp minimum width and 13dp single-line text ellipsized at the end. Its
	 * click goes to StyleTabClickListener with this dialog and the full section list. The caller
	 * overrides the initial colour and background.
	 */
	private TextView createValueView(String text,
			List<CartGiftSection> attributes) {
		TextView sku_dementionValueTV =new TextView(baseActivity);
		sku_dementionValueTV.setText(text);
		int textWidth = DPIUtil.dip2px(70);
		sku_dementionValueTV.setMinWidth(textWidth);
		sku_dementionValueTV.setTextColor(baseActivity.getResources().getColor(
				R.color.pd_style_item_select));
		sku_dementionValueTV.setBackgroundResource(R.drawable.button_g);
        sku_dementionValueTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
		sku_dementionValueTV.setGravity(Gravity.CENTER);
		sku_dementionValueTV.setSingleLine();
		sku_dementionValueTV.setEllipsize(TextUtils.TruncateAt.END);
		sku_dementionValueTV
				.setOnClickListener(new StyleTabClickListener(
						this, attributes));
		return sku_dementionValueTV;
	}



    /**
     * Runs over dimensions up to the smaller of the section count and the selected-list size. Each
     * dimension other than the clicked option's gets status 0, has its highlighted chip deselected
     * and shows its tip. flagged and isSelect are then cleared on every option of every visited
     * dimension, the clicked one included. E.g. clicking in row 1 of 3 resets rows 0 and 2 but
     * leaves row 1's status.
     */
    void clearSelection(
            CartGiftOption option, List<CartGiftSection> attributes) {
        for (int j = 0; j < attributes.size()&&j< presenter.getSelectedItems().size(); j++) {
            CartGiftOption selectedOption = presenter.getSelectedItems().get(j);
            if(selectedOption!=null&& option.position != j) {
                selectedOption.status = 0;
                if(selectedViews[j]!=null) {
                    selectedViews[j].setSelected(false);
                    selectedViews[j].setTextColor(baseActivity.getResources()
                            .getColor(R.color.pd_style_item_normal));
                }
                if(tipViews[j]!=null) {
                    tipViews[j].setVisibility(View.VISIBLE);
                }
            }

            List<CartGiftOption> aoptions = attributes.get(j) == null ? null : attributes.get(j).options;
            if (aoptions != null) {
                for (int k = 0; k < aoptions.size(); k++) {
                    CartGiftOption aoption = aoptions.get(k);
                    aoption.flagged = false;
                    aoption.isSelect = false;
                }
            }
        }

    }
	/**
	 * Intersects the labels of every selected option with nonzero status and returns the first
	 * common label. A non-null option with status 0 makes the result null, while null entries are
	 * skipped. E.g. labels [A,B] and [B,C] give B. If no non-null entry exists, the result is
	 * null.
	 */
	final String getCommonSelection() {
        boolean isAllSelected = true;
        List<String> intersection = null;
        for (int j = 0; j < presenter.getSelectedItems().size(); j++) {
            CartGiftOption selectedOption = presenter.getSelectedItems().get(j);
			if(selectedOption != null) {
				if (selectedOption.status != 0) {
					List<String> tmpList = selectedOption.labels;
					List<String> selectList = null;
					if (tmpList != null) {
						// A copy is intersected so retainAll never alters the option's own labels.
						selectList = new ArrayList<String>(tmpList);
					} else {
						selectList = new ArrayList<String>();
					}

					if (intersection != null) {
						intersection.retainAll(selectList);
					} else {
						intersection = selectList;
					}

				} else {
					isAllSelected = false;
				}
			}
        }
        if (isAllSelected && intersection != null && !intersection.isEmpty()) {
            String selectedSkuId = intersection.get(0);
            return selectedSkuId;
        }
		return null;
	}

    /**
     * For each non-null section, options outside the clicked option's dimension are recomputed:
     * the presenter's retain list for that option's row is intersected with the option's labels,
     * and an empty intersection sets flagged. Every option, including those in the clicked row, is
     * then repainted from rowViews at the same index.
     */
    void refreshDashStates(CartGiftOption option,
                           List<CartGiftSection> attributes, boolean isChanged) {
        for (int j = 0; j < attributes.size(); j++) {
            CartGiftSection attributeGroup = attributes.get(j);
            if(attributeGroup == null){
                continue;
            }
            List<CartGiftOption> aoptions = attributeGroup.options;
            List<TextView> tvList = rowViews.get(j);
            if (Log.D) {
                Log.e("CartChangeInfoDialog",
                        "TEST resetDashProperty ---> title : "
                                + attributeGroup.title);
            }
            if (aoptions != null) {
                for (int k = 0; k < aoptions.size(); k++) {
                    CartGiftOption aoption = aoptions.get(k);
                    if (Log.D) {
                        Log.d("CartChangeInfoDialog",
                                "TEST resetDashProperty ---> text : "
                                        + aoption.text);
                    }
                    if (j != option.position) {
                        if (aoption != null) {

                            // Copied into a new list so retainAll leaves the presenter's list
                            // unchanged.
                            List<String> tmpList = new ArrayList<String>(presenter
                                    .getRetainList(aoption.position, isChanged));

                            if (Log.D) {
                                Log.d("CartChangeInfoDialog",
                                        " resetDashProperty ---> tmpList : "
                                                + tmpList.size());
                            }
							tmpList.retainAll(aoption.labels != null ? aoption.labels : new ArrayList<String>());
							aoption.flagged = tmpList.isEmpty();
							if (Log.D) {
	                                Log.d("CartChangeInfoDialog",
	                                        "TEST resetDashProperty ---> isDash : "
	                                                + aoption.flagged);
	                            }
                        }

                    }
                    if (aoption != null&&tvList !=null&&!tvList.isEmpty()) {
						TextView tv = tvList.get(k);
						if (aoption.flagged) {
							tv.setBackgroundResource(R.drawable.button_u);
						} else {
							tv.setBackgroundResource(R.drawable.button_g);
						}
						if (Log.D) {
                                Log.i("CartChangeInfoDialog",
                                        "TEST resetDashProperty --->  : ");

                            }
                        }
                    }
                }
            }
    }

    @Override
	public void showEmptyView() {
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " dismissDialog --->  : ");
		}
		// The dismissal itself is posted through the activity.
		baseActivity.post(new DismissRunnable(this));
	}

	@Override
	public void showRetryView() {
		if (changeListener != null) {
			changeListener.onSkuChanged(skuId);
		}
	}

    /**
     * Beyond closing, resets the shared CartInfoState; the close button and a confirm with an
     * unchanged sku both go through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        CartInfoState.getInstance().clearState(0);
    }

	/**
	 * Any exception, including a null or non-numeric string, yields 0.00. A currency-prefixed
	 * price would fail here, but bindWareInfo shows those as they are before calling this.
	 */
	final BigDecimal parsePrice(String price) {
		BigDecimal bigDecimal;
		try {
			bigDecimal = new BigDecimal(price);
		} catch (Exception e) {
			if (Log.V) {
				e.printStackTrace();
			}
			bigDecimal = new BigDecimal("0.00");
		}
		return bigDecimal;
	}

}
