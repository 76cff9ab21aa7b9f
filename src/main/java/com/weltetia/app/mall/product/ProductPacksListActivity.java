/*
 * Lists each promotion pack from the "packinfo" extra as an item view, keeps track of one selected
 * item, and adds a chosen pack to the cart. Intent extras set the add-to-cart mode ("pop"),
 * whether the screen was opened from the cart ("fromCar"), and the product source passed to every
 * item. When opened from the cart, finishing also posts a finish event to the detail page
 * registered under managerKey.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.product.detail.view.PDProductPacksItemView;
import com.weltetia.app.mall.product.detail.view.PackBuyListener;
import com.weltetia.app.mall.product.detail.view.PackItemSelectListener;
import com.weltetia.app.mall.settlement.CartSyncUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class ProductPacksListActivity extends MyActivity implements PackItemSelectListener, PackBuyListener
{
	private TextView titleView;
	
	private boolean popMode = false;
	
	private boolean fromCart = false; 
	/**
	 * Read from the intent only when fromCart is true; otherwise it stays empty and goes unused,
	 * since finish checks fromCart first.
	 */
	private String managerKey = "";
	
	/**
	 * 整个页面的商品来源
	 */
	private SourceEntity source = new SourceEntity("unknown", null);
	
	private LinearLayout packContainer;
	
	/**
	 * The item tapped most recently, starting with the first pack built; onItemSelected uses it to
	 * choose between toggling one item and swapping two.
	 */
	private PDProductPacksItemView selectedItemView; 
	
	private PdPromotionEntry promotionEntry;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPageId(ProductDetailTracker.getPageId(ProductPacksListActivity.class.getName()));
		setContentView(R.layout.product_info_packs_list);
		Intent intent = getIntent();
		if (intent != null)
		{
			popMode = intent.getBooleanExtra("pop", false);
			fromCart = intent.getBooleanExtra("fromCar",false);
			if(fromCart)
			{
				managerKey = intent.getStringExtra("managerKey");
			}
			promotionEntry = intent.getParcelableExtra("packinfo");
			Bundle extras = intent.getExtras();
			if (extras != null) 
			{
				Object result = extras.get("source");
				// Keeps the "unknown" default source when the extra is absent.
				if(result != null){source = (SourceEntity)result;}	
			}
		}
		else 
		{
			this.finish();
		}

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("优惠套装");
		setTitleBack((ImageView)findViewById(R.id.back));

		packContainer = (LinearLayout) findViewById(R.id.pack_list);

		List<PdPromotionPackEntry>  packs = promotionEntry.getSuit();
		int size = packs.size();
		for (int i = 0; i < size; i++)
		{
			// Null entries add no view but still use up an index, so titles follow list position:
			// with a null second entry the items read 优惠套装1 and 优惠套装3.
			PdPromotionPackEntry packEntry = packs.get(i);
			View item = null;
			if (packEntry != null)
			{
				PDProductPacksItemView packItem = new PDProductPacksItemView(this);
				item = packItem;
				packItem.setTitle("优惠套装" + (i + 1));
				packItem.setSourceInfo(promotionEntry.getDomain(), source);
				packItem.setPackBuyListener((PackBuyListener)this);
				packItem.setPackItemSelectListener((PackItemSelectListener)this);
				packItem.bindPack(packEntry);
				// Only the pack at index 0 becomes the first selection; if that entry is null,
				// selectedItemView stays null and the first tap simply toggles.
				if (i == 0)
				{
					selectedItemView = packItem;
					selectedItemView.collapse();
				}
			}
			if (item != null)
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.bottomMargin = DPIUtil.dip2px(10.0f);
				packContainer.addView(item, lp);
			}
		}
	}

	@Override
	public final void onItemSelected(PDProductPacksItemView view)
	{
		// Tapping the selected item again, or tapping while nothing is selected, toggles it.
		// Tapping a different item calls collapse on it and expand on the previous one, then
		// records it as selected.
		if (selectedItemView == null || selectedItemView == view)
		{
			view.toggle();
		}
		else
		{
			view.collapse();
			selectedItemView.expand();
		}
		selectedItemView = view;

	}

	@Override
	public final void onBuyPack(Pack pack)
	{
		ProductDetailTracker.onClick("Saleinfo_Buypack",null, ProductPacksListActivity.class.getName(), String.valueOf(pack.getPackSkuIds()));
		CartSyncUtils.addOnePack(this, pack, popMode, true, fromCart );
	}

	@Override
	public void finish()
	{
		if(Log.D) 
		{
			Log.d("ProductPacksListActivity", "ProductPacksListActivity onDestroy start! = ");
		}
		// The event is posted after super.finish, and only when the screen was opened from the
		// cart.
		super.finish();
		if(fromCart)
		{
			DetailActivityManager.getInstance(managerKey).postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_toFinish") ;
		}
	}

}
