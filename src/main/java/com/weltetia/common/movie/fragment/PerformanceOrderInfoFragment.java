/*
 * Shows the details of one performance-ticket order. loadData reads the order id from the fragment
 * arguments, and requestOrderDetail queues a getTicketOrderDetail request on the activity's async
 * HTTP pool with a PerformanceOrderInfoListener holding this fragment. bindOrderData copies the
 * ticketOrder field into the views found by initViews, and showNetworkError turns the empty-order
 * layout into a retry screen. Amounts in the order are whole hundredths of a yuan and are divided
 * by 100 for display. One action button either starts payment for an unpaid order or opens the
 * performance list, and the other contacts customer service.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.TicketOrderInfo;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class PerformanceOrderInfoFragment extends MovieBaseFragment implements View.OnClickListener {
    TextView tv_title;
    ImageView movieImage;
    TextView movieNameText;
    TextView numText;
    TextView priceText;
    TextView timeText;
    TextView playAddrText;
    TextView deliveryText;
    TextView addressText;
    TextView nameText;
    TextView mobileText;
    TextView pickupAddrText;
    TextView orderIdText;
    TextView orderStatusText;
    TextView billStatusText;
    TextView payTypeText;
    TextView payAmountText;
    TextView discountText;
    TextView contactCustomerText;
    TextView morePerformanceText;
    LinearLayout emptyOrderLayout;
    /**
     * Order whose fields bindOrderData shows; while it is null, bindOrderData leaves every view
     * untouched.
     */
    TicketOrderInfo ticketOrder;
    /**
     * Parsed from the "orderId" argument and sent both in the detail request and in the pay call;
     * it stays 0 if the argument is missing or not a number.
     */
    long orderId;
    TextView tipTextOne;
    TextView tipTextTwo;
    TextView tipTextThree;
    ImageView tipImage;
    Button tipButton;

    @Override
    public int getLayoutId() {
	return R.layout.fragment_performance_order_info;
    }

    /**
     * Both action buttons use this fragment as their click listener. The tip views are looked up
     * with ids from the pay and common R classes, not this module's R.
     */
    @Override
    public void initViews(View view) {
	tv_title = (TextView) view.findViewById(R.id.tv_title);
	movieImage = (ImageView) view.findViewById(R.id.img_movie);
	movieNameText = (TextView) view.findViewById(R.id.tv_movieName);
	numText = (TextView) view.findViewById(R.id.tv_num);
	priceText = (TextView) view.findViewById(R.id.tv_price);
	timeText = (TextView) view.findViewById(R.id.tv_time);
	playAddrText = (TextView) view.findViewById(R.id.tv_play_addr);
	deliveryText = (TextView) view.findViewById(R.id.tv_delivery);
	nameText = (TextView) view.findViewById(R.id.tv_name);
	mobileText = (TextView) view.findViewById(R.id.tv_mobile);
	pickupAddrText = (TextView) view.findViewById(R.id.tv_pickup_addr);
	addressText = (TextView) view.findViewById(R.id.tv_addr);
	orderIdText = (TextView) view.findViewById(R.id.tv_order_id);
	orderStatusText = (TextView) view.findViewById(R.id.tv_order_status);
	billStatusText = (TextView) view.findViewById(R.id.tv_bill_status);
	payTypeText = (TextView) view.findViewById(R.id.tv_pay_type);
	payAmountText = (TextView) view.findViewById(R.id.tv_pay_amount);
	discountText = (TextView) view.findViewById(R.id.tv_discount);
	contactCustomerText = (TextView) view.findViewById(R.id.tv_contact_Customer);
	contactCustomerText.setOnClickListener(this);
	morePerformanceText = (TextView) view.findViewById(R.id.tv_more_performance);
	morePerformanceText.setOnClickListener(this);
	emptyOrderLayout = (LinearLayout) view.findViewById(R.id.ll_empty_order);
	tipTextOne = (TextView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
	tipTextTwo = (TextView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
	tipTextThree = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
	tipImage = (ImageView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
	tipButton = (Button) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
    }

    @Override
    public void loadData() {
	Bundle bundle = getArguments();
	if (bundle != null) {
	    // Long.valueOf throws on a null or non-numeric string. The exception is only printed, so
	    // the request below still goes out with the previous orderId, which is 0 on first load.
	    try {
		orderId = Long.valueOf(bundle.getString("orderId"));

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	requestOrderDetail(orderId);

    }

    final void bindOrderData() {
	// All view writes share one try block, so an exception part way through leaves the later
	// fields unfilled while the earlier ones keep their new text.
	try {
	    if (ticketOrder != null) {
		tv_title.setText("演出票");
		movieNameText.setText(ticketOrder.ticketName);
		numText.setText(String.valueOf(ticketOrder.ticketCount) + "张");
		// price is in hundredths and is divided as a double, so Java's default form is printed:
		// 12000 shows as ¥120.0 and 12050 as ¥120.5.
		priceText.setText("¥" + String.valueOf(ticketOrder.price / (double) 100));
		// showTime is read as epoch milliseconds, which is what the Date constructor expects.
		String time = StringDateUtils.formatDate(new Date(ticketOrder.showTime), "yyyy.MM.dd HH:mm");
		timeText.setText(time);
		playAddrText.setText(ticketOrder.venueName);

		// Delivery type 2 means the tickets are picked up at the pickup address
		if (ticketOrder.deliverInfo == 2) {
		    // Only this branch changes the pickup label's visibility; otherwise it keeps whatever
		    // the layout gave it.
		    pickupAddrText.setVisibility(View.VISIBLE);
		    addressText.setText(ticketOrder.shopAddress);
		} else {
		    addressText.setText(ticketOrder.address);
		}

		deliveryText.setText("配送方式 " + ticketOrder.deliverInfoName);

		nameText.setText("联系人:" + ticketOrder.userName);
		mobileText.setText("电话号码:" + ticketOrder.mobile);

		orderIdText.setText(String.valueOf(ticketOrder.ticketOrderId));
		String status = getStatusText(ticketOrder.orderStatus);
		orderStatusText.setText(status);
		// Status 1 is the awaiting-payment code in getStatusText. onClick tests the same value to
		// choose between paying and browsing more shows.
		if (ticketOrder.orderStatus == 1) {
		    morePerformanceText.setText("去支付");
		} else {
		    morePerformanceText.setText("更多演出");
		}
		morePerformanceText.setVisibility(View.VISIBLE);
		contactCustomerText.setVisibility(View.VISIBLE);

		if (ticketOrder.needInvoice) {
		    billStatusText.setText(ticketOrder.invoiceTypeName);
		} else {
		    billStatusText.setText("不开发票");
		}

		payTypeText.setText(ticketOrder.payTypeName);
		// Divides to exactly two decimals and rounds any remainder away from zero: 11950 becomes
		// 119.50 and is shown as ¥119.50.
		BigDecimal paidAmount = BigDecimal.valueOf(ticketOrder.realPayAmount).divide(BigDecimal.valueOf(100), 2,
			RoundingMode.UP);
		payAmountText.setText("¥" + paidAmount);
		// List price minus amount paid, in hundredths. With 12000 and 11950 the label reads
		// (已优惠¥0.50). When the difference is zero or negative, the discount text is not set.
		long discount = ticketOrder.price - ticketOrder.realPayAmount;
		if (discount > 0) {

		    discountText.setText("(已优惠¥"
			    + BigDecimal.valueOf(discount).divide(BigDecimal.valueOf(100), 2, RoundingMode.UP) + ")");
		}
		JDImageUtils.displayImage(ticketOrder.ticketImg, movieImage);
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Maps the order status code to a display label. Codes 1 to 11 each have a label, and any
     * other value becomes 状态未知 (status unknown).
     */
    private String getStatusText(int status) {
	switch (status) {
	case 1:
	    return "等待付款";

	case 2:
	    return "等待出库";

	case 3:
	    return "等待发货";

	case 4:
	    return "失败";

	case 5:
	    return "等待退款";

	case 6:
	    return "退款成功";

	case 7:
	    return "过期关闭";

	case 8:
	    return "已取消";

	case 9:
	    return "等待收货";

	case 10:
	    return "完成";

	case 11:
	    return "等待取票";

	default:
	    return "状态未知";
	}
    }

    /**
     * Queues the request asynchronously instead of waiting for it. The response goes to the
     * PerformanceOrderInfoListener created here, which receives this fragment.
     */
    final void requestOrderDetail(long orderId) {

	HttpSetting httpSetting = new HttpSetting();
	httpSetting.setHost(Configuration.getVirtualHost());
	httpSetting.setFunctionId("getTicketOrderDetail");
	httpSetting.putJsonParam("orderId", orderId);

	httpSetting.setListener(new PerformanceOrderInfoListener(this));
	activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    Handler handler = new PerformanceOrderInfoHandler(this);

    /**
     * Turns the empty-order layout into a retry screen. The whole layout gets a
     * PerformanceOrderInfoQueryClickListener, and the second and third tip lines and the tip
     * button are hidden, so only the first message and the image stay.
     */
    final void showNetworkError() {
	emptyOrderLayout.setVisibility(View.VISIBLE);
	tipTextOne.setText("网络异常，请点击重试");
	emptyOrderLayout.setOnClickListener(new PerformanceOrderInfoQueryClickListener(this));

	tipTextTwo.setVisibility(View.GONE);
	tipTextThree.setVisibility(View.GONE);
	tipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
	tipButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
	switch (view.getId()) {
	case R.id.tv_contact_Customer: {
	    JDMtaUtils.sendCommonData(mContext, "ShowTicketOrderDetail_DongDong", "", "",
		    PerformanceOrderInfoFragment.this, "", PerformanceOrderInfoFragment.class.getSimpleName(), "",
		    "ShowTicket_OrderDetailMain", "");
	    // ticketOrder is passed as it is, so it is null if no order has been set yet.
	    StringDateUtils.contactCustomer(mContext, ticketOrder);
	    break;
	}
	case R.id.tv_more_performance: {
	    // Disabled before branching so that a second tap cannot start another payment or fragment
	    // switch. Neither path below enables it again.
	    morePerformanceText.setEnabled(false);

	    if (ticketOrder.orderStatus == 1) {
		JDMtaUtils.sendCommonData(mContext, "ShowTicketOrderDetail_GoToPay", "", "",
			PerformanceOrderInfoFragment.this, "", OrderListFragmentMovie.class.getSimpleName(), "",
			"ShowTicket_OrderDetailMain", "");

		// Pays the actual amount, not the list price, as a two-decimal yuan string; for example,
		// 11950 becomes "119.50".
		String totalPrice = BigDecimal.valueOf(ticketOrder.realPayAmount).divide(BigDecimal.valueOf(100), 2,
			RoundingMode.UP).toString();
		PayUtils.doPay((Activity) mContext, String.valueOf(orderId), "0", "53", totalPrice, null,
			new PerformanceOrderInfoPaySucceedCallback(this));
		// Returning here skips the more-shows tracking call and the fragment switch.
		return;
	    }

	    JDMtaUtils.sendCommonData(mContext, "ShowTicketOrderDetail_MoreShow", "", "",
		    PerformanceOrderInfoFragment.this, "", PerformanceFragment.class.getSimpleName(), "",
		    "ShowTicket_OrderDetailMain", "");
	    // Puts a new PerformanceFragment into the movie_fragment container.
	    switchFragmentQuietly(R.id.movie_fragment, new PerformanceFragment(), false,
		    "ShowTicket_ShowMain");
	    break;
	}
	default:
	    break;
	}
    }

}
