/*
 * Hosts the betting screen for one lottery type: a title bar with a play-type picker, a countdown
 * and issue bar fed by a HighFrequency timer, and a swappable number-selection panel fragment.
 * selectPlayType builds the panel for the chosen play type, and the bottom buttons forward add,
 * bet and clear actions to that panel. onResume refreshes the cart badge, starts the timer and
 * requests omission data, whose cached or fresh result is pushed into the panel through
 * OmissionRequestListner. Random picks go straight into the shared LotteryBasket and open the
 * confirm list. Leaving with picks in the panel or basket asks for confirmation first.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataEntity;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.LotteryNumberDecor;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.common.HighFrequency;
import com.jd.lottery.lib.ui.common.NewShiShiTitle;
import com.jd.lottery.lib.ui.awardannounce.WinningNumbersListActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.AbsNewShiShiCaiPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.DaXiaoDanShuangPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.ErXingZhiXuanPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.FivePanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.OnePanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.SanXingZhiXuanPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel.SiXingZhiXuanPanelFragment;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleCachedRequestListener;

/**
 * The HighFrequency timer calls back into this activity through the listener methods updateTimer,
 * onAdvanceSale, updateCurrIssue and updatePrevIssue.
 */
public class NewShiShiCaiActivity extends BaseActivity implements HighFrequency.HighFrequencyListener {
    @InjectView
    private View betButton;
    @InjectView
    private View addButton;
    @InjectView
    private View clearButton;
    @InjectView
    private View randomButton;
    @InjectView
    private View betBasicInfoRoot;
    @InjectView
    private TextView betBasicInfo;
    @InjectView
    private TextView timeCounter;
    @InjectView
    private TextView currIssuePeriod;
    @InjectView
    private TextView prevIssuePeriod;
    @InjectView
    private TextView awardNumber;
    @InjectView
    public TextView countInCart;
    @InjectView
    private TextView award_list;
    @InjectView
    private ImageView award_list_left_line;

    /**
     * Play types in the order the popup's radio buttons show them: index i labels and tags button
     * playtype_select_(i+1), so all twelve entries line up with the twelve buttons.
     */
    private PlayType.NewShiShiCaiPlayType[] shiShiCaiPlayTypes = {
            PlayType.NewShiShiCaiPlayType.NEWSSC_DAXIAODANSHUANG,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1,
            PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_1,
            PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_2,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_2,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_2,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_3,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_33,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_36,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_4,
            PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_5,
            PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5
    };
    
    private HighFrequency mHighFrequency;
    /**
     * The play type whose panel is shown; it selects the Formatter, the omission data slice and
     * the type used for add, bet and random actions.
     */
    PlayType.NewShiShiCaiPlayType mCurrentPlayType;
    /**
     * The panel now attached to numberSelectPanel; it is replaced, not reused, on each play-type
     * change.
     */
    AbsNewShiShiCaiPanelFragment mBetContentFragment;
    NewShiShiTitle mNewShiShiTitle;

    private FragmentManager mFragmentManager;
    /**
     * Position in the advance-sale message array; it wraps at the array length and is reset to 0
     * whenever a positive countdown arrives.
     */
    private int mTimeCounterAdvanceSaleIndex;

    Map playTypeMap;

    private OmissionRequestListner mOmissionRequestListner;
    /**
     * The last omission data received, kept so it can be applied once the panel is attached.
     */
    OmissionDataEntity mOmissionDataEntity;

