/*
 * Sends the follow or unfollow request for the current cinema by inverting the fragment's
 * isFrequentCinema flag. A followed cinema sends type 2, and one not followed sends type 1.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.NameValueParams;

final class FavoriteRequestRunnable implements Runnable {

	FavoriteRequestRunnable(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	final MovieTicketsFragmentMovie fragment;

	@Override
	public final void run() {
		int type = fragment.isFrequentCinema ? 2 : 1;// 取反操作,取消关注+2,关注：+1
		NameValueParams params = new NameValueParams();
		params.put("cinemaId", fragment.cinemaId);// 影院ID
		params.put("pin", "");// 登录用户ID
		params.put("type", type + "");// 关注(1)或取消关注(2)
		// FavoriteResponseListener reaches the fragment through this runnable.
		MovieRequests.sendMovieRequest(fragment.activity, 10036, params, new FavoriteResponseListener(this));
	}
}
