/*
 * Feeds a pinned-header list of flash-sale brands. Each brand row shows a brand image, up to three
 * products with prices, tags and stock bars, and either a start-time text or an end countdown. The
 * constructor and refreshData copy the brands into a private list. They then insert one synthetic
 * prebuy-banner entry where startTimeRemain first turns from <= 0 to > 0, and getItemViewType
 * reports that entry as type 1. The same startTimeRemain transitions choose the section title
 * images in getView and the pinned header in configurePinnedHeader. Each bound row owns a
 * JDMiaoShaUtil timer, also kept in countdownTimers so a caller can reach every live timer.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.activity.MiaoShaNewBrandInnerActivity;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaBrandFragment;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaPinnedHeaderListView;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.entity.MiaoShaBrandProduct;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaBrandAdapter extends BaseAdapter implements MiaoShaPinnedHeaderListView.PinnedHeaderAdapter {

	/**
	 * Holds the adapter's copy of the brands plus at most one inserted banner entry; every
	 * position in this class indexes this list, so positions count the banner.
	 */
	private ArrayList<MiaoShaBrand> data = new ArrayList<MiaoShaBrand>();
	
	MiaoShaBrandFragment brandFragment;
	/**
	 * Pixel sizes for the countdown digit boxes and text, converted from dp once per adapter and
	 * applied when a row's drawable is first built.
	 */
	private int timeWidth =  DPIUtil.dip2px(18);
	private int timeHeight = DPIUtil.dip2px(15);
	private int textSize =  DPIUtil.dip2px(12);
	
	/**
	 * Holds the timers of rows currently bound; bindItem removes a row's old timer before adding
	 * the new one, so rebinding a row does not grow the list.
	 */
	private ArrayList<JDMiaoShaUtil> countdownTimers = new ArrayList<JDMiaoShaUtil>();
	
	/**
	 * Reference time in milliseconds; startCountdown subtracts it from System.currentTimeMillis()
	 * to know how much of each remaining time has already passed.
	 */
	private long timeMillis;
	private int color;
	private String nowImageUrl;
	private String tomorrowImageUrl;
	
	private String prebuyBannerUrl;
	
	/**
	 * Placeholder and failure drawables for the two header images and the prebuy banner when their
	 * URLs are loaded from the network.
	 */
	private JDDisplayImageOptions nowImageOptions = new JDDisplayImageOptions()
	.showImageOnFail(R.drawable.miaosha_brand_now)
	.showImageOnLoading(R.drawable.miaosha_brand_now);

	private JDDisplayImageOptions tomorrowImageOptions = new JDDisplayImageOptions()
	.showImageOnFail(R.drawable.miaosha_brand_tomorrow)
	.showImageOnLoading(R.drawable.miaosha_brand_tomorrow);
	
	private JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions()
	.showImageOnFail(R.drawable.miaosha_brand_prebuy_banner)
	.showImageOnLoading(R.drawable.miaosha_brand_prebuy_banner);
	
	public MiaoShaBrandAdapter(MiaoShaBrandFragment brandFragment,ArrayList<MiaoShaBrand> data, long timeMillis, int color, String nowImageUrl, String tomorrowImageUrl, String prebuyBannerUrl){
		// addAll copies the caller's list, so inserting the banner changes only the adapter's
		// list; a null list throws NullPointerException.
		this.data.addAll(data);
		this.brandFragment = brandFragment;
		this.timeMillis = timeMillis;
		this.color = color;
		this.nowImageUrl = nowImageUrl;
		this.tomorrowImageUrl = tomorrowImageUrl;
		this.prebuyBannerUrl = prebuyBannerUrl;
		
		insertPrebuyBanner();
	}

	/**
	 * Inserts one empty MiaoShaBrand flagged isPrebuyBanner at the first index i > 0 whose
	 * startTimeRemain is > 0 while the entry before it is <= 0. With values [-5, 0, 30, 60] it
	 * lands at index 2, giving [-5, 0, banner, 30, 60]. Nothing is inserted when the list is
	 * empty, when every value is <= 0, or when the first value is already > 0.
	 */
	private void insertPrebuyBanner() {
		if (data != null) {
			int size = data.size();
			for (int i = 0; i < size; i++) {
				if (isFirstUpcomingItem(i)) {
					MiaoShaBrand brand = new MiaoShaBrand();
					brand.isPrebuyBanner = true;
					// Breaking right away matters: the insert shifts every later entry by one, and
					// size was read before the insert.
					data.add(i, brand);
					break;
				}
			}
		}
	}
	/**
	 * Replaces the brands, reference time and prebuy URL, then inserts the banner again; color and
	 * the two header URLs keep their constructor values.
	 */
	public void refreshData(ArrayList<MiaoShaBrand> data, long timeMillis, String prebuyBannerUrl){
		this.data.clear();
		this.data.addAll(data);
		this.timeMillis = timeMillis;
		this.prebuyBannerUrl = prebuyBannerUrl;
		insertPrebuyBanner();
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the banner is inserted or the data is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Type 1 is the prebuy banner and type 0 a brand row; because getViewTypeCount reports two
	    // types, the list only passes back a convertView built for the same type.
	    int type = getItemViewType(position);
	    ViewHolder2 holder = null;
	    View itemView = convertView;
	    if(itemView == null) {
	    	if (type == 1) {
	    		// Banner views carry no tag and no holder.
	    		ImageView imageView = createBannerImageView();
				itemView = imageView;
			} else {
				holder = new ViewHolder2();
				itemView = ImageUtil.inflate(brandFragment.thisActivity, R.layout.miaoshabrand_list_item, null);
				holder.itemView = itemView;
				holder.titleImage = (SimpleDraweeView) itemView.findViewById(R.id.miaosha_brand_title);
				holder.brandImage = (SimpleDraweeView) itemView.findViewById(R.id.miaosha_brand_brandImage);

				// Fixes the brand image height to 220 scaled from the 720-wide design, replacing
				// the height from the inflated layout.
				holder.brandImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DPIUtil.getWidthByDesignValue720(220))));

				holder.productImage1 = (ImageView) itemView.findViewById(R.id.brand_item_image1);
				holder.productImage2 = (ImageView) itemView.findViewById(R.id.brand_item_image2);
				holder.productImage3 = (ImageView) itemView.findViewById(R.id.brand_item_image3);

				
				holder.priceText1 = (TextView) itemView.findViewById(R.id.brand_item_price1);
				holder.priceText2 = (TextView) itemView.findViewById(R.id.brand_item_price2);
				holder.priceText3 = (TextView) itemView.findViewById(R.id.brand_item_price3);
				
				holder.priceBeforeText1 = (TextView) itemView.findViewById(R.id.price_before1);
				holder.priceBeforeText2 = (TextView) itemView.findViewById(R.id.price_before2);
				holder.priceBeforeText3 = (TextView) itemView.findViewById(R.id.price_before3);
				
				holder.tagText1 = (TextView) itemView.findViewById(R.id.brand_item_tag1);
				holder.tagText2 = (TextView) itemView.findViewById(R.id.brand_item_tag2);
				holder.tagText3 = (TextView) itemView.findViewById(R.id.brand_item_tag3);

				
				holder.timeText =  (TextView) itemView.findViewById(R.id.miaosha_brand_timetext);
				holder.timeImage = (ImageView) itemView.findViewById(R.id.miaosha_brand_time);
				holder.timeClockImage = (ImageView) itemView.findViewById(R.id.miaosha_brand_time_clock);

				holder.soldOutText1 = (TextView) itemView.findViewById(R.id.miaoshabrand_list_item_soldout1);
				holder.soldOutText2 = (TextView) itemView.findViewById(R.id.miaoshabrand_list_item_soldout2);
				holder.soldOutText3 = (TextView) itemView.findViewById(R.id.miaoshabrand_list_item_soldout3);
				
				holder.stockLayout1 = (RelativeLayout) itemView.findViewById(R.id.app_limit_buy_stock1);
				holder.stockLayout2 = (RelativeLayout) itemView.findViewById(R.id.app_limit_buy_stock2);
				holder.stockLayout3 = (RelativeLayout) itemView.findViewById(R.id.app_limit_buy_stock3);
				holder.stockProgress1 = itemView.findViewById(R.id.app_limit_buy_stock_process1);
				holder.stockProgress2 = itemView.findViewById(R.id.app_limit_buy_stock_process2);
				holder.stockProgress3 = itemView.findViewById(R.id.app_limit_buy_stock_process3);
				holder.brandItemLayout1 = (RelativeLayout) itemView.findViewById(R.id.brandItem1);
				holder.brandItemLayout2 = (RelativeLayout) itemView.findViewById(R.id.brandItem2);
				holder.brandItemLayout3 = (RelativeLayout) itemView.findViewById(R.id.brandItem3);

				holder.timeLayout = itemView.findViewById(R.id.miaosha_brand_timelayout);
				
				// Storing the holder in the tag lets a recycled type 0 view skip all the lookups
				// above.
				itemView.setTag(holder);
				
			}
	    } else if (type == 0) {
			holder = (ViewHolder2) itemView.getTag();
		}
	    
	    if (type == 1) {
	    	if (itemView instanceof SimpleDraweeView) {
				if(!TextUtils.isEmpty(prebuyBannerUrl)) {
					JDImageUtils.displayImage(prebuyBannerUrl, (SimpleDraweeView)itemView, displayImageOptions, false);
				}else {
					JDImageUtils.displayImage("res:///" + R.drawable.miaosha_brand_prebuy_banner,(SimpleDraweeView)itemView);
				}
			}
		} else {
	    	final MiaoShaBrand brand = data.get(position);
	    	if (holder != null) {
	    		// Only the first row of a section shows a title image: position 0 with
	    		// startTimeRemain <= 0 gets the current image, and the first row with
	    		// startTimeRemain > 0 gets the upcoming one; every other row hides the title
	    		// image.
	    		if (isFirstNowBanner(position)) {
					holder.titleImage.setVisibility(View.VISIBLE);
					showNowBanner(holder.titleImage);
				} else if (isFirstTomorrowBanner(position)) {
					holder.titleImage.setVisibility(View.VISIBLE);
					showTomorrowBanner(holder.titleImage);
				} else {
					holder.titleImage.setVisibility(View.GONE);
				}
		    	bindItem(holder, brand, position);
			}
		}
		return itemView;
	}
	
	private ImageView createBannerImageView() {
		ImageView iv = new SimpleDraweeView(brandFragment.thisActivity);
		// Uses AbsListView.LayoutParams because the view goes straight into the list; the height
		// is 140 scaled from the 720-wide design, and FIT_XY stretches the image to fill it.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(DPIUtil.getWidthByDesignValue720(140)));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(params);
		return iv;
	}
	
	/**
	 * Fills a brand row from brand.goodsList; when goodsList is null nothing on the row is
	 * touched, neither the click listener nor the timer.
	 */
	public void bindItem(ViewHolder2 holder,final MiaoShaBrand brand, final int position) {
        final List<MiaoShaBrandProduct> goodsList = brand.goodsList;
        if (goodsList != null) {
	        // All three product slots start INVISIBLE so they keep their space; only the slots for
	        // indices 0 to 2 are shown again, and goods past the third are ignored. With two
	        // goods, the third slot stays blank.
	        holder.brandItemLayout1.setVisibility(View.INVISIBLE);
	        holder.brandItemLayout2.setVisibility(View.INVISIBLE);
	        holder.brandItemLayout3.setVisibility(View.INVISIBLE);
	        
	        JDImageUtils.displayImage(brand.brandImg,holder.brandImage);

	        holder.itemView.setOnClickListener(new BrandClickListener(this, brand));
	        
	        	// Applies the adapter's color as the rounding overlay color of the brand image.
	        	RoundingParams roundingParams = ((GenericDraweeHierarchy)holder.brandImage.getHierarchy()).getRoundingParams();
	        	roundingParams.setOverlayColor(color);
	        	((GenericDraweeHierarchy)holder.brandImage.getHierarchy()).setRoundingParams(roundingParams);
	        	
	        for (int i=0;i<goodsList.size();i++){
	        	if (i==0){
        	        holder.brandItemLayout1.setVisibility(View.VISIBLE);
	        		JDImageUtils.displayImage(goodsList.get(i).imageurl, holder.productImage1);

	        		holder.priceText1.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+goodsList.get(i).getMiaoShaPriceWithOutZero());
	        		holder.priceBeforeText1.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+ goodsList.get(i).getJdPriceWithOutZero());
	        		// setFlags replaces all paint flags, leaving only anti-aliasing and
	        		// strike-through on the original price.
	        		holder.priceBeforeText1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	        		bindTagView(goodsList.get(i), holder.tagText1);
	        		
	        		// Stock state shows only when startTimeRemain < 0. A product with miaoSha
	        		// false shows the sold-out label. One with miaoSha true shows the stock bar
	        		// animated to soldRate, or hides the bar when soldRate is null. At exactly 0
	        		// both are hidden, though the row still gets the end countdown below.
	        		if(brand.startTimeRemain < 0) {
	    				if (!goodsList.get(i).miaoSha) {
	    					holder.soldOutText1.setVisibility(View.VISIBLE);
	    					holder.stockLayout1.setVisibility(View.GONE);
	    				} else {
	    					holder.soldOutText1.setVisibility(View.GONE);
	    					holder.stockLayout1.setVisibility(View.VISIBLE);
	    					if (goodsList.get(i).soldRate == null) {
								holder.stockLayout1.setVisibility(View.GONE);
							} else {
								holder.stockLayout1.setVisibility(View.VISIBLE);
								playSoldRateAnimation(holder.stockProgress1, goodsList.get(i).soldRate);
							}
	    				}
	    			} else {
	    				holder.soldOutText1.setVisibility(View.GONE);
	    				holder.stockLayout1.setVisibility(View.GONE);
	    			}
	        	} 
	        	else if (i==1){
        	        holder.brandItemLayout2.setVisibility(View.VISIBLE);
	        		JDImageUtils.displayImage(goodsList.get(i).imageurl, holder.productImage2);
	        		holder.priceText2.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+goodsList.get(i).getMiaoShaPriceWithOutZero());
	        		holder.priceBeforeText2.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+ goodsList.get(i).getJdPriceWithOutZero());
	        		holder.priceBeforeText2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	        		bindTagView(goodsList.get(i), holder.tagText2);
	        		// Same rules as the first slot.
	        		if(brand.startTimeRemain < 0) {
	    				if (!goodsList.get(i).miaoSha) {
	    					holder.soldOutText2.setVisibility(View.VISIBLE);
	    					holder.stockLayout2.setVisibility(View.GONE);
	    				} else {
	    					holder.soldOutText2.setVisibility(View.GONE);
	    					holder.stockLayout2.setVisibility(View.VISIBLE);
	    					if (goodsList.get(i).soldRate == null) {
								holder.stockLayout2.setVisibility(View.GONE);
							} else {
								holder.stockLayout2.setVisibility(View.VISIBLE);
								playSoldRateAnimation(holder.stockProgress2, goodsList.get(i).soldRate);
							}
	    				}
	    			} else {
	    				holder.soldOutText2.setVisibility(View.GONE);
	    				holder.stockLayout2.setVisibility(View.GONE);
	    			}
	        	}
	        	else if (i==2){ 
        	        holder.brandItemLayout3.setVisibility(View.VISIBLE);
	        		JDImageUtils.displayImage(goodsList.get(i).imageurl, holder.productImage3);
	        		holder.priceText3.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+goodsList.get(i).getMiaoShaPriceWithOutZero());
	        		holder.priceBeforeText3.setText(brandFragment.thisActivity.getString(R.string.yangjiao)+ goodsList.get(i).getJdPriceWithOutZero());
	        		holder.priceBeforeText3.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	        		bindTagView(goodsList.get(i), holder.tagText3);
	        		if(brand.startTimeRemain < 0) {
	    				if (!goodsList.get(i).miaoSha) {
	    					holder.soldOutText3.setVisibility(View.VISIBLE);
	    					holder.stockLayout3.setVisibility(View.GONE);
	    				} else {
	    					holder.soldOutText3.setVisibility(View.GONE);
	    					holder.stockLayout3.setVisibility(View.VISIBLE);
	    					if (goodsList.get(i).soldRate == null) {
								holder.stockLayout3.setVisibility(View.GONE);
							} else {
								holder.stockLayout3.setVisibility(View.VISIBLE);
								playSoldRateAnimation(holder.stockProgress3, goodsList.get(i).soldRate);
							}
	    				}
	    			} else {
	    				holder.soldOutText3.setVisibility(View.GONE);
	    				holder.stockLayout3.setVisibility(View.GONE);
	    			}
	        	}
	        }
	        
	        // Built once per holder and kept across rebinds; a new drawable starts at 00:00:00.
	        if(holder.dateDrawable == null)
			{				
				holder.dateDrawable = new TimeDigitsDrawable();
				holder.dateDrawable.setSeparatorColor(Color.WHITE);
				holder.dateDrawable.setBackgroundColor(Color.WHITE);
				holder.dateDrawable.setDigitWidth(timeWidth);
				holder.dateDrawable.setBoxHeight(timeHeight);
				holder.dateDrawable.setTextColor(Color.BLACK);
				holder.dateDrawable.setTextSize(textSize);
				holder.dateDrawable.setHours("00");
				holder.dateDrawable.setMinutes("00");
				holder.dateDrawable.setSeconds("00");
				holder.timeImage.setImageDrawable(holder.dateDrawable);
			}
	        
	        
	        // A recycled row still holds the previous brand's timer; it is cancelled and dropped
	        // from countdownTimers so it stops writing into this row's drawable.
	        if(holder.countdownTimer != null)
			{
				holder.countdownTimer.countdownCancel();
				countdownTimers.remove(holder.countdownTimer);
			}
	        
	        // A new timer is registered even for brands with startTimeRemain > 0, where it is
	        // never started.
	        holder.countdownTimer = new JDMiaoShaUtil();
			countdownTimers.add(holder.countdownTimer);
	        
	        
	        // For startTimeRemain > 0 the row shows the startTimeShow text with the clock icon
	        // instead of digits, and hides the whole time area when that text is empty. Otherwise
	        // it shows the end label and a live countdown to endTimeRemain.
	        if(brand.startTimeRemain > 0){
	        	if (!TextUtils.isEmpty(brand.startTimeShow)) {
	        		holder.timeLayout.setVisibility(View.VISIBLE);
	        		holder.timeText.setText(brand.startTimeShow);
	        		holder.timeClockImage.setVisibility(View.VISIBLE);
				} else {
					holder.timeLayout.setVisibility(View.GONE);
				}
	        	holder.timeImage.setVisibility(View.GONE);
	        }
	        else{
	        	holder.timeLayout.setVisibility(View.VISIBLE);
	        	holder.timeClockImage.setVisibility(View.GONE);
	        	holder.timeImage.setVisibility(View.VISIBLE);
	        	holder.timeText.setText(brandFragment.thisActivity.getString(R.string.miaosha_brand_end));
				startCountdown(holder.countdownTimer, holder.dateDrawable, brand.endTimeRemain);
	        }
        }
	}
	
	@Override
	public int getHeaderState(int position) {
		if(position < 0) {
			return 0;
		}
		if(isUpcomingHeaderPosition(position + 1)) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View view, int position, int alpha) {
		if (view instanceof SimpleDraweeView) {
			if (isFirstNowBanner(position)) {
				loadNowBanner((SimpleDraweeView)view);
			} else if (isFirstTomorrowBanner(position)) {
				loadTomorrowBanner((SimpleDraweeView)view);
			} else if (isFirstTomorrowBanner(position + 1)) {
				loadNowBanner((SimpleDraweeView)view);
			}
		}
	}

	/**
	 * An empty URL sets the bundled drawable at once; otherwise the image loads with
	 * nowImageOptions, which shows the same drawable while loading and on failure.
	 */
	private void loadNowBanner(SimpleDraweeView headerViewHolder) {
		if (TextUtils.isEmpty(nowImageUrl)) {
			headerViewHolder.setImageDrawable(brandFragment.getResources().getDrawable(R.drawable.miaosha_brand_now));
		} else {
			JDImageUtils.displayImage(nowImageUrl, headerViewHolder, nowImageOptions, true);
		}
	}

	private void loadTomorrowBanner(SimpleDraweeView headerViewHolder) {
		if (TextUtils.isEmpty(tomorrowImageUrl)) {
			headerViewHolder.setImageDrawable(brandFragment.getResources().getDrawable(R.drawable.miaosha_brand_tomorrow));
		} else {
			JDImageUtils.displayImage(tomorrowImageUrl, headerViewHolder, tomorrowImageOptions, true);
		}
	}

	private boolean isUpcomingHeaderPosition(int position) {
		// Any in-range position 0 returns true because of the trailing position == 0 test,
		// whatever its startTimeRemain. Other positions match where startTimeRemain turns from <=
		// 0 to > 0. Out-of-range positions, such as one past the last row, return false.
		if (position < data.size()) {
			if ((position > 0 && data.get(position).startTimeRemain > 0 && data.get(position - 1).startTimeRemain <= 0)
					|| (position == 0 && data.get(position).startTimeRemain > 0) || position == 0) {
				return true;
			}
		}

		return false;
	}
	
	private boolean isFirstUpcomingItem(int position) {
		// Uses the same transition test as isUpcomingHeaderPosition but is never true at position
		// 0, so a list whose first brand is already > 0 gets no prebuy banner.
		if (position < data.size()) {
			if (position > 0 && data.get(position).startTimeRemain > 0 && data.get(position - 1).startTimeRemain <= 0) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Any headerPos other than 0 or 1 loads nothing.
	 */
	public void loadBanner(SimpleDraweeView titleImage, int headerPos) {
		switch (headerPos) {
		case 0:// 当前轮banner
			loadNowBanner(titleImage);
			break;
		case 1:// 明日预告banner
			loadTomorrowBanner(titleImage);
			break;
		}
	}
	
	private boolean isFirstNowBanner(int position) {
		// Callers must pass a valid position; data.get throws otherwise.
		return position == 0 && data.get(position).startTimeRemain <= 0;
	}

	private boolean isFirstTomorrowBanner(int position) {
		// The size check makes configurePinnedHeader's position + 1 past the last row return
		// false.
		if (position > 0 && position < data.size() && data.get(position).startTimeRemain > 0 && data.get(position - 1).startTimeRemain <= 0) {
			return true;
		}
		// A list whose first brand is > 0 starts its upcoming section at row 0.
		if (position == 0 && data.get(position).startTimeRemain > 0) {
			return true;
		}
		return false;
	}
	
	private void showNowBanner(SimpleDraweeView titleImage) {
		loadBanner(titleImage, 0);
	}

	private void showTomorrowBanner(SimpleDraweeView titleImage) {
		loadBanner(titleImage, 1);
	}
	
	
	/**
	 * tagType <= 0, and values with no case (3, 7 to 9, above 12), hide the tag. Types 1, 2, 4, 5
	 * and 6 get their background plus tagText. Types 10 to 12 show the background alone with the
	 * text cleared.
	 */
	private void bindTagView(MiaoShaBrandProduct product, TextView tagText) {
		if (product.tagType > 0) {
			tagText.setVisibility(View.VISIBLE);
			switch (product.tagType) {
			case 1:
				tagText.setBackgroundResource(R.drawable.miaosha_tag1);
				setTagText(product, tagText);
				break;
			case 2:
				tagText.setBackgroundResource(R.drawable.miaosha_tag2);
				setTagText(product, tagText);
				break;
			case 4:
				tagText.setBackgroundResource(R.drawable.miaosha_tag4);
				setTagText(product, tagText);
				break;
			case 5:
				tagText.setBackgroundResource(R.drawable.miaosha_tag5);
				setTagText(product, tagText);
				break;
			case 6:
				tagText.setBackgroundResource(R.drawable.miaosha_tag6);
				setTagText(product, tagText);
				break;
			case 10:
				tagText.setBackgroundResource(R.drawable.miaosha_tag10);
				tagText.setText("");
				break;
			case 11:
				tagText.setBackgroundResource(R.drawable.miaosha_tag11);
				tagText.setText("");
				break;
			case 12:
				tagText.setBackgroundResource(R.drawable.miaosha_tag12);
				tagText.setText("");
				break;

			default:
				tagText.setVisibility(View.GONE);
				break;
			}
		} else {
			tagText.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the tag when tagText is empty, even though bindTagView has just made it visible.
	 */
	private void setTagText(MiaoShaBrandProduct product, TextView tagText) {
		if (!TextUtils.isEmpty(product.tagText)) {
			String tagTextStr = product.tagText;
			if (tagTextStr.length() <= 3) {
				tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				tagText.setText(tagTextStr);
			} else {
				tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				// The pattern matches a literal backslash followed by n, and the replacement is a
				// real newline. So ABCD\nEF, written with the two characters backslash and n,
				// shows on two lines. Texts of three characters or fewer are set unchanged.
				tagTextStr = tagTextStr.replaceAll("\\\\n", "\\\n");
				tagText.setText(tagTextStr);
			}
		} else {
			tagText.setVisibility(View.GONE);
		}
	}

	public void startCountdown(final JDMiaoShaUtil countdownTimer, final TimeDigitsDrawable countdownDrawable, long inLeftSeconds)
	{
		try{
			// A negative remaining time is used as its magnitude, so -90 counts down like 90.
			long leftSeconds = inLeftSeconds < 0 ? Math.abs(inLeftSeconds) : inLeftSeconds;
			
			// Milliseconds passed since timeMillis. With timeMillis 5000 ms ago and 90 seconds
			// left, leftTimeStart is -5000 and lefTimeEnd is 85000, so the timer is set. After
			// 90000 ms or more both are <= 0, and the digits are reset to 00 instead.
			long currentTime = System.currentTimeMillis() - timeMillis;
			long leftTimeStart = 0 - currentTime;
			long lefTimeEnd = leftSeconds * 1000 - currentTime;
			if(leftTimeStart > 0 || lefTimeEnd > 0)
			{
				countdownTimer.setCountdown(leftTimeStart, lefTimeEnd, new CountdownTextListener(this, countdownDrawable));
			}
			else {
				countdownDrawable.setHours("00");
				countdownDrawable.setMinutes("00");
				countdownDrawable.setSeconds("00");
				countdownDrawable.invalidateSelf();
			}
				
		}
		catch(Exception e)
		{
			// Prints every failure, unlike CountdownTextListener, which prints only when Log.D is
			// set.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 抢品牌立即抢购、去逛品牌购条热销率动画
	 */
	private void playSoldRateAnimation(View view, int per) {
		// The target X scale is the bar width in pixels minus one, times the percentage. If
		// dip2px(83) is 166, a soldRate of 50 gives 165 * 50 / 100 = 82.5, so a 1-pixel-wide view
		// grows to 82.5 pixels.
		float left = (DPIUtil.dip2px(83) - 1) * ((float) per) / 100;
		// A pivot X of 0 relative to the view makes the bar grow from its left edge; Y stays at
		// scale 1.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, left, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		// setFillAfter keeps the final width after the 1000 ms animation instead of snapping back.
		scaleAnimation.setFillAfter(true);
		view.setAnimation(scaleAnimation);
		scaleAnimation.startNow();
	}
	
	/**
	 * Starts MiaoShaNewBrandInnerActivity from the fragment's activity, passing the id as the long
	 * extra brand_id.
	 */
	final void openBrandDetail(long brandId) {
		Intent intent = new Intent(brandFragment.thisActivity, MiaoShaNewBrandInnerActivity.class);  
		intent.putExtra("brand_id", brandId);
		brandFragment.thisActivity.startActivity(intent);
	}
	
	/**
	 * Caches one brand row's views; dateDrawable and countdownTimer are per-row state that
	 * survives recycling and is reused by bindItem.
	 */
	static class ViewHolder2 {
		private View itemView;
		private SimpleDraweeView titleImage;
		private SimpleDraweeView brandImage;
		private RelativeLayout brandItemLayout1;
		private RelativeLayout brandItemLayout2;
		private RelativeLayout brandItemLayout3;
		private ImageView productImage1;
		private ImageView productImage2;
		private ImageView productImage3;
		private TextView priceText1;
		private TextView priceText2;
		private TextView priceText3;
		private TextView priceBeforeText1;
		private TextView priceBeforeText2;
		private TextView priceBeforeText3;
		private TextView tagText1;
		private TextView tagText2;
		private TextView tagText3;
		private View timeLayout;
		private TextView timeText;
		private ImageView timeImage;
		private ImageView timeClockImage;
		private TextView soldOutText1;
		private TextView soldOutText2;
		private TextView soldOutText3;
		
		private RelativeLayout stockLayout1;
		private RelativeLayout stockLayout2;
		private RelativeLayout stockLayout3;
		private View stockProgress1;
		private View stockProgress2;
		private View stockProgress3;
		private TimeDigitsDrawable dateDrawable;
		private JDMiaoShaUtil countdownTimer;
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so a caller can cancel every timer, and
	 * any change to the list affects the adapter.
	 */
	public ArrayList<JDMiaoShaUtil> getCountdownTimers() {
		return countdownTimers;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, 0 and 1, for the list's view
		// recycling.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		return data.get(position).isPrebuyBanner ? 1 : 0;
	}
}
