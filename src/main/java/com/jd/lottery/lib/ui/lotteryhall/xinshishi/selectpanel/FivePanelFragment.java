/*
 * Five-position digit picker shared by four play types. The type arrives through the fragment
 * arguments, so one layout and one set of five panels serve all four, and the formatter chosen in
 * setPlayType decides how the five lists are counted and checked. Instances must come from
 * newInstance, since onCreate reads the play type from the arguments.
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

public class FivePanelFragment extends AbsNewShiShiCaiPanelFragment {
    /**
     * Argument key under which newInstance stores the play type and from which onCreate reads it.
     */
    private static final String PLAY_TYPE = "play_type";
    private static final int PANEL_SIZE = 5;
    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
    private View freagmentView;

    public static FivePanelFragment newInstance(PlayType.NewShiShiCaiPlayType playType) {
        // Only the four listed play types are meant for this panel; a Java assert checks this only
        // when assertions are enabled, and otherwise any type passes.
        assert playType == PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_1
                || playType == PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_2
                || playType == PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5
                || playType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_5;

        FivePanelFragment fragment = new FivePanelFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the type is available again in onCreate when the
        // fragment is re-created.
        args.putSerializable(PLAY_TYPE, playType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance built without newInstance, and this line would then
        // fail.
        setPlayType((PlayType.NewShiShiCaiPlayType) getArguments().getSerializable(PLAY_TYPE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //从上往下，0到9
        freagmentView = inflater.inflate(R.layout.fragment_newhishi_wuxingtongxuan_panel_selecter, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }


    private void setupViews(View view) {
        initRulesView(view);//初始化说明文档
        // Slots 0 to 4 follow panel ids 0 to 4, and this order is the order of the five lists in
        // getSelectedBalls and in the miss and random-pick data.
        selectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_0);
        selectorPanels[1] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_1);
        selectorPanels[2] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_2);
        selectorPanels[3] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_3);
        selectorPanels[4] = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);

        for (int i = 0; i < PANEL_SIZE; ++i) {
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
        // Exactly five lists are needed, one per panel; null or any other size is ignored.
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
            // Empty panels still add a list, so 1 on panel 0 and 8 on panel 4 give [[1], [], [],
            // [], [8]].
            selectedBalls.add(selectorPanels[i].getSelectedNums());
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
        // The first panel with a selection ends the loop with false.
        boolean nullable = true;
        for (int i = 0; i < PANEL_SIZE; ++i) {
            if (!selectorPanels[i].getSelectedNums().isEmpty()) {
                nullable = false;
                break;
            }
        }
        return nullable;
    }


}
