/*
 * Bottom dialog where the user picks per-brand items (YanBaoDot) and a gift packing option with an
 * optional gift card, then confirms. The constructor inflates the layout, attaches a
 * CartYbPresenter, finds the views and binds the sku data. If gift packing is enabled for a
 * present sku, the constructor asks the presenter to add the sku to the cart instead of calling
 * initView. initView reads brands, packing and card from the presenter and picks one of four
 * layouts. Dots found selected while binding go into yanBaoDots, yanBaoCheckBoxes and
 * selectedDotIds, and submitSelection compares the current map against selectedDotIds; it must run
 * before dismiss, which sets those containers to null.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftCard;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftPacking;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.presenter.CartYbPresenter;
import com.weltetia.app.mall.shopping.view.AutoAdjustCheckbox;
import com.weltetia.app.mall.shopping.view.CartInitView;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YanBaoDialog extends BottomDialog implements View.OnClickListener, CartInitView {

	private TextView titleTv;
	private Button tipButton;
	private TextView tipText1;
	private TextView tipText2;
	private TextView tipText3;
	private ImageView tipImage;
	private View okLayout;
	private TextView footerText;
	//封装已选延保数据的容器
	HashMap<String, YanBaoDot> yanBaoDots = new HashMap<String, YanBaoDot>();
	//封装Checkbox的容器
	HashMap<String, CheckBox> yanBaoCheckBoxes = new HashMap<String, CheckBox>();
	//已选延保id
	private ArrayList<String> selectedDotIds = new ArrayList<String>();
	/**
	 * Image options with 3dp rounded corners, built in initComponent and used for the gift packing
	 * picture.
	 */
	private JDDisplayImageOptions mDisplayImageOptions;
	private LinearLayout emptyView;
	private View closeView;
	/**
	 * Package-visible so YanBaoPreDrawListener and OnScrollTouchListener can measure it.
	 */
	ScrollView scrollView;
	//延保品牌列表
	LinearLayout contentList;
	//礼品包装
	RelativeLayout giftPackingContent;
	private View giftPackingTopDivider;
	private LinearLayout giftPackingSelect;
	/**
	 * 礼品包装选择按钮
	 */
	CheckBox giftPackingCheckBox;
	private SimpleDraweeView giftPackingImage;
	private CustomTextViewNoEnter giftPackingName;
	private TextView giftPackingNum;
	private NewPriceTextView giftPackingPrice;
	private RelativeLayout giftCardContent;
	private TextView giftCardNum;
	/**
	 * 礼品卡 分割线
	 */
	private View giftCardDivider;
	private TextView giftCardEdit;
	private SimpleDraweeView giftCardEditArrow;
	private TextView giftCardIcon;
	private TextView giftCardName;
	
	int cid;
	/**
	 * Kept for its skuId, which submitSelection passes to addYbSku when the dots that were
	 * selected at bind time have all been cleared.
	 */
	private YanBaoInfo yanBaoInfo;
	
      /**
       * Source of brands, gift packing, gift card and sku; this dialog is attached as its
       * CartInitView, and dismiss unregisters it from the default EventBus.
       */
      CartYbPresenter presenter;
      BaseActivity mContext;
	/**
	 * Sets only the activity; the public constructor chains here before it inflates anything.
	 */
	private YanBaoDialog(BaseActivity context){
		super(context);
		this.mContext = context;
	}
	
	/**
	 * Order matters here. The content view must be set before initComponent looks up views, and
	 * bindData must run before getSku and isGiftPackingEnabled are read. A null sku or disabled
	 * packing builds the views now; otherwise only addSkuToCart is called and this constructor
	 * never calls initView.
	 */
	public YanBaoDialog(BaseActivity context, CartResponseSku sku,YanBaoInfo data) {
		this(context);
		this.setContentView(R.layout.shoppingcart_yanbao_raise_up_dialog);
		presenter = new CartYbPresenter(context);
		presenter.attachUI(this);
		initComponent();
		this.setHeightRatio(0.60f);
		yanBaoInfo = data;
		cid = sku.getCid();
		presenter.bindData(sku, sku.getYbSkus(), data);
		if(presenter.getSku() == null || !presenter.isGiftPackingEnabled()){
			initView();
		}else {
			presenter.addSkuToCart();
		}
	}
	/**
	 * Any exception from building or showing the dialog is swallowed, with a stack trace only when
	 * Log.D is set. A bad sku or data object then leaves no dialog, and the caller does not crash.
	 */
	public static void showDialog(BaseActivity activity, CartResponseSku sku, YanBaoInfo info) {
		try {
			YanBaoDialog yanBaoDialog = new YanBaoDialog(activity, sku, info);
			yanBaoDialog.setCanceledOnTouchOutside(true);
			yanBaoDialog.show();
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void initView() {
		// Four cases are checked in order. Brands plus enabled, non-null packing show both
		// sections under title2. Brands alone show the list and hide packing under title1. Packing
		// alone hides the list and its top divider under title2. Neither disables the OK area and
		// shows the empty tip. For example, two brands with packing disabled take the second case.
		if(presenter.getBrands() != null && presenter.getBrands().size() > 0 && presenter.isGiftPackingEnabled() && presenter.getGiftPacking() != null){
			titleTv.setText(mContext.getString(R.string.cart_yb_dialog_title2));
			okLayout.setEnabled(true);
			fillBrands();
			refreshGiftPacking();
		}else if(presenter.getBrands() != null && presenter.getBrands().size() > 0){
			titleTv.setText(mContext.getString(R.string.cart_yb_dialog_title1));
			okLayout.setEnabled(true);
			fillBrands();
			giftPackingContent.setVisibility(View.GONE);
		}else if(presenter.isGiftPackingEnabled() && presenter.getGiftPacking() != null){
			titleTv.setText(mContext.getString(R.string.cart_yb_dialog_title2));
			okLayout.setEnabled(true);
			refreshGiftPacking();
			contentList.setVisibility(View.GONE);
			giftPackingTopDivider.setVisibility(View.GONE);
		}else {
			titleTv.setText(mContext.getString(R.string.cart_yb_dialog_title1));
			okLayout.setEnabled(false);
			showEmptyState();
		}
		refreshFooterText();
	}
	
	/**
	 * Precondition: getGiftPacking is non-null, because packing.isSelect is read without a check;
	 * initView calls this only after such a check. A null card hides the card row, but a non-null
	 * card does not make it visible again. Each call registers a new one-shot
	 * YanBaoPreDrawListener for the exposure event.
	 */
	public void refreshGiftPacking(){
		CartGiftPacking packing = presenter.getGiftPacking();
		CartGiftCard card = presenter.getGiftCard();
		if (card == null) {
			this.giftCardContent.setVisibility(View.GONE);
		}	
		this.giftPackingContent.setVisibility(View.VISIBLE);
		giftPackingContent.getViewTreeObserver().addOnPreDrawListener(new YanBaoPreDrawListener(this));
		// The card's divider, edit label and arrow follow the packing checkbox, so they show only
		// while packing is selected.
		if(!packing.isSelect){
			giftPackingCheckBox.setChecked(false);
			setGiftViewsVisibility(View.GONE);
		}else {
			giftPackingCheckBox.setChecked(true);
			setGiftViewsVisibility(View.VISIBLE);
		}
		// Chooses the card edit label from how complete the card's fields are.
		loadCartData();
		JDImageUtils.displayImage(packing.picUrl, giftPackingImage,mDisplayImageOptions);
		this.giftPackingName.setText(packing.title);
		this.giftPackingPrice.setText(packing.price);
		this.giftPackingNum.setText("x" + packing.num);
		if (card != null) {
			giftCardIcon.setText(card.tag);
			giftCardName.setText(card.title);
			giftCardNum.setText("x" + card.num);
		}
	}
	
	/**
	 * Toggles only the divider, edit label and arrow; the card icon, name and count keep their own
	 * visibility.
	 */
	final void setGiftViewsVisibility(int visiblity){
		giftCardDivider.setVisibility(visiblity);
		giftCardEdit.setVisibility(visiblity);
		giftCardEditArrow.setVisibility(visiblity);
	}

	
	/**
	 * Requires setContentView to have run first. The empty-state tip is reduced to one text and an
	 * image, and all five clickable views are routed to onClick.
	 */
	private void initComponent() {
		mDisplayImageOptions =  new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
		this.emptyView = (LinearLayout)this.findViewById(R.id.yan_bao_empty);
		this.tipImage = (ImageView)this.findViewById(R.id.jd_tip_image);
		this.tipText1 = (TextView)this.findViewById(R.id.jd_tip_tv1);
		this.tipText2 = (TextView)this.findViewById(R.id.jd_tip_tv2);
		this.tipText3 = (TextView)this.findViewById(R.id.jd_tip_tv3);
		this.tipButton = (Button)this.findViewById(R.id.jd_tip_button);
		this.tipText2.setVisibility(View.GONE);
		this.tipText3.setVisibility(View.GONE);
		this.tipButton.setVisibility(View.GONE);
		this.tipText1.setText("暂无数据");
		this.tipImage.setImageResource(R.drawable.cart_yb_empty);
		this.scrollView = (ScrollView) this.findViewById(R.id.yan_bao_scroll);
		this.contentList = (LinearLayout) findViewById(R.id.yan_bao_content_list);
		this.giftPackingContent = (RelativeLayout) findViewById(R.id.gift_packing_content);
		this.giftPackingTopDivider = findViewById(R.id.gift_packing_top_divider);
		this.giftPackingSelect = (LinearLayout) findViewById(R.id.gift_packing_select);
		this.giftPackingCheckBox = (CheckBox) findViewById(R.id.gift_packing_cb);
		this.giftPackingImage = (SimpleDraweeView) findViewById(R.id.gift_packing_image);
		this.giftPackingName = (CustomTextViewNoEnter) findViewById(R.id.gift_packing_name);
		this.giftPackingNum = (TextView) findViewById(R.id.gift_packing_num);
		this.giftPackingPrice = (NewPriceTextView) findViewById(R.id.gift_packing_price);
		this.giftCardContent = (RelativeLayout) findViewById(R.id.gift_card_content);
		this.giftCardNum = (TextView) findViewById(R.id.gift_card_num);
		this.giftCardDivider = findViewById(R.id.gift_card_divider);
		this.giftCardEdit = (TextView) findViewById(R.id.gift_card_edit);
		this.giftCardEditArrow = (SimpleDraweeView) findViewById(R.id.gift_card_edit_arrow);
		this.giftCardIcon = (TextView) findViewById(R.id.gift_card_icon);
		this.giftCardName = (TextView) findViewById(R.id.gift_card_name);
		this.footerText = (TextView) findViewById(R.id.raise_up_footer_tv);
		this.titleTv = (TextView) findViewById(R.id.raise_up_header_tv);
		this.okLayout = this.findViewById(R.id.yb_dialog_ok_layout);
		this.closeView = this.findViewById(R.id.yb_close);
		this.okLayout.setOnClickListener(this);
		this.closeView.setOnClickListener(this);
		this.giftCardEdit.setOnClickListener(this);
		this.giftPackingSelect.setOnClickListener(this);
		this.giftPackingCheckBox.setOnClickListener(this);
	}
	
	/**
	 * YanBaoPreDrawListener installs this when the brand list fills the scroll view. On a move it
	 * checks whether the visible bottom (scrollY plus height) has reached the top of the gift
	 * packing section, which is content height minus packing height. For example, content 1000px,
	 * packing 200px and view 500px fire once scrollY reaches 300. It then sends the exposure event
	 * and removes itself, so the event fires at most once per installation.
	 */
	class OnScrollTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (v.getScrollY() + v.getHeight() >= (scrollView.getChildAt(0).getMeasuredHeight()-giftPackingContent.getMeasuredHeight())) {
						ShoppingCartUtil.sendMtaEvent(mContext, "Shopcart_ExtendedService_GiftExpo", "", mContext, "");
						scrollView.setOnTouchListener(null);
					}
					break;
			}
			// Returning false leaves the touch to the scroll view, so scrolling still works.
			return false;
		}

	}
	
	/**
	 * With a card present, the label is edit1 if any of content, sendName or receiveName is empty,
	 * and edit2 only when all three are filled. With no card, the label is left unchanged.
	 */
	@Override
	public void loadCartData() {
		CartGiftCard card = presenter.getGiftCard();
		if (card != null) {
			if (TextUtils.isEmpty(card.content) || TextUtils.isEmpty(card.sendName) || TextUtils.isEmpty(card.receiveName)) {
				giftCardEdit.setText(mContext.getString(R.string.cart_gift_card_edit1));
			} else {
				giftCardEdit.setText(mContext.getString(R.string.cart_gift_card_edit2));
			}
		}

	}

	/**
	 * One brand block. The inflated cart_yb_brand_layout is held detached (inflated with a null
	 * parent) and is added to this view only at the end of bindBrand, after its dot rows are
	 * built.
	 */
	class BrandView extends LinearLayout {
		final YanBaoDialog yanBaoDialog = YanBaoDialog.this;
		private LinearLayout brandRootLayout;
		private LinearLayout brandChildLayout;
		ImageView brandIcon;
		private TextView brandName;
		TextView brandDescription;
		TextView brandIntroduce;
		private ImageView brandIntroduceIcon;
		YanBaoDot yanBaoDot;
		BaseActivity baseActivity;

		public BrandView(BaseActivity context) {
			super(context);
			this.baseActivity = context;
			this.brandRootLayout = (LinearLayout) ImageUtil.inflate(R.layout.cart_yb_brand_layout, null);
			init();
		}

		private void init() {
			this.brandChildLayout = (LinearLayout) brandRootLayout.findViewById(R.id.cart_yb_brand_child_layout);
			this.brandIcon = (ImageView) brandRootLayout.findViewById(R.id.cart_yb_brand_icon);
			this.brandName = (TextView) brandRootLayout.findViewById(R.id.cart_yb_brand_name);
			this.brandDescription = (TextView) brandRootLayout.findViewById(R.id.cart_yb_brand_description);
			this.brandIntroduce = (TextView) brandRootLayout.findViewById(R.id.cart_yb_brand_introduce);
			this.brandIntroduceIcon = (ImageView) brandRootLayout.findViewById(R.id.cart_yb_brand_introduce_icon);
		}
		
		/**
		 * A null brand adds nothing and leaves this view empty. Dots are laid out two per row:
		 * count cycles 0,1, and a new horizontal row starts at 0, with an 8dp top margin for the
		 * first row and 10dp after. The left cell gets a 5dp right margin and the right cell a 5dp
		 * left margin, both with weight 1. An odd last dot gets a weighted empty filler so it
		 * keeps half the width. For example, three dots give rows [d0, d1] and [d2, filler].
		 */
		public void bindBrand(YbBrand brand, int position) {
			if (null != brand) {
				baseActivity.post(new ImageLoadTask(this, brand));
				brandIntroduceIcon.setOnClickListener(new ProxyClickListener(this));
				brandIntroduce.setOnClickListener(new DescClickListener(this, brand));
				if (Log.D) {
					Log.d("CartYBDialog", " setData ---> getDesc : " + brand.desc);
				}
				brandName.setText(brand.name);
				List<YanBaoDot> list = brand.getYbList();
				LayoutParams rIVLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				rIVLP.topMargin = DPIUtil.dip2px(10);
				LinearLayout.LayoutParams dotLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				dotLP.weight = 1;
				if (Log.D) {
					Log.d("CartYBDialog", " setData ---> size : " + (list == null ? 0 : list.size()));
				}
				if (null != list  &&  list.size() > 0) {	
					LinearLayout rowLayout = null;
					int count = 0;
					int dotSize = list.size();
					for (int i = 0; i < dotSize; i++) {
						YanBaoDot yanBaoDot = list.get(i);
						YanBaoDotView item = new YanBaoDotView(baseActivity);
						// position is the brand index; bindDot uses it as the key into the
						// dialog's selection maps.
						item.bindDot(yanBaoDot, position, new DotCallback(this));
						if(count == 2){
							count = 0;
						}
						if(count == 0){
							rowLayout = new LinearLayout(baseActivity);
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
							rIVLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							if(i == 0){
								rIVLP.topMargin = DPIUtil.dip2px(8);
							}else {
								rIVLP.topMargin = DPIUtil.dip2px(10);
							}
							this.brandChildLayout.addView(rowLayout, rIVLP);
						}
						LinearLayout.LayoutParams rowLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						rowLP.weight = 1;
						if(count == 0){
							rowLP.rightMargin = DPIUtil.dip2px(5);
						}else if(count == 1){
							rowLP.leftMargin = DPIUtil.dip2px(5);
						}
						rowLayout.addView(item, rowLP);
						count++;
						if (i == (dotSize - 1)  &&  count == 1) {
							LinearLayout emptyView = new LinearLayout(baseActivity);
							LinearLayout.LayoutParams emptyLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							emptyLP.weight = 1;
							emptyLP.leftMargin = DPIUtil.dip2px(5);
							rowLayout.addView(emptyView, emptyLP);
						}
					}
				}
				LinearLayout.LayoutParams rootLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				rootLP.bottomMargin = DPIUtil.dip2px(15);
				this.addView(brandRootLayout, rootLP);
			}
		}
	}

	/**
	 * Precondition: getBrands is non-null, which initView checks first. Each brand becomes a
	 * BrandView appended below the previous ones with a 5dp top margin. Existing children of
	 * contentList are not removed.
	 */
	public void fillBrands() {
		ArrayList<YbBrand> brands = presenter.getBrands();
		int len = brands.size();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DPIUtil.dip2px(5);
		for (int i = 0; i < len; i++) {
			YbBrand brand = brands.get(i);
			BrandView item = new BrandView(mContext);
			item.bindBrand(brand, i);
			this.contentList.addView(item, params);
		}
	}

	class YanBaoDotView extends LinearLayout {
		final YanBaoDialog dialog = YanBaoDialog.this;
		AutoAdjustCheckbox checkBox;
		private BaseActivity baseActivity;

		public YanBaoDotView(BaseActivity context) {
			super(context);
			this.baseActivity = context;
			checkBox = new AutoAdjustCheckbox(baseActivity);
			checkBox.setBackgroundResource(R.drawable.cart_yb_item_selector);
			checkBox.setButtonDrawable(new ColorDrawable(0));
			checkBox.setPadding(DPIUtil.dip2px(3), DPIUtil.dip2px(3), DPIUtil.dip2px(3), DPIUtil.dip2px(3));
			checkBox.setSingleLine(true);
			checkBox.setTextSize(12);
		}

		/**
		 * The key is the brand position, so the maps hold at most one entry per brand, while
		 * selectedDotIds gets the id of every dot found selected. For example, brand 0 with
		 * selected dots A then B leaves key "0" mapped to B and selectedDotIds as [A, B]. The
		 * checked state is set before the change listener is attached, so the initial state does
		 * not trigger YanBaoCheckListener.
		 */
		private void bindDot(final YanBaoDot dot, final int position, final OnDotSelectedListener listener) {
			final String key = position + "";
			checkBox.setChecked(dot.isSelected);
			if (dot.isSelected) {
				yanBaoDots.put(key, dot);
				yanBaoCheckBoxes.put(key, checkBox);
				selectedDotIds.add(dot.id);
				// Reports each pre-selected dot to the brand's callback as it is bound.
				if (listener != null) {
					listener.onDotSelected(dot);
				}
			}
			String title = dot.name;
			checkBox.setFrontText(title);
			checkBox.setMiddleText("  |  ");
			// The text reads name, separator, then price label plus price; the separator gets its
			// own color below.
			checkBox.setBehindText(baseActivity.getString(R.string.cart_price_label) + dot.price);
			checkBox.setTextColor(baseActivity.getResources().getColorStateList(R.color.button_g_font_color));
			checkBox.setMiddleColor(baseActivity.getResources().getColor(R.color.c_E3E5E9));
			checkBox.setMinTextSize(baseActivity.getResources().getDimensionPixelSize(R.dimen.cart_yanbao_min_text));
			checkBox.setOnCheckedChangeListener(new YanBaoCheckListener(this, dot, key, listener));
			this.addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Callback from a dot to its BrandView; bindDot calls it for each dot that is selected at bind
	 * time.
	 */
	interface OnDotSelectedListener {
		void onDotSelected(YanBaoDot dot);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yb_close:
			dismiss();
			break;
			case R.id.gift_packing_select:
				// Tapping the row forwards a real click to the checkbox, which toggles it and then
				// reaches the gift_packing_cb case below.
				giftPackingCheckBox.performClick();
				break;
			case R.id.gift_packing_cb:
				// The checkbox has already toggled when its click arrives, so isChecked gives the
				// new state.
				if (giftPackingCheckBox.isChecked()) {
					ShoppingCartUtil.sendMtaEvent(mContext, "Shopcart_ExtendedService_Gift", "", mContext, "");
					setGiftViewsVisibility(View.VISIBLE);
					if(presenter.getGiftPacking() != null){
						presenter.getGiftPacking().isSelect = true;
					}
					refreshFooterText();
				} else {
					CartGiftCard card = presenter.getGiftCard();
					// Unchecking with a fully filled card (content, sender and receiver all
					// non-empty) does not clear the packing yet. A confirmation dialog asks first,
					// and the packing's isSelect stays true in the meantime. The left button
					// checks the box again through GiftCardDialogListener.
					if (card != null && !(TextUtils.isEmpty(card.content) || TextUtils.isEmpty(card.sendName) || TextUtils.isEmpty(card.receiveName))) {
						String tipTitle = "";
						String tipContent = "";
						JDDialog giftCardDialog = null;
						// Tip texts come from the page entity's giftCardTip, and each falls back
						// to a string resource when empty. If the page entity or its tip is
						// absent, the values as initialised are used.
						if (ShopCartState.getInstance().getPageEntity() != null && ShopCartState.getInstance().getPageEntity().giftCardTip != null) {
							if (!TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().giftCardTip.tipTitle)) {
								tipTitle = ShopCartState.getInstance().getPageEntity().giftCardTip.tipTitle;
							} else {
								tipTitle = mContext.getString(R.string.cart_gift_card_unselect_title);
							}
							if (!TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().giftCardTip.tipContent)) {
								tipContent = ShopCartState.getInstance().getPageEntity().giftCardTip.tipContent;
							} else {
								tipContent = mContext.getString(R.string.cart_gift_card_unselect_content);
							}
						}
						giftCardDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(mContext, tipTitle, tipContent, "关闭", "确定");
						giftCardDialog.setOnLeftButtonClickListener(new GiftCardDialogListener(this, giftCardDialog));
						giftCardDialog.setOnRightButtonClickListener(new DismissClickListener(this, giftCardDialog));
						giftCardDialog.show();
					}else {
						// With the card empty or absent, packing is deselected at once and the
						// footer count drops by one.
						setGiftViewsVisibility(View.GONE);
						if(presenter.getGiftPacking() != null){
							presenter.getGiftPacking().isSelect = false;
						}
						refreshFooterText();
					}
				}
				break;
		case R.id.gift_card_edit:
			// Recorded so that the fourth field of the tracking label in submitSelection shows
			// whether the card editor was opened.
			presenter.setYbChecked(true);
			ShoppingCartUtil.sendMtaEvent(mContext, "Shopcart_ExtendedService_Card", "", mContext, "");
			CartResponseSku sku = presenter.getSku();
			CartGiftCard card = presenter.getGiftCard();
			if(sku != null && card != null){
				// Opens the greeting editor for the sku with the card's current texts. Nothing is
				// started unless both sku and card are present.
				DeeplinkProductDetailHelper.startPDGiftShoppingGreetingActivityForResult(mContext, sku.getSkuId(), card.content, card.sendName, card.receiveName, 1, 1216);
			}
			break;
		case R.id.yb_dialog_ok_layout:
			submitSelection();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean isRetain() {
		return false;
	}
	
	/**
	 * The count is the number of map entries (one per brand with a selected dot) plus one if
	 * packing is selected; two brands plus packing give 3. The gift hint is used whenever packing
	 * is enabled and present, otherwise the plain hint. The null check covers calls made after
	 * dismiss.
	 */
	final void refreshFooterText(){
		int selectedNum = 0;
		if(yanBaoDots != null){
			selectedNum += yanBaoDots.size();
		} 
		if(presenter.getGiftPacking() != null && presenter.getGiftPacking().isSelect){
			selectedNum ++;
		}
		String hint;
		if(presenter.isGiftPackingEnabled() && presenter.getGiftPacking() != null){
			hint = mContext.getString(R.string.raising_up_hint_giftcard_current, selectedNum);
		}else {
			hint = mContext.getString(R.string.raising_up_hint_yanbao_current, selectedNum);
		}
		footerText.setText(hint);
	}
	
	/**
	 * Applies the choice through the presenter, sends one tracking event labelled a_b_c_d, then
	 * dismisses. a is 1 if the selection changed since bind time, else 0. b is the selected
	 * packing's sku or NULL, and c is the joined dot ids or NULL. d is 1 or 2 when the card editor
	 * was opened, with or without a card change, and 3 if it was not opened. For example, no dots
	 * at any time, packing unselected and the card never opened give 0_NULL_NULL_3.
	 */
	private void submitSelection(){
		String [] strs = new String[4];
		if (yanBaoDots != null  &&  yanBaoDots.size() > 0) {
			strs[2] = presenter.joinYbIds(yanBaoDots);
			Set<Map.Entry<String, YanBaoDot>> entrySet = yanBaoDots.entrySet();
			ArrayList<YanBaoDot> preItems = new ArrayList<YanBaoDot>();
			boolean isModify = false;
			// The selection has changed if any current dot id was not selected at bind time.
			for (Map.Entry<String, YanBaoDot> next : entrySet) {
				if (Log.D) {
					Log.d("CartYBDialog", " onOkButtonClick ---> getValue " + next.getValue().name);
				}
				if (selectedDotIds != null && !selectedDotIds.contains(next.getValue().id)) {
					isModify = true;
				}
				preItems.add(next.getValue());
			}
			// It has also changed if fewer entries remain than ids recorded at bind time, for
			// example two ids then and one entry now.
			if ((selectedDotIds != null  &&  entrySet.size() < selectedDotIds.size()) ) {
				isModify = true;
			}
			if (Log.D) {
				Log.d("CartYBDialog", " onOkButtonClick ---> isModify : " + isModify);
			}
			// A changed selection sends the current dots; otherwise only the packing state is
			// synced.
			if (isModify) {
				strs[0] = "1";
				presenter.addYbDots(mContext,preItems);
			}else {
				strs[0] = "0";
				presenter.syncGiftPacking();
			}
		} else {
			strs[2] = "NULL";
			// Nothing is selected now. If nothing was selected at bind time either, only packing
			// is synced; otherwise addYbSku is called with the info's skuId.
			if(selectedDotIds == null || selectedDotIds.size() == 0){
				strs[0] = "0";
				presenter.syncGiftPacking();
			}else {
				strs[0] = "1";
				presenter.addYbSku(mContext, yanBaoInfo.skuId);
			}
			if (Log.D) {
				Log.d("CartYBDialog", " onOkButtonClick ---> empty ");
			}
		}
		if(presenter.getGiftPacking() != null  && presenter.getGiftPacking().isSelect){
			strs[1] = presenter.getGiftPacking().sku;
		}else {
			strs[1] = "NULL";
		}
		if(presenter.isYbChecked()){
			if(presenter.isGiftCardChanged()){
				strs[3] = "1";
			}else {
				strs[3] = "2";
			}
		}else {
			strs[3] = "3";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(strs[0]).append("_").append(strs[1]).append("_").append(strs[2])
		.append("_").append(strs[3]);
		ShoppingCartUtil.sendMtaEvent(mContext, "Shopcart_ExtendedService_Sure", sb.toString(), mContext, "");
		dismiss();
	}

	@Override
	public void dismiss(){
		// The window closes first. The selection containers are then set to null and the presenter
		// is unregistered from the default EventBus, so any later read of the maps sees null.
		super.dismiss();
		if (Log.D) {
			Log.d("CartYBDialog", " dismiss ---> : ");
		}
		if (yanBaoDots != null) {
			yanBaoDots = null;
		}
		if (yanBaoCheckBoxes != null) {
			yanBaoCheckBoxes = null;
		}
		if (selectedDotIds != null) {
			selectedDotIds = null;
		}
		if(presenter != null){
			EventBus.getDefault().unregister(presenter);
		}
	}

	/**
	 * Hides both sections and shows the tip set up in initComponent; used when there are neither
	 * brands nor packing.
	 */
	public void showEmptyState(){
		contentList.setVisibility(View.GONE);
		giftPackingContent.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showToast(String tip) {
	}
	@Override
	public void showProgress() {
		
	}
	@Override
	public void hideProgress() {
		
	}
}
