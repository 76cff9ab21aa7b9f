/*
 * Runs a timed bargain-cutting game page for one product. onCreate reads prices, ids, duration and
 * share data from the Intent, builds the guide, start, game, result and failure layers with their
 * listeners and animations, and gives its handler to the CuttingView. Network calls (cutGame,
 * issueVerificationCode, checkVerificationCode, the personal_host verify request and cutShare) are
 * queued on the async HttpGroup pool, and each carries a listener object built with this activity.
 * State shared across instances lives in the static cutState, instance and cancelDialog. Sound
 * playback depends on soundEnabled, which onPause clears and onResume sets.
 */
package com.weltetia.app.mall.cutevent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价活动页面
 * 
 */
public class CuttingActivity extends MyActivity {
	// 类本身静态变量
	static JDDialog cancelDialog;
	/**
	 * Set in onCreate before super.onCreate runs. onDestroy clears it only while it still points
	 * at the activity being destroyed, so destroying an older page does not wipe a newer one.
	 */
	public static CuttingActivity instance = null;

	// 类内嵌静态类
	final static class VerifyViews {
		/**
		 * Views of the verification and result panel, looked up once in onCreate while verifyViews
		 * is still null.
		 */
		public TextView priceDiscountView;
		public ImageView verifyImg;
		public EditText verifyCodeEdit;

		public TextView addToCartView;
		public TextView netBusyHint;
		public ImageView closeBtn;
		public TextView leftCutView;

		public TextView inputVerifyTv;
		public TextView afterPriceView;
		public TextView inputVerifyYuan;
	}

	// 分享按钮点击
	public class ShareListener implements View.OnClickListener {
		final CuttingActivity activity = CuttingActivity.this;

		/**
		 * Sends the share statistic, then computes the saved amount as jdPrice minus cutPrice,
		 * floored at zero. For example, 99.00 and 79.50 give "19.50" in the title and text.
		 * ShareTipRunnable is posted before the share dialog opens.
		 */
		@Override
		public final void onClick(View v) {
			JDMtaUtils.sendCommonData(mContext, "CutDownResult_Share", reportValue, "", CuttingActivity.this, "", "", "");
			float cutTotalPrice = (jdPrice - cutPrice) > 0 ? (jdPrice - cutPrice) : 0;
			String shareTitle = getString(R.string.cut_share_title, String.format("%.2f", cutTotalPrice));
			String text = getString(R.string.cut_share_text, String.format("%.2f", cutTotalPrice), shareUrl);
			String iconUrl = mPicUrl;
			String content = getString(R.string.cut_share_content, shareUrl);
			ShareInfo shareInfo = new ShareInfo(shareUrl, shareTitle, text, iconUrl, "CuttingActivity");
			shareInfo.setWxcontent(content);
			ShareCallbackListener callback = new ShareCallbackListener(this);
			post(new ShareTipRunnable(this));
			ShareUtil.showShareDialog(CuttingActivity.this, shareInfo, callback);
		}
	}

	private final String TAG = "CuttingActivity";

	// 砍价视图
	public CuttingView cuttingView;

	TextView countDownView = null;// 开始砍价界面砍价时间倒计时

	/**
	 * 中奖震动效果数值
	 */
	long vibrateWinPattern[] = { 100, 400, 100, 400 };
	/**
	 * 未中奖震动数值
	 */
	long vibrateLosePattern[] = { 400, 800, 400, 0 };

	/* 音效 */
	SoundPool soundPool;
	/**
	 * Maps a sound type index to a SoundPool sample id. It is filled by SoundLoadThread and read
	 * by playSound, which looks sounds up by type.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * Stays -1 until the first play. onPause passes the last stream id to SoundPool.stop.
	 */
	private int streamId = -1;

	/**
	 * Product price and cut price parsed from the Intent extras. The share amount is their
	 * difference.
	 */
	float jdPrice = 0f;
	float cutPrice = 0f;
	/**
	 * Number of cuts, sent as the cutNum parameter of the cutGame request.
	 */
	int cutNum = 0;

