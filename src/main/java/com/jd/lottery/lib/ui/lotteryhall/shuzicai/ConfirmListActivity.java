/*
 * Shows the picks held in LotteryBasket for one lottery type and lets the user set a term count
 * (mNumbers) and a multiplier (mTimes), toggle the Check flag and, for DaLeTou only, the
 * zhuijiatouzhu option, before placing the order. Every change to these inputs or to the basket
 * re-runs displayTotalMoney, which prices the basket through each item's Formatter and
 * mPerbetValue. The static Time, Number and Check fields carry these choices from one instance to
 * the next: finish writes them and onCreate reads them back. submit checks the agreement, the
 * basket, the amount limit, each item's rules and login, in that order, then opens
 * ConfirmOrderActivity. If the user is not logged in, onActivityResult finishes the order after
 * login. The order only goes ahead once the asynchronous current-issue request has set
 * mIssueEntity.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai;

import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_IsZhuijiatouzhu;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_LotteryType;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_StopFlag;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Term;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Time;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_TotalMoney;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ZhuShu;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.EventID.LotteryBet_AddManual;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.EventID.LotteryBet_BettoPay;
import static com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.EventID.LotteryBet_ClearAll;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.IssueEntity;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.tools.utils.UiUtils;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.AgreePayLottery;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.common.AlertDialogFragment.ActionClickListener;
import com.jd.lottery.lib.ui.common.TimeCounter;
import com.jd.lottery.lib.ui.lotteryhall.bet.ConfirmOrderActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.Item;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmListActivity extends BaseActivity {
    
    /**
     * Term multiplier shared across instances. It is saved by finish, read in onCreate and reset
     * to 1 by clearStaticState.
     */
    public static int Time = 1;
    /**
     * Term count shared across instances, handled the same way as Time. When it is 1, the Check
     * box is disabled and Check is forced to false.
     */
    public static int Number = 1;
    /**
     * Stop option shared across instances. It is flipped by the check box, and getStopFlag maps it
     * to 1 when true and 3 when false.
     */
    public static boolean Check = false;
    
    private TempTitle mTitle;
    private View mCheckLayout;
    ImageView mCheckBox;
    EditText mNumbers;
    EditText mTimes;
    private TextView mTotal;
    private TextView mDescription;
    
    AgreePayLottery mAgreePayLottery;
    LotteryType mLotteryType;
    /**
     * Read from the "type" extra, with -1 when the extra is missing. It is only passed through to
     * ConfirmOrderActivity.
     */
    int mType;
    
    /**
     * The key must match the one launch writes ("monifiable"), otherwise the field stays false and
     * the edit and clear-all controls are hidden.
     */
    @InjectBundleExtra(key = "monifiable")
    private boolean modifiable;
    
    @InjectView
    private View lottModiButton;
    
    ListView lv;
    ConfirmListAdapter mAdapter;
    
    /**
     * Null until requestCurrIssue answers, from the network or from cache. While it is null,
     * submit and onActivityResult do nothing after their checks.
     */
    IssueEntity mIssueEntity;
    /**
     * Null when TimeCounter.canShowTimeCounter rejects the type, so onResume and onPause must test
     * it before use.
     */
    private TimeCounter mTimeCounter;
    
    @InjectDependency
    private RequestManager mRequestManager;
    
    /**
     * Only a click on the zhuijiatouzhu layout can set this, and that layout is clickable only for
     * DaLeTou. For other types it stays false.
     */
    boolean mIsZhuijiatouzhu;
    private LinearLayout mZhuiJiaTouZhuLayout;
    ImageView mZhuiJiaTouZhuImageView;
    PerbetValue mPerbetValue;
    
    @Override
    public void finish() {
        // Empty fields count as 1 through getEditValue, so the next instance never starts from a
        // blank value.
        Time = getEditValue(mTimes);
        Number = getEditValue(mNumbers);
        super.finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK continues the order. In practice it
        // arrives from the login screen started with code 911 in submit. The checks in submit are
        // not run again here; current field values are read afresh.
        if (resultCode == Activity.RESULT_OK) {
            int number = getEditValue(mNumbers);
            int time = getEditValue(mTimes);
            // Arguments are passed in (time, number) order to match calculateTotalMoney's
            // signature.
            int total = calculateTotalMoney(getEditValue(mTimes), getEditValue(mNumbers));
            if (mIssueEntity != null) {
                Map <LotteryMaiDianEvent.CustomParamKey, String> params = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
                params.put(Lottery_CustomParam_LotteryType, String.valueOf(mLotteryType.getValue()));
                params.put(Lottery_CustomParam_TotalMoney, String.valueOf(total));
                params.put(Lottery_CustomParam_ZhuShu, String.valueOf(getBetCount(total, time, number)));
                params.put(Lottery_CustomParam_Term, String.valueOf(number));
                params.put(Lottery_CustomParam_Time, String.valueOf(time));
                params.put(Lottery_CustomParam_StopFlag, String.valueOf(getStopFlag()));
                params.put(Lottery_CustomParam_IsZhuijiatouzhu, String.valueOf(mIsZhuijiatouzhu));
                MaiDian.sendClickPoint(this, "", ConfirmOrderActivity.class, "", "onActivityResult",
                        LotteryBet_BettoPay, "Lottery_EventParam_Custom", params);
                // Only reached when mIssueEntity is set. If the issue request has not answered
                // yet, the login result is consumed without opening the order screen.
                ConfirmOrderActivity.launch(this, mLotteryType, mType, number, time,
                        getBetCount(total, time, number), mIsZhuijiatouzhu, total, getStopFlag(), mIssueEntity);
            }
        }
    }
    
    /**
     * Restores the defaults of 1 term, multiplier 1 and Check off for the next instance.
     */
    public static void clearStaticState() {
        Number = 1;
        Time = 1;
        Check = false;
    }
    
    @Override
    public void onPreInject() {
        setContentView(R.layout.confirm_list);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before any view setup, because displayTotalMoney reads mPerbetValue, and
        // displayTotalMoney runs as soon as text is set on mNumbers or mTimes.
        mPerbetValue = new PerbetValue(JUST_NORMAL);
        
        Intent intent = getIntent();
        mLotteryType = (LotteryType) intent.getSerializableExtra("kind");
        mType = intent.getIntExtra("type", -1);
        
        mIsZhuijiatouzhu = false;
        mZhuiJiaTouZhuLayout = (LinearLayout) findViewById(R.id.zhuijiatouzhu_layout);
        mZhuiJiaTouZhuImageView = (ImageView) findViewById(R.id.zhuijiatouzhu);
        // The zhuijiatouzhu option exists only for DaLeTou; the layout is hidden for every other
        // type.
        if (mLotteryType == LotteryType.DaLeTou) {
            mZhuiJiaTouZhuImageView.setImageResource(R.drawable.lottery_icon_checkbox_uncheck);
            mZhuiJiaTouZhuLayout.setVisibility(View.VISIBLE);
            mZhuiJiaTouZhuLayout.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mIsZhuijiatouzhu = !mIsZhuijiatouzhu;
                    if (mIsZhuijiatouzhu) {
                        mZhuiJiaTouZhuImageView.setImageResource(R.drawable.lottery_icon_checkbox_checked);
                    } else {
                        mZhuiJiaTouZhuImageView.setImageResource(R.drawable.lottery_icon_checkbox_uncheck);
                    }
                    // mPerbetValue is updated before displayTotalMoney so the new per-bet value is
                    // already used in the recomputed total.
                    mPerbetValue.setZhujiatouzhu(mIsZhuijiatouzhu);
                    displayTotalMoney();
                    
                    mAdapter.setIsZhuijiatouzhu(mIsZhuijiatouzhu);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mZhuiJiaTouZhuLayout.setVisibility(View.GONE);
        }
        
        lv = (ListView) findViewById(R.id.lottery_list);
        mAgreePayLottery = new AgreePayLottery(this);
        
        mAgreePayLottery.setAgreementVisibility(View.INVISIBLE);
        // The footer starts INVISIBLE; resetFooterState then makes it VISIBLE or GONE depending on
        // whether the adapter has rows.
        lv.addFooterView(mAgreePayLottery);
        
        mAdapter = new ConfirmListAdapter(getApplicationContext(), mLotteryType);
        mAdapter.setOnDeletClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The adapter must tag each delete view with the item's Integer index in the
                // basket. A missing or non-Integer tag would throw here.
                int index = (Integer) v.getTag();
                LotteryBasket.getInstance().removeLottery(mLotteryType, index);
                mAdapter.notifyDataSetChanged();
                // Removing the last item makes the adapter empty, so the agreement footer is
                // hidden again.
                resetFooterState();
                displayTotalMoney();
                
                MaiDian.sendClickPoint(ConfirmListActivity.this, "", null, "", "onClick",
                        LotteryMaiDianEvent.EventID.Lottery_Basket_Delete_Itme,
                        String.valueOf(mLotteryType.getValue()), null);
            }
        });
        mAdapter.setLotterys(LotteryBasket.getInstance().getShowLotterys(mLotteryType));
        lv.setAdapter(mAdapter);
        resetFooterState();
        
        mTitle = (TempTitle) findViewById(R.id.titlebar);
        mTitle.setOnTitleClickListener(new TitleClickListener() {
            
            @Override
            public void onRightClicked() {
                // The clear-all event is logged on every click, even when the basket is empty and
                // no dialog is shown.
                MaiDian.sendClickPoint(ConfirmListActivity.this, "", null, "", "onRightClicked",
                        LotteryBet_ClearAll, String.valueOf(mLotteryType.getValue()), null);
                
                if (!mAdapter.isEmpty()) {
                    AlertDialogFragment alert = AlertDialogFragment.newInstance(getResources().getString(
                            R.string.alert_dialog_title_warning),
                            getResources().getString(R.string.alert_dialog_msg_clean_basket));
                    alert.setOnActionClickListener(new ActionClickListener() {
                        
                        @Override
                        public void onRightClicked() {
                            
                            // Empties this type's basket, then reloads the adapter from the basket
                            // so the list and the total both drop to nothing.
                            LotteryBasket.getInstance().clear(mLotteryType);
                            mAdapter.setLotterys(LotteryBasket.getInstance().getShowLotterys(mLotteryType));
                            mAdapter.notifyDataSetChanged();
                            
                            mAgreePayLottery.setAgreementVisibility(View.INVISIBLE);
                            displayTotalMoney();
                        }
                        
                        @Override
                        public void onLeftClicked() {
                            
                        }
                    });
                    alert.show(getSupportFragmentManager(), "ClearLotterys");
                }
            }
            
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        
        // modifiable decides whether the edit button and the title's right (clear-all) button are
        // shown.
        if (modifiable) {
            lottModiButton.setVisibility(View.VISIBLE);
            mTitle.setRightVisibility(View.VISIBLE);
        } else {
            lottModiButton.setVisibility(View.GONE);
            mTitle.setRightVisibility(View.GONE);
        }
        
        findViewById(R.id.lottery_add_special).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MaiDian.sendClickPoint(ConfirmListActivity.this, "", LotteryActivity.class,
                        String.valueOf(mLotteryType.getValue()), "onClick", LotteryBet_AddManual,
                        String.valueOf(mLotteryType.getValue()), null);
                // For NewShiCai, finishing returns to the previous screen instead of starting a
                // new LotteryActivity.
                if (mLotteryType != LotteryType.NewShiCai) {
                    startActivity(LotteryActivity.getIntent(ConfirmListActivity.this, mLotteryType));
                } else {
                    finish();
                }
            }
        });
        
        findViewById(R.id.lottery_add_random).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        mCheckLayout = findViewById(R.id.check_layout);
        
        mCheckBox = (ImageView) findViewById(R.id.check);
        mCheckBox.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Check is static, so its new value survives into later instances without any save
                // in finish.
                Check = !Check;
                if (Check) {
                    mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_checked);
                } else {
                    mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_uncheck);
                }
                
                displayTotalMoney();
            }
        });
        
        mNumbers = (EditText) findViewById(R.id.numbers);
        mNumbers.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                int number = getEditValue(mNumbers);
                // getEditValue maps empty text to 1, so clearing the field also disables the box
                // and forces Check off.
                if (number == 1) {
                    Check = false;
                    mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_unable);
                    mCheckBox.setEnabled(false);
                } else {
                    mCheckBox.setEnabled(true);
                    if (Check) {
                        mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_checked);
                    } else {
                        mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_uncheck);
                    }
                }
                
                displayTotalMoney();
            }
        });
        mNumbers.setOnFocusChangeListener(new OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, an empty field is set to "1". Other text is parsed and written
                // back, so "007" becomes "7". Text that Integer.valueOf cannot parse throws here.
                if (!hasFocus) {
                    if ((mNumbers.getText().length()) == 0) {
                        // setText fires the text watcher above, which updates the check box and
                        // the totals.
                        mNumbers.setText("1");
                        UiUtils.setSelectionToTheEnd(mNumbers);
                        displayTotalMoney();
                    } else {
                        int number = Integer.valueOf(mNumbers.getText().toString());
                        mNumbers.setText("" + number);
                        UiUtils.setSelectionToTheEnd(mNumbers);
                    }
                }
            }
        });
        
        mTimes = (EditText) findViewById(R.id.times);
        mTimes.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                displayTotalMoney();
            }
        });
        mTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if ((mTimes.getText().length()) == 0) {
                        mTimes.setText("1");
                        UiUtils.setSelectionToTheEnd(mTimes);
                        displayTotalMoney();
                    } else {
                        int time = Integer.valueOf(mTimes.getText().toString());
                        mTimes.setText("" + time);
                        UiUtils.setSelectionToTheEnd(mTimes);
                    }
                }
            }
        });
        
        // These views must be found before the setText calls below, because those calls run the
        // text watchers and displayTotalMoney writes to mTotal and mDescription.
        mTotal = (TextView) findViewById(R.id.total);
        mDescription = (TextView) findViewById(R.id.description);
        
        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        
        // This setText runs the mNumbers watcher. When Number is 1, the watcher has already forced
        // Check to false before the branch below reads it.
        mNumbers.setText("" + Number);
        UiUtils.setSelectionToTheEnd(mNumbers);
        mTimes.setText("" + Time);
        UiUtils.setSelectionToTheEnd(mTimes);
        if (Check) {
            mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_checked);
        } else {
            // Matches the watcher's rule that one term disables the stop option. Here clickability
            // is turned off rather than the enabled state.
            if (Number == 1) {
                mCheckBox.setClickable(false);
                mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_unable);
            } else {
                mCheckBox.setImageResource(R.drawable.lottery_icon_checkbox_uncheck);
            }
        }
        displayTotalMoney();
        // Both the cached and the fresh result are stored, so mIssueEntity may be set twice, and
        // the later answer wins.
        mRequestManager.requestCurrIssue(mLotteryType, new RequestManager.SimpleCachedRequestListener <LotteryEntity>(){
            
            @Override
            public void onSuccess(LotteryEntity data) {
                mIssueEntity = data;
            }
            
            @Override
            public void onCached(LotteryEntity data) {
                mIssueEntity = data;
            }
        });
        
        initTimeCounter();
    }
    
    private void initTimeCounter() {
        View stub = findViewById(R.id.time_counter);
        // Types without a countdown hide the stub view and leave mTimeCounter null.
        if (!TimeCounter.canShowTimeCounter(mLotteryType)) {
            stub.setVisibility(View.GONE);
            mTimeCounter = null;
        } else {
            mTimeCounter = (TimeCounter) stub;
            mTimeCounter.setVisibility(View.VISIBLE);
            // Registers with a null listener, so the counter only displays time and calls back
            // into nothing here.
            mTimeCounter.registListener(null);
            mTimeCounter.setLotteryType(mLotteryType);
        }
    }
    
    /**
     * Sums formatter.calculate(numbers) times the per-bet value over the basket items, then
     * multiplies by terms and multiplier. Example: items that calculate to 3 and 2 with a per-bet
     * value of 2 give sum 10; with number 5 and time 2, the result is 10*5*2 = 100.
     */
    private int calculateTotalMoney(int time, int number) {
        int sum = 0;
        for (Item item : LotteryBasket.getInstance().getShowLotterys(mLotteryType)) {
            List speCodes = item.getNumbers();
            Formatter formatter = Formatter.getFormatter(mLotteryType, item.getType());
            long perbetValue = mPerbetValue.getValue();
            // The compound += narrows the long product back to int.
            sum += formatter.calculate(speCodes) * perbetValue;
        }
        
        int m = sum * number * time;
        return m;
    }
    
    /**
     * Empty text counts as 1, and "0" yields 0. Any other text must be a decimal integer for
     * Integer.valueOf.
     */
    private int getEditValue(EditText edit) {
        String value = edit.getText().toString();
        return value.length() == 0 ? 1 : Integer.valueOf(value);
    }
    
    /**
     * Reverses calculateTotalMoney to get the bet count. Continuing the example, 100/2/2/5 = 5,
     * which equals 3+2. A zero term count or multiplier returns 0 instead of dividing by zero.
     */
    private int getBetCount(int total, int time, int number) {
        if (time == 0 || number == 0) {
            return 0;
        }
        return total / mPerbetValue.getValue() / time / number;
    }
    
    /**
     * Redraws the description (bet count, terms, multiplier) and the total from the current field
     * values. Each call reprices the whole basket.
     */
    final void displayTotalMoney() {
        
        int total = calculateTotalMoney(getEditValue(mTimes), getEditValue(mNumbers));
        
        mDescription.setText(getResources().getString(
                R.string.total_term_formater,
                getBetCount(total, getEditValue(mTimes), getEditValue(mNumbers)),
                getEditValue(mNumbers), getEditValue(mTimes)));
        
        mTotal.setText(getResources().getString(R.string.lottery_totle_money, total));
    }
    
    final void submit() {
        
        // The checks stop at the first failure, each showing its own toast: agreement, empty
        // basket, amount limit, then each item's rules.
        if (!mAgreePayLottery.isAgreementChecked()) {
            ToastUtil.shortToast(getApplicationContext(), R.string.toast_aggrement_unchecked);
            return;
        }
        
        // getLotterys returns a count here, compared with 0.
        if (LotteryBasket.getInstance().getLotterys(mLotteryType) == 0) {
            ToastUtil.shortToast(getApplicationContext(), R.string.toast_basket_is_empty);
            return;
        }
        
        int number = getEditValue(mNumbers);
        int time = getEditValue(mTimes);
        int total = calculateTotalMoney(getEditValue(mTimes), getEditValue(mNumbers));
        // The limit applies to the full amount, terms and multiplier included. For example, a
        // basket priced at 100 over 201 terms gives 20100 and is refused.
        if (total > 20000) {
            ToastUtil.shortToast(this, R.string.toast_not_exceed_2w);
            return;
        }
        List <Item> items = mAdapter.getLotterys();
        for (int i = 0; i < items.size(); i++) {
            Formatter formatter = Formatter.getFormatter(mLotteryType, items.get(i).getType());
            // Util.checkRule reports the problem itself (the true flag); the loop returns at the
            // first item that fails.
            if (!Util.checkRule(this, formatter, items.get(i).getNumbers(), true)) {
                return;
            }
        }
        
        if (!LoginManager.getInstance().hasLogin()) {
            // the order continues in onActivityResult once the login succeeds
            startActivityForResult(LoginManager.getInstance().loginIntent(), 911);
            return;
        }
        // If the current issue has not arrived yet, the click does nothing further.
        if (mIssueEntity != null) {
            Map <LotteryMaiDianEvent.CustomParamKey, String> params = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
            params.put(Lottery_CustomParam_LotteryType, String.valueOf(mLotteryType.getValue()));
            params.put(Lottery_CustomParam_TotalMoney, String.valueOf(total));
            params.put(Lottery_CustomParam_ZhuShu, String.valueOf(getBetCount(total, time, number)));
            params.put(Lottery_CustomParam_Term, String.valueOf(number));
            params.put(Lottery_CustomParam_Time, String.valueOf(time));
            params.put(Lottery_CustomParam_StopFlag, String.valueOf(getStopFlag()));
            params.put(Lottery_CustomParam_IsZhuijiatouzhu, String.valueOf(mIsZhuijiatouzhu));
            MaiDian.sendClickPoint(this, "", ConfirmOrderActivity.class, "", "submit",
                    LotteryBet_BettoPay, "Lottery_EventParam_Custom", params);
            ConfirmOrderActivity.launch(this, mLotteryType, mType, number, time,
                    getBetCount(total, time, number), mIsZhuijiatouzhu, total, getStopFlag(),
                    mIssueEntity);
        }
    }
    
    /**
     * CLEAR_TOP removes any activities above an existing instance in the task. The three extras
     * are read back in onCreate and by the injected modifiable field.
     */
    public static void launch(Activity from, LotteryType type, int method, boolean modifiable) {
        Intent intent = new Intent();
        intent.putExtra("kind", type);
        intent.putExtra("type", method);
        intent.putExtra("monifiable", modifiable);
        intent.setClass(from, ConfirmListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }
    
    /**
     * Defaults modifiable to true, so edit and clear-all are shown.
     */
    public static void launch(Activity from, LotteryType type, int method) {
        launch(from, type, method, true);
    }
    
    /**
     * Two fixed codes chosen by Check and sent to ConfirmOrderActivity and to analytics.
     */
    private int getStopFlag() {
        return Check ? 1 : 3;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // The basket may have changed in LotteryActivity (opened by the add button), so the list
        // and footer are rebuilt on every resume.
        mAdapter.setLotterys(LotteryBasket.getInstance().getShowLotterys(mLotteryType));
        mAdapter.notifyDataSetChanged();
        resetFooterState();
        
        if (mTimeCounter != null) {
            // The countdown runs only while the screen is in the foreground; onPause stops it.
            mTimeCounter.start();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        if (mTimeCounter != null) {
            mTimeCounter.stop();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Terms, multiplier and Check live in static fields rather than in this bundle.
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /**
     * The agreement row is shown only when the list has rows.
     */
    final void resetFooterState() {
        if (mAdapter.isEmpty()) {
            mAgreePayLottery.setAgreementVisibility(View.GONE);
        } else {
            mAgreePayLottery.setAgreementVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Passed to the PerbetValue constructor in onCreate.
     */
    private static final boolean JUST_NORMAL = false;
    
}
