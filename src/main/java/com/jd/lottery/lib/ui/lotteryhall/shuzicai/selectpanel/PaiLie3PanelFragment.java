/*
 * Provides the straight-order bet panel for the PaiLieSan lottery, made of three ball panels read
 * and written as one list of three per-panel selections in panel order. Each ball click goes to
 * the inherited procssBallClickedEvent, and the bet info bar is refreshed from the count the
 * shared formatter returns for the current selection. A shake sends a tracking event and then
 * replaces the selection with one random bet. Adding to the basket first checks the rules, then
 * checks the money limit, and clears the panels on success.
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

public class PaiLie3PanelFragment extends AbsPanelWithMissCountFragment {
    private View freagmentView;
    private Formatter formatter;
    private static final int PANEL_SIZE = 3;
    RandomListDialogFragment ssqRandomListDialogFragment;
    AlertDialogFragment yaoyiyaoCleanDialogFragment;
    /**
     * Filled by setupViews from the inflated layout; every other method indexes slots 0 to 2, so
     * none of them may run before onCreateView.
     */
    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This type-0 formatter counts bets, checks rules and makes random picks for every method
        // in this class.
        formatter = Formatter.getFormatter(LotteryType.PaiLieSan, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_panel_selector, container, false);

        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view) {
        selectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_panel_0);
        selectorPanels[1] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_panel_1);
        selectorPanels[2] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_panel_2);

        for (int i = 0; i < PANEL_SIZE; i++) {
            // All three panels get the same init arguments: 0, 10 and red balls.
            selectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);

            // The anonymous listener cannot capture the changing loop variable, so it captures
            // this per-iteration copy to find its own panel.
            final int panelIndex = i;
            selectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int item, List selectedNums) {
                    procssBallClickedEvent(selectorPanels[panelIndex], item);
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
            // Each entry is one panel's selected list, so the result is always three lists in
            // panel order, for example [[1],[5,6],[9]].
            selectedBalls.add(selectorPanels[i].getSelectedNums());
        }

        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        for (int i = 0; i < PANEL_SIZE; i++) {
            // The input must hold at least three entries, each a List<Integer>; fewer entries
            // throw IndexOutOfBoundsException.
            selectorPanels[i].setSelected((List<Integer>) selectedBalls.get(i));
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
        // The tracking event is sent only while the fragment is attached, but the random pick
        // below runs in either case.
        if (isAdded()) {
            MaiDian.sendClickPoint(this,
                    String.valueOf(PreferenceUtil.getInt(getActivity(), "shake_random_num_pl3_zx", 1)),
                    null, "", "onShacked", LotteryMaiDianEvent.EventID.LotteryID_ShakeBet,
                    String.valueOf(LotteryType.PaiLieSan.getValue()), null);
        }
        shouYaoyiyaoResult();
    }

    @Override
    public void setMissCount(List missCounts) {
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].setMissCount((List<Integer>) missCounts.get(i));
        }
    }

    private void shouYaoyiyaoResult() {
        //取消选择
        for (int i = 0; i < PANEL_SIZE; i++) {
            selectorPanels[i].clean();
        }

        // The panels are cleared and the bar is refreshed before the random bet is drawn, so the
        // count shown first drops to the empty selection.
        updateBetBasicInfo();

        //生成结果
        List result = (List) formatter.random(1).get(0);
        selSelectedBalls(result);
        //更新选号区域内容

        updateBetBasicInfo();
    }

    @Override
    public void addLottery() {
        // Type stays 0 when every panel holds at most one number, as in [[1],[5],[9]], and becomes
        // 1 once any panel holds two or more, as in [[1,2],[5],[9]].
        int type = 0;
        List betNum = getSelectedBalls();
        for (int i = 0;i < betNum.size();i++){
            if(((List) betNum.get(i)).size() > 1){
                type = 1;
                break;
            }
        }
        // The rule check runs before the money check, so a selection that breaks the rules never
        // reaches the limit test.
        if (Util.checkRule(getActivity(), formatter, getSelectedBalls(), true)) {
            // getTotalMoney is the bet count times 2, so any count above 10000 exceeds this 20000
            // limit and is rejected.
            if(getTotalMoney()>20000){
                //单个投注奖金总额请勿超过2万元
                ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
            }else{
                LotteryBasket.getInstance().addLottery(LotteryType.PaiLieSan, type, getSelectedBalls());
                ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                // The panels are cleared after the basket add so the same bet is not added twice,
                // and the bar is then refreshed to the empty count.
                clean();
                updateBetBasicInfo();
            }
        }
    }

    @Override
    public long getTotalMoney() {
        // The bet count is multiplied by 2 as a long; for example, a count of 6 gives 12.
        return formatter.calculate(getSelectedBalls()) * 2L;
    }

    @Override
    public boolean isEmpty() {
        // The selection counts as empty only when all three panels have nothing selected.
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
        //校验数据合法性
        return Util.checkRule(getActivity(), formatter, getSelectedBalls(), false);
    }

    @Override
    public LotteryType getLotteryType() {
        return LotteryType.PaiLieSan;
    }
}
