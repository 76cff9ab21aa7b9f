/*
 * Shows the details of one domestic flight order. onCreate reads orderCode and orderType from the
 * intent extras and binds the views. It then asks FlightController to fetch the order, sending a
 * JSON body that holds the order code and passing an OrderDetailResponseListener. The static
 * setLoading and updateUI helpers take the activity as an argument, so listener classes can drive
 * it. updateUI runs fillOrderDetail, which reads orderDetail and fills in the contact, delivery
 * and payment fields. It then builds passenger rows, one flight card per trip direction, and
 * per-direction price and insurance blocks from the first flight segment's passengers.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.TravelOrderDetail;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.corelib.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 国内订单列表详情
 * */
public class FlightOrderDetailActivity extends MyActivity implements View.OnClickListener {
	/**
	 * Its text is replaced by the order status label in fillOrderDetail; its back handling is
	 * wired in initViews.
	 */
	TravelTitle title;

	RelativeLayout	bottomLayout;	// 底部按钮栏
	Button payButton;			// 支付
	Button cancelButton;		// 取消订单

	/**
	 * Receives one inflated row per outbound passenger entry.
	 */
	LinearLayout    boardersLayout;	 // 乘机人

	TextView orderNo;			// 订单号
	RelativeLayout ruleButton;	// 退改签规则
	TextView linkmanName;		// 联系人
	TextView linkmanPhone;		// 联系手机
	TextView linkmanEmail;		// 邮箱
	TextView receiptType;		// 配送方式
	TextView deliveryType;		// 配送方式
	TextView deliveryName;      // 配送姓名
	TextView deliveryAddress;   // 配送地址
	LinearLayout payLayout;		// 付款方式容器
	TextView payMethod;			// 付款方式
	TextView totalMoney;		// 总金额
	TextView discountMoney;		// 优惠金额
	TextView balanceMoney;		// 账户余额
	TextView payMoney;			// 需在线支付
	TextView orderTime;			// 订单时间
	/**
	 * Receives at most two cards, one for the outbound trip and one for the return trip.
	 */
	LinearLayout    cardsLayout;    // 航线信息
	/**
	 * Receives the outbound price block and its insurance rows, then, for a return trip, a
	 * separator, the return price block and its insurance rows.
	 */
	LinearLayout    pricesLayout;   // 价格详情

	/**
	 * fillOrderDetail reads this field, but nothing in this class assigns it, so it must be set
	 * through package access before updateUI runs; if it is null, fillOrderDetail throws.
	 */
	TravelOrderDetail orderDetail;	// 订单详情

