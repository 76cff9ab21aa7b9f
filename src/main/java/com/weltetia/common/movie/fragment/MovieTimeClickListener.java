/*
 * Starts seat selection for one showtime. It logs the tap, then LoginHelper.runAfterLogin runs
 * SeatChooseRunnable, which reads this listener's plan, plans and index to build the seat screen's
 * arguments.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.MoviePlan;
import com.weltetia.common.movie.models.NewMoviePlan;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Scheduling click listener.
 */
final class MovieTimeClickListener implements View.OnClickListener {
	final MovieTicketsFragmentMovie fragment;
	final MoviePlan plan;
	/**
	 * plans and index must agree, because SeatChooseRunnable reads the label from
	 * plans.get(index).
	 */
	final List<NewMoviePlan> plans;
	final int index;

	MovieTimeClickListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie, MoviePlan plan,
	        List<NewMoviePlan> plans, int index) {
		this.fragment = movieTicketsFragmentMovie;
		this.plan = plan;
		this.plans = plans;
		this.index = index;
	}

	/**
	 * fragment.mContext must be an Activity, or the cast before the login step throws
	 * ClassCastException.
	 */
	@Override
	public final void onClick(View v) {
		// The report value joins the plan id and its row index, for example pid "A1" at index 3 gives
		// "A1_3".
		JDMtaUtils.sendCommonData(fragment.mContext, "BuyTicket_MovieTimeCheck", plan.pid + "_" + index, "", fragment, fragment.cinemaId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
		
		// 登录后再进入选座
		LoginHelper.runAfterLogin(((Activity) fragment.mContext), new SeatChooseRunnable(this));
	}
}
