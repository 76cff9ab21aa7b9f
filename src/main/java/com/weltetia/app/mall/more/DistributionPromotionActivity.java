/*
 * Screen for applying for a channel promotion code. onCreate binds the views, shows the empty and
 * loading layouts and calls initData, which queues a "popularizeInvite" request.
 * parsePromotionData takes a response object and posts UI updates built from its "result" part. It
 * also copies the verification parameters from the first "sec_comp" entry into fields and loads
 * the code image through queryAchieveInfo. submitApply later sends the invite text and typed code
 * back, using the bsid and type copied there. Fields are package-visible so the static helpers and
 * the separate listener and task classes can share this state.
 */
package com.weltetia.app.mall.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonRequestUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 渠道推广
public class DistributionPromotionActivity extends MyActivity
{
	/**
	 * Log tag used by submitApply's debug output.
	 */
	final String TAG = DistributionPromotionActivity.class.getSimpleName();
	/** 问候文本 **/
	TextView helloView;
	/** 领取信息 **/
	TextView achieveInfoView;
	/** 推广图 **/
	ImageView promotionImageView;
	/** 验证码图片 **/
	ImageView verifyImageView;
	/** 邀请输入框 **/
	EditText inviteInput;
	/** 验证码输入框 **/
	EditText verifyInput;
	/** 申请按钮 **/
	Button applyButton;
	/** 规则链接 **/
	TextView ruleLinkView;
	/** 内容布局 **/
	View contentView;
	/** 空布局 **/
	View emptyView;
	/** 错误布局 **/
	View errorView;
	/** 加载布局 **/
	View loadingView;
	/** 步骤一文本 **/
	TextView achieveStep1View;
	/** 步骤二文本 **/
	TextView achieveStep2View;
	/** 重试按钮 **/
	private Button loadErrorButton;
	/** 功能ID **/
	String gwFuncId;
	/** 业务ID **/
	String popularizeBsid;
	/** 码复制 **/
	String popularizeBsidCopy = "";
	/** 码类型 **/
	String popularizeType = "";
	String extraText = "";
	/**
	 * Function id that submitApply sends the apply request under; it starts empty.
	 */
	String submitFunctionId = "";
	/** 第二行文本 **/
	TextView helloView2;
	/** 页面标题 **/
	String pageTitle;
	/** 类型 **/
	String type;
	/** 功能 **/
	String funcId;
	/** 间隔 **/
	Integer interval;
	/**
	 * Starts with the intent's "title" extra in onCreate.
	 */
	TextView titleView;

	/**
	 * One listener instance serves both the apply button and the rule link.
	 */
	private View.OnClickListener listener = new DistributionClickListener(this);

	/**
	 * 解析推广数据
	 */
	static void parsePromotionData(DistributionPromotionActivity activity, JSONObjectProxy proxy)
	{
		// With no "result" object, the title, image, texts and PromotionResultTask are all
		// skipped, but "sec_comp" is still read below.
		JSONObjectProxy result = proxy.getJSONObjectOrNull("result");
		if(result != null)
		{
			activity.pageTitle = result.getStringOrNull("title");
			// UI changes are posted rather than applied directly; pageTitle may be null here.
			activity.post(new DistributionTitleUpdater(activity));
			JSONObjectProxy des = result.getJSONObjectOrNull("des");
			if(des != null)
			{
				String imgUrl = des.getStringOrNull("imgUrl");
				if(!TextUtils.isEmpty(imgUrl))
				{
					// The image load is posted only for a non-empty URL.
					activity.post(new DistributionImageLoader(activity, imgUrl));
				}
				JSONArrayPoxy words = des.getJSONArrayOrNull("words");
				if(words != null && words.length() > 0)
				{
					// Only indexes 0 and 1 are used: entry 0 goes to the invite text and entry 1
					// to the verify text, and later entries are ignored. A null entry at index 0
					// leaves the invite text unset; it does not shift entry 1 into its place.
					for(int i = 0; i < words.length(); i++)
					{
						JSONObjectProxy wordObject = words.getJSONObjectOrNull(i);
						if(wordObject != null)
						{
							String adword = wordObject.getStringOrNull("adword");
							String word = wordObject.getStringOrNull("word");
							// Combines word and adword, with the colour R.color.c_CE1919 passed
							// along for the adword.
							CharSequence text = CommonUtil.getInstance()
									.renderNameAndAdword(word, adword,
									activity.getResources().getColor(R.color.c_CE1919));
							if(i == 0)
							{
								activity.post(new DistributionInviteTextSetter(activity, text));
							}
							else if(i == 1)
							{
								activity.post(new DistributionVerifyTextSetter(activity, text));
							}
						}
					}
				}
			}
			// Posted after the title, image and text tasks, and given the whole result object.
			activity.post(new PromotionResultTask(activity, result));
		}
		// Only the first sec_comp element is read, even when the array has more.
		JSONArrayPoxy secCompArray = proxy.getJSONArrayOrNull("sec_comp");
		if(secCompArray != null && secCompArray.length() > 0)
		{
			JSONObjectProxy secComp = secCompArray.getJSONObjectOrNull(0);
			if(secComp != null)
			{
				activity.popularizeBsid = secComp.getStringOrNull("bsid");
				activity.funcId = secComp.getStringOrNull("funcId");
				activity.gwFuncId = secComp.getStringOrNull("gwfuncId");
				activity.type = secComp.getStringOrNull("type");
				// interval is an Integer and stays null when the key is absent; it is passed as is
				// to queryAchieveInfo.
				activity.interval = secComp.getIntOrNull("interval");
				// The copies are what submitApply sends, so they must be set here before any
				// submit.
				activity.popularizeBsidCopy = activity.popularizeBsid;
				activity.popularizeType = activity.type;
				// Called directly rather than posted. The code image's click listener is attached
				// only after sec_comp has been parsed.
				activity.queryAchieveInfo();
				activity.verifyImageView.setOnClickListener(new DistributionPromotionClickListener(activity));
			}
		}
	}