	long cutStartTime = 0;

	VerifyViews verifyViews;

	// 加载ui布局
	RelativeLayout startLayout, bingoLayout;

	LinearLayout topAlignLayout;

	/**
	 * Static, so every instance sees the same value. onKeyDown shows the quit dialog only for
	 * states 0 and 1, and nothing shown here resets it back to 0 after a failure.
	 */
	static int cutState = 0;// 砍价状态：0 为初始状态，2 为砍价失败

	static final int CUT_FAILED = 2;

	// 提示错误文字内容
	String tipText = "";

	// 砍价倒计时
	int durationMillis = 0;

	// 首次进入活动
	ImageView guideImg;

	// 树头砍价后
	private TranslateAnimation headTranslate;
	private RotateAnimation headRotate;
	AnimationSet treeAnimSet;
	ImageView treeHeadView, startBtn;
	RelativeLayout treeLayout;
	TranslateAnimation shakeAnimation;// 摇树晃动
	// 砍价结束时文字布局
	private LinearLayout failedLayout;
	private TextView failedContentView, leftOkView;

	// 验证码
	String type, funcId, bsId, expires, interval;

	// 购物车对象
	SourceEntity sourceEntity;
	private Context mContext;

	private String seckillActivityId;
	private String from; // 活动来源
	private String fromSource; // 移动入口活动的source
	// 是否验证
	boolean verified = false;

	/**
	 * Created in the constructor so it exists before onCreate hands it to cuttingView. onDestroy
	 * clears its queue and then sets it to null.
	 */
	Handler mHandler;

	private String wareId;

	private String reportValue = ""; // 上报的值

	/**
	 * 砍价页面退出对话框
	 */
	private AlertDialog quitDialog;

	/**
	 * 分享信息
	 */
	private String mPicUrl = "";
	String pin = ""; // 用户的pin
	private String shareUrl = ""; // 分享链接

	/**
	 * 标记声音是否有效
	 */
	private boolean soundEnabled = true;

	/**
	 * Function id for requestCutInfo. It, together with type, funcId and bsId, must be assigned
	 * before that request is sent.
	 */
	String requestFunctionId;

	public CuttingActivity() {
		mHandler = new CuttingActivityHandler(this);
	}

