/*
 * Smaller variant of the agreement view built from a second layout. It has the same checkbox, HTML
 * link text and click-to-open-web-page behaviour, but offers no control over the visibility of the
 * agreement row.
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

public class AgreePayLottery2 extends LinearLayout{

	Context mContext;
	private CheckBox mAgreementCheckBox;
	private TextView mAgreementTextView;
	
	public AgreePayLottery2(Context context) {
		this(context, null);
	}
	
	public AgreePayLottery2(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		
		LayoutInflater.from(mContext).inflate(R.layout.lottery_agree_pay2, this, true);
		
		mAgreementCheckBox = (CheckBox)this.findViewById(R.id.check_agreement);
		
		mAgreementTextView = (TextView)this.findViewById(R.id.check_agreement_text);
		// Html.fromHtml turns the markup in the string resource into styled text. The click
		// listener sits on the whole TextView rather than on a span, so a tap anywhere on the text
		// opens the page.
		mAgreementTextView.setText(Html.fromHtml(getResources().getString(R.string.lottery_arrgement_link_text)));
        mAgreementTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = NetworkUtil.webIntent("http://lottery.example/pick/agree?v=1");
                mContext.startActivity(intent);
			}
		});
        

	}
	
	public boolean isAgreementChecked(){
		return mAgreementCheckBox.isChecked();
	}
	
}
