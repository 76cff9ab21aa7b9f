/*
 * Provides the PaiLieSan group-6 bet panel, which has one ball panel whose selection is read and
 * written as a list holding one list. Clicks go to the inherited procssBallClickedEvent, and the
 * bar shows the count from the type-20 formatter. When a bet is added to the basket, it is filed
 * under type 20 or 21 depending on how many numbers are chosen, after a rule check and a money
 * limit check.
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

public class PaiLie3Zu6Fragment extends AbsPanelFragment {
    private View freagmentView;

    AlertDialogFragment yaoyiyaoCleanDialogFragment;
    private static final int PANEL_SIZE = 1;

    private Formatter formatter;

    /**
     * The panel is set in setupViews; the other methods assume it exists, so they must not run
     * before onCreateView.
     */
    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This type-20 formatter serves counting, the rule checks and the money total.
        formatter = Formatter.getFormatter(LotteryType.PaiLieSan, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_zu6_selector, container, false);

        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view) {
        selectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_zu6_0);

        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int item, List selectedNums) {
                    // With a single panel the listener can refer to slot 0 directly.
                    procssBallClickedEvent(selectorPanels[0], item);
                }
            });
        }
    }

    @Override
    public void updateBetBasicInfo() {
        // getActivity() returns null once the fragment is detached, so the bar is only updated
        // while the fragment is added.
        if (isAdded()) {
            ((LotteryActivity) getActivity()).setbetBasicInfoText(formatter.calculate(getSelectedBalls()));
        }
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectedBalls.add(selectorPanels[i].getSelectedNums());
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        for (int i = 0; i < PANEL_SIZE; i++) {
            // PANEL_SIZE is 1, so only the first entry of the input is read, and it must be a
            // List<Integer>.
            selectorPanels[0].setSelected((List<Integer>) selectedBalls.get(i));
        }
    }

    @Override
    public void clean() {
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].clean();
        }
    }

    @Override
    public void onShacked() {

    }

    private void shouYaoyiyaoResult() {
        //取消选择
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].clean();
        }

        //生成结果
        List result = (List) formatter.random(1).get(0);
        selSelectedBalls(result);
        //更新选号区域内容
        updateBetBasicInfo();
    }

    @Override
    public void addLottery() {
        // More than three chosen numbers gives type 21, for example [[1,3,5,8]]; three or fewer,
        // such as [[1,3,5]], keep type 20.
        int type = 20;
        List betNum = getSelectedBalls();
        for (int i = 0;i < betNum.size();i++){
            if(((List) betNum.get(i)).size() > 3){
                type = 21;
                break;
            }else{
                type = 20;
            }
        }
        // The rule check runs before the money check, so a selection that breaks the rules never
        // reaches the limit test.
        if (Util.checkRule(getActivity(), formatter, getSelectedBalls(), true)) {
            // getTotalMoney is the count times 2, so a count above 10000 exceeds this 20000 limit
            // and is rejected.
            if(getTotalMoney()>20000){
                //单个投注奖金总额请勿超过2万元
                ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
            }else{
                LotteryBasket.getInstance().addLottery(LotteryType.PaiLieSan, type, getSelectedBalls());
                ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                // The panel is cleared after the basket add, and the bar is then refreshed to the
                // empty count.
                clean();
                updateBetBasicInfo();
            }
        }
    }

    @Override
    public long getTotalMoney() {
        // The bet count is multiplied by 2 as a long; for example, a count of 4 gives 8.
        return formatter.calculate(getSelectedBalls()) * 2L;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < PANEL_SIZE; i++) {
            List<Integer> goodBalls = selectorPanels[i].getSelectedNums();
            if (!goodBalls.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isLegalLottery() {
        // Passes false as the last argument, while addLottery passes true.
        return Util.checkRule(getActivity(), formatter, getSelectedBalls(), false);
    }

    @Override
    public void setShakeSensorWork(boolean works) {

    }
}
