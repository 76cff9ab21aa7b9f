/*
 * Runs the seat-picking screen for one showing. loadData reads the movie, cinema and plan from the
 * fragment arguments, and requestSeatPlan asks the server for that plan's seats. handleSeatResult
 * turns the reply into a row-by-column grid of SeatItem objects (seatRows) and a parallel grid of
 * integer states (seatStates), then hands both to the SSView. The current selection lives in
 * selectedSeats: toggleSeat removes seats and canSelectSeat enforces the no-gap rule, and
 * updateSeatSummary redraws the seat chips, the price line and the bottom bar after each change.
 * The phone field is filled from shared preferences keyed by the user pin and shown masked.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.MoviePlan;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.models.SeatOrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.ChooseContactReceiver;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.movie.widget.seats.SSThumView;
import com.weltetia.common.movie.widget.seats.SSView;
import com.weltetia.common.movie.widget.seats.model.SeatItem;
import com.weltetia.common.movie.widget.seats.model.SeatMap;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SeatChooseFragment extends MovieBaseFragment {

	String userId;
	String couponId;
	Bundle bundle;
	Movie movie;
	String showTime;
	String planId;
	Cinema cinema;
	MoviePlan moviePlan;
	/**
	 * Regular per-seat price from the seat-plan reply, used for any seat not covered by the
	 * promotion.
	 */
	private double price;
	double totalPrice;
	private String label;
	private TextView totalPriceLabel;
	private TextView priceDetailView;
	private TextView emptyPriceView;
	private TextView emptyTotalPriceView;
	private TextView movieNameView;
	private TextView hallNameView;
	private TextView showTimeView;
	/**
	 * Discounted per-seat price, parsed from the reply's seatId field in handleSeatResult.
	 */
	private double unitPrice;
	EditText mobileEdit;
	private ChooseContactReceiver contactReceiver;
	TextView subSeatButton;
	private TextView tv_title;
	SSView ssView;
	String pin;
	private TextView priceView;
	private SSThumView thumView;
	LoadingView loadingView;
	private ImageView contactImage;
	/**
	 * Grid size defaults, replaced by the row and column counts of each seat-plan reply.
	 */
	private int rowCount = 20;
	private int columnCount = 30;
	/**
	 * Number of seats that get unitPrice, parsed from the reply's seatName field; at zero the
	 * whole selection is priced at unitPrice when a promotion is set.
	 */
	private int discountSeatCount = 0;
	private TextView seatView1;
	private TextView seatView2;
	private TextView seatView3;
	private TextView seatView4;
	private TextView seatHintView;
	/**
	 * Chip views for the selected seats, in layout order; chip i always shows selectedSeats entry
	 * i.
	 */
	private ArrayList<TextView> seatTextViews = new ArrayList<TextView>();
	String selectedSeatsCode;
	String selectedSeatsText;
	String selectedSeatTag;
	List<SeatItem> selectedSeats;
	ArrayList<SeatMap> seatRows = new ArrayList<SeatMap>();

	/**
	 * Same shape as seatRows, one integer per cell; handleSeatResult writes 0 for no seat, 1 for
	 * free, 2 for taken and 4 for a couple seat.
	 */
	ArrayList<ArrayList<Integer>> seatStates = new ArrayList<ArrayList<Integer>>();
	SharedPreferences prefs;
	String promotion;
	boolean submitting = false;

	@Override
	public int getLayoutId() { return R.layout.fragment_seatchoose; }

	@Override
	public void initViews(View view) {
		pin = MovieCityState.getPin();
		tv_title = (TextView)view.findViewById(R.id.tv_title);
        ssView = (SSView)view.findViewById(R.id.mSSView);
        movieNameView = (TextView)view.findViewById(R.id.tv_mname);
        hallNameView = (TextView)view.findViewById(R.id.tv_hall_name);
        showTimeView = (TextView)view.findViewById(R.id.tv_time);
        emptyPriceView = (TextView)view.findViewById(R.id.empty_price);
        emptyTotalPriceView = (TextView)view.findViewById(R.id.empty_total_price);
        totalPriceLabel = (TextView)view.findViewById(R.id.tv_total_price);
        priceView = (TextView)view.findViewById(R.id.tv_price);
        priceDetailView = (TextView)view.findViewById(R.id.tv_price_detail);
        seatHintView = (TextView)view.findViewById(R.id.tv_seat_hint);
		seatView1 = (TextView)view.findViewById(R.id.seat_1);
		if(seatView1 != null)
		{
			seatTextViews.add(seatView1);
			seatView1
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSeatClick(v);
				}
			});
		}

		seatView2 = (TextView)view.findViewById(R.id.seat_2);
		if(seatView2 != null)
		{
			seatTextViews.add(seatView2);
			seatView2
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSeatClick(v);
				}
			});
		}
		seatView3 = (TextView)view.findViewById(R.id.seat_3);
		if(seatView3 != null)
		{
			seatTextViews.add(seatView3);
			seatView3
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSeatClick(v);
				}
			});
		}

		seatView4 = (TextView)view.findViewById(R.id.seat_4);
		if(seatView4 != null)
		{
			seatTextViews.add(seatView4);
			seatView4
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSeatClick(v);
				}
			});
		}

        mobileEdit = (EditText)view.findViewById(R.id.et_mobile);
		// The stored number is masked to its first three digits, four asterisks and the rest from
		// index 7 onward, e.g. 13812345678 becomes 138****5678.
		prefs = CommonUtil.getJdSharedPreferences();
		String phone = prefs.getString(pin, null);
		if (phone != null) {
			String hideMobile = phone.substring(0, 3) + "****"
					+ phone.substring(7);
			mobileEdit.setText(hideMobile);
		}
		mobileEdit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus clears the masked text so the user types a full number, and losing
            // focus masks it again only when exactly 11 characters remain after spaces are
            // removed.
            if (hasFocus)
						{
							mobileEdit.setText("");
						}
						else
						{
							String phone = mobileEdit.getText()
									.toString().replaceAll(" ", "");
							if (phone != null
									&& phone.length() == 11) {
								String hideMobile = phone
										.substring(
												0,
												3)
										+ "****"
										+ phone.substring(7);
								mobileEdit.setText(hideMobile);
							}
            }
          }
        });
		mobileEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
		contactImage = (ImageView)view.findViewById(R.id.img_contact);
		contactImage
				.setOnClickListener(new ContactPickClickListener(this));
		subSeatButton = (TextView)view.findViewById(R.id.btn_subseat);
		thumView = (SSThumView)view.findViewById(R.id.ss_ssthumview);
		loadingView = (LoadingView)view.findViewById(R.id.wgt_loading_ssview);
		ssView.setListener(new SeatChooseSelectionListener(this));

        subSeatButton.setOnClickListener(new SeatChooseSubmitClickListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();

		// The null check registers the receiver once per fragment lifetime; onDestroy unregisters
		// it and clears the field.
		if(contactReceiver==null) {
			contactReceiver = new ChooseContactReceiver(mContext, mobileEdit);
		IntentFilter filter = new IntentFilter("ChooseContact");
		mContext.registerReceiver(contactReceiver, filter);
		}
	}

    /**
     * Resets the map offsets, clears the selection and its chips, and refetches the plan; it does
     * nothing until loadData has set moviePlan.
     */
    public void refreshSeats()
    {
    	if(moviePlan!=null){
    		ssView.needsLayout=true;
    		ssView.offsetX=0.0f;
    		ssView.offsetY=0;
    		String phone = prefs.getString(pin, null);
    		if (phone != null) {
    			String hideMobile = phone.substring(0, 3) + "****"
    					+ phone.substring(7);
    			mobileEdit.setText(hideMobile);
    		}
    		requestSeatPlan(moviePlan.pid);
    		hallNameView.setText(moviePlan.hallName + "银幕");
    		selectedSeats.clear();
    		updateSeatSummary();
    		selectedSeatsText=null;
    		selectedSeatsCode=null;
    	}
    }

    @Override
	public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	if(!hidden) {
			MovieCityState.fragment = this;
    		refreshSeats();
    	}
    }

	@Override public void
			onDestroy() { super.onDestroy(); if(null!=contactReceiver) {
			mContext.unregisterReceiver(contactReceiver); contactReceiver = null;
			}
	}

	/**
	 * Matches chip text against each selected seat's code rebuilt the same way updateSeatSummary
	 * writes it, e.g. code 5:12 matches 5排12座; both formats must stay in step.
	 */
	private SeatItem findSeatByText(String text) {
		for (int i = 0; i < selectedSeats.size(); i++) {
			SeatItem info = selectedSeats.get(i);
			if (text.equals(info.seatCode.replaceAll(":", "排") + "座")) {
				return info;
			}
		}

		return null;
	}

	final void onSeatClick(View v) {
		TextView seatView = (TextView)v;
		String text = seatView.getText().toString();
		SeatItem info = findSeatByText(text);
		if (null == info) {
			return;
		}

		// A SeatItem's column is the x index and its row the y index, which is the argument order
		// toggleSeat expects.
		toggleSeat(info.column, info.row);
		ssView.invalidate();
	}

	/**
	 * Deselects the seat at column x, row y, returning true when the selection changed; this path
	 * only removes seats and marks them free again.
	 */
	final boolean toggleSeat(int x, int y){
        SeatItem d=(SeatItem) seatRows.get(y).getSeats().get(x);
		boolean flag=false;

		JDMtaUtils.sendCommonData(mContext,
				"ChooseSeat_SeatCheckCancel",
				d.seatCode,
				"",
				this,
				movie.movieId + "_" + cinema.cinemaId,
				SeatChooseFragment.class.getSimpleName(),
				"",
				"ChooseSeat_Main",
				"");

        //如果是情侣座
		if(d !=null && "3".equals(d.seatLabel) || "4".equals(d.seatLabel)){
			// A couple seat labelled 3 pairs with the seat to its right and one labelled 4 with
			// the seat to its left, so both halves are dropped together and set back to state 4.
			int x1 = 0;
			if(d.seatLabel.equals("3")){
				x1 = x+1;
			}else if(d.seatLabel.equals("4")){
				x1 = x-1;
			}else{
				x1 = x;
			}

			if(x1!=x){
				SeatItem n = (SeatItem) seatRows.get(y).getSeats().get(x1);
				selectedSeats.remove(d);
				selectedSeats.remove(n);
				seatStates.get(y).set(x, 4);
				seatStates.get(y).set(x1, 4);
				flag=true;
				updateSeatSummary();
			}
        }else{
			// Deselecting is refused when both neighbours in the row are selected, since that
			// would leave a gap between them.
			boolean canSelect=canSelectSeat(y, x,"-");
			if(!canSelect) {
				ToastUtils.showToast("请不要空出中间的位置");
				return false;
			}
			selectedSeats.remove(d);
			flag=true;
			seatStates.get(y).set(x, 1);
			updateSeatSummary();
		}
		return flag;
	}
	@Override
	public void loadData() {
		// selectedSeats is created here, and requestSeatPlan, updateBottomBar and refreshSeats all
		// call methods on it, so loadData must run before any of them.
		selectedSeats=new ArrayList<SeatItem>();
		bundle = getArguments();
		label = bundle.getString("label");
		moviePlan = bundle.getParcelable("movieplan");
		cinema = bundle.getParcelable("cinemainfo");
		if(cinema!=null) {
			tv_title.setText(StringDateUtils.ellipsize(cinema.cinemaName, 12));
		}
		movie = bundle.getParcelable("movieinfo");
		if(movie!=null){
			// On screens 480 pixels wide or less, the movie name is cut to 7 characters.
			if(DPIUtil.getWidth()<=480){
				movieNameView.setText(StringDateUtils.ellipsize(movie.movieName, 7));
			}else{
				movieNameView.setText(movie.movieName);
			}
		}
		if(moviePlan!=null)
		{
			requestSeatPlan(moviePlan.pid);
			hallNameView.setText(moviePlan.hallName + "银幕");
		}
	}

	final void requestSeatPlan(String planId) {
    //重置界面
    ssView.setVisibility(View.GONE);
    // The map is hidden and the chips and selection are cleared before the request, so stale seats
    // never show while the new plan loads.
    clearSeatViews();
    updateBottomBar();
		NameValueParams params = new NameValueParams();
		params.put("planId", planId);
		params.put("pin", pin);
		// Sends the plan id and user pin; the reply goes to SeatChooseSeatListCallback, which
		// holds this fragment.
		MovieRequests.sendMovieRequest(activity, 10051, params, new SeatChooseSeatListCallback(this));
	}

	/**
	 * Rebuilds both grids from scratch on each reply; any exception thrown here, including a
	 * number that fails to parse, is turned into message 1 on the handler.
	 */
	final void handleSeatResult(SerResult<SeatOrderRequest> result){
		try {

			loadingView.setVisibility(View.GONE);
			hallNameView.setVisibility(View.VISIBLE);
			ssView.setVisibility(View.VISIBLE);
			SeatOrderRequest planData = result.data;
			if (planData != null) {
				showTime = StringDateUtils.formatDateString(planData.showTime, "yyyy-MM-ddHH:mm", "yyyy-MM-dd HH:mm");
				price = planData.jdPrice;
				if (moviePlan != null) {
					showTimeView.setText(label + " " + moviePlan.ptime);
				}
				List<String> seats = planData.seatCodes;
				rowCount = planData.row;
				columnCount = planData.column;
				seatRows.clear();
				seatStates.clear();
				//封装座位图数据
				for (int i = 0; i < rowCount; i++) {
					SeatMap seatRow = new SeatMap();
					ArrayList<SeatItem> temp = new ArrayList<SeatItem>();
					ArrayList<Integer> tempIntegers = new ArrayList<Integer>();

					for (int j = 0; j < columnCount; j++) {
						SeatItem info = new SeatItem();
						info.seatName = "Z";
						tempIntegers.add(0);
						info.sectionName = "";
						info.sectionId = "0";
						info.row = i;
						info.column = j;
						temp.add(info);
					}
					seatRow.setDesc(String.valueOf(i + 1));
					seatRow.setSeatMapId(String.valueOf(i + 1));
					seatRow.setSeats(temp);
					seatRows.add(seatRow);
					seatStates.add(tempIntegers);
				}
				//遍历座位图
				for (String seatString : seats) {
					// Each entry reads position;code;state with a 1-based row:column position;
					// e.g. 3:7;3:5;0 fills row index 2, column index 6, with state 1.
					String[] seatArray = seatString.split(";");
					if (seatArray.length >= 3) {
						String position = seatArray[0];
						String seatCode = seatArray[1]; //座位编号
						String state = seatArray[2];//座位状态

						if(position.split(":").length<2)
						{
							continue;
						}
						int rowNumber = StringDateUtils.parseInt(position.split(":")[0]) - 1;
						// Entries with a missing or non-positive row or column are skipped, while
						// a position beyond the grid throws and lands in the catch below.
						if(rowNumber<0)
						{
							continue;
						}
						int seatNumber = StringDateUtils.parseInt(position.split(":")[1]) - 1;
						if(seatNumber<0)
						{
							continue;
						}
						SeatItem seatW = (SeatItem) seatRows.get(rowNumber).getSeats()
								.get(seatNumber);

            switch (StringDateUtils.parseInt(state)) {
							case 0:
								{
									seatW.seatName = String.valueOf(seatNumber - 2);
									seatStates.get(rowNumber).set(seatNumber, 1);
								}
								break;
							case 1:
								{
									seatW.seatName = String.valueOf(seatNumber - 2);
									seatStates.get(rowNumber).set(seatNumber, 2);
								}
								break;

							case 4:
							case 3: {
								seatW.seatName = String.valueOf(seatNumber - 2);
								seatStates.get(rowNumber).set(seatNumber, 4);
							}
              break;
							// Any other server state leaves the cell as a Z placeholder, although
							// its code and label are still stored below.
							default: {
								seatW.seatName = "Z";
								seatStates.get(rowNumber).set(seatNumber, 0);
								break;
							}
            }
						seatW.seatCode = seatCode;
						seatW.seatLabel = state;

					}
				}
				// Each row label becomes the part before the colon in the code of the row's first
				// non-placeholder seat, e.g. 5:12 gives 5; a row of only placeholders gets an
				// empty label.
				for (int i = 0; i < seatRows.size(); i++) {
					ArrayList<SeatItem> infos = seatRows.get(i).getSeats();
					boolean isBlank = true;
					int j = 0;
					for (; j < infos.size(); j++) {
						SeatItem info = infos.get(j);
						if (!"Z".equals(info.seatName)) {
							isBlank = false;
							break;
						}
					}
					if (isBlank) {
						seatRows.get(i).setDesc("");
					} else {
						SeatItem info = infos.get(j);
						String seatCode = info.seatCode;
						if (!StringDateUtils.isEmpty(seatCode)) {
							String[] seatArray = seatCode.split(":");
							if (seatArray.length >= 2) {
								seatRows.get(i).setDesc(seatArray[0]);
							}
						}
					}
				}

				ssView.setSeatData(columnCount, rowCount, seatRows, seatStates, thumView, 5);

				if (planData.seatName != null) {
					discountSeatCount = Integer.parseInt(planData.seatName);
				}
				if (planData.seatId != null) {
					unitPrice = Double.valueOf(planData.seatId);
				}
				promotion = planData.couponCode;
				userId = planData.userId;
				couponId = planData.couponId;
				String promotionDesc = planData.hallName;

				// The promotion notice is shown only when both the coupon code and its text are
				// non-empty.
				if(!StringDateUtils.isEmpty(promotion) && !StringDateUtils.isEmpty(promotionDesc)) {
					final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(mContext, promotionDesc, "确定");
					dialog.setOnLeftButtonClickListener(new SeatChooseDialogDismissClickListener(this, dialog));
					dialog.show();
				}
			}
		}catch (Exception e)
		{
			handler.obtainMessage(1,null).sendToTarget();
		}
	}

	Handler handler=new SeatChooseHandler(this);

	/**
	 * @param type 用户操作类型 +：增加座位 -：取消选中
	 */
	final boolean canSelectSeat(int y, int x,String type) {
		if(type.equals("+")){//增加座位
			boolean flag=true;
			for (SeatItem yyDsSeat : selectedSeats) {
				if (yyDsSeat.row == y && ((yyDsSeat.column + 1) == x||yyDsSeat.column - 1==x)) {//如果左右边有选中的，则可以选中
					return true;
				}else if(yyDsSeat.row == y&&(yyDsSeat.column+2==x))//如果隔了一个，中间位置是空的，不可以选中
				{
					if(seatStates.get(y).get(x-1)==1) {
						flag=false;
					}
				}else if(yyDsSeat.row == y&&(yyDsSeat.column-2==x))//如果隔了一个，中间位置是空的，不可以选中
				{
					if(seatStates.get(y).get(x+1)==1) {
						flag=false;
					}
				}
			}
			return flag;

		}else{
			int num=0;
			for (SeatItem yyDsSeat : selectedSeats) {
				if (yyDsSeat.row == y&&(x+1==yyDsSeat.column||x-1==yyDsSeat.column)) {//如果左右两边有选中的，则可以取消选中
					num++;
				}
			}
			if(num==2)//前提是两边都有座位
			{
				return false;
			}else
			{
				return true;
			}
		}
	}

	protected void showNoData(String defaultMsg, View.OnClickListener listener) {
		ssView.setVisibility(View.GONE);
		// A non-empty message starts a reload at once, and a null listener is replaced by one that
		// reloads on tap.
		if (StringDateUtils.isEmpty(defaultMsg)) {
			defaultMsg = "没有座位信息，请点击重试";
		}else
		{
			reloadSeats();
		}
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					reloadSeats();
				}
			};
		}
		loadingView.showNoData(defaultMsg, listener);
	}

	/**
	 * Depends on moviePlan being set, since it reads moviePlan.pid.
	 */
	final void reloadSeats()
	{
		ssView.needsLayout=true;
		ssView.offsetX=0.0f;
		ssView.offsetY=0;
		requestSeatPlan(moviePlan.pid);
	}

	private void clearSeatViews() {
		for (TextView textView : seatTextViews) {
			if (textView != null) {
				textView.setVisibility(View.GONE);
			}
		}
		if (selectedSeats != null) {
			selectedSeats.clear();
		}
		if (seatHintView != null) {
			seatHintView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Chip i is used for seat i, so the selection must not be larger than the number of chip
	 * views.
	 */
	final void updateSeatSummary() {
		int seatCount = 0;
		if (ssView != null && selectedSeats != null) {
			ssView.lastIndex = selectedSeats.size();
			for (TextView textView : seatTextViews) {
				textView.setVisibility(View.GONE);
			}
			for (int i = 0; i < ssView.lastIndex; i++) {
				SeatItem seat = selectedSeats.get(i);
				String temp = seat.seatCode;
				String seatString = temp.replaceAll(":", "排") + "座";
				TextView textView = seatTextViews.get(i);
				textView.setText(seatString);
				textView.setVisibility(View.VISIBLE);
			}

			seatCount = selectedSeats.size();
		}

		// With a promotion, the first discountSeatCount seats use unitPrice and the rest use
		// price; e.g. unitPrice 20, price 35, two discounted seats and three selected gives
		// 20*2+35*1 = 75. A negative discount count, or no promotion, prices every seat at price.
		if (!StringDateUtils.isEmpty(promotion)) {
			if(discountSeatCount>0){
				if (discountSeatCount >= seatCount) {
					totalPrice = unitPrice * seatCount;
					priceDetailView.setText(StringDateUtils.formatDecimal(unitPrice, "#####0.00") + "*" + String.valueOf(seatCount));
						}else
						{
							totalPrice=unitPrice*discountSeatCount+price*(seatCount-discountSeatCount);
							priceDetailView.setText(StringDateUtils.formatYuanPrice(unitPrice) +"*"+ String.valueOf(discountSeatCount)+"+"+StringDateUtils.formatDecimal(price, "#####0.00") +"*"+ String.valueOf(seatCount-discountSeatCount));
						}
			}else if(discountSeatCount == 0){
				totalPrice = unitPrice * seatCount;
				priceDetailView.setText(StringDateUtils.formatDecimal(unitPrice, "#####0.00") + "*" + String.valueOf(seatCount));
			}else{
				totalPrice = price * (seatCount);
				priceDetailView.setText(StringDateUtils.formatDecimal(price, "#####0.00") + "*" + String.valueOf(seatCount));
			}
		} else {
			totalPrice = price * (seatCount);
			priceDetailView.setText(StringDateUtils.formatDecimal(price, "#####0.00") + "*" + String.valueOf(seatCount));
		}
		priceView.setText(StringDateUtils.formatDecimal(totalPrice, "#####0.00"));
		updateBottomBar();
	}

	/**
	 * 最下面的信息栏更新
	 */
	private void updateBottomBar() {
		// An empty selection shows the hint and the empty price placeholders in place of the total
		// and its breakdown.
		if (selectedSeats.size() == 0) {
			seatHintView.setVisibility(View.VISIBLE);
			priceDetailView.setVisibility(View.GONE);
			emptyPriceView.setVisibility(View.VISIBLE);
			emptyTotalPriceView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.GONE);
			totalPriceLabel.setVisibility(View.GONE);
		} else {
			seatHintView.setVisibility(View.GONE);
			priceDetailView.setVisibility(View.VISIBLE);
			emptyPriceView.setVisibility(View.GONE);
			emptyTotalPriceView.setVisibility(View.GONE);
			priceView.setVisibility(View.VISIBLE);
			totalPriceLabel.setVisibility(View.VISIBLE);
		}
	}
}
