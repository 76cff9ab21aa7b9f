/*
 * List adapter for performances. MySimpleAdapter builds each row first; its views are then cached
 * in a ListItemViews holder stored as the row's tag. The Performance at that position fills in the
 * name, the date range, the agent, the venue, the sell-state label, a styled starting price and
 * the poster image, and each bind attaches a click listener for that row.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.movie.models.Performance;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

final class PerformanceListAdapter extends MySimpleAdapter {
	
	final PerformanceListPageLoader owner;
	
	PerformanceListAdapter(PerformanceListPageLoader  pageLoader, 
			IMyActivity activity, List data, int resource, String[] from,
			int[] to, boolean imageLoader, JDDisplayImageOptions options) {
		super(activity, data, R.layout.item_performance, from, to, false, options);
		owner = pageLoader;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter creates or reuses the row; the holder below is built only once per row
		// view and then kept in its tag.
		convertView = super.getView(position, convertView, parent);	
		PerformanceListFragment.ListItemViews holder = (PerformanceListFragment.ListItemViews)convertView.getTag();
		if(holder == null) {
			holder = new PerformanceListFragment.ListItemViews();
			holder.posterImage = (ImageView)convertView.findViewById(R.id.img_performance);
			holder.ticketInfoText = (TextView)convertView.findViewById(R.id.tv_name);
			holder.titleText = (TextView)convertView.findViewById(R.id.tv_label);
            holder.presellLabel = (TextView)convertView.findViewById(R.id.tv_presell_label);//预售标签 
			// Field names do not match the ids. priceText holds tv_time and shows the dates,
			// timeText holds tv_addr and shows the venue, and venueText holds tv_minPrice and
			// shows the price.
			holder.priceText= (TextView)convertView.findViewById(R.id.tv_time);
			holder.timeText = (TextView)convertView.findViewById(R.id.tv_addr);
			holder.explainText = (TextView)convertView.findViewById(R.id.tv_agent);
			holder.venueText = (TextView)convertView.findViewById(R.id.tv_minPrice);

			convertView.setTag(holder);
		}
		
		Performance performance = (Performance)getItem(position);
		if(performance != null) {
			
			holder.ticketInfoText.setText(performance.name);
			long startTime = performance.ticketStartTime;
			long endTime = performance.ticketEndTime;
			// Equal start and end times show a single yyyy.MM.dd date; otherwise both dates are
			// joined with a dash.
			if(startTime == endTime){
				holder.priceText.setText(StringDateUtils.formatDate(new Date(startTime), "yyyy.MM.dd"));
			}else {
				holder.priceText.setText(StringDateUtils.formatDate(new Date(startTime), "yyyy.MM.dd") + " — " + StringDateUtils.formatDate(new Date(endTime), "yyyy.MM.dd"));
			}
			holder.explainText.setText(performance.agentName);
			holder.timeText.setText(performance.venueName);
			// Only the 热卖 state shows tv_label; every other state, including null, shows the
			// presell label.
			if("热卖".equals(performance.sellState)){
				holder.presellLabel.setVisibility(View.GONE);
				holder.titleText.setVisibility(View.VISIBLE);
			}else {
				holder.presellLabel.setVisibility(View.VISIBLE);
				holder.titleText.setVisibility(View.GONE);
			}
			
			// Any exception here, such as from a null minPrice, clears venueText.
			try {
				// minPrice is given in cents; a zero fraction is dropped from the label
				String priceStr = String.valueOf(BigDecimal.valueOf(performance.minPrice.doubleValue()).divide(BigDecimal.valueOf(100L), 2, RoundingMode.UP));
			try {
				// Example: minPrice 12800 divides to 128.00, whose zero fraction is dropped to
				// give ¥128起; 12850 gives ¥128.50起, and RoundingMode.UP turns 12800.5 into 128.01.
				String[] strs = priceStr.split("\\.");
				if ((strs.length == 2) && (Long.parseLong(strs[1]) == 0)) {
					priceStr = "¥" + strs[0] + "起";
				}else {
					priceStr = "¥" + priceStr + "起";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			int temp = priceStr.length(); 
			SpannableString builder = new SpannableString(priceStr);
			
			// The red color covers everything except the final 起, and the 11dp size applies only
			// to the leading ¥ and the final 起, so the digits keep the view's own size.
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f23030")), 0, temp -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new AbsoluteSizeSpan(11, true), temp - 1, temp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.venueText.setText(builder);
			} catch (Exception e1) {
				e1.printStackTrace();
				holder.venueText.setText("");
			}

			JDImageUtils.displayImage(performance.imgUrl, holder.posterImage);
			// Rows are reused, so the listener is replaced on every bind to carry this row's own
			// item and position.
			convertView.setOnClickListener(new PerformanceItemClickListener(this, performance, position));
		}
		return convertView;
	}
}