	/**
	 * Extras are read without null checks. "jdPrice", "cutPrice" and "time" must hold numbers, or
	 * the parse calls throw NumberFormatException and the page fails to start.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		// A page opened in landscape is switched to portrait.
		if (android.content.res.Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.app_bargagin_ing);
		// 接收活动来源
		from = getIntent().getStringExtra("from");
		// Defaults the source to "cut". from must be non-null because requestCutGame and
		// checkVerifyCode call from.equals.
		if (TextUtils.isEmpty(from)) {
			from = "cut";
		}
		if (from.equals("mobile")) {
			fromSource = getIntent().getStringExtra("fromSource");
		}
		seckillActivityId = getIntent().getStringExtra("seckillactivityId");
		// 京东价
		jdPrice = Float.parseFloat(getIntent().getStringExtra("jdPrice"));
		// 预折价
		cutPrice = Float.parseFloat(getIntent().getStringExtra("cutPrice"));
		wareId = getIntent().getStringExtra("wid");
		// 活动时长（秒）
		String duration = getIntent().getStringExtra("time");
		// 商品图片url
		mPicUrl = getIntent().getStringExtra("productUrl");
		// 上报值
		reportValue = getIntent().getStringExtra("reportValue");
		// 分享链接
		shareUrl = getIntent().getStringExtra("shareUrl");

		// "time" is given in seconds; for example, "30" becomes 30000 milliseconds, which is also
		// passed to cuttingView and formatLeftTime.
		durationMillis = (Integer.parseInt(duration)) * 1000;

		cuttingView = (CuttingView) this.findViewById(R.id.innerView);
		cuttingView.mHandler = this.mHandler;

		topAlignLayout = (LinearLayout) findViewById(R.id.top_align_lay);

		cuttingView.setDurationMillis(durationMillis);
		startLayout = (RelativeLayout) findViewById(R.id.cutting_start_layout);
		startLayout.setOnTouchListener(new TreeTouchListener(this));
		// Hidden until the game starts. onTouchEvent forwards touches only while it is visible.
		cuttingView.setVisibility(View.INVISIBLE);

		// 首次进入
		pin = LoginUserBase.getLoginUserName();
		// The guide image is shown only when CUT_GUIDE is still "0" (its default). The flag is
		// committed as "1" right away, so later visits skip the guide even if this one is left
		// early.
		boolean isFirst = false;
		// 从配置文件中获取本地初始值
		if ("0".equals(CommonUtil.getJdSharedPreferences().getString("CUT_GUIDE", "0"))) {
			isFirst = true;
			guideImg = (ImageView) findViewById(R.id.cutting_guide_img);
			guideImg.setVisibility(View.VISIBLE);
			// 记录首次弹出框state
			SharedPreferences.Editor settings = CommonUtil.getJdSharedPreferences().edit();
			settings.putString("CUT_GUIDE", "1");
			settings.commit();
			guideImg.setOnTouchListener(new HintTouchListener(this));
		}
		// While the guide is showing, the start layout stays invisible.
		if (isFirst) {
			startLayout.setVisibility(View.INVISIBLE);
		}

		// 砍价结果布局
		bingoLayout = (RelativeLayout) findViewById(R.id.cutting_bingo_layout);
		bingoLayout.setVisibility(View.GONE);

		// 初始化验证码界面
		if (verifyViews == null) {
			verifyViews = new VerifyViews();
			verifyViews.priceDiscountView = (TextView) findViewById(R.id.price_discount_view);
			verifyViews.verifyImg = (ImageView) findViewById(R.id.verify_img);
			verifyViews.verifyCodeEdit = (EditText) findViewById(R.id.verify_code);
			// 添加到购物车
			verifyViews.addToCartView = (TextView) findViewById(R.id.add_tocart_v);
			// 网络繁忙提示
			verifyViews.netBusyHint = (TextView) findViewById(R.id.net_busy_hint);
			// 关闭按钮
			verifyViews.closeBtn = (ImageView) findViewById(R.id.close_btn);
			// 优惠后的价格
			verifyViews.afterPriceView = (TextView) findViewById(R.id.after_price);
			// 输入验证码界面，输入验证码人民币符号
			verifyViews.inputVerifyYuan = (TextView) findViewById(R.id.input_verify_yuan);
			// The discounted price view starts hidden.
			verifyViews.afterPriceView.setVisibility(View.GONE);

			verifyViews.closeBtn.setOnTouchListener(new TouchDownListener(this));
			// 验证码输入框点击事件
			verifyViews.verifyCodeEdit.setOnClickListener(new HideViewClickListener(this));
			// 添加到购物车
			verifyViews.addToCartView.setOnClickListener(new InputSubmitClickListener(this));

			verifyViews.verifyImg.setOnClickListener(new ErrorHideClickListener(this));

			verifyViews.leftCutView = (TextView) findViewById(R.id.left_cut_view);
			verifyViews.leftCutView.setOnClickListener(new CloseClickListener(this));

			// 输入验证码文字
			verifyViews.inputVerifyTv = (TextView) findViewById(R.id.input_verify_tv);
		}

		// At most 3 simultaneous streams on the system audio stream. Samples are loaded on a
		// separate thread so onCreate does not block.
		soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
		new SoundLoadThread(this).start();

		treeLayout = (RelativeLayout) findViewById(R.id.whole_tree_layout);

		// 摇树晃动
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(3);

		failedLayout = (LinearLayout) findViewById(R.id.cutting_failed_layout);
		failedContentView = (TextView) findViewById(R.id.cut_filed_content);
		leftOkView = (TextView) findViewById(R.id.cut_left_ok);
		leftOkView.setOnClickListener(new ExitClickListener(this));

		startBtn = (ImageView) findViewById(R.id.start_btn);
		AnimationSet set = new AnimationSet(true);
		// The start button moves between (-30, 15) and (120, -20) over 1200 ms and reverses
		// direction forever.
		TranslateAnimation trans = new TranslateAnimation(-30, 120, 15, -20);
		trans.setDuration(1200);
		trans.setRepeatCount(-1);
		trans.setRepeatMode(Animation.REVERSE);
		set.addAnimation(trans);
		startBtn.setAnimation(set);
		trans.start();

		countDownView = (TextView) findViewById(R.id.count_down_view);
		treeHeadView = (ImageView) findViewById(R.id.tree_head_view);
		// The tree head moves up and left by (-150, -100), accelerating, while rotating -70
		// degrees around a point 30% across and 50% down its own size.
		headTranslate = new TranslateAnimation(0, -150, 0, -100);
		headTranslate.setInterpolator(new AccelerateInterpolator());
		headRotate = new RotateAnimation(0, -70, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f);
		treeAnimSet = new AnimationSet(true);
		treeAnimSet.addAnimation(headTranslate);
		treeAnimSet.addAnimation(headRotate);
		// The set duration of 1200 ms applies to both child animations. fillAfter keeps the head
		// at its final, cut-off position. CutAnimationListener receives the animation's events.
		treeAnimSet.setDuration(1200);
		treeAnimSet.setFillAfter(true);
		treeAnimSet.setAnimationListener(new CutAnimationListener(this));

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Source tag "cutOff", attached to the product and pack that addToCart sends.
		sourceEntity = new SourceEntity("cutOff", "");
		// Assigned last in onCreate. ShareListener and addToCart use it for statistics.
		mContext = this;
	}

	Vibrator vibrator;

	/**
	 * Touches go to the game view only while it is visible, and the event is still passed to the
	 * default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (cuttingView.getVisibility() == View.VISIBLE) {
			cuttingView.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Tears down animation and view state, drops pending handler messages so none is handled after
	 * destroy, and detaches background drawables from the listed views.
	 */
	@Override
	protected void onDestroy() {
		if (cuttingView != null) {
			cuttingView.setAnimation(null);
			cuttingView.clear();
		}

		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;

		if (findViewById(R.id.mainlayout) != null) {
			findViewById(R.id.mainlayout).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.count_down_view) != null) {
			findViewById(R.id.count_down_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.count_down_view) != null) {
			findViewById(R.id.count_down_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.tree_root_view) != null) {
			findViewById(R.id.tree_root_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.tree_head_view) != null) {
			findViewById(R.id.tree_head_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.cutting_title_view) != null) {
			findViewById(R.id.cutting_title_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.cutting_guide_img) != null) {
			findViewById(R.id.cutting_guide_img).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.cut_left_ok) != null) {
			findViewById(R.id.cut_left_ok).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.add_tocart_v) != null) {
			findViewById(R.id.add_tocart_v).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.left_cut_view) != null) {
			findViewById(R.id.left_cut_view).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.close_btn) != null) {
			findViewById(R.id.close_btn).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.start_btn) != null) {
			findViewById(R.id.start_btn).setBackgroundDrawable(null);
		}
		if (findViewById(R.id.tip_bg) != null) {
			findViewById(R.id.tip_bg).setBackgroundDrawable(null);
		}
		// SoundPool is released here. playSound checks only for null, so it must not be called
		// after this.
		soundPool.release();
		soundIds.clear();
		if (instance == this) {
			instance = null;
			cancelDialog = null;
		}
		super.onDestroy();
	}

	// 砍价
	public final boolean requestCutGame() {
		// Queues the cutGame request with the cut count and activity id, adding promotionId and
		// source for the "mobile" entry. It returns true as soon as the request is queued, and the
		// outcome reaches CutRequestListener.
		boolean isSendRequest = false;
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("cutGame");
		httpSetting.setHost(Configuration.getPortalHost());
		// 增加请求参数
		httpSetting.putJsonParam("cutNum", cutNum + "");// 砍刀次数

		// 判断是移动入口活动，添加对应参数信息
		if (from.equals("mobile")) {
			httpSetting.putJsonParam("promotionId", seckillActivityId);
			httpSetting.putJsonParam("source", fromSource);
		}

		httpSetting.putJsonParam("seckillactivityId", seckillActivityId); // 活动id
		// 请求返回监听
		httpSetting.setListener(new CutRequestListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
		isSendRequest = true;
		return isSendRequest;
	}

	/**
	 * 砍价时间到：收起砍价界面，提交砍中的刀数
	 */
	final void showCutResult() {
		// Called when cutting time ends: hides the game view and submits the cut count.
		cuttingView.setVisibility(View.GONE);
		requestCutGame();
	}

	/**
	 * 砍价失败时记下失败状态
	 */
	static void setCutFailed(CuttingActivity activity, boolean failed) {
		// Only true changes the state, to CUT_FAILED. The activity argument is not read.
		if (failed) {
			cutState = CUT_FAILED;
		}
	}

	/**
	 * 播放音效
	 * 
	 * @param soundType
	 *            播放的音效类型
	 */
	final void playSound(int soundType) {
		// Plays only while sound is enabled and the type index is below the number of loaded
		// samples. For example, with 3 loaded, type 2 plays and type 3 is skipped. Playback uses
		// half volume on both channels, priority 0, no loop and normal rate, and the stream id is
		// kept for onPause.
		if (Log.D) {
			new StringBuilder().append("soundType-->> =").append(soundType);
		}

		// 声音有效且音效已加载时方可播放
		if (soundEnabled && soundPool != null && soundIds != null) {
			// 判断音乐列表是否存在这个指向的音频
			if (soundIds.size() > soundType) {
				Integer sound = soundIds.get(soundType);
				if (sound != null) {
					streamId = soundPool.play(sound.intValue(), 0.5f, 0.5f, 0, 0, 1);
				}
			}
		}
	}

	/**
	 * Playback is allowed again once the page returns to the foreground.
	 */
	@Override
	protected void onResume() {
		soundEnabled = true;
		super.onResume();
	}

	/**
	 * Stops the last started stream and blocks further playback while the page is in the
	 * background.
	 */
	@Override
	protected void onPause() {
		// 如果有音乐在播放，停止播放
		if (soundPool != null) {
			soundPool.stop(streamId);
		}
		// 关闭背景音效
		soundEnabled = false;
		super.onPause();
	}

	/**
	 * Back is intercepted, and the key consumed, only while the result layout is visible and
	 * cutState is 0 or 1. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// 结果界面显示且处于状态 0 或 1 时，返回键弹出退出对话框
		if (keyCode == KeyEvent.KEYCODE_BACK && bingoLayout.getVisibility() == View.VISIBLE
				&& (cutState == 1 || cutState == 0)) {
			showQuitDialog();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 展示退出对话框
	 * 
	 */
	final void showQuitDialog() {
		// A verified user leaves at once. Otherwise a confirm dialog is built on first use and
		// reused; touches outside it do not close it.
		if (verified) {
			// 已验证，直接退出
			finish();
			return;
		}

		if (quitDialog == null) {
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle(R.string.shake_dialog_title);
			builder.setMessage(R.string.quit_without_verify);
			builder.setNegativeButton(R.string.kan_a_kan_not_quit, new DismissDialogListener(this));
			builder.setPositiveButton(R.string.kan_a_kan_wu_qing_gu_fu, new FinishDialogListener(this));
			quitDialog = builder.create();
			// 点击界面失去焦点，不会被关闭
			quitDialog.setCanceledOnTouchOutside(false);
		}
		quitDialog.show();
	}

	/**
	 * 按 type、funcId、bsid 向 personal_host 发起请求
	 */
	public final void requestCutInfo() {
		// Sends type, funcId and bsid as a JSON body to personal_host under requestFunctionId,
		// with user notification on. The reply is handled by VerifyImageListener.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId(requestFunctionId); // 接口名
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
			jsonObject.put("funcId", funcId);
			jsonObject.put("bsid", bsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(jsonObject);

		// 显示提示
		httpSetting.setNotifyUser(true);
		httpSetting.setType(5000);
		httpSetting.setPriority(5000);
		httpSetting.setCacheMode(2);
		// 返回验证
		httpSetting.setListener(new VerifyImageListener(this));
		getHttpGroupaAsynPool().add(httpSetting);

	}

	/**
	 * 检查验证码
	 */
	public final boolean checkVerifyCode() {
		// Trims the typed code. Empty input shows the format-error hint and returns false.
		// Otherwise it sends the code with the activity id, type, bsid, expires and interval
		// captured earlier, and returns true once the request is queued.
		String code = verifyViews.verifyCodeEdit.getText().toString().trim();
		if (code != null && !"".endsWith(code)) {
			HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
			httpSetting.setFunctionId("checkVerificationCode");
			httpSetting.setHost(Configuration.getPortalHost());
			httpSetting.putJsonParam("verificationCode", code);

			// 判断是移动入口活动，添加对应参数信息
			if (from.equals("mobile")) {
				httpSetting.putJsonParam("promotionId", seckillActivityId);
				httpSetting.putJsonParam("source", fromSource);
			}

			httpSetting.putJsonParam("seckillactivityId", seckillActivityId); // 活动id
			httpSetting.putJsonParam("type", type);
			httpSetting.putJsonParam("bsid", bsId);
			httpSetting.putJsonParam("expires", expires);
			httpSetting.putJsonParam("interval", interval);

			httpSetting.setListener(new IssueVerifyCodeListener(this));
			getHttpGroupaAsynPool().add(httpSetting);
			return true;
		} else {
			verifyViews.netBusyHint.setText(getString(R.string.kan_a_kan_verification_format_error));
			return false;
		}
	}

	/**
	 * 请求验证码
	 */
	public final void issueVerifyCode() {
		// Requests a new verification code from the portal host. VerifyCodeListener handles the
		// reply.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("issueVerificationCode");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setListener(new VerifyCodeListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 验证超时后显示砍价失败信息
	 * 
	 */
	public final void showCutFailedAfterTimeout() {
		// Marks the shared state as failed, hides the result layout and shows tipText. State 10
		// keeps the OK button hidden.
		cutState = CUT_FAILED;
		bingoLayout.setVisibility(View.GONE);
		showFailure(tipText, 10);
	}

	/**
	 * 显示砍价失败信息
	 * 
	 * @param message
	 *            失败提示，为空时显示默认提示
	 */
	public final void showCutFailure(String message) {
		// 播放音效
		playSound(2);
		// Plays sound type 2 and shows the failure layer without the OK button. An empty message
		// falls back to the timeout text.
		leftOkView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(message)) {
			failedContentView.setText(message);
		} else {
			failedContentView.setText(getString(R.string.kan_a_kan_get_cutting_timeout));
		}
		failedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the current tipText in the hint view of the verification panel.
	 */
	public final void showVerifyTip() {
		verifyViews.netBusyHint.setText(tipText);
		verifyViews.netBusyHint.setVisibility(View.VISIBLE);
	}

	/**
	 * 向购物车添加商品
	 */
	public final void addToCart() {
		// A product is built only when wareId is a non-empty number, with quantity 1; otherwise
		// product stays null.
		Product product = null;
		Pack pack = null;
		if (!TextUtils.isEmpty(wareId)) {
			wareId = wareId.trim();
			// 埋点统计
			JDMtaUtils.sendCommonData(mContext, "CutDownResult_GotoCart", reportValue, "", CuttingActivity.this, "", JDShoppingCartFragment.class, "");
			product = new Product();
			try {
				product.setId(Long.parseLong(wareId));
				product.setNum(1);
				if (sourceEntity != null) {
					product.setSourceEntity(sourceEntity);
				}
			} catch (NumberFormatException e) {
				if (Log.E) {
					e.printStackTrace();
				}
				product = null;
			}
		}

		// packId is the literal "0", so a pack with id 0 and quantity 0 is always built. Both the
		// pack and the possibly null product are passed to the cart controller.
		String packId = "0";
		if (!TextUtils.isEmpty(packId)) {
			packId = packId.trim();
			pack = new Pack();
			try {
				pack.setId(Long.parseLong(packId));
				pack.setNum(0);
				if (sourceEntity != null) {
					pack.setSourceEntity(sourceEntity);
				}
			} catch (NumberFormatException e) {
				if (Log.E) {
					e.printStackTrace();
				}
				return;
			}
		}

		ShoppingBaseController.addProductOrPackForCutting(this, product, pack, sourceEntity, new AddToCartListener(this, product, pack));
	}

	/**
	 * 显示失败提示
	 * 
	 * @param message
	 *            提示内容，为空时显示默认提示
	 * @param state
	 *            为 1 时显示确认按钮
	 */
	public final void showFailure(String message, int state) {
		// The OK button is hidden first and shown again only for state 1. An empty message falls
		// back to the timeout text.
		leftOkView.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(message)) {
			failedContentView.setText(message);
		} else {
			failedContentView.setText(getString(R.string.kan_a_kan_get_cutting_timeout));
		}

		switch (state) {
		case 1:
			leftOkView.setVisibility(View.VISIBLE);
			break;
		}

		failedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 剩余时间格式化为 分:秒.百分秒
	 * 
	 * @param elapsedMillis
	 *            已经过的毫秒数
	 */
	String formatLeftTime(long elapsedMillis) {
		// Turns elapsed time into remaining time as minutes:seconds.hundredths. For example, a
		// duration of 90000 with 25430 elapsed leaves 64570, which shows as "01:04.57". A negative
		// elapsed value, or one at or past the duration, gives "00:00.00".
		String text;
		if (durationMillis - elapsedMillis > 0L && elapsedMillis >= 0L) {
			long leftMillis = durationMillis - elapsedMillis;
			int hundredths = (int) (leftMillis % 1000L) / 10;
			int seconds = (int) (leftMillis / 1000L) % 60;
			text = String.format("%02d:%02d.%02d", leftMillis < 60000L ? 0 : (int) (leftMillis / 60000L), seconds, hundredths);
		} else {
			text = "00:00.00";
		}
		return text;
	}

	/**
	 * 砍价结束对话框：左键去购物车，右键分享
	 */
	void showFinishDialog() {
		// Stores the dialog in the static cancelDialog and makes it non-cancelable. The left
		// button leads to the cart and the right button to sharing. The result layout is hidden
		// before the dialog is shown.
		GoToCartClickListener leftListener = new GoToCartClickListener(this);
		ShareListener rightListener = new ShareListener();
		cancelDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(), "\u63d0\u793a",
				getResources().getString(R.string.cut_wenttocart), getResources().getString(R.string.cut_sharecut));
		cancelDialog.messageView.setGravity(Gravity.LEFT);
		cancelDialog.setCancelable(false);
		cancelDialog.setMessage(getResources().getString(R.string.cut_fin_tipcontent));
		cancelDialog.setOnLeftButtonClickListener(leftListener);
		cancelDialog.setOnRightButtonClickListener(rightListener);
		bingoLayout.setVisibility(View.GONE);
		cancelDialog.show();
	}

	/**
	 * 上报砍价分享
	 */
	void requestCutShare() {
		// Reports the share with type "1". ShareRequestListener handles the reply.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("cutShare");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.putJsonParam("type", "1");
		httpSetting.setEffect(0);
		httpSetting.setListener(new ShareRequestListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

}
