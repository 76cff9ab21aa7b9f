/*
 * Opens the seat chooser for the showtime captured by MovieTimeClickListener once the user is
 * logged in. It passes the label of plans.get(index), the chosen plan, the current movie and
 * cinema, and a null ticket, the reverse of CouponOrderRunnable. It then swaps the fragment into
 * the movie_fragment container.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;

import com.weltetia.app.mall.R;

final class SeatChooseRunnable implements Runnable {

	SeatChooseRunnable(MovieTimeClickListener movieTimeClickListener) {
		this.clickListener = movieTimeClickListener;
	}

	private final MovieTimeClickListener clickListener;

	@Override
	public final void run() {
		// 进入选座页面
		SeatChooseFragment fragment = new SeatChooseFragment();
		Bundle args = new Bundle();
		String label = clickListener.plans.get(clickListener.index).label;// 取出加载的信息
		args.putString("label", label);
		args.putParcelable("movieplan", clickListener.plan);
		args.putParcelable("ticketinfo", null);

		args.putParcelable("movieinfo", clickListener.fragment.movie);
		args.putParcelable("cinemainfo", clickListener.fragment.cinema);
		fragment.setArguments(args);
		clickListener.fragment.switchFragment(R.id.movie_fragment, fragment, true, "ChooseSeat_Main", null);
	}
}
