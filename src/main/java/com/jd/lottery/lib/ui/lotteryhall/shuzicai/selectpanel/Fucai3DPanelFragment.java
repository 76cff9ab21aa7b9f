/*
 * Drives a three-position ball picker for Fucai3D. Each of the three BallSelectorPanel2 views is
 * set up with init(0, 10, ...) and passes taps to procssBallClickedEvent from the base class. The
 * pick is read as a list of three per-position lists. The formatter made in onCreate turns that
 * pick into a count, which updateBetBasicInfo displays and getTotalMoney doubles. addLottery
 * checks the pick against the rules and the 20000 cap, puts it in the shared LotteryBasket, then
 * resets the panels. A shake clears the panels and refills them from formatter.random.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.EventID;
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

public class Fucai3DPanelFragment extends AbsPanelWithMissCountFragment{
    private static final int PANEL_SIZE = 3;
    private Formatter formatter;
    private View freagmentView;

    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
    AlertDialogFragment yaoyiyaoCleanDialogFragment;

    RandomListDialogFragment ssqRandomListDialogFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Code 0 fixes the formatter, but addLottery sends play type 0 or 1 to the basket
        // depending on the pick.
        formatter = Formatter.getFormatter(LotteryType.Fucai3D, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_panel_selector, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view){
        selectorPanels[0] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_panel_0);
        selectorPanels[1] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_panel_1);
        selectorPanels[2] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_panel_2);

        for (int i = 0; i< 3 ; i++) {
            // Copied into a final local so each anonymous listener reports to its own panel.
            final int iPanel = i;
            selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int ballNum,List selectedBallNums) {
                    procssBallClickedEvent(selectorPanels[iPanel], ballNum);
                }
            });
        }
    }

    @Override
    public void updateBetBasicInfo() {
        // getActivity is null when the fragment is not added, so this guard keeps the cast and
        // call off a missing activity.
        if(isAdded()){
            ((LotteryActivity)getActivity()).setbetBasicInfoText(formatter.calculate(this.getSelectedBalls()));
        }
    }

    @Override
    public List getSelectedBalls() {
        // Builds a fresh outer list on each call, one entry per position in order 0, 1, 2, e.g.
        // [[3], [5, 7], [1]].
        List selectedBalls = new ArrayList();
        for (int i = 0; i < 3; i++) {
            List tempBalls = selectorPanels[i].getSelectedNums();
            selectedBalls.add(tempBalls);
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        // Needs at least three entries, each a List for its position. A shorter list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            selectorPanels[i].setSelected((List)selectedBalls.get(i));
        }
    }

    @Override
    public void clean() {
        for (int i = 0; i < 3; i++) {
            selectorPanels[i].clean();
        }
    }

    @Override
    public void onShacked() {
        if(isAdded()){
            // Sends the stored "shake_random_num_fc3d" setting, default 1, only while attached.
            // The random fill below runs either way.
            MaiDian.sendClickPoint(this, String.valueOf(PreferenceUtil.getInt(getActivity(), "shake_random_num_fc3d", 1)), null, "", "onShacked", EventID.LotteryID_ShakeBet, String.valueOf(LotteryType.Fucai3D.getValue()),  null);
        }
        shouYaoyiyaoResult();
    }

    @Override
    public void setMissCount(List missCount) {
        for (int i = 0; i < 3; i++) {
            List first = (List)missCount.get(i);
            selectorPanels[i].setMissCount(first);
        }
    }

    private void shouYaoyiyaoResult(){
        for (int i = 0; i < 3; i++) {
            this.selectorPanels[i].clean();
        }
        // Refreshes once with the panels emptied, then again after the random pick is applied.
        updateBetBasicInfo();

        // The first element of the result must itself be a list of three per-position lists for
        // selSelectedBalls.
        List ballList = formatter.random(1);
        List sel = (List)ballList.get(0);
        selSelectedBalls(sel);
        updateBetBasicInfo();
    }

    @Override
    public void addLottery() {
        // play type 1 when any position has more than one ball selected
        int playType = 0;
        List balls = getSelectedBalls();
        for (int i = 0; i < balls.size(); i++) {
            List l = (List)balls.get(i);
            if (l.size() > 1) {
                playType = 1;
                break;
            }
        }
        // Passes true to checkRule, while isLegalLottery passes false for the same pick.
        if(Util.checkRule(getActivity(), formatter, this.getSelectedBalls(), true)){
            // Compares the doubled count: a count of 10000 gives exactly 20000 and passes, while
            // 10001 gives 20002 and is refused.
            if(getTotalMoney() > 20000L){
                ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
            }else{
                LotteryBasket.getInstance().addLottery(LotteryType.Fucai3D, playType, this.getSelectedBalls());
                ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                clean();
                updateBetBasicInfo();
            }
        }
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < 3; i++) {
            List selectedNums = selectorPanels[i].getSelectedNums();
            if (!selectedNums.isEmpty()){
                return false;
            }
        }
        return true;
    }

    @Override
    public long getTotalMoney() {
        // Two per counted bet, e.g. a count of 4 gives 8.
        return 2L * formatter.calculate(getSelectedBalls());
    }

    @Override
    public boolean isLegalLottery(){
        return Util.checkRule(getActivity(),formatter,this.getSelectedBalls(),false);
    }

    @Override
    public LotteryType getLotteryType() {
        return LotteryType.Fucai3D;
    }
}
