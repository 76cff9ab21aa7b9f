/*
 * Applies the results of the ticket-buying page's background requests to
 * MovieTicketsFragmentMovie, keyed by msg.what: 3 movie list, 1 exchange coupons, 2 screening
 * plans, 4 follow toggle, 5 cinema detail, 0 request failure. Listeners post their parsed
 * SerResult, or null on failure. Some branches chain further loads, such as loadMoviePlans after
 * picking a first movie or loadTickets when no movies came back. Case 5 sets fragment.cinema,
 * whose tempPrice and planPrice the case 3 checks read.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.MovieGalleryAdapter;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.NewMoviePlan;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.models.Ticket;
import com.weltetia.common.movie.utils.CityChangeObserver;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.List;

/**
 * 影院购票页的消息处理：影片、兑换券、排期、关注及影院详情的加载结果
 */
final class MovieTicketsHandler extends Handler {
	final MovieTicketsFragmentMovie fragment;

	MovieTicketsHandler(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3: // 获取影片列表
			// flag marks a null, failed or empty movie result, so that the single block below
			// handles all three.
			boolean flag = false;
			if (msg.obj != null) {
				SerResult result = (SerResult) msg.obj;
				if (result.success) {
					if (!StringDateUtils.isListEmpty((List<Movie>) result.data)) {
						fragment.galleryContainer.setVisibility(View.VISIBLE);

						List<Movie> tempMovies = (List<Movie>) result.data;
						fragment.galleryAdapter = new MovieGalleryAdapter(fragment.mContext,
								tempMovies);
						fragment.gallery.setAdapter(fragment.galleryAdapter);
						fragment.gallery
								.setOnItemSelectedListener(new MovieSpinnerSelectListener(this,
										tempMovies));

						// With a movie already chosen, its position is highlighted: movieId "m2"
						// at index 1 selects 1, and with no match the highlight stays. Unlike the
						// else branch, this branch does not call loadMoviePlans itself.
						if (fragment.movieId != null) {
							for (int i = 0; i < tempMovies.size(); i++) {
								if (fragment.movieId.equals(tempMovies.get(i).movieId)) {
									fragment.galleryAdapter.setSelectedPosition(i);
									fragment.gallery.setSelection(i);
									break;
								}
							}
						} else {
							try {
								// 选中第一个电影，并且加载相应电影的排期数据信息
								fragment.movieId = tempMovies.get(0).movieId;
								fragment.movie = tempMovies.get(0);
								fragment.movieNameView.setText(tempMovies.get(0).movieName);
								String grade = tempMovies.get(0).grade;
								fragment.showScore(grade);
								fragment.loadMoviePlans();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						flag = true;
					}
				} else {
					flag = true;
				}
			} else {
				flag = true;
			}

			if (flag) {
				// With fragment.cinema still null, the plan section stays visible while the ticket
				// section is hidden.
				fragment.galleryContainer.setVisibility(View.GONE);
				// 当电影院无排期，隐藏电影影片排期信息
				if (fragment.cinema != null && fragment.cinema.planPrice == 0) {
					fragment.planMainContainer.setVisibility(View.GONE);
				}
				fragment.showTicketsEmpty();
				// 影院无票,不加载数据隐藏此栏目
				if (fragment.cinema != null && fragment.cinema.tempPrice > 0) {
					fragment.ticketLoadingView.showLoading("");
					fragment.loadTickets();
				} else {
					fragment.ticketMainContainer.setVisibility(View.GONE);
					fragment.lineView.setVisibility(View.GONE);
				}
			}
			break;

		case 0:
			fragment.onRequestFailed(msg.obj, fragment.refreshScrollView, null);
			break;

		// 获取影片兑换券列表
		case 1:
			// The pull refresh ends before the payload is checked, so it stops even for a null
			// result.
			fragment.onRefreshDone(fragment.refreshScrollView, null);
			if (msg.obj != null) {
				SerResult result = (SerResult) msg.obj;
				if (result.success) {
					if (!StringDateUtils.isListEmpty((List<Ticket>) result.data)) {
						fragment.showTickets(((List<Ticket>) result.data));
						// This break leaves the switch and skips the empty-view call below.
						break;
					}
				}
				fragment.showTicketsEmpty(); // 空列表视图显示
			} else {
				fragment.showTicketsEmpty(); // 空列表视图显示
			}
			break;

		// 获取电影院排期信息：（影院详情-->影院排期信息）
		case 2:
			fragment.onRefreshDone(fragment.refreshScrollView, null);
			if (msg.obj != null) {
				SerResult result2 = (SerResult) msg.obj;
				if (result2.success) {
					// planList is stored even when empty, so DateTabClickListener later indexes
					// the latest list.
					fragment.planList = (List<NewMoviePlan>) result2.data; // 保存加载信息到当前实例变量
					if (!StringDateUtils.isListEmpty(fragment.planList)) {
						fragment.dateScrollView.setVisibility(View.VISIBLE);
						fragment.showPlans((List<NewMoviePlan>) result2.data, fragment.index);
					} else {
						fragment.showPlansEmpty();
					}
				} else {
					fragment.showPlansEmpty();
				}
			} else {
				fragment.showPlansEmpty();
			}
			break;

		// 关注或取消关注影院
		case 4:
			if (msg.obj != null) {

				SerResult resultFlag = (SerResult) msg.obj;
				// A null or failed reply leaves the flag, the button and the toast untouched.
				if (resultFlag.success) {

					// The flag still holds the state from before the request, so true means the
					// cinema was just unfollowed and gets the red button. The flip below then
					// records the new state.
					if (fragment.isFrequentCinema) {// true:已关注，取消关注
						fragment.attentionView.setBackgroundResource(R.drawable.jshop_favbt_red_selector);
						fragment.showFavoriteToast(R.string.jshop_cancel_follow_ok);
					} else {
						fragment.attentionView.setBackgroundResource(R.drawable.jshop_favbt_white_selector);
						fragment.showFavoriteToast(R.string.jshop_follow_ok);
					}
					fragment.isFrequentCinema = !fragment.isFrequentCinema;

					// After a successful toggle, each CityChangeObserver in the static callbacks
					// list gets onCityChanged.
					for (CityChangeObserver callback : MovieTicketsFragmentMovie.callbacks) {
						callback.onCityChanged();
					}
				}
			}

			break;
		// 影院详情
		case 5:
			if (msg.obj != null) {
				SerResult cResult = (SerResult) msg.obj;
				if (cResult.success) {
					// cinema is overwritten only on success. A null data value leaves
					// fragment.cinema null and skips the view updates.
					fragment.cinema = (Cinema) cResult.data;
					if (fragment.cinema != null) {
						fragment.tv_title.setText(fragment.cinema.cinemaName);
						fragment.cinemaNameView.setText(StringDateUtils.ellipsize(fragment.cinema.cinemaName, 18));
						fragment.cinemaAddressView.setText(StringDateUtils.ellipsize(fragment.cinema.address, 18));
						// This matches case 4 after a toggle: a followed cinema gets the white
						// button, and one not followed gets the red button.
						if (fragment.cinema.isFavour) {// true:已关注，取消关注
							fragment.attentionView.setBackgroundResource(R.drawable.jshop_favbt_white_selector);
						} else {
							fragment.attentionView.setBackgroundResource(R.drawable.jshop_favbt_red_selector);
						}
					}
				}
			}

			break;

		default:
			break;
		}
	}
}
