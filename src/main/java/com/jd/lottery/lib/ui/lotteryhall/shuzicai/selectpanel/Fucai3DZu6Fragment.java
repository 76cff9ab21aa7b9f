/*
 * Provides a single-panel Fucai3D picker whose pick is counted by the formatter for code 20. Taps
 * on the one BallSelectorPanel2 go to procssBallClickedEvent from the base class. Every read wraps
 * that panel's numbers in a one-element outer list. addLottery picks play type 20 or 21 from the
 * ball count, checks the rules and the 20000 cap, then adds to the shared LotteryBasket and
 * resets. A shake does nothing here.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.LotteryActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

import java.util.ArrayList;
import java.util.List;

public class Fucai3DZu6Fragment extends AbsPanelFragment{

    private static final int PANEL_SIZE = 1;
    private Formatter formatter;
    private View freagmentView;

    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];
    AlertDialogFragment yaoyiyaoCleanDialogFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The formatter stays on code 20 even when the basket receives type 21.
        formatter = Formatter.getFormatter(LotteryType.Fucai3D, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_zu6_selector, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view){
        selectorPanels[0] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_zu6_0);

        for (int i = 0; i< PANEL_SIZE ; i++) {
            selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int ballNum,List selectedBallNums) {
                    // With one panel, the listener uses index 0 directly.
                    procssBallClickedEvent(selectorPanels[0], ballNum);
                }
            });
        }


    }

    @Override
    public void updateBetBasicInfo() {
        if(isAdded()){
            ((LotteryActivity)getActivity()).setbetBasicInfoText(formatter.calculate(this.getSelectedBalls()));
        }
    }

    @Override
    public List getSelectedBalls() {
        // Always one entry, e.g. [[1, 4, 8, 9]] for four balls.
        List selectedBalls = new ArrayList();
        for (int i = 0; i < PANEL_SIZE; i++) {
            List tempBalls = selectorPanels[i].getSelectedNums();
            selectedBalls.add(tempBalls);
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        for (int i = 0; i < PANEL_SIZE; i++) {
            // selectedBalls needs at least one List entry.
            selectorPanels[i].setSelected((List)selectedBalls.get(i));
        }
    }

    @Override
    public void clean() {
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].clean();
        }
    }

    /**
     * Shaking does not fill this panel.
     */
    @Override
    public void onShacked() {

    }

    @Override
    public void addLottery() {
        List list = getSelectedBalls();
        // play type 21 when more than three balls are selected, otherwise 20
        int type = 20;
        // Example: [[1, 4, 8, 9]] has four balls, so the type becomes 21, while [[1, 4, 8]] stays
        // at 20.
        for (int i = 0; i < list.size(); i++) {
            List tmp = (List)list.get(i);
            if(tmp.size() > 3){
                type = 21;
                break;
            }
        }

        if(Util.checkRule(getActivity(), formatter, this.getSelectedBalls(), true)){
            // The limit applies to twice the count: 10000 passes, and 10001 is refused.
            if(getTotalMoney() > 20000L){
                ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
            }else{
                LotteryBasket.getInstance().addLottery(LotteryType.Fucai3D, type, getSelectedBalls());
                ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                // Clearing and refreshing follow only a successful add, so a refused pick stays on
                // the panel for editing.
                clean();
                updateBetBasicInfo();
            }
        }
    }

    @Override
    public void setShakeSensorWork(boolean isWorkOrNot) {

    }

    @Override
    public boolean isEmpty() {
        // True only when the single panel holds no balls.
        for (int i = 0; i < PANEL_SIZE; i++) {
            List selectedNums = selectorPanels[i].getSelectedNums();
            if (!selectedNums.isEmpty()){
                return false;
            }
        }

        return true;
    }

    @Override
    public long getTotalMoney() {
        // Two per counted bet, e.g. a count of 10 gives 20.
        return 2L * formatter.calculate(getSelectedBalls());
    }

    @Override
    public boolean isLegalLottery() {
        // Passes false to checkRule where addLottery passes true.
        return Util.checkRule(getActivity(), formatter, this.getSelectedBalls(), false);
    }

}
