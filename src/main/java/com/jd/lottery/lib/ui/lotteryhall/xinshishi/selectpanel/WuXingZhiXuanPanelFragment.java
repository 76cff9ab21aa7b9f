/*
 * Shows a five-row number picker and reports each row's picks to the shared base-class handling
 * for the play type set in onCreate. onCreateView inflates the layout and binds the rows into
 * selectorPanels, and every other method reads that array, so onCreateView must run before any of
 * them. Lists passing in and out hold one inner list per row, with index i always meaning row i.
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
 * @category 五星直选选号面板
 */
public class WuXingZhiXuanPanelFragment extends AbsNewShiShiCaiPanelFragment {
    
	/**
	 * Sets both the length of selectorPanels and the exact number of inner lists that setMissCount
	 * accepts.
	 */
	private static final int PANEL_SIZE = 5;
	
	private View freagmentView;
	
	/**
	 * Filled only by setupViews; until onCreateView has run every slot is null.
	 */
	BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the play type with the base class before any view is built.
		setPlayType(NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_5);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		freagmentView = inflater.inflate(R.layout.fragment_newhishi_wuxingtongxuan_panel_selecter, container, false);
		setupViews(freagmentView);
		return freagmentView;
	}
	
	private void setupViews(View root) {
		initRulesView(root);
		
		selectorPanels[0] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_0);
		selectorPanels[1] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_1);
		selectorPanels[2] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_2);
		selectorPanels[3] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_3);
		selectorPanels[4] = (BallSelectorPanel2) root.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			// The anonymous listener cannot capture the changing loop variable, so each pass keeps
			// its own final copy and each listener reports its own row.
			final int panelIndex = iPanel;
			selectorPanels[iPanel].init(0, 10, BallColer.RED);
			selectorPanels[iPanel].setOnSelectorChangedListener(new SelectorChangedListener() {
				
				@Override
				public void onSelectedChanged(int type, List selectedNums) {
					// Passes the row that fired and the change type to the base class; the
					// selectedNums argument is not used.
					procssBallClickedEvent(selectorPanels[panelIndex], type);
				}
			});
		}
		
	}
	

	@Override
	public void setMissCount(List missCount) {
		// Returns without changes unless there is exactly one list per row: a list of four entries
		// leaves all five rows as they were.
		if(missCount == null || missCount.size() != PANEL_SIZE) {
			return;
		}
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectorPanels[iPanel].setMissCount((List)missCount.get(iPanel));
		}
		
	}

	@Override
	public List getSelectedBalls() {
		// Builds a list of five lists in row order, e.g. row 0's picks at index 0 and row 4's at
		// index 4.
		List selectedBalls = new ArrayList();
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectedBalls.add(selectorPanels[iPanel].getSelectedNums());
		}
		
		return selectedBalls;
	}

	@Override
	public void selSelectedBalls(List balls) {
        // Has no size check, so balls must hold at least five inner lists or get(iPanel) throws
        // IndexOutOfBoundsException.
        for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
        	selectorPanels[iPanel].setSelected((List<Integer>)balls.get(iPanel));
		}
	}

	@Override
	public void clean() {
		
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			selectorPanels[iPanel].clean();
		}
	}

	@Override
	public boolean isEmpty() {
        boolean isEmpty = true;
		
		// Stops at the first row with any pick, so the result is true only when all five rows are
		// empty.
		for(int iPanel = 0; iPanel < PANEL_SIZE; iPanel++){
			List selectedNums = selectorPanels[iPanel].getSelectedNums();
			
			if(!selectedNums.isEmpty()) {
				isEmpty = false;
				break;
			}
		}
		
		return isEmpty;
	}

}
