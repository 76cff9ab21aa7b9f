/*
 * Shows the details of one movie ticket order and lets the user pay for it, have the ticket text
 * re-sent, or go back to the movie list. loadData reads the order id and type from the fragment
 * arguments, makes sure a user pin exists, and then sends the detail request. bindOrderInfo fills
 * the views from an OrderRequest and picks the awaiting-payment, tickets-issued or other layout
 * from the status text. initViews must run before bindOrderInfo, because every view field is null
 * until then. The countdownTimer field is shared by bindOrderInfo and onDestroyView, so only one
 * timer runs and none outlives the views.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

public class OrderInfoFragmentMovie extends MovieBaseFragment implements View.OnClickListener{

	/**
	 * 订单编号
	 */
	private TextView orderIdText;
	/**
	 * 订单状态
	 */
	TextView orderStatusText;
	/**
	 * 待支付区域
	 */
	RelativeLayout payLayout;
	/**
	 * 非待支付区域
	 */
	RelativeLayout noPayLayout;
	/**
	 * 支付按钮
	 */
	Button payButton;
	/**
	 * 手机号
	 */
	private TextView mobileText;
	/**
	 * 影院名称
	 */
	private TextView cinemaNameText;
	/**
	 * 电影名称
	 */
	private TextView movieNameText;
	/**
	 * 放映时间
	 */
	private TextView showTimeText;
	/**
	 * 座位1
	 */
	private TextView seat1Text;
	/**
	 * 座位2
	 */
	private TextView seat2Text;
	/**
	 * 座位3
	 */
	private TextView seat3Text;
	/**
	 * 座位4
	 */
	private TextView seat4Text;
	/**
	 * 联系客服
	 */
	private TextView contactCustomerText;
	/**
	 * 分钟数据
	 */
	TextView minute1Text;
	/**
	 * 分钟数据
	 */
	TextView minute2Text;
	/**
	 * 秒数据
	 */
	TextView second1Text;
	/**
	 * 秒数据
	 */
	TextView second2Text;
	/**
	 * 商品总额
	 */
	private TextView totalMoneyText;
	/**
	 * 在线金额
	 */
	private TextView onlineMoneyText;
	/**
	 * 优惠金额
	 */
	private TextView discountText;

	/**
	 * 座位信息
	 */
	private TextView seatNumText;
	/**
	 * 加载视图
	 */
	private LoadingView loadingView;
	/**
	 * 主布局
	 */
	private LinearLayout mainLayout;
	/**
	 * 返回电影首页按钮
	 */
	private Button cinemaButton;
	/**
	 * 电影图片
	 */
	private ImageView movieImage;
	/**
	 * 标题
	 */
	private TextView tv_title;
	/**
	 * 电影类型
	 */
	private TextView tv_movieType;
	/**
	 * 发送短信按钮
	 */
	Button sendMessageButton;
	/**
	 * customNumberText 客服电话
	 */
	TextView customNumberText;

    MyCountdownTimer countdownTimer;
    /**
     * 类型
     */
    int type;

    /**
     * 用户pin
     */
    private String pin;
	/**
	 * Public so other code can ask for a refresh. onStart reads it and clears it, so each request
	 * causes a single reload.
	 */
	public boolean needsReload = false;
	/**
	 * Read by the pay and send-message clicks, so those clicks depend on it holding the current
	 * order.
	 */
	OrderRequest orderInfo;

	Handler handler = new OrderInfoHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.fragment_orderinfo;
	}

	@Override
	public void initViews(View view) {
		tv_title = (TextView)view.findViewById(R.id.tv_title);
		movieImage = (ImageView) view.findViewById(R.id.img_movie);
		orderIdText = (TextView) view.findViewById(R.id.tv_orderId);
		orderStatusText = (TextView) view.findViewById(R.id.tv_orderStatus);
		mobileText = (TextView) view.findViewById(R.id.tv_mobile);
		cinemaNameText = (TextView) view.findViewById(R.id.tv_cinemaName);
		movieNameText = (TextView) view.findViewById(R.id.tv_movieName);
		showTimeText = (TextView) view.findViewById(R.id.tv_showTime);
		tv_movieType = (TextView)view.findViewById(R.id.tv_movieType);
		seatNumText = (TextView) view.findViewById(R.id.tv_seatNum);
		seat1Text = (TextView) view.findViewById(R.id.seat_1);
		seat2Text = (TextView) view.findViewById(R.id.seat_2);
		seat3Text = (TextView) view.findViewById(R.id.seat_3);
		seat4Text = (TextView) view.findViewById(R.id.seat_4);
		minute1Text = (TextView) view.findViewById(R.id.tv_minute_1);
		minute2Text = (TextView) view.findViewById(R.id.tv_minute_2);
		second1Text = (TextView) view.findViewById(R.id.tv_second_1);
		second2Text = (TextView) view.findViewById(R.id.tv_second_2);
		totalMoneyText = (TextView) view.findViewById(R.id.tv_totalMoney);
		onlineMoneyText = (TextView) view.findViewById(R.id.tv_onlineMoney);
		discountText = (TextView) view.findViewById(R.id.tv_disMoney);
		payButton = (Button) view.findViewById(R.id.btn_pay);
		loadingView = (LoadingView) view.findViewById(R.id.wgt_loading_minfo);
		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_minfo);
		cinemaButton = (Button) view.findViewById(R.id.btn_cenima);
		sendMessageButton = (Button) view.findViewById(R.id.btn_send_message);
		customNumberText = (TextView)view.findViewById(R.id.tv_custom_number);
		contactCustomerText = (TextView)view.findViewById(R.id.tv_contact_Customer);
		payLayout = (RelativeLayout)view.findViewById(R.id.rl_pay);
		noPayLayout = (RelativeLayout)view.findViewById(R.id.rl_no_pay);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The flag is cleared before loadData so that a second onStart does not reload the order
		// again.
		if (needsReload) {
			needsReload = false;
			loadData();
		}
	}

	@Override
	public void loadData() {
		Bundle bundle = getArguments();
		final String orderId = bundle.getString("orderId");
        type = bundle.getInt("type");
		pin = MovieCityState.getPin();
		// With no pin, the query is deferred through LoginHelper. OrderQueryRunnable carries the
		// order id so the request can run after login.
		if(!StringDateUtils.isEmpty(pin)) {
			requestOrderDetail(orderId,type);
		} else {
			LoginHelper.runAfterLogin((Activity) mContext, new OrderQueryRunnable(this, orderId));
		}
	}

    /**
     * 获取订单详情
     *
     * @param orderId 订单编号
     * @param type 订单类型
     */
    final void requestOrderDetail(String orderId, int type) {
        // Request code 10031 carries the order number as jdOrderId and the type as a decimal
        // string. For example, type 2 is sent as "2".
        NameValueParams httpSetting = new NameValueParams();
        httpSetting.put("jdOrderId", orderId);//订单编号
        httpSetting.put("type", type+"");
        MovieRequests.sendMovieRequest(activity, 10031, httpSetting, new OrderInfoResultListener(this));
    }

	/**
	 * 绑定订单信息
	 *
	 * @param order 订单信息
	 */
	final void bindOrderInfo(OrderRequest order) {
		loadingView.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
		tv_movieType.setText(order.movieType);
		JDImageUtils.displayImage(ImageUrlUtils.toSizedImageUrl(order.hallId), movieImage);
		orderIdText.setText("订单编号：" + order.cinemaId);
		orderStatusText.setText("订单状态："+order.hallName);
		// Keeps the first three and the last characters from index 7 on. For example,
		// "13812345678" becomes "138****5678". The phone must have at least 7 characters.
		mobileText.setText("手机号码："+order.phone.substring(0,3)+"****"+order.phone.substring(7));
		cinemaNameText.setText(order.showDate);
		// An empty movieName gives the voucher title instead of the seat-selection title, and
		// movieNameText is left unchanged.
		if(!StringDateUtils.isEmpty(order.movieName)) {
			movieNameText.setText(order.movieName);
			tv_title.setText("电影选座");
		}else{
			tv_title.setText("电影兑换券");
		}
		showTimeText.setText(order.showTime);
		totalMoneyText.setText("商品总额：¥"+order.seatInfo);
		onlineMoneyText.setText("¥"+order.email);
		// payChannel is parsed as a number. "5.00" shows "(已优惠¥5.00)", while "0" or a negative
		// value hides the discount text. A value that is not numeric throws NumberFormatException.
		if (Double.valueOf(order.payChannel) > 0) {
			discountText.setText("(已优惠¥"+order.payChannel+")");
		}else {
			discountText.setVisibility(View.GONE);
		}
		customNumberText.setOnClickListener(new CallPhoneClickListener(this));
		contactCustomerText.setOnClickListener(new DongDongClickListener(this,order));
		bindSeats(order);
		// Cancels any timer left from an earlier bind, such as a reload after onStart, so two
		// timers never update the same minute and second digits.
		if (countdownTimer != null) {
			countdownTimer.cancel(1);
			countdownTimer = null;
		}
		if("等待付款".equals(order.hallName)){
			// order.orderId is parsed as the remaining milliseconds and ticks every 1000 ms. For
			// example, 90000 counts down for 90 seconds. Zero or less is treated as expired, and
			// the order is shown as cancelled.
			long countdownMillis = Long.valueOf(order.orderId);
            if(countdownMillis > 0){
                countdownTimer = new OrderCountdownTimer(this,countdownMillis, 1000, 1).start();
				noPayLayout.setVisibility(View.GONE);
				payLayout.setVisibility(View.VISIBLE);
			}else{//超时
				noPayLayout.setVisibility(View.VISIBLE);
				payLayout.setVisibility(View.GONE);
				orderStatusText.setText("订单状态：已取消");
				payButton.setVisibility(View.GONE);
				showCinemaButton();
				sendMessageButton.setVisibility(View.GONE);
			}
			// The pay listener is attached in both branches, but in the expired branch the pay
			// button is hidden.
			payButton.setOnClickListener(this);
		}else if("出票成功".equals(order.hallName)){//表示已完成
			payLayout.setVisibility(View.GONE);
			noPayLayout.setVisibility(View.VISIBLE);
			showCinemaButton();
			sendMessageButton.setOnClickListener(this);
		}else{
			noPayLayout.setVisibility(View.VISIBLE);
			sendMessageButton.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			showCinemaButton();
		}

	}

	/**
	 * 发送电影短信
	 *
	 */
	private void sendTicketMessage(OrderRequest order) {
		// Request code 10063 sends the order's cinemaId as jdErpId. The reply goes to
		// OrderCancelResultListener.
		NameValueParams httpSetting = new NameValueParams();
		httpSetting.put("jdErpId", order.cinemaId);
		MovieRequests.sendMovieRequest(activity, 10063, httpSetting, new OrderCancelResultListener(this));
	}

	/**
	 * 绑定订单座位号
	 *
	 * @param order 订单信息
	 */
	private void bindSeats(OrderRequest order) {
		// sessionId is split on "/". The segment before the last is the seat summary, and the last
		// segment is a comma list of seats. For example, "x/3号厅/5排3座,5排4座" puts "3号厅" through
		// ellipsize with 4 and fills two seat views while hiding the other two.
		String[] seatInfos = order.sessionId.split("/");
		if(seatInfos.length > 1){
			seatNumText.setText(StringDateUtils.ellipsize(seatInfos[seatInfos.length -2],4));
		}
		if(seatInfos.length > 0){
			// A list with more than four seats matches none of the branches, so all four seat
			// views keep their earlier text and visibility.
			String[] seats = seatInfos[seatInfos.length -1].split(",");
			final int size = seats.length;
			if (size == 1) {//一个座位情况
				seat1Text.setText(seats[0]);
				seat2Text.setVisibility(View.GONE);
				seat3Text.setVisibility(View.GONE);
				seat4Text.setVisibility(View.GONE);
			} else if (size == 2) {//两个座位情况
				seat1Text.setText(seats[0]);
				seat2Text.setText(seats[1]);
				seat3Text.setVisibility(View.GONE);
				seat4Text.setVisibility(View.GONE);
			}else if (size == 3) {//三个座位情况
				seat1Text.setText(seats[0]);
				seat2Text.setText(seats[1]);
				seat3Text.setText(seats[2]);
				seat4Text.setVisibility(View.GONE);
			}else if (size == 4) {//四个座位情况
				seat1Text.setText(seats[0]);
				seat2Text.setText(seats[1]);
				seat3Text.setText(seats[2]);
				seat4Text.setText(seats[3]);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelled before super.onDestroyView so the timer stops updating views that are being
		// torn down.
		if (countdownTimer != null) {
			countdownTimer.cancel(1);
			countdownTimer = null;
		}
		super.onDestroyView();
	}

	final void noData() {
		// Hides the order content and shows a retry prompt. ReloadClickListener gets this fragment
		// for the retry.
		mainLayout.setVisibility(View.GONE);
		loadingView.showNoData("没有订单信息，请点击重试", new ReloadClickListener(this));
	}

	/**
	 * 显示返回电影首页按钮
	 */
	final void showCinemaButton(){
		cinemaButton.setVisibility(View.VISIBLE);
		cinemaButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_pay://去付款
				// Disabled at once so that a second tap cannot start a second payment while the
				// first is in progress.
				payButton.setEnabled(false);
				JDMtaUtils.sendCommonData(mContext, "MovieTicketDetail_GoToPay","","",this,
						"",OrderInfoFragmentMovie.class.getSimpleName(),"","MovieTicketDetail_Main","");
				// Pays with cinemaId as the order number and email as the amount, the same value
				// shown as the online amount. PayResultCallback receives the outcome.
				PayUtils.doPay((Activity) mContext, orderInfo.cinemaId, "0", "43", String.valueOf(orderInfo.email), null,new PayResultCallback(this));
				// Marks the order list to reload, since the payment may change this order's status
				// there.
				OrderListFragmentMovie.getInstance().reloadPending = true;
				break;
			case R.id.btn_send_message://发送短信
				JDMtaUtils.sendCommonData(mContext, "MovieTicketDetail_TextTicketInformation","","",this,
						"",MovieListFragmentMovie.class.getSimpleName(),"","MovieTicketDetail_Main","");
				sendTicketMessage(orderInfo);
				break;
			case R.id.btn_cenima:
				JDMtaUtils.sendCommonData(mContext, "MovieTicketDetail_MovieHome","","",this,
						"",MovieListFragmentMovie.class.getSimpleName(),"","MovieTicketDetail_Main","");
				try {
					// When pageType is "order", the back stack is popped and the movie_fragment
					// container is replaced with a new movie list. commitAllowingStateLoss lets
					// the commit go through even if the activity state has already been saved. Any
					// exception in this block, including a null pageType, is caught and ignored,
					// so the tap then does nothing.
					if(MovieCityState.pageType.equals("order")){
						FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
						manager.popBackStack();
						//1、开启一个事务
						FragmentTransaction transaction = manager.beginTransaction();
						//2、替换容器内的碎片
						transaction.replace(R.id.movie_fragment, new MovieListFragmentMovie());
						//3、提交事务
						transaction.commitAllowingStateLoss();
					}else{
						showDefaultPage();
					}
				} catch (Exception e) {
					// 跳转失败时忽略
				}
				break;
			default:
				break;
		}
	}

}
