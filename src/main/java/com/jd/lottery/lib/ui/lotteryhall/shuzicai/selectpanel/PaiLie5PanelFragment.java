/*
 * Shows five rows of number balls for PaiLieWu, one BallSelectorPanel2 per position, and turns the
 * picks into basket entries. Each row reports its changes through its own
 * PaiLie5PanelSelectorListener. The fragment reads all rows back as a list of five number lists in
 * row order, and the shared Formatter counts, checks and randomly fills that list. setupViews
 * fills the panel array that every other method indexes, so those methods need the view created
 * first. A shake clears the rows and fills them from one random bet.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.PreferenceUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.LotteryActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.widget.RandomListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PaiLie5PanelFragment extends AbsPanelWithMissCountFragment  {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	private View freagmentView;
	private Formatter formatter;
	

	/**
	 * Number of rows, and the number of entries expected in every per-row list passed in or
	 * returned.
	 */
	private static final int PANEL_SIZE = 5;
	
	
	RandomListDialogFragment randomListDialogFragment;
	AlertDialogFragment yaoyiyaoCleanDialogFragment;
	/**
	 * Entries stay null until onCreateView runs setupViews.
	 */
	BallSelectorPanel2 [] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This one formatter is used for counting, validating and random picks, and it exists
		// before any panel callback can fire.
		formatter = Formatter.getFormatter(LotteryType.PaiLieWu, -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		freagmentView = inflater.inflate(R.layout.fragment_pailie5_selector,container,false);
		
		setupViews(freagmentView);
		
		return freagmentView;
	}
	
	public LotteryType getLotteryType() {
		return LotteryType.PaiLieWu;
	}

	private void setupViews(View rootView) {
		selectorPanels[0] = (BallSelectorPanel2)rootView.findViewById(R.id.pailie5_panel_0);
		selectorPanels[1] = (BallSelectorPanel2)rootView.findViewById(R.id.pailie5_panel_1);
		selectorPanels[2] = (BallSelectorPanel2)rootView.findViewById(R.id.pailie5_panel_2);
		selectorPanels[3] = (BallSelectorPanel2)rootView.findViewById(R.id.pailie5_panel_3);		
		selectorPanels[4] = (BallSelectorPanel2)rootView.findViewById(R.id.pailie5_panel_4);
		
		// Each row gets a listener that holds its index, so a change can be traced back to the
		// panel that fired it.
		for (int i = 0; i < PANEL_SIZE; ++i) {
			selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
			selectorPanels[i].setOnSelectorChangedListener(new PaiLie5PanelSelectorListener(this, i));
		}
	}
	

	public void updateBetBasicInfo() {
		// Returns early when detached, because getActivity() would be null then; the host must be
		// a LotteryActivity for the cast.
		if (!isAdded())return;
		((LotteryActivity)getActivity()).setbetBasicInfoText(formatter.calculate(getSelectedBalls()));
	}
	
	/**
	 * Builds a fresh outer list on every call, with index i holding row i's numbers, e.g.
	 * [[3],[0,7],[5],[1],[9]].
	 */
	public List getSelectedBalls() {
		List<List<Integer>> betCodes = new ArrayList<List<Integer>>();
		
		for (int i = 0; i < PANEL_SIZE; ++i) {
			betCodes.add(selectorPanels[i].getSelectedNums());
		}
		
		return betCodes;
	}
	
	@Override
	public void selSelectedBalls(List balls) {
		// The list must hold at least five entries, or get throws IndexOutOfBoundsException.
		for (int i = 0; i < PANEL_SIZE; ++i) {
			selectorPanels[i].setSelected((List<Integer>)balls.get(i));
		}
	}
	
	public void clean() {
		for (int i = 0; i < PANEL_SIZE; ++i) {
			selectorPanels[i].clean();
		}
	}

	@Override
	public void setMissCount(List missCounts) {
			
		// Expects one list per row, in row order.
		for (int i = 0; i < PANEL_SIZE; ++i) {
			selectorPanels[i].setMissCount((List<Integer>)missCounts.get(i));
		}
	}

	
	private void shouYaoyiyaoResult() {
		for (int i = 0; i < PANEL_SIZE; ++i) {
			selectorPanels[i].clean();
		}
		updateBetBasicInfo();
		
		// The formatter's first random bet must have the same per-row shape that getSelectedBalls
		// returns.
		List result = formatter.random(1);
		selSelectedBalls((List)result.get(0));
		updateBetBasicInfo();
	}

	@Override
	public void addLottery() {

		// isDan becomes true as soon as any row has more than one number; the basket then receives
		// 1, otherwise 0.
		boolean isDan = false;
		
		for(int i = 0; i < PANEL_SIZE; ++i) {
			List<Integer> balls = (List<Integer>) getSelectedBalls().get(i);
			if (balls.size() > 1) {
				isDan = true;
				break;
			}
		}
		
		
		// The same check as isLegalLottery, but with true as its last argument; nothing is added
		// unless it passes.
		if (Util.checkRule(getActivity(), formatter, getSelectedBalls(), true)) { 
			// A selection above 20000 by getTotalMoney only shows a toast and stays on screen.
			if (this.getTotalMoney() > 20000) {
				ToastUtil.shortToast(getActivity(), R.string.toast_not_exceed_2w);
			}
			else {
				LotteryBasket.getInstance().addLottery(LotteryType.PaiLieWu, isDan ? 1 : 0, getSelectedBalls());
				ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
				
				// After a successful add, the rows are cleared and the info text is refreshed, so
				// the next bet starts empty.
				clean();
				updateBetBasicInfo();
			}
		}
	}
	
	@Override
	public long getTotalMoney() {
		// Twice the formatter's result for the current rows, e.g. a result of 6 gives 12.
		return 2L * formatter.calculate(getSelectedBalls());
	}

	@Override
	public boolean isEmpty() {
		for(int i = 0; i < PANEL_SIZE; ++i) {
			List<Integer> balls = selectorPanels[i].getSelectedNums();
			if (!balls.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isLegalLottery() {
		return Util.checkRule(getActivity(), formatter, getSelectedBalls(), false);
	}

	@Override
	public void onShacked() {//摇一摇
		// Sent only while attached, with the stored shake_random_num_pl5 value (default 1); the
		// random fill below runs either way.
		if(isAdded()){
			MaiDian.sendClickPoint(this, 
					String.valueOf(PreferenceUtil.getInt(getActivity(), "shake_random_num_pl5", 1)),null,
					"", "onShacked", LotteryMaiDianEvent.EventID.LotteryID_ShakeBet,
					String.valueOf(LotteryType.PaiLieWu.getValue()), null);
		}
		

		shouYaoyiyaoResult();
	}

}
