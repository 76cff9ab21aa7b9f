/*
 * Lets the user build a Fucai3D bet in one of two tabs: single (dan shi), with two panels kept to
 * one ball each, and multiple (fu shi), with one free panel. currentTab is set only by the two
 * radio-button listeners. It decides which panels every method reads, which formatter counts the
 * pick (code 10 or 11), and which play type addLottery hands to the shared LotteryBasket. Balls on
 * the hidden tab stay on their panels but are ignored until that tab is checked again. Taps go
 * through procssBallClickedEvent from the base class, and the count feeds both the info text and
 * getTotalMoney.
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

public class Fucai3DZu3Fragment extends AbsPanelFragment{
    private static final int PANEL_SIZE_ZU3_DANSHI = 2;
    private static final int PANEL_SIZE_ZU3_FUSHI = 1;

    private static final int TAB_DAN_SHI = 0;
    private static final int TAB_FU_SHI = 1;

    private Formatter formatter1;
    private Formatter formatter2;
    private View freagmentView;

    BallSelectorPanel2[] danshiSelectorPanels = new BallSelectorPanel2[PANEL_SIZE_ZU3_DANSHI];
    BallSelectorPanel2[] fushiSelectorPanels = new BallSelectorPanel2[PANEL_SIZE_ZU3_FUSHI];

    private AlertDialogFragment yaoyiyaoCleanDialogFragment;

    private RadioButton danshiRadioButton;
    private RadioButton fushiRadioButton;
    LinearLayout danshiLayout;
    LinearLayout fushiLayout;
    /**
     * Starts on the single tab, and setupViews checks that radio button to match.
     */
    int currentTab = TAB_DAN_SHI;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // formatter1 serves the single tab and formatter2 the multiple tab. The same codes 10 and
        // 11 go to the basket in addLottery.
        formatter1 = Formatter.getFormatter(LotteryType.Fucai3D, 10);
        formatter2 = Formatter.getFormatter(LotteryType.Fucai3D, 11);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        freagmentView = inflater.inflate(R.layout.fragment_pailie3_zu3_selector, container, false);
        setupViews(freagmentView);
        return freagmentView;
    }

    private void setupViews(View view){
        danshiLayout = (LinearLayout)view.findViewById(R.id.pailie3_zu3_danshi_layout);
        fushiLayout = (LinearLayout)view.findViewById(R.id.pailie3_zu3_fushi_layout);
        danshiRadioButton = (RadioButton)view.findViewById(R.id.pailie3_zu3_tab_danshi);
        fushiRadioButton = (RadioButton)view.findViewById(R.id.pailie3_zu3_tab_fushi);

        danshiRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button acts, so the unchecked event from the other button
                // cannot overwrite currentTab.
                if (isChecked) {
                    currentTab = TAB_DAN_SHI;
                    danshiLayout.setVisibility(View.VISIBLE);
                    fushiLayout.setVisibility(View.GONE);
                }
            }
        });
        fushiRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentTab = TAB_FU_SHI;
                    danshiLayout.setVisibility(View.GONE);
                    fushiLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        danshiSelectorPanels[0] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_zu3_0);
        danshiSelectorPanels[1] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_zu3_1);
        for (int i = 0; i< PANEL_SIZE_ZU3_DANSHI ; i++) {
            // The listener uses this index to find its own panel and, through 1 - iPanel, the
            // other one (0 gives 1, 1 gives 0). Example: tapping 4 on panel 0 while panel 1 holds
            // 4 toggles panel 1's 4 off, then calls cleanOthers(4) on panel 0.
            final int iPanel = i;
            danshiSelectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            danshiSelectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int ballNum,List selectedBallNums) {
                    // each panel keeps a single ball, and the two panels never share a number
                    if (danshiSelectorPanels[PANEL_SIZE_ZU3_DANSHI - 1 - iPanel].isSelected(ballNum)) {
                        danshiSelectorPanels[PANEL_SIZE_ZU3_DANSHI - 1 - iPanel].negationItem(ballNum);
                    }
                    danshiSelectorPanels[iPanel].cleanOthers(ballNum);
                    // Runs after the cross-panel adjustment, so the handler sees both panels
                    // already changed.
                    procssBallClickedEvent(danshiSelectorPanels[iPanel], ballNum);
                }
            });
        }

        fushiSelectorPanels[0] = (BallSelectorPanel2)view.findViewById(R.id.pailie3_zu3_2);
        for (int i = 0; i< PANEL_SIZE_ZU3_FUSHI ; i++) {
            fushiSelectorPanels[i].init(0, 10, BallSelectorPanel2.BallColer.RED);
            fushiSelectorPanels[i].setOnSelectorChangedListener(new BallSelectorPanel2.SelectorChangedListener() {
                @Override
                public void onSelectedChanged(int ballNum,List selectedBallNums) {
                    // With one panel, the listener refers to index 0 directly instead of capturing
                    // the loop index.
                    procssBallClickedEvent(fushiSelectorPanels[0], ballNum);
                }
            });
        }

        // Called after the listeners are attached, so a change of check state here goes through
        // the listener that sets currentTab and the layout visibility.
        danshiRadioButton.setChecked(true);
    }

    @Override
    public void updateBetBasicInfo() {
        if(isAdded()){
            // The displayed count uses only the current tab's formatter and panels.
            if (currentTab == TAB_DAN_SHI) {
                ((LotteryActivity)getActivity()).setbetBasicInfoText(formatter1.calculate(this.getSelectedBalls()));
            } else {
                ((LotteryActivity)getActivity()).setbetBasicInfoText(formatter2.calculate(this.getSelectedBalls()));
            }
        }
    }

    @Override
    public List getSelectedBalls() {
        List selectedBalls = new ArrayList();
        // Returns two lists on the single tab and one on the multiple tab, so callers cannot
        // assume a fixed length.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < 2; i++) {
                    List tempBalls = danshiSelectorPanels[i].getSelectedNums();
                    selectedBalls.add(tempBalls);
            }
        } else {
            for (int i = 0; i < 1; i++) {
                    List tempBalls = fushiSelectorPanels[i].getSelectedNums();
                selectedBalls.add(tempBalls);
            }
        }
        return selectedBalls;
    }

    @Override
    public void selSelectedBalls(List selectedBalls) {
        // selectedBalls needs two List entries on the single tab and one on the multiple tab.
        // Fewer throws IndexOutOfBoundsException.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < 2; i++) {
                danshiSelectorPanels[i].setSelected((List) selectedBalls.get(i));
            }
        } else {
            for (int i = 0; i < 1; i++) {
                fushiSelectorPanels[i].setSelected((List) selectedBalls.get(i));
            }
        }
    }

    @Override
    public void clean() {
        // Clears only the current tab's panels; balls on the hidden tab remain.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < 2; i++) {
                danshiSelectorPanels[i].clean();
            }
        } else {
            for (int i = 0; i < 1; i++) {
                fushiSelectorPanels[i].clean();
            }
        }
    }

    /**
     * Miss counts are not shown on this screen, and the argument is never read.
     */
    public void setMissCount(List missCount) {

    }

    /**
     * A shake changes nothing here, unlike the three-position panel, which refills at random.
     */
    @Override
    public void onShacked() {

    }

    @Override
    public void addLottery() {
        // Both branches take the same steps: check rules with true, refuse above 20000, otherwise
        // add, clear and refresh. They differ only in formatter and play type.
        if (currentTab == TAB_DAN_SHI) {
            if(Util.checkRule(getActivity(), formatter1, this.getSelectedBalls(), true)){
                // getTotalMoney reads the same tab, so the cap applies to twice this tab's count.
                if(getTotalMoney() > 20000L){
                    ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
                }else{
                    LotteryBasket.getInstance().addLottery(LotteryType.Fucai3D, 10, this.getSelectedBalls());
                    ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                    clean();
                    updateBetBasicInfo();
                }
            }
        } else {
            if(Util.checkRule(getActivity(), formatter2, this.getSelectedBalls(), true)){
                if(getTotalMoney() > 20000L){
                    ToastUtil.shortToast(getActivity(),R.string.toast_not_exceed_2w);
                }else{
                    LotteryBasket.getInstance().addLottery(LotteryType.Fucai3D, 11, this.getSelectedBalls());
                    ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
                    clean();
                    updateBetBasicInfo();
                }
            }
        }
    }

    /**
     * This screen neither turns shake sensing on nor off.
     */
    @Override
    public void setShakeSensorWork(boolean isWorkOrNot) {

    }

    @Override
    public boolean isEmpty() {
        // Only the current tab's panels are checked, so balls left on the hidden tab do not make
        // this false.
        if (currentTab == TAB_DAN_SHI) {
            for (int i = 0; i < 2; i++) {
                List selectedNums = danshiSelectorPanels[i].getSelectedNums();
                if (!selectedNums.isEmpty()){
                    return false;
                }
            }
        } else {
            for (int i = 0; i < 1; i++) {
                List selectedNums = fushiSelectorPanels[i].getSelectedNums();
                if (!selectedNums.isEmpty()){
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public long getTotalMoney() {
        // Two per counted bet from the current tab's formatter, e.g. a count of 6 gives 12.
        return (currentTab == TAB_DAN_SHI) ?
                2L * formatter1.calculate(getSelectedBalls()) : 2L * formatter2.calculate(getSelectedBalls());
    }

    @Override
    public boolean isLegalLottery(){
        // Passes false to checkRule where addLottery passes true, using the current tab's
        // formatter and pick.
        return (currentTab == TAB_DAN_SHI) ? Util.checkRule(getActivity(),formatter1,this.getSelectedBalls(),false) :
                Util.checkRule(getActivity(), formatter2, this.getSelectedBalls(), false);
    }
}
