/*
 * Binds each entry of a shop activity feed into a list row: a shop header with a follow control,
 * an activity description or a short countdown, a picture area sized by activity type, and view,
 * praise and comment counters. getView reads a ShopDynamicInfo from the adapter data, wraps its
 * activity JSON in a fresh ShopDynamicInfo.ShopActivity, and hands both to click listener objects
 * that call back into the static helpers here. Those helpers reach the hosting fragment and its
 * activity through the shared HotPageLoader field. They send praise updates through the activity's
 * asynchronous HTTP pool and write local praise changes back into the item's JSON, so a later
 * rebind shows the same state. Product tiles are filled by bindProductItem, which is reached
 * mostly through bindProductItemAt.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity.ProductItem;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Rows are recycled through MySimpleAdapter, so getView sets the visibility and listeners of the
 * views it uses on every call, because a reused row may still carry the previous item's state.
 */
final class ShopDynamicAdapter extends MySimpleAdapter {

	  /**
	   * The adapter reaches the fragment, its activity, resources and follow helper through this
	   * loader, and reads the page flags interactDown, commentSwitch and isLoadedLastPage from it.
	   */
	  final HotPageLoader holder;
	  
	  /**
	   * The superclass receives the fixed jshop_dynamic_fragment_new_item layout. The holder must
	   * be set before any row is bound, because getView and every static helper dereference
	   * holder.fragment.
	   */
	  ShopDynamicAdapter(HotPageLoader holder, IMyActivity activity, List data, int resource, String[] from, int[] to, boolean loadAllImg, JDDisplayImageOptions options) {
	      super(activity, data, R.layout.jshop_dynamic_fragment_new_item, from, to, true, null);
	      this.holder=holder;
	  }

