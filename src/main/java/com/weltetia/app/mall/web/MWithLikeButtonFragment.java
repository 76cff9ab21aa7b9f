/*
 * Adds a like button to the fragment's web view and keeps its count, colour and icon in step with
 * the server. onCreate reads the initial liked flag, count and event id from the arguments and
 * then draws the button. A tap sends an iLikeIt request when the user is logged in; otherwise it
 * marks the like as pending and opens login, and onResume resends it once login has happened. The
 * HTTP result is not applied directly: onEnd and onError post messages to handler, whose cases
 * update isLiked and likeCount and redraw through updateLikeButton, or show a toast.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.activities.ActivitiesDetail;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有点赞功能的CommonMFragment
 */
public class MWithLikeButtonFragment extends CommonMFragment {
	/**
	 * 用户已赞过 msg
	 */
	static String likeRepeatMessage = "";
	/**
	 * 点赞失败 msg
	 */
	static String likeFailMessage = "";

	/**
	 * 点赞活动标识ID
	 */
	int eventId = 0;

	/**
	 * 点赞按钮的默认图标	
	 */
	private Drawable likeIconNormal;

	/**
	 * 点赞按钮的按下图标
	 */
	Drawable likeIconPressed;

	/**
	 * 点赞操作挂起
	 *      1 - true
	 *      0 - false
	 */
	int pendingLike = 0;

	/**
	 * 登录返回后触发点赞
	 *      1 - true
	 *      0 - false
	 */
	int likeAfterLogin = 0;


	/**
	 * "1" means liked; updateLikeButton calls equals on this field, so a null value from the
	 * arguments would throw there.
	 */
	String isLiked = "0";

