/*
 * Builds and runs a product option picker: rows of value labels for three attribute rows (indexes
 * 0 to 2), a list of fee options, a quantity stepper and one group of service items per category,
 * all stacked in one content layout. setStyleData must be called before bindProduct, because
 * bindProduct builds the attribute rows from the maps and currentTexts that setStyleData stores.
 * Availability is worked out by intersecting the SKU id lists of the values chosen in the other
 * two rows and marking values outside that set as dashed. State shared between the methods
 * includes currentTexts, selectedViews, skuMap, selectedFeeInfo and ybViews. Image, close and
 * quantity clicks are turned into DetailEvent posts on the default EventBus.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.style.PDStyleDataEntity;
import com.weltetia.app.mall.product.detail.entity.style.PDStyleItemEntity;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.utils.PriceFormatUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.Image;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductFeeInfo;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks itself only for the views that onClick switches on; labels built at runtime get
 * their own listener objects, each constructed with this view.
 */
public class PDStyleInfoView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Passed as the page argument of every click-tracking call in onClick.
	 */
	static final String pageName = ProductDetailActivity.class.getName();
	private LinearLayout colorLayout;
	private LinearLayout sizeLayout;
	private LinearLayout specLayout;
	private LinearLayout feeLayout;
	private LinearLayout ybLayout;
	private RelativeLayout quantityLayout;

	/**
	 * 用于保存选中的颜色，规格属性
	 */
	public String[] currentTexts;
	private ImageView productImageView;
	private TextView skuIdView;
	private TextView priceView;
	private LinearLayout contentLayout;

	private ImageView closeButton;
	public TextView tipView;
	public View cartButton;
	private EditText quantityEdit;
	Context context;

	private JDDisplayImageOptions imageOptions;
	/**
	 * Slot i matches the i-th entry of colorMap.values(); a slot is null where the entry is null
	 * or has empty text. sizeViews and specViews follow the same rule for their maps.
	 */
	TextView[] colorViews;
	TextView[] sizeViews;
	TextView[] specViews;
	/** 0:颜色；1：尺码； 2：规格 3：合约机*/
	public TextView[] selectedViews = new TextView[4];
	/**
	 * Indexed by service category position; each slot holds the item view that was marked selected
	 * when the category was built, or null.
	 */
	View[] ybViews;
	/**
	 * Kept across calls to bindProduct; clearStaleFeeSelection drops it when the new product's
	 * options no longer contain it.
	 */
	ProductFeeInfo.FeeInfo selectedFeeInfo;
	TextView selectedFeeView;
	ProductDetailEntity productEntity;
	/**
	 * Set by setStyleData and stored by reference, so the isSelect, isDashed and position flags
	 * written here change the caller's entities too.
	 */
	Map<String, PDStyleItemEntity> colorMap;
	Map<String, PDStyleItemEntity> sizeMap;
	Map<String, PDStyleItemEntity> specMap;
	/** 颜色，规格    搭配情况*/
	Map<String, List<String>> skuMap = new HashMap<String, List<String>>();
	private TextView feeHintView;
	private boolean isChangeStyleData;

	/**
	 * 商品数量
	 */
	int quantity = 1;

	public PDStyleInfoView(Context context) {
		super(context);
	}

	/**
	 * The stored context is used to construct every child view created at runtime.
	 */
	public PDStyleInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Looks up the views declared in the inflated layout; only the image and the close button are
	 * routed to onClick here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The product thumbnail is drawn with corners rounded by 4dp.
		this.imageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));
		this.productImageView = (ImageView) findViewById(R.id.pd_style_info_image);
		this.productImageView.setOnClickListener(this);
		this.priceView = (TextView) findViewById(R.id.pd_style_info_price);
		this.skuIdView = (TextView) findViewById(R.id.pd_style_info_skuid);
		this.contentLayout = (LinearLayout) findViewById(R.id.pd_style_info_content);
		this.cartButton = findViewById(R.id.pd_style_info_cart_button);
		this.tipView = (TextView) findViewById(R.id.pd_style_info_tip);
		this.closeButton = (ImageView) findViewById(R.id.pd_style_info_close_button);
		this.closeButton.setOnClickListener(this);
	}

	/**
	 * 绑定商品
	 * @param product
	 */
	public final void bindProduct(ProductDetailEntity product) {
		// Only the first image's small URL is shown; a null or empty list leaves the image view
		// unchanged.
		this.productEntity = product;

		List<Image> imageList = this.productEntity.imageList;
		if (imageList != null && !imageList.isEmpty()) {
			Image image = imageList.get(0);
			if (image != null && !TextUtils.isEmpty(image.getSmall())) {
				JDImageUtils.displayImage(image.getSmall(), this.productImageView, this.imageOptions);
			}
		}

		this.skuIdView.setText(getResources().getString(R.string.pd_style_info_skuid, this.productEntity.id + ""));
		updatePrice();

		// skuMap is refilled by the availability methods below, so entries from the previous
		// product must not survive.
		if(skuMap != null && !skuMap.isEmpty()){
			skuMap.clear();
		}

		if(contentLayout != null){
			// Emptying the layout also detaches the fee, quantity and service sections; the
			// indexOfChild checks further down find them missing and add them again.
			this.contentLayout.removeAllViews();
		}

		// Becomes true when any attribute map is non-empty, even if that row's title is missing
		// and the row is hidden, so the divider is still drawn.
		boolean isExistLines = false;
		if(colorMap != null && !colorMap.isEmpty()){
			// Dashed flags must be computed before the row is built, because createStyleFlowLayout
			// reads isDashed to pick each label's background.
			updateColorAvailability();
			if(this.productEntity.mColorSizeTitle != null && !TextUtils.isEmpty(this.productEntity.mColorSizeTitle.colorName)){
				// Sized to the whole map because createStyleFlowLayout indexes it by iteration
				// position, null entries included.
				this.colorViews = new TextView[colorMap.size()];
				colorLayout = createStyleRow(0,this.productEntity.mColorSizeTitle.colorName,colorMap,this.colorViews);
				contentLayout.addView(colorLayout);
				isExistLines = true;
			}else{
				// Without a title the row is not built, so its selected label reference is
				// cleared.
				selectedViews[0] = null;
				if(colorLayout != null){
					colorLayout.setVisibility(GONE);
				}
				isExistLines = true;
			}
		}

		if (this.sizeMap != null && !this.sizeMap.isEmpty()) {
			updateSizeAvailability();
			if (this.productEntity.mColorSizeTitle != null && !TextUtils.isEmpty(this.productEntity.mColorSizeTitle.sizeName)) {
				updateSizeAvailability();

				this.sizeViews = new TextView[this.sizeMap.size()];
				sizeLayout = createStyleRow(1,this.productEntity.mColorSizeTitle.sizeName,
						this.sizeMap,this.sizeViews);
				this.contentLayout.addView(sizeLayout);
				isExistLines = true;
			}else{
				selectedViews[1] = null;
				if(sizeLayout != null){
					sizeLayout.setVisibility(GONE);
				}
				isExistLines = true;
			}

		}

		if (this.specMap != null && !this.specMap.isEmpty()) {

			updateSpecAvailability();

			if (this.productEntity.mColorSizeTitle != null && !
					TextUtils.isEmpty(this.productEntity.mColorSizeTitle.specName)) {
				this.specViews = new TextView[this.specMap.size()];
				specLayout = createStyleRow(2,this.productEntity.mColorSizeTitle.specName,
						this.specMap,this.specViews);
				this.contentLayout.addView(specLayout);
				isExistLines = true;
			}else{
				selectedViews[2] = null;
				if(specLayout != null){
					specLayout.setVisibility(GONE);
				}
				isExistLines = true;
			}
		}

		// A one-pixel-high divider with left and top margins taken from dimension resources.
		if(isExistLines){
			//添加绘制分割线
			View view = new View(context);
			view.setBackgroundResource(R.drawable.style_info_hr);
			LinearLayout.LayoutParams vLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
			vLp.leftMargin =(int) getResources().getDimension(R.dimen.pd_style_info_hr_margin);
			vLp.topMargin =(int) getResources().getDimension(R.dimen.pd_style_info_hr_top_margin);

			contentLayout.addView(view,vLp);
		}


		// The same fee container is reused on later binds; only its children are rebuilt.
		if(feeLayout == null){
			feeLayout = new LinearLayout(context);
		}
		if(contentLayout.indexOfChild(feeLayout) == -1){
			contentLayout.addView(feeLayout);
		}


		// No fee options: both the selected view and the selected option are dropped and the
		// section is hidden.
		if (this.productEntity.productFeeInfo == null ||
				this.productEntity.productFeeInfo.getFeeInfos() == null
				|| this.productEntity.productFeeInfo.getFeeInfos().isEmpty()) {
			selectedViews[3] = null;
			selectedFeeInfo = null;

			if(feeLayout != null){
				feeLayout.setVisibility(GONE);
			}

		} else {

			// Must run before createFeeLayout, which decides the highlighted option from
			// selectedFeeInfo.
			clearStaleFeeSelection();
			String title = getResources().getString(R.string.pd_style_info_fee);
			ArrayList<ProductFeeInfo.FeeInfo> infos = this.productEntity.productFeeInfo.getFeeInfos();
			feeLayout.removeAllViews();
			feeLayout.setOrientation(LinearLayout.VERTICAL);
			int rightPadding = DPIUtil.dip2px(10f);
			feeLayout.setPadding(rightPadding,DPIUtil.dip2px(6f),rightPadding,0);

			RelativeLayout titleLayout = new RelativeLayout(context);

			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			TextView titleView = createLabel(title);
			titleParams.bottomMargin = (int)getResources().getDimension(R.dimen.pd_style_info_hr_margin);

			titleLayout.addView(titleView,titleParams);


			RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			hintParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			hintParams.addRule(RelativeLayout.CENTER_VERTICAL);


			// Created before createFeeLayout is called, because that method sets this view's
			// visibility from the number and type of options.
			feeHintView = new TextView(context);
			final String hint = "什么是合约机";


			feeHintView.setText(hint);
			feeHintView.setTextColor(getResources().getColor(R.color.pd_view_pd_style_base_light_blue));
			feeHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

			Drawable drawable = getResources().getDrawable(R.drawable.pd_view_pd_style_hint);
			// setCompoundDrawables draws nothing without bounds, so a 12dp square is set
			// explicitly.
			drawable.setBounds(0,0,DPIUtil.dip2px(12),DPIUtil.dip2px(12));

			feeHintView.setCompoundDrawables(null, null, drawable, null);
			feeHintView.setCompoundDrawablePadding(DPIUtil.dip2px(2));

			// Each bind gets a new hint view with a fresh listener bound to this view.
			feeHintView.setOnClickListener(new FeeHintClickListener(this));

			titleLayout.addView(feeHintView,hintParams);

			feeLayout.addView(titleLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));



			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			LinearLayout contractLayout = createFeeLayout(infos);

			feeLayout.addView(contractLayout,lp);

			feeLayout.setVisibility(VISIBLE);

		}
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);

		// Laid out right to left with RelativeLayout rules: the plus button aligns to the right
		// edge, the edit box sits left of it and the minus button left of the edit box, which is
		// why each needs an id.
		if(contentLayout.indexOfChild(quantityLayout) == -1){
			this.quantityLayout = new RelativeLayout(this.context);
			int rightPadding = DPIUtil.dip2px(10f);
			this.quantityLayout.setPadding(rightPadding, DPIUtil.dip2px(15f), 0, DPIUtil.dip2px(15f));

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DPIUtil.dip2px(30f), LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);

			TextView view = createLabel(getResources().getString(R.string.buy_quantity));
			this.quantityLayout.addView(view, lp);

			int itemWidth = DPIUtil.dip2px(28f);
			int itemHeight = DPIUtil.dip2px(28f);
			lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.rightMargin = (int) getResources().getDimension(R.dimen.pd_style_info_hr_margin);

			ImageView addImageView = new ImageView(this.context);
			// The same id is what onClick switches on and what the edit box's LEFT_OF rule refers
			// to.
			addImageView.setId(R.id.pd_style_info_add_qty);
			addImageView.setImageResource(R.drawable.icon_increase);
			addImageView.setOnClickListener(this);
			this.quantityLayout.addView(addImageView, lp);

			lp = new RelativeLayout.LayoutParams(DPIUtil.dip2px(40f), itemHeight);
			lp.addRule(RelativeLayout.LEFT_OF,addImageView.getId());

			this.quantityEdit = new EditText(this.context);
			// quantity keeps its value across binds, so a rebuilt row shows the last chosen count.
			this.quantityEdit.setText("" + quantity);
			this.quantityEdit.setId(R.id.pd_style_info_qty);
			this.quantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			this.quantityEdit.setTextColor(getResources().getColor(R.color.pd_base_text_black));
			this.quantityEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			// Restricts the soft keyboard to digits; changeQuantity still handles text that does
			// not parse.
			this.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.quantityEdit.setBackgroundResource(R.drawable.icon_center);
			this.quantityEdit.setPadding(0, 0, 0, 0);
			this.quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
			this.quantityLayout.addView(quantityEdit, lp);

			lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			lp.addRule(RelativeLayout.LEFT_OF,quantityEdit.getId());

			ImageView reduceImageView = new ImageView(this.context);
			reduceImageView.setId(R.id.pd_style_info_reduce_qty);
			reduceImageView.setImageResource(R.drawable.icon_reduce);
			reduceImageView.setOnClickListener(this);
			this.quantityLayout.addView(reduceImageView, lp);

			this.contentLayout.addView(this.quantityLayout);
		}else{
			// Reached only when the row is still attached, in which case just the shown number is
			// refreshed.
			this.quantityEdit.setText("" + this.quantity);
		}

		//绑定延保信息
		final List<CartResponseNewYBCategory> ybCategory = this.productEntity.ybCategoryList;
		// Each bind starts a new ybViews array; createYbCategory fills the slots for items already
		// marked selected.
		if(ybCategory != null && !ybCategory.isEmpty()){

			ybViews = new PDStyleServiceItemView[ybCategory.size()];

			createYbSection(ybCategory);

			// ybLayout is reused across binds, so it is added only when not already a child.
			if(contentLayout.indexOfChild(ybLayout) == -1){
				contentLayout.addView(ybLayout);
			}

		}else{
			if(this.ybLayout != null){
				this.ybLayout.setVisibility(GONE);
			}

		}

		// easyBuy false hides and disables the cart button; when easyBuy is true a null cartFlag
		// counts as allowed and only an explicit false hides it.
		if (!this.productEntity.mBasicInfo.easyBuy) {
			this.cartButton.setEnabled(false);
			this.cartButton.setVisibility(GONE);
		} else {
			this.cartButton.setVisibility(VISIBLE);
			Boolean flag = this.productEntity.mBasicInfo.cartFlag;
			if(flag == null ? true : flag){
				this.cartButton.setEnabled(true);
			}else{
				this.cartButton.setEnabled(false);
				this.cartButton.setVisibility(GONE);
			}

		}

		// A selected fee option whose type is not "1" hides the quantity and service sections; for
		// example type "2" gives showFlag true, so both go GONE and the bottom padding becomes
		// 65dp, while type "1" or no selection keeps them visible with 50dp.
		if (this.productEntity.productFeeInfo != null && this.selectedFeeInfo != null) {
			updateYbMode(!TextUtils.equals(selectedFeeInfo.getType(), "1"));
		} else {
			updateYbMode(false);
		}


	}

	/**
	 * 设置风格数据
	 */
	public final void setStyleData(PDStyleDataEntity pdStyleDataEntity) {
		// Plain reference assignments: the maps and the currentTexts array remain shared with the
		// entity passed in.
		this.colorMap = pdStyleDataEntity.colorMap;
		this.sizeMap = pdStyleDataEntity.sizeMap;
		this.specMap = pdStyleDataEntity.specMap;
		this.currentTexts = pdStyleDataEntity.currentTexts;
		this.isChangeStyleData = pdStyleDataEntity.isChangeStyleData;
	}

	/**
	 * Reapplies background, row tag and padding to labels created earlier, without creating views
	 * or touching their selected state or text color. tvs must have been filled by
	 * createStyleFlowLayout from the same map, because slots are matched by iteration order.
	 */
	final void bindStyleViews(TextView tvs[], Map<String, PDStyleItemEntity> maps,int positon) {

		if (tvs == null) {
			return;
		}
		int tvHorizontalPadding = (int)getResources().getDimension(R.dimen.pd_margin_center);
		int tvVerticalPadding = DPIUtil.dip2px(4);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				DPIUtil.dip2px( 27f));

		int viewPosition = 0;
		// viewPosition moves forward before the null check, so skipped entries do not shift later
		// items onto the wrong label.
		for (PDStyleItemEntity item : maps.values()) {

			TextView tvStyleValue = tvs[viewPosition];
			viewPosition++;
			if(tvStyleValue == null || item == null){
				continue;
			}

			if (item.isDashed) {
				//设置为虚线
				tvStyleValue.setBackgroundResource(R.drawable.background_white_label_dashed);
			} else {
				tvStyleValue.setBackgroundResource(R.drawable.background_white_label);
			}

			// Records the row index on the entity, and the tag carries the entity for whoever
			// handles the label click.
			item.position = positon;
			tvStyleValue.setTag(item);

			tvStyleValue.setPadding(tvHorizontalPadding, tvVerticalPadding,
					tvHorizontalPadding, tvVerticalPadding);

			tvStyleValue.setLayoutParams(lp);
		}

	}


	/**
	 * 根据尺码和规格获取颜色的搭配情况
	 */
	final void updateColorAvailability(){
		// Each list is a copy because applyAvailability narrows it with retainAll, which would
		// otherwise change the entities' own skuIds. An empty text or "none" puts no constraint
		// from that row.
		List<String> sizeSkuList = null;
		List<String> specSkuList = null;

		/**
		 * 尺码 情况
		 */
		if (!TextUtils.isEmpty(this.currentTexts[1])
				&& !TextUtils.equals("none", this.currentTexts[1])) {
			// Precondition: whenever currentTexts[1] holds a real value, sizeMap must be non-null,
			// since get is called on it directly.
			PDStyleItemEntity itemSizeEntity = this.sizeMap.get(this.currentTexts[1]);
			if (itemSizeEntity != null) {
				sizeSkuList = new ArrayList<String>(itemSizeEntity.skuIds);
			}
		}
		/**
		 * 规格 情况
		 */
		if (!TextUtils.isEmpty(this.currentTexts[2])
				&& !TextUtils.equals("none", this.currentTexts[2])) {
			PDStyleItemEntity itemSpecEntity = this.specMap.get(this.currentTexts[2]);
			if (itemSpecEntity != null) {
				specSkuList = new ArrayList<String>(itemSpecEntity.skuIds);
			}
		}

		// currentTexts[0] is the key under which the selected color's SKU ids are written into
		// skuMap.
		applyAvailability(sizeSkuList, specSkuList, this.colorMap, this.currentTexts[0]);

	}


	/**
	 * 根据颜色和规格获取尺码的搭配情况
	 */
	final void updateSizeAvailability(){

		// Same scheme as updateColorAvailability, with the color and spec selections constraining
		// the size row.
		List<String> colorSkuList = null;
		List<String> specSkuList = null;
		/**
		 * 颜色
		 */
		if (!TextUtils.isEmpty(this.currentTexts[0])
				&& !TextUtils.equals("none", this.currentTexts[0])) {
			PDStyleItemEntity colorItemEntity = this.colorMap.get(this.currentTexts[0]);
			if (colorItemEntity != null) {
				colorSkuList = new ArrayList<String>(colorItemEntity.skuIds);
			}

		}
		/**
		 * 规格
		 */
		if (!TextUtils.isEmpty(this.currentTexts[2]) && !
				TextUtils.equals("none", this.currentTexts[2])) {
			PDStyleItemEntity specItemEntity = this.specMap.get(this.currentTexts[2]);
			if (specItemEntity != null) {
				specSkuList = new ArrayList<String>(specItemEntity.skuIds);
			}
		}
		applyAvailability(colorSkuList, specSkuList, this.sizeMap, this.currentTexts[1]);
	}


	/**
	 * 根据颜色和尺码获取规格的搭配情况
	 */
	final void updateSpecAvailability(){
		// Same scheme again, with the color and size selections constraining the spec row.
		List<String> colorSkuList = null;
		List<String> sizeSkuList = null;
		/**
		 * 颜色
		 */
		if (!TextUtils.isEmpty(this.currentTexts[0])
				&& !TextUtils.equals("none", this.currentTexts[0])) {
			PDStyleItemEntity colorItemEntity = this.colorMap.get(this.currentTexts[0]);
			if (colorItemEntity != null) {
				colorSkuList = new ArrayList<String>(colorItemEntity.skuIds);
			}

		}
		/**
		 * 尺码
		 */
		if (!TextUtils.isEmpty(this.currentTexts[1]) && !
				TextUtils.equals("none", this.currentTexts[1])) {
			PDStyleItemEntity sizeItemEntity = this.sizeMap.get(this.currentTexts[1]);
			if (sizeItemEntity != null) {
				sizeSkuList = new ArrayList<String>(sizeItemEntity.skuIds);
			}
		}

		applyAvailability(colorSkuList, sizeSkuList, this.specMap, this.currentTexts[2]);
	}


	/**
	 * 设置风格标签的可选情况
	 * @param skuColorList 第一个已选标签对应的商品
	 * @param skuSizeList 第二个已选标签对应的商品
	 * @param maps
	 */
	private void applyAvailability(List<String> skuColorList,List<String> skuSizeList,
								   Map<String, PDStyleItemEntity> maps,String selectType){

		// With no selection in either other row no dashed flags are updated; only the selected
		// value's entry is written to skuMap.
		if(skuColorList == null && skuSizeList == null){
			for(PDStyleItemEntity item :maps.values()){
				if (item.isSelect && !TextUtils.isEmpty(selectType)) {
					this.skuMap.put(selectType, item.skuIds);
				}
			}
			return;
		}
		// Both rows constrain the result. Example: SKU lists [A,B,C] and [B,C,D] leave [B,C] in
		// skuColorList.
		if(skuColorList != null && skuSizeList != null){
			//取交集
			skuColorList.retainAll(skuSizeList);
		}else if(skuColorList == null){
			// Only the second list exists, so it is used alone; when only the first exists it is
			// already in place.
			skuColorList = skuSizeList;
		}

		for(PDStyleItemEntity item :maps.values()){
			// Copied on every pass because retainAll below shrinks the list, and each item must be
			// tested against the full combined set.
			List<String> tempList = new ArrayList<String>(skuColorList);
			List<String> itemSkuList = new ArrayList<String>(item.skuIds);
			/**
			 * 根据相应字段判定选择的标签
			 */
			if (item.isSelect && !TextUtils.isEmpty(selectType)) {
				// skuMap is keyed by the selected value's text, and findSelectedSkuId looks the
				// selections up by that same text.
				this.skuMap.put(selectType, item.skuIds);
			}

			/**
			 * 过滤不可选的标签，将其标记为虚线
			 */
			if(!tempList.isEmpty()){
				// An item stays solid only if it shares at least one SKU with the combined set.
				// Example: combined [B,C]; an item with [C,E] keeps [C] and is not dashed, one
				// with [E] ends up empty and is dashed. If the combined set is empty, no item's
				// flag changes.
				tempList.retainAll(itemSkuList);
				item.isDashed = tempList.isEmpty() ? true : false;
			}

		}

	}


	/**
	 * 更新商品价格
	 */
	final void updatePrice() {
		/**
		 * 判断是否是预售的价格
		 */
		if(productEntity.mYuShouInfo.isYuShou){
			// During presale the presale price is shown in place of the regular price.
			priceView.setText(ProductDetailTracker.formatPrice(productEntity.mYuShouInfo.yuShouPrice));
		}else {
			if (productEntity.mMarketPrice.getDisplay()) {
				productEntity.mMarketPrice.getValue();
			}
			// The regular price is formatted with PriceFormatUtil, passing false as its second
			// argument.
			CharSequence priceText = PriceFormatUtil.formatPrice(productEntity.getJdPrice(),false);
			priceView.setText(priceText);
		}
	}

	/**
	 * 判断上次选择的合约机类型是否仍然存在，如果不存在清空选择
	 */
	private void clearStaleFeeSelection() {
		// Precondition: productEntity.productFeeInfo and its list are non-null, which holds at the
		// only call site in bindProduct. A match needs both the SKU id and ft to be equal.
		if (selectedFeeInfo != null) {
			List<ProductFeeInfo.FeeInfo> feeInfos = productEntity.productFeeInfo.getFeeInfos();
			boolean contains = false;

			for (ProductFeeInfo.FeeInfo info : feeInfos) {
				if (info != null && TextUtils.equals(info.getSkuId(), selectedFeeInfo.getSkuId())
						&& TextUtils.equals(info.getFt(), selectedFeeInfo.getFt())) {
					contains = true;
					break;
				}
			}
			if (!contains) {
				selectedFeeInfo = null;
			}
		}

	}


	/**
	 * Returns a vertical block with the row's title label above a flow layout of value labels.
	 * rowPosition (0 to 2) is the index written into selectedViews and into each entity's
	 * position.
	 */
	private LinearLayout createStyleRow(int rowPosition,String labelText,Map<String, PDStyleItemEntity> maps,
										TextView tvs[] ){
		LinearLayout lineLayout = new LinearLayout(this.context);
		lineLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) DPIUtil.dip2px(10f);
		// The negative bottom padding of 5dp pulls whatever follows slightly up toward the labels.
		lineLayout.setPadding(padding, 0, padding, DPIUtil.dip2px(-5f));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = (int)getResources().getDimension(R.dimen.pd_style_info_hr_top_margin);

		TextView labelView = createLabel(labelText);
		lineLayout.addView(labelView,lp);

		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		PDFlowLayout flowLayout = createStyleFlowLayout(tvs,maps,rowPosition);

		lineLayout.addView(flowLayout,lp);

		return lineLayout;

	}

	/**
	 * 创建延保内容
	 */
	private LinearLayout createYbSection(List<CartResponseNewYBCategory> ybCategoryList) {

		// The service container is created once and its children rebuilt on each call.
		if (this.ybLayout == null) {
			this.ybLayout = new LinearLayout(this.context);
		}

		this.ybLayout.removeAllViews();
		this.ybLayout.setOrientation(LinearLayout.VERTICAL);
		int rightPadding = (int) DPIUtil.dip2px(10f);
		this.ybLayout.setPadding(rightPadding, 0, 0, 0);

		View ybSegmentView = new View(this.context);
		ybSegmentView.setBackgroundResource(R.drawable.style_info_hr);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
		this.ybLayout.addView(ybSegmentView,lp);


		lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(30f), LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = (int) getResources().getDimension(R.dimen.pd_style_info_hr_margin);
		lp.topMargin = (int) getResources().getDimension(R.dimen.pd_style_info_hr_margin);

		TextView label = createLabel(getResources().getString(R.string.yanbao_title));
		this.ybLayout.addView(label, lp);

		LinearLayout ybCategoryLayout = new LinearLayout(this.context);
		ybCategoryLayout.setOrientation(LinearLayout.VERTICAL);

		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = rightPadding;
		lp.rightMargin = rightPadding;

		// A category with no details yields null and adds nothing, so child positions can differ
		// from category indexes; each item's tag keeps the original index.
		int size = ybCategoryList.size();
		for (int i = 0; i < size; i++) {
			CartResponseNewYBCategory category = ybCategoryList.get(i);
			View view = createYbCategory(i,category);
			if (view != null) {
				ybCategoryLayout.addView(view, lp);
			}

		}


		this.ybLayout.addView(ybCategoryLayout);

		return this.ybLayout;
	}

	/**
	 * 创建延保品类
	 */
	private View createYbCategory(int pos,CartResponseNewYBCategory category) {

		// Returns null for a category without details; the caller skips it.
		List<CartResponseNewYBDetail> list = category.getYbDetails();
		if (list == null || list.isEmpty()) {
			return null;
		}

		int spacing = (int) DPIUtil.dip2px(10f);

		LinearLayout ybCategoryLayout = new LinearLayout(this.context);
		ybCategoryLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams ybDetailLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ybDetailLP.bottomMargin = spacing;

		TextView name = new TextView(this.context);
		name.setText(category.getBrandName());
		name.setTextColor(getResources().getColor(R.color.pd_base_text_gray));
		name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		name.setSingleLine();
		ybCategoryLayout.addView(name, ybDetailLP);

		int size = list.size();
		for (int i = 0; i < size; i++) {
			CartResponseNewYBDetail item = list.get(i);
			if (item == null) {
				continue;
			}
			// Each detail gets its own item view and a listener built with this view and that
			// detail.
			PDStyleServiceItemView ybBaseLayout = new PDStyleServiceItemView(this.context);
			ybBaseLayout.setOnClickListener(new ServiceItemClickListener(this,item));
			ybBaseLayout.bindDetail(item);

			// A null selection flag is shown as unchecked.
			if (item.getIsSelected() == null) {
				ybBaseLayout.setChecked(false);
			} else {
				boolean isSelected = item.getIsSelected();
				if (isSelected) {
					// If several details in one category are selected, the last one is what
					// ybViews keeps.
					ybViews[pos] = ybBaseLayout;
				}
				ybBaseLayout.setChecked(isSelected);
			}

			// The tag holds the category index, not the item's position within the category.
			ybBaseLayout.setTag(Integer.valueOf(pos));

			ybCategoryLayout.addView(ybBaseLayout, ybDetailLP);
		}

		return ybCategoryLayout;
	}


	/**
	 * i counts every entry of maps.values(), including null ones, so tvs[i] always lines up with
	 * the entry bindStyleViews will visit at the same position.
	 */
	private PDFlowLayout createStyleFlowLayout(TextView[] tvs,Map<String, PDStyleItemEntity> maps,int rowPosition){

		PDFlowLayout flowLayout = new PDFlowLayout(context);
		int buttonPaddingLeft = (int)getResources().getDimension(R.dimen.pd_margin_center);
		int buttonPaddingTop = DPIUtil.dip2px(4);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27));
		lp.rightMargin = DPIUtil.dip2px(9);

		int  i = 0;
		for(PDStyleItemEntity item : maps.values()){
			if (item == null) {
				// A null entry leaves its slot as created, which is null in a new array.
				i++;
				continue;
			}

			String titleName = item.valueTxt;
			if(!TextUtils.isEmpty(titleName)){

				TextView tvStyleValue = new TextView(context);
				tvStyleValue.setText(titleName);
				tvStyleValue.setMinWidth(DPIUtil.dip2px(70f));
				tvStyleValue.setTextColor(getResources().getColor(R.color.pd_style_view_selected));
				tvStyleValue.setBackgroundResource(R.drawable.background_white_label);
				tvStyleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tvStyleValue.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				tvStyleValue.setSingleLine();
				tvStyleValue.setEllipsize(TextUtils.TruncateAt.END);

				tvStyleValue.setOnClickListener(new StyleValueClickListener(this));
				tvs[i] = tvStyleValue;

			}else{
				tvs[i] = null;
			}
			i++;

			// i has already been advanced, so the current label is at i-1.
			if (tvs[i-1] == null){
				continue;
			}
			if (item.isDashed) {
				//设置为虚线
				tvs[i-1].setBackgroundResource(R.drawable.background_white_label_dashed);
			} else {
				tvs[i-1].setBackgroundResource(R.drawable.background_white_label);
			}

			// The selected label of the row is remembered in selectedViews; if more than one entry
			// is selected, the last wins.
			if (item.isSelect) {
				tvs[i-1].setSelected(true);
				selectedViews[rowPosition] = tvs[i-1];
			}

			tvs[i-1].setTextColor(getResources().getColor(item.isSelect ? R.color.pd_style_view_selected : R.color.pd_style_view_normal_select));

			//标记行位置， 设置每标签的位置
			item.position = rowPosition;
			tvs[i-1].setTag(item);

			tvs[i-1].setPadding(buttonPaddingLeft, buttonPaddingTop,
					buttonPaddingLeft, buttonPaddingTop);

			flowLayout.addView(tvs[i-1],lp);
		}

		return flowLayout;

	}


	/**
	 * The local feeLayout shadows the field of the same name; the caller adds this inner layout to
	 * the field.
	 */
	private LinearLayout createFeeLayout(List<ProductFeeInfo.FeeInfo> infos){
		LinearLayout feeLayout = new LinearLayout(context);
		feeLayout.setOrientation(LinearLayout.VERTICAL);
		int buttonPaddingLeft = (int)getResources().getDimension(R.dimen.pd_style_info_hr_margin);
		int buttonPaddingTop = DPIUtil.dip2px(4);
		// The question-mark hint is hidden only when there is exactly one option and its type is
		// "1".
		int feeCount = infos.size();

		//只有一个类型为1的选项时隐藏问号图标
		feeHintView.setVisibility(feeCount ==1 &&
				TextUtils.equals(infos.get(0).getType(), "1") ? GONE : VISIBLE);

		for (int i = 0; i < feeCount; i++) {
			ProductFeeInfo.FeeInfo info = infos.get(i);

			if (info == null) {
				continue;
			}
			String feeName = info.getName();
			TextView tvStyleValue;
			if (TextUtils.isEmpty(feeName)) {
				tvStyleValue = null;
			} else {
				tvStyleValue = new TextView(context);
				tvStyleValue.setText(feeName);
				tvStyleValue.setMinWidth(DPIUtil.dip2px(70f));
				tvStyleValue.setBackgroundResource(R.drawable.background_white_label);
				tvStyleValue.setTextColor(getResources().getColor(R.color.pd_style_view_normal_select));
				tvStyleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tvStyleValue.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				tvStyleValue.setSingleLine();
				tvStyleValue.setEllipsize(TextUtils.TruncateAt.END);

				tvStyleValue.setOnClickListener(new FeeItemClickListener(this));
			}

			if (tvStyleValue != null) {
				// Only options whose SKU id equals the product id can be highlighted. Example:
				// product 100 with options (100, ft a) and (100, ft b) and nothing selected: the
				// first is highlighted and stored, then the second fails the ft check and keeps
				// the normal color.
				if (String.valueOf(this.productEntity.id).equals(info.getSkuId())) {
					if (selectedFeeInfo == null) {
						tvStyleValue.setSelected(true);
						tvStyleValue.setTextColor(getResources().getColor(R.color.pd_style_view_selected));
						selectedFeeView = tvStyleValue;
						selectedFeeInfo = info;
					} else if (TextUtils.equals(selectedFeeInfo.getFt(), info.getFt()) &&
							TextUtils.equals(selectedFeeInfo.getType(), info.getType())) {
						tvStyleValue.setSelected(true);
						tvStyleValue.setTextColor(getResources().getColor(R.color.pd_style_view_selected));
						selectedFeeView = tvStyleValue;
					} else {
						tvStyleValue.setTextColor(getResources().getColor(R.color.pd_style_view_normal_select));
					}
				}
				// The FeeInfo rides on the label's tag for its click listener.
				tvStyleValue.setTag(info);
				LinearLayout.LayoutParams lp ;
				// oldType "1" gets a taller 32dp label with a different background and no padding
				// set here; any other value gets the standard 27dp label with padding.
				if (!TextUtils.isEmpty(info.oldType) && TextUtils.equals(info.oldType, "1")) {
					lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(32f));
					lp.topMargin = DPIUtil.dip2px(12);
					tvStyleValue.setBackgroundResource(R.drawable.tencent_view_tencent_button_selector);
				} else {
					lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27f));
					lp.topMargin = DPIUtil.dip2px(15);
					tvStyleValue.setBackgroundResource(R.drawable.background_white_label);
					tvStyleValue.setPadding(buttonPaddingLeft, buttonPaddingTop,
							buttonPaddingLeft, buttonPaddingTop);
				}

				feeLayout.addView(tvStyleValue, lp);
			}


		}

		return feeLayout;

	}


	/**
	 * true hides the quantity and service sections and sets 65dp of bottom padding on the content;
	 * false shows them with 50dp.
	 */
	private void updateYbMode(boolean showFlag) {

		if (this.quantityLayout != null) {
			this.quantityLayout.setVisibility(showFlag ? GONE : VISIBLE);
		}

		if (this.ybLayout != null) {
			this.ybLayout.setVisibility(showFlag ? GONE : VISIBLE);
		}

		this.contentLayout.setPadding(0, DPIUtil.dip2px(12f), 0, showFlag ? DPIUtil.dip2px(65f)
				: DPIUtil.dip2px(50f));
	}

	/**
	 * 只选中指定品类下的一个延保
	 */
	void selectYbDetail(int categoryIndex, CartResponseNewYBDetail selected) {
		// Marks at most one detail in the category: the comparison is by identity, so passing null
		// or an object not in the list clears every flag. categoryIndex must be a valid index into
		// ybCategoryList. Only the data changes; no view is redrawn here.
		List<CartResponseNewYBCategory> ybCategoryList = this.productEntity.ybCategoryList;
		if (ybCategoryList != null && !ybCategoryList.isEmpty()) {
			List<CartResponseNewYBDetail> ybDetails = ybCategoryList.get(categoryIndex).getYbDetails();
			if (ybDetails != null && !ybDetails.isEmpty()) {
				int size = ybDetails.size();
				for (int i = 0; i < size; i++) {
					CartResponseNewYBDetail detail = ybDetails.get(i);
					if (detail != null) {
						detail.setIsSelected(selected == detail);
					}
				}
			}
		}
	}

	/**
	 * 取消其他行的选中状态，并重置所有风格标签
	 */
	void clearOtherSelections(PDStyleItemEntity entity) {
		// Every other row that exists is set to "none", and its selectedViews entry, if any, is
		// deselected. Afterwards isSelect and isDashed are cleared in all three maps,
		// including the row of the given entity.
		for (int i = 0; i < this.currentTexts.length; i++) {
			// An empty text marks a row that does not exist, so it stays empty rather than
			// becoming "none".
			if (!TextUtils.isEmpty(this.currentTexts[i]) && entity.position != i) {
				this.currentTexts[i] = "none";
				if (this.selectedViews[i] != null) {
					this.selectedViews[i].setSelected(false);
					this.selectedViews[i].setTextColor(getResources().getColor(R.color.pd_style_view_normal_select));
				}
			}
		}
		// After these calls no item in any map is selected or dashed, so availability computed
		// next depends only on currentTexts.
		resetStyleItems(this.colorMap);
		resetStyleItems(this.sizeMap);
		resetStyleItems(this.specMap);
	}

	/**
	 * 获取指定行的标题，0:颜色；1：尺码；2：规格
	 */
	String getStyleTitle(int position) {
		// Returns null when there is no title object or position is outside 0 to 2.
		String title = null;
		if (this.productEntity.mColorSizeTitle != null) {
			switch (position) {
				case 0:
					title = this.productEntity.mColorSizeTitle.colorName;
					break;
				case 1:
					title = this.productEntity.mColorSizeTitle.sizeName;
					break;
				case 2:
					title = this.productEntity.mColorSizeTitle.specName;
					break;
				default:
					break;
			}
		}
		return title;
	}

	/**
	 * 所有行都已选择时，返回各选中标签共同对应的第一个商品，否则返回 null
	 */
	String findSelectedSkuId() {
		// Walks the three rows: empty texts (absent rows) are ignored, "none" means the row is
		// unchosen. Example: texts ["Red","L",""] with skuMap Red→[1,2] and L→[2,3] narrows to [2]
		// and returns "2"; a text missing from skuMap contributes an empty list, so the result is
		// null.
		boolean allSelected = true;
		List<String> skuIds = null;
		for (int i = 0; i < this.currentTexts.length; i++) {
			String text = this.currentTexts[i];
			if (!TextUtils.isEmpty(text)) {
				if (!TextUtils.equals("none", text)) {
					List<String> itemSkuIds = this.skuMap.get(text);
					List<String> copy;
					if (itemSkuIds != null) {
						copy = new ArrayList<String>(itemSkuIds);
					} else {
						copy = new ArrayList<String>();
					}
					if (skuIds != null) {
						skuIds.retainAll(copy);
					} else {
						skuIds = copy;
					}
				} else {
					allSelected = false;
				}
			}
		}
		return allSelected && skuIds != null && !skuIds.isEmpty() ? skuIds.get(0) : null;
	}

	/**
	 * 重新计算并刷新各行风格标签
	 */
	void refreshStyleViews() {
		// Recomputes dashed flags and reapplies backgrounds on the existing labels; selected state
		// and text colors are left as they are.
		if (this.colorMap != null && !this.colorMap.isEmpty()) {
			updateColorAvailability();
			bindStyleViews(this.colorViews, this.colorMap, 0);
		}
		if (this.sizeMap != null && !this.sizeMap.isEmpty()) {
			updateSizeAvailability();
			bindStyleViews(this.sizeViews, this.sizeMap, 1);
		}
		if (this.specMap != null && !this.specMap.isEmpty()) {
			updateSpecAvailability();
			bindStyleViews(this.specViews, this.specMap, 2);
		}
	}

	/**
	 * Clears both flags on every entry of the map; null or empty maps are ignored.
	 */
	private static void resetStyleItems(Map<String, PDStyleItemEntity> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		for (PDStyleItemEntity item : items.values()) {
			item.isDashed = false;
			item.isSelect = false;
		}
	}

	/**
	 * Common gray 14dp label used for row titles, the fee title and the quantity and service
	 * labels.
	 */
	private TextView createLabel(String label) {
		TextView tv = new TextView(this.context);
		tv.setText(label);
		tv.setTextColor(getResources().getColor(R.color.pd_base_text_gray));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		return tv;
	}

	/**
	 * Keeps the quantity within 1 to 200. Examples: "1" with step -1 gives 0, raised to 1; "200"
	 * with +1 gives 201, cut to 200; text that does not parse sets 200.
	 */
	private void changeQuantity(int step) {
		String text = this.quantityEdit.getText().toString();
		int oldQty = 0;
		int newQty = 1;
		// An empty box leaves newQty at 1, so the box is reset to 1 and 1 is posted in the event.
		if (!TextUtils.isEmpty(text)) {
			try {
				oldQty = Integer.parseInt(text);
				newQty = oldQty + step;
			} catch (NumberFormatException e) {
				oldQty = -1;
				newQty = 200;
			}
			if (newQty <= 0) {
				newQty = 1;
			}
			if (newQty > 200) {
				newQty = 200;
			}
		}

		// setText is skipped when the value is unchanged, so listeners on the edit box are not
		// notified for a click that changes nothing.
		if (newQty != oldQty) {
			text = String.valueOf(newQty);
			this.quantityEdit.setText(text);
			// Puts the cursor after the last digit.
			this.quantityEdit.setSelection(text.length());
		}

		quantity = newQty;
		// The event is posted on every call, even when the number stayed the same.
		EventBus.getDefault().post(new DetailEvent("pd_PDStyleInputView_refreshNum",quantity));

	}

	@Override
	public void onClick(View v) {
		// The first and last ids come from the inflated layout, the two quantity ids from the
		// buttons built in bindProduct. Both quantity buttons log the same tracking event with the
		// product id.
		switch (v.getId()) {
			case R.id.pd_style_info_image:
				EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_toTopImage","none"));

				break;
			case R.id.pd_style_info_add_qty:
				changeQuantity(1);
				JDMtaUtils.onClick(this.context, "ProductSpec_EditQuality", pageName,productEntity.id + "",null,null);
				break;
			case R.id.pd_style_info_reduce_qty:
				changeQuantity(-1);
				JDMtaUtils.onClick(this.context, "ProductSpec_EditQuality", pageName,productEntity.id + "",null,null);
				break;
			case R.id.pd_style_info_close_button:
				EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_dismiss_layer","none"));
				break;
			default:
				break;
		}

	}


}
