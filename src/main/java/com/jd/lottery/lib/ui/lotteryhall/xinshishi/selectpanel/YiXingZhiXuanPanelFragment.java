/*
 * Shows a one-row number picker for the play type set in onCreate and reports its picks to the
 * shared base-class handling. onCreateView inflates the layout and binds the row, and the other
 * methods all use that row, so onCreateView must run first. Lists passing in and out still wrap
 * the row's numbers in an outer list of one entry, matching the multi-row pickers.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.BallColer;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.SelectorChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 一星直选选号面板
 */
public class YiXingZhiXuanPanelFragment extends AbsNewShiShiCaiPanelFragment {
    
	/**
	 * Fixes the accepted miss-count list size at one, and makes each loop below run exactly once.
	 */
	private static final int PANEL_SIZE = 1;
	
	private View freagmentView;
	
	/**
	 * Holds the single row; it stays null until onCreateView has run.
	 */
	BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlayType(NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		freagmentView = inflater.inflate(R.layout.fragment_newhishi_yixingzhixuan_panel_selecter, container, false);
		setupViews(freagmentView);
		return freagmentView;
	}
	
	private void setupViews(View root) {
		initRulesView(root);
		
		// Binds the only row from this layout by the id newshishi_wuxingtongxuan_panel_4.
		selectorPanels[0] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectorPanels[0].init(0, 10, BallColer.RED);
			
			selectorPanels[0].setOnSelectorChangedListener(new SelectorChangedListener() {
				
				@Override
				public void onSelectedChanged(int type, List selectedNums) {
					// Passes the row and change type to the base class; selectedNums is not used.
					procssBallClickedEvent(selectorPanels[0], type);
				}
			});
		}
	}
	

	@Override
	public void setMissCount(List missCount) {
		// Accepts only a list with exactly one entry; null or any other size changes nothing.
		if(missCount == null || missCount.size() != PANEL_SIZE) {
			return;
		}
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectorPanels[0].setMissCount((List)missCount.get(0));
		}
		
	}

	@Override
	public List getSelectedBalls() {
		// Returns a one-entry list whose only element is the row's selected numbers.
		List selectedBalls = new ArrayList();
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectedBalls.add(selectorPanels[0].getSelectedNums());
		}
		
		return selectedBalls;
	}

	@Override
	public void selSelectedBalls(List balls) {
        for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
        	// balls must hold at least one inner list, or get(0) throws IndexOutOfBoundsException.
        	selectorPanels[0].setSelected((List<Integer>)balls.get(0));
		}
	}

	@Override
	public void clean() {
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectorPanels[0].clean();
		}
	}

	@Override
	public boolean isEmpty() {
        boolean isEmpty = true;
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			// The result is true exactly when the one row has no picks.
			List selectedNums = selectorPanels[0].getSelectedNums();
			
			if(!selectedNums.isEmpty()) {
				isEmpty = false;
				break;
			}
		}
		
		return isEmpty;
	}

}
