/*
 * Lets the user edit the nickname in a field filled with the current petName, with the cursor at
 * the end. A clear button works through ClearButtonWatcher and ClearTextClickListener, and the
 * confirm text in the title bar goes to NicknameSubmitListener. isValidNickName accepts a
 * non-empty name made only of ASCII letters, digits, underscore, hyphen or ideographs in the range
 * 4e00–9fa5.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalModifyActivity extends MyActivity {
   EditText nickInput = null;
   ImageView nickDeleteButton = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_modify_activity);
        TextView titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(getString(R.string.modify_nick_name));
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(15), 0);
		setTitleBack(back);
        nickDeleteButton = (ImageView) findViewById(R.id.nick_name_delete);
        nickInput = (EditText) findViewById(R.id.nick_input_name);
        nickInput.setFocusable(true);
        nickInput.setFocusableInTouchMode(true);
        nickInput.requestFocus();
        nickInput.setHint(getString(R.string.input_nick_name_hint));
        nickInput.addTextChangedListener(new ClearButtonWatcher(this));
        nickDeleteButton.setOnClickListener(new ClearTextClickListener(this));
        // A null user record leaves the field empty and shows the hint.
        PersonalInfoManager.UserInfoSns sns = PersonalInfoManager.getInstance().getUserInfoSns();
        if(sns!=null) {
            String nickName = sns.petName;
            if(!TextUtils.isEmpty(nickName)) {
                nickInput.setText(nickName);
                // Puts the cursor after the last character.
                nickInput.setSelection(nickName.length());
            }
        }
        TextView confirmView = (TextView) findViewById(R.id.common_title_tight_textView);
        confirmView.setText("确定");
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(new NicknameSubmitListener(this));
	}

    final boolean isValidNickName(String name) {

        boolean matches = false;
        // A null name throws inside the try, and the method returns false.
        try {
            // The + requires at least one character, so an empty name fails. "小明_01" passes; "a b"
            // fails because of the space.
            matches = name.matches("^[a-z0-9A-Z_\\-\u4e00-\u9fa5]+$");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        return matches;
    }
}
