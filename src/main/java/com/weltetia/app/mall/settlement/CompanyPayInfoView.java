/*
 * Compound view for company payment details. Each constructor inflates the company pay layout into
 * this LinearLayout and caches eight TextViews, and setPayInfo fills all of them in one pass. The
 * view holds no other state, so the text on screen is whatever the last setPayInfo call supplied.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

//自定义公司付款信息view
public class CompanyPayInfoView extends LinearLayout {

    public CompanyPayInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CompanyPayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompanyPayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * These fields are package-private, so other classes in the settlement package can reach the
     * views directly after construction.
     */
    TextView mCompletePayInfoExplain;
    TextView mCompletePayInfoName;
    TextView mCompletePayInfoAccount;
    TextView mCompletePayInfoBank;
    TextView mCompletePayInfoContactnumber;
    TextView mComplete_pay_info_contactnumber_tip;
    TextView mCompletePayInfoIdentificationcode;
    TextView mCompletePayInfoIdentificationcode1;

    private void initView(Context context) {
        LayoutInflater mCompanyPayInfoLayoutView = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views become children of this LinearLayout and the
        // returned view is this, so the lookups below search inside it.
        View view = mCompanyPayInfoLayoutView.inflate(R.layout.company_pay_info_layout, this, true);

        mCompletePayInfoExplain = (TextView) view.findViewById(R.id.complete_pay_info_explain);
        mCompletePayInfoName = (TextView) view.findViewById(R.id.complete_pay_info_name);
        mCompletePayInfoAccount = (TextView) view.findViewById(R.id.complete_pay_info_account);
        mCompletePayInfoBank = (TextView) view.findViewById(R.id.complete_pay_info_bank);
        mCompletePayInfoContactnumber = (TextView) view.findViewById(R.id.complete_pay_info_contactnumber);

        mCompletePayInfoIdentificationcode = (TextView) view.findViewById(R.id.complete_pay_info_identificationcode);
        mCompletePayInfoIdentificationcode1 = (TextView) view.findViewById(R.id.complete_pay_info_identificationcode1);
        mComplete_pay_info_contactnumber_tip = (TextView) view.findViewById(R.id.complete_pay_info_contactnumber_tip);
    }

    /**
     * Arguments are matched to rows by position: explain, name, account, bank, contact number,
     * contact-number tip, then the two identification codes. Swapping two strings shows them in
     * the wrong rows without any error. A null argument appears as empty text, because
     * TextView.setText treats null as an empty string.
     */
    public void setPayInfo(String explain, String name, String account, String bank, String complete_pay_info_contactnumber, String complete_pay_info_contactnumber_tip, String identificationcode, String identificationcode1) {
        mCompletePayInfoExplain.setText(explain);
        mCompletePayInfoName.setText(name);
        mCompletePayInfoAccount.setText(account);
        mCompletePayInfoBank.setText(bank);
        mCompletePayInfoContactnumber.setText(complete_pay_info_contactnumber);
        mComplete_pay_info_contactnumber_tip.setText(complete_pay_info_contactnumber_tip);
        mCompletePayInfoIdentificationcode.setText(identificationcode);
        mCompletePayInfoIdentificationcode1.setText(identificationcode1);
    }
}
