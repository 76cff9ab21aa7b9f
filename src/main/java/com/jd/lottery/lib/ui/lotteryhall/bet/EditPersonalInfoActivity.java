/*
 * Lets the user edit the name, ID card number and mobile on a UserInfoEntity passed in by the
 * caller, and hands the edited entity back in the result intent. launchForResult packs the entity
 * under the shared extra key, and onCreate reads it back, or starts from an empty entity, then
 * fills the three fields. The title's right button and the save button both call save, which
 * checks the input, writes it into the entity and finishes.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoEntity;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

/**
 * The buyer's real-name details that a bet needs (name, id card, phone). Saving hands them back to
 * the screen that opened it under "data"; a field left empty is refused.
 */
public class EditPersonalInfoActivity extends BaseActivity {
	/**
	 * Key for both the entity passed in and the one returned, so the caller reads its result under
	 * the same name it sent.
	 */
	private static final String EXTRA_DATA = "data";

	/**
	 * Entity being edited; it is never null after onCreate, and save writes the trimmed values
	 * into this same object before returning it.
	 */
	private UserInfoEntity mUserInfo;
	private EditText mName;
	private EditText mIdCard;
	private EditText mMobile;

	/**
	 * The caller gets the result in onActivityResult under requestCode; userInfo may be null, and
	 * the screen then starts from a new entity.
	 */
	public static void launchForResult(Activity from, UserInfoEntity userInfo, int requestCode) {
		Intent intent = new Intent(from, EditPersonalInfoActivity.class);
		intent.putExtra(EXTRA_DATA, userInfo);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// Supplies the content view, which onCreate's findViewById lookups depend on being set by
		// the time they run.
		setContentView(R.layout.lottery_activity_edit_personal_info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = (UserInfoEntity) getIntent().getSerializableExtra(EXTRA_DATA);
		// A missing extra gives a fresh entity, so the field reads below and save always have an
		// object to work on.
		if (mUserInfo == null) {
			mUserInfo = new UserInfoEntity();
		}
		TempTitle title = (TempTitle) findViewById(R.id.titlebar);
		title.setTitle(getString(R.string.modify_personal_info));
		title.setOnTitleClickListener(new TitleClickListener() {
			public void onLeftClicked() {
				finish();
			}

			public void onRightClicked() {
				save();
			}
		});
		mName = (EditText) findViewById(R.id.edit_personal_info_name);
		mIdCard = (EditText) findViewById(R.id.edit_personal_info_idcard);
		mMobile = (EditText) findViewById(R.id.edit_personal_info_mobile);
		mName.setText(StringUtils.makeSafe(mUserInfo.fullname));
		mIdCard.setText(StringUtils.makeSafe(mUserInfo.getIdCard()));
		mMobile.setText(StringUtils.makeSafe(mUserInfo.mobile));
		findViewById(R.id.edit_personal_info_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * Each input is trimmed first, so a field holding only spaces trims to "" and is refused with
	 * a toast.
	 */
	final void save() {
		String name = mName.getText().toString().trim();
		String idCard = mIdCard.getText().toString().trim();
		String mobile = mMobile.getText().toString().trim();
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idCard) || StringUtils.isEmpty(mobile)) {
			ToastUtil.shortToast(this, R.string.toast_confirm_order_imperfect_personal_info);
			return;
		}
		// Values are written only after all three pass, so a refused save leaves the entity
		// exactly as it came in.
		mUserInfo.fullname = name;
		mUserInfo.setIdCard(idCard);
		mUserInfo.mobile = mobile;
		ToastUtil.shortToast(this, R.string.toast_edit_personal_info_success);
		// The whole entity goes back under the same extra key, including any fields this screen
		// does not show.
		Intent data = new Intent();
		data.putExtra(EXTRA_DATA, mUserInfo);
		setResult(Activity.RESULT_CANCELED, data);
		finish();
	}
}
