/*
 * Lists the pack suits of a PdPromotionEntry from the intent, building one PDProductPacksItemView
 * for each non-null entry, titled 优惠套装 plus its 1-based index. Only one item is expanded at a
 * time. Item views call back here: onRefreshView changes which item is expanded, and onAdd2Car
 * logs a click and adds the pack to the cart with the pop and fromCar flags. When fromCar is set,
 * finish also sends a finish event through the DetailManager for managerKey.
 */
package com.weltetia.app.mall.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.productdetail.view.PDProductPacksItemView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class ProductPacksListActivity extends BaseActivity implements PDProductPacksItemView.OnAdd2CarListener,PDProductPacksItemView.OnRefreshViewListener {

	private LinearLayout containerLayout;//容器
	private TextView titleView;//标题
	private PdPromotionEntry packEntry;//数据源

	/**
	 * The item whose packs are currently shown. It starts as the first item, if that item was
	 * built.
	 */
	private PDProductPacksItemView selectedView;

	private boolean pop = false;
	private boolean fromCar = false;
	/**
	 * Read only when fromCar is true, and used in finish to look up the DetailManager.
	 */
	private String managerKey = "";

	/**
	 * Used when the intent carries no source.
	 */
	private SourceEntity source = new SourceEntity("unknown", null);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//for pv
		setPageId(ProductDetailTracker.getPageId(ProductPacksListActivity.class.getName()));
		setContentView(R.layout.lib_pd_activity_packslist);
		Intent intent = getIntent();
		if(intent != null){
			pop = intent.getBooleanExtra("pop",false);
			fromCar = intent.getBooleanExtra("fromCar", false);
			if(fromCar){
				managerKey = intent.getStringExtra("managerKey");
			}
			packEntry = intent.getParcelableExtra("packinfo");
			// With no pack entry there is nothing to list, so the screen closes. The return keeps
			// the layout code below from reading null.
			if(packEntry == null){
				finish();
				return;
			}
			Bundle data = intent.getExtras();
			if(data!=null){
				// A value under "source" that is not a SourceEntity would throw ClassCastException
				// here.
				SourceEntity temp = (SourceEntity) data.get("source");
				if(temp!=null) source = temp;
			}
		}else{
			finish();
			return;
		}
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("优惠套装");

		setTitleBack((ImageView) findViewById(R.id.title_back));
		containerLayout = (LinearLayout)findViewById(R.id.pd_packlist_container);
		List<PdPromotionPackEntry> list = packEntry.suit;
		// packEntry.suit must not be null.
		int size = list.size();
		for(int i=0;i<size;i++){
			PdPromotionPackEntry temp = list.get(i);
			PDProductPacksItemView view = null;
			// Null entries get no view but still count in the numbering. Entries [a, null, c] are
			// titled 优惠套装1 and 优惠套装3.
			if(temp!=null){
				view = new PDProductPacksItemView(this);
				String title = "优惠套装"+ (i+1);
				view.setTopPackTitle(title);//优惠套装N
				view.setData(packEntry.domain,source,pop);
				view.setOnRefreshViewListener(this);
				view.setOnAdd2CarListener(this);
				view.bindData2View(temp);
				// Only index 0 starts expanded. If entry 0 is null, no item is expanded and
				// selectedView stays null.
				if(i==0){
					selectedView = view;//记录当前selected view
					view.showPacksView();
				}
			}
			if(view!=null){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Leaves a 10dp gap, converted to pixels, below each item.
				params.bottomMargin = DPIUtil.dip2px((float)10);
				containerLayout.addView(view, params);
			}
		}
	}

	@Override
	public void onRefreshView(PDProductPacksItemView view) {
		// A tap on the selected item, or on any item when none is selected, lets that item toggle
		// itself through clickTopView. A tap on another item expands it and collapses the previous
		// one. In both cases the tapped view becomes the selected one.
		if(selectedView==null || selectedView == view){
			view.clickTopView();
		}else{
			view.showPacksView();
			selectedView.hiddenPacksView();
		}
		//记录最新的selected view
		selectedView = view;
	}

	@Override
	public void onAdd2Car(Pack pack) {
		// Logs the pack's sku ids as a string before the cart call.
		ProductDetailTracker.onClick("Saleinfo_Buypack", null, ProductPacksListActivity.class.getName(), String.valueOf(pack.getPackSkuIds()));
		ShoppingBaseController.addOnePack(this, pack, pop,true,fromCar);
	}

	@Override
	public void finish() {
		if(Log.D)
			Log.d("ProductPacksListActivity","ProductPacksListActivity onDestroy start! = ");
		super.finish();
		// Runs after super.finish. When the screen was opened from the cart, it sends
		// pd_ProductDetailActivity_toFinish through the DetailManager for managerKey.
		if(fromCar){
			DetailManager.getInstance(managerKey).sendEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_toFinish");
		}	
	}
}
