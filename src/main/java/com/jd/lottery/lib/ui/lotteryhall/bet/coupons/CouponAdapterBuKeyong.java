/*
 * Turns a list of CouponInfo into read-only rows for coupons that cannot be used. Every row is
 * disabled, has a grey background and hides its checkbox. getView reuses recycled rows through a
 * ViewHolder stored as the view tag and fills the title and discount text by coupon type. It then
 * picks a subtitle by comparing TimeManager's current time with the coupon's begin and end times,
 * and, for type 1, comparing the quota with the payment amount given to the constructor. The
 * adapter keeps no selection state.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.CouponInfo;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CouponAdapterBuKeyong extends ArrayAdapter<CouponInfo> {

	private List<CouponInfo> mItems;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Payment amount; getView compares it with a type 1 coupon's quota.
	 */
	private double mRequestPaymentMOney;
	
	/**
	 * Shared by every getView call to print dates as year-month-day; Locale.US keeps the digits
	 * ASCII.
	 */
	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	

	public CouponAdapterBuKeyong(Context context, List<CouponInfo> items, double requestPaymentMOney) {
		// Resource id 0 is passed because getView inflates its own layout; row count and items
		// come from mItems.
		super(context, 0, items);
		mContext = context;
		mItems = items;
		this.mRequestPaymentMOney = requestPaymentMOney;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public boolean isEnabled(int position) {
		// Always false, so the ListView treats no row as clickable.
		return false;
	}


	@Override
	public int getCount() {
		// A null list gives zero rows instead of an exception.
		return null == mItems ? 0 : mItems.size();
	}

	@Override
	public CouponInfo getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 只解析传递进来的优惠券id字符串，不可用的优惠券不改变任何选中状态
	 * @param ids
	 */
	public void setSelectedCouponsByIds(String ids){
		// Null or empty ids return at once.
		if(StringUtils.isEmpty(ids)){
			return;
		}
		
		Set<String> idsSet = new HashSet<String>();
		String[] lstIds = ids.split(",");
		for(String item : lstIds){
			idsSet.add(item);
		}
	}
	
	
	private static class ViewHolder {
		View layout;
		View backgroudLayout;
		CheckBox checkBox;
		TextView titleTextView;
		TextView subtitleTextView;
		TextView discountTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CouponInfo item = getItem(position);
		
		ViewHolder holder;
		// Inflates only when no recycled row is offered; otherwise the holder comes from the tag,
		// which skips the findViewById calls.
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(
					R.layout.widget_fragment_dialog_payment_listview_item_keyong, parent, false);
			holder = new ViewHolder();

			holder.layout = convertView.findViewById(R.id.coupon_item_layout);
			holder.backgroudLayout = convertView.findViewById(R.id.coupon_background_layout);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.coupon_item_checkbox);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.title);
			holder.subtitleTextView = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.discountTextView = (TextView) convertView
					.findViewById(R.id.show_discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//不可用的优惠券：禁用点击，灰色背景，隐藏checkbox
		holder.layout.setEnabled(false);
		// The keyong row layout is switched to its disabled look on every bind, not only on
		// inflation.
		holder.backgroudLayout.setBackgroundResource(R.drawable.lottery_coupons_bg_grey);
		holder.checkBox.setVisibility(View.GONE);

		// Only types 0 and 1 set the title and discount; for any other type the row keeps whatever
		// text a recycled view held.
		if(item.getCouponType() == 0){
			holder.titleTextView
					.setText(R.string.dialog_payment_coupon_item_jingquan);
			holder.discountTextView
					.setText(mContext
							.getResources()
							.getString(
									R.string.dialog_payment_coupon_item_discount_jingquan,
									item.getDiscount()));

		}else if(item.getCouponType() == 1){
			holder.titleTextView
					.setText(R.string.dialog_payment_coupon_item_dongquan);
			holder.discountTextView
					.setText(mContext
							.getResources()
							.getString(
									R.string.dialog_payment_coupon_item_discount_dongquan,
									item.getQuota(),item.getDiscount()));
		}
		// Milliseconds, compared below with Date.getTime of the begin and end times.
		long currentTime = TimeManager.getInstace().getTime();

		// Reset on every bind because a recycled row may still be GONE from the last branch below.
		holder.subtitleTextView.setVisibility(View.VISIBLE);
		// The not-yet-begun check wins, then expired; a time equal to the begin or end time falls
		// into the in-window branch.
		if(currentTime < item.getBeginTime().getTime()){
			//优惠券没到可用时间
			holder.subtitleTextView
			.setText(mContext
					.getResources()
					.getString(R.string.dialog_payment_coupon_item_time_notbegin,
							mSdf.format(item.getEndTime())));
			
			
		}else if(currentTime > item.getEndTime().getTime()){
			//优惠券过期了
			holder.subtitleTextView
					.setText(mContext
							.getResources()
							.getString(R.string.dialog_payment_coupon_item_time,
									mSdf.format(item.getEndTime())));

			
		}else{
			//优惠券还在可用时间段内
			if(item.getCouponType() == 1 && item.getQuota() > mRequestPaymentMOney){
				//如果是打票金额小于约束金额的时候，设置打票金额未达到约束
				holder.subtitleTextView
				.setText(R.string.dialog_payment_coupon_item_time_notreachquata);
			}else{
				// Reached by type 0 coupons, and by type 1 coupons whose quota is at most the
				// payment. Example: quota 50 with payment 30 shows the not-reached text, while
				// quota 30 with payment 30 ends here and hides the subtitle.
				holder.subtitleTextView.setVisibility(View.GONE);
				holder.subtitleTextView.setText("");
			}
		}

		return convertView;
	}
}
