/*
 * Base for the new shi shi cai picking fragments: subclasses own the ball panels and supply the
 * pick, and this class turns that pick into bet counts, money, basket entries and bet-page
 * navigation. setPlayType must run before the other methods here, since it sets the formatter that
 * pricing, rule checks and the random pick use, and initRulesView reads the play type. The host
 * activity must be a NewShiShiCaiActivity, which receives miss-data refreshes and the bet summary
 * text. Shake picking is switched on in onResume and off in onPause.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import android.view.View;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.AbsPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.NewShiShiCaiActivity;

import java.util.List;

public abstract class AbsNewShiShiCaiPanelFragment extends AbsPanelFragment {
    /**
     * Chosen by each subclass in onCreate and also read by initRulesView, so it must be set before
     * the view is built.
     */
    protected PlayType.NewShiShiCaiPlayType mPlayType;
    /**
     * Looked up from the lottery type and play code; it counts bets, checks rules and makes random
     * picks.
     */
    protected Formatter formatter;
    private TextView mPlayRulesTextView;
    private TextView mWinRulesTextView;

    @Override
    public void onResume() {
        super.onResume();
        // isAdded guards the cast of getActivity, which is null while the fragment is not
        // attached.
        if (isAdded()) {
            ((NewShiShiCaiActivity) getActivity()).updateMissedData();
            // 允许摇一摇
            setShakeSensorWork(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 禁止摇一摇
        setShakeSensorWork(false);
    }

    public void setPlayType(PlayType.NewShiShiCaiPlayType playType) {
        mPlayType = playType;
        formatter = Formatter.getFormatter(LotteryType.NewShiCai, mPlayType.getCode());
    }

    public abstract void setMissCount(List missData);

    @Override
    public void updateBetBasicInfo() {
        if (isAdded()) {
            ((NewShiShiCaiActivity) getActivity()).setbetBasicInfoText(getSelectedBalls());
        }
    }

    @Override
    public void addLottery() {
        // The rule check comes first, and only a pick that passes is priced; a total above 20000
        // gets a toast and nothing is added. The pick goes into the basket before clean, because
        // clean empties the panels that getSelectedBalls reads, and updateBetBasicInfo then shows
        // the emptied pick.
        if (Util.checkRule(getActivity(), formatter, getSelectedBalls(), true)) {
            if (getTotalMoney() > 20000) {
                ToastUtil.shortToast(getActivity(), R.string.toast_not_exceed_2w);
                return;
            }
            LotteryBasket.getInstance().addLottery(LotteryType.NewShiCai, mPlayType.getCode(), getSelectedBalls());
            ToastUtil.shortToast(getActivity(), R.string.add_to_basket_success);
            clean();
            updateBetBasicInfo();
        }
    }

    @Override
    public long getTotalMoney() {
        // Each bet counts as 2, so a pick the formatter counts as 3 bets gives 6, and 10001 bets
        // give 20002, which is over the limit addLottery checks.
        return formatter.calculate(getSelectedBalls()) * 2L;
    }

    @Override
    public boolean isLegalLottery() {
        // Same check as addLottery, but with false as the last argument instead of true.
        return Util.checkRule(getActivity(), formatter, getSelectedBalls(), false);
    }

    @Override
    public void onShacked() {
        shouYaoyiyaoResult();
    }

    private void shouYaoyiyaoResult() {
        // 摇一摇：清空后随机选一注
        clean();
        // random(1) yields one random pick whose first element is a list with one entry per panel,
        // the shape that selSelectedBalls reads by index.
        selSelectedBalls((List) formatter.random(1).get(0));
        updateBetBasicInfo();
    }


    /**
     * 初始化玩法说明&中奖规则的View
     *
     * @param rootView fragment加载的根view
     */
    /** The add button: the pick joins the basket when the rules allow it. */
    public void addToCart(PlayType.NewShiShiCaiPlayType playType) {
        addLottery();
    }

    /** The clear button: the pick is emptied. */
    public void clear() {
        clean();
        updateBetBasicInfo();
    }

    /**
     * The bet button: an empty pick opens the bet list as it is, a pick the rules allow joins the
     * basket first, and a refused pick asks whether to open the bet list without it.
     */
    public void openBetPage(final PlayType.NewShiShiCaiPlayType playType) {
        if (isEmpty()) {
            ConfirmListActivity.launch(getActivity(), LotteryType.NewShiCai, playType.getCode());
        } else if (isLegalLottery()) {
            addLottery();
            ConfirmListActivity.launch(getActivity(), LotteryType.NewShiCai, playType.getCode());
        } else {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.dialog_clear_lottery_title),
                    getString(R.string.dialog_legal_lottery));
            dialog.setOnActionClickListener(new AlertDialogFragment.ActionClickListener() {
                // The left button adds no action here, so the refused pick stays and no page
                // opens.
                public void onLeftClicked() {
                }

                public void onRightClicked() {
                    ConfirmListActivity.launch(getActivity(), LotteryType.NewShiCai, playType.getCode());
                }
            });
            dialog.show(getFragmentManager(), LotteryType.NewShiCai.getName() + String.valueOf(playType));
        }
    }

    public void initRulesView(View rootView) {
        // Without a root view or play type, the rule texts stay as the layout defines them;
        // subclasses call this from onCreateView, so setPlayType in onCreate must have run first.
        if (rootView != null && mPlayType != null) {
            mPlayRulesTextView = (TextView) rootView.findViewById(R.id.newshishi_play_rules);
            mWinRulesTextView = (TextView) rootView.findViewById(R.id.newshishi_win_rules);

            mPlayRulesTextView.setText(mPlayType.getPlayRuleStrId());//set 玩法说明
            mWinRulesTextView.setText(mPlayType.getWinRuleStrId());//set 中奖规则
        }
    }

}
