/*
 * Shows a dialog for choosing which matches of one lottery type stay listed. onCreate takes the
 * shared MatchFilter for that type and backs it up; the user then changes the selection through a
 * MatchSelectorPanel and three quick buttons, and a count line is updated after each change.
 * Cancel, back or an outside touch restores the backup. OK passes the filter to the hosting
 * ZucaiActivity, but only when at least one match is selected.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.ZucaiActivity;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.MatchFilter;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.MatchSelectorPanel;

public class FootballMatchFilterDialogFragment extends DialogFragment {
private TextView mShowMatchCoutTextView;
	private static final String LOTTERY_TYPE = "lottery_type";

	/**
	 * Passes the type through the arguments bundle, which the framework keeps when it recreates
	 * the fragment, so onCreate can always read it back.
	 */
	public static FootballMatchFilterDialogFragment newInstance(
			LotteryType lotteryType) {
		FootballMatchFilterDialogFragment fragment = new FootballMatchFilterDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(LOTTERY_TYPE, lotteryType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LotteryType lotteryType = (LotteryType) getArguments().getSerializable(
				LOTTERY_TYPE);
		// The filter comes from a manager shared per lottery type, so the dialog edits the same
		// object other code sees; backup() snapshots it so a cancel can undo the edits.
		mMatchFilter = ShengPingFuManager.getInstance(lotteryType)
				.getMatchFilter();
		mMatchFilter.backup();
	}

	private TextView leftTextView;
	private TextView rightTextView;

	MatchSelectorPanel matchSelectorPanel;
	MatchFilter mMatchFilter;

	private View mSelectAllButton;
	private View mSelectInvertButton;
	private View mSelectBig5Button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// Must run before the dialog's content is set, which DialogFragment does only after
		// onCreateView returns.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layoutDialog = (LinearLayout) inflater.inflate(
				R.layout.fragmentdialog_football_filter, container, false);
		mSelectAllButton = layoutDialog
				.findViewById(R.id.footballFilterRadioButtonAll);
		mSelectInvertButton = layoutDialog
				.findViewById(R.id.footballFilterRadioButtonInvert);
		mSelectBig5Button = layoutDialog
				.findViewById(R.id.footballFilterRadioButtonBig5);

		mSelectAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				matchSelectorPanel.selectAll();
			}
		});
		mSelectInvertButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				matchSelectorPanel.negationAll();
			}
		});
		mSelectBig5Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This acts on the filter directly rather than through the panel, so the panel has
				// to be redrawn and the count refreshed by hand.
				mMatchFilter.selectBig5Match();
				matchSelectorPanel.refresh();
				updateMatchCount();
			}
		});
		matchSelectorPanel = (MatchSelectorPanel) layoutDialog
				.findViewById(R.id.lottery_match_filter_selector_panel);
		matchSelectorPanel.init(mMatchFilter);
		mShowMatchCoutTextView = (TextView) layoutDialog
				.findViewById(R.id.fragment_alert_dialog_message);
		// Shows the starting count; later changes made in the panel arrive through the listener
		// registered below.
		updateMatchCount();
		matchSelectorPanel
				.registListener(new MatchSelectorPanel.MatchSelectorPanelListener() {

					@Override
					public void onSelectedMatchChanged() {
						updateMatchCount();
					}
				});
		leftTextView = (TextView) layoutDialog
				.findViewById(R.id.fragment_alert_dialog_cancle);
		leftTextView.setTextColor(getResources().getColorStateList(
				R.color.lottery_alertdialog_btn_textcolor));
		leftTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// dismiss() does not pass through onCancel, so the restore has to be done here as
				// well.
				dismiss();
				mMatchFilter.restore();
			}
		});
		rightTextView = (TextView) layoutDialog
				.findViewById(R.id.fragment_alert_dialog_ok);
		rightTextView.setTextColor(getResources().getColorStateList(
				R.color.lottery_alertdialog_btn_textcolor));
		rightTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK is refused with a toast while nothing is selected; the dialog stays open and
				// the edits are kept.
				if (mMatchFilter.getSelectedMatchCount() <= 0) {
					ToastUtil
							.shortToast(getActivity(), R.string.gamecount_zero_error);
				} else {
					((ZucaiActivity) getActivity())
							.setMatchFilter(mMatchFilter);
					dismiss();
				}
			}
		});
		return layoutDialog;
	}

	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Back key or touch outside discards selections like Cancel does.
		mMatchFilter.restore();
	}

	/**
	 * Formats the count string resource with the current selected count and shows it; it writes to
	 * mShowMatchCoutTextView, so it must not run before onCreateView has set that view.
	 */
	final void updateMatchCount(){
		RichTextOfRed rtf = new RichTextOfRed(getActivity());
		rtf.doFormat(getString(R.string.jingcai_total_touch_matchcount), mMatchFilter.getSelectedMatchCount());
		mShowMatchCoutTextView.setText(rtf.getResult());
	}

}
