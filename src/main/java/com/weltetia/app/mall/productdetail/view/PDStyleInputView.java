/*
 * Shows the product's current choice as one line of text (color, size and spec, contract plan
 * name, quantity, and a hint to pick a service) plus labels for the selected guarantee services,
 * and opens the style-choice layer when tapped. bindData2View takes the current choices from one
 * of two sources, chosen by styleABTest: either it builds three sorted maps from mColorSizes, or
 * it reads them from the skuColor, skuSize and skuSpec show lists. It then copies them into
 * mCurTxtsClone, the array the text reads, and posts a refresh event on EventBus. Later fee,
 * quantity and service events arrive in onEventMainThread and redraw from shared state:
 * mCurFeeInfo, isFeeType, hasSelect and mProductNum.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.common.entity.ColorSizeEntity;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductFeeInfo;
import com.weltetia.app.mall.productdetail.entity.style.PDStyleDataEntity;
import com.weltetia.app.mall.productdetail.entity.style.PDStyleItemEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoGroupEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoItemEntity;
import com.weltetia.common.res.StringUtil;
import com.weltetia.common.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PDStyleInputView extends PDBaseRelativeView {
	public static final String ACTION = "pd_PDStyleInputView";
	private TextView mStyleContent;
	private LinearLayout mServerContainer;
	private View deliverBottom;
	private List<ColorSizeEntity> mColorSizeData;
	private List<String> mSkuList;   // 存放当前sku包含的skuId列表
	/**
	 * Set by setServerData when any service group has a selected item; getStyleText reads it to
	 * decide whether to append the select-service hint.
	 */
	private boolean hasSelect = false; // 是否包含保障服务
	/**
	 * Created on the first click in the default mode and reused after that, so a bindData2View
	 * before any click posts no style refresh event.
	 */
	PDStyleDataEntity pdStyleDataEntity;
	/**
	 * TreeMap keeps color and size entries in string order of key; spec keys such as "1-..." and
	 * "2-..." list by the numeric value of their sequence prefix.
	 */
	private Map<String, PDStyleItemEntity> colorMap = new TreeMap<>();
	private Map<String, PDStyleItemEntity> sizeMap = new TreeMap<>();
	/**
	 * A key's sort position comes from the number before its first '-', and ties fall back to
	 * plain string order. For example, "10-A" sorts after "2-B" here, while plain string order
	 * would put it first.
	 */
	private Map<String, PDStyleItemEntity> specMap = new TreeMap<>(new Comparator<String>() {
		@Override
		public int compare(String a, String b) {
			int sa = specSequenceOf(a);
			int sb = specSequenceOf(b);
			if (sa != sb) {
				return sa < sb ? -1 : 1;
			}
			return a.compareTo(b);
		}
	});

	/**
	 * The search starts at index 1, so a negative sequence such as "-3-x" parses as -3. The key
	 * must contain a '-' after its first character, as every key built by getStyleMap does.
	 */
	private static int specSequenceOf(String key) {
		return Integer.parseInt(key.substring(0, key.indexOf('-', 1)));
	}
	/**
	 * Slot 0 holds color, 1 size and 2 spec. The spec slot may keep its "sequence-" prefix, which
	 * getStyleText removes.
	 */
	public String[] mCurTxts;    // 当前选中的规格
	public String[] mCurTxtsClone; // 选择之后把当前选择的型号给克隆出来，这样可以保证最终只更新选择之后的，而不跟着实时更新
	private int mProductNum = 1;  // 商品数量,默认是1
	private String mProductContract; // 合约号
	private ProductFeeInfo.FeeInfo mCurFeeInfo; // 当前合约版本
	private boolean isFeeType = false;  // 是否合约机类型

	public PDStyleInputView(Context context) {
		super(context);
	}

	public PDStyleInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mStyleContent = (TextView) findViewById(R.id.detail_style_content);
		mServerContainer = (LinearLayout) findViewById(R.id.detail_style_server_layout);
		deliverBottom = findViewById(R.id.detail_style_divider_bottom);

		// The click handler unboxes this tag as the business-input flag, so it must hold a Boolean
		// before the first click; it is set back to false after each click.
		setTag(false);
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final boolean isBusinessInput = (Boolean) v.getTag();
				if(mProduct.styleABTest == 0){ // 默认
					// 非空判断
					if(mCurTxts == null){
						return;
					}
					// A "none" slot means the choice was not resolved, so the maps are rebuilt
					// from the current SKUs and the layer is told the data changed.
					if(Arrays.asList(mCurTxts).contains("none")){
						initSkuInfo();
						isChangeStyleData = true;
					}

					if (pdStyleDataEntity == null) {
						pdStyleDataEntity = new PDStyleDataEntity();
					}
					// A tap only opens the layer and must not reset the quantity there, unlike a
					// rebind with isRefreshCount.
					pdStyleDataEntity.isRefreshCount = false;
					updateStyleData();
					pdStyleDataEntity.isBusinessInput = isBusinessInput;
					EventBus.getDefault().post(new LayerEvent("action_event_layer_style", pdStyleDataEntity));
				}else{
					Bundle bundle = new Bundle();
					bundle.putBoolean("refreshCount", false);
					bundle.putBoolean("isBusinessInput", isBusinessInput);
					EventBus.getDefault().post(new LayerEvent("action_event_layer_style", bundle));
				}

				v.setTag(false);
				ProductDetailTracker.onClick("Productdetail_Specification", mProduct.isPhone() ? "0" : "1", CLASS_NAME,
						mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
				// 无线的规格选择点击
				if(mProduct.isPhone()){
					ProductDetailTracker.onClick("Productdetail_SpecificationExpo", null, CLASS_NAME,
						mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
				}			
			}
		});
	}

	@Override
	protected String getActionName() {
		return ACTION;
	}

	@Override
	public void onDestoryView() {
		mStyleContent = null;
		mServerContainer = null;
	}

	public void bindData2View(boolean isRefreshCount) {
		// A fresh array per bind, so any slot that the lookups below do not fill stays null and is
		// skipped in the text.
		mCurTxts = new String[3];
		if(mProduct.styleABTest == 0){ // 默认
			// This must run on every bind, because it also stores the new list as the baseline for
			// the next comparison.
			isChangeStyleData = isChangeStyleData();
			initSkuInfo();
			if (pdStyleDataEntity != null) {
				pdStyleDataEntity.isRefreshCount = isRefreshCount;
				updateStyleData();
				EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_refreshStyleData", pdStyleDataEntity));
			}
		}else{
			getSkuColor();
			getSkuSize();
			getSkuSpec();

			Bundle bundle = new Bundle();
			bundle.putBoolean("refreshCount", isRefreshCount);
			bundle.putBoolean("isBusinessInput",false);
			EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_refreshStyleData", bundle));
		}


		//初始化克隆型号，存储原始型号
		mCurTxtsClone = mCurTxts.clone();
		//初始化合约版本
		isInitFeetype = true;
		if(isRefreshCount){ // 重置数量和选中状态
			mProductNum = 1;
			hasSelect = false;
		}
		// The first setServerData recounts hasSelect for the "select service" hint. setStyleContent
		// runs before the second, so isFeeType is fresh when the service row's visibility is set.
		setServerData();
		setStyleContent();
		setServerData();
	}

	boolean isChangeStyleData; // 规格参数是否有变化

	/**
	 * When the current skuId is not among the listed SKUs, the payload's maps are emptied and
	 * marked changed. Because the payload may hold this view's own map objects from an earlier
	 * call, clearing them also empties colorMap, sizeMap and specMap here. Otherwise the payload
	 * is pointed at this view's maps and current-text array.
	 */
	final void updateStyleData() {
		if (mSkuList == null || mSkuList.isEmpty() || !mSkuList.contains(mProduct.skuId)) {
			if (pdStyleDataEntity.colorMap != null) {
				pdStyleDataEntity.colorMap.clear();
			}
			if (pdStyleDataEntity.sizeMap != null) {
				pdStyleDataEntity.sizeMap.clear();
			}
			if (pdStyleDataEntity.specMap != null) {
				pdStyleDataEntity.specMap.clear();
			}

			pdStyleDataEntity.isChangeStyleData = true;
			return;
		}

		pdStyleDataEntity.colorMap = colorMap;
		pdStyleDataEntity.sizeMap = sizeMap;
		pdStyleDataEntity.specMap = specMap;
		pdStyleDataEntity.currentTexts = mCurTxts;
		pdStyleDataEntity.isChangeStyleData = isChangeStyleData;

	}

	// 判断相应的参数是否已经变化了
	private boolean isChangeStyleData() {
		// Returns false only when the old and new lists have the same size, no pair has differing
		// skuIds, and at least one pair is non-null on both sides. For example, old [A,B] and new
		// [A,B] give false, and new [A,C] gives true at index 1. An empty or null old list always
		// gives true.
		boolean flag = true;
		if ((mColorSizeData != null && !mColorSizeData.isEmpty())) {
			int l1 = mColorSizeData.size();
			int l2 = mProduct.mColorSizes == null ? 0 : mProduct.mColorSizes.size();
			if (l1 == l2) {
				flag = true;
				for (int i = 0; i < l2; i++) {
					ColorSizeEntity cse = mColorSizeData.get(i);
					ColorSizeEntity nws = mProduct.mColorSizes.get(i);
					if (cse == null || nws == null) {
						continue;
					}
					if (!TextUtils.equals(cse.skuId, nws.skuId)) {
						flag = true;
						break;
					}
					flag = false;
				}
			}

		}
		mColorSizeData = mProduct.mColorSizes;
		return flag;

	}

	private void resetStyleData() {
		if (!colorMap.isEmpty()) {
			colorMap.clear();
		}
		if (!sizeMap.isEmpty()) {
			sizeMap.clear();
		}
		if (!specMap.isEmpty()) {
			specMap.clear();
		}
	}

	// 根据当前商品的颜色、尺寸、规格重新生成各属性集合
	final void initSkuInfo(){


		List<ColorSizeEntity> colors = mProduct.mColorSizes;

		// With no entries, the maps and mSkuList keep their content from the previous build.
		if (colors == null || colors.isEmpty()) {
			return;
		}
			
		resetStyleData();
		mSkuList = new ArrayList<String>();
		// getStyleMap is called once for each entry and attribute but skips keys it already has,
		// so each distinct value is scanned over the whole list only once. An attribute whose
		// title name is empty leaves its map empty.
		for (int i = 0; i < colors.size(); i++) {
			ColorSizeEntity csd = colors.get(i);
			if (csd == null) {
				continue;
			}
			mSkuList.add(csd.skuId);
			if (mProduct.mColorSizeTitle != null
					&& !TextUtils.isEmpty(mProduct.mColorSizeTitle.colorName)) {
				getStyleMap(colors, colorMap, csd.color, csd.specSequence,0);
			}

			if (mProduct.mColorSizeTitle != null && !TextUtils.isEmpty(mProduct.mColorSizeTitle.sizeName)) {
				getStyleMap(colors, sizeMap, csd.size, csd.specSequence,1);
			}

			if (mProduct.mColorSizeTitle != null && !TextUtils.isEmpty(mProduct.mColorSizeTitle.specName)) {
				getStyleMap(colors, specMap, csd.spec, csd.specSequence,2);
			}

		}

	}

	/**
	 *
	 * @param colorSize - 全部类型 颜色 尺寸 规格
	 * @param styleMap - 自己项目的某个具体属性  colorMap sizeMap specMap
	 * @param property - 自己的某个属性具体值 如黑色 128G
	 * @param sequence - 自己的某个属性序号 如1 2
	 * @param type - 属性类型 如颜色 尺寸 规格
	 */
	private void getStyleMap(List<ColorSizeEntity> colorSize,
							 Map<String, PDStyleItemEntity> styleMap, String property, int sequence,int type) {
		// Blank values are skipped, and the key uses the trimmed value; spec keys get the prefix
		// so that equal spec text under different sequences stays separate.
		if (!TextUtils.isEmpty(property) && !TextUtils.isEmpty(property.trim())) {
			String key = property.trim(); //取其中一个属性具体值如 256G
			if (type==2) {
				key = sequence + "-" + key;  //属性序号-属性具体值  如1-256G
			}

			if (!styleMap.containsKey(key)) {
				PDStyleItemEntity pdie = new PDStyleItemEntity();
				List<String> skus = new ArrayList<String>();

				// Collects every SKU that shares this value. If the current product's SKU is among
				// them, the item is marked selected and its key becomes the current text for that
				// slot, with the prefix for spec.
				for (int j = 0; j < colorSize.size(); j++) {
					String content = "";
					ColorSizeEntity csd = colorSize.get(j);
					if (csd == null) {
						continue;
					}
					switch (type) {
						case 0:
							content = csd.color;
							break;
						case 1:
							content = csd.size;
							break;
						case 2:
							// The whole string is trimmed, but only at its ends, before it is
							// compared with the prefixed key.
							content = csd.specSequence + "-" + csd.spec;
							break;
						default:
							break;
					}

					if (content != null && TextUtils.equals(key,content.trim())) {
						if (TextUtils.equals(mProduct.skuId, csd.skuId)) {
							pdie.isSelect = true;
							mCurTxts[type] = key;
						}
						skus.add(csd.skuId);
					}
				}
				pdie.skuIds = skus;
				// For spec, the prefix is removed by the digit count of the sequence plus one:
				// sequence 12 and key "12-256G" give "256G". Color and size keep the key as it is.
				pdie.valueTxt = (type == 2?(key.contains("-") ? key.substring(String
						.valueOf(sequence).length() + 1) : key):key);
				pdie.specSequence = sequence;
				styleMap.put(key, pdie);
			}
		}
	}

	/** 刷新颜色 */
	private void getSkuColor() {
		// Color slot: the show-list item whose skuId equals the product id as text. With no match
		// the slot stays null.
		if (mProduct.skuColor == null ||
				mProduct.skuColor.showList == null ||
				mProduct.skuColor.showList.isEmpty()) {
			mCurTxts[0] = null;
			return;
		}
		int size = mProduct.skuColor.showList.size();
		for (int i = 0; i < size; i++) {
			ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = mProduct.skuColor.showList.get(i);
			if (item == null) {
				continue;
			}
			if (String.valueOf(mProduct.id).equals(item.skuId)) {
				mCurTxts[0] = item.showValue;
				break;
			}
		}
	}
	/** 刷新尺寸 */
	private void getSkuSize() {
		// Same lookup for the size slot.
		if (mProduct.skuSize == null ||
				mProduct.skuSize.showList == null ||
				mProduct.skuSize.showList.isEmpty()) {
			mCurTxts[1] = null;
			return;
		}
		int size = mProduct.skuSize.showList.size();
		for (int i = 0; i < size; i++) {
			ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = mProduct.skuSize.showList.get(i);
			if (item == null) {
				continue;
			}
			if (String.valueOf(mProduct.id).equals(item.skuId)) {
				mCurTxts[1] = item.showValue;
				break;
			}
		}
	}
	/** 刷新规格 */
	private void getSkuSpec() {
		// Same lookup for the spec slot.
		if (mProduct.skuSpec == null ||
				mProduct.skuSpec.showList == null ||
				mProduct.skuSpec.showList.isEmpty()) {
			mCurTxts[2] = null;
			return;
		}
		int size = mProduct.skuSpec.showList.size();
		for (int i = 0; i < size; i++) {
			ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = mProduct.skuSpec.showList.get(i);
			if (item == null) {
				continue;
			}
			if (String.valueOf(mProduct.id).equals(item.skuId)) {
				mCurTxts[2] = item.showValue;
				break;
			}
		}
	}

	/**
	 * 规格栏
	 */
	public void setStyleContent() {
		// getStyleText also updates isFeeType and posts the add-to-cart refresh through
		// getFeeInfo, so each redraw of the text has those side effects.
		String textContent = getStyleText();
		if (!TextUtils.isEmpty(textContent)) {
			mStyleContent.setVisibility(View.VISIBLE);
			mStyleContent.setText(textContent);
		} else {
			mStyleContent.setVisibility(View.GONE);
		}

	}

	/**
	 * True only when the product's fee list has an entry with the same skuId and ft as the chosen
	 * plan.
	 */
	private boolean isContainsCurFeeinfo() {
		if (mCurFeeInfo != null && mProduct.productFeeInfo != null) {
			List<ProductFeeInfo.FeeInfo> feeInfos = mProduct.productFeeInfo.getFeeInfos();
			for (ProductFeeInfo.FeeInfo feeInfo : feeInfos) {
				if (feeInfo == null) {
					continue;
				}

				if (TextUtils.equals(feeInfo.getSkuId(), mCurFeeInfo.getSkuId()) &&
						TextUtils.equals(feeInfo.getFt(), mCurFeeInfo.getFt())) {
					return true;
				}
			}
		}
		return false;
	}
	private boolean isInitFeetype;
	/**
	 * 获取合约机信息
	 */
	private String getFeeInfo(){
		// A plan chosen for a different SKU is ignored but not cleared; the row shows no plan and
		// the button goes back to the ordinary type.
		if (mCurFeeInfo != null && !isContainsCurFeeinfo()) { // 当前合约机存在，但是不是当前商品的合约机
			isFeeType = false;
			refreshAdd2CarBtn(null);
			return null;
		}
		
		if (mProduct.productFeeInfo == null ||				
				mProduct.productFeeInfo.getFeeInfos() == null ||
				mProduct.productFeeInfo.getFeeInfos().isEmpty()) {
			isFeeType = false;
			mCurFeeInfo = null;
			refreshAdd2CarBtn(null);
			return null;
		}
		List<ProductFeeInfo.FeeInfo> feeInfos = mProduct.productFeeInfo.getFeeInfos();
		for (ProductFeeInfo.FeeInfo feeInfo : feeInfos) {
			if (feeInfo == null) {
				continue;
			}
			// With no chosen plan, the first entry for the current SKU wins. With a chosen plan,
			// the entry must also match its ft. Type "1" is an ordinary phone, so isFeeType is
			// false; any other type sets it true. If nothing matches, null is returned and
			// isFeeType and the button keep their old state.
			if (TextUtils.equals(feeInfo.getSkuId(), mProduct.skuId)) {
				if (mCurFeeInfo == null) {
					isFeeType = TextUtils.equals(feeInfo.getType(), "1")?false:true;
				}else{
					if (!TextUtils.equals(feeInfo.getFt(), mCurFeeInfo.getFt())) {
						continue;
					}
					isFeeType = TextUtils.equals(feeInfo.getType(), "1")?false:true;
				}
				refreshAdd2CarBtn(feeInfo);
				return feeInfo.getName();
			}
		}
		return null;
	}
	private void refreshAdd2CarBtn(ProductFeeInfo.FeeInfo feeInfo){
		Bundle data = new Bundle();
		// With no plan, the event reports the ordinary type "1" and ft "100".
		data.putString("key", feeInfo == null? "1" : feeInfo.getType()); // type 合约机类型  "1"为普通机
		data.putString("key1", feeInfo == null? "100" : feeInfo.getFt());// ft  合约版本
		data.putBoolean("isInitFeetype", isInitFeetype); // 是否onbindData导致的刷新contentStyle 导致的合约信息更新
		EventBus.getDefault().post(new ProductDetailEvent("pd_PDStyleInputView_refresh_add2car", data));
	}

	private String getStyleText() {
		ProductDetailEntity entity = this.mProduct;
		StringBuffer buffer = new StringBuffer();
		// Clone {"Black", null, "1-256G"} with no plan, quantity 2 and unselected services gives
		// "Black、  256G   2件" followed by the hint. This depends on bindData2View having set
		// mCurTxtsClone first.
		for (int i = 0; i < mCurTxtsClone.length; i++) {
			if (!TextUtils.isEmpty(mCurTxtsClone[i])) {
				if (buffer.length() > 0) {
					buffer.append("、  ");
				}
				// Only the spec slot (index 2) loses its "1-" style prefix, by cutting through the first "-":
				// "1-256G" shows as "256G". Color and size text is used as stored, even if it
				// contains "-".
				buffer.append(mCurTxtsClone[i].indexOf("-") == -1 || i != 2 ? mCurTxtsClone[i] : mCurTxtsClone[i].substring(mCurTxtsClone[i].indexOf("-") + 1));
			}
		}
		// 此处调用了getFeeInfo();
		mProductContract = getFeeInfo();
		if (!TextUtils.isEmpty(mProductContract)) {
			if (buffer.length() > 0) {
				buffer.append("、  ");
			}
			buffer.append(mProductContract);
		}
		
		// 数量
		if(mProductNum > 0 && !isFeeType){
			if(buffer.length() > 0){
				buffer.append("   ");
			}
			buffer.append(mProductNum + "件");
		}
		
		// 保障服务
		PDYanBaoEntity entity2 = entity.mYanbaoEntity;
		if (entity2 != null && entity2.yanBaoList != null && !entity2.yanBaoList.isEmpty()) {
			if(!hasSelect && !isFeeType){
				if (buffer.length() > 0) {
					buffer.append("  ");
				}
				buffer.append(mContext.getString(R.string.pd_style_yanbao_select));
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 获取商品数量
	 */
	public int getCount(){
		return mProductNum;
	}

	/**
	 * 服务栏
	 */
	private void setServerData() {
		// The same layout params object is reused; addRule replaces its BELOW anchor each time.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deliverBottom.getLayoutParams();
		if ((mProduct.mYanbaoEntity != null && mProduct.mYanbaoEntity.yanBaoList != null && !mProduct.mYanbaoEntity.yanBaoList
				.isEmpty())) {
			hasSelect = false;
			mServerContainer.removeAllViews();
			// Only the first selected item in each group gets a label. The divider sits under the
			// service labels when any exist, or under the style text otherwise.
			for (PDYanBaoGroupEntity data : mProduct.mYanbaoEntity.yanBaoList) {
				if (data != null && data.products != null) {
					for (PDYanBaoItemEntity item : data.products) {
						if (item != null && item.isSelected) { 					
							buildYanbaoView(item);
							hasSelect = true;
							break;
						}
					}
				}
			}
			layoutParams.addRule(RelativeLayout.BELOW, hasSelect ? R.id.detail_style_server_layout : R.id.detail_style_content);
			deliverBottom.setLayoutParams(layoutParams);
			mServerContainer.setVisibility(hasSelect && !isFeeType ? View.VISIBLE : View.GONE);
		} else {
			mServerContainer.setVisibility(View.GONE);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.detail_style_content);
			deliverBottom.setLayoutParams(layoutParams);
		}
	}

	private void buildYanbaoView(PDYanBaoItemEntity item) {
		// If inflation returns null, no label is added, but hasSelect is still set by the caller.
		TextView product = (TextView) ImageUtil.inflate(R.layout.lib_pd_style_yanbao_label, null);
		if (product != null) {
			product.setText(item.sortName + "  " + StringUtil.product_price_label + item.price);
			mServerContainer.addView(product);
		}
	}

	/**
	 * @param event - 全部回调事件总入口
	 */
	public void onEventMainThread(ProductDetailEvent event) {
		// isDestory is checked first, so events that arrive after teardown do not touch views
		// nulled in onDestoryView.
		if (event == null || isDestory) {
			return;
		}
		if (TextUtils.equals("pd_ProductDetailActivity_refreshStyleFeeInfo", event.action)) {
			if (event.data instanceof ProductFeeInfo.FeeInfo) {// 合约机信息
				// Clearing isInitFeetype marks the add-to-cart refresh from the redraw below as a
				// plan change. The redraw recomputes isFeeType before the service row's visibility
				// is set.
				mCurFeeInfo = (ProductFeeInfo.FeeInfo) event.data;
				//无线的合约版本 选中信息更新后需要去更新样式选中
				isInitFeetype = false;
				setStyleContent();
				mServerContainer.setVisibility(!isFeeType ? View.VISIBLE : View.GONE);
			} else {
				mCurFeeInfo = null;
			}
		} else if (TextUtils.equals("pd_PDStyleInputView_refreshNum", event.action)) {
			// event.data is unboxed as an Integer, so this event must carry a non-null Integer.
			mProductNum = (Integer) event.data;
			setStyleContent();
		} else if (TextUtils.equals("pd_PDStyleInputView_refreshYanbao", event.action)) {
			// The service labels and hasSelect are rebuilt before the text is redrawn, so the
			// select-service hint matches the new selection.
			setServerData();
			setStyleContent();
		} else if(TextUtils.equals("pd_PDStyleInputView_toStyle", event.action)){
			if(PDStyleInputView.this.getVisibility() == View.VISIBLE){
				// This fires the click handler above and opens the layer, but only while the row
				// is visible.
				performClick(); // 通知点击刷新
			}
		}
	}
}
