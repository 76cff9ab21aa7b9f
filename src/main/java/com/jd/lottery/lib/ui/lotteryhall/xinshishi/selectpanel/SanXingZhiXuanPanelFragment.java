/*
 * Handles the NEWSSC_ZHIXUAN_3 pick screen with three BallSelectorPanel2 rows. onCreate sets the
 * type. onCreateView inflates the three-star layout, and setupViews binds the rows and routes
 * their changes to the base class's procssBallClickedEvent. All list-based methods use
 * selectorPanels positions 0 to 2, which map to the layout's last three panels rather than the
 * first three.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.BallColer;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.SelectorChangedListener;

import java.util.ArrayList;
import java.util.List;

/**三星直选
 */
public class SanXingZhiXuanPanelFragment extends AbsNewShiShiCaiPanelFragment {

    /**面板总个数*/
    private static final int PANEL_SIZE = 3;

    private View freagmentView;

    /**
     * This holds three slots that stay null until setupViews fills them after inflation.
     */
    BallSelectorPanel2[] selectorPanels = new BallSelectorPanel2[PANEL_SIZE];

    /**创建时设置玩法类型*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so the play type exists before the rows do.
        setPlayType(NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_3);
    }

    /**当创建面板的时候*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment host.
        freagmentView = inflater.inflate(R.layout.fragment_newhishi_sanxingzhixuan_panel_selecter, container, false);

        setupViews(freagmentView);

        return freagmentView;
    }

    /**初始化面板*/
    private void setupViews(View fragmentView) {
        //加入说明面板
        initRulesView(fragmentView);

        // Slot 0 is panel_2, slot 1 is panel_3 and slot 2 is panel_4. So list index 0 in the
        // methods below means panel_2, not panel_0.
        selectorPanels[0] = (BallSelectorPanel2) fragmentView.findViewById(R.id.newshishi_wuxingtongxuan_panel_2);
        selectorPanels[1] = (BallSelectorPanel2) fragmentView.findViewById(R.id.newshishi_wuxingtongxuan_panel_3);
        selectorPanels[2] = (BallSelectorPanel2) fragmentView.findViewById(R.id.newshishi_wuxingtongxuan_panel_4);

        for(int i=0; i<PANEL_SIZE;i++){
            final int panelIndex = i;
            selectorPanels[i].init(0, 10, BallColer.RED);
            selectorPanels[i].setOnSelectorChangedListener(new SelectorChangedListener() {
                public void onSelectedChanged(int selectedCount, List selectedNums) {
                    // The anonymous listener needs a final local, hence the panelIndex copy of i.
                    procssBallClickedEvent(selectorPanels[panelIndex], selectedCount);
                }
            });
        }
    }

    /**设置遗漏数据*/
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setMissCount(List missCountList) {
        // A null list or any size but three is ignored. For example, a five-entry list updates no
        // row.
        if(missCountList == null || missCountList.size()!=PANEL_SIZE){
            return;
        }
        for(int i=0;i<PANEL_SIZE;i++){
            selectorPanels[i].setMissCount((List<Integer>)missCountList.get(i));
        }
    }

    /**返回各面板所选中的球号*/
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public List getSelectedBalls() {
        // The outer list is new on each call and holds three per-row lists in slot order.
        List ret = new ArrayList();
        for(int i=0;i<PANEL_SIZE;i++){
            ret.add(selectorPanels[i].getSelectedNums());
        }
        return ret;
    }

    /**选中所给的球号*/
    @SuppressWarnings({"rawtypes" })
    public void selSelectedBalls(List selectedNums) {
        for(int i=0; i<PANEL_SIZE;i++){
            // There is no size check. A list with fewer than three entries makes get throw
            // IndexOutOfBoundsException.
            selectorPanels[i].setSelected((List)selectedNums.get(i));
        }
    }

    /**清理所有已选的球号*/
    public void clean() {
        for(int i=0; i<PANEL_SIZE;i++){
            selectorPanels[i].clean();
        }
    }

    /**判断是否为空*/
    public boolean isEmpty() {
        for(int i=0; i<PANEL_SIZE;i++){
            // The method returns false at the first non-empty row. It is true only if all three
            // rows are empty.
            if(!selectorPanels[i].getSelectedNums().isEmpty()){
                return false;
            }
        }
        return true;
    }

}