	/**
	 * Keeps "" when the intent has no extras; Bundle.getString returns null if the key is absent,
	 * and JSONObject.put with a null value leaves the key out of the request.
	 */
	String orderCode = "";
	String orderType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_order_detail_activity);

		// A non-null bundle means the activity is being recreated. It then navigates to
		// FlightSearchActivity instead of rebuilding this page. FLAG_ACTIVITY_CLEAR_TOP removes
		// any activities above an existing FlightSearchActivity in the task. The return stops view
		// binding and the order request from running.
		if(savedInstanceState != null){
			Intent intent = new Intent(FlightOrderDetailActivity.this, FlightSearchActivity.class);
			intent.putExtra("com.360buy:clearTopFlag", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			orderCode = extras.getString("orderCode");
			orderType = extras.getString("orderType");
		}

		// Views are bound before the request starts, because fillOrderDetail writes to every one
		// of these fields.
		initViews();
		initData();

		requestOrderDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			default:
				break;
		}
	}

	/**
	 * Looks up each widget once and stores it in its field; a missing id would leave a null field
	 * that later calls would dereference.
	 */
	private void initViews(){
		title = (TravelTitle) findViewById(R.id.detail_title);
		title.setOnTitleClickListener(new TitleBackListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		payButton = (Button) findViewById(R.id.pay_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		orderNo = (TextView) findViewById(R.id.order_no);
		ruleButton = (RelativeLayout) findViewById(R.id.rule_btn);
		linkmanName = (TextView) findViewById(R.id.linkman_name);
		linkmanPhone = (TextView) findViewById(R.id.linkman_phone);
		linkmanEmail = (TextView) findViewById(R.id.linkman_email);
		receiptType = (TextView) findViewById(R.id.receipt_type);
		deliveryType = (TextView) findViewById(R.id.delivery_type);
		deliveryName = (TextView) findViewById(R.id.delivery_name);
		deliveryAddress = (TextView) findViewById(R.id.delivery_address);
		payLayout = (LinearLayout) findViewById(R.id.pay_layout);
		payMethod = (TextView) findViewById(R.id.pay_method);
		totalMoney = (TextView) findViewById(R.id.total_money);
		discountMoney = (TextView) findViewById(R.id.discount_money);
		balanceMoney = (TextView) findViewById(R.id.balance_money);
		payMoney = (TextView) findViewById(R.id.pay_money);
		orderTime = (TextView) findViewById(R.id.order_time);
		boardersLayout = (LinearLayout) findViewById(R.id.boarders_layout);
		cardsLayout = (LinearLayout) findViewById(R.id.cards_layout);
		pricesLayout = (LinearLayout) findViewById(R.id.prices_layout);
	}

	private void initData(){

	}

	final void setLoadingState(boolean isLoading){
	}

	/**
	 * Static forwarder that lets callers holding only an activity reference switch the loading
	 * state.
	 */
	static void setLoading(FlightOrderDetailActivity activity, boolean isLoading){
		activity.setLoadingState(isLoading);
	}

	/**
	 * Rendering entry point; it only forwards to fillOrderDetail, so orderDetail must be populated
	 * first.
	 */
	static void updateUI(FlightOrderDetailActivity activity){
		activity.fillOrderDetail();
	}

	/**
	 * Dereferences orderDetail.data and its order, dispatch and payment parts without null checks,
	 * so all of them must be present in the response.
	 */
	final void fillOrderDetail(){
		TravelOrderDetail.OrderDetailData.OrderInfo orderInfo = orderDetail.data.getOrderInfo();
		// Title shows a status label from getOrderStatusText, e.g. status 3 gives "出票成功".
		title.setTitleText(getOrderStatusText(orderInfo.orderStatus));
		orderNo.setText(String.valueOf(orderInfo.orderId));
		linkmanName.setText(orderInfo.linkmanName);
		linkmanPhone.setText(orderInfo.linkmanPhone);
		linkmanEmail.setText(orderInfo.linkmanEmail);

		TravelOrderDetail.OrderDetailData.DispatchInfo dispatchInfo = orderDetail.data.getDispatchInfo();
		Log.d("============>", "dispatchInfo.getDispatchContent()=" + dispatchInfo.dispatchContent);
		// receiptType is set only when dispatchContent is exactly "Itinerary"; any other value,
		// including null, leaves the layout's own text.
		if ("Itinerary".equals(dispatchInfo.dispatchContent)) {
			receiptType.setText("行程单");
		}
		// Delivery codes 1, 2 and 3 map to labels; any other code leaves deliveryType unchanged.
		if (1 == dispatchInfo.deliveryType) {
			deliveryType.setText("不要行程单");
		} else if (2 == dispatchInfo.deliveryType) {
			deliveryType.setText("机场自取");
		} else if (3 == dispatchInfo.deliveryType) {
			deliveryType.setText("免费邮寄");
		}
		// Only code 3 (free mail) shows a recipient. The address is joined with no separators,
		// e.g. city "A", district "B", address "C" gives "ABC".
		if (3 == dispatchInfo.deliveryType) {
			deliveryName.setVisibility(View.VISIBLE);
			deliveryAddress.setVisibility(View.VISIBLE);
			deliveryName.setText(dispatchInfo.name);
			deliveryAddress.setText(dispatchInfo.city + dispatchInfo.district + dispatchInfo.address);
		} else {
			deliveryName.setVisibility(View.GONE);
			deliveryAddress.setVisibility(View.GONE);
		}

		TravelOrderDetail.OrderDetailData.PaymentInfo paymentInfo = orderDetail.data.getPaymentInfo();
		Log.d("============>", "paymentInfo.getTotalOrderMoney()=" + paymentInfo.totalOrderMoney);
		// Every amount goes through CalculationUtil.resultDecimalFormat and is then inserted into
		// the jdtravel_flight_detail_price string resource.
		totalMoney.setText(getString(R.string.jdtravel_flight_detail_price,CalculationUtil.resultDecimalFormat(paymentInfo.totalOrderMoney)));
		discountMoney.setText(getString(R.string.jdtravel_flight_detail_price,CalculationUtil.resultDecimalFormat(paymentInfo.discountMoney)));
		balanceMoney.setText(getString(R.string.jdtravel_flight_detail_price,CalculationUtil.resultDecimalFormat(paymentInfo.balanceMoney)));
		payMoney.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(paymentInfo.payMoney)));
		orderTime.setText(orderInfo.orderDate + " " + orderInfo.orderTimeText);

		// Only the first flight segment's passenger list is read, and get(0) throws if the segment
		// list is empty. When passengers is null, the passenger rows, cards and price blocks all
		// stay empty.
		List<TravelOrderDetail.OrderDetailData.FlightSegment.Passenger> passengers = orderDetail.data.getFlightSegments().get(0).passengers;
		if (passengers != null) {
			// 价格详情
			Map<Integer, Integer> goInsuranceMap = new HashMap<Integer, Integer>();
			// Both maps use insurance price as the key and the number of passengers of that
			// direction with that price as the value.
			Map<Integer, Integer> returnInsuranceMap = new HashMap<Integer, Integer>();

			// Each Count is incremented together with its TaxCount, so the two stay equal and
			// label the ticket row and the tax row alike.
			int returnAdultCount = 0;
			int returnAdultTaxCount = 0;
			int returnChildCount = 0;
			int returnChildTaxCount = 0;
			int goAdultCount = 0;
			int goAdultTaxCount = 0;
			int goChildCount = 0;
			int goChildTaxCount = 0;

			// A price string stays "" until a passenger of that direction and type is seen, and ""
			// later hides its row. Each matching passenger overwrites it, so a row shows the last
			// such passenger's price next to the count of all of them.
			String returnAdultTicketPrice = "";
			String returnAdultTaxPrice = "";
			String returnChildTicketPrice = "";
			String returnChildTaxPrice = "";
			String goAdultTicketPrice = "";
			String goAdultTaxPrice = "";
			String goChildTicketPrice = "";
			String goChildTaxPrice = "";

			// These flags limit the cards to one per direction; returnCardAdded also decides
			// whether the return price section is built.
			boolean goCardAdded = false;
			boolean returnCardAdded = false;
			// Counts passengers whose status is 4.
			int auditCount = 0;
			for (int i = 0; i < passengers.size(); i++) {
				TravelOrderDetail.OrderDetailData.FlightSegment.Passenger passenger = passengers.get(i);
				// Only tripType 0 entries produce a passenger row; return entries add none.
				if (0 == passenger.tripType) {
					// 乘机人
					View boarderItemLayout = LinearLayout.inflate(this, R.layout.flight_order_detail_border_item_layout, null);
					TextView boarderName = (TextView) boarderItemLayout.findViewById(R.id.border_name);
					TextView boarderType = (TextView) boarderItemLayout.findViewById(R.id.border_type);
					TextView boarderPapers= (TextView) boarderItemLayout.findViewById(R.id.papers_text);
					boarderName.setText(passenger.passengerName);
					// Any passengerType other than "ADT" is labeled as a child.
					boarderType.setText("ADT".equals(passenger.passengerType) ? "成人" : "儿童");
					boarderPapers.setText(Boarder.getPapersTypeName(passenger.papersType) + "：" + passenger.papersNumber);
					boardersLayout.addView(boarderItemLayout);
				}

				// The first passenger seen for each direction supplies that card's flight data,
				// and later passengers of the same direction are skipped here.
				if ((0 == passenger.tripType && !goCardAdded) || (1 == passenger.tripType && !returnCardAdded)) {
					// Only the flag of the direction just matched turns true; the other flag keeps
					// its value.
					goCardAdded = 0 == passenger.tripType && !goCardAdded ? true : goCardAdded;
					returnCardAdded = 1 == passenger.tripType && !returnCardAdded ? true : returnCardAdded;
					View cardLayout = LinearLayout.inflate(this, R.layout.flight_info_card_layout, null);
					TextView tripChange = (TextView) cardLayout.findViewById(R.id.trip_change);
					TextView tripDate = (TextView) cardLayout.findViewById(R.id.trip_date);
					TextView tripCity = (TextView) cardLayout.findViewById(R.id.trip_city);
					TextView tripFlight= (TextView) cardLayout.findViewById(R.id.trip_flight);
					TextView tripDep = (TextView) cardLayout.findViewById(R.id.trip_dep);
					TextView tripArr = (TextView) cardLayout.findViewById(R.id.trip_arr);
					TextView tripDuration = (TextView) cardLayout.findViewById(R.id.trip_duration);
					ImageView trip_type = (ImageView) cardLayout.findViewById(R.id.trip_type);

					tripDate.setText(DateUtils2.formatDateWeekday(passenger.flightDate));
					tripCity.setText(passenger.departureCity + " - " + passenger.arrivalCity);
					tripFlight.setText(passenger.airline + " " + passenger.flightNumber);
					// Times are split as two digits plus the rest, e.g. "0830" becomes "08:30",
					// followed by a space and the terminal. A string shorter than two characters
					// throws StringIndexOutOfBoundsException.
					tripDep.setText(passenger.departureTime.substring(0, 2) + ":" + passenger.departureTime.substring(2) + " " + passenger.departureTerminal);
					tripArr.setText(passenger.arrivalTime.substring(0, 2) + ":" + passenger.arrivalTime.substring(2) + " " + passenger.arrivalTerminal);
					tripDuration.setText("飞行时长：" + DateUtils2.getFlightDuration(passenger.flightDate, passenger.departureTime, passenger.duration, passenger.flightNumber));

					//0-去程，1-返程
					if (0 == passenger.tripType) {
						trip_type.setImageResource(R.drawable.int_flight_noti_icon_go);
					} else {
						trip_type.setImageResource(R.drawable.int_flight_noti_icon_back);
					}

					cardsLayout.addView(cardLayout);
				}

				// The tax string is not summed: taxPrice and otherFee are each formatted and
				// joined by "+".
				if (0 == passenger.tripType && "ADT".equals(passenger.passengerType)) {
					goAdultTicketPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.ticketPrice));
					goAdultTaxPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.taxPrice)) + "+" + getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.otherFee));
					goAdultCount++;
					goAdultTaxCount++;
				}
				// Passengers typed neither "ADT" nor "CHD" fall into neither price group, although
				// they still get a passenger row.
				if (0 == passenger.tripType && "CHD".equals(passenger.passengerType)) {
					goChildTicketPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.ticketPrice));
					goChildTaxPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.taxPrice)) + "+" + getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.otherFee));
					goChildCount++;
					goChildTaxCount++;
				}
				if (0 == passenger.tripType) {
					// Every outbound passenger is counted, including a price of 0. For example,
					// insurance prices 20, 20, 30 give {20: 2, 30: 1}, which renders as rows "x2份"
					// and "x1份".
					if (!goInsuranceMap.containsKey(passenger.insurancePrice)) {
						goInsuranceMap.put(passenger.insurancePrice, 1);
					} else {
						goInsuranceMap.put(passenger.insurancePrice, goInsuranceMap.get(passenger.insurancePrice) + 1);
					}
				}

				if (1 == passenger.tripType && "ADT".equals(passenger.passengerType)) {
					returnAdultTicketPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.ticketPrice));
					returnAdultTaxPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.taxPrice)) + "+" + getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.otherFee));
					returnAdultTaxCount++;
					returnAdultCount++;
				}
				if (1 == passenger.tripType && "CHD".equals(passenger.passengerType)) {
					returnChildTicketPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.ticketPrice));
					returnChildTaxPrice = getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.taxPrice)) + "+" + getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(passenger.otherFee));
					returnChildCount++;
					returnChildTaxCount++;
				}
				if (1 == passenger.tripType) {
					if (!returnInsuranceMap.containsKey(passenger.insurancePrice)) {
						returnInsuranceMap.put(passenger.insurancePrice, 1);
					} else {
						returnInsuranceMap.put(passenger.insurancePrice, returnInsuranceMap.get(passenger.insurancePrice) + 1);
					}
				}

				auditCount = 4 == passenger.status ? auditCount + 1 : auditCount;
			}

			// 去程
			View goPriceLayout = LinearLayout.inflate(this, R.layout.flight_order_detail_price_detail_layout, null);
			RelativeLayout tripTypeLayout = (RelativeLayout) goPriceLayout.findViewById(R.id.trip_type_layout);
			RelativeLayout adtPriceLayout = (RelativeLayout) goPriceLayout.findViewById(R.id.adt_price_layout);
			RelativeLayout adtTaxLayout = (RelativeLayout) goPriceLayout.findViewById(R.id.adt_tax_layout);
			RelativeLayout chdPriceLayout = (RelativeLayout) goPriceLayout.findViewById(R.id.chd_price_layout);
			RelativeLayout chdTaxLayout = (RelativeLayout) goPriceLayout.findViewById(R.id.chd_tax_layout);
			// The trip-type header is shown only for round trips; one-way orders get a block
			// without it.
			tripTypeLayout.setVisibility(returnCardAdded ? View.VISIBLE : View.GONE);

			if (!TextUtils.isEmpty(goAdultTicketPrice)) {
				adtPriceLayout.setVisibility(View.VISIBLE);
				TextView adtTicketPrice = (TextView) goPriceLayout.findViewById(R.id.adt_ticket_price);
				TextView adtTicketPriceNum = (TextView) goPriceLayout.findViewById(R.id.adt_ticket_price_num);
				adtTicketPrice.setText(goAdultTicketPrice);
				adtTicketPriceNum.setText("x" + goAdultCount + "人");
			} else {
				adtPriceLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(goAdultTaxPrice)) {
				adtTaxLayout.setVisibility(View.VISIBLE);
				TextView adtTaxPrice = (TextView) goPriceLayout.findViewById(R.id.adt_tax_price);
				TextView adtTaxPriceNum = (TextView) goPriceLayout.findViewById(R.id.adt_tax_price_num);
				adtTaxPrice.setText(goAdultTaxPrice);
				adtTaxPriceNum.setText("x" + goAdultTaxCount + "人");
			} else {
				adtTaxLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(goChildTicketPrice)) {
				chdPriceLayout.setVisibility(View.VISIBLE);
				TextView chdTicketPrice = (TextView) goPriceLayout.findViewById(R.id.chd_ticket_price);
				TextView chdTicketPriceNum = (TextView) goPriceLayout.findViewById(R.id.chd_ticket_price_num);
				chdTicketPrice.setText(goChildTicketPrice);
				chdTicketPriceNum.setText("x" + goChildCount + "人");
			} else {
				chdPriceLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(goChildTaxPrice)) {
				chdTaxLayout.setVisibility(View.VISIBLE);
				TextView chdTaxPrice = (TextView) goPriceLayout.findViewById(R.id.chd_tax_price);
				TextView chdTaxPriceNum = (TextView) goPriceLayout.findViewById(R.id.chd_tax_price_num);
				chdTaxPrice.setText(goChildTaxPrice);
				chdTaxPriceNum.setText("x" + goChildTaxCount + "人");
			} else {
				chdTaxLayout.setVisibility(View.GONE);
			}
			pricesLayout.addView(goPriceLayout);

			// 去程保险
			for (Map.Entry<Integer, Integer> insurance : goInsuranceMap.entrySet()) {
				int price = insurance.getKey();
				int count = insurance.getValue();

				View insuranceLayout = LinearLayout.inflate(this, R.layout.flight_order_detail_insurance_item_layout, null);
				TextView pricePoc = (TextView) insuranceLayout.findViewById(R.id.insurance_price);
				TextView priceCount = (TextView) insuranceLayout.findViewById(R.id.insurance_price_num);
				pricePoc.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(price)));
				priceCount.setText("x" + count + "份");
				pricesLayout.addView(insuranceLayout);
			}

			// 有返程
			if (returnCardAdded) {
				View splitView = LinearLayout.inflate(this, R.layout.flight_order_detail_price_detail_splite_h, null);
				pricesLayout.addView(splitView);

				View returnPriceLayout = LinearLayout.inflate(this, R.layout.flight_order_detail_price_detail_layout, null);
				TextView tripTypeText = (TextView) returnPriceLayout.findViewById(R.id.trip_type_text);
				RelativeLayout returnTripTypeLayout = (RelativeLayout) returnPriceLayout.findViewById(R.id.trip_type_layout);
				RelativeLayout returnAdtPriceLayout = (RelativeLayout) returnPriceLayout.findViewById(R.id.adt_price_layout);
				RelativeLayout returnAdtTaxLayout = (RelativeLayout) returnPriceLayout.findViewById(R.id.adt_tax_layout);
				RelativeLayout returnChdPriceLayout = (RelativeLayout) returnPriceLayout.findViewById(R.id.chd_price_layout);
				RelativeLayout returnChdTaxLayout = (RelativeLayout) returnPriceLayout.findViewById(R.id.chd_tax_layout);
				// Inside this block returnCardAdded is true, so the header is always visible here
				// and its text is switched to "返程".
				returnTripTypeLayout.setVisibility(returnCardAdded ? View.VISIBLE : View.GONE);
				tripTypeText.setText("返程");
				if (!TextUtils.isEmpty(returnAdultTicketPrice)) {
					returnAdtPriceLayout.setVisibility(View.VISIBLE);
					TextView adtTicketPrice = (TextView) returnPriceLayout.findViewById(R.id.adt_ticket_price);
					TextView adtTicketPriceNum = (TextView) returnPriceLayout.findViewById(R.id.adt_ticket_price_num);
					adtTicketPrice.setText(returnAdultTicketPrice);
					adtTicketPriceNum.setText("x" + returnAdultCount + "人");
				} else {
					returnAdtPriceLayout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(returnAdultTaxPrice)) {
					returnAdtTaxLayout.setVisibility(View.VISIBLE);
					TextView adtTaxPrice = (TextView) returnPriceLayout.findViewById(R.id.adt_tax_price);
					TextView adtTaxPriceNum = (TextView) returnPriceLayout.findViewById(R.id.adt_tax_price_num);
					adtTaxPrice.setText(returnAdultTaxPrice);
					adtTaxPriceNum.setText("x" + returnAdultTaxCount + "人");
				} else {
					returnAdtTaxLayout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(returnChildTicketPrice)) {
					returnChdPriceLayout.setVisibility(View.VISIBLE);
					TextView chdTicketPrice = (TextView) returnPriceLayout.findViewById(R.id.chd_ticket_price);
					TextView chdTicketPriceNum = (TextView) returnPriceLayout.findViewById(R.id.chd_ticket_price_num);
					chdTicketPrice.setText(returnChildTicketPrice);
					chdTicketPriceNum.setText("x" + returnChildCount + "人");
				} else {
					returnChdPriceLayout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(returnChildTaxPrice)) {
					returnChdTaxLayout.setVisibility(View.VISIBLE);
					TextView chdTaxPrice = (TextView) returnPriceLayout.findViewById(R.id.chd_tax_price);
					TextView chdTaxPriceNum = (TextView) returnPriceLayout.findViewById(R.id.chd_tax_price_num);
					chdTaxPrice.setText(returnChildTaxPrice);
					chdTaxPriceNum.setText("x" + returnChildTaxCount + "人");
				} else {
					returnChdTaxLayout.setVisibility(View.GONE);
				}
				pricesLayout.addView(returnPriceLayout);

				// 返程保险
				for (Map.Entry<Integer, Integer> insurance : returnInsuranceMap.entrySet()) {
					int price = insurance.getKey();
					int count = insurance.getValue();

					View insuranceLayout = LinearLayout.inflate(this, R.layout.flight_order_detail_insurance_item_layout, null);
					TextView pricePoc = (TextView) insuranceLayout.findViewById(R.id.insurance_price);
					TextView priceCount = (TextView) insuranceLayout.findViewById(R.id.insurance_price_num);
					pricePoc.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(price)));
					priceCount.setText("x" + count + "份");
					pricesLayout.addView(insuranceLayout);
				}
			}

			if (1 == orderInfo.orderStatus && "1".equals(orderInfo.statusFlag) || auditCount >= passengers.size() || 3 != orderInfo.orderStatus) {
			}

			if (6 != orderInfo.orderStatus && 7 != orderInfo.orderStatus) {
			}
		}
	}

	/**
	 * Builds the request body holding only the order code. Any exception from put is swallowed,
	 * and the object is returned as built so far.
	 */
	private JSONObject buildRequestParams(){
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("orderCode", orderCode);
		} catch  (Exception e){

		}
		return jsonParam;
	}

	private void requestOrderDetail(){
		// The response goes to OrderDetailResponseListener, which gets a reference to this
		// activity.
		FlightController.requestJpOrderDetail(FlightOrderDetailActivity.this, buildRequestParams(), new OrderDetailResponseListener(this));
	}

	/**
	 * Maps status codes 0 to 6 to labels; any other value, such as 7 or a negative code, falls
	 * back to the initial "订单取消", the same as 6.
	 */
	private String getOrderStatusText(int orderStatus){
		String resultStr = "订单取消";
		switch (orderStatus){
			case 0:
				resultStr = "待提交";
				break;
			case 1:
				resultStr = "等待支付";
				break;
			case 2:
				resultStr = "出票中";
				break;
			case 3:
				resultStr = "出票成功";
				break;
			case 4:
				resultStr = "出票失败";
				break;
			case 5:
				resultStr = "退款成功";
				break;
			case 6:
				resultStr = "订单取消";
				break;
		}
		return resultStr;
	}
}
