/*
 * Two-digit direct-pick panel. Each of its two digit panels returns its own selected numbers, and
 * these are collected in panel order into the pick that the base class prices and checks. The play
 * type is fixed in onCreate, so the formatter and play type exist before onCreateView builds the
 * rules view.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2;

import java.util.ArrayList;
import java.util.List;

public class ErXingZhiXuanPanelFragment extends AbsNewShiShiCaiPanelFragment {

    private static final int PANEL_SIZE = 2;

    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
    private View freagmentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlayType(PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //从上往下，0到9
        freagmentView = inflater.inflate(R.layout.fragment_newhishi_erxingzhixuan_panel_selecter, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view) {
        initRulesView(view);//init说明文档
        // These views fill slots 0 and 1, and that slot order is the order of the lists in
        // getSelectedBalls and in the data for setMissCount and selSelectedBalls.
        selectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_3);
        selectorPanels[1] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);

        for (int i = 0; i < PANEL_SIZE; ++i) {
            // A final copy of the index lets each listener forward clicks from its own panel.
            final int iPanel = i;
            selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);

            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int position, List selectedNum) {
                    procssBallClickedEvent(selectorPanels[iPanel], position);
                }
            });
        }
    }

    @Override
    public void setMissCount(List missData) {
        // Null or any size other than 2 is ignored, and the current miss counts are kept.
        if (missData == null || missData.size() != PANEL_SIZE) {
            return;
        }
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].setMissCount((List) missData.get(i));
        }
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        for (int i = 0; i < PANEL_SIZE; ++i) {
            // Each panel's list is added as returned, with no conversion: for example, 3 and 7 on
            // the first panel and 5 on the second give [[3, 7], [5]].
            selectedBalls.add(selectorPanels[i].getSelectedNums());
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List missDatas) {
        for (int i = 0; i < PANEL_SIZE; ++i) {
            // Expects at least two lists, one per panel, indexed in slot order.
            selectorPanels[i].setSelected((List) missDatas.get(i));
        }
    }

    @Override
    public void clean() {
        for (int i = 0; i < PANEL_SIZE; ++i) {
            selectorPanels[i].clean();
        }
    }

    @Override
    public boolean isEmpty() {
        boolean nullable = true;
        // Empty only when no panel has a selection; the first selection found ends the loop.
        for (int i = 0; i < PANEL_SIZE; ++i) {
            if (!selectorPanels[i].getSelectedNums().isEmpty()) {
                nullable = false;
                break;
            }
        }
        return nullable;
    }

}
