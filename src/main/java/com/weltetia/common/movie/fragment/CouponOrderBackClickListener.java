/*
 * Handles the back control of the coupon order info screen. The shared MovieCityState.lastKeyword
 * decides whether it leaves for the movie list or returns the fragment to its default page.
 */
package com.weltetia.common.movie.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.MovieCityState;

final class CouponOrderBackClickListener implements View.OnClickListener {

    final CouponOrderInfoFragmentMovie fragment;

    CouponOrderBackClickListener(final CouponOrderInfoFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Coming from "order", the back stack is popped and the movie list replaces the
            // container. commitAllowingStateLoss lets this run after state is saved. Any
            // exception is logged.
            if ("order".equals(MovieCityState.lastKeyword)) {
                // mContext must be a FragmentActivity; otherwise the cast throws and the catch
                // below logs it.
                FragmentManager fragmentManager = ((FragmentActivity) fragment.mContext).getSupportFragmentManager();
                // popBackStack is asynchronous, so the pop is queued ahead of the replace
                // transaction committed below.
                fragmentManager.popBackStack();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.movie_fragment, new MovieListFragmentMovie());
                transaction.commitAllowingStateLoss();
            } else {
                // Any other keyword, including null, keeps the user in this fragment.
                fragment.showDefaultPage();
            }
        } catch (Exception e) {
            Log.e("CouponOrderBack", "Failed to return to movie list", e);
        }
    }
}
