/*
 * Lets the user edit a nickname and an introduction and send them to the server. onCreate reads
 * the starting values from the host activity's Intent, and onCreateView builds the fields and a
 * confirm button wired to okListener. A confirm click validates the trimmed text, then
 * updateUserInfo queues the request, whose end and error callbacks both go to parseResponse.
 * parseResponse posts to mHandler, which shows a toast and, on success, returns the submitted
 * values with RESULT_OK and finishes the activity.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

public class MyJdInfoEditFragment extends StoryBaseFragment  implements ITransKey{

	IStoryBaseActivity myStoryActivity;

	EditText et_name, et_intro;

	TextView tv_limit;
	
	private static final int MIN_LENGTH = 5;//最短个性介绍的长度限制
	
	private static final int MIN_NICK_LENGHT = 4;//昵称最小长度限制
	
	private static final int MAX_NICK_LENGHT = 20;//昵称最大长度限制
	
	private static final int MAX_LENGTH = 200;//最长个性介绍的长度限制
	
	private static final int MESSAGE_ERROR = 0;
	
	private static final int MESSAGE_SUCCESS = 1;

	/**
	 * 通过Intent传入的昵称和个人介绍
	 */
	private String nickName = "";
	
	private String introduction = "";
	
	static final String TAG = MyJdInfoEditFragment.class.getName();

	/**
	 * Handler() binds to the Looper of the thread that creates the fragment; parseResponse posts
	 * here rather than touching the UI itself.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MESSAGE_ERROR:
				// An error only shows the toast; the screen stays open for another try.
				if(!TextUtils.isEmpty(msg.obj + "")){
					ShowToast.showToast(myStoryActivity, msg.obj + "");
				}
				break;
			case MESSAGE_SUCCESS:
				if(!TextUtils.isEmpty(msg.obj + "")){
					ShowToast.showToast(myStoryActivity, msg.obj + "");
				}
				// Returns the values that were sent and accepted, not the current field contents.
				String name = msg.getData().getString("nickName");//昵称
				String intro = msg.getData().getString("intro");//个性介绍
				Intent intent = new Intent();
				intent.putExtra("nickName", name);
				intent.putExtra("intro", intro);
				myStoryActivity.getThisActivity().setResult(Activity.RESULT_OK, intent);
				myStoryActivity.getThisActivity().finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must implement IStoryBaseActivity or this cast throws; it is kept for
		// toasts, the HTTP pool and login.
		myStoryActivity = (IStoryBaseActivity) getActivity();
		Intent intent=myStoryActivity.getThisActivity().getIntent();//获取传入的nickName和个性介绍
		if(intent!=null){
			nickName = intent.getStringExtra("nickName");
			introduction	= intent.getStringExtra("intro");
		}
		
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_story_activity_myjd_info_edit, null, false);
		initTitleBar(view);
		initView(view);
		return view;
	}

	private void initTitleBar(View view) {
		initTopBar(view, getString(R.string.lib_story_my_info_update));
		initRightBtn(view, getString(R.string.lib_story_sure), okListener);
	}

	private void initView(View view ) {
		et_name = (EditText) view.findViewById(R.id.name);
		et_name.setText(nickName);
		et_intro = (EditText) view.findViewById(R.id.intro);
		tv_limit = (TextView) view.findViewById(R.id.intro_limit);
		// The counter starts at 200 and afterTextChanged shows how many characters remain.
		tv_limit.setText(String.valueOf(MAX_LENGTH));
		et_intro.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int counts) {
				Log.i(TAG, "---------------------->onTextChnged");
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i(TAG, "---------------------->afterTextChanged");
				int length = s.length();
				// The counter turns red once the text passes 200; for example 203 characters shows
				// -3 in red, while 200 shows 0 in the normal colour.
				if (MAX_LENGTH - length < 0) {
					tv_limit.setTextColor(getResources().getColor(R.color.lib_story_edit_font_color_red));
				}else {
					tv_limit.setTextColor(getResources().getColor(R.color.lib_story_font_c3c3c3));
				}
				tv_limit.setText(String.valueOf(MAX_LENGTH - length));
				
			}
		});
		// Set after the watcher is added so the counter already reflects the preset introduction.
		et_intro.setText(introduction);
	}

	
	/**
	 * name and intro are captured by the listener, so the reply is handled with the submitted
	 * values, not the current field text.
	 */
	final void updateUserInfo(final String name, final String intro) {//更新用户信息
		HttpGroup.HttpSetting setting = ServiceProtocol.getUpdateUserInfo(name, intro);//设置更新用户昵称，个性介绍
		setting.setNotifyUser(true);
		setting.setListener(new HttpGroup.OnCommonListener() {

			@Override
			public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				// An error without an HTTP response passes null, which is reported as a generic
				// failure.
				HttpGroup.HttpResponse httpResponse = error.getHttpResponse() == null ? null : new HttpGroup.HttpResponse(error.getHttpResponse());
				parseResponse(httpResponse, name, intro);
			}

			@Override
			public void onEnd(HttpGroup.HttpResponse response) {
				parseResponse(response, name, intro);
			}
		});
		myStoryActivity.getStoryHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Decides the outcome from the JSON: code 0 with storyCode 0 is success, code 3 or storyCode 3
	 * starts login, and anything else is an error using errInfo or a default text. For example
	 * {code:0, storyCode:3} calls tologin, and {code:1} with no errInfo toasts the default failure
	 * text.
	 */
	final void parseResponse(HttpGroup.HttpResponse httpResponse, final String name, final String intro) {
		Log.i(TAG, "httpResponse------------------->" + httpResponse);
		if (httpResponse == null) {
			mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ERROR, "修改失败！"));
		} else {
			JSONObjectProxy json = httpResponse.getJSONObject();
			Log.i(TAG, "json------------------->" + json);
			// A missing JSON body is reported as a generic failure.
			if (json == null) {
				mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ERROR, "修改失败！"));
			}
			if (json != null) {
				String code = JsonParser.getString(json, "code");
				if (code.equals("0")) {
					String needLogin = JsonParser.getString(json, "storyCode");
					if (needLogin.equals("0")) {
						String successInfo = JsonParser.getString(json, "successInfo");
						if(TextUtils.isEmpty(successInfo)){
							successInfo = "修改成功！";
						}
						// The submitted values ride in the message's Bundle so mHandler can put
						// them into the result Intent.
						Message successMsg = mHandler.obtainMessage(MESSAGE_SUCCESS, successInfo);
						Bundle data = new Bundle();
						data.putString("nickName", name);
						data.putString("intro", intro);
						successMsg.setData(data);
						mHandler.sendMessage(successMsg);
					} else if (needLogin.equals("3")) {
						tologin(name, intro);
					} else {
						String errInfo = JsonParser.getString(json, "errInfo");
						if(TextUtils.isEmpty(errInfo)){
							errInfo = "修改失败！";
						}
						Log.i(TAG, "errInfo------------->" + errInfo);
						mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ERROR ,errInfo));
						
					}
				} else if (code.equals("3")) {
					tologin(name, intro);
				} else {
					String errInfo = JsonParser.getString(json, "errInfo");
					if(TextUtils.isEmpty(errInfo)){
						errInfo = "修改失败！";
					}
					Log.i(TAG, "errInfo------------->" + errInfo);
					mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ERROR ,errInfo));
					
				}
			}
		}
	}


	/**
	 * The first Runnable resends the same name and intro through updateUserInfo, restarting the
	 * whole request; the second Runnable is empty.
	 */
	private void tologin(final String name, final String intro) {
		myStoryActivity.startLogin(new Runnable() {
			@Override
			public void run() {
				updateUserInfo(name, intro);
			}
		}, new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * Checks run in order, and the first failure shows one toast and returns false; true means the
	 * name weighs 4 to 20, passes checkUsername, is not numeric per isNumeric, and the intro has 5
	 * to 200 chars, each counted as 1.
	 */
	final boolean judgeNameAndIntro(String name, String intro){
		// 账户昵称为必填，为4-20个字符（非ASCII字符计2个），不支持纯数字。
		boolean flag  = false;
		if(TextUtils.isEmpty(name)){
			ShowToast.showToast(myStoryActivity, "昵称不能为空");
		}else{
			int sum = 0;
			// Characters 1 to 126 weigh 1 and every other char weighs 2; for example "ab" plus one
			// Chinese character gives 1+1+2 = 4, the minimum, while 11 Chinese characters give 22
			// and fail.
			for (int i = 0; i < name.length(); ++i) {
				char c = name.charAt(i);
				if (c > 0 && c < 127) {
					sum += 1;
				} else {
					sum += 2;
				}
			}
			if(sum < MIN_NICK_LENGHT){
				ShowToast.showToast(myStoryActivity, "昵称不能小于4个字符");
			}
			else if(sum > MAX_NICK_LENGHT){
				ShowToast.showToast(myStoryActivity, "昵称超过字符限制啦");
			}
			else{
				if(CommonUtil.checkUsername(name) && !(CommonUtil.isNumeric(name))){
					if(intro.length() < MIN_LENGTH){
						ShowToast.showToast(myStoryActivity, "写得太少了多说两句吧");
					}else if(intro.length() > MAX_LENGTH){
						ShowToast.showToast(myStoryActivity, "您的个人介绍超过200个字啦");
					}else{
						flag = true;
					}
				}else {
					ShowToast.showToast(myStoryActivity, "您的昵称不符合规范 ");
				}
				
			}
		}
		return flag;
	}
	
	View.OnClickListener okListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both values are trimmed before checking and sending, while the live counter counts
			// untrimmed text, so a negative counter can still pass if trailing spaces bring the
			// trimmed length to 200 or less.
			final String name = et_name.getText().toString().trim();//昵称
			final String intro = et_intro.getText().toString().trim();//个性介绍
			boolean flag = judgeNameAndIntro(name, intro);
			if(flag){
				updateUserInfo(name, intro);//修改用户信息
			}
		}
	};
	

}
