/*
 * Shows a game's rules in an alert titled with the game's name. newInstance stores the lottery
 * type in the arguments, and onCreateDialog maps that type to a string array and joins the array's
 * items with line breaks. Five types have an array; every other type gets an empty message. OK
 * only closes the dialog.
 */
package com.jd.lottery.lib.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.base.BaseDialogFragment;

/** The rules of a game: one rule a line, from the game's rules array (none for a game without one). */
public class RulesDialogFragment extends BaseDialogFragment {
	private static final String KEY_TYPE = "type";

	public static RulesDialogFragment newInstance(LotteryType type) {
		RulesDialogFragment fragment = new RulesDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(KEY_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read back from the arguments, so a recreated fragment still knows its game.
		LotteryType type = (LotteryType) getArguments().getSerializable(KEY_TYPE);
		int rules = rulesOf(type);
		// Zero is rulesOf's marker for no array, checked before any resource lookup.
		String content = rules == 0 ? "" : TextUtils.join("\n", getResources().getStringArray(rules));
		return new AlertDialog.Builder(getActivity())
				.setTitle(type.getName())
				.setMessage(content)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/**
	 * A new game's rules need a case here, or its dialog shows an empty message.
	 */
	private static int rulesOf(LotteryType type) {
		switch (type) {
		case DoubleColor:
			return R.array.lottery_rules_content_doublecolor;
		case DaLeTou:
			return R.array.lottery_rules_content_daletou;
		case QiXingCai:
			return R.array.lottery_rules_content_qixingcai;
		case Zucai_HUNHE:
			return R.array.lottery_rules_content_zucai_hunheguoguan;
		case SHIJIEBEI:
			return R.array.lottery_rules_content_zucai_shijiebei;
		default:
			return 0;
		}
	}
}
