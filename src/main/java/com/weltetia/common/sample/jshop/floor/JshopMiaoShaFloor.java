/*
 * Drives a flash-sale floor on a shop page. A day tab view chooses among the promotion sessions in
 * dayData, while a floor view is given adapterCallback as its data source and currentEntity as the
 * session in use. createView must run before bindItem, because bindItem uses the dayView and
 * floorView it finds. bindItem compares the shop id with the last one bound: for the same shop it
 * keeps the chosen day index, and for a new shop it resets to the first session and rebinds the
 * tabs. markState flags a session as loaded and sets each of its product buttons to one status.
 */
package com.weltetia.common.sample.jshop.floor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopMiaoShaFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionEntity;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionListConfig;
import com.weltetia.common.sample.jshop.Entity.JshopMSProduct;
import com.weltetia.common.sample.jshop.ProductPair;
import com.weltetia.common.sample.jshop.adapter.JshopMiaoShaFloorAdapter;
import com.weltetia.common.sample.jshop.ui.JshopMiaoShaDayView;
import com.weltetia.common.sample.jshop.ui.JshopMiaoShaFloorView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JshopMiaoShaFloor extends BaseFloorItem {
	JshopMiaoShaFloorView floorView;
	private String lastShopId = "";
	int dayIndex = 0;
	Handler mHandler = new Handler(Looper.getMainLooper());
	View.OnClickListener moreClickListener;

	/**
	 * 秒杀场次对象的集合
	 */
	JshopPromotionListConfig dayData;
	/**
	 * 当前页面使用的场次对象
	 */
	JshopPromotionEntity currentEntity;
	JshopMiaoShaDayView dayView;
	/**
	 * Card width is half the screen minus three 10dp gaps, plus 116dp. For example, with a width
	 * of 1080 and dip2px scaling by 3, (1080 - 90) / 2 + 348 = 843.
	 */
	private int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(10.0f) * 3) / 2 + DPIUtil.dip2px(116.0f);
	private JshopMiaoShaFloorItem floorItem;

	/**
	 * 数据的回调接口
	 */
	public JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource adapterCallback = new MiaoShaAdapterCallback(this);

	public final void markState(int floodIndex) {
		JshopPromotionEntity entity = getEntity(floodIndex);
		if (entity != null) {
			entity.loaded = true;

			if (entity.skuList == null || entity.skuList.isEmpty()) {
				return;
			}
			// Each pair's two products are cast and updated. The catch sits inside the loop, so a
			// failed cast or null product skips only the rest of that pair and the loop goes on.
			for (int x = 0; x < entity.skuList.size(); x++) {
				ProductPair figoSkuList = entity.skuList.get(x);
				if (figoSkuList != null) {
					try {
						((JshopMSProduct) figoSkuList.productOne).mBtnStatus.setStatus(11006);
						((JshopMSProduct) figoSkuList.productTwo).mBtnStatus.setStatus(11006);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public final void onPause() {
		if (floorView != null) {
			floorView.onPause();
		}
	}

	public JshopMiaoShaDayView.OnTimeFinishListener dayTabCallback = new MiaoShaDayFinishListener(this);

	public final JshopPromotionEntity getEntity(int index) {
		JshopPromotionEntity result;
		// Any failure, such as a null dayData or an index outside the list, yields null instead of
		// throwing.
		try {
			result = dayData.promotions.get(index);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 获取秒杀场次集合的长度
	 */
	public final int getEntityCount() {
		return dayData == null || dayData.promotions == null ? 0 : dayData.promotions.size();
	}



	@Override
	public final View createView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.jshop_miaosha_layout, null);
		dayView = (JshopMiaoShaDayView) view.findViewById(R.id.ms_day_tab);
		dayView.setTabClickListener(new MiaoShaTabClickListener(this));
		floorView = (JshopMiaoShaFloorView) view.findViewById(R.id.jshop_miaosha_view);
		floorView
				.init((BaseActivity) mContext, (ViewGroup) view, itemWidth,
						true, false, 0);
		return view;
	}

	@Override
	public final void bindItem(JshopFloorItem floorItem) {
		if (floorItem == null) {
			return;
		}

		if (floorItem instanceof JshopMiaoShaFloorItem) {

			this.floorItem = (JshopMiaoShaFloorItem) floorItem;

			setShopId(floorItem.shopId);

			setVenderId(floorItem.vendorId);

			moreClickListener = this.floorItem.getOnClickListener();
			dayData = this.floorItem.getMiaoShaConfig();

			floorView.floorItem = this.floorItem;
			floorView.onResume();

			// For the same shop as the last bind, dayIndex keeps its value, and the tabs and
			// callback are set only if the floor view has no callback yet.
			if(!TextUtils.isEmpty(lastShopId) && lastShopId.equals(floorItem.shopId)) {
				Log.d("JshopMiaoShaFloor", "re enter");
				currentEntity = getEntity(dayIndex);
				if(floorView.getFloorCallback() == null) {
					dayView.bindData(dayData);
					floorView.setCallback(adapterCallback);
				}

			} else {
				Log.d("JshopMiaoShaFloor", "new enter");
				dayIndex = 0;
				currentEntity = getEntity(0);
				floorView.setCallback(adapterCallback);
				lastShopId = floorItem.shopId;
				dayView.bindData(dayData);
			}
			// A day index of 1 selects the right-hand tab; other values make no tab-selection call
			// here.
			if (dayIndex == 1) {
				dayView.selectRightTab(true);
			}
			dayView.setTimeFinishListener( dayTabCallback);
		}
	}
	
}
