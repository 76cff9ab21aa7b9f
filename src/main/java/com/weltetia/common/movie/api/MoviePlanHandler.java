/*
 * Builds a two-level list of showing plans. body opens the outer list, each newMoviePlan opens a
 * group that is appended to that list when it closes, and each moviePlanShow becomes a MoviePlan
 * added to the current group's plans when it closes. Values fill the open MoviePlan field by
 * field, except label, which goes to the group. This handler never creates the plans list and only
 * adds to the one NewMoviePlan supplies.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.MoviePlan;
import com.weltetia.common.movie.models.NewMoviePlan;
import com.weltetia.common.movie.models.SerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 放映计划
 */
final class MoviePlanHandler implements XmlCallback {
	final SerResult result;

	List<NewMoviePlan> list;
	NewMoviePlan newMoviePlan;

	List<MoviePlan> moviePlanList;
	MoviePlan moviePlan;

	MoviePlanHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("body".equals(name))
			list = new ArrayList<NewMoviePlan>();
		else if ("newMoviePlan".equals(name))
			newMoviePlan = new NewMoviePlan();
		else if ("movePlanShowList".equals(name))
			moviePlanList = new ArrayList<MoviePlan>();
		else if ("moviePlanShow".equals(name))
			moviePlan = new MoviePlan();
	}

	@Override
	public void endElement(String name) {
		if ("body".equals(name))
			result.data = list;
		else if ("newMoviePlan".equals(name))
			list.add(newMoviePlan);
		else if ("moviePlanShow".equals(name))
			newMoviePlan.plans.add(moviePlan);
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0"))
				result.success = true;
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("pid".equals(name))
			moviePlan.pid = String.valueOf(value);
		else if ("ptime".equals(name))
			moviePlan.ptime = value;
		else if ("pendtime".equals(name))
			moviePlan.pendtime = value;
		else if ("ptype".equals(name))
			moviePlan.ptype = value;
		else if ("hallName".equals(name))
			moviePlan.hallName = value;
		else if ("pnum".equals(name))
			moviePlan.pnum = value;
		else if ("pmarket".equals(name))
			moviePlan.pmarket = value;
		else if ("pprice".equals(name))
			moviePlan.pprice = value;
		else if ("pagent".equals(name))
			moviePlan.pagent = value;
		else if ("label".equals(name))
			newMoviePlan.label = value;
		else if ("actInfo".equals(name))
			moviePlan.actInfo = value;
		else if ("arrivalTime".equals(name))
			moviePlan.arrivalTime = value;

	}
}
