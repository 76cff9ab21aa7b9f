/*
 * Shows one cinema's ticket page inside a pull-to-refresh scroll view: cinema details, a movie
 * strip, per-day showtime lists and electronic exchange tickets. initViews binds the widgets once.
 * loadData, which the pull listener also calls, reads the fragment arguments into movieId,
 * cinemaId and cinema, then starts the cinema-info and plan requests. Each request goes through
 * MovieRequests with a listener that holds this fragment and calls back into package-visible
 * methods such as showPlans, showTickets or their empty variants. Tapping the location row opens a
 * map page, and tapping the heart sends a favorite request that needs a logged-in user.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.MovieGalleryAdapter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.MoviePlan;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.models.NewMoviePlan;
import com.weltetia.common.movie.models.Ticket;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.utils.CityChangeObserver;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.movie.widget.MovieView;
import com.weltetia.common.movie.widget.UGallery;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieTicketsFragmentMovie extends MovieBaseFragment implements View.OnClickListener {

	/**
	 * Static, so one list is shared by every instance and outlives any single fragment.
	 * addCallback appends without a duplicate check, so an observer added twice stays in twice
	 * until clearCallbacks empties the list.
	 */
	static ArrayList<CityChangeObserver> callbacks = new ArrayList<CityChangeObserver>();

	public static void addCallback(CityChangeObserver mobj) {
		callbacks.add(mobj);
	}

	public static void clearCallbacks() {
		callbacks.clear(); // 驱除所有的回调
	}

	private MovieView movieView;
	private LinearLayout planContainer;// 排期
	private LinearLayout dateContainer;
	private LinearLayout ticketContainer;// 电子券

	TextView cinemaNameView;
	TextView cinemaAddressView;
	TextView movieNameView;
	private TextView movieScoreView;
	private LinearLayout locationLayout;

	private LoadingView planLoadingView;
	LoadingView ticketLoadingView;

	PullToRefreshScrollView refreshScrollView;
	LinearLayout ticketMainContainer;
	LinearLayout planMainContainer;
	/** 是否为常去影院 */
	boolean isFrequentCinema = false;

	String movieId;
	String cinemaId;
	Movie movie;
	Cinema cinema;
	List<NewMoviePlan> planList;
	HorizontalScrollView dateScrollView;

	private final int ACTION_CINEMA = 1;
	private final int ACTION_PLAN = 2;
	private final int ACTION_MOVIE = 3;
	private final int ACTION_TICKET = 4;
	private final int ACTION_FAVORITE = 5;

	int index = 0;
	TextView lineView;
	TextView tv_title;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_movie_tickets;
	}

	UGallery gallery;
	LinearLayout galleryContainer;
	MovieGalleryAdapter galleryAdapter;
	ImageView attentionView;

	@Override
	public void initViews(View rootView) {
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.mPullToRefreshScrollView);
		refreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> situation) {
				loadData();
			}

		});

		ScrollView scrollView = refreshScrollView.getRefreshableView();
		scrollView.setVerticalScrollBarEnabled(false);

		// Inflated without a parent and added as the scroll view's only child; a ScrollView
		// accepts just one direct child, so this can run only once per root view.
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.inculde_movie_tickets, null, false);

		scrollView.addView(contentView);

		movieView = (MovieView) contentView.findViewById(R.id.wgt_movie);
		dateContainer = (LinearLayout) contentView.findViewById(R.id.ll_date);
		locationLayout = (LinearLayout) contentView.findViewById(R.id.ll_location);
		locationLayout.setOnClickListener(this);

		ticketMainContainer = (LinearLayout) contentView.findViewById(R.id.ll_ticketmain);
		ticketContainer = (LinearLayout) contentView.findViewById(R.id.ll_ticket);
		planMainContainer = (LinearLayout) contentView.findViewById(R.id.ll_movieplanmain);
		planContainer = (LinearLayout) contentView.findViewById(R.id.ll_movieplan);

		planLoadingView = (LoadingView) contentView.findViewById(R.id.wgt_loading_plan);
		ticketLoadingView = (LoadingView) contentView.findViewById(R.id.wgt_loading_ticket);

		cinemaNameView = (TextView) contentView.findViewById(R.id.tv_cname);
		cinemaAddressView = (TextView) contentView.findViewById(R.id.tv_caddress);

		movieNameView = (TextView) contentView.findViewById(R.id.tv_movie_name);
		movieScoreView = (TextView) contentView.findViewById(R.id.tv_movie_score);

		lineView = (TextView) contentView.findViewById(R.id.tv_line);

		galleryContainer = (LinearLayout) contentView.findViewById(R.id.ll_gallery);

		gallery = (UGallery) contentView.findViewById(R.id.gallery);
		dateScrollView = (HorizontalScrollView) contentView.findViewById(R.id.sl_date);

		attentionView = (ImageView) contentView.findViewById(R.id.img_attention);
		attentionView.setOnClickListener(this);

	}

	@Override
	public void loadData() {

		Bundle data = getArguments();

		Movie tMovie = data.getParcelable("movie");
		this.cinema = data.getParcelable("cinemainfo");
		if (tMovie != null) {
			this.movieId = tMovie.movieId;
			showScore(tMovie.grade);
		}

		this.cinemaId = data.getString("cinemaId");

		// An explicit cinemaId argument wins, and the cinema object's id is only a fallback. For
		// example, with no cinemaId argument and cinema.cinemaId "123", cinemaId becomes "123".
		if (StringDateUtils.isEmpty(cinemaId) && cinema != null) {
			this.cinemaId = cinema.cinemaId;
		}

		this.isFrequentCinema = data.getBoolean("isFreqCinema");

		// Already-frequent cinemas get the white heart selector, all others the red one.
		if (isFrequentCinema) {
			attentionView.setBackgroundResource(R.drawable.jshop_favbt_white_selector);
		} else {
			attentionView.setBackgroundResource(R.drawable.jshop_favbt_red_selector);
		}

		// When neither source yields an id, the cinema-info fetch is skipped, but the plan request
		// below still runs.
		if (!StringDateUtils.isEmpty(cinemaId)) {// 通过获取影院ID ，获取影院信息
			loadCinemaInfo(cinemaId);
		}

		loadCinemaPlans(); // 直接获取影厅排期
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			MovieCityState.fragment = this;
		}
	}

	final void showScore(String score) {
		// Only the exact strings "0" and "0.0" hide the score; anything else, such as "0.00", is
		// shown as given.
		if (!("0".equals(score) || "0.0".equals(score))) {
			movieScoreView.setVisibility(View.VISIBLE);
			movieScoreView.setText(score);
		} else {
			movieScoreView.setVisibility(View.GONE);
		}
	}

	/**
	 * message is a string resource id passed to setText(int). The toast layout and its ids come
	 * from the pay module's R, while the heart image comes from this module's R.
	 */
	final void showFavoriteToast(int message) {
		View layout = LinearLayout.inflate(getActivity(), com.weltetia.app.pay.R.layout.jd_common_toast_style_center, null);

		ImageView cView = (ImageView) layout.findViewById(com.weltetia.app.pay.R.id.jd_toast_image);
		cView.setImageResource(R.drawable.jshop_favorite_toast_heart);

		TextView text = (TextView) layout.findViewById(com.weltetia.app.pay.R.id.jd_toast_txt);
		text.setText(message);

		Toast toast = new Toast(getActivity());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	private void loadCinemaInfo(String id) {
		NameValueParams requestParams = new NameValueParams();
		requestParams.put("cinemaId", id);
		requestParams.put("pin", "");
		// The listener receives both this fragment and the requested id.
		MovieRequests.sendMovieRequest(activity, 10064, requestParams, new CinemaInfoLoadListener(this, id));
	}

	/**
	 * api请求接口
	 */
	private void loadCinemaPlans() {
		// With a cinema object, the request is keyed by cinemaId and answered by
		// DatePlanLoadListener. Without one, it uses the city currently selected in MovieCityState
		// and MoviePlanLoadListener. Any exception thrown while building or sending is posted to
		// handler as a what=0 message carrying the exception, instead of propagating.
		try {
			if (cinema != null) {
				NameValueParams params = new NameValueParams();
				params.put("cinemaId", cinemaId);
				params.put("playType", "1");
				MovieRequests.sendMovieRequest(activity, 10065, params, new DatePlanLoadListener(this));
			} else {
				NameValueParams params = new NameValueParams();
				params.put("cityId", "" + MovieCityState.getSelectedCity().cityId);
				params.put("playType", "1");
				MovieRequests.sendMovieRequest(activity, 10038, params, new MoviePlanLoadListener(this));
			}
		} catch (Exception e) {
			handler.obtainMessage(0, e).sendToTarget();
		}
	}

	/**
	 * Needs both a cinema object and a non-empty movieId. Otherwise a short toast appears and both
	 * the plan and ticket sections switch to their retry states.
	 */
	final void loadMovieView() {
		if (cinema != null && !StringDateUtils.isEmpty(movieId)) {
			movieView.loadData(activity, movieId, true, false);
			movieView.setOnMovieDateListener(new MovieSelectionListener(this));
		} else {
			ToastUtils.showToast("信息不全");
			showPlansEmpty();
			showTicketsEmpty();
		}
	}

	final void loadMoviePlans() {
		planMainContainer.setVisibility(View.VISIBLE);
		// Rows already shown stay visible during a reload; only an empty container is hidden until
		// showPlans fills it.
		if (planContainer.getChildCount() == 0) {
			planContainer.setVisibility(View.GONE);
		}

		NameValueParams params = new NameValueParams();
		params.put("cinemaId", cinemaId);

		// movieId is added only when the movie field is set, which is separate from the movieId
		// string read in loadData.
		if (movie != null) {
			params.put("movieId", movie.movieId);
		}

		MovieRequests.sendMovieRequest(activity, 10050, params, new CinemaSessionLoadListener(this));
	}

	/**
	 * Rebuilds both rows from scratch: one tab per day in plans with the tab at index highlighted,
	 * then the rows for that day only. Example: with three days and index 1, three tabs appear,
	 * the second in red with its line shown, and the second day's plans are listed. With index 3,
	 * the check 3 <= 2 fails, so the empty state shows while the tabs stay.
	 */
	final void showPlans(List<NewMoviePlan> plans, int index) {
		planLoadingView.setVisibility(View.GONE);
		planContainer.setVisibility(View.VISIBLE);
		planContainer.removeAllViews();
		dateContainer.removeAllViews();

		int size = plans.size();
		for (int i = 0; i < size; i++) {
			View dateItemView = LayoutInflater.from(mContext).inflate(R.layout.item_date_label, null, false);
			TextView dateView = (TextView) dateItemView.findViewById(R.id.tv_date);
			// The tab's position is stored as its tag, and each tab gets its own
			// DateTabClickListener.
			dateView.setTag(i);
			dateView.setOnClickListener(new DateTabClickListener(this));
			dateView.setText(plans.get(i).label);
			TextView line = (TextView) dateItemView.findViewById(R.id.red_line);
			if (index == i) {
				dateView.setTextColor(Color.parseColor("#f15353"));
				line.setVisibility(View.VISIBLE);
			}
			dateContainer.addView(dateItemView);
		}

		if (index <= size - 1) {
			List<MoviePlan> planList = plans.get(index).plans;

			for (MoviePlan movieplan : planList) {
				View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_movieplan, null, false);
				TextView titleView = (TextView) itemView.findViewById(R.id.tv_1);//影厅名称
				TextView priceView = (TextView) itemView.findViewById(R.id.tv_2);//结束时间
				TextView timeView = (TextView) itemView.findViewById(R.id.tv_3);//开始时间
				TextView starView = (TextView) itemView.findViewById(R.id.tv_4);//到场时间
				TextView countView = (TextView) itemView.findViewById(R.id.tv_price);//影票价格
				TextView actView = (TextView) itemView.findViewById(R.id.tv_actMark);
				// Each row's listener keeps its plan, the whole day list and the current index.
				itemView.setOnClickListener(new MovieTimeClickListener(this, movieplan, plans, index));

				titleView.setText(movieplan.hallName);
				// append adds to any text the row layout already holds. Each row is freshly
				// inflated, so this runs once per row.
				priceView.append(movieplan.pendtime + "结束");
				timeView.setText(StringDateUtils.formatTime(movieplan.ptime, 6));
				starView.append(StringDateUtils.formatTime(movieplan.arrivalTime, 6));
				// pprice is parsed with Double.valueOf, so a non-numeric or null price throws here
				// and stops the rest of the list from being built.
				countView.setText(StringDateUtils.formatYuanPrice(Double.valueOf(movieplan.pprice)));
				// The activity marker appears only when the movie field is set and the plan
				// carries actInfo.
				if (this.movie != null && !StringDateUtils.isEmpty(movieplan.actInfo)) {
					actView.setText(movieplan.actInfo);
					actView.setVisibility(View.VISIBLE);
				} else {
					actView.setVisibility(View.GONE);
				}
				planContainer.addView(itemView);
			}
		} else {
			showPlansEmpty();
		}
	}

	final void showPlansEmpty() {
		this.planContainer.setVisibility(View.GONE);
		// Retry reloads only the plans, not the whole of loadData.
		this.planLoadingView.showNoData("没有排期计划，请点击重试", new TextView.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoviePlans();
			}
		});
	}

	final void loadTickets() {
		ticketMainContainer.setVisibility(View.VISIBLE);
		// Same pattern as loadMoviePlans: existing rows stay visible, and an empty container is
		// hidden until the response arrives.
		if (ticketContainer.getChildCount() == 0) {
			ticketContainer.setVisibility(View.GONE);
		}

		NameValueParams params = new NameValueParams();
		params.put("cinemaId", cinemaId);
		MovieRequests.sendMovieRequest(activity, 4002, params, new MovieListLoadListener(this));
	}

	/**
	 * One row per ticket. An empty list leaves the container visible with no rows; the retry
	 * message comes only from showTicketsEmpty.
	 */
	final void showTickets(List<Ticket> tickets) {
		ticketContainer.removeAllViews();
		ticketLoadingView.setVisibility(View.GONE);
		ticketContainer.setVisibility(View.VISIBLE);

		for (Ticket ticket : tickets) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket, null, false);
			TextView titleView = (TextView) itemView.findViewById(R.id.tv_1);
			TextView priceView = (TextView) itemView.findViewById(R.id.tv_2);
			TextView timeView = (TextView) itemView.findViewById(R.id.tv_3);
			itemView.setOnClickListener(new TicketClickListener(this, ticket));

			// For example, ticketLimit "2D" and ticketCount 30 give "2D电子兑换券（ 30天有效 ）".
			titleView.setText(ticket.ticketLimit + "电子兑换券（ " + ticket.ticketCount + "天有效 ）");
			priceView.setText(StringDateUtils.formatYuanPrice(ticket.jdPrice));

			ticketContainer.addView(itemView);
		}

	}

	public void showTicketsEmpty() {
		ticketContainer.setVisibility(View.GONE);
		// Retry reloads only the ticket list.
		ticketLoadingView.showNoData("您好，没有查到电子券，请点击重试", new TextView.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadTickets();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_location:
			// Records the tap as an analytics event, with cinemaId and the target page name,
			// before opening the map.
			JDMtaUtils.sendCommonData(mContext, "BuyTicket_CheckMap", "", "", this, cinemaId, WebFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
			WebFragmentMovie mapFragment = new WebFragmentMovie();
			Bundle arguments = new Bundle();
			// Without a cinema object, the map fragment gets an empty bundle.
			if (cinema != null) {
				arguments.putSerializable("name", cinema.cinemaName);
				// The name and address are URI-encoded so that separators in them cannot break the
				// query. Coordinates are inserted as longitude, then latitude.
				arguments.putSerializable("url", "http://apis.map.qq.com/tools/poimarker?marker=coord:" + cinema.longitude + "," + cinema.latitude + ";title:" + Uri.encode(cinema.cinemaName) + ";addr:" + Uri.encode(cinema.address) + "&referer=jd_app&key=YOUR_QQ_MAP_KEY");
			}
			mapFragment.setArguments(arguments);
			switchFragmentQuietly(R.id.movie_fragment, mapFragment, true, null);
			break;
		case R.id.img_attention:
			JDMtaUtils.sendCommonData(mContext, "BuyTicket_OftenGo", "", "", this, cinemaId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
			// The cast requires the hosting context to implement IMyActivity, or it throws
			// ClassCastException. The favorite request runs through the login helper, so it
			// depends on the user being logged in.
			LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) mContext, new FavoriteRequestRunnable(this));

			break;
		default:
			break;
		}
	}

	/**
	 * Created with the fragment itself when the fragment is constructed; loadCinemaPlans posts its
	 * exceptions here.
	 */
	Handler handler = new MovieTicketsHandler(this);

}