	/**
	 * 点赞总数
	 */
	int likeCount = 0;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first, because updateLikeButton reads the icons, count and liked flag
		// that it sets.
		initData();
		updateLikeButton();
	}


	/**
	 * 请求点赞
	 * @param likeOrUnLike 当前点赞的操作
	 * @param eventId 点赞的活动ID
	 */
	public void sendLikeRequest(int likeOrUnLike, int eventId) {
		String pro="";
		JDMtaUtils.sendCommonData(thisActivity,"ActivityDetail_Slike",""+eventId,pro,thisActivity,pro, ActivitiesDetail.class,pro);

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("iLikeIt");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.putJsonParam("type", 1);
		httpSetting.putJsonParam("id", eventId);
		httpSetting.setEffect(0);
		httpSetting.setListener(new HttpGroup.OnAllListener() {

			@Override
			public void onStart() {
				thisActivity.runOnUiThread(new Runnable() {
					public void run() {
						thisActivity.hideModel();
					}
				});

			}

			@Override
			public void onProgress(int max, int progress) {
			}

			@Override
			public void onError(HttpError error) {
                // The "1" payload is not read; case 5 always toasts likeFailMessage.
                handler.obtainMessage(5, "1").sendToTarget();
			}

			@Override
			public void onEnd(final HttpResponse httpResponse) {
				Message msg;
				try {
					String response = httpResponse.getString();
					JSONObject responseObj = new JSONObject(response);
					JSONObject result = responseObj.getJSONObject("result");
					String rspType = result.getString("resultType");
					// Three messages go out in this order: the toast (4), the liked flag (2) and
					// the count (3). The handler runs them in that order, and cases 2 and 3 each
					// redraw the button.
					msg = handler.obtainMessage();
					msg.what = 4;
					if ("2".equals(rspType)) {
						msg.obj = likeRepeatMessage;
					} else if ("1".equals(rspType)) {
						msg.obj = likeFailMessage;
					} else {
						// Any resultType other than "1" or "2" sends the literal text "null" as
						// the toast message.
						msg.obj = "null";
					}
					msg.sendToTarget();


					// Only a failure keeps the old state; an accepted like adds one to the count.
					msg = handler.obtainMessage();
					msg.what = 2;
					msg.obj = "1".equals(rspType) ? isLiked : "1";
					msg.sendToTarget();

					// "1" (fail) and "2" (already liked) both keep likeCount, and anything else
					// adds one. For example, 99 becomes 100 and the count text turns red.
					msg = handler.obtainMessage();
					msg.what = 3;
					// likeCount is read when the response arrives, so a change made to the field
					// in the meantime would be the base for the added one.
					msg.obj = "1".equals(rspType) || "2".equals(rspType) ? likeCount : likeCount + 1;
					msg.sendToTarget();
				} catch (JSONException e) {
				}
			}
		});
		// The request is queued on the activity's async pool; the listener above is called as it
		// starts, fails or ends.
		thisActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 未登录时点赞，跳转登录
	 */

	final void gotoLogin() {
		// Opens login with CLEAR_TOP and prompts the user to log in first. Coming back to this
		// page triggers onResume, which sends the pending like.
		Intent intent = new Intent(thisActivity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("com.360buy:navigationDisplayFlag",-1);
		thisActivity.startActivityInFrame(intent);
		Toast.makeText(thisActivity, R.string.login_first, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 默认数据初始化
	 */

	private void initData() {
		// These fields are static, so every instance overwrites them and all instances share the
		// last loaded values.
		likeRepeatMessage = getResources().getString(R.string.activities_like_repeat);
		likeFailMessage = getResources().getString(R.string.activities_like_fail);

		// Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws nothing for a drawable without bounds.
		likeIconNormal = getResources().getDrawable(R.drawable.activities_like_icon_normal);
		likeIconPressed = getResources().getDrawable(R.drawable.activities_like_icon_press);
		likeIconNormal.setBounds(0, 0, likeIconNormal.getMinimumWidth(),
				likeIconNormal.getMinimumHeight());
		likeIconPressed.setBounds(0, 0, likeIconPressed.getMinimumWidth(),
				likeIconPressed.getMinimumHeight());

		// The arguments must hold isLiked, likeCnt and eventId as strings; a missing or
		// non-numeric likeCnt or eventId makes parseInt throw during onCreate.
		Bundle argu = getArguments();
		isLiked = argu.getString("isLiked");
		likeCount = Integer.parseInt(argu.getString("likeCnt"));
		eventId = Integer.parseInt(argu.getString("eventId"));
	}

	/**
	 * 更新点赞相关按钮的状态
	 */
	private void updateLikeButton() {
		mJdWebView.getLikeBtn().setVisibility(View.VISIBLE);

		// Counts of 10000 or more show one decimal in units of 万, truncated by the integer
		// division: 123456 / 1000 is 123, and /10.0 gives 12.3, while 19999 shows 1.9.
		if (likeCount >= 10000) {
			double lCount = likeCount / 1000 / 10.0;
			mJdWebView.getLikeBtn().setText(" " + lCount + getString(R.string.activities_wan));  //单位 “万”
			mJdWebView.getLikeBtn().setTextColor(getResources().getColor(R.color.c_FF0000));    //红色
		} else if (likeCount >= 100) {
			mJdWebView.getLikeBtn().setText(" " + likeCount);
			mJdWebView.getLikeBtn().setTextColor(getResources().getColor(R.color.c_FF0000));    //红色
		} else {
			mJdWebView.getLikeBtn().setText(" " + likeCount);
			mJdWebView.getLikeBtn().setTextColor(0xff999999);	//灰色
		}

		// A liked button is red whatever the count, which overrides the grey set above for counts
		// under 100.
		if (isLiked.equals("1")) {
            //赞过，显示赞过的图标
			mJdWebView.getLikeBtn().setCompoundDrawables(likeIconPressed, null, null, null);
			mJdWebView.getLikeBtn().setTextColor(getResources().getColor(R.color.c_FF0000));    //红色
		} else {
            //未赞过，显示未赞过的图标
			mJdWebView.getLikeBtn().setCompoundDrawables(likeIconNormal, null, null, null);
		}

		// The listener is replaced on every redraw, and each tap sends another type 1 like request
		// while logged in.
		mJdWebView.getLikeBtn().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (LoginUserBase.hasLogin()) {
					sendLikeRequest(1, eventId);
				} else {
					pendingLike = 1;
					gotoLogin();
				}
			}
		});
	}

	/**
	 * Created in a field initializer with no Looper argument, so it is bound to the looper of the
	 * thread that constructs the fragment, and the HTTP messages are handled there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Intent intent = new Intent();
					intent.putExtra("eventId", msg.arg1);
					intent.putExtra(CommonMFragment.JUMPFROM, WebPathUtil.MJDWEB_RESULT);
					thisActivity.setResult(1000, intent);
					thisActivity.finish();
					break;
				case 2:
					isLiked = (String) msg.obj;
					updateLikeButton();
					break;
				case 3:
					likeCount = (Integer) msg.obj;
					updateLikeButton();
					break;
				case 4:
					mJdWebView.showToast((String) msg.obj);
					break;
				case 5:
					mJdWebView.showToast(likeFailMessage);
					break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// pendingLike is cleared before sending so that a later resume does not resend the like; a
		// resume while the user is still logged out leaves it set.
		if (LoginUserBase.hasLogin() && pendingLike == 1) {

			pendingLike = 0;
			likeAfterLogin = 1;
			sendLikeRequest(1, eventId);
		} else {
			likeAfterLogin = 0;
		}
	}

}
