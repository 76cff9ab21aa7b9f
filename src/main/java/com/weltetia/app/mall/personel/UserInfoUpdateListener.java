/*
 * HTTP listener for a profile update carrying a nickname, sex or birthday. onReady adds each
 * non-empty value as a JSON parameter. onEnd runs only while the activity is alive: it shows a
 * failure message from the nickname editor and, on success, posts the result step for the
 * activity's type. Errors are ignored.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public final class UserInfoUpdateListener implements com.weltetia.common.utils.HttpGroup.OnCommonListener {
    /**
     *  更新昵称性别或生日
     */

    final String nickname;
    final String sex;
    final String birthday;
    /**
     * Target of every posted follow-up; when it is null or finishing, onEnd does nothing.
     */
    final BaseActivity myActivity;

    public UserInfoUpdateListener(String newNickname, String newSex, String newBirthday, BaseActivity activity) {
        nickname = newNickname;
        sex = newSex;
        birthday = newBirthday;
        myActivity = activity;
    }

    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (myActivity != null && !myActivity.isFinishing()) {
            JSONObjectProxy json = httpResponse.getJSONObject();
            if (Log.D) {
                Log.d("PersonalInfoActivity", " updateUserInfo -->> onEnd");
            }
            String message = json.optString("message");
            // An alert is shown only for PersonalModifyActivity, and only when result is not "0"
            // and the message is non-empty.
            if (message != null && (myActivity instanceof PersonalModifyActivity) && !"0".equals(json.optString("result")) && !TextUtils.isEmpty(message)) {
                myActivity.post(new ToastMessageRunnable(this, message));
            }
            // Success needs both code and result to equal "0", so an alert and a success step
            // never fire together. For example, {"code":"0","result":"0"} on
            // PersonalSelectActivity posts SelectResultRunnable.
            if ("0".equals(json.optString("code")) && "0".equals(json.optString("result"))) {
                if (myActivity instanceof PersonalSelectActivity) {
                    myActivity.post(new SelectResultRunnable(this));
                } else if (myActivity instanceof PersonalModifyActivity) {
                    myActivity.post(new NicknameResultRunnable(this));
                } else if (myActivity instanceof PersonalInfoSecActivity) {
                    myActivity.post(new BirthdayRunnable(this));
                }
            }
        }
    }

    public void onError(HttpGroup.HttpError httpError) {
    }

    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // Parameter names are "nickname", "usex" and "birthday"; a null or empty value is left out
        // of the request rather than sent blank.
        if (!TextUtils.isEmpty(nickname)) {
            httpSettingParams.putJsonParam("nickname", nickname);
        }
        if (!TextUtils.isEmpty(sex)) {
            httpSettingParams.putJsonParam("usex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            httpSettingParams.putJsonParam("birthday", birthday);
        }
    }
}
