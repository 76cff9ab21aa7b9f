/*
 * Big/small/odd/even picker with two panels, each offering the four labels of
 * PlayType.DaXiaoDanShuang. The panels keep selections as label names, and getSelectedBalls
 * converts them to the matching codes when it builds the pick: two lists in panel order. The play
 * type is fixed in onCreate, before onCreateView builds the rules view.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel3;

import java.util.ArrayList;
import java.util.List;

public class DaXiaoDanShuangPanelFragment extends AbsNewShiShiCaiPanelFragment {
    private static final int PANEL_SIZE = 2;
    /**
     * Labels shown on each panel, in this order; getSelectedBalls maps them back to codes through
     * genByName, so they must match those names.
     */
    private final String[] panelContent = {PlayType.DaXiaoDanShuang.Da.getName(),
            PlayType.DaXiaoDanShuang.Xiao.getName(),
            PlayType.DaXiaoDanShuang.Dan.getName(),
            PlayType.DaXiaoDanShuang.Shuang.getName()};
    /**
     * The slots are filled in setupViews, so every method that loops over them needs the view
     * created first.
     */
    BallSelectorPanel3[] selectorPanels = new BallSelectorPanel3[PANEL_SIZE];
    private View freagmentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlayType(PlayType.NewShiShiCaiPlayType.NEWSSC_DAXIAODANSHUANG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_newhishi_daxiaodanshuang_panel_selecter, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        for (int i = 0; i < PANEL_SIZE; ++i) {
            List selectedNums = selectorPanels[i].getSelectedNums();
            List<Integer> sNums = new ArrayList<>();
            for (String selectedNum : (List<String>) selectedNums) {
                // Example: with Da chosen on panel 0 and nothing on panel 1, the result holds the
                // code of Da in the first list and an empty second list.
                sNums.add(PlayType.DaXiaoDanShuang.genByName(selectedNum).getCode());
            }
            selectedBalls.add(sNums);
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List missDatas) {
        for (int i = 0; i < PANEL_SIZE; ++i) {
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
        // True only when every panel has nothing selected; the first non-empty panel ends the
        // loop.
        for (int i = 0; i < PANEL_SIZE; ++i) {
            if (!selectorPanels[i].getSelectedNums().isEmpty()) {
                nullable = false;
                break;
            }
        }
        return nullable;
    }

    @Override
    public void setMissCount(List missData) {
        // Miss data must hold exactly one list per panel; anything else, null included, is ignored
        // and the old counts remain.
        if (missData == null || missData.size() != PANEL_SIZE) {
            return;
        }
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].setMissCount((List) missData.get(i));
        }
    }

    private void setupViews(View view) {
        initRulesView(view);//init说明文档
        selectorPanels[0] = (BallSelectorPanel3) view.findViewById(R.id.xinshishi_daxiaodanshuang_panel_1);
        selectorPanels[1] = (BallSelectorPanel3) view.findViewById(R.id.xinshishi_daxiaodanshuang_panel_2);

        for (int i = 0; i < PANEL_SIZE; ++i) {
            // The index is copied to a final local so each listener forwards clicks from its own
            // panel.
            final int iPanel = i;
            selectorPanels[i].init(panelContent, BallSelectorPanel3.BallColer.RED, 5);

            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel3.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int position, List selectedNum) {
                    procssBallClickedEvent(selectorPanels[iPanel], position);
                }
            });
        }
    }

}
