/*
 * Renders the presale block of a product page from mProduct.mYuShouInfo: the deposit, the tail
 * payment, a single price or a three-tier price ladder, a fixed step text, a status line with a
 * live countdown, and the participant count. bindData2View is the entry point and must follow
 * initView, which looks up every view it writes to. The countdown lives in myYushouTimer, tagged
 * with miaoshaWhat; it is cancelled on rebind, when presale is off and in both teardown methods,
 * and when it ends it asks the page to refresh through mDetailManager. Tapping the step text opens
 * a dialog listing the rule strings.
 */
package com.weltetia.app.mall.productdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity.YuShouInfo;
import com.weltetia.common.res.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.MyCountdownTimer;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;

public class PDYuShouView extends PDBaseLinearView implements
        View.OnClickListener {
    public static final String ACTION = "pd_PDYuShouView";
    /**
     * Resolves to "pd_PDYuShouView_refreshPrice" and is sent to pd_ProductDetailActivity when the
     * countdown ends.
     */
    public static final String ACTION_EVENT_REFRESH_YUSHOU = ACTION + "_refreshPrice";

    private TextView mYuShouPrice;
    private TextView mDingjin;
    private TextView mWeikuan;
    private TextView mYuShouStep;
    TextView mYuShouStatus;
    private TextView mYuShouNum;
    private View m3LadderView;
    View m3Layout2;

    private ProductDetailEntity.YuShouInfo mYuShouInfo;

    public PDYuShouView(Context context) {
        super(context);
    }

    public PDYuShouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initView() {
        mYuShouPrice = (TextView) findViewById(R.id.pd_yushou_price);
        mDingjin = (TextView) findViewById(R.id.pd_yushou_dingjin);
        mWeikuan = (TextView) findViewById(R.id.pd_yushou_weikuan);
        mYuShouStep = (TextView) findViewById(R.id.pd_yushou_step);
        mYuShouStatus = (TextView) findViewById(R.id.pd_yushou_status1);
        mYuShouNum = (TextView) findViewById(R.id.pd_yushou_status3);
        mYuShouStep.setOnClickListener(this);

        // 预售3阶价格
        m3LadderView = findViewById(R.id.yushou_3_ladder_layout);
        m3LadderView.setEnabled(false);
        m3Layout2 = m3LadderView.findViewById(R.id.yushou_3_ladder_layout_2);
    }

    /**
     * The countdown is stopped before the view references are dropped, so no tick runs after
     * mYuShouStatus is cleared.
     */
    public void onDestoryView() {
        if (myYushouTimer != null) {
            myYushouTimer.cancel(miaoshaWhat);
        }
        mYuShouPrice = null;
        mDingjin = null;
        mWeikuan = null;
        mYuShouStep = null;
        mYuShouStatus = null;
        mYuShouNum = null;
        m3LadderView = null;
        m3Layout2 = null;
    }

    public void bindData2View() {
        // Each call re-reads the info from mProduct, and showRuleDialog later reads its rules from
        // this same field.
        mYuShouInfo = mProduct.mYuShouInfo;
        if (mYuShouInfo.isYuShou) {
            setVisibility(View.VISIBLE);
            // 预售定价
            mDingjin.setText(getDingjinText(formatPrice(mYuShouInfo.yuShouDeposit),
                    mYuShouInfo.yuShouText));
            mWeikuan.setText(formatPrice(mYuShouInfo.tailMoney));

            getYuShouPrice(mYuShouInfo);
            // 预售流程
            getYuShouStep();

            showYuShouStatus(mYuShouInfo);
            showYuShouNum(mYuShouInfo);
        } else {
            // When presale is off the view is hidden and any running countdown is stopped, so no
            // refresh event fires for a product that is no longer presale.
            setVisibility(View.GONE);
            if (myYushouTimer != null) {
                myYushouTimer.cancel(miaoshaWhat);
            }
        }
    }

    /**
     * Appends the presale text after two spaces and shrinks only that text to 12dp. The start
     * index is the total length minus the text length: a 7-character deposit and a 4-character
     * text give 13 characters, with the span from 9 to 13, so the deposit and the spaces keep
     * their size. An empty text leaves the deposit alone, unstyled.
     */
    private SpannableString getDingjinText(String yuShouDeposit, String yuShouText) {
        final SpannableString spanstring;
        if (!TextUtils.isEmpty(yuShouText)) {
            String temp = yuShouDeposit + "  " + yuShouText;
            spanstring = new SpannableString(temp);
            int start = temp.length() - yuShouText.length();
            spanstring.setSpan(new AbsoluteSizeSpan(12, true), start, temp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanstring = new SpannableString(yuShouDeposit);
        }
        return spanstring;
    }

    /**
     * Returns the price label plus two decimals: "12.5" becomes label plus "12.50". Empty, zero or
     * negative input gives label plus "0.00", as "-3" does. A non-numeric string makes
     * Double.valueOf throw NumberFormatException, which is not caught here.
     */
    private String formatPrice(String price) {
        String formatPrice = "0.00";
        if (!TextUtils.isEmpty(price)) {
            Double priceD = Double.valueOf(price);
            if (priceD != null && !(priceD <= 0)) {
                formatPrice = new DecimalFormat("0.00").format(priceD);
            }
        }
        return StringUtil.product_price_label + formatPrice;
    }

    /**
     * Uses the same rounding as formatPrice but adds no label, because
     * ProductDetailTracker.formatPrice receives the bare number.
     */
    private String formatPriceNotLabel(String price) {
        String formatPrice = "0.00";
        if (!TextUtils.isEmpty(price)) {
            Double priceD = Double.valueOf(price);
            if (priceD != null && !(priceD <= 0)) {
                formatPrice = new DecimalFormat("0.00").format(priceD);
            }
        }
        return formatPrice;
    }

    private void getYuShouPrice(YuShouInfo yuShouInfo) {
        // A ladder value of 1 means one price. Any other value, including 0, goes to the
        // three-tier view, which hides itself when its arrays are not exactly three long.
        if (yuShouInfo.yuShouladder == 1) {
            mYuShouPrice.setText(ProductDetailTracker.formatPrice(formatPriceNotLabel(yuShouInfo.yuShouPrice), true));
            mYuShouPrice.setVisibility(View.VISIBLE);
            m3LadderView.setVisibility(View.GONE);
        } else {
            mYuShouPrice.setVisibility(View.GONE);
            // 得到三阶层的价格
            show3LadderView(yuShouInfo);
        }
    }

    private void getYuShouStep() {
        // The three step strings are joined with em dashes as step1—step2—step3. The text does not
        // depend on the presale info.
        StringBuilder sb = new StringBuilder(mContext.getString(R.string.pd_yushou_1_step));
        sb.append("—").append(mContext.getString(R.string.pd_yushou_2_step)).append("—")
                .append(mContext.getString(R.string.pd_yushou_3_step));
        mYuShouStep.setText(sb.toString());
    }

    private void show3LadderView(YuShouInfo yuShouInfo) {
        // Exactly three prices and three counts are required; anything else hides the whole ladder
        // before any view is touched.
        if (yuShouInfo.yushou3LadderPrice == null || yuShouInfo.yushou3LadderPrice.length != 3 || yuShouInfo.yushou3LadderCount == null || yuShouInfo.yushou3LadderCount.length != 3) {
            m3LadderView.setVisibility(View.GONE);
            return;
        }
        // Six text views form three price/count pairs, and five images act as progress markers
        // selected along with the tiers.
        TextView arrayTxt[] = new TextView[6];
        ImageView arrayImg[] = new ImageView[5];

        arrayTxt[0] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_1);
        arrayTxt[1] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_2);
        arrayTxt[2] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_3);
        arrayTxt[3] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_4);
        arrayTxt[4] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_5);
        arrayTxt[5] = (TextView) m3LadderView.findViewById(R.id.yushou_3_ladder_txt_6);

        arrayImg[0] = (ImageView) m3LadderView.findViewById(R.id.yushou_3_ladder_img_1);
        arrayImg[1] = (ImageView) m3LadderView.findViewById(R.id.yushou_3_ladder_img_2);
        arrayImg[2] = (ImageView) m3LadderView.findViewById(R.id.yushou_3_ladder_img_3);
        arrayImg[3] = (ImageView) m3LadderView.findViewById(R.id.yushou_3_ladder_img_4);
        arrayImg[4] = (ImageView) m3LadderView.findViewById(R.id.yushou_3_ladder_img_5);


        // Prices go to even slots and counts to odd ones, so tier i=1 writes txt[2] and txt[3].
        for (int i = 0; i < 3; i++) {
            arrayTxt[i * 2].setText(yuShouInfo.yushou3LadderPrice[i]);
            arrayTxt[i * 2 + 1].setText(mContext.getString(R.string.pd_yushou_num_pre, yuShouInfo.yushou3LadderCount[i]));
        }
        // 完成的
        switch (yuShouInfo.yuShounowStage) {
            case 2:
                arrayTxt[0].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[1].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[2].setSelected(true);
                arrayTxt[3].setSelected(true);
                arrayTxt[4].setSelected(false);
                arrayTxt[5].setSelected(false);

                arrayImg[0].setSelected(true);
                arrayImg[1].setSelected(true);
                arrayImg[2].setSelected(true);
                arrayImg[3].setSelected(false);
                arrayImg[4].setSelected(false);
                break;
            case 3:
                arrayTxt[0].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[1].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[2].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[3].setTextColor(mContext.getResources().getColor(R.color.pd_black_25));
                arrayTxt[4].setSelected(true);
                arrayTxt[5].setSelected(true);

                arrayImg[0].setSelected(true);
                arrayImg[1].setSelected(true);
                arrayImg[2].setSelected(true);
                arrayImg[3].setSelected(true);
                arrayImg[4].setSelected(true);
                break;
            default:
                arrayTxt[0].setSelected(true);
                arrayTxt[1].setSelected(true);
                arrayTxt[2].setSelected(false);
                arrayTxt[3].setSelected(false);
                arrayTxt[4].setSelected(false);
                arrayTxt[5].setSelected(false);

                arrayImg[0].setSelected(true);
                arrayImg[1].setSelected(false);
                arrayImg[2].setSelected(false);
                arrayImg[3].setSelected(false);
                arrayImg[4].setSelected(false);
                break;
        }
        // m3Layout2 is hidden right away and shown again with 5 px side padding on a later pass of
        // the view's message queue, after this bind returns.
        post(new Runnable() {

            @Override
            public void run() {
                m3Layout2.setPadding(5, 0, 5, 0);
                m3Layout2.setVisibility(View.VISIBLE);
            }
        });
        m3Layout2.setVisibility(View.GONE);
        m3LadderView.setVisibility(View.VISIBLE);
    }

    private void showYuShouNum(YuShouInfo yuShouInfo) {
        mYuShouNum.setVisibility(View.VISIBLE);
        String numOfPeople = String.valueOf(yuShouInfo.yuShouNumOfPeople);
        // An empty converted count falls back to "0" before it is put into the format string.
        if (TextUtils.isEmpty(numOfPeople)) {
            numOfPeople = "0";
        }
        String text = mContext.getString(R.string.pd_yushou_num, numOfPeople);
        mYuShouNum.setText(text);
    }

    private void showYuShouStatus(YuShouInfo yuShouInfo) {
        // A type outside 0 to 2 leaves the prefix empty, so the status shows only the countdown or
        // nothing at all.
        String textPre = "";
        // 预售状态 0:未开始 1:开始 2:已结束
        if (yuShouInfo.yuShouType == 0) {
            textPre = mContext.getString(R.string.pd_yushou_not_start);
        } else if (yuShouInfo.yuShouType == 1) {
            textPre = mContext.getString(R.string.pd_yushou_start);
        } else if (yuShouInfo.yuShouType == 2) {
            textPre = mContext.getString(R.string.pd_yushou_end);
        }
        final String text = textPre;
        // The old timer is cancelled first, so a rebind never leaves two timers writing the status
        // line.
        if (myYushouTimer != null) {
            myYushouTimer.cancel(miaoshaWhat);
        }
        long mills = yuShouInfo.countdownNumMills;
        // countdownNumMills is multiplied by 1000, so it is read as seconds: 90 gives a 90000 ms
        // timer that ticks each second. An ended presale or a non-positive count shows the plain
        // prefix with no timer.
        if (mills > 0 && yuShouInfo.yuShouType != 2) {
            myYushouTimer = new MyCountdownTimer(mills * 1000, 1000, miaoshaWhat) {
                // The builder and the red span are created once per timer and reused on every
                // tick; clear() resets the builder's text and spans before each rebuild.
                final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F23030"));

                @Override
                public void onTick(long millisUntilFinished, int what) {
                    try {
                        final String time = "(" + getTimerData(millisUntilFinished) + ")";
                        String showText = text;
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(showText + time);
                        // The colour runs from the end of the prefix to the end of the string, so
                        // with a 3-character prefix the span starts at index 3 and covers the
                        // whole parenthesised time.
                        spannableStringBuilder.setSpan(colorSpan, showText.length(), spannableStringBuilder.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mYuShouStatus.setText(spannableStringBuilder);
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish(int what) {
                    // When the countdown ends, the page is asked to refresh the presale data.
                    mDetailManager.sendEvent("pd_ProductDetailActivity", ACTION_EVENT_REFRESH_YUSHOU);
                }
            }.start();
        } else {
            mYuShouStatus.setText(text);
        }

    }

    @Override
    public void onClick(View v) {
        // 预售规则
        JDMtaUtils.onClick(mContext,"ProductDetail_PresellRule",ProductDetailActivity.class.getName(),null,null,null);
        showRuleDialog();
    }


    /**
     * 显示预售规则
     */
    protected void showRuleDialog() {
        final String[] rule = mYuShouInfo.yushouRule;
        // No dialog is shown when the rule list is null or empty.
        if (rule == null || rule.length <= 0) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.lib_pd_CustomDialogStyle);
        dialog.setCancelable(true);
        View customView = ImageUtil.inflate(R.layout.lib_pd_yushou_rule_dlg,
                null);
        ListView listView = (ListView) customView
                .findViewById(R.id.detail_yushou_dialog_listView);
        TextView btnKnow = (TextView) customView.findViewById(R.id.detail_yushou_dialog_btn_know);

        TextView title = (TextView) customView.findViewById(R.id.detail_yushou_dialog_title);
        title.setText(R.string.pd_yushou_rule);
        btnKnow.setText(R.string.pd_ok);
        dialog.setContentView(customView);

        Window dialogWindow = dialog.getWindow();
        // The width is 87% of DPIUtil.getWidth(), so 1080 gives 939 after the int cast. The height
        // -2 is WRAP_CONTENT.
        dialogWindow.setLayout((int) ((double) DPIUtil.getWidth() * (double) 0.87),
                -2);

        dialog.setCanceledOnTouchOutside(true);

        // Each rule string becomes one row in the list-item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.lib_pd_yushou_rule_dlg_listitem,
                rule);
        listView.setAdapter(adapter);
        btnKnow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private MyCountdownTimer myYushouTimer;
    /**
     * The same tag goes to the timer constructor and to every cancel call, so each cancel targets
     * this countdown.
     */
    private int miaoshaWhat = 100111;// 秒杀

    /**
     * Stops only the countdown and keeps the view references, unlike onDestoryView.
     */
    public void destoryView() {
        if (myYushouTimer != null) {
            myYushouTimer.cancel(miaoshaWhat);
        }
    }
}
