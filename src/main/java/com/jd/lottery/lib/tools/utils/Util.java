package com.jd.lottery.lib.tools.utils;

import android.content.Context;
import android.net.Uri;

import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Arrays;
import java.util.Random;

/**
 * The number games' arithmetic: how many bets a pick makes, random picks, the two-digit form of a
 * ball, and the rule check that the picking panels run before a pick joins the basket.
 */
public class Util {
	/** The one random source of the random picks. */
	public static final Random random = new Random();

	private Util() {
	}

	/** dp in pixels on this screen, rounded. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A ball as the lottery writes it: two digits, 7 as "07". */
	public static String formatNumber(int number) {
		return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
	}

	/** The number of ways to choose k of n (0 when k is out of range). */
	public static long c(int k, int n) {
		if (k < 0 || n < 0 || k > n) {
			return 0;
		}
		long result = 1;
		for (int i = 1; i <= k; i++) {
			result = result * (n - k + i) / i;
		}
		return result;
	}

	/** Double colour ball: 6 of the chosen red balls and 1 of the chosen blue balls. */
	public static long SSQ_count(int red, int blue) {
		return c(6, red) * c(1, blue);
	}

	/** Double colour ball, fixed and dragged red balls: the dragged ones fill the six. */
	public static long SSQ_count(int redDan, int redTuo, int blue) {
		if (redDan < 1) {
			return 0;
		}
		return c(6 - redDan, redTuo) * c(1, blue);
	}

	/** Super lotto: 5 of the front area and 2 of the back area. */
	public static long DLT_count(int front, int back) {
		return c(5, front) * c(2, back);
	}

	/** Super lotto, fixed and dragged balls in each area. */
	public static long DLT_count(int frontDan, int frontTuo, int backDan, int backTuo) {
		if (frontDan < 1) {
			return 0;
		}
		return c(5 - frontDan, frontTuo) * c(2 - backDan, backTuo);
	}

	/** count different balls of 1..max (0..max-1 when fromZero), in ascending order. */
	public static List<Integer> rand(int max, int count, boolean fromZero) {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < max; i++) {
			all.add(fromZero ? i : i + 1);
		}
		Collections.shuffle(all, random);
		List<Integer> result = new ArrayList<Integer>(all.subList(0, Math.min(count, max)));
		Collections.sort(result);
		return result;
	}

	/** num random bets of two areas, each bet as its two lists one after the other. */
	public static List<List<Integer>> rand(int num, int max1, int count1, int max2, int count2, boolean fromZero) {
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		for (int i = 0; i < num; i++) {
			result.add(rand(max1, count1, fromZero));
			result.add(rand(max2, count2, fromZero));
		}
		return result;
	}

	/**
	 * Runs the formatter's rule on a pick. A refused pick is told to the user with the rule's
	 * message when showToast is set.
	 */
	public static boolean checkRule(Context context, Formatter formatter, List balls, boolean showToast) {
		Formatter.Rule rule = formatter.checkRule(balls);
		if (rule == Formatter.Rule.OK) {
			return true;
		}
		if (showToast && context != null) {
			ToastUtil.shortToast(context, rule.getMessage());
		}
		return false;
	}

	/** The lottery type that a "FROM" link names (its lotteryType parameter, or the number itself); -1 for none. */
	public static int getUrlLotteryType(String from) {
		String value = from;
		if (from.contains("=")) {
			value = Uri.parse(from.contains("?") ? from : "?" + from).getQueryParameter("lotteryType");
		}
		try {
			return value == null ? -1 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * The highest prize factor of one football match bet on several handicaps: rates holds one
	 * {victory, draw, lose} array per handicap (0 for an outcome not bought), rangCounts the
	 * handicaps. One final score decides every handicap's outcome at once, so the best score is
	 * looked for.
	 */
	public static double maxZC(List<double[]> rates, List<Integer> rangCounts) {
		double max = 0;
		for (int diff = -20; diff <= 20; diff++) {
			double sum = 0;
			for (int i = 0; i < rates.size(); i++) {
				int withRang = diff + rangCounts.get(i);
				double[] rate = rates.get(i);
				sum += withRang > 0 ? rate[0] : withRang == 0 ? rate[1] : rate[2];
			}
			max = Math.max(max, sum);
		}
		return max;
	}

	/** A group-three multiple pick as single tickets: each pair a < b of the digits gives a a b and a b b. */
	public static List<List<Integer>> fushi_z3(List data) {
		List<Integer> digits = sorted((List) data.get(0));
		List<List<Integer>> tickets = new ArrayList<List<Integer>>();
		for (int i = 0; i < digits.size(); i++) {
			for (int j = i + 1; j < digits.size(); j++) {
				tickets.add(Arrays.asList(digits.get(i), digits.get(i), digits.get(j)));
				tickets.add(Arrays.asList(digits.get(i), digits.get(j), digits.get(j)));
			}
		}
		return tickets;
	}

	/** A group-six pick as single tickets: each three different digits of the pick, ascending. */
	public static List<List<Integer>> fushi_z6(List data) {
		List<Integer> digits = sorted((List) data.get(0));
		List<List<Integer>> tickets = new ArrayList<List<Integer>>();
		for (int i = 0; i < digits.size(); i++) {
			for (int j = i + 1; j < digits.size(); j++) {
				for (int k = j + 1; k < digits.size(); k++) {
					tickets.add(Arrays.asList(digits.get(i), digits.get(j), digits.get(k)));
				}
			}
		}
		return tickets;
	}

	private static List<Integer> sorted(List<Integer> numbers) {
		List<Integer> copy = new ArrayList<Integer>(numbers);
		Collections.sort(copy);
		return copy;
	}
}
