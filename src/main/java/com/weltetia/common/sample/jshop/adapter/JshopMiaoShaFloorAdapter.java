/*
 * Shows pairs of flash-sale products as pages of a PagerAdapter, two columns per page, and can run
 * as a looping carousel. With carousel mode and at least two data items, getCount adds two extra
 * pages and getRealIndex maps each pager position back to a data index, so the first and last
 * pages repeat the last and first items. instantiateItem fetches the ProductPair for a position,
 * picks either a pre-inflated carousel view or a fresh layout, and fills each column through
 * bindLeftColumn and bindRightColumn. Each buy button carries its product as a tag, and
 * MiaoShaButtonClickListener acts on the product's status code and sends a statistics event.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.sample.jshop.Entity.JshopMSProduct;
import com.weltetia.common.sample.jshop.Entity.JshopMiaoShaFloorItem;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.ProductPair;
import com.weltetia.common.sample.jshop.utils.ButtonStatus;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import org.json.JSONObject;

public class JshopMiaoShaFloorAdapter extends PagerAdapter
{
	/**
	 * Pre-inflated pages kept for pager positions 1 and getCount()-2; created only in true
	 * carousel mode, from the constructor or notifyDataSetChanged.
	 */
	private View carouselViewOne;
	private View carouselViewTwo;
	
	/**
	 * Requested looping mode; it only takes effect when the data source has two or more items (see
	 * isTrueCarousel).
	 */
	private boolean isCarousel = false;
	private MiaoShaFloorDataSource dataSource;
	public JshopMiaoShaFloorItem floorItem;
	Context mContext;
	
	/**
	 * Image options cached by the first displayImage call and reused for every later image.
	 */
	private JDDisplayImageOptions displayOptions;
	
	/**
	 * One shared square LayoutParams instance, applied to both pictures on every page.
	 */
	private RelativeLayout.LayoutParams imageLayoutParams;
	/**
	 * Picture side length: half of the screen width left after three 10dp gaps; for example a
	 * width of 1080 with dip2px(10) returning 30 gives (1080 - 90) / 2 = 495 pixels.
	 */
	private int height = (DPIUtil.getWidth() - DPIUtil.dip2px(10) * 3) / 2;
	/**
	 * Filled from the shop activity when the context is a JshopMainShopActivity, otherwise stays
	 * empty.
	 */
	String mJshopName = "";

	public JshopMiaoShaFloorAdapter(Context context , boolean isCarousel , MiaoShaFloorDataSource dataSource , JshopMiaoShaFloorItem floorItem)
	{
		this.mContext = context;
		this.isCarousel = isCarousel;
		this.floorItem = floorItem;
		this.dataSource = dataSource;
		this.imageLayoutParams = new RelativeLayout.LayoutParams(height, height);
		// The carousel views are created here so they exist before the pager first asks for pages.
		initImage();
		if(mContext instanceof JshopMainShopActivity)
		{
			mJshopName = ((JshopMainShopActivity)mContext).getShopName();
		}
	}

	public void notifyDataSetChanged()
	{
		// Runs before the superclass call so that, if the data has just reached two items, the
		// carousel views exist before the pager instantiates pages again; views already created
		// are kept.
		initImage();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 without a data source; in true carousel mode one page is added at each end, so
		// 3 items give 5 pages.
		int ret=0;
		if (dataSource != null)
		{
			ret = dataSource.getCount();
			if (isTrueCarousel())
			{
				ret += 2;
			}
		}
		return ret;
	}
	
	private boolean isTrueCarousel() 
	{
		if(isCarousel&&dataSource!=null&&dataSource.getCount()>=2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// instantiateItem returns the page view itself as the key object, so identity comparison
		// is enough.
		return	arg0==arg1;
	}

	private void initImage()
	{
		if (isTrueCarousel())
		{
			if (carouselViewOne == null)
			{
				View view = getItemView();
				if (view != null)
				{
					carouselViewOne =view;
				}
			}

			if (carouselViewTwo == null)
			{
				View view = getItemView();
				if (view != null)
				{
					carouselViewTwo =view;
				}
			}
		}
	}

	/**
	 * In carousel mode shifts the position down by one and wraps it into range. With 3 items:
	 * position 0 gives -1 % 3 = -1, corrected to 2 (last item); positions 1..3 give 0..2; position
	 * 4 gives 3 % 3 = 0 (first item). Outside carousel mode, or with one item, the position is
	 * used unchanged.
	 */
	private int getRealIndex(int index)
	{
		int ret = index;
		// Only reached through getPairAt, which has already checked dataSource for null; the
		// isCarousel test short-circuits the call otherwise.
		if (isCarousel&&dataSource.getCount() > 1)
		{
			ret = (index - 1) % dataSource.getCount();
			if (ret < 0)
			{
				ret += dataSource.getCount();
			}
		}
		return ret;
	}

	private View getItemView()
	{
		return LinearLayout.inflate(mContext,R.layout.jshop_miaosha_item, null);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object arg2) {
		// Carousel views removed here can be added again later, because instantiateItem hands back
		// the same instances for positions 1 and getCount()-2.
		container.removeView((View) arg2);
	}
	
	/**
	 * Returns null without a data source; the data source must return a ProductPair from getItem,
	 * as the cast here requires.
	 */
	public ProductPair getPairAt(int position)
	{
		if(dataSource!=null)
		{
			return (ProductPair) dataSource.getItem(getRealIndex(position));
		}
		else
		{
			return null;
		}
	}


	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		View holder;
		//对应 产品对
		JshopMiaoShaFloorAdapter.MiaoShaViewHolder itemHoder = new JshopMiaoShaFloorAdapter.MiaoShaViewHolder();

		try
		{
			// A null pair gives two null products, which makes both columns invisible.
			ProductPair productPair = getPairAt(position);
			JshopMSProduct productOne = getProduct(productPair,1);
			JshopMSProduct productTwo = getProduct(productPair,2);

			//找到对应的那一段 view
			if(isCarousel&&carouselViewOne!=null&&position==1)
			{
				holder = carouselViewOne;
			}
			else if(isCarousel&&carouselViewTwo!=null&&position==getCount()-2)
			{
				holder = carouselViewTwo;
			}
			else
			{
				holder = getItemView();
			}

			// The holder is rebuilt on every call; it only groups the views found in the chosen
			// page for the two bind methods.
			itemHoder.leftItemLayout = (LinearLayout) holder.findViewById(R.id.ms_item_l);
			itemHoder.rightItemLayout = (LinearLayout) holder.findViewById(R.id.ms_item_r);
			itemHoder.leftPicture = (SimpleDraweeView) holder.findViewById(R.id.ms_pic_l);
			itemHoder.rightPicture = (SimpleDraweeView) holder.findViewById(R.id.ms_pic_r);
			itemHoder.leftNameText = (TextView) holder.findViewById(R.id.ms_l_name);
			itemHoder.rightNameText = (TextView) holder.findViewById(R.id.ms_r_name);
			itemHoder.leftPriceText = (TextView) holder.findViewById(R.id.ms_l_price);
			itemHoder.rightPriceText = (TextView) holder.findViewById(R.id.ms_r_price);
			itemHoder.leftMarketPriceText = (TextView) holder.findViewById(R.id.jd_market_l_price);
			itemHoder.rightMarketPriceText = (TextView) holder.findViewById(R.id.jd_market_r_price);
			itemHoder.leftBuyButton = (Button) holder.findViewById(R.id.ms_l_btn);
			itemHoder.rightBuyButton = (Button) holder.findViewById(R.id.ms_r_btn);
			itemHoder.leftTipsView = holder.findViewById(R.id.ms_left_tips);
			itemHoder.rightTipsView = holder.findViewById(R.id.ms_right_tips);
			itemHoder.leftEndText = (TextView)holder.findViewById(R.id.ms_end_txt_l);
			itemHoder.rightEndText = (TextView)holder.findViewById(R.id.ms_end_txt_r);


			// The page view's id is set to its pager position.
			holder.setId(position);
			bindLeftColumn(position,itemHoder,productOne);
			bindRightColumn(position,itemHoder,productTwo);

			// Only a fully bound page is added to the container; on any exception the method
			// returns a new SimpleDraweeView that is not added.
			container.addView(holder);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			holder = new SimpleDraweeView(mContext);
		}
		return holder;
	}

	/**
	 * The options argument is only used when nothing is cached yet; later calls keep the first
	 * options. The bitmap config is forced to RGB_565 on every call.
	 */
	public void displayImage(final ImageView imageView, String url, JDDisplayImageOptions displayOptions) {
		if (this.displayOptions == null) {
			if (displayOptions == null) {
				this.displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(new ExceptionDrawable("示例商城"));
			} else {
				this.displayOptions = displayOptions;
			}
		}
		this.displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
		// Loads when the view has no last-URL tag, the URL is null, the URL differs from the one
		// last shown, or the view's status tag equals 3; otherwise the same image is not requested
		// again.
		if (imageView.getTag(com.weltetia.app.pay.R.id.image_last_url) == null ||
		url == null ||
		!url.equals(imageView.getTag(com.weltetia.app.pay.R.id.image_last_url)) ||
		(imageView.getTag(JDImageUtils.STATUS_TAG) != null && imageView.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
			// The final boolean passed to JDImageUtils is false when the view already showed an
			// image and true on its first load.
			if (imageView.getTag(com.weltetia.app.pay.R.id.image_last_url) != null) {
				JDImageUtils.displayImage(url, imageView, this.displayOptions,false);
			} else {
				JDImageUtils.displayImage(url, imageView, this.displayOptions,true);
			}
			// Records the requested URL so the next call with the same URL is skipped unless the
			// status tag says otherwise.
			imageView.setTag(com.weltetia.app.pay.R.id.image_last_url, url);
		}
	}

	/**
	 * Position 1 returns productOne; any other value returns productTwo.
	 */
	public JshopMSProduct getProduct(ProductPair productPair , int position)
	{
		if(productPair!=null)
		{
			if(position==1)
			{
				return (JshopMSProduct) productPair.productOne;
			}
			else
			{
				return (JshopMSProduct) productPair.productTwo;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Binds one product into the left column. A null product makes the column INVISIBLE, so it
	 * keeps its space in the page.
	 */
	public void bindLeftColumn(int position , MiaoShaViewHolder holder , final JshopMSProduct product)
	{
		if(product != null)
		{
			holder.leftItemLayout.setVisibility(View.VISIBLE);
			holder.leftNameText.setText(product.getName());
			holder.leftPriceText.setText(formatPriceSpan(product.getJdPrice()));
			holder.leftMarketPriceText.setText(formatPrice(product.getMarketPrice()));
			// Strike-through is added to the existing paint flags.
			holder.leftMarketPriceText.getPaint().setFlags(holder.leftMarketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//button status
			ButtonStatus bs = product.mBtnStatus;
			// Without a button status only an error is logged; the button keeps whatever text,
			// listener and tag it already had, while name, prices and picture are still set.
			if(bs!=null)
			{
				// btn 文字
				holder.leftBuyButton.setText(bs.text);
				// btn 背景图片
				holder.leftBuyButton.setBackgroundDrawable(mContext.getResources().getDrawable(bs.backgroundRes));
				// btn  文字颜色
				holder.leftBuyButton.setTextColor(mContext.getResources().getColor(bs.textColorRes));
				// Enabled is reset to true first because status 11006 below disables the button
				// and the same carousel view can be bound again.
				holder.leftBuyButton.setEnabled(true);
				holder.leftItemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ProductNavigator.toProductDetail(mContext, product.getId(), product.getName(), null);
					}
				});
				// The listener reads the product back from this tag, so the tag must be set for
				// the button to act.
				holder.leftBuyButton.setTag(product);
				holder.leftBuyButton.setOnClickListener(new MiaoShaButtonClickListener(bs.type));
				// Status 11004 hides the tips view; 11006 shows it with the end text and disables
				// and greys the button; 11002 and 11003 show the not-started text; 11005 and any
				// other code show the over text.
				switch (bs.type) {
					case 11004:
						holder.leftTipsView.setVisibility(View.GONE);
						break;
					case 11006:
						holder.leftTipsView.setVisibility(View.VISIBLE);
						holder.leftEndText.setText(mContext.getString(R.string.jshop_ms_end));
						holder.leftBuyButton.setEnabled(false);
						holder.leftBuyButton.setTextColor(Color.parseColor("#bbbbbb"));
						break;
					case 11002:
					case 11003:
						holder.leftTipsView.setVisibility(View.VISIBLE);
						holder.leftEndText.setText(mContext.getString(R.string.jshop_ms_no_start));
						break;
					case 11005:
						holder.leftTipsView.setVisibility(View.VISIBLE);
						holder.leftEndText.setText(mContext.getString(R.string.jshop_ms_over));
						break;
					default:
						holder.leftTipsView.setVisibility(View.VISIBLE);
						holder.leftEndText.setText(mContext.getString(R.string.jshop_ms_over));
						break;
				}
			}
			else
			{
				//error
				Log.e("JshopMiaoShaFloorAdapter","!!!!stat error!!!");
			}
			// All pictures share one LayoutParams object sized height by height.
			holder.leftPicture.setLayoutParams(this.imageLayoutParams);
			displayImage(holder.leftPicture, product.getImageUrl(), dataSource.getJDDisplayImageOptions());
		}
		else
		{
			//将子item隐藏
			holder.leftItemLayout.setVisibility(View.INVISIBLE);
		}
	}

	
	/**
	 * Mirrors bindLeftColumn for the right column, with the same null handling and status cases.
	 */
	public void bindRightColumn(int position , MiaoShaViewHolder holder , final JshopMSProduct product)
	{
		if(product != null)
		{
			holder.rightItemLayout.setVisibility(View.VISIBLE);
			holder.rightNameText.setText(product.getName());
			holder.rightPriceText.setText(formatPriceSpan(product.getJdPrice()));
			holder.rightMarketPriceText.setText(formatPrice(product.getMarketPrice()));
			holder.rightMarketPriceText.getPaint().setFlags(holder.rightMarketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//button status
			ButtonStatus bs = product.mBtnStatus;
			if(bs!=null)
			{
				// btn 文字
				holder.rightBuyButton.setText(bs.text);
				// btn 背景图片
				holder.rightBuyButton.setBackgroundDrawable(mContext.getResources().getDrawable(bs.backgroundRes));
				// btn  文字颜色
				holder.rightBuyButton.setTextColor(mContext.getResources().getColor(bs.textColorRes));
				// The listener is attached before the tag is set, which is harmless since the tag
				// is only read when the button is clicked.
				holder.rightBuyButton.setOnClickListener(new MiaoShaButtonClickListener(bs.type));
				holder.rightBuyButton.setEnabled(true);
				holder.rightBuyButton.setTag(product);
				holder.rightItemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ProductNavigator.toProductDetail(mContext, product.getId(), product.getName(), null);
					}
				});
				switch (bs.type) {
					case 11004:
						holder.rightTipsView.setVisibility(View.GONE);
						break;
					case 11006:
						holder.rightTipsView.setVisibility(View.VISIBLE);
						holder.rightEndText.setText(mContext.getString(R.string.jshop_ms_end));
						holder.rightBuyButton.setEnabled(false);
						holder.rightBuyButton.setTextColor(Color.parseColor("#bbbbbb"));
						break;
					case 11002:
					case 11003:
						holder.rightTipsView.setVisibility(View.VISIBLE);
						holder.rightEndText.setText(mContext.getString(R.string.jshop_ms_no_start));
						break;
					case 11005:
						holder.rightTipsView.setVisibility(View.VISIBLE);
						holder.rightEndText.setText(mContext.getString(R.string.jshop_ms_over));
						break;
					default:
						holder.rightTipsView.setVisibility(View.VISIBLE);
						holder.rightEndText.setText(mContext.getString(R.string.jshop_ms_over));
						break;
				}
			}
			else
			{
				//error
				Log.e("JshopMiaoShaFloorAdapter","!!!!stat error!!!");
			}
            holder.rightPicture.setLayoutParams(this.imageLayoutParams);
			displayImage(holder.rightPicture, product.getImageUrl(), dataSource.getJDDisplayImageOptions());

		}
		else
		{
			holder.rightItemLayout.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Plain grouping of the left and right column views of one page, filled in instantiateItem.
	 */
	static class MiaoShaViewHolder
	{
		LinearLayout leftItemLayout;
		LinearLayout rightItemLayout;

		SimpleDraweeView leftPicture;
		SimpleDraweeView rightPicture;
		TextView leftNameText;
		TextView rightNameText;
		TextView leftPriceText;
		TextView rightPriceText;
		Button leftBuyButton;
		Button rightBuyButton;
		TextView leftMarketPriceText;
		TextView rightMarketPriceText;
		View leftTipsView;
		View rightTipsView;
		TextView leftEndText;
		TextView rightEndText;
	}

	/**
	 * getItem receives the index after getRealIndex mapping, and getJDDisplayImageOptions supplies
	 * the options tried on the first image load.
	 */
	public interface MiaoShaFloorDataSource{
		int getCount();
		void onClick(int position,View v);
		Object getItem(int realIndex);
		JDDisplayImageOptions getJDDisplayImageOptions();
	}

	/**
	 * One listener is made per bind, holding the status code the button had at that time.
	 */
	public class MiaoShaButtonClickListener implements View.OnClickListener {
		public int actionType;
		boolean pending = false;
		public String msg = "";
		public MiaoShaButtonClickListener(int actionType)
		{
			this.actionType = actionType;
		}

		@Override
		public void onClick(final View v) {

			String key = "";
			StringBuffer buffer = new StringBuffer();
			// A missing product tag returns early, so no statistics event is sent in that case.
			final JshopMSProduct product = (JshopMSProduct)v.getTag();
			if(product==null)
			{
				Log.e("JshopMiaoShaFloorAdapter","error! product is null!!return");
				return;
			}
			// For 11002 and 11003 the context must be a MyActivity because of the cast; any other
			// context throws ClassCastException.
			switch(actionType)
			{
                case 11002:
                    Log.d("JshopMiaoShaFloorAdapter", "jshop set reminder!!");
					LoginUser.getInstance().executeLoginRunnable((MyActivity) mContext, new Runnable() {
						@Override
						public void run() {
							executeLoginAction(null,product,v,true);
						}
					});
                    key = "Shopid_SecKillRemind";
                    // Statistics parameter format: shopId_promotionId_position_productId_flag,
                    // where the flag is 1 here and 0 for 11003.
                    buffer.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position).append("_")
                            .append(product.getId()).append("_").append(1);
                    break;

				case 11003:
					Log.d("JshopMiaoShaFloorAdapter","jshop cancle reminder!!");
					LoginUser.getInstance().executeLoginRunnable((MyActivity) mContext, new Runnable() {
						@Override
						public void run() {
							executeLoginAction(null,product,v,false);
						}
					});
                    key = "Shopid_SecKillRemind";
                    buffer.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position).append("_")
                            .append(product.getId()).append("_").append(0);
                    break;

				case 11004 :
					Log.d("JshopMiaoShaFloorAdapter","jshop seckill , to detail view!");
					ProductNavigator.toProductDetail(mContext, product.getId(), product.getName(), null);
                    key = "Shopid_SecKillNow";
                    buffer.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position).append("_")
                            .append(product.getId());
					break;
				case 11005:
					Log.d("JshopMiaoShaFloorAdapter","jshop ms other,to promtion view!");
					// The tab switch happens only inside the shop activity; the statistics event
					// is still sent otherwise.
					if(mContext!=null&&mContext instanceof JshopMainShopActivity)
					{
						((JshopMainShopActivity)mContext).selectTab(2);
					}
					key = "Shopid_MorePromotion";
					buffer.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position).append("_")
							.append(product.getId());
					break;
				default:
					break;

			}
			// Also runs for unknown status codes, then with an empty key and parameter.
			JDMtaUtils.sendCommonData(mContext, key, buffer.toString(), "", mContext, "", JshopMainShopActivity.class.toString(),"", "Shop_ShopMain",""+product.getShopId());
			Log.d("JshopMiaoShaFloorAdapter","埋点数据："+"key = "+key+" param = "+buffer.toString());

		}

		public void executeLoginAction( final JSONObject param , final JshopMSProduct mProduct , final View view , final boolean targetStatus)
		{
			LoginUser.getInstance().executeLoginRunnable((MyActivity) mContext, new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}


	/**
	 * Fills the price string resource with the given text and sizes it at 16 dip. Without a
	 * context it returns an empty span; if span creation throws, it returns the formatted text
	 * without sizing.
	 */
	public Spannable formatPriceSpan(String priceStr) {
		String priceText = "";
		try {
			if (mContext != null) {
				priceText = mContext.getString(R.string.pg_home_jdpirce, priceStr);
				Spannable spanText =com.weltetia.common.sample.jshop.util.SpannableStringUtils.createDipSizedSpannable(priceText, 16);
				return spanText;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new SpannableString(priceText);
	}
	
	/**
	 * Same string resource as formatPriceSpan, as plain text; an empty string without a context.
	 */
	public String formatPrice(String priceStr) {
		String priceText = "";
		if (mContext != null) {
			priceText = mContext.getString(R.string.pg_home_jdpirce, priceStr);
		}
		return priceText;
	}

	/**
	 * Sends an exposure event with parameter shopId_promotionId_position_productId_posType_tag,
	 * where posType is 0 once the product has started and 2 before. floorItem must be non-null
	 * because its moduleId feeds the tag.
	 */
	public void sendExposureStat(JshopMSProduct product)
	{
		StringBuffer param = new StringBuffer();
		int posType = 0;
		if(product.mHasStart)
		{
			int status = product.status;
		}
		else
		{
			posType = 2;
		}
		param.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position).append("_")
				.append(product.getId()).append("_").append(posType).append("_").append(TagFormatter.format(String.valueOf(product.getShopId()), "floor", this.floorItem.moduleId, product.position));
		JDMtaUtils.sendCommonData(mContext, "Shopid_SecKillProduct", param.toString(), "", mContext, "", JshopMainShopActivity.class.toString(), "", "Shop_ShopMain",""+product.getShopId());
		Log.d("JshopMiaoShaFloorAdapter","埋点数据：key = "+"Shopid_SecKillProduct"+"  param = "+param.toString());
	}


	//暂时禁用 view，延迟后重新启用
	public void disableTemporarily(final View v)
	{
		// Only works inside JshopMainShopActivity, whose post receives the re-enable runnable with
		// a delay argument of 1000; in any other context the view is left unchanged.
		if(v!=null&&mContext instanceof JshopMainShopActivity) {
			v.setEnabled(false);
			((JshopMainShopActivity) mContext).post(new Runnable() {
				@Override
				public void run() {
					v.setEnabled(true);
				}
			}, 1000);
		}
	}
	
}
