package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.RepeatTimer;

final class CinemaListRetryRunnable implements RepeatTimer.TickListener {
	final CinemaListFragmentMovie fragment;

	CinemaListRetryRunnable(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Message 5 is sent only when playType is 2 or more.
		if (this.fragment.playType > 1) {
			this.fragment.handler.sendEmptyMessage(5);
		}
	}
}