	  /**
	   * Builds an updateActivityPraiseCount request on the jshop host, with the activity id,
	   * praise flag, valid time and vender id as JSON parameters. The reply goes to a
	   * DynamicPageListenerStub bound to this adapter, and setNotifyUser(false) asks HttpGroup not
	   * to notify the user about the call.
	   */
	  static void updatePraiseCount(ShopDynamicAdapter adapter, TextView view, long count, boolean praise, String activityId, long validTime, long venderId) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.setFunctionId("updateActivityPraiseCount");
		setting.putJsonParam("activityId", activityId);
		setting.putJsonParam("praise", praise);
		setting.putJsonParam("validTime", validTime);
		setting.putJsonParam("venderId", venderId);
		setting.setEffect(0);
		setting.setNotifyUser(false);
		setting.setListener(new DynamicPageListenerStub(adapter));
		// The method returns as soon as the setting is added to the activity's asynchronous pool;
		// any result comes back later through the listener.
		adapter.holder.fragment.mActivity.getHttpGroupaAsynPool().add(setting);
	  }

	  /**
	   * Long.parseLong throws NumberFormatException when wareId is null or not a decimal number,
	   * for example "12a", so a bad id fails here before any navigation happens.
	   */
	  static void openProductDetail(ShopDynamicAdapter adapter, ShopDynamicInfo.ShopActivity.ProductItem pItem) {
		ProductNavigator.open(adapter.holder.fragment.mActivity, Long.valueOf(Long.parseLong(pItem.wareId)), "", null);
	  }

	  /**
	   * The praise action runs only after login.
	   */
	  static void runPraiseAction(ShopDynamicAdapter adapter, ShopDynamicInfo dynaInfo, ShopDynamicInfo.ShopActivity dynaActivity) {
		// The callback is built now with the adapter, this bind's ShopActivity and the item, so
		// the work it runs later acts on these same objects.
		LoginUser.getInstance().executeLoginRunnable(adapter.holder.fragment.mActivity, new PraiseActionCallback(adapter, dynaActivity, dynaInfo));
	  }

	  static void followShop(ShopDynamicAdapter adapter, ShopDynamicInfo dynaInfo, boolean follow) {
		// FavHelper is created lazily and stored on the fragment, so all rows and later calls
		// share one helper built on the fragment's activity.
		if (adapter.holder.fragment.followHelper == null) {
			adapter.holder.fragment.followHelper = new FavHelper(adapter.holder.fragment.mActivity);
		}
		// Concatenating with "" turns shopId into text, whatever its declared type, because follow
		// takes the id as a String.
		String shopId = "" + dynaInfo.shopId;
		if (!TextUtils.isEmpty(shopId)) {
			// A fresh View created on the activity is passed as follow's view argument.
			// FollowResultCallback receives the outcome together with the item and the requested
			// follow flag.
			adapter.holder.fragment.followHelper.follow(new View(adapter.holder.fragment.mActivity), follow, shopId, new FollowResultCallback(adapter, dynaInfo, follow));
		}
	  }

	  // flips the local praise state and mirrors it into the item's JSON
	  static void togglePraise(ShopDynamicAdapter adapter, ShopDynamicInfo dynaInfo, ShopDynamicInfo.ShopActivity dynaActivity) {
		// Example: praiseCount 5 with hadPraised false becomes 6 and true, and a second call
		// brings it back to 5 and false. The counter changes locally, without waiting for any
		// server reply.
		if (dynaActivity.hadPraised) {
			dynaActivity.praiseCount -= 1L;
			dynaActivity.hadPraised = false;
		} else {
			dynaActivity.praiseCount += 1L;
			dynaActivity.hadPraised = true;
		}
		// getView rebuilds its ShopActivity from dynaInfo.activity on every bind, so writing the
		// new values back into that JSON is what lets the next bind show the toggled count and
		// icon. If the JSON write fails, the stack trace is printed and the local fields keep
		// their new values.
		if (dynaInfo != null && dynaInfo.activity != null) {
			try {
				dynaInfo.activity.put("praiseCount", dynaActivity.praiseCount);
				dynaInfo.activity.put("hadPraised", dynaActivity.hadPraised);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	  }
    
      @Override
	  public final View getView(final int position, View convertView, ViewGroup parent) {

		// The superclass inflates a new row or reuses one. A reused row already holds its
		// ProductViewHolder as its tag, so the findViewById lookups below run only once per row
		// view.
		View rowView = super.getView(position, convertView, parent);
		JShopHotFragment.ProductViewHolder    viewHolder=(JShopHotFragment.ProductViewHolder)rowView.getTag();
		
		if(viewHolder==null){
			viewHolder = new JShopHotFragment.ProductViewHolder();
			viewHolder.secondaryView = rowView.findViewById(R.id.shop_recommend_a);
			viewHolder.tertiaryView = rowView.findViewById(R.id.shop_divider);
			viewHolder.overlayView = rowView.findViewById(R.id.shop_recommend_b);
			viewHolder.tagText = (TextView) rowView.findViewById(R.id.shop_recommend_b_content);
			viewHolder.flagView = (ImageView) rowView.findViewById(R.id.shop_close);
			viewHolder.contentView = rowView.findViewById(R.id.header);
			viewHolder.leftIconView = (ImageView) rowView.findViewById(R.id.shop_icon);
			// This id comes from the pay module's R class, while the other lookups use the mall R.
			viewHolder.sideText = (TextView) rowView.findViewById(com.weltetia.app.pay.R.id.shop_name);
			viewHolder.originalPriceText = (TextView) rowView.findViewById(R.id.shop_time);
			viewHolder.badgeView = (ImageView) rowView.findViewById(R.id.jshop_dynamic_concern);
			viewHolder.rightIconView = (ImageView) rowView.findViewById(R.id.jshop_dynamic_arrow);
			viewHolder.bottomView = rowView.findViewById(R.id.header_1);
			viewHolder.descriptionView = (TextView) rowView.findViewById(R.id.shop_description);
			viewHolder.seckillView = (JShopSecKillView) rowView.findViewById(R.id.shop_description_seckill);
			viewHolder.infoLayout = (LinearLayout) rowView.findViewById(R.id.shop_activity);
			viewHolder.iconView = rowView.findViewById(R.id.shop_browser);
			viewHolder.countText = (TextView) rowView.findViewById(R.id.browser_num);
			viewHolder.priceText = (TextView) rowView.findViewById(R.id.good_num);
			viewHolder.titleView = (TextView) rowView.findViewById(R.id.comment_num);
			viewHolder.mFooter =  rowView.findViewById(R.id.footer_view);
			viewHolder.rowOne = rowView.findViewById(R.id.row_one);
			viewHolder.rowTwo = rowView.findViewById(R.id.row_two);
			viewHolder.rowThree = rowView.findViewById(R.id.row_three);
			rowView.setTag(viewHolder);
		}
		// The item comes from the adapter data, and a new ShopActivity is parsed from its activity
		// JSON. Listeners capture these final references, so a click acts on the objects of this
		// particular bind.
		final ShopDynamicInfo dynaInfo = (ShopDynamicInfo) getItem(position);
		final ShopDynamicInfo.ShopActivity dynaActivity = new ShopDynamicInfo.ShopActivity(dynaInfo.activity);

		// common for all
		viewHolder.secondaryView.setVisibility(View.GONE);
		viewHolder.overlayView.setVisibility(View.GONE);
		viewHolder.tertiaryView.setVisibility(View.VISIBLE);
		viewHolder.badgeView.setVisibility(View.GONE);
		viewHolder.rightIconView.setVisibility(View.GONE);
		// A followed shop shows only the arrow, which is wired to DynamicArrowClickListener.
		// Otherwise the follow badge is shown, and its icon is chosen by isFollowed, which is a
		// separate field from followed.
		if (dynaInfo.followed) {
			viewHolder.badgeView.setVisibility(View.GONE);
			viewHolder.rightIconView.setVisibility(View.VISIBLE);
			viewHolder.rightIconView.setOnClickListener(new DynamicArrowClickListener(this, dynaActivity, dynaInfo));
		} else {
			viewHolder.badgeView.setVisibility(View.VISIBLE);
			viewHolder.rightIconView.setVisibility(View.GONE);
			viewHolder.badgeView.setOnClickListener(new ShopFollowClickListener(this, dynaInfo, dynaActivity));
			if (dynaInfo.isFollowed) {
				viewHolder.badgeView.setImageResource(R.drawable.jshop_dynamic_concern_yes);
			} else {
				viewHolder.badgeView.setImageResource(R.drawable.jshop_dynamic_concern_no);
			}
		}
		
		viewHolder.contentView.setVisibility(View.VISIBLE);
		// GoToShopClickListener also receives the row position, along with the item and its
		// activity.
		viewHolder.contentView.setOnClickListener(new GoToShopClickListener(this, dynaInfo, dynaActivity, position));
		
		// When interactDown is set, the browse-count block is hidden on every row.
		if (holder.interactDown) {
			viewHolder.iconView.setVisibility(View.GONE);
		} else {
			viewHolder.iconView.setVisibility(View.VISIBLE);
		}
		
		// The first row has no divider above it; every other row keeps the divider made visible in
		// the reset above.
		if(position==0){
			viewHolder.tertiaryView.setVisibility(View.GONE);
		}
		
		viewHolder.bottomView.setVisibility(View.GONE);

		JDImageUtils.displayImage(ShopUtils.formatImageUrl(dynaInfo.logoUrl), viewHolder.leftIconView);																
		viewHolder.sideText.setText(dynaInfo.shopName);
		viewHolder.originalPriceText.setText(dynaInfo.timeStamp);
		// seckillTime is in milliseconds. Hour is the total number of whole hours left.
		// 90,000,000 ms (25 h) yields hour 25, minute 0, second 0.
		long hour = (dynaActivity.seckillTime / 1000) / 60 / 60;
		// minute and second are the remainders within the hour and within the minute, each from 0
		// to 59. For example, 125,000 ms gives hour 0, minute 2, second 5.
		long minute = (dynaActivity.seckillTime / 1000) / 60 % 60;
		long second = (dynaActivity.seckillTime / 1000) % 60;
		// The description and the countdown both start hidden, and an empty activityDesc leaves
		// them that way.
		viewHolder.descriptionView.setVisibility(View.GONE);
		viewHolder.seckillView.setVisibility(View.GONE);
		if(TextUtils.isEmpty(dynaActivity.activityDesc)){
			viewHolder.descriptionView.setVisibility(View.GONE);
		}else{
			// The description text is shown for activity types other than 4, 5 and 10, for those
			// types when at least one whole hour is left, and when nothing is left. Only types 4,
			// 5 and 10 with under an hour left show the countdown: 125,000 ms gives hour 0, minute
			// 2, second 5, so setSeckillInfo receives "2" and "5".
			if(dynaActivity.activityType!=4&&dynaActivity.activityType!=5&&dynaActivity.activityType!=10||((dynaActivity.activityType==4||dynaActivity.activityType==5||dynaActivity.activityType==10)&&hour>0)||(hour==0&&minute==0&&second==0)){
				viewHolder.descriptionView.setVisibility(View.VISIBLE);
				viewHolder.seckillView.setVisibility(View.GONE);				
				viewHolder.descriptionView.setText(dynaActivity.activityDesc);
				// setActivityTag receives the type narrowed to int. Tapping the description goes
				// to ForwardClickListener, which receives the whole view holder.
				ShopUtils.setActivityTag(holder.fragment.mActivity,viewHolder.descriptionView,(int) dynaActivity.activityType);
				viewHolder.descriptionView.setOnClickListener(new ForwardClickListener(this, viewHolder));
			}else{
				viewHolder.descriptionView.setVisibility(View.GONE);
				viewHolder.seckillView.setVisibility(View.VISIBLE);	
				viewHolder.seckillView.setSeckillInfo( minute+"",second+"", dynaActivity.activityDesc);
			}
		}
		// The picture area starts hidden, and it stays hidden for a product activity with no
		// products.
		viewHolder.infoLayout.setVisibility(View.GONE);
		if (dynaActivity.activityType == 11) {
			viewHolder.infoLayout.setVisibility(View.VISIBLE);
			// This is one grid column: the screen width minus two paddings and the two gaps
			// between three columns, divided by three. With a 1080 screen, padding 30 and gap 15,
			// that is (1080 - 60 - 30) / 3 = 330. The square side is then 330 * 2 + 15 = 675, the
			// width of two columns plus their gap.
			int width = (DPIUtil.getWidth() - (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2
					- (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2) / 3;
			int height = width * 2 + (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
			LinearLayout.LayoutParams pdContainerParam = new LinearLayout.LayoutParams(height, height);

			viewHolder.rowOne.setVisibility(View.VISIBLE);
			viewHolder.rowTwo.setVisibility(View.GONE);
			viewHolder.rowThree.setVisibility(View.GONE);

			View leftOne = viewHolder.rowOne.findViewById(R.id.pd_1);
			View leftTwo = viewHolder.rowOne.findViewById(R.id.pd_2);
			View leftThree = viewHolder.rowOne.findViewById(R.id.pd_3);
			leftOne.setVisibility(View.VISIBLE);
			leftTwo.setVisibility(View.GONE);
			leftThree.setVisibility(View.GONE);
			// common part
			leftOne.findViewById(R.id.shop_price).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_mask).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_more).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_pd_container).setLayoutParams(pdContainerParam);
			leftOne.findViewById(R.id.price_view).setVisibility(View.GONE);
			ImageView imgView = (ImageView) leftOne.findViewById(R.id.shop_product);
			imgView.setOnClickListener(new DynamicTopicClickListener(this, dynaActivity, dynaInfo, position));
			
			// The whole picture area opens DynamicLookMoreClickListener, while the single image
			// has its own DynamicTopicClickListener.
			viewHolder.infoLayout.setOnClickListener(new DynamicLookMoreClickListener(this, dynaActivity, dynaInfo));
			
			// sign in & reward
			if (TextUtils.isEmpty(dynaActivity.signPic)) {
				if (dynaActivity.activitySubType == 1) {
					imgView.setImageResource(R.drawable.jshop_dynamic_sign_icon);
				} else {
					imgView.setImageResource(R.drawable.jshop_dynamic_prize_icon);
				}
			} else {
				JDImageUtils.displayImage(ShopUtils.formatImageUrl(dynaActivity.signPic), imgView);
			}

		} else if (dynaActivity.activityType == 3) {
			viewHolder.infoLayout.setVisibility(View.VISIBLE);
			int width = 0;
			int height = 0;
			// Subtype 1 uses the same two-column square as type 11. Any other subtype gets a
			// banner as wide as the screen less two list margins, with a 600:168 ratio. For
			// example, 1080 - 2 * 24 = 1032 wide gives 1032 * 168 / 600 = 288 high after integer
			// division.
			if (dynaActivity.activitySubType == 1) {
				width = (DPIUtil.getWidth() - (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2
						- (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2) / 3;
				height = width * 2 + (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
				width = height;
			} else {
				width = DPIUtil.getWidth() - (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right))*2;
				height = width * 168 / 600;
			}
			LinearLayout.LayoutParams pdContainerParam = new LinearLayout.LayoutParams(width, height);

			viewHolder.rowOne.setVisibility(View.VISIBLE);
			viewHolder.rowTwo.setVisibility(View.GONE);
			viewHolder.rowThree.setVisibility(View.GONE);

			View leftOne = viewHolder.rowOne.findViewById(R.id.pd_1);
			View leftTwo = viewHolder.rowOne.findViewById(R.id.pd_2);
			View leftThree = viewHolder.rowOne.findViewById(R.id.pd_3);
			leftOne.setVisibility(View.VISIBLE);
			leftTwo.setVisibility(View.GONE);
			leftThree.setVisibility(View.GONE);
			// common part
			leftOne.findViewById(R.id.shop_price).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_mask).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_more).setVisibility(View.GONE);
			leftOne.findViewById(R.id.shop_pd_container).setLayoutParams(pdContainerParam);
			leftOne.findViewById(R.id.price_view).setVisibility(View.GONE);

			ImageView imgView = (ImageView) leftOne.findViewById(R.id.shop_product);
			// Type 3 puts the web variant of the topic listener on the image and the alternative
			// look-more listener on the area, and it loads subjectUrl rather than signPic.
			imgView.setOnClickListener(new DynamicTopicWebClickListener(this, dynaActivity, dynaInfo, position));
		
			viewHolder.infoLayout.setOnClickListener(new DynamicLookMoreAltClickListener(this, dynaActivity, dynaInfo));
			
			JDImageUtils.displayImage(ShopUtils.formatImageUrl(dynaActivity.subjectUrl), imgView);

		} else { 
			ShopDynamicInfo.ShopActivity.ProductItem pItem = new ProductItem();
			// Products are parsed again from the activity's products field on every bind. An empty
			// list leaves the picture area hidden.
			ArrayList<ProductItem> lists = ProductItem.parseProducts(dynaActivity.getProducts());
			if (lists.size() > 0){
					viewHolder.infoLayout.setVisibility(View.VISIBLE);
					// A single product gets the large two-column square that types 11 and 3 also
					// use.
					if (lists.size() == 1) {
						int width = (DPIUtil.getWidth() - (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2
								- (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2) / 3;
						int height = width * 2 + (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
						LinearLayout.LayoutParams pdContainerParam = new LinearLayout.LayoutParams(height, height);

						viewHolder.rowOne.setVisibility(View.VISIBLE);
						viewHolder.rowTwo.setVisibility(View.GONE);
						viewHolder.rowThree.setVisibility(View.GONE);

						View leftOne = viewHolder.rowOne.findViewById(R.id.pd_1);
						View leftTwo = viewHolder.rowOne.findViewById(R.id.pd_2);
						View leftThree = viewHolder.rowOne.findViewById(R.id.pd_3);
						
						leftOne.setVisibility(View.VISIBLE);
						leftTwo.setVisibility(View.GONE);
						leftThree.setVisibility(View.GONE);
						
						bindProductItemAt(dynaInfo, dynaActivity, lists.get(0), leftOne, pdContainerParam, 0, position);
						
					} else if (lists.size() > 1) {					
						// Several products use square tiles one column wide, in a grid of up to
						// three rows of three. Every row and tile is first hidden, then opened
						// according to the product count.
						int width = (DPIUtil.getWidth() - (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2
								- (int) (holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2) / 3;
						LinearLayout.LayoutParams pdContainerParam = new LinearLayout.LayoutParams(width, width);

						viewHolder.rowOne.setVisibility(View.GONE);
						viewHolder.rowTwo.setVisibility(View.GONE);
						viewHolder.rowThree.setVisibility(View.GONE);

						View leftOne = viewHolder.rowOne.findViewById(R.id.pd_1);
						View leftTwo = viewHolder.rowOne.findViewById(R.id.pd_2);
						View leftThree = viewHolder.rowOne.findViewById(R.id.pd_3);
						View rightOne = viewHolder.rowTwo.findViewById(R.id.pd_1);
						View rightTwo = viewHolder.rowTwo.findViewById(R.id.pd_2);
						View rightThree = viewHolder.rowTwo.findViewById(R.id.pd_3);
						View bottomOne = viewHolder.rowThree.findViewById(R.id.pd_1);
						View bottomTwo = viewHolder.rowThree.findViewById(R.id.pd_2);
						View bottomThree = viewHolder.rowThree.findViewById(R.id.pd_3);
						
						leftOne.setVisibility(View.GONE);
						leftTwo.setVisibility(View.GONE);
						leftThree.setVisibility(View.GONE);
						rightOne.setVisibility(View.GONE);
						rightTwo.setVisibility(View.GONE);
						rightThree.setVisibility(View.GONE);
						bottomOne.setVisibility(View.GONE);
						bottomTwo.setVisibility(View.GONE);
						bottomThree.setVisibility(View.GONE);
						
						boolean showMore = false;
						int moreCount = 0;
						int displaySize = lists.size();
						// Beyond nine products, only nine tiles are used and the ninth carries a
						// count overlay. With 12 products, moreCount is 12 - 8 = 4: tiles one to
						// eight show products 0 to 7, and the ninth shows product 8 under "4+",
						// covering products 8 to 11.
						if (displaySize > 9){
							showMore = true;
							moreCount = displaySize - 8;
							displaySize = 9;
						}
						
						// process by the number of items
						if (displaySize == 4) {
							viewHolder.rowOne.setVisibility(View.VISIBLE);
							viewHolder.rowTwo.setVisibility(View.VISIBLE);
							leftOne.setVisibility(View.VISIBLE);
							leftTwo.setVisibility(View.VISIBLE);
							leftThree.setVisibility(View.INVISIBLE);
							rightOne.setVisibility(View.VISIBLE);
							rightTwo.setVisibility(View.VISIBLE);
							bindProductItemAt(dynaInfo, dynaActivity, lists.get(0), leftOne, pdContainerParam, 0, position);
							bindProductItemAt(dynaInfo, dynaActivity, lists.get(1), leftTwo, pdContainerParam, 1, position);
							bindProductItemAt(dynaInfo, dynaActivity, lists.get(2), rightOne, pdContainerParam, 2, position);
							bindProductItemAt(dynaInfo, dynaActivity, lists.get(3), rightTwo, pdContainerParam, 3, position);
						} else {
							// No case has a break until case 2, so each count binds its highest
							// tiles and then runs every case below it. For example, 6 binds index
							// 5, then indexes 3 and 4, then 2, then 1 and 0. Rows three and two
							// are made visible in cases 7 and 5, the cases holding each row's
							// first tile.
							switch (displaySize) {
							case 1:
								viewHolder.rowOne.setVisibility(View.VISIBLE);
								leftOne.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(0), leftOne, pdContainerParam, 0, position);
								break;
							case 9:
								bottomThree.setVisibility(View.VISIBLE);
								// Only the ninth tile calls bindProductItem directly, passing
								// showMore and moreCount. With exactly nine products, showMore is
								// false and moreCount is 0, so that tile binds as a plain product.
								bindProductItem(dynaInfo, dynaActivity, lists.get(8), bottomThree, pdContainerParam, showMore, 8, position, moreCount);
							case 8:
								bottomTwo.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(7), bottomTwo, pdContainerParam, 7, position);
							case 7:
								viewHolder.rowThree.setVisibility(View.VISIBLE);
								bottomOne.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(6), bottomOne, pdContainerParam, 6, position);
							case 6:
								rightThree.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(5), rightThree, pdContainerParam, 5, position);
							case 5:
								viewHolder.rowTwo.setVisibility(View.VISIBLE);
								rightOne.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(3), rightOne, pdContainerParam, 3, position);
								rightTwo.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(4), rightTwo, pdContainerParam, 4, position);
							case 3:
								leftThree.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(2), leftThree, pdContainerParam, 2, position);
							case 2:
								leftTwo.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(1), leftTwo, pdContainerParam, 1, position);
								viewHolder.rowOne.setVisibility(View.VISIBLE);
								leftOne.setVisibility(View.VISIBLE);
								bindProductItemAt(dynaInfo, dynaActivity, lists.get(0), leftOne, pdContainerParam, 0, position);
								break;
							default:
								break;
							}
						}
					} 
			}			
			// This listener is set for every activity type other than 11 and 3, even when no
			// products were parsed and the area stays hidden.
			viewHolder.infoLayout.setOnClickListener(new LookMoreClickListener3(this, dynaActivity, dynaInfo));
		}

		TextView tvhot = viewHolder.countText;

		// The numeric viewCount decides which branch runs, while the text shown is the
		// preformatted viewCounts string. A count of zero or below keeps the view visible, but
		// with empty text and no icon.
		if (dynaActivity.viewCount <= 0) {
			tvhot.setVisibility(View.VISIBLE);
			tvhot.setText("");
			tvhot.setCompoundDrawables(null, null, null, null);
		} else {
			tvhot.setVisibility(View.VISIBLE);
			// jshop_browser_num is a format string that receives viewCounts. The drawable's bounds
			// are set first because setCompoundDrawables draws a drawable with the bounds it
			// already has.
			tvhot.setText(String.format(holder.fragment.getResources().getString(R.string.jshop_browser_num), dynaActivity.viewCounts));
			Drawable drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_hot_browse);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvhot.setCompoundDrawablePadding(DPIUtil.dip2px(5));
			tvhot.setCompoundDrawables(drawable, null, null, null);
		}

		// bindGoodView sets the praise counter's text, icon and color.
		bindGoodView(viewHolder.priceText, dynaActivity);

		TextView tvComment = viewHolder.titleView;
		// With no comments, the jshop_comment label is shown in the normal color. Otherwise the
		// commentCounts text is shown beside the same icon.
		if (dynaActivity.commentCount <= 0) {
			tvComment.setText(holder.fragment.getResources().getString(R.string.jshop_comment));
			
			Drawable drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvComment.setCompoundDrawablePadding(DPIUtil.dip2px(5));
			tvComment.setCompoundDrawables(drawable, null, null, null);
			tvComment.setTextColor(holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
		} else {
			tvComment.setVisibility(View.VISIBLE);
			tvComment.setText(dynaActivity.commentCounts);
			Drawable drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvComment.setCompoundDrawablePadding(DPIUtil.dip2px(5));
			tvComment.setCompoundDrawables(drawable, null, null, null);
		}
		
		// comment switch
		if("1".equals(holder.commentSwitch)){
			viewHolder.titleView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.titleView.setVisibility(View.GONE);
		}
		
		// Both listeners capture this bind's ShopActivity and ShopDynamicInfo; the praise listener
		// also receives the view holder.
		viewHolder.priceText.setOnClickListener(new ThumbClickListener2(this, viewHolder, dynaActivity, dynaInfo));
		viewHolder.titleView.setOnClickListener(new CommentClickListener(this, dynaActivity, dynaInfo));
		
		// The footer appears only on the last row, and only once the loader reports that its last
		// page is loaded.
		if(position==getCount()-1&&holder.isLoadedLastPage()){
			viewHolder.mFooter.setVisibility(View.VISIBLE);
		}else{
			viewHolder.mFooter.setVisibility(View.GONE);
		}	

		return rowView;
	}      
      
  
  /**
   * Chooses the praise counter's text, icon and color from praiseCount and hadPraised, setting all
   * three in every branch so a reused TextView keeps nothing from its previous item.
   */
  final void bindGoodView(TextView title,ShopDynamicInfo.ShopActivity dynaActivity){
	      
		title.setVisibility(View.VISIBLE);
		
         // A count of zero or below shows the jshop_good label with the normal icon and color,
         // whatever hadPraised says.
         if (dynaActivity.praiseCount <= 0) {
        	 title.setText(holder.fragment.getResources().getString(R.string.jshop_good));
				Drawable drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				title.setCompoundDrawablePadding(DPIUtil.dip2px(5));
				title.setCompoundDrawables(drawable, null, null, null);
				title.setTextColor(holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
			} else {
				// Counts under 10000 are shown exactly, for example 9999 as "9999". Exactly 10000
				// shows the fixed text "1万". Above that, the praiseCounts string is used
				// unchanged, so 12345 shows whatever praiseCounts holds.
				String goodCounts = dynaActivity.praiseCounts;
				if(dynaActivity.praiseCount < 10000){
					goodCounts = dynaActivity.praiseCount + "";
				} else if(dynaActivity.praiseCount == 10000){
					goodCounts = "1万";
				} 
				title.setText(goodCounts);
				Drawable drawable = null;
				// hadPraised selects the pressed icon and the jshop_dyna_tab color; otherwise the
				// normal icon and normal color are used.
				if(dynaActivity.hadPraised){
					drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					title.setCompoundDrawablePadding(DPIUtil.dip2px(5));
					title.setCompoundDrawables(drawable, null, null, null);
					title.setTextColor(holder.fragment.getResources().getColor(R.color.jshop_dyna_tab));
				}else{
					drawable = holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					title.setCompoundDrawablePadding(DPIUtil.dip2px(5));
					title.setCompoundDrawables(drawable, null, null, null);
					title.setTextColor(holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
				}
			}
      }
      
      /**
       * Fills one product tile: its container size, image and tap handler, status mask, prices,
       * and, when showMore is set, a count overlay. pdListSequence is the product's index within
       * the activity, dynaSequence is the row position, and totalLeft is the number the overlay
       * shows.
       */
      private void bindProductItem(ShopDynamicInfo dynaInfo, 
                                   ShopDynamicInfo.ShopActivity dynaActivity, 
                                   ShopDynamicInfo.ShopActivity.ProductItem pItem, 
                                   View view, 
                                   LinearLayout.LayoutParams pdContainerParam, 
                                   boolean showMore,
                                   final int pdListSequence, final int dynaSequence, final int totalLeft) {
        view.findViewById(R.id.shop_pd_container).setLayoutParams(pdContainerParam);
                            			
        String picUrl = ""; 
        try{
        	picUrl = pItem.imgPath;
        } catch (Exception e) {
        	picUrl = "";
        }
        ImageView imgView = (ImageView) view.findViewById(R.id.shop_product);
        JDImageUtils.displayImage(ShopUtils.formatImageUrl(picUrl), imgView);
        // The tap handler receives showMore together with the product index and the row position.
        imgView.setOnClickListener(new ShopProductClickListener(this, showMore, dynaInfo, dynaActivity, pItem, pdListSequence, dynaSequence));
        TextView maskView = (TextView) view.findViewById(R.id.shop_mask);
        // setStatusMask receives the activity type, narrowed to int, and the product's status for
        // this tile's mask.
        ShopUtils.setStatusMask(maskView, (int) dynaActivity.activityType, pItem.status);
        View priceView = view.findViewById(R.id.price_view);
        TextView textView = (TextView) view.findViewById(R.id.shop_price);
        TextView oldPriceView = (TextView) view.findViewById(R.id.origin_price);
        // All three price views start hidden, and they are shown again only for activity types
        // other than 3.
        priceView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        oldPriceView.setVisibility(View.GONE);
        if (dynaActivity.activityType != 3) {
					priceView.setVisibility(View.VISIBLE);
        	textView.setVisibility(View.VISIBLE);
        	oldPriceView.setVisibility(View.VISIBLE);
          String jdPrice = pItem.jdPrice;
          String mPrice = pItem.mPrice;
          // The current price gets the product_jd_price_label prefix and goes through formatPrice
          // only when isValidPrice accepts it; otherwise the raw string is shown.
          if (ShopUtils.isValidPrice(jdPrice)) {
          	textView.setText(holder.fragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
          } else {
          	textView.setText(jdPrice);
          }
          // The market price is shown only when the activity type is not 1 and isValidPrice
          // accepts mPrice. STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags, so the
          // flags already set stay in place while the text is struck through.
          if(dynaActivity.activityType != 1 && ShopUtils.isValidPrice(mPrice)) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(holder.fragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(mPrice));
        		oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	// strike through
          } else {
          	// 没有市场价设为不可见
          	oldPriceView.setVisibility(View.GONE);
          	oldPriceView.setText(jdPrice);
          }
        } else {
					priceView.setVisibility(View.GONE);
        	textView.setVisibility(View.GONE);
        	oldPriceView.setVisibility(View.GONE);
        }
        TextView moreView = (TextView) view.findViewById(R.id.shop_more);
        moreView.setVisibility(View.GONE);
        // The overlay text is totalLeft followed by "+". An AbsoluteSizeSpan enlarges the digits
        // to 28dp and ends just before the "+", so totalLeft 4 gives "4+" with only "4" enlarged.
        // The status mask and the price block are hidden while the overlay shows.
        if (showMore) {
        	String moreCount = totalLeft + "+";
        	Spannable span = new SpannableString(moreCount);
        	span.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(28)),0,moreCount.indexOf("+"),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					moreView.setVisibility(View.VISIBLE);
					moreView.setText(span);
					maskView.setVisibility(View.GONE);
					priceView.setVisibility(View.GONE);
        }
      }

      /**
       * Binds a plain tile by passing showMore false and totalLeft 0, so no count overlay is
       * drawn.
       */
      private void bindProductItemAt(final ShopDynamicInfo dynaInfo, 
                                     final ShopDynamicInfo.ShopActivity dynaActivity, 
                                     final ShopDynamicInfo.ShopActivity.ProductItem pItem, 
                                     final View view, 
                                     final LinearLayout.LayoutParams pdContainerParam, 
                                     final int pdListSequence, final int dynaSequence) {
        bindProductItem(dynaInfo, dynaActivity, pItem, view, pdContainerParam, false, pdListSequence, dynaSequence, 0);
      }

      
    }
