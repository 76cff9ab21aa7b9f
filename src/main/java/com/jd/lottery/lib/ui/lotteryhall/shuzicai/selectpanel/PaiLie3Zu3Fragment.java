/*
 * Provides the PaiLieSan group-3 bet panel, which has two tabs whose radio buttons set currentTab
 * and swap which layout is visible. The single tab has two panels and uses the type-10 formatter;
 * the multiple tab has one panel and uses the type-11 formatter. Every read, write, clear, count
 * and basket add branches on currentTab, so it only touches the visible tab's panels. Switching
 * tabs does not clear the hidden tab, and its selection is simply ignored until that tab is shown
 * again.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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

public class PaiLie3Zu3Fragment extends AbsPanelFragment {
    private View freagmentView;
    /**
     * formatter1 (type 10) serves the single tab, and formatter2 (type 11) serves the multiple
     * tab.
     */
    private Formatter formatter1;
    private Formatter formatter2;
    private AlertDialogFragment yaoyiyaoCleanDialogFragment;

    private static final int TAB_DAN_SHI = 0;
    private static final int TAB_FU_SHI = 1;
    private static final int PANEL_SIZE_ZU3_DANSHI = 2;
    private static final int PANEL_SIZE_ZU3_FUSHI = 1;

    private RadioButton danshiRadioButton;
    private RadioButton fushiRadioButton;

    LinearLayout danshiLayout;
    LinearLayout fushiLayout;
    /**
     * This holds the two panels of the single tab; each listener reads the other panel through
     * index 1 - panelIndex, so the size must stay 2.
     */
    BallSelectorPanel2[] danshiSelectorPanels = new BallSelectorPanel2[PANEL_SIZE_ZU3_DANSHI];
    BallSelectorPanel2[] fushiSelectorPanels = new BallSelectorPanel2[PANEL_SIZE_ZU3_FUSHI];

    /**
     * Starts on the single tab; the radio-button listeners are the only code that changes it.
     */
    int currentTab = TAB_DAN_SHI;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatter1 = Formatter.getFormatter(LotteryType.PaiLieSan, 10);
        formatter2 = Formatter.getFormatter(LotteryType.PaiLieSan, 11);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_zu3_selector, container, false);

        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view) {
        danshiLayout = (LinearLayout) view.findViewById(R.id.pailie3_zu3_danshi_layout);
        fushiLayout = (LinearLayout) view.findViewById(R.id.pailie3_zu3_fushi_layout);
        danshiRadioButton = (RadioButton) view.findViewById(R.id.pailie3_zu3_tab_danshi);
        fushiRadioButton = (RadioButton) view.findViewById(R.id.pailie3_zu3_tab_fushi);

        danshiRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The listener ignores the unchecked event, so only the button that becomes
                // checked updates currentTab and the visibility.
                if (isChecked) {
                    currentTab = TAB_DAN_SHI;
                    danshiLayout.setVisibility(View.VISIBLE);
                    fushiLayout.setVisibility(View.GONE);
                }
            }

        });

        fushiRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    currentTab = TAB_FU_SHI;
                    danshiLayout.setVisibility(View.GONE);
                    fushiLayout.setVisibility(View.VISIBLE);
                }
            }

        });

        danshiSelectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_zu3_0);
        danshiSelectorPanels[1] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_zu3_1);

        for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
            danshiSelectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            final int panelIndex = i;
            danshiSelectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int item, List selectedNums) {
                    // If the clicked number is already selected in the other single-tab panel, it
                    // is toggled off there, so the two panels do not both hold the same number.
                    if (danshiSelectorPanels[1 - panelIndex].isSelected(item)) {
                        danshiSelectorPanels[1 - panelIndex].negationItem(item);
                    }

                    // cleanOthers is applied to the clicked panel with this item before the shared
                    // click handling runs.
                    danshiSelectorPanels[panelIndex].cleanOthers(item);
                    procssBallClickedEvent(danshiSelectorPanels[panelIndex], item);
                }
            });
        }

        fushiSelectorPanels[0] = (BallSelectorPanel2) view.findViewById(R.id.pailie3_zu3_2);
        // PANEL_SIZE_ZU3_FUSHI is 1, so this loop and the later ones over the multiple tab run
        // once and always use slot 0.
        for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
            fushiSelectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            fushiSelectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int item, List selectedNums) {
                    procssBallClickedEvent(fushiSelectorPanels[0], item);
                }
            });
        }

        //默认选中
        danshiRadioButton.setChecked(true);
    }

    @Override
    public void updateBetBasicInfo() {
        // getActivity() returns null once the fragment is detached, so the bar is only updated
        // while the fragment is added.
        if (isAdded()) {
            // The formatter must match the tab; otherwise a two-list selection would be counted by
            // the one-panel rules, or the reverse.
            if (currentTab == TAB_DAN_SHI) {
                ((LotteryActivity) getActivity()).setbetBasicInfoText(formatter1.calculate(getSelectedBalls()));
            } else {
                ((LotteryActivity) getActivity()).setbetBasicInfoText(formatter2.calculate(getSelectedBalls()));
            }
        }
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        // On the single tab the result holds two lists, such as [[3],[7]]; on the multiple tab it
        // holds one list, such as [[1,4,6]].
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
                selectedBalls.add(danshiSelectorPanels[i].getSelectedNums());
            }
        } else {
            for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
                selectedBalls.add(fushiSelectorPanels[0].getSelectedNums());
            }
        }

        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        // The input must have the shape of the current tab: two lists for the single tab, or at
        // least one list for the multiple tab.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
                danshiSelectorPanels[i].setSelected((List<Integer>) selectedBalls.get(i));
            }
        } else {
            for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
                fushiSelectorPanels[0].setSelected((List<Integer>) selectedBalls.get(0));
            }
        }
    }

    @Override
    public void clean() {
        // Only the visible tab is cleared; the other tab keeps its selection.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
                danshiSelectorPanels[i].clean();
            }
        } else {
            for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
                fushiSelectorPanels[0].clean();
            }
        }
    }

    @Override
    public void onShacked() {

    }

    public void setMissCount(List missCounts) {

    }

    private void shouYaoyiyaoResult() {
        if (currentTab == TAB_DAN_SHI) {
            //取消选择
            for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
                danshiSelectorPanels[i].clean();
            }

            // 生成结果
            List result = (List) formatter1.random(1).get(0);
            this.selSelectedBalls(result);
            updateBetBasicInfo();
        } else {
            //取消选择
            for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
                fushiSelectorPanels[0].clean();
            }
            //生成结果
            List result = (List) formatter2.random(1).get(0);
            this.selSelectedBalls(result);
            updateBetBasicInfo();
        }

    }

    @Override
    public void addLottery() {
        // The basket type is 10 or 11 to match the formatter of the current tab.
        if (currentTab == TAB_DAN_SHI) {
            if (Util.checkRule(getActivity(), formatter1, getSelectedBalls(), true)) {
                // getTotalMoney is the count times 2, so a count above 10000 exceeds this 20000
                // limit.
                if(getTotalMoney()>20000){
                    //单个投注奖金总额请勿超过2万元
                    ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
                }else{
                    LotteryBasket.getInstance().addLottery(LotteryType.PaiLieSan, 10, getSelectedBalls());
                    ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                    // The panels are cleared after the basket add so the same bet is not added
                    // twice, and the bar is then refreshed to the empty count.
                    clean();
                    updateBetBasicInfo();
                }
            }
        } else {
            if (Util.checkRule(getActivity(), formatter2, getSelectedBalls(), true)) {
                if(getTotalMoney()>20000){
                    //单个投注奖金总额请勿超过2万元
                    ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
                }else{
                    LotteryBasket.getInstance().addLottery(LotteryType.PaiLieSan, 11, getSelectedBalls());
                    ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                    clean();
                    updateBetBasicInfo();
                }
            }
        }
    }

    @Override
    public long getTotalMoney() {
        // The formatter chosen follows the same tab rule as updateBetBasicInfo; for example, a
        // count of 5 gives 10.
        return this.currentTab == TAB_DAN_SHI ? formatter1.calculate(getSelectedBalls()) * 2L
                : formatter2.calculate(getSelectedBalls()) * 2L;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged only on the visible tab, so a hidden tab with a selection still
        // returns true here.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < PANEL_SIZE_ZU3_DANSHI; i++) {
                List<Integer> goodBalls = danshiSelectorPanels[i].getSelectedNums();
                if (!goodBalls.isEmpty()) {
                    return false;
                }
            }
            return true;

        } else {
            for (int i = 0; i < PANEL_SIZE_ZU3_FUSHI; i++) {
                List<Integer> goodBalls = fushiSelectorPanels[0].getSelectedNums();
                if (!goodBalls.isEmpty()) {
                    return false;
                }
            }
            return true;
        }

    }

    @Override
    public boolean isLegalLottery() {
        //校验数据合法性
        return currentTab == TAB_DAN_SHI ? Util.checkRule(getActivity(), formatter1, getSelectedBalls(), true) :
                Util.checkRule(getActivity(), formatter2, getSelectedBalls(), true);
    }

    @Override
    public void setShakeSensorWork(boolean works) {

    }
}
