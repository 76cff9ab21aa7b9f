/*
 * Compound view holding an agreement checkbox and a link-styled text. The constructor inflates the
 * layout into this LinearLayout, renders the text from an HTML string resource, and starts a
 * web-page intent when the text is clicked. Callers read isAgreementChecked before going on and
 * can hide the whole agreement row through setAgreementVisibility.
 */
package com.jd.lottery.lib.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.NetworkUtil;

public class AgreePayLottery extends LinearLayout {

	Context mContext;
	private CheckBox mAgreementCheckBox;
	private TextView mAgreementTextView;
	private View mAgreementLayoutView;

	public AgreePayLottery(Context context) {
		this(context, null);
	}

	public AgreePayLottery(final Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		// Passing true for attachToRoot adds the inflated children to this view, which is why
		// findViewById on this finds them below.
		LayoutInflater.from(context).inflate(R.layout.lottery_agree_pay, this, true);

		mAgreementCheckBox = (CheckBox) this.findViewById(R.id.check_agreement);

		mAgreementTextView = (TextView) this.findViewById(R.id.check_agreement_text);
        mAgreementTextView.setText(Html.fromHtml(getResources().getString(R.string.lottery_arrgement_link_text)));
		mAgreementTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = NetworkUtil.webIntent("http://lottery.example/pick/agree?v=1");
                mContext.startActivity(intent);

			}
		});
		
		mAgreementLayoutView = this.findViewById(R.id.agreement_layout);

	}
	
	public void onlyShowAgreement(){
		
	}
	
	public boolean isAgreementChecked(){
		return mAgreementCheckBox.isChecked();
	}
	
	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the agreement row only.
	 */
	public void setAgreementVisibility(int visible){
		mAgreementLayoutView.setVisibility(visible);
	}

}
