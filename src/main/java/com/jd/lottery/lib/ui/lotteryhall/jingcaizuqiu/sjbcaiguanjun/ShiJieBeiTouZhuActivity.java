/*
 * Shows the bet list for LotteryType.SHIJIEBEI held in the shared LotteryBasket, lets the user set
 * the value of the times field, and sends the list on to order confirmation.
 * ShiJieBeiTouZhuListViewAdapter reads the rows and the lowest and highest rate from the basket.
 * This activity combines those numbers with the times value to get the cost and bonus range that
 * updateBetAndBonus displays. Edits to the times field, row removals in the adapter and clearing
 * the list all recompute that display. Submitting checks the list size, the times value, the
 * agreement box and the total cost, and goes through login first when needed, continuing after its
 * result.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.AgreePayLottery;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.bet.ConfirmOrderActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

public class ShiJieBeiTouZhuActivity extends BaseActivity {
    ShiJieBeiTouZhuListViewAdapter mAdapter;
    AgreePayLottery mAgreePayLottery;
    private EditText mBeiShuEditText;
    private TextView mBonusTextView;
    /**
     * Active only between onStart and onStop; it closes the screen as soon as a reported count
     * reaches zero.
     */
    private LotteryBasket.LotteryNumbersListener mListener;
    private TextView mMyBeTextView;
    private TempTitle mTempTitle;
    /**
     * Request codes that let onActivityResult tell the order-confirmation result from the login
     * result.
     */
    private static final int REQUESTCODE_SUBMIT = 0;
    private static final int REQUESTCODE_LOGIN = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity_shijiebeitouzhu);
        initTitleBar(savedInstanceState);
        this.mMyBeTextView = (TextView) findViewById(R.id.mybet);
        this.mBonusTextView = (TextView) findViewById(R.id.bonus);
        // Must run before the times field gets its first text below, because afterTextChanged
        // reads mAdapter and would otherwise find it null.
        initListView();
        initClearListBtn();
        // Finishes without touching the basket, so the listed entries are kept.
        findViewById(R.id.continue_add).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiJieBeiTouZhuActivity.this.finish();
            }
        });
        this.mBeiShuEditText = (EditText) findViewById(R.id.times);
        this.mBeiShuEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                int zhushu;
                try {
                    // An empty field counts as 1. A value above 9999 shows a toast and rewrites
                    // the text to 9999; that replace runs this watcher again with the new text,
                    // which then takes the else branch.
                    int beishu = 1;
                    if (s.length() > 0) {
                        String zhushuStr = s.toString();
                        beishu = Integer.valueOf(zhushuStr);
                    }
                    if (beishu > 9999) {
                        ToastUtil.shortToast(ShiJieBeiTouZhuActivity.this, ShiJieBeiTouZhuActivity.this.getString(R.string.toast_lottery_max_multiple, Integer.valueOf(9999)));
                        s.replace(0, s.length(), "9999");
                        zhushu = 9999;
                    } else {
                        zhushu = beishu;
                    }
                    // Cost is count * 2 * times, and the bonus range is times * 2 * the lowest and
                    // highest rate. For example, 3 rows with rates 4.5 and 12 at times 5 give a
                    // cost of 30 and a range of 45.00 ~ 120.00.
                    ShiJieBeiTouZhuActivity.this.updateBetAndBonus(ShiJieBeiTouZhuActivity.this.mAdapter.getCount(), ShiJieBeiTouZhuActivity.this.mAdapter.getCount() * 2 * zhushu, zhushu * 2 * ShiJieBeiTouZhuActivity.this.mAdapter.getMinBonus(), zhushu * 2 * ShiJieBeiTouZhuActivity.this.mAdapter.getMaxBonus());
                } catch (Exception ex) {
                    // Unparsable text, such as a number too large for an int, ends here and leaves
                    // the display as it was.
                    ex.printStackTrace();
                }
            }
        });
        // Setting the text fires afterTextChanged, so the first display is already computed here
        // with times 1.
        this.mBeiShuEditText.setText("1");
        initSubmitButton();
        this.mAgreePayLottery = (AgreePayLottery) findViewById(R.id.agreement);
        // Shows the values for times 1 directly, the same ones the setText above produces.
        updateBetAndBonus(this.mAdapter.getCount(), this.mAdapter.getCount() * 2, 2.0d * this.mAdapter.getMinBonus(), 2.0d * this.mAdapter.getMaxBonus());
        this.mListener = new LotteryBasket.LotteryNumbersListener() {
            @Override // com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.LotteryNumbersListener
            public void numbersChange(int type, int count) {
                // The type argument is not checked, so a zero count for any type closes the
                // screen.
                if (count == 0) {
                    ShiJieBeiTouZhuActivity.this.finish();
                }
            }
        };
    }

    /**
     * Empty text counts as 1 and unparsable text gives 0; any other parsed value is returned
     * unchanged. Callers must reject values at or below 0 and above 9999 themselves, as the submit
     * handler does.
     */
    public int getBeiShu() {
        String beishuStr = this.mBeiShuEditText.getText().toString();
        if (beishuStr == null || beishuStr.length() == 0) {
            return 1;
        }
        int beishu;
        try {
            beishu = Integer.valueOf(beishuStr).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
        return beishu;
    }

    private void initTitleBar(Bundle savedInstanceState) {
        this.mTempTitle = (TempTitle) findViewById(R.id.titlebar);
        this.mTempTitle.setTitle(getString(R.string.bet_list));
        this.mTempTitle.setOnTitleClickListener(new TitleClickListener() {
            @Override // com.weltetia.common.widget.TitleClickListener
            public void onRightClicked() {
            }

            @Override // com.weltetia.common.widget.TitleClickListener
            public void onLeftClicked() {
                ShiJieBeiTouZhuActivity.this.finish();
            }
        });
    }

    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.lottery_list);
        // Keeps an adapter that already exists, so a repeated call reuses it instead of replacing
        // it.
        if (this.mAdapter == null) {
            this.mAdapter = new ShiJieBeiTouZhuListViewAdapter(this);
        }
        listView.setAdapter(this.mAdapter);
    }

    private void initClearListBtn() {
        View button = findViewById(R.id.clear_bet_list);
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The list is cleared only after the user confirms in this dialog; the left-hand
                // action does nothing.
                AlertDialogFragment fragment = AlertDialogFragment.newInstance(ShiJieBeiTouZhuActivity.this.getString(R.string.dialog_clear_lottery_title), ShiJieBeiTouZhuActivity.this.getString(R.string.dialog_clear_touzhu_list));
                fragment.setOnActionClickListener(new AlertDialogFragment.ActionClickListener() {
                    @Override // com.jd.lottery.lib.ui.common.AlertDialogFragment.ActionClickListener
                    public void onRightClicked() {
                        // Removes every SHIJIEBEI entry from the shared basket, then refreshes the
                        // rows, zeroes the display and closes the screen.
                        LotteryBasket.getInstance().clear(LotteryType.SHIJIEBEI);
                        ShiJieBeiTouZhuActivity.this.mAdapter.notifyDataSetChanged();
                        ShiJieBeiTouZhuActivity.this.updateBetAndBonus(0, 0L, 0.0d, 0.0d);
                        ShiJieBeiTouZhuActivity.this.finish();
                    }

                    @Override // com.jd.lottery.lib.ui.common.AlertDialogFragment.ActionClickListener
                    public void onLeftClicked() {
                    }
                });
                fragment.show(ShiJieBeiTouZhuActivity.this.getSupportFragmentManager(), "clearTouzhuList");
            }
        });
    }

    private void initSubmitButton() {
        TextView button = (TextView) findViewById(R.id.submit);
        // Without a submit view in the layout, no submit handler is installed.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The checks run in a fixed order and stop at the first failure: empty list,
                    // more than 24 rows, times at or below 0, times above 9999, unchecked
                    // agreement, then a total cost above 20000. For example, 24 rows at times 417
                    // cost 24 * 2 * 417 = 20016 and are refused.
                    if (ShiJieBeiTouZhuActivity.this.mAdapter.getCount() <= 0) {
                        ToastUtil.shortToast(ShiJieBeiTouZhuActivity.this, R.string.worldcup_noselect_toast);
                        return;
                    }
                    if (ShiJieBeiTouZhuActivity.this.mAdapter.getCount() > 24) {
                        ToastUtil.shortToast(ShiJieBeiTouZhuActivity.this, R.string.toast_confirm_order_error_shijiebei_less_24);
                        return;
                    }
                    if (ShiJieBeiTouZhuActivity.this.getBeiShu() <= 0) {
                        Toast.makeText(ShiJieBeiTouZhuActivity.this, ShiJieBeiTouZhuActivity.this.getResources().getString(R.string.zhushu_error), Toast.LENGTH_SHORT).show();
                    } else if (ShiJieBeiTouZhuActivity.this.getBeiShu() > 9999) {
                        ToastUtil.shortToast(ShiJieBeiTouZhuActivity.this, ShiJieBeiTouZhuActivity.this.getString(R.string.toast_lottery_max_multiple, Integer.valueOf(9999)));
                    } else if (!ShiJieBeiTouZhuActivity.this.mAgreePayLottery.isAgreementChecked()) {
                        Toast.makeText(ShiJieBeiTouZhuActivity.this, ShiJieBeiTouZhuActivity.this.getResources().getString(R.string.toast_aggrement_unchecked), Toast.LENGTH_SHORT).show();
                    } else if (ShiJieBeiTouZhuActivity.this.getBeiShu() * 2 * ShiJieBeiTouZhuActivity.this.mAdapter.getCount() > 20000) {
                        ToastUtil.shortToast(ShiJieBeiTouZhuActivity.this, R.string.toast_not_exceed_2w);
                    } else if (!LoginManager.getInstance().hasLogin()) {
                        Intent intent = LoginManager.getInstance().loginIntent();
                        // The result is handled in onActivityResult, which goes on to order
                        // confirmation after RESULT_OK.
                        ShiJieBeiTouZhuActivity.this.startActivityForResult(intent, REQUESTCODE_LOGIN);
                    } else {
                        // Passes the times value, the row count and the cost times * 2 * count;
                        // the other arguments are fixed values.
                        ConfirmOrderActivity.launchForResult(REQUESTCODE_SUBMIT, ShiJieBeiTouZhuActivity.this, LotteryType.SHIJIEBEI, 0, 0, ShiJieBeiTouZhuActivity.this.getBeiShu(), ShiJieBeiTouZhuActivity.this.mAdapter.getCount(), false, ShiJieBeiTouZhuActivity.this.getBeiShu() * 2 * ShiJieBeiTouZhuActivity.this.mAdapter.getCount(), 0, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_SUBMIT:
                // RESULT_OK closes this list as well. Any other result keeps it open.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    return;
                }
                return;
            case REQUESTCODE_LOGIN:
                // After a successful login, goes straight on to order confirmation with the same
                // arguments as the direct submit path, read again from the current field and
                // basket. Any other login result leaves the screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    ConfirmOrderActivity.launchForResult(REQUESTCODE_SUBMIT, this, LotteryType.SHIJIEBEI, 0, 0, getBeiShu(), this.mAdapter.getCount(), false, getBeiShu() * 2 * this.mAdapter.getCount(), 0, null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds both summary lines through RichTextOfRed. The first holds the row count and the
     * cost as a whole number; the second holds the bonus bounds with two decimals. A missing view
     * just skips its line.
     */
    public void updateBetAndBonus(int zhu, long cost, double bonusMin, double bonusMax) {
        if (this.mMyBeTextView != null) {
            RichTextOfRed rich = new RichTextOfRed(this);
            rich.doFormat("共" + zhu + "注, 共%d元", Long.valueOf(cost));
            this.mMyBeTextView.setText(rich.getResult());
        }
        if (this.mBonusTextView != null) {
            RichTextOfRed rich2 = new RichTextOfRed(this);
            rich2.doFormat("奖金范围%.2f ~ %.2f元", Double.valueOf(bonusMin), Double.valueOf(bonusMax));
            this.mBonusTextView.setText(rich2.getResult());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so the basket listener is active only while the
        // screen is started.
        LotteryBasket.getInstance().addListener(this.mListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LotteryBasket.getInstance().removeListener(this.mListener);
    }
}