    /**
     * Carries the play type as its integer code; NEW_TASK with CLEAR_TOP means an existing
     * instance in the task is brought forward with the activities above it finished.
     */
    public static Intent getIntent(Context context, PlayType.NewShiShiCaiPlayType playType) {
        Intent intent = new Intent(context, NewShiShiCaiActivity.class);
        intent.putExtra("lottery_play_type", playType.getCode());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onPreInject() {
        setContentView(R.layout.activity_xinshishicai);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // A missing extra falls back to the five-star tongxuan play type.
        mCurrentPlayType = PlayType.NewShiShiCaiPlayType.genByCode(
                getIntent().getIntExtra("lottery_play_type",
                        PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5.getCode()));

        mFragmentManager = getSupportFragmentManager();
        mOmissionRequestListner = new OmissionRequestListner(this);

        // initView must run before selectPlayType, which sets the title text through
        // mNewShiShiTitle.
        initView();
        selectPlayType(mCurrentPlayType);

        // Created after the panel exists; it is started and stopped only in onResume and onPause.
        mHighFrequency = new HighFrequency(this, LotteryType.NewShiCai, this);
    }

    @Override
    public void onPause() {
        // Stopping here pairs with start in onResume, so the countdown does not keep ticking while
        // the screen is hidden.
        mHighFrequency.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The badge is refreshed on each resume because the confirm list can change the basket
        // while this screen is in the background.
        updateCountInCart(LotteryBasket.getInstance().getLotterys(LotteryType.NewShiCai));

        mHighFrequency.start();
        RequestManager.getInstance(this).requestOmissionData(LotteryType.NewShiCai, mOmissionRequestListner);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when dealExitThis shows the confirmation dialog; otherwise the
        // default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && dealExitThis()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true and shows a dialog when the basket holds any bet for this lottery or the panel
     * has selections; returns false with no side effect otherwise.
     */
    final boolean dealExitThis() {
        boolean result = false;

        if (LotteryBasket.getInstance().getLotterys(LotteryType.NewShiCai) != 0 || !mBetContentFragment.isEmpty()) {
            // 弹一个对话框 提示用户尚有未投注的纪录 可能会丢失
            result = true;

            AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(getString(R.string.dialog_clear_lottery_title), getString(R.string.dialog_clear_lottery_content));
            // The left button does nothing beyond closing the dialog, so the user stays on this
            // screen with picks kept.
            dialogFragment.setOnActionClickListener(new AlertDialogFragment.ActionClickListener() {
                @Override
                public void onLeftClicked() {
                }

                @Override
                public void onRightClicked() {
                    // 1) 清空 basket
                    LotteryBasket.getInstance().clear(LotteryType.NewShiCai);
                    // 2) 返回上一级
                    NewShiShiCaiActivity.this.finish();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "finishLotteryActivity");
        }

        return result;
    }

    private void initView() {
        mNewShiShiTitle = (NewShiShiTitle) findViewById(R.id.titlebar);
        // This label holds only until selectPlayType replaces it with the play type's name.
        mNewShiShiTitle.setTitleText("新时时彩");

        mNewShiShiTitle.setOnTitleClickListener(new NewShiShiTitle.OnTitleClickListener() {
            public void onArrowClicked() {
                showPlayTypePopupWindow(mNewShiShiTitle);
            }

            // The title's back arrow finishes directly, without the unsaved-picks check that the
            // hardware back key goes through.
            public void onBackClicked() {
                NewShiShiCaiActivity.this.finish();
            }
        });

        // Starts the countdown at zero days, hours, minutes and seconds until the first timer tick
        // arrives.
        timeCounter.setText(Html.fromHtml(getString(R.string.time_counter, 0, 0, 0, 0)));
        timeCounter.setSelected(true);

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each action passes the current play type, because one panel class serves several
                // play types.
                mBetContentFragment.addToCart(mCurrentPlayType);
            }
        });

        betButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBetContentFragment.openBetPage(mCurrentPlayType);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBetContentFragment.clear();
            }
        });
        randomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRandomPopupWindow();
            }
        });

        awardNumber.setSelected(true);
        timeCounter.setSelected(true);
        award_list.setVisibility(View.VISIBLE);
        award_list_left_line.setVisibility(View.VISIBLE);
        award_list.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(NewShiShiCaiActivity.this, WinningNumbersListActivity.class);
                intent.putExtra(Constants.EXTRA_LOTTERY_TYPE, LotteryType.NewShiCai);
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing until both the panel is attached and omission data has arrived; the data can
     * come before the fragment commit completes.
     */
    public void updateMissedData() {
        if (mBetContentFragment != null && mBetContentFragment.isAdded() && mOmissionDataEntity != null) {
            // Gives the panel the omission slice for the current play type's code only.
            mBetContentFragment.setMissCount(mOmissionDataEntity.getOmissionData(mCurrentPlayType.getCode()).getOmissionData());
        }
    }

    /**
     * A null list or an empty panel hides the summary row; selectPlayType passes null to hide it
     * after a play-type switch.
     */
    public void setbetBasicInfoText(List basket) {
        if (basket == null) {
            betBasicInfoRoot.setVisibility(View.GONE);
        } else if (mBetContentFragment.isEmpty()) {
            betBasicInfoRoot.setVisibility(View.GONE);
        } else {
            betBasicInfoRoot.setVisibility(View.VISIBLE);

            Formatter formatter = Formatter.getFormatter(LotteryType.NewShiCai, mCurrentPlayType.getCode());
            // The same play-type Formatter produces both the text of the picks and the bet count,
            // so the two stay consistent.
            String strBetNumberInfo = formatter.show_formatter(basket);
            long nBetCount = formatter.calculate(basket);
            // Each bet costs 2, so for example 5 bets show a total of 10.
            long nBetMoney = nBetCount * 2;

            String strBetInfo = getResources().getString(R.string.basic_bet_info, nBetCount, nBetMoney);
            strBetInfo = strBetNumberInfo + "\n" + strBetInfo;
            betBasicInfo.setText(strBetInfo);
        }
    }

    @Override
    public void updateTimer(long timerMS) {
        // A zero or negative remaining time shows the default counter text instead of a duration.
        if (timerMS <= 0) {
            timeCounter.setText(R.string.time_counter_default);
            timeCounter.setSelected(true);
        } else {
            // The remaining milliseconds are read as a GMT instant from the epoch, so calendar
            // fields become duration parts; this holds for durations under one year.
            Calendar cal = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
            cal.setTimeInMillis(timerMS);

            String strCounter2 = "";
            // 时分秒一起显示
            if (cal.get(Calendar.DAY_OF_YEAR) - 1 > 0) {
                strCounter2 = getString(R.string.time_counter, (cal.get(Calendar.DAY_OF_YEAR) - 1), cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
            } else if (cal.get(Calendar.HOUR_OF_DAY) > 0) {
                strCounter2 = getString(R.string.time_counter_hhmmss, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
                        cal.get(Calendar.SECOND));
            } else {
                strCounter2 = getString(R.string.time_counter2, cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
            }

            timeCounter.setText(Html.fromHtml(strCounter2));
            timeCounter.setSelected(true);

            // A real countdown resets the advance-sale rotation so it restarts at the first
            // message next time.
            mTimeCounterAdvanceSaleIndex = 0;
        }
    }

    @Override
    public void onAdvanceSale(long timerMS) {
        // Each call shows the next message and advances the index modulo the array length; with
        // three messages the shown index runs 0, 1, 2, 0.
        String timeCounterAdvanceSale[] = getResources().getStringArray(R.array.time_counter_advance_sale);
        if (timeCounterAdvanceSale != null) {
            timeCounter.setText(timeCounterAdvanceSale[mTimeCounterAdvanceSaleIndex]);
            mTimeCounterAdvanceSaleIndex = (mTimeCounterAdvanceSaleIndex + 1) % timeCounterAdvanceSale.length;
        }
    }

    @Override
    public void updateCurrIssue(LotteryEntity lotteryEntity, String currIssue) {
        // Only the characters from position 8 onward are shown, so an 11-character issue shows its
        // last 3.
        currIssuePeriod.setText(getString(R.string.curr_issue_peroid, currIssue.substring(8, currIssue.length())));
    }

    @Override
    public void updatePrevIssue(LotteryEntity lotteryEntity, String prevIssue, String prevAward) {
        prevIssuePeriod.setText(getString(R.string.prev_issue_peroid, prevIssue.substring(8, prevIssue.length())));
        // The previous draw's number is decorated for display and selected, just like the
        // countdown text.
        awardNumber.setText(LotteryNumberDecor.decorLotteryNumber(prevAward));
        awardNumber.setSelected(true);
    }

    /**
     * Maps each play type to its panel class; several types share OnePanelFragment or
     * FivePanelFragment, told apart by the type passed to newInstance.
     */
    final void selectPlayType(PlayType.NewShiShiCaiPlayType playType) {
        switch (playType) {
            case NEWSSC_DAXIAODANSHUANG:
                mBetContentFragment = new DaXiaoDanShuangPanelFragment();
                break;

            case NEWSSC_ZHIXUAN_1:
            case NEWSSC_ZUXUAN_2:
            case NEWSSC_ZUXUAN_33:
            case NEWSSC_ZUXUAN_36:
                mBetContentFragment = OnePanelFragment.newInstance(playType);
                break;

            case NEWSSC_ZHIXUAN_2:
                mBetContentFragment = new ErXingZhiXuanPanelFragment();
                break;

            case NEWSSC_ZHIXUAN_3:
                mBetContentFragment = new SanXingZhiXuanPanelFragment();
                break;

            case NEWSSC_ZHIXUAN_4:
                mBetContentFragment = new SiXingZhiXuanPanelFragment();
                break;

            case NEWSSC_ZHIXUAN_5:
            case NEWSSC_TONGXUAN_5:
            case NEWSSC_RENXUAN_1:
            case NEWSSC_RENXUAN_2:
                mBetContentFragment = FivePanelFragment.newInstance(playType);
                break;
        }
        // Replacing the fragment drops the previous panel and its selections.
        mFragmentManager.beginTransaction().replace(R.id.numberSelectPanel, mBetContentFragment).commit();

        // The current type is set after the replace, so callers see the new type only once its
        // panel is committed.
        mCurrentPlayType = playType;
        mNewShiShiTitle.setTitleText(mCurrentPlayType.getName());

        setbetBasicInfoText(null);
    }

    /**
     * Builds a fresh popup on every call; the local map of index to button shadows the field of
     * the same name and lives only in this popup's listeners.
     */
    final void showPlayTypePopupWindow(View anchor) {
        final Map playTypeMap = new HashMap();
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.widget_newshishi_playtype_selecter, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);

        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.black)));
        // 64 out of 255 gives a mostly transparent black backdrop over the screen.
        popupWindow.getBackground().setAlpha(64);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the backdrop's root view closes the popup without a selection.
        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        RadioButton radioButtons[] = new RadioButton[12];
        radioButtons[0] = (RadioButton) contentView.findViewById(R.id.playtype_select_1);
        radioButtons[1] = (RadioButton) contentView.findViewById(R.id.playtype_select_2);
        radioButtons[2] = (RadioButton) contentView.findViewById(R.id.playtype_select_3);
        radioButtons[3] = (RadioButton) contentView.findViewById(R.id.playtype_select_4);
        radioButtons[4] = (RadioButton) contentView.findViewById(R.id.playtype_select_5);
        radioButtons[5] = (RadioButton) contentView.findViewById(R.id.playtype_select_6);
        radioButtons[6] = (RadioButton) contentView.findViewById(R.id.playtype_select_7);
        radioButtons[7] = (RadioButton) contentView.findViewById(R.id.playtype_select_8);
        radioButtons[8] = (RadioButton) contentView.findViewById(R.id.playtype_select_9);
        radioButtons[9] = (RadioButton) contentView.findViewById(R.id.playtype_select_10);
        radioButtons[10] = (RadioButton) contentView.findViewById(R.id.playtype_select_11);
        radioButtons[11] = (RadioButton) contentView.findViewById(R.id.playtype_select_12);

        // The loop runs over shiShiCaiPlayTypes, so that array's length must not exceed the twelve
        // buttons found above.
        for (int i = 0; i < shiShiCaiPlayTypes.length; i++) {
            radioButtons[i].setText(shiShiCaiPlayTypes[i].getName());
            radioButtons[i].setTag(shiShiCaiPlayTypes[i]);

            // The play type comes from the button's tag, not from the loop index, because the
            // listener runs after the loop has ended.
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NewShiShiCaiActivity.this.selectPlayType((PlayType.NewShiShiCaiPlayType) v.getTag());
                    popupWindow.dismiss();

                    // Checks only the tapped button and clears the others, matching buttons to the
                    // click by identity through the map.
                    for (int j = 0; j < 12; j++) {
                        if (((RadioButton) playTypeMap.get(j)) == v) {
                            ((RadioButton) playTypeMap.get(j)).setChecked(true);
                        } else {
                            ((RadioButton) playTypeMap.get(j)).setChecked(false);
                        }
                    }
                }
            });

            playTypeMap.put(i, radioButtons[i]);
        }

        // Marks the button whose tagged play type is the current one before the popup appears.
        for (int i = 0; i < 12; i++) {
            if (mCurrentPlayType == ((RadioButton) playTypeMap.get(i)).getTag()) {
                ((RadioButton) playTypeMap.get(i)).setChecked(true);
            } else {
                ((RadioButton) playTypeMap.get(i)).setChecked(false);
            }
        }

        // The title arrow points up while the popup shows and turns down again on any dismissal,
        // by selection or by outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mNewShiShiTitle.setArrowDown();
            }
        });

        // A failure to show is printed and swallowed, and the arrow is then not flipped up.
        try {
            popupWindow.showAsDropDown(anchor);
            mNewShiShiTitle.setArrowUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero or negative count hides the badge rather than showing 0.
     */
    public void updateCountInCart(int count) {
        if (count > 0) {
            countInCart.setText(String.valueOf(count));
            countInCart.setVisibility(View.VISIBLE);
        } else {
            countInCart.setVisibility(View.GONE);
        }
    }

    /**
     * Offers one, five or ten random bets for the current play type; each choice adds them and
     * closes the popup.
     */
    final void showRandomPopupWindow() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(NewShiShiCaiActivity.this).inflate(R.layout.widget_jixuan_select, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.activity_bg));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        view.findViewById(R.id.jixuan_select_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShiShiCaiActivity.this.addRandomToBasket(mCurrentPlayType, 1);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.jixuan_select_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShiShiCaiActivity.this.addRandomToBasket(mCurrentPlayType, 5);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.jixuan_select_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShiShiCaiActivity.this.addRandomToBasket(mCurrentPlayType, 10);
                popupWindow.dismiss();
            }
        });

        try {
            View bottom = findViewById(R.id.bottom);
            int bottomLocationInScreen[] = new int[2];
            bottom.getLocationOnScreen(bottomLocationInScreen);

            // The popup's top is placed 54 dp above the top of the bottom bar, measured in screen
            // coordinates.
            popupWindow.showAtLocation((View) findViewById(R.id.lottery_root), Gravity.NO_GRAVITY,
                    0, bottomLocationInScreen[1] - DPIUtil.dip2px(54.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The play type's Formatter generates betSize random bets, and each is added to the shared
     * basket under this lottery and play-type code.
     */
    final void addRandomToBasket(PlayType.NewShiShiCaiPlayType playType, int betSize) {
        List<List<int[]>> randomList = Formatter.getFormatter(LotteryType.NewShiCai, playType.getCode()).random(betSize);
        // Walks the generated list from last to first, so the last generated bet is added to the
        // basket first.
        for (int i = randomList.size() - 1; i >= 0; --i) {
            LotteryBasket.getInstance().addLottery(LotteryType.NewShiCai, playType.getCode(), randomList.get(i));
        }
        // The confirm list opens right after the bets are added, so it shows them at once.
        ConfirmListActivity.launch(this, LotteryType.NewShiCai, playType.getCode());

        // The tracking event records the lottery type, the play type and the number of random bets
        // requested.
        Map customParam = new HashMap();
        customParam.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_LotteryType, LotteryType.NewShiCai.toString());
        customParam.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_PlayType, playType.toString());
        MaiDian.sendClickPoint(this, "", ConfirmListActivity.class, String.valueOf(LotteryType.NewShiCai.getValue()),
                "addRandomToBasket", LotteryMaiDianEvent.EventID.Lottery_AddRandomToBasket,
                String.valueOf(betSize), customParam);
    }

        /**
         * Static, holding the activity through an explicit field set in its constructor; cached
         * and fresh results are handled alike.
         */
        static class OmissionRequestListner extends
                RequestManager.SimpleCachedRequestListener<OmissionDataEntity>
        {

            public void onCached(OmissionDataEntity result)
            {
                // A null result is ignored, so earlier omission data stays in place.
                if (result != null)
                {
                    activity.mOmissionDataEntity = result;
                    activity.updateMissedData();
                }
            }

            public void onSuccess(OmissionDataEntity result)
            {
                if (result != null)
                {
                    activity.mOmissionDataEntity = result;
                    activity.updateMissedData();
                }
            }
            OmissionRequestListner( final NewShiShiCaiActivity activity)
            {
                this.activity =activity;
            }
           final NewShiShiCaiActivity activity;
        }
}
