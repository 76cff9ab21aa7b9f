/*
 * Single-panel picker for the four play types passed through newInstance. The selection of its one
 * digit panel is wrapped in an outer list, so the pick has the same list-of-panels shape as in the
 * multi-panel fragments. For NEWSSC_ZUXUAN_2, the click listener also caps how many numbers may be
 * selected.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2;

import java.util.ArrayList;
import java.util.List;

public class OnePanelFragment extends AbsNewShiShiCaiPanelFragment {

    private static final int PANEL_SIZE = 1;
    /**
     * This class's own play type field, set in onCreate from the arguments and then passed to
     * setPlayType; the click listener reads this field.
     */
    PlayType.NewShiShiCaiPlayType mPlayType;
    BallSelectorPanel2 selectorPanel;
    private View freagmentView;
    private static final String PLAY_TYPE="play_type";

    public static OnePanelFragment newInstance(PlayType.NewShiShiCaiPlayType playType) {
        // The Java assert checks the four allowed types only when assertions are enabled.
        assert playType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_2 ||
                playType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_33 ||
                playType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_36 ||
                playType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1;
        OnePanelFragment fragment = new OnePanelFragment();
        Bundle args = new Bundle();
        args.putSerializable(PLAY_TYPE, playType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them, getArguments is null.
        mPlayType = (PlayType.NewShiShiCaiPlayType) getArguments().getSerializable(PLAY_TYPE);
        setPlayType(mPlayType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //从上往下，0到9
        freagmentView = inflater.inflate(R.layout.fragment_newhishi_zuxuan_panel_selecter, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }


    private void setupViews(View view) {
        initRulesView(view);//初始化说明文档
        selectorPanel = (BallSelectorPanel2) view.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);
        selectorPanel.init(0, 10, BallSelectorPanel2.BallColer.RED);
        selectorPanel.setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {

            @Override
            public void onSelectedChanged(int position, List selectedNum) {
                if (mPlayType == PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_2) {
                    // When the panel reports 8 or more selected numbers, the toast is shown,
                    // negationItem flips the clicked position back and procssBallClickedEvent is
                    // skipped, so the click has no effect on the pick.
                    if (selectedNum.size() >= 8) {
                        ToastUtil.shortToast(getActivity(), R.string.toast_newshishi_renxuan2_lessthan_8);
                        selectorPanel.negationItem(position);
                    } else {
                        procssBallClickedEvent(selectorPanel, position);
                    }
                } else {
                    procssBallClickedEvent(selectorPanel, position);
                }
            }
        });
    }

    @Override
    public void setMissCount(List missData) {
        // Miss data must be a list holding exactly one list; null or any other size is ignored.
        if (missData == null || missData.size() != PANEL_SIZE) {
            return;
        }
        selectorPanel.setMissCount((List) missData.get(0));
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        // For example, 2, 5 and 9 selected give [[2, 5, 9]].
        selectedBalls.add(selectorPanel.getSelectedNums());
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List missDatas) {
        // Reads only the first list of the given pick.
        selectorPanel.setSelected((List) missDatas.get(0));
    }

    @Override
    public void clean() {
        selectorPanel.clean();
    }

    @Override
    public boolean isEmpty() {
        return selectorPanel.getSelectedNums().isEmpty();
    }


}
