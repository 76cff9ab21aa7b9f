/*
 * Lists the products of an order, each with image, name, price, and a quantity line with colour
 * and size; an international mark and an add-to-cart button are optional. Display flags and
 * statistics parameters arrive together through setDisplayParams, and the add-to-cart listener
 * through setClickListener. getView reads both on every bind, so they apply to rows bound after
 * they are set. Tapping a row goes to ProductClickListener, which reads this adapter's fields to
 * report the click and open the product detail.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class OrderProductAdapter extends BaseAdapter
{
	/**
	 * May be null, or replaced through setProducts; a null list counts as empty.
	 */
	private List<Product> products;
	
	/**
	 * 	商品点击统计用的参数
	 */
	String sendPay = "";
	/**
	 * Package-private, as are pageType and testId, so ProductClickListener can build its
	 * statistics labels from them; a pageType of "2" also changes the page id it uses.
	 */
	String pageType = "";
	String testId = "";

	private View.OnClickListener clickListener;
	/**
	 * 0 时不显示国际标识
	 */
	private int internationalType = 0;
	
	/**
	 * Also read by ProductClickListener for its statistics label; stays -1 until setDisplayParams
	 * is called.
	 */
	int orderStatusId = -1;
	
	int orderType = 0;
	
	/**
	 * 为 1 时显示商品“加入购物车”按钮
	 */
	private int pageSource = 2;
	
	static final class ProductItemHolder
	{
		ImageView imageView;
		TextView nameView;
		TextView priceView;
		TextView internationalView;
		ImageButton addToCartView;
		View itemView;
		TextView infoView;
		View bottomLine;
	}
	
	/**
	 * Supplies the activity used for inflation, strings and navigation; getString returns an empty
	 * string when it is null.
	 */
	IMyActivity activity;
	
	public OrderProductAdapter(IMyActivity activity , List<Product> products )
	{
		this.activity = activity;
		this.products = products;
	}
	
	/**
	 * Only swaps the list reference; nothing here tells the list view that the data changed.
	 */
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	
	public void setDisplayParams(int internationalType , String sendPay , String pageType , String testId ,int orderStatusId , int orderType ,int pageSource)
	{
		this.internationalType = internationalType;
		this.sendPay = sendPay;
		this.pageType = pageType;
		this.testId = testId;
		this.orderStatusId = orderStatusId;
		this.orderType = orderType;
		this.pageSource = pageSource;
	}

	
	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products == null ? null : products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position , View convertView, ViewGroup parent) 
	{
		ProductItemHolder holder = new ProductItemHolder();
		if(convertView != null && convertView.getTag() != null)
		{
			holder = (ProductItemHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(activity.getThisActivity()).inflate(R.layout.order_info_detail_prodct_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.product_item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.product_item_Text);
			holder.priceView = (TextView) convertView.findViewById(R.id.product_item_price);
			holder.internationalView = (TextView) convertView.findViewById(R.id.international_mark);
			holder.addToCartView = (ImageButton) convertView.findViewById(R.id.product_add_to_cart);
			holder.itemView = convertView.findViewById(R.id.order_detail_product_item);
			holder.infoView = (TextView) convertView.findViewById(R.id.product_item_info_sub);
			holder.bottomLine = convertView.findViewById(R.id.order_detail_product_bottom_line);
			convertView.setTag(holder);
		}
		// The holder is set up before the item is read, so a null entry still gets a row view, and
		// only its bottom line is updated.
		Product data = (Product) getItem(position);
		if(data != null)
		{
			// When the mark is shown, the name is prefixed with a run of spaces, which pushes the
			// visible text to the right.
			if(internationalType == 0)
			{
				holder.internationalView.setVisibility(View.GONE);
				holder.nameView.setText(data.getName());
			}else
			{
				holder.internationalView.setVisibility(View.VISIBLE);
				holder.nameView.setText("            " + data.getName());
			}
			
			if(pageSource == 1)
			{
				holder.addToCartView.setVisibility(View.VISIBLE);
			} else {
				holder.addToCartView.setVisibility(View.GONE);
			}
			
			// An empty price leaves the price view blank; otherwise the price is placed into the
			// formatted price string resource.
			String price = data.getJdPriceWithZero();
			if(TextUtils.isEmpty(price))
			{
				price = "";
				holder.priceView.setText(price);
			}else
			{
				price = getString(R.string.pg_home_jdpirce, price);
				holder.priceView.setText(price);
			}
			
			// Colour and size, when present, are each appended after two spaces, giving the
			// quantity text followed by "  Red  XL".
			String info = getString(R.string.pg_my_order_detail_product_number,data.getNum());
			if(!TextUtils.isEmpty(data.wareColor))
			{
				info = info + "  " +  data.wareColor;
			}
			
			if(!TextUtils.isEmpty(data.wareSize))
			{
				info = info + "  " + data.wareSize;
			}
			
			holder.infoView.setText(info);
			
			JDImageUtils.displayImage(data.getImageUrl(), holder.imageView);
			
			// The product and its image view are stored on the button under separate tag keys, so
			// the shared click listener can tell which row was tapped and reach its image.
			holder.addToCartView.setTag(R.id.order_product, data);
			holder.addToCartView.setTag(R.id.order_product_img, holder.imageView);
			holder.addToCartView.setOnClickListener(clickListener);
			
			// A new listener on each bind ties the row to its current product, which matters
			// because row views are recycled.
			holder.itemView.setOnClickListener(new ProductClickListener(this, data));
		}
		
		// The last row hides its bottom divider but keeps the divider's space (INVISIBLE, not
		// GONE).
		if(getCount() - 1 == position)
		{
			holder.bottomLine.setVisibility(View.INVISIBLE);
		} else
		{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	
	/**
	 * Formats a string resource through the host activity, returning "" when no activity is set.
	 */
	private String getString(int resId , Object ... args)
	{
		String string = "";
		if(activity != null)
		{
			string = activity.getThisActivity().getString(resId, args);
		}
		return string;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
}
