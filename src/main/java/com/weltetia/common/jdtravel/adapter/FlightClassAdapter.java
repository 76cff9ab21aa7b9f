/*
 * Backs the list of fare classes for one flight, drawing each row's class name, price, seats,
 * discount and optional restriction icon, while small listener classes in the same package handle
 * taps on the book button, rule area and icon. Those listeners read and write the adapter's
 * package-level fields directly, chiefly selectedItem, popupWindow, reserveMode and mContext, so
 * the adapter is their shared state. Rule and restriction taps end in showPopup, which builds one
 * bottom PopupWindow on first use and refills it on every call. Rule text that is missing locally
 * is fetched with requestRule and shown when RuleResponseListener answers.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.FlightClassDetailActivity;
import com.weltetia.common.jdtravel.flight.BookTripParam;
import com.weltetia.common.jdtravel.flight.ClassInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 机票详情页舱位价格列表
public final class FlightClassAdapter extends BaseAdapter {

	/**
	 * Host activity. It is also the inflation context, the analytics page, the owner of the HTTP
	 * pool and the target for posted runnables.
	 */
	MyActivity mContext;
	/**
	 * The constructor replaces this empty list with the caller's list and keeps it by reference,
	 * so later changes to that list appear after notifyDataSetChanged.
	 */
	List<ClassInfo> items = new ArrayList<ClassInfo>();
	/**
	 * Row last tapped for rules or restrictions. The listeners set it before calling showPopup,
	 * which fills price, seats and class from it, and PopupClickListener2 books it.
	 */
	ClassInfo selectedItem;

	/**
	 * Bound to the looper of the thread that constructs the adapter. RuleResponseListener posts
	 * its results through it, so the popup is filled on that thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * Created lazily by showPopup and reused for both popup kinds. The dismiss, key and click
	 * listeners all reach it through this field.
	 */
	PopupWindow popupWindow;
	/**
	 * Popup child views. They stay null until the first showPopup call inflates the layout.
	 */
	TextView titleText, contentText, priceText, seatNumText, seatClassText;
	Button bookButton;
	ImageButton cancelButton;
	/**
	 * True writes a pick to the departure leg and false writes it to the return leg. On round
	 * trips it also chooses between the 选定 and 预订 labels.
	 */
	boolean reserveMode = true;
	/**
	 * Both colours are resolved from resources in the constructor, so -1 holds only until then.
	 */
	int redColor = -1;
	int grayColor = -1;
	/**
	 * Scratch string reused across getView calls to build the class and price labels.
	 */
	private String value = "";
	/**
	 * One listener shared by the popup's book and cancel buttons, which it tells apart by view id.
	 */
	View.OnClickListener popupClickListener = new PopupClickListener2(this);

	public FlightClassAdapter(MyActivity context, List<ClassInfo> items) {
		mContext = context;
		this.items = items;

		Resources res = context.getResources();
		grayColor = res.getColor(R.color.flight_general_gray);
		redColor = res.getColor(R.color.flight_general_red);
	}

	/**
	 * Takes effect on the next getView or showPopup call. Rows already drawn keep their labels
	 * until the list is refreshed.
	 */
	public void setReserveMode(boolean reserve) {
		reserveMode = reserve;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getClassInfo(position);
	}

	/**
	 * List.get throws for a position outside the list. The tag-based listeners catch that
	 * exception.
	 */
	public ClassInfo getClassInfo(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is reused, this holder is replaced below by the one stored in the
		// view's tag.
		ViewHolder2 holder = new ViewHolder2();
		ClassInfo item = items.get(position);
		// On first use of a row view, its children are looked up once and cached in the holder
		// tag. Recycled views reuse the cached children.
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext,
					R.layout.flight_detail_class_item, null);
			holder.rootView = (LinearLayout) convertView
					.findViewById(R.id.root_view);
			holder.classNoText = (TextView) convertView
					.findViewById(R.id.class_no);
			holder.seatNumText = (TextView) convertView
					.findViewById(R.id.seatNum);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.class_price);
			holder.ticketRuleLayout = (LinearLayout) convertView
					.findViewById(R.id.ticket_rule);
			holder.bookButton = (TextView) convertView
					.findViewById(R.id.book_btn);
			holder.limitIcon = (ImageButton) convertView
					.findViewById(R.id.class_limit_icon);
			holder.discountText = (TextView) convertView
					.findViewById(R.id.discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		// Both branches set a background because recycled views keep the previous row's state.
		// Selected rows get the highlight colour, and the others get the list item selector
		// drawable.
		if (item.selected) {
			holder.rootView.setBackgroundColor(mContext.getResources().getColor(
					R.color.flight_item_selected));
		} else {
			holder.rootView
					.setBackgroundResource(R.drawable.flight_list_item_selector);
		}

		// The restriction icon shows only when classLimit has text, and both visibilities are set
		// for the same recycling reason.
		if (TextUtils.isEmpty(item.classLimit)) {
			holder.limitIcon.setVisibility(View.GONE);
		} else {
			holder.limitIcon.setVisibility(View.VISIBLE);
		}

		// Each tag holds the row position so the shared listener classes can look up the item with
		// getClassInfo. The listeners are rebuilt on every bind.
		holder.limitIcon.setTag(position);
		holder.limitIcon.setOnClickListener(new RestrictClickListener(this));
		holder.ticketRuleLayout.setTag(position);
		holder.ticketRuleLayout
				.setOnClickListener(new MealPolicyClickListener(holder));
		holder.bookButton.setTag(position);
		holder.bookButton.setOnClickListener(new ReserveClickListener2(this));

		// A departure pick on a round trip reads 选定, and every other case reads 预订.
		if (!FlightDetailData.isOneWay() && reserveMode) {
			holder.bookButton.setText("选定");

		} else {
			holder.bookButton.setText("预订");
		}
		// 舱 is appended unless the name already contains it. For example, 经济 becomes 经济舱, while
		// 经济舱 stays unchanged.
		value = item.classNameCn;
		if (!value.contains("舱")) {
			value += "舱";
		}
		holder.classNoText.setText(value);
		value = "" + item.saleDiscountPrice;
		holder.priceText.setText(value);

		String seatNum = item.getSeatNum();
		// A seat value of "A" hides the count in the row. Any other value is shown in red with 张,
		// so 3 becomes 3张.
		if ("A".equals(seatNum)) {
			holder.seatNumText.setVisibility(View.GONE);
		} else {
			holder.seatNumText.setVisibility(View.VISIBLE);
			holder.seatNumText.setText(seatNum + "张");
			holder.seatNumText.setTextColor(redColor);
		}

		// The discount label is hidden when the formatted rating equals 暂无信息. Otherwise the rating
		// fills the jdtravel_flight_list_discount string.
		String dis = FlightJsonParser.formatRating(item.discount);
		if ("暂无信息".equals(dis)) {
			holder.discountText.setVisibility(View.GONE);
		} else {
			holder.discountText.setVisibility(View.VISIBLE);
			holder.discountText.setText(mContext.getResources().getString(
					R.string.jdtravel_flight_list_discount, dis));
		}

		return convertView;
	}

	/**
	 * Shows the shared bottom popup with title what and body content, adding price, seats and
	 * class when selectedItem is set. what also becomes the tag of the book and cancel buttons,
	 * and PopupClickListener2 maps only 退改签规则 or 购票须知 to an analytics event.
	 */
	void showPopup(String what, String content) {
		// The popup is built once, and later calls only refresh the texts and tags.
		if (popupWindow == null) {
			View view = mContext.getLayoutInflater().inflate(
					R.layout.flight_popup_window_layout, null);
			// -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height values. focusable true
			// lets the content view receive keys.
			popupWindow = new PopupWindow(view, -1, -2, true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			// PopupWindow needs a background drawable before outside touches dismiss it. An empty
			// bitmap drawable supplies one that draws nothing.
			popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext
					.getResources(), (Bitmap) null));
			popupWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
			// Focus on the content view is what lets BackKeyListener2 receive key events.
			popupWindow.getContentView().setFocusableInTouchMode(true);
			popupWindow.getContentView().setFocusable(true);
			popupWindow.getContentView().setOnKeyListener(
					new BackKeyListener2(this));
			popupWindow.setOnDismissListener(new PopupDismissListener());

			bookButton = (Button) view.findViewById(R.id.book_btn);
			bookButton.setOnClickListener(popupClickListener);
			titleText = (TextView) view.findViewById(R.id.title_text);
			contentText = (TextView) view.findViewById(R.id.content_text);
			priceText = (TextView) view.findViewById(R.id.class_price);
			seatNumText = (TextView) view.findViewById(R.id.seatNum);
			seatClassText = (TextView) view.findViewById(R.id.seatClass);
			cancelButton = (ImageButton) view.findViewById(R.id.cancel_btn);
			cancelButton.setOnClickListener(popupClickListener);
		}

		if (titleText != null) {
			titleText.setText(what);
		}

		if (contentText != null) {
			contentText.setText(content);
		}

		// Without a selected item, only the title and body change, and the other fields keep their
		// previous values.
		if (selectedItem != null) {

			if (priceText != null) {
				String value = selectedItem.saleDiscountPrice + "";
				priceText.setText(value);
			}

			if (seatNumText != null) {
				String value = selectedItem.getSeatNum();
				// In the popup, "A" reads >9张 in gray, whereas the row hides the count entirely.
				if ("A".equals(value)) {
					seatNumText.setText(">9张");
					seatNumText.setTextColor(grayColor);
				} else {
					seatNumText.setText(value + "张");
					seatNumText.setTextColor(redColor);
				}
			}

			if (seatClassText != null) {
				String value = selectedItem.classNameCn;
				if (!value.contains("舱")) {
					value += "舱";
				}
				seatClassText.setText(value);
			}

			if (bookButton != null) {

				// The title stored here is read back by PopupClickListener2 to choose the reserve
				// or close event.
				bookButton.setTag(what);
				if (!FlightDetailData.isOneWay() && reserveMode) {
					bookButton.setText("选定");
				} else {
					bookButton.setText("预订");
				}
			}

			if (cancelButton != null) {
				cancelButton.setTag(what);
			}
		}

		// Dims the activity window to half alpha. PopupDismissListener restores it to 1 when the
		// popup closes.
		TravelRuntime.setWindowAlpha(mContext, 0.5f);

		// The popup is anchored to flight_class_root_view, so the host activity's layout must
		// contain that id.
		popupWindow.showAtLocation(
				(View) mContext.findViewById(R.id.flight_class_root_view),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Row child views cached in each row's tag. Here bookButton is a TextView, unlike the popup's
	 * Button.
	 */
	static final class ViewHolder2 {
		LinearLayout rootView, ticketRuleLayout;
		TextView classNoText, priceText, bookButton, seatNumText, discountText;
		ImageButton limitIcon;
	}

	/**
	 * Sets the flag without redrawing, so callers follow it with refreshAndGetItem. Null entries
	 * are left alone.
	 */
	public void markSelected(int selectedIndex) {
		if (items == null || items.get(selectedIndex) == null)
			return;
		items.get(selectedIndex).selected = true;
	}

	/**
	 * Redraws the list so the new highlight shows, then returns the item at the given index.
	 */
	public ClassInfo refreshAndGetItem(int selectedIndex) {
		notifyDataSetChanged();
		return items.get(selectedIndex);
	}

	/**
	 * Asks the host, through the SelectionResetter given to setCallback, to clear earlier
	 * selections. It does nothing when no callback has been set.
	 */
	public void notifyCallback() {
		if (callback != null) {
			callback.resetSelection();
		}
	}

	private FlightClassDetailActivity.SelectionResetter callback;

	public void setCallback(FlightClassDetailActivity.SelectionResetter callback) {
		this.callback = callback;
	}

	// 删除弹窗

	final class PopupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// Undoes the 0.5 dim applied by showPopup.
			TravelRuntime.setWindowAlpha(mContext, 1f);
		}
	}

	/**
	 * Handles a tap on a row's rule area. It shows stored ticketProvisions at once, or else
	 * requests them with the current leg's flight info.
	 */
	final class MealPolicyClickListener implements View.OnClickListener {
		ViewHolder2 viewHolder = null;

		private MealPolicyClickListener(ViewHolder2 holder) {
			viewHolder = holder;
		}

		@Override
		public void onClick(View arg0) {

			JDMtaUtils.onClickWithPageId(mContext,
					"AirTicket_Result_MealPolicy",
					mContext.getClass().getSimpleName(), "国内",
					"AirTicket_ChooseSpace");

			try {
				int position = Integer.parseInt(arg0.getTag().toString());
				ClassInfo item = getClassInfo(position);
				// Set before the popup or the request, so showPopup and RuleDisplayRunnable both
				// read this row.
				selectedItem = item;

				if (!TextUtils.isEmpty(item.ticketProvisions)) {
					String rule = item.ticketProvisions;
					showPopup("退改签规则", rule);
				} else {
					JSONObjectProxy paramObject = new JSONObjectProxy();
					String fareItemId = item.fareItemId;

					try {
						BookTripParam flightinfo;
						// Uses departure info in reserve mode and return info otherwise. With no
						// info stored, no request is sent.
						if (reserveMode) {
							flightinfo = FlightDetailData.getDepartFlightInfo();
						} else {
							flightinfo = FlightDetailData.getReturnFlightInfo();
						}

						if (flightinfo == null) {
							return;
						}

						paramObject.put("fareItemId", fareItemId);
						paramObject.put("airways", flightinfo.airways);
						paramObject.put("classNO", item.classNo);
						paramObject.put("beginDate", flightinfo.depdate);
						paramObject.put("depCity", flightinfo.depCityCode);
						paramObject.put("arrCity", flightinfo.arrCityCode);
						paramObject.put("sourceId", item.sourceId);
					} catch (JSONException e) {

					}

					Log.d("FlightSelectClassAdapter", "param = " + paramObject.toString());
					// The reply arrives later in RuleResponseListener, which shows the popup.
					requestRule(paramObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * http 请求最新退改签规则
	 */
	public void requestRule(JSONObject paramObject) {
		// Queues one asynchronous getTgqRule call on the activity's pool with a single attempt and
		// 30 * 1000 ms connect and read timeouts. RuleResponseListener handles the reply.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getJDTravelHost());
		httpSetting.setFunctionId("getTgqRule");
		httpSetting.setJsonParams(paramObject);
		httpSetting.setNotifyUser(true);
		httpSetting.setEffect(1);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30 * 1000);
		httpSetting.setConnectTimeout(30 * 1000);

		httpSetting.setListener(new RuleResponseListener(this));
		mContext.getHttpGroupaAsynPool().add(httpSetting);
	}

}
