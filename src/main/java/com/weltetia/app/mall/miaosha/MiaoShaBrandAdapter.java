/*
 * Feeds a pinned-header ListView with flash-sale brand rows split into a started section and an
 * upcoming section, with one banner row inserted where the two meet. The constructor and
 * updateBrands copy the brand list and call insertPrebuyBanner. getView then builds or recycles
 * either a banner image or a brand row, and hands brand rows to bindItem, which fills up to three
 * products and starts a per-row countdown. The section tests isOngoingSectionStart and
 * isUpcomingSectionStart drive both the in-row title images and the pinned header through
 * getHeaderState and configureHeader.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.TimeBlockDrawable;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.entity.MiaoShaBrandProduct;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class MiaoShaBrandAdapter extends BaseAdapter implements
		MiaoShaPinnedHeaderListView.HeaderAdapter {

	/**
	 * Adapter-owned copy of the brands, filled with addAll by the constructor and updateBrands, so
	 * the banner inserted later exists only in this list and never in the caller's.
	 */
	private ArrayList<MiaoShaBrand> data = new ArrayList<MiaoShaBrand>();
	/**
	 * Package-visible so MiaoShaBrandClickListener can reach the activity and page when a row is
	 * clicked; this adapter also uses it for inflating views, strings and resources.
	 */
	MiaoShaBrandFragment fragment;
	/**
	 * Reference time for the remaining-time values; bindItem subtracts it from the current clock
	 * to find how many milliseconds have passed before a row's countdown starts.
	 */
	private long timeMillis;
	/**
	 * Overlay colour applied to the rounding params of every brand image; it holds whatever int
	 * the constructor received as brandBorderID.
	 */
	private int color;
	private String nowImageUrl, tomorrowImageUrl, prebuyImageUrl;
    // 宽度
 	private int timeWidth = DPIUtil.dip2px(18);
 	// 高度
 	private int timeHeight = DPIUtil.dip2px(15);
 	// 文本字体大小
 	private int textSize = DPIUtil.dip2px(12);
 	/**
 	 * Holds each CountdownTimer bindItem has created and not yet replaced; a recycled row's
 	 * previous timer is stopped and removed before its new one is added, so each view holder
 	 * contributes at most one timer.
 	 */
 	private ArrayList<CountdownTimer> countdownTimers = new ArrayList<CountdownTimer>();
	
	/**
	 * Placeholders shown while the section header images load or when they fail; prebuyOptions
	 * does the same for the banner row.
	 */
	private JDDisplayImageOptions nowOptions = new JDDisplayImageOptions()
		.showImageOnFail(R.drawable.miaosha_brand_now)
		.showImageOnLoading(R.drawable.miaosha_brand_now);
	private JDDisplayImageOptions tomorrowOptions = new JDDisplayImageOptions()
		.showImageOnFail(R.drawable.miaosha_brand_tomorrow)
		.showImageOnLoading(R.drawable.miaosha_brand_tomorrow);
	private JDDisplayImageOptions prebuyOptions = new JDDisplayImageOptions()
		.showImageOnFail(R.drawable.miaosha_brand_prebuy_banner)
		.showImageOnLoading(R.drawable.miaosha_brand_prebuy_banner);
	
	/**
	 * A null data list throws at addAll. When nowUrl, tomorrowUrl or prebuyImageUrl is empty, the
	 * matching bundled drawable is shown instead.
	 */
	public MiaoShaBrandAdapter(MiaoShaBrandFragment fragment,
			ArrayList<MiaoShaBrand> data, long timeMillis, int brandBorderID,
			String nowUrl, String tomorrowUrl, String prebuyImageUrl) {
		this.data.addAll(data);
		this.fragment = fragment;
		this.timeMillis = timeMillis;
		this.color = brandBorderID;
		this.nowImageUrl = nowUrl;
		this.tomorrowImageUrl = tomorrowUrl;
		this.prebuyImageUrl = prebuyImageUrl;
		insertPrebuyBanner();
	}

	/**
	 * 插入预购Banner
	 */
	private void insertPrebuyBanner() {
		if (data == null) {
			return;
		}
		// Inserts one banner brand at the first index where a started item (startTimeRemain at or
		// below zero) is followed by a not-yet-started one. For remains [-5, 0, 30, 60] it lands
		// at index 2, giving [-5, 0, banner, 30, 60]. Lists that are all started or all upcoming
		// get no banner, and index 0 is never a candidate.
		final int count = data.size();
		for (int i = 0; i < count; ++i) {
			if (i < data.size() && i > 0
					&& data.get(i).startTimeRemain > 0
					&& data.get(i - 1).startTimeRemain <= 0) {
				MiaoShaBrand prebuyBanner = new MiaoShaBrand();
				prebuyBanner.isPrebuyBanner = true;
				// Breaking right after the insert means the shifted indices are never revisited,
				// so there is at most one banner per list.
				data.add(i, prebuyBanner);
				break;
			}
		}
	}

	/**
	 * 更新品牌
	 */
	public final void updateBrands(ArrayList<MiaoShaBrand> data,
			long timeMillis, String prebuyImageUrl) {
		// Replaces the whole list and re-inserts the banner; the now and tomorrow header URLs and
		// the border colour keep their constructor values.
		this.data.clear();
		this.data.addAll(data);
		this.timeMillis = timeMillis;
		this.prebuyImageUrl = prebuyImageUrl;
		insertPrebuyBanner();
	}

	@Override
	public final int getCount() {
		return this.data.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift when the banner is inserted or the list is replaced.
		return position;
	}
	
	 /**
     * 记录滑动过程中，界面上所有计时器
     */
    public final ArrayList<CountdownTimer> getCountdownTimers()
    {
        // Returns the live list rather than a copy, so callers that stop or clear timers act on
        // the adapter's own records.
        return this.countdownTimers;
    }
	
	@Override
	public final int getViewTypeCount() {
		// Type 0 is a brand row and type 1 is the banner. ListView only passes getView a
		// convertView of the same type, and the tag cast below depends on that.
		return 2;
	}
    
    @Override
    public final int getItemViewType(int position) {
    	int result;
    	if(this.data.get(position).isPrebuyBanner) {
    		result = 1;
    	} else {
    		result = 0;
    	}
    	return result;
    }

	@Override
    public final View getView(int position, final View convertView, ViewGroup parent) 
    {
        // A new type 1 view is a full-width SimpleDraweeView whose height is 140 on the 720-wide
        // design scale. A new type 0 view is the inflated brand row, with its children cached in a
        // ViewHolder2 stored as the tag. Recycled views reuse that tag.
        ViewHolder2 mViewHolder2 = null;
        int type = getItemViewType(position);
        View thisView = convertView;
        if(convertView == null){
        	if(type == 1) {
        		SimpleDraweeView prebuyImageView = new SimpleDraweeView(fragment.thisActivity);
				AbsListView.LayoutParams layoutParams =
						new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(140));
				prebuyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				prebuyImageView.setLayoutParams(layoutParams);
        		thisView = prebuyImageView;
        	} else {
        		mViewHolder2 = new ViewHolder2();
        		thisView = ImageUtil.inflate(fragment.thisActivity, R.layout.miaoshabrand_list_item, null);
        		mViewHolder2.itemView = thisView;
        		mViewHolder2.titleImage = (SimpleDraweeView)thisView.findViewById(R.id.miaosha_brand_title);
        		mViewHolder2.brandImage = (SimpleDraweeView) thisView.findViewById(R.id.miaosha_brand_brandImage);
				// The brand image height is set to 220 on the 720-wide design scale, replacing the
				// layout params it was inflated with.
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(220));
				mViewHolder2.brandImage.setLayoutParams(layout);
        		mViewHolder2.productImage1 = (ImageView)thisView.findViewById(R.id.brand_item_image1);
        		mViewHolder2.productImage2 = (ImageView)thisView.findViewById(R.id.brand_item_image2);
        		mViewHolder2.productImage3 = (ImageView)thisView.findViewById(R.id.brand_item_image3);
        		mViewHolder2.price1 = (TextView)thisView.findViewById(R.id.brand_item_price1);
        		mViewHolder2.price2 = (TextView)thisView.findViewById(R.id.brand_item_price2);
        		mViewHolder2.price3 = (TextView)thisView.findViewById(R.id.brand_item_price3);
        		mViewHolder2.oldPrice1 = (TextView)thisView.findViewById(R.id.price_before1);
        		mViewHolder2.oldPrice2 = (TextView)thisView.findViewById(R.id.price_before2);
        		mViewHolder2.oldPrice3 = (TextView)thisView.findViewById(R.id.price_before3);
        		mViewHolder2.tag1 = (TextView)thisView.findViewById(R.id.brand_item_tag1);
        		mViewHolder2.tag2 = (TextView)thisView.findViewById(R.id.brand_item_tag2);
        		mViewHolder2.tag3 = (TextView)thisView.findViewById(R.id.brand_item_tag3);
        		mViewHolder2.timeText = (TextView)thisView.findViewById(R.id.miaosha_brand_timetext);
        		mViewHolder2.timeImage = (ImageView)thisView.findViewById(R.id.miaosha_brand_time);
				mViewHolder2.clockImage = (ImageView) thisView.findViewById(R.id.miaosha_brand_time_clock);
		        mViewHolder2.soldOut1 = (TextView) thisView.findViewById(R.id.miaoshabrand_list_item_soldout1);
		        mViewHolder2.soldOut2 = (TextView) thisView.findViewById(R.id.miaoshabrand_list_item_soldout2);
		        mViewHolder2.soldOut3 = (TextView) thisView.findViewById(R.id.miaoshabrand_list_item_soldout3);
		        
		        mViewHolder2.stockLayout1 = (RelativeLayout) thisView.findViewById(R.id.app_limit_buy_stock1);
		        mViewHolder2.stockLayout2 = (RelativeLayout) thisView.findViewById(R.id.app_limit_buy_stock2);
		        mViewHolder2.stockLayout3 = (RelativeLayout) thisView.findViewById(R.id.app_limit_buy_stock3);
		        mViewHolder2.stockProgress1 = thisView.findViewById(R.id.app_limit_buy_stock_process1);
		        mViewHolder2.stockProgress2 = thisView.findViewById(R.id.app_limit_buy_stock_process2);
		        mViewHolder2.stockProgress3 = thisView.findViewById(R.id.app_limit_buy_stock_process3);

				mViewHolder2.itemLayout1 = (RelativeLayout)thisView.findViewById(R.id.brandItem1);
				mViewHolder2.itemLayout2 = (RelativeLayout)thisView.findViewById(R.id.brandItem2);
				mViewHolder2.itemLayout3 = (RelativeLayout)thisView.findViewById(R.id.brandItem3);

				mViewHolder2.timeLayout = thisView.findViewById(R.id.miaosha_brand_timelayout);
        		thisView.setTag(mViewHolder2);
        	}
        } else {
        	if(type == 0) {
        		mViewHolder2 = (ViewHolder2)convertView.getTag();
        	} else {
        		thisView = convertView;
        	}
		}
        
        if(type == 1) {
        	if(thisView instanceof SimpleDraweeView) {
        		if(!TextUtils.isEmpty(prebuyImageUrl))  {
        			JDImageUtils.displayImage(prebuyImageUrl,
	        				(SimpleDraweeView) thisView, prebuyOptions, false);
        		} else {
        			JDImageUtils.displayImage("res:///" + R.drawable.miaosha_brand_prebuy_banner, (SimpleDraweeView) thisView);
        		}
        	}
        } else {
        	// Only a row that opens a section shows a title image: row 0 when it has started, or
        	// the first upcoming row. Every other row hides the title so that a recycled view
        	// doesn't keep a stale one.
        	if(isOngoingSectionStart(position)) {
        		mViewHolder2.titleImage.setVisibility(View.VISIBLE);
        		loadSectionImage(mViewHolder2.titleImage, 0);
        	} else if(isUpcomingSectionStart(position)) {
        		mViewHolder2.titleImage.setVisibility(View.VISIBLE);
        		loadSectionImage(mViewHolder2.titleImage, 1);
        	} else {
        		mViewHolder2.titleImage.setVisibility(View.GONE);
        	}
        	this.bindItem(mViewHolder2, data.get(position));
        }
        return thisView;
    }
	
    /**
     * Binds the brand image with the border overlay colour, the click listener, up to three
     * product slots, and then the time area. All slots are hidden first and only those with a
     * product are shown again. A brand with one product leaves slots two and three invisible,
     * products past the third are ignored, and a null goodsList shows none.
     */
    private void bindItem(ViewHolder2 holder2, final MiaoShaBrand miaoShaBrand) {
		List<MiaoShaBrandProduct> itemCodes = miaoShaBrand.goodsList;
		if(itemCodes == null) {
			itemCodes = new ArrayList<MiaoShaBrandProduct>();
		}
		holder2.itemLayout1.setVisibility(View.INVISIBLE);
		holder2.itemLayout2.setVisibility(View.INVISIBLE);
		holder2.itemLayout3.setVisibility(View.INVISIBLE);
		JDImageUtils.displayImage(miaoShaBrand.brandImg, holder2.brandImage);

		holder2.itemView.setOnClickListener(new MiaoShaBrandClickListener(this, miaoShaBrand));

		RoundingParams roundingParams;
		roundingParams = ((GenericDraweeHierarchy)holder2.brandImage.getHierarchy()).getRoundingParams();
		roundingParams.setOverlayColor(color);
		((GenericDraweeHierarchy)holder2.brandImage.getHierarchy()).setRoundingParams(roundingParams);

		for(int i = 0; i < itemCodes.size(); i++) {
			if(i == 0) {
				holder2.itemLayout1.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(itemCodes.get(i).getImageurl(), holder2.productImage1);
				holder2.price1.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getMiaoShaPriceWithOutZero());
				holder2.oldPrice1.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getJdPriceWithOutZero());
				// Strike-through marks the original price; setFlags replaces all of the paint's
				// flags, so anti-aliasing has to be set again along with it.
				holder2.oldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				bindTagView(itemCodes.get(i), holder2.tag1);
				// Sold-out and stock views appear only once the sale has started (startTimeRemain
				// below zero). A product whose isMiaoSha() is false shows the sold-out label;
				// otherwise the stock bar shows when the product has a sold rate. At exactly zero,
				// or when upcoming, both are hidden.
				if(miaoShaBrand.startTimeRemain < 0) {
					if (!itemCodes.get(i).isMiaoSha()) {
						holder2.soldOut1.setVisibility(View.VISIBLE);
						holder2.stockLayout1.setVisibility(View.GONE);
					} else {
						holder2.soldOut1.setVisibility(View.GONE);
						holder2.stockLayout1.setVisibility(View.VISIBLE);
						if (itemCodes.get(i).getSoldRate() == null) {
							holder2.stockLayout1.setVisibility(View.GONE);
						} else {
							holder2.stockLayout1.setVisibility(View.VISIBLE);
							startSoldRateAnimation(holder2.stockProgress1, itemCodes.get(i).getSoldRate());
						}
					}
				} else {
					holder2.soldOut1.setVisibility(View.GONE);
					holder2.stockLayout1.setVisibility(View.GONE);
				}
			} else if(i == 1) {
				// Slots two and three repeat slot one's binding with their own views.
				holder2.itemLayout2.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(itemCodes.get(i).getImageurl(), holder2.productImage2);
				holder2.price2.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getMiaoShaPriceWithOutZero());
				holder2.oldPrice2.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getJdPriceWithOutZero());
				holder2.oldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				bindTagView(itemCodes.get(i), holder2.tag2);
				if(miaoShaBrand.startTimeRemain < 0) {
					if (!itemCodes.get(i).isMiaoSha()) {
						holder2.soldOut2.setVisibility(View.VISIBLE);
						holder2.stockLayout2.setVisibility(View.GONE);
					} else {
						holder2.soldOut2.setVisibility(View.GONE);
						holder2.stockLayout2.setVisibility(View.VISIBLE);
						if (itemCodes.get(i).getSoldRate() == null) {
							holder2.stockLayout2.setVisibility(View.GONE);
						} else {
							holder2.stockLayout2.setVisibility(View.VISIBLE);
							startSoldRateAnimation(holder2.stockProgress2, itemCodes.get(i).getSoldRate());
						}
					}
				} else {
					holder2.soldOut2.setVisibility(View.GONE);
					holder2.stockLayout2.setVisibility(View.GONE);
				}
			} else if(i == 2) {
				holder2.itemLayout3.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(itemCodes.get(i).getImageurl(), holder2.productImage3);
				holder2.price3.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getMiaoShaPriceWithOutZero());
				holder2.oldPrice3.setText(fragment.thisActivity.getString(R.string.yangjiao) + itemCodes.get(i).getJdPriceWithOutZero());
				holder2.oldPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				bindTagView(itemCodes.get(i), holder2.tag3);
				if(miaoShaBrand.startTimeRemain < 0) {
					if (!itemCodes.get(i).isMiaoSha()) {
						holder2.soldOut3.setVisibility(View.VISIBLE);
						holder2.stockLayout3.setVisibility(View.GONE);
					} else {
						holder2.soldOut3.setVisibility(View.GONE);
						holder2.stockLayout3.setVisibility(View.VISIBLE);
						if (itemCodes.get(i).getSoldRate() == null) {
							holder2.stockLayout3.setVisibility(View.GONE);
						} else {
							holder2.stockLayout3.setVisibility(View.VISIBLE);
							startSoldRateAnimation(holder2.stockProgress3, itemCodes.get(i).getSoldRate());
						}
					}
				} else {
					holder2.soldOut3.setVisibility(View.GONE);
					holder2.stockLayout3.setVisibility(View.GONE);
				}
			}
		}

		// The digit drawable is made once per holder and kept across rebinding; it reads 00 00 00
		// until a countdown updates it.
		if(holder2.dateDrawable == null) {
			holder2.dateDrawable = new TimeBlockDrawable();
			holder2.dateDrawable.setSeparatorColor(Color.WHITE);
			holder2.dateDrawable.setBackgroundColor(Color.WHITE);
			holder2.dateDrawable.setCellWidth(timeWidth);
			holder2.dateDrawable.setBoxHeight(timeHeight);
			holder2.dateDrawable.setTextColor(Color.BLACK);
			holder2.dateDrawable.setTextSize(textSize);
			
			holder2.dateDrawable.setFirstText("00");
			holder2.dateDrawable.setSecondText("00");
			holder2.dateDrawable.setThirdText("00");
			
			holder2.timeImage.setImageDrawable(holder2.dateDrawable);
		}
		
		// ******************** 秒杀时间组件绑定 ********************
		// 设置时间
        if(holder2.miaoShaUtil != null)
        {
        	// 计时器停止
        	holder2.miaoShaUtil.stop();
        	// 从集合中移除计时器
        	countdownTimers.remove(holder2.miaoShaUtil);
        }
		// 新建立一个计时器
        holder2.miaoShaUtil = new CountdownTimer();
		// 将计时器放入集合，方便统一管理
        countdownTimers.add(holder2.miaoShaUtil);
		// Upcoming brands show their start-time text with a clock icon, or hide the whole time
		// area when that text is empty; the digit blocks are hidden in both cases.
		if (miaoShaBrand.startTimeRemain > 0) {
				if(!TextUtils.isEmpty(miaoShaBrand.startTimeShow)){
					holder2.timeLayout.setVisibility(View.VISIBLE);
					holder2.timeText.setText(miaoShaBrand.startTimeShow);
					holder2.clockImage.setVisibility(View.VISIBLE);
				}else{
					holder2.timeLayout.setVisibility(View.GONE);
				}
			holder2.timeImage.setVisibility(View.GONE);
		} else {
			// Started brands show the end label with live digit blocks instead of the clock.
			holder2.timeLayout.setVisibility(View.VISIBLE);
			holder2.clockImage.setVisibility(View.GONE);
			holder2.timeImage.setVisibility(View.VISIBLE);
			holder2.timeText.setText(fragment.thisActivity.getString(R.string.miaosha_brand_end));
			// 设置时间，同时要再计时器中设置监听
			CountdownTimer miaoShaUtil = holder2.miaoShaUtil;
			TimeBlockDrawable dateDrawable = holder2.dateDrawable;
			// endTimeRemain is treated as seconds and made positive, and predictDiff is the
			// milliseconds since timeMillis. With endTimeRemain 3600 and timeMillis 10 s in the
			// past, remainTime becomes 3,600,000 and predictDiff 10,000, so start receives -10,000
			// and 3,590,000.
			long remainTime = miaoShaBrand.endTimeRemain;
			try {
				if (remainTime < 0)
					remainTime = Math.abs(remainTime);
				long predictDiff = System.currentTimeMillis() - timeMillis;
				remainTime = remainTime * 1000;
				long startInterval = 0 - predictDiff;
				// A countdown starts when time is left after subtracting the elapsed time, or when
				// timeMillis lies in the future; otherwise the digits are zeroed and redrawn at
				// once.
				if(startInterval > 0 || remainTime - predictDiff > 0) {
					miaoShaUtil.start(startInterval, remainTime - predictDiff, new MiaoShaCountdownListener(this, dateDrawable));
				} else {
					dateDrawable.setFirstText("00");
					dateDrawable.setSecondText("00");
					dateDrawable.setThirdText("00");
					dateDrawable.invalidateSelf();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	 /**
     * 头部置顶状态
     * 当前头部置顶要根据底下ListView的显示状态，动态改变渲染效果
     * @param nextSectionStartIndex 下一个头部开始时的索引
     * @return 头部状态
     */
	@Override
    public final int getHeaderState(int nextSectionStartIndex)
    {
		// Returns 0 for a negative index. Otherwise it looks at the following row and returns 2 if
		// that row starts the upcoming section, else 1. With remains [-5, -3, 20], index 1 checks
		// row 2 and gives 2, while index 0 checks row 1 and gives 1.
		int result;
		if(nextSectionStartIndex < 0) {
			result = 0;
		} else {
			nextSectionStartIndex++;
			if(nextSectionStartIndex < data.size() &&
					((nextSectionStartIndex > 0 &&
					data.get(nextSectionStartIndex).startTimeRemain > 0 &&
					data.get(nextSectionStartIndex - 1).startTimeRemain <= 0) ||
							(nextSectionStartIndex == 0 && data.get(nextSectionStartIndex).startTimeRemain > 0) ||
							 (nextSectionStartIndex == 0))) {
				result = 2;
			} else {
				result = 1;
			}
		}
		return result;
    }
    
    @Override
    public final void configureHeader(View header, int nextSectionStartIndex)
    {
        // Sets the pinned header to the image of the section the given row belongs to. A started
        // row 0 gets the now image, the first upcoming row gets the tomorrow image, and the row
        // just before the upcoming section gets the now image again. Any other row, or a header
        // that isn't a SimpleDraweeView, keeps its current image.
        if(header instanceof SimpleDraweeView) {
        	if(isOngoingSectionStart(nextSectionStartIndex)) {
        		loadNowImage((SimpleDraweeView)header);
        	} else if(isUpcomingSectionStart(nextSectionStartIndex)) {
        		loadTomorrowImage((SimpleDraweeView)header);
        	} else if(this.isUpcomingSectionStart(nextSectionStartIndex + 1)) {
        		loadNowImage((SimpleDraweeView)header);
        	}
        }
    }
    
    /**
     * An empty URL sets the bundled now drawable directly; otherwise the URL loads with
     * nowOptions, which shows that same drawable while loading or on failure.
     */
    private void loadNowImage(SimpleDraweeView view) {
		if(TextUtils.isEmpty(this.nowImageUrl)) {
			view.setImageDrawable(fragment.getResources().getDrawable(R.drawable.miaosha_brand_now));
		} else {
			JDImageUtils.displayImage(this.nowImageUrl,
					view, nowOptions, true);
		}
    }
    
    /**
	 * 加载"即将开抢"分组的图片
	 * @param view
	 */
	private void loadTomorrowImage(SimpleDraweeView view) {
		// Uses the same fallback rule as loadNowImage, with the tomorrow drawable and options.
		if(TextUtils.isEmpty(this.tomorrowImageUrl)) {
			view.setImageDrawable(fragment.getResources().getDrawable(R.drawable.miaosha_brand_tomorrow));
		} else {
			JDImageUtils.displayImage(this.tomorrowImageUrl,
					view, tomorrowOptions, true);
		}
	}
	
	/**
	 * 加载指定类型分组头部图片
	 * @param view 设置加载图片的View
	 * @param type 分组类型
	 * 				0 : "正在开抢"分组
	 * 				1 : "即将开抢"分组
	 */
	private void loadSectionImage(SimpleDraweeView view, int type) {
		// Types other than 0 and 1 leave the view unchanged.
		switch (type) {
		case 0:
			loadNowImage(view);
			break;
		case 1:
			loadTomorrowImage(view);
			break;

		default:
			break;
		}
	}

	/**
     * 当前位置是否可以构成“即将开始”分组
     * @param position 当前位置
     * @return bool 是否可以构成“即将开抢”分组
     */
    private boolean isUpcomingSectionStart(int position)
    {
    	// True for the first not-yet-started row after a started one, or for row 0 when it hasn't
    	// started. Remains [-5, 10, 20] give true only at 1, and [10, 20] give true only at 0.
    	// Position 0 reads data.get(0), so the list must not be empty there; other positions past
    	// the end return false.
    	boolean result;
    	if(position > 0 && position < data.size()
    			&& data.get(position).startTimeRemain > 0
    			&& data.get(position - 1).startTimeRemain <= 0) {
    		result = true;
    	} else if (position == 0 && data.get(position).startTimeRemain > 0) {
			result = true;
		} else {
    		result = false;
    	}
    	return result;
    }
    
    /**
     * 当前位置是否可以构成“正在开抢”分组
     * @param position 当前位置
     * @return bool 是否可以构成“正在开抢”分组
     */
    private boolean isOngoingSectionStart(int position)
    {
    	// Only row 0 can open the started section, and only when its startTimeRemain is at or
    	// below zero; as with the upcoming test, row 0 needs a non-empty list.
    	boolean result;
    	if(position == 0 && data.get(position).startTimeRemain <= 0) {
    		result = true;
    	} else {
    		result = false;
    	}
    	return result;
    }

    private static void bindTagView(MiaoShaBrandProduct itemSeckill, TextView tagView) {
		// 标签类型：1 紫色，2 黄色，3、4 蓝色，5 绿色，6 金色；
		// 类型不大于0或标签内容为空时不显示
		if (itemSeckill.getTagType() > 0
				&& !TextUtils.isEmpty(itemSeckill.getTagText())) {
			tagView.setVisibility(View.VISIBLE);
			// Types 3 and 4 share the blue background. A type above 6 sets none, so a recycled
			// view keeps its previous background.
			switch (itemSeckill.getTagType()) {
			case 1:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_purple);
				break;
			case 2:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_yellow);
				break;
			case 3:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_blue);
				break;
			case 4:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_blue);
				break;
			case 5:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_green);
				break;
			case 6:
				tagView.setBackgroundResource(R.drawable.miaosha_tag_gold);
				break;
			}
			String tagText = itemSeckill.getTagText();// \\n变\n
			// Text of up to two characters uses 12sp and exactly three uses 10sp. Longer text uses
			// 12sp with each literal backslash-n pair turned into a line break, so the
			// six-character text AB\nCD (backslash and n as two characters) shows on two lines.
			if (tagText.length() <= 2) {
				tagView.setTextSize(12);
			} else if (tagText.length() == 3) {
				tagView.setTextSize(10);
			} else {
				tagView.setTextSize(12);
				tagText = tagText.replaceAll("\\\\n", "\\\n");
			}
			tagView.setText(tagText);
		} else {
			tagView.setVisibility(View.GONE);
		}
	}

	/**
	 * Grows the bar from its left edge over one second and holds the final scale. The end X scale
	 * is the 83dp track in pixels, minus one, times percent / 100. Where 83dp is 166 px, 50
	 * percent gives 165 × 50 / 100 = 82.5.
	 */
	private static void startSoldRateAnimation(View soldrate, int percent) {
		float length = (DPIUtil
                .dip2px(83) - 1) * percent / 100.0f;

		ScaleAnimation animation = new ScaleAnimation(0.0f, length, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f);

		animation.setDuration(1000);
		animation.setFillAfter(true);
		soldrate.setAnimation(animation);
		animation.startNow();

	}

	/**
	 * Caches one brand row's child views, plus the row's current CountdownTimer and its digit
	 * drawable, so rebinding can stop the old timer and reuse the drawable.
	 */
	static final class ViewHolder2  {
		private TextView price1;
		private TextView price2;
		private TextView price3;
		private TextView oldPrice1;
		private TextView oldPrice2;
		private TextView oldPrice3;
		private TextView tag1;
		private TextView tag2;
		private TextView tag3;
		private ImageView productImage1;
		private ImageView productImage2;
		private ImageView productImage3;
        private TextView timeText;
		private SimpleDraweeView titleImage;
        private SimpleDraweeView brandImage;
        private View itemView;
        private TextView soldOut1;
        private TextView soldOut2;
        private TextView soldOut3;
		private CountdownTimer miaoShaUtil;
		private TimeBlockDrawable dateDrawable;
		private ImageView timeImage;
		private ImageView clockImage;
		private RelativeLayout stockLayout1;
		private RelativeLayout stockLayout2;
		private RelativeLayout stockLayout3;
		private View stockProgress1;
		private View stockProgress2;
		private View stockProgress3;
		private RelativeLayout itemLayout1;
		private RelativeLayout itemLayout2;
		private RelativeLayout itemLayout3;
		private View timeLayout;
    }
}
