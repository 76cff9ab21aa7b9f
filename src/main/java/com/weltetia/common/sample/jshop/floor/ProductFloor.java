/*
 * Binds a product floor item to a grid of product slots: an optional title, an image, name and
 * price for each product, and an optional footer with a more button. Subclasses fill the four
 * parallel slot lists when they create their view, and bindProductItem reads those lists by the
 * same index. One click listener from the item serves every slot, and each slot's tag holds its
 * ware item.
 */
package com.weltetia.common.sample.jshop.floor;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopProductFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopWareItem;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public abstract class ProductFloor extends BaseFloorItem {
	protected TextView titleView;
	protected View titleMarginView;
	protected View footerView;
	protected Button moreButton;
	protected ArrayList<View> productLayouts=new ArrayList<View>();
	protected ArrayList<SimpleDraweeView> productPics=new ArrayList<SimpleDraweeView>();
	protected ArrayList<TextView> productNames=new ArrayList<TextView>();
	protected ArrayList<TextView> productPrices=new ArrayList<TextView>();

	/**
	 * Items that are not product floor items return without any change. When the title is missing,
	 * the title view is hidden and the margin view is shown in its place.
	 */
	protected final void bindProductItem(JshopFloorItem item) {
		if (!(item instanceof JshopProductFloorItem)) {
			return;
		}
		JshopProductFloorItem productItem = ((JshopProductFloorItem) item);

		final View.OnClickListener click = productItem.getOnClickListener();
		if (TextUtils.isEmpty(productItem.mTitle)) {
			if (titleView != null)
				titleView.setVisibility(View.GONE);
			if (titleMarginView != null)
				titleMarginView.setVisibility(View.VISIBLE);
		} else {
			if (titleView != null) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(productItem.mTitle);
			}
			if (titleMarginView != null)
				titleMarginView.setVisibility(View.GONE);
		}

		ArrayList<JshopWareItem> list = productItem.getProductList();

		// All slots are hidden first, so slots filled by an earlier bind with more products do not
		// stay visible.
		for (int i=0;i<productLayouts.size();i++)
		{
			if(productLayouts.get(i)!=null)
			{
				productLayouts.get(i).setVisibility(View.GONE);
				Log.d("JshopProductFloor", "setvisibity gone");
			}
		}
		
		
		if (list != null) {
			// Only the smaller of the slot count and the product count is filled. The same index
			// reads the pictures, prices and names lists, so each of them must hold at least as
			// many entries as productLayouts. A null ware item leaves its slot hidden.
			int listCount = Math.min(productLayouts.size(), list.size());
			for (int i = 0; i < listCount; i++) {
				JshopWareItem wareItem = list.get(i);
				if (wareItem == null) {continue;}
				View prodLayout = productLayouts.get(i);
				if (prodLayout != null) {
					prodLayout.setVisibility(View.VISIBLE);
					prodLayout.setTag(wareItem);
					prodLayout.setOnClickListener(click);
				}	
				
				SimpleDraweeView img = productPics.get(i);
				String imgPath = wareItem.imgPath;
				if (img instanceof SimpleDraweeView) {
					img.setImageURI(Uri.parse(imgPath));
				}
				TextView priceView=productPrices.get(i);
				if(priceView!=null)
				{	
					String jdPrice=wareItem.jdPrice;
					// A valid price is shown as the ¥ sign plus the value at 15 dip. A VIP icon is
					// drawn to its right only when the promotion flags hold a non-empty entry
					// under "100". Any other price string is shown as it is.
					if(ShopUtils.isValidPrice(jdPrice))
					{
						String price = "\u00a5" + jdPrice;
						Spannable subPrice = null;
						try {
							
							subPrice = SpannableStringUtils.createDipSizedSpannable(price, 15);
						} catch (Exception e) {
							e.printStackTrace();
							}
							priceView.setText(subPrice);

							
							String vipIconUrl = (String) wareItem.promotionFlags.get("100");
							 if (TextUtils.isEmpty(vipIconUrl)) {
					                priceView.setCompoundDrawables(null, null, null, null);
					            } else {	
									Drawable drawable = mContext.getResources().getDrawable(
											R.drawable.product_price_gird_vip);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									priceView.setCompoundDrawables(null, null, drawable, null);
					            }
					}else
					{
						priceView.setText(jdPrice);
					}
				}
				TextView nameView=productNames.get(i);
				String wareNme=wareItem.wareName;
				if(nameView!=null)
					nameView.setText(wareNme);
			} 
			
			// 商品数为奇数时，保留下一个位置占位，使最后一行对齐
			if(productLayouts != null && listCount % 2 !=0
					&& listCount + 1 <= productLayouts.size())
	        {
				// With six slots, three products leave slot 3 INVISIBLE so that it keeps its
				// space, while slots 4 and 5 stay GONE.
				productLayouts.get(listCount).setVisibility(View.INVISIBLE);
				Log.d("JshopProductFloor", "fixLastOne");
	        }
		} 
		
		// The footer is shown only when the more flag is set. The more button then gets the item
		// as its tag and the item's title click listener.
		if (footerView != null) {
			if (productItem.more) {
				footerView.setVisibility(View.VISIBLE);
				if (moreButton != null) {
					moreButton.setTag(productItem);
					moreButton.setOnClickListener(productItem.getTitleClickListener());
				}
			} else {
				footerView.setVisibility(View.GONE);
			}
		}
	}
}
