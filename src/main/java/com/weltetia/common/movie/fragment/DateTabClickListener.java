/*
 * Switches the shown screening plans to the tapped date tab and logs the tab's text.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 放映计划选中加载影院排期数据：（影院详情-->影院排期信息）
 */
final class DateTabClickListener implements View.OnClickListener {
	final MovieTicketsFragmentMovie fragment;

	DateTabClickListener(MovieTicketsFragmentMovie movieTicketsFragmentMovie) {
		this.fragment = movieTicketsFragmentMovie;
	}

	@Override
	public final void onClick(View v) {
		int position = 0;
		Object object = v.getTag();
		// The tag must hold an int: tag 2 shows fragment.planList at index 2. A null or
		// non-numeric tag throws NumberFormatException.
		position = Integer.parseInt(String.valueOf(object));
		fragment.showPlans(fragment.planList, position);
		
		// v must be a TextView and fragment.cinema must be non-null at this point.
		JDMtaUtils.sendCommonData(fragment.mContext, "BuyTicket_DateTab", String.valueOf(((TextView) v).getText()), "", 
				fragment, fragment.cinema.cinemaId, MovieTicketsFragmentMovie.class.getSimpleName(), "", "BuyTicket_Main", "");
		
	}
}
