/*
 * Binds OrderRequest entries into item_order rows and connects each row's clicks back to the
 * owning OrderListFragmentMovie. getView fills the row from the holder kept in the view's tag,
 * attaches a fresh OrderItemClickListener to the whole row and, depending on the status text in
 * hallName, an OrderPayClickListener or OrderInfoClickListener to a button. Those listeners read
 * mContext, orderFragment and type from this adapter, which is why the fields are package-visible.
 * A type of 3 marks performance-ticket orders; every other value is treated as a movie order.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.fragment.OrderListFragmentMovie;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class OrderAdapter extends ArrayAdapter<OrderRequest> {
	/**
	 * OrderPayClickListener casts this to Activity when starting payment, so the adapter has to be
	 * built with an Activity context.
	 */
	Context mContext;
	OrderListFragmentMovie orderFragment;
	/**
	 * 3 selects the performance-ticket labels, analytics ids and detail screen; any other value
	 * means movie tickets.
	 */
	int type;

	public OrderAdapter(Context context,OrderListFragmentMovie fragment,List<OrderRequest> orderList,int type){
		super(context,0,orderList);
		mContext = context;
		orderFragment = fragment;
		this.type = type;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null, false);
			OrderViewHolder holder = new OrderViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.movieNameView = (TextView) convertView.findViewById(R.id.tv_movieName);
			holder.orderShowNameView = (TextView) convertView.findViewById(R.id.tv_orderShowName);
			holder.showTimeView = (TextView) convertView.findViewById(R.id.tv_showTime);
			holder.decimalView = (TextView) convertView.findViewById(R.id.tv_decimal);
			holder.integerView = (TextView) convertView.findViewById(R.id.tv_integer);
			holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
			holder.movieInfoButton = (Button) convertView.findViewById(R.id.btn_get_movie_info);
			holder.finishImageView = (ImageView) convertView.findViewById(R.id.img_order_finish);
			holder.movieImageView = (ImageView) convertView.findViewById(R.id.img_movie);
			holder.seatImageView = (ImageView) convertView.findViewById(R.id.img_order_seat);
			holder.orderTypeView = (TextView) convertView.findViewById(R.id.tv_order_type);
			holder.couponImageView = (ImageView) convertView.findViewById(R.id.img_coupon);
			convertView.setTag(holder);

		}
		// Read after the null branch so a freshly inflated row and a recycled one reach their
		// holder the same way.
		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();

		// Each bind overwrites the fragment's position with the row just bound, so it holds the
		// last row the list asked for, not necessarily the row that is tapped.
		orderFragment.position = position;
		OrderRequest order = getItem(position);
		// A new listener per bind ties the row to the order now shown, replacing the one set when
		// the view showed another order.
		convertView.setOnClickListener(new OrderItemClickListener(this, order));

		// A non-empty hallId marks a seat order: showDate, movieName and showTime fill the texts
		// and hallId is passed as the poster image address. Otherwise the row shows a coupon:
		// ticketPrice follows the validity label, showDate goes to the name line, cinemaAddress to
		// the time line and ticketCount is the coupon image address.
		if(!StringDateUtils.isEmpty(order.hallId)){
			holder.orderShowNameView.setText(order.showDate);
			if(type != 3){
				holder.orderTypeView.setText("电影选座");
				holder.seatImageView.setImageResource(R.drawable.movie_order_icon_movie);
			}else{
				holder.orderTypeView.setText("演出票");
				holder.seatImageView.setImageResource(R.drawable.movie_order_icon_tickets);
			}
			holder.movieNameView.setText(order.movieName);
			holder.showTimeView.setText(order.showTime);
			holder.couponImageView.setVisibility(View.GONE);
			holder.movieImageView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(ImageUrlUtils.toSizedImageUrl(order.hallId), holder.movieImageView);
		}else{
			holder.seatImageView.setImageResource(R.drawable.movie_order_icon_tickets);
			holder.orderShowNameView.setText("有效期至："+order.ticketPrice);
			holder.orderTypeView.setText("电影兑换券");
			holder.movieNameView.setText(order.showDate);
			holder.showTimeView.setText(order.cinemaAddress);
			holder.movieImageView.setVisibility(View.GONE);
			holder.couponImageView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(ImageUrlUtils.toSizedImageUrl(order.ticketCount), holder.couponImageView);
		}

		// hallName holds the status text shown here and is compared below to decide which buttons
		// appear.
		holder.statusView.setText(order.hallName);
		
		// order.email carries the price, split at the dot into the integer and decimal views. For
		// example, "35.50" gives "35" and ".50". Any other shape shows the whole text in the
		// integer view and clears the decimal view, and a null email throws and is only logged.
		try {
			String[] priceStr =
					order.email.split("\\.");
			if (priceStr.length == 2) {
				holder.integerView.setText(priceStr[0]);
				holder.decimalView.setText( "." + priceStr[1]);
			} else {
				holder.integerView.setText(order.email);
				holder.decimalView.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 待付款
		if ("等待付款".equals(order.hallName)) {
			// A pending-payment status shows only the pay button; both branches set all three of
			// pay button, finish mark and info button so a recycled row keeps no stale buttons.
			holder.payButton.setVisibility(View.VISIBLE);
			holder.finishImageView.setVisibility(View.GONE);
			holder.movieInfoButton.setVisibility(View.GONE);
			holder.payButton.setOnClickListener(new OrderPayClickListener(this, order, holder));
		} else {
			// An issued-ticket status shows the finish mark and the info button; any other status
			// hides both, and every non-pending status hides the pay button.
			if ("出票成功".equals(order.hallName)) {
				holder.finishImageView.setVisibility(View.VISIBLE);
				holder.movieInfoButton.setVisibility(View.VISIBLE);
				holder.movieInfoButton.setOnClickListener(new OrderInfoClickListener(this, order));
			} else {
				holder.finishImageView.setVisibility(View.GONE);
				holder.movieInfoButton.setVisibility(View.GONE);
			}
			holder.payButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	static final class OrderViewHolder {
		public TextView statusView;
		public TextView movieNameView;
		public TextView orderShowNameView;
		public TextView showTimeView;
		public TextView decimalView;
		public TextView integerView;
		public Button payButton;
		public Button movieInfoButton;
		public ImageView finishImageView;
		public ImageView movieImageView;
		public ImageView seatImageView;
		public ImageView couponImageView;
		public TextView orderTypeView;
	}
}