	static void showNoticeDialog(DistributionPromotionActivity activity, String message)
	{
		// Always passes msgType -1 to showMessage.
		activity.showMessage(message, -1);
	}

	static void showToast(DistributionPromotionActivity activity, String message)
	{
		ToastUtils.showToast(activity, message);
	}

	/**
	 * 提交申请
	 */
	static void submitApply(DistributionPromotionActivity activity)
	{
		// Raw field text; no trimming or empty check happens in this method.
		String popularizeId = activity.inviteInput.getText().toString();
		String code = activity.verifyInput.getText().toString();
		JSONObject params = new JSONObject();
		JSONObject secComp = new JSONObject();
		JSONArray secCompArray = new JSONArray();
		try
		{
			// Wraps one object in a "sec_comp" array, the same shape that parsePromotionData
			// reads.
			secComp.put("type", activity.popularizeType);
			secComp.put("code", code);
			secComp.put("bsid", activity.popularizeBsidCopy);
			secCompArray.put(secComp);
			params.put("popularizeId", popularizeId);
			params.put("sec_comp", secCompArray);
		}
		catch(JSONException e)
		{
			// If a put throws, only the trace is printed, and the request below still goes out
			// with whatever was added before the failure.
			e.printStackTrace();
		}
		if(Log.D)
		{
			Log.d(activity.TAG, " appPopularize -->> globalsubmitFunctionId : " + activity.submitFunctionId);
			Log.d(activity.TAG, " appPopularize -->> params : " + params);
		}
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setJsonParams(params);
		httpSetting.setFunctionId(activity.submitFunctionId);
		// Unlike initData, which passes false, this request sets notifyUser to true.
		httpSetting.setNotifyUser(true);
		httpSetting.setListener(new DistributionAllListener(activity));
		// Queued asynchronously; DistributionAllListener receives the outcome.
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 创建
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_promotion_activity);
		contentView = findViewById(R.id.distribution_promotion_view);
		emptyView = findViewById(R.id.distribution_promotion_empty_layout);
		// The view is cast to ViewGroup but stored as a plain View.
		errorView = (ViewGroup) findViewById(R.id.distribution_loading_error_tips_layout);
		loadingView = findViewById(R.id.distribution_loading_progressbar);
		loadErrorButton = (Button) findViewById(R.id.loading_error_but);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(getIntent().getStringExtra("title"));
		setTitleBack((ImageView) findViewById(R.id.title_back));

		applyButton = (Button) findViewById(R.id.distribution_promotion_apply);
		applyButton.setOnClickListener(listener);
		ruleLinkView = (TextView) findViewById(R.id.distribution_promotion_rule_link);
		ruleLinkView.setOnClickListener(listener);

		helloView = (TextView) findViewById(R.id.distribution_promotion_hello);
		helloView2 = (TextView) findViewById(R.id.distribution_promotion_second);
		achieveInfoView = (TextView) findViewById(R.id.distribution_promotion_achieve_info);
		promotionImageView = (ImageView) findViewById(R.id.imageview_distribution_promotion_view);
		achieveStep1View = (TextView) findViewById(R.id.distribution_promotion_achieve_step1_textview);
		inviteInput = (EditText) findViewById(R.id.invite_input);
		achieveStep2View = (TextView) findViewById(R.id.distribution_promotion_achieve_step2_textview);
		verifyInput = (EditText) findViewById(R.id.verify_input);
		verifyImageView = (ImageView) findViewById(R.id.verify_image);
		// Initial drawable for the code image, built from the app name string until a code image
		// is loaded.
		verifyImageView.setImageDrawable(new ExceptionDrawable(getBaseContext(), getString(R.string.app_name)));
		loadErrorButton.setOnClickListener(new DistributionRetryClickListener(this));
		// emptyView must be VISIBLE before initData runs, because initData checks it to choose
		// setEffect(0).
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		initData();
	}

	/**
	 * 加载验证码
	 */
	final void queryAchieveInfo()
	{
		// Sends the values copied from sec_comp; interval may be null.
		CommonRequestUtil.query(this,gwFuncId,type,funcId,popularizeBsid,interval,new DistributionImageListener(this));
	}

	/**
	 * 初始化数据
	 */
	final void initData()
	{
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("popularizeInvite");
		httpSetting.setNotifyUser(false);
		// For example, on the first call from onCreate emptyView is visible, so the effect is 0;
		// any later call sees whatever visibility has been set since then.
		if(emptyView.getVisibility() == View.VISIBLE)
		{
			httpSetting.setEffect(0);
		}
		httpSetting.setListener(new DistributionDataListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 显示信息
	 * 
	 * @param message
	 * @param msgType
	 */
	final void showMessage(String message,int msgType)
	{
		// The dialog is built on the caller's thread and only its showing is posted; msgType is
		// handed to DistributionDialogListener.
		final DialogController listener =  new DistributionDialogListener(this,msgType);
		listener.setMessage(message);
		listener.setPositiveButton(getString(R.string.ok));
		listener.setCanceledOnTouchOutside(false);
		listener.init(this);
		post(new DistributionDialogShowTask(this,listener));
	}
}
