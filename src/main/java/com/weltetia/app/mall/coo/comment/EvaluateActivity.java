/*
 * An order review screen. On create it takes the order id from the intent or from an embedded
 * order JSON, then requests the order's voucher details and, unless opened from the evaluate
 * center, the comment rule config. The details response goes through showOrderInfo, which fills
 * the product list, restores a locally saved draft, decides whether the logistics survey is shown
 * and then asks for the install status, which setupInstallComment turns into install rating rows.
 * Logistics and install ratings are kept in two answer maps that are submitted, drafted into
 * CommentEditTable under sku "-1" and counted when leaving. EventBus events from per-product
 * comment screens update the product rows.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.app.mall.coo.comment.entity.InstallText;
import com.weltetia.app.mall.coo.comment.entity.WareInfo;
import com.weltetia.app.mall.coo.comment.mode.Survey;
import com.weltetia.app.mall.coo.comment.mode.SurveyResult;
import com.weltetia.app.mall.coo.comment.mode.TransformToJson;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.database.table.CommentEditTable;
import com.weltetia.common.entity.CommentEdit;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends MyActivity {
	
	private String msgId;

	String orderId;
	/**
	 * Starts as "99" but onCreate overwrites it with the intent extra, which is null when absent,
	 * and showOrderInfo overwrites it again from the details response before loadSurveyInfo2 sends
	 * it.
	 */
	String orderType = "99";
	String payId;
	List<WareInfo> wareInfos = null;
	WareAdapter wareAdapter;
	
	private JDResizeLayout resizeLayout;
	LinearLayout mContentLayout;
	ScrollView contentScrollView;

	private LayoutInflater layoutInflater;

	private View partingLine;

	LinearLayout logisticsLayout;

	private LinearLayout surveyInfoLayout;

	View serviceView = null;

	LinearLayout serviceLayout = null;
	LinearLayout serviceSurveyLayout = null;

	TextView leaveCommentImageText;
	TextView hintTextView;
	TextView hintText;
	TextView leaveCommentText;

	View serviceRatingsView;

	private TextView submitButton;

	EditText commentEdit;

	/**
	 * Set by onEvent whenever any event arrives; finish() then returns RESULT_OK even if not every
	 * product is done.
	 */
	public boolean hasCommentChanged = false;

	String shipmentType;

	/**
	 * Logistics survey answers keyed by survey question id, the same id showSurveyRatings looks
	 * up; submitSurvey2 requires exactly one entry per item in surveyItems.
	 */
	HashMap<String, Answer> logisticsAnswers = new HashMap<String, Answer>();

	/**
	 * Install ratings keyed like the rating bar tags "score1".."scoreN"; submitInstallComment
	 * requires one entry per install text.
	 */
	HashMap<String, Answer> installAnswers = new HashMap<String, Answer>();

	private String fromNotice;


	boolean fromEvaluateCenter;

	/**
	 * Questions of every group flattened into one list by handleSurveyInfo, in group order;
	 * showSurveyRatings draws one rating row per entry.
	 */
	List<Survey> surveyItems = new ArrayList<Survey>();

	ArrayList<InstallText> installTexts = new ArrayList<InstallText>();

	/**
	 * Filled in the same order as surveyItems with keys of the form surveyId + "X" + groupId + "X"
	 * + questionId.
	 */
	List<String> answerKeys = new ArrayList<String>();

	private final int typeFirst = 1;
	private final int typeSecond = 2;
	private int mType = typeFirst;

	String surveyId;

	String responseJson;

	String installContent = "";
	
	/**
	 * Stays -1 until the details response sets it. showOrderInfo shows the survey for 0, shows the
	 * already-commented state for 1 and hides the block otherwise; finish() counts 1 or -2 as
	 * service commenting done.
	 */
	int serviceCommentState = -1;
	
	boolean fromEvaluateSuccess;

	boolean mIsDestroy = false;
	
	/**
	 * Together with serviceFinished this decides in finish() whether the saved draft for this
	 * order is deleted; both must be true.
	 */
	boolean noServiceComment = false;
	
	boolean serviceFinished = false;

	/**
	 * Sets serviceCommentState to 1 whatever state is passed in and always returns 1.
	 */
	static int markServiceCommented(EvaluateActivity activity, int state) {
		activity.serviceCommentState = 1;
		return 1;
	}

	/**
	 * Runs after the details response is stored in responseJson. It builds the product list,
	 * restores the draft, then picks the service block state. The order matters: restored
	 * logistics answers are cleared again when no survey will be shown, so they neither block
	 * leaving nor get saved.
	 */
	static void showOrderInfo(EvaluateActivity activity) {
		TransformToJson transformToJson = new TransformToJson();
		activity.wareInfos = transformToJson.getWareInfo(activity.responseJson, "wareInfoList");
		activity.serviceCommentState = transformToJson.getIsServiceComment(activity.responseJson);
		activity.orderType = transformToJson.getIntInfo(activity.responseJson, "orderType");
		activity.payId = transformToJson.getIntInfo(activity.responseJson, "idPaymentType");
		activity.shipmentType = transformToJson.getIntInfo(activity.responseJson, "shipmentType");
		activity.wareAdapter = activity.new WareAdapter(activity, activity.wareInfos);
		activity.wareListView.setAdapter(activity.wareAdapter);

		// restore the ratings saved earlier for this order
		restore:
		try {
			// Reads the draft written by saveEditContent under the same orderId and sku "-1".
			// getJSONObject throws when a section is missing, and the catch below then skips the
			// whole restore, which is why saveEditContent always writes both sections.
			CommentEdit savedEdit = CommentEditTable.getCommentEdit(activity.orderId, "-1");
			if (savedEdit != null) {
				JSONObject contentObject = new JSONObject(savedEdit.getContent());
				JSONObject logisticsObject = contentObject.getJSONObject("logisticsSurveyInfo");
				JSONObject installObject = contentObject.getJSONObject("installSurveyInfo");
				if (logisticsObject != null && logisticsObject.has("logisticsSurvey")) {
					JSONArray logisticsArray = logisticsObject.getJSONArray("logisticsSurvey");
					if (logisticsArray == null) {
						break restore;
					}
					activity.logisticsAnswers.clear();
					for (int index = 0; index < logisticsArray.length(); index++) {
						JSONObject answerObject = logisticsArray.getJSONObject(index);
						String outKey = answerObject.optString("outKey");
						String key = answerObject.optString("key");
						String value = answerObject.optString("value");
						// Entries with an empty outKey, key or value are dropped rather than
						// restored as blank answers.
						if (!TextUtils.isEmpty(outKey) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
							Answer answer = new Answer();
							answer.key = key;
							answer.value = value;
							activity.logisticsAnswers.put(outKey, answer);
						}
					}
				}
				if (installObject != null && installObject.has("installScore")) {
					// The install scores are parsed from the string form of the saved array into
					// Answer objects through a type token. Each answer is then stored under its
					// own key.
					ArrayList<Answer> installScores = (ArrayList<Answer>) JDJSON.parseObject(
							installObject.getString("installScore"), new AnswerListToken(activity).getType());
					// Read before installAnswers is cleared, so a draft without installContent
					// throws here and leaves the current install answers untouched.
					String content = installObject.getString("installContent");
					if (installScores != null && !installScores.isEmpty() && activity.installAnswers != null) {
						activity.installAnswers.clear();
						for (Answer answer : installScores) {
							activity.installAnswers.put(answer.key, answer);
						}
					}
					if (!TextUtils.isEmpty(content)) {
						activity.installContent = content;
					}
				}
			}
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
				Log.e("EvaluateActivity", e.getMessage());
			}
		}

		// Clearing first makes serviceRatingsView the first child each time a response arrives;
		// any install view added later by setupInstallComment comes after it.
		activity.mContentLayout.removeAllViews();
		activity.mContentLayout.addView(activity.serviceRatingsView);
		activity.serviceRatingsView.setVisibility(View.GONE);
		if (activity.serviceCommentState == 1) {
			activity.serviceRatingsView.setVisibility(View.VISIBLE);
			activity.leaveCommentText.setVisibility(View.VISIBLE);
			activity.hintText.setVisibility(View.GONE);
			activity.logisticsLayout.setVisibility(View.GONE);
			activity.serviceFinished = true;
			// Drafted logistics answers are discarded because the service was already rated and
			// there is nothing to fill in.
			if (activity.logisticsAnswers != null && !activity.logisticsAnswers.isEmpty()) {
				activity.logisticsAnswers.clear();
			}
		} else if (activity.serviceCommentState == 0) {
			activity.leaveCommentText.setVisibility(View.GONE);
			activity.hintText.setVisibility(View.VISIBLE);
			activity.serviceRatingsView.setVisibility(View.VISIBLE);
			// Only the request is sent here; the rating rows are drawn later by showSurveyRatings
			// once the survey response has filled surveyItems.
			activity.loadSurveyInfo2();
		} else {
			activity.serviceRatingsView.setVisibility(View.GONE);
			activity.serviceFinished = true;
			if (activity.logisticsAnswers != null && !activity.logisticsAnswers.isEmpty()) {
				activity.logisticsAnswers.clear();
			}
		}

		if (Log.D) {
			Log.d("Temp", "Evaluate -->> showInstallServiceComment() -->>");
		}
		// Install status is requested for every order regardless of serviceCommentState; its
		// response is handled by InstallSurveyFetchListener.
		HttpSetting httpSetting = new HttpSetting();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderId", activity.orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("getInstallStatus");
		httpSetting.setListener(new InstallSurveyFetchListener(activity));
		httpSetting.setNotifyUser(false);
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Does nothing unless the config response carries a non-empty commentRuleUrl. Otherwise it
	 * reuses the title's right button as a rule button pinned right and vertically centred;
	 * rightMargin is in raw pixels.
	 */
	static void showCommentRule(EvaluateActivity activity, JSONObjectProxy proxy) {
		String ruleUrl = proxy.optString("commentRuleUrl", "");
		if (!TextUtils.isEmpty(ruleUrl)) {
			View ruleButton = activity.findViewById(R.id.titleRightButton);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.rightMargin = 20;
			ruleButton.setLayoutParams(params);
			ruleButton.setBackgroundResource(R.drawable.evaluate_center_rule);
			ruleButton.setVisibility(View.VISIBLE);
			ruleButton.setOnClickListener(new ExplainClickListener(activity, ruleUrl));
		}
	}

	/**
	 * A status of "0" builds editable install ratings, "1" shows the already-commented state, and
	 * any other status or an empty text list shows nothing. The non-editable cases set
	 * noServiceComment and wipe any restored install draft so it is not saved again.
	 */
	static void setupInstallComment(EvaluateActivity activity, ArrayList<InstallText> installTexts,
			String status, String hint, String title) {
		if (installTexts != null && !installTexts.isEmpty()) {
			if (!status.equals("1") && !status.equals("0")) {
				activity.noServiceComment = true;
				if (!TextUtils.isEmpty(activity.installContent)) {
					activity.installContent = "";
				}
				if (activity.installAnswers != null && !activity.installAnswers.isEmpty()) {
					activity.installAnswers.clear();
				}
			} else {
				activity.installTexts = installTexts;
				// A second copy of the ratings layout is inflated for install service, so all
				// lookups below search inside serviceView and not inside serviceRatingsView.
				activity.serviceView = activity.getLayoutInflater().inflate(R.layout.coo_make_new_serviceratings_layout, null);
				activity.mContentLayout.addView(activity.serviceView);
				activity.serviceLayout = (LinearLayout) activity.serviceView.findViewById(R.id.evaluate_service_Layout);
				activity.serviceSurveyLayout = (LinearLayout) activity.serviceView.findViewById(R.id.evaluate_service_Layout_SurveyInfo);
				LinearLayout editContainer = (LinearLayout) activity.serviceView.findViewById(R.id.evaluate_service_edittext_container);
				TextView titleText = (TextView) activity.serviceView.findViewById(R.id.txtServiceEvaluation);
				activity.leaveCommentImageText = (TextView) activity.serviceView.findViewById(R.id.txtLeaveAComment_img);
				activity.hintTextView = (TextView) activity.serviceView.findViewById(R.id.txtHint);
				TextView installSubmitButton = (TextView) activity.serviceView.findViewById(R.id.button_service_submitbt);
				TextView commentLengthText = (TextView) activity.serviceView.findViewById(R.id.evaluate_service_comment_length);
				activity.commentEdit = (EditText) activity.serviceView.findViewById(R.id.evaluate_service_comment);
				((ImageView) activity.serviceView.findViewById(R.id.coo_service_icon))
						.setBackgroundResource(R.drawable.coo_service_install);
				if (!TextUtils.isEmpty(title)) {
					titleText.setText(title);
				}
				if (status.equals("1")) {
					activity.noServiceComment = true;
					activity.serviceLayout.setVisibility(View.GONE);
					activity.hintTextView.setVisibility(View.GONE);
					activity.leaveCommentImageText.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(activity.installContent)) {
						activity.installContent = "";
					}
					if (activity.installAnswers != null && !activity.installAnswers.isEmpty()) {
						activity.installAnswers.clear();
					}
				} else if (status.equals("0")) {
					activity.serviceLayout.setVisibility(View.VISIBLE);
					activity.hintTextView.setVisibility(View.VISIBLE);
					editContainer.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(hint)) {
						activity.hintTextView.setText(hint);
					}
					activity.leaveCommentImageText.setVisibility(View.GONE);
					// One row per install text. With three texts the bars are tagged "score1",
					// "score2" and "score3", matching the installAnswers keys restored from the
					// draft.
					int size = activity.installTexts.size();
					for (int index = 0; index < size; index++) {
						InstallText installText = activity.installTexts.get(index);
						View serverEvaluate = activity.getLayoutInflater()
								.inflate(R.layout.coo_make_new_servicecenter_layout, null);
						((TextView) serverEvaluate.findViewById(R.id.evaluate_service_textview)).setText(installText.value);
						RatingBar ratingBar = (RatingBar) serverEvaluate.findViewById(R.id.comment_evaluate_Compositescore);
						String scoreKey = "score" + (index + 1);
						ratingBar.setTag(scoreKey);
						if (activity.installAnswers != null && !activity.installAnswers.isEmpty()
								&& activity.installAnswers.containsKey(scoreKey)) {
							try {
								// saved values count down from 5, the rating bar counts up
								int startCount = 6 - Integer.parseInt(activity.installAnswers.get(scoreKey).value);
								if (startCount > 0 && startCount <= 5) {
									ratingBar.setProgress(startCount);
								}
							} catch (Exception e) {
								if (Log.E) {
									e.printStackTrace();
								}
								activity.installAnswers.remove(scoreKey);
							}
						}
						ratingBar.setOnRatingBarChangeListener(new InstallServiceRatingListener(activity));
						activity.serviceSurveyLayout.addView(serverEvaluate);
					}
					installSubmitButton.setOnClickListener(new EvaluateSubmitClickListener(activity));
					// Shares the scroll view's touch listener.
					activity.commentEdit.setOnTouchListener(activity.touchListener);
					activity.commentEdit.addTextChangedListener(new CommentLengthWatcher(activity, commentLengthText));
					// Puts back the comment text restored from the draft or kept from a back
					// press.
					if (!TextUtils.isEmpty(activity.installContent)) {
						activity.commentEdit.setText(activity.installContent);
					}
				}
			}
		} else {
			activity.noServiceComment = true;
			if (!TextUtils.isEmpty(activity.installContent)) {
				activity.installContent = "";
			}
			if (activity.installAnswers != null && !activity.installAnswers.isEmpty()) {
				activity.installAnswers.clear();
			}
		}
	}

	/**
	 * Always sets serviceFinished to true and returns true; the argument is not read.
	 */
	static boolean setServiceFinished(EvaluateActivity activity, boolean finished) {
		activity.serviceFinished = true;
		return true;
	}

	/**
	 * Parses resultValue into a SurveyResult. Only flag "1" leads to a Survey parse, whose groups
	 * each hold a list of questions. UI work goes through post, and any parse error posts
	 * HideProgressRunnable instead.
	 */
	static void handleSurveyInfo(EvaluateActivity activity, JSONObjectProxy proxy) {
		try {
			String resultValue = proxy.getStringOrNull("resultValue");
			SurveyResult surveyResult = new SurveyResult(new JSONObjectProxy(new JSONObject(resultValue)));
			String flag = surveyResult.flag;
			if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
				Survey survey = new Survey(new JSONObjectProxy(new JSONObject(surveyResult.gson)));
				activity.surveyId = survey.id;
				List groups = survey.getListGroup();
				for (int index = 0; index < groups.size(); index++) {
					List questions = ((Survey) groups.get(index)).getListGroup();
					activity.surveyItems.addAll(questions);
					for (int questionIndex = 0; questionIndex < questions.size(); questionIndex++) {
						// Example: survey id "7", group id "3" and question id "12" give the key
						// "7X3X12".
						String answerKey = survey.id + "X" + ((Survey) groups.get(index)).id + "X"
								+ ((Survey) questions.get(questionIndex)).id;
						activity.answerKeys.add(answerKey);
					}
				}
				// When the flag is "1" but every group is empty, no runnable is posted.
				if (activity.surveyItems.size() > 0) {
					activity.post(new TipMessageRunnable(activity, proxy));
				}
			} else {
				activity.post(new HideViewRunnable(activity));
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
			activity.post(new HideProgressRunnable(activity));
		}
	}

	/**
	 * Replaces any earlier sendFailDialog. The negative button retries and the positive button
	 * saves the given content, through RetrySendClickListener and SaveContentClickListener.
	 */
	static void showSendFailDialog(EvaluateActivity activity, String content) {
		activity.sendFailDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle6(activity,
				"发送失败了，您可以保存已编辑内容或者继续尝试发送",
				"", "尝试发送", "保存内容");
		activity.sendFailDialog.setCanceledOnTouchOutside(true);
		activity.sendFailDialog.negButton.setOnClickListener(new RetrySendClickListener(activity));
		activity.sendFailDialog.posButton.setOnClickListener(new SaveContentClickListener(activity, content));
		activity.sendFailDialog.show();
	}

	/**
	 * Always sets noServiceComment to true and returns true; the argument is not read.
	 */
	static boolean setNoServiceComment(EvaluateActivity activity, boolean noComment) {
		activity.noServiceComment = true;
		return true;
	}

	/**
	 * Records the click first, then sends only when every install text has a rating. For example,
	 * three texts with two ratings show the prompt and send nothing. The comment text is sent as
	 * "" when the box is empty.
	 */
	static void submitInstallComment(EvaluateActivity activity) {
		JDMtaUtils.onClick(activity.getBaseContext(), "CommentsShare_SubmitInstallationComments",
				EvaluateActivity.class.getName());
		HttpSetting httpSetting = new HttpSetting();
		JSONObject jsonObject = new JSONObject();
		if (activity.installAnswers.values().size() != activity.installTexts.size()) {
			EvaluateApi.getInstance().showMessage(activity, "请完成所有评分");
		} else {
			String content = "";
			if (activity.commentEdit != null && !TextUtils.isEmpty(activity.commentEdit.getText())) {
				content = activity.commentEdit.getText().toString();
			}
			activity.hideSoftInput();
			String listAnswer = EvaluateApi.answersToJson(activity.installAnswers.values());
			try {
				jsonObject.put("orderId", activity.orderId);
				jsonObject.put("listAnswerTrade", listAnswer);
				jsonObject.put("content", content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			httpSetting.setJsonParams(jsonObject);
			httpSetting.setHost(Configuration.getCommentHost());
			httpSetting.setFunctionId("saveInstallComment");
			httpSetting.setListener(new SaveResultListener(activity));
			httpSetting.setNotifyUser(false);
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	/**
	 * Saves both answer sets as one JSON draft under the order id and sku "-1". Missing sections
	 * become empty objects so the draft always carries both keys that showOrderInfo reads.
	 * cleanOld runs after each save.
	 */
	static void saveEditContent(EvaluateActivity activity) {
		JSONObject logisticsObject = activity.buildLogisticsSurveyJson();
		JSONObject installObject = activity.buildInstallSurveyJson();
		if (logisticsObject == null) {
			logisticsObject = new JSONObject();
		}
		if (installObject == null) {
			installObject = new JSONObject();
		}
		JSONObject contentObject = new JSONObject();
		try {
			contentObject.put("logisticsSurveyInfo", logisticsObject);
			contentObject.put("installSurveyInfo", installObject);
		} catch (JSONException e) {
			e.printStackTrace();
			contentObject = null;
		}
		if (contentObject != null) {
			CommentEdit edit = new CommentEdit();
			edit.setOrderId(activity.orderId);
			edit.setSku("-1");
			edit.setContent(contentObject.toString());
			edit.setLastModify(new Date());
			CommentEditTable.insertOrUpdate(edit);
			CommentEditTable.cleanOld();
		}
	}

	/**
	 * serviceRatingsView is only inflated and wired here; it joins the screen in showOrderInfo.
	 * touchListener is already set because field initializers run when the object is constructed,
	 * before onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coo_activity_evaluate);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		((TextView) findViewById(R.id.titleText)).setText(R.string.coo_evaluate_comment);
		resizeLayout = (JDResizeLayout) findViewById(R.id.evaluate_service_root);
		mContentLayout = (LinearLayout) findViewById(R.id.discuss_comment_content);
		contentScrollView = (ScrollView) findViewById(R.id.scrollView);
		
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		serviceRatingsView = layoutInflater.inflate(R.layout.coo_make_new_serviceratings_layout, null);

		logisticsLayout = (LinearLayout) serviceRatingsView.findViewById(R.id.evaluate_service_Layout);
		logisticsLayout.setVisibility(View.GONE);

		surveyInfoLayout = (LinearLayout) serviceRatingsView.findViewById(R.id.evaluate_service_Layout_SurveyInfo);

		leaveCommentText = (TextView) serviceRatingsView.findViewById(R.id.txtLeaveAComment_img);

		hintText = (TextView) serviceRatingsView.findViewById(R.id.txtHint);
		submitButton = (TextView) serviceRatingsView.findViewById(R.id.button_service_submitbt);
		partingLine = serviceRatingsView.findViewById(R.id.line_parting);

		wareListView = (JDListView) findViewById(R.id.coo_evaluate_listview);
		wareListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if(Build.VERSION.SDK_INT <= 2.2){
			try {
				ListView.class.getMethod("setOverScrollMode", int.class).invoke(wareListView, View.OVER_SCROLL_NEVER);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		

		// The logistics submit button belongs to serviceRatingsView, so it works only once that
		// view has been added by showOrderInfo.
		submitButton.setOnClickListener(new LogisticsClickListener(this));
		
		contentScrollView.setOnTouchListener(touchListener);
		
		resizeLayout.setInputSoftListener(new SoftInputListener(this));
		
		Intent intent = getIntent();
		if (null != intent) {
			String evaluateJson = intent.getStringExtra("key_Evaluate");
			orderId = intent.getStringExtra("orderId");
			orderType = intent.getStringExtra("orderType");
			payId = intent.getStringExtra("idPymentType");
			fromNotice = intent.getStringExtra("fromNotice");
			msgId = intent.getStringExtra("msgId");
			fromEvaluateCenter = intent.getBooleanExtra("isFromEvaluateCenter",
					false);
			fromEvaluateSuccess = intent
					.getBooleanExtra("isFromEvaluateSuccess", false);
			// Coming from the evaluate center or the success screen shows only the service rating
			// part, so the product list and its separator are hidden and the title changes.
			if (fromEvaluateCenter || fromEvaluateSuccess) {
				wareListView.setVisibility(View.GONE);
				partingLine.setVisibility(View.GONE);
				((TextView) findViewById(R.id.titleText)).setText("服务评价");
			}
			// An order id inside the embedded order JSON overrides the plain orderId extra.
			if (!TextUtils.isEmpty(evaluateJson)) {
				final TransformToJson transformToJson = new TransformToJson();
				orderId = transformToJson.getInfo(evaluateJson, "orderInfo",
						"orderId");
				
			}
			if (!TextUtils.isEmpty(orderId)) {
				loadVoucherDetail(orderId);
			}
		}

		// Only the "commentRule" config is asked for; its response goes to ServerResponseListener.
		if(!fromEvaluateCenter){
			ServerResponseListener commentConfigListener = new ServerResponseListener(this);

            final HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getCommentHost());

            try {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put("commentRule");
                httpSetting.putJsonParam("configIds", jsonArray);
                httpSetting.setFunctionId("commentConfig");
                httpSetting.setHost(Configuration.getCommentHost());
                httpSetting.setEffect(0);
                httpSetting.setListener(commentConfigListener);
                getHttpGroupaAsynPool().add(httpSetting);
            }catch (Exception e){
                e.printStackTrace();
            }
		}
	}

	/**
	 * Requests the order details from the "personal_host" host with isPublish set to true. Its
	 * response flows into showOrderInfo through EvaluateFetchListener.
	 */
	private void loadVoucherDetail(String orderId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			jsonObject.put("isPublish", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The object is empty only if both puts failed; in that case no request is sent.
		if (jsonObject.length() > 0) {
			EvaluateFetchListener httpUpdateListener = new EvaluateFetchListener(this);
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
			httpSetting.setFunctionId("orderVoucherDetail");
			httpSetting.setJsonParams(jsonObject);
			httpSetting.setListener(httpUpdateListener);
			httpSetting.setNotifyUser(true);
			getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	/**
	 * The flag is set before super.onDestroy(). EventBus registration made in onStart is removed
	 * only here, so events keep arriving while the screen is stopped.
	 */
	@Override
	protected void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	/**
	 * Assigned in onCreate and given its adapter in showOrderInfo.
	 */
	JDListView wareListView;
	JDDialog sendFailDialog = null;

	/**
	 * Asks tradeComment for the survey with bizType "0", using the order, payment and shipment
	 * types from the details response. submitSurvey2 uses the same function with bizType "1".
	 */
	final void loadSurveyInfo2() {
		if(Log.D){
			Log.d("Temp", "Evaluate -->> loadSurveyInfo() -->>");
		}
		try {
			HttpSetting httpSetting = new HttpSetting();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("bizType", "0");
			jsonObject.put("orderType", orderType);
			jsonObject.put("payId", payId);
			jsonObject.put("shipmentType", shipmentType);
			httpSetting.setJsonParams(jsonObject);
			httpSetting.setHost(Configuration.getCommentHost());
			httpSetting.setFunctionId("tradeComment");
			httpSetting.setPost(true);
			httpSetting.setListener(new SurveyResponseListener(this));
			httpSetting.setNotifyUser(true);
			getHttpGroupaAsynPool().add(httpSetting);
		} catch (JSONException e) {
			if(Log.D){
				Log.d("Temp", "Evaluate -->> loadSurveyInfo() -->>" + e.getMessage());
			}
		}
	}

	/**
	 * Draws one rating row per survey question into surveyInfoLayout and restores drafted values.
	 * Any exception, such as a non-numeric question id, stops the loop, so rows before the failing
	 * one stay shown.
	 */
	public final void showSurveyRatings() {
		try {
			logisticsLayout.setVisibility(View.VISIBLE);
			
			for (int index = 0; index < surveyItems.size(); index++) {
				String name = surveyItems.get(index).name;
				// Example: "<span style=\"a\">Speed</span>" becomes "Speed", the text between the
				// first "\">" and "</span>".
				if(name.indexOf("</span>") >= 0){
					name = name.substring(name.indexOf("\">") + 2, name.indexOf("</span>"));
				}
				View serverEvaluate = layoutInflater.inflate(R.layout.coo_make_new_servicecenter_layout, null);
				TextView evaluate_service_text = (TextView) serverEvaluate.findViewById(R.id.evaluate_service_textview);
				evaluate_service_text.setText(name + ":");
				RatingBar ratingBar = (RatingBar) serverEvaluate.findViewById(R.id.comment_evaluate_Compositescore);
				String id = surveyItems.get(index).id;
				int surveyId = Integer.parseInt(id);
				// The numeric question id becomes the view id, and the Survey item itself is the
				// tag that the rating listener can read.
				ratingBar.setId(surveyId);
				ratingBar.setTag(surveyItems.get(index));

				if (null != logisticsAnswers && !logisticsAnswers.isEmpty()) {
					if (logisticsAnswers.containsKey(id)) {
						try {
							String value = logisticsAnswers.get(id).value;
							// The first character of a saved value is skipped before parsing. "A2"
							// gives 6 - 2 = 4 stars, and a value that fails to parse removes the
							// answer.
							int startCount = 6 - Integer.parseInt(value.substring(1));
							if (startCount > 0 && startCount <= 5) {
								ratingBar.setProgress(startCount);
							}
						} catch (Exception e) {
							if (Log.E){
								e.printStackTrace();
							}
							logisticsAnswers.remove(id);
						}
					}
				}

				ratingBar.setOnRatingBarChangeListener(new EvaluateSurveyRatingListener(this));
				surveyInfoLayout.addView(serverEvaluate);
			}
			// Posted so the scroll runs after the new rows are laid out.
			post(new ScrollToBottomRunnable(this));

		} catch (Exception e) {
			if (Log.E){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends only when every survey question has an answer, otherwise shows a prompt. The answers
	 * go to tradeComment as surveyJson, a string holding the survey id and the answer list, and
	 * the answers are also sent as tracking data.
	 */
	public final void submitSurvey2() {
		
		if(Log.D){
			Log.d("Temp", "Evaluate submitSurvey() -->>");
		}
		
		try {
			
				if (logisticsAnswers.values().size() != surveyItems.size()){
					EvaluateApi.getInstance().showMessage(EvaluateActivity.this,"请完成所有评分");
					
				}else {
					hideSoftInput();
					final String listAnswer = EvaluateApi.answersToJson(logisticsAnswers.values());
					JDMtaUtils.sendCommonData(getBaseContext(), "CommentsShare_CSComments", listAnswer, "", this, "",  
							"", "");
					
					HttpSetting httpSetting = new HttpSetting();
					JSONObject jsonObject =  new JSONObject();
					jsonObject.put("bizType", "1");
					jsonObject.put("orderId", orderId);
					jsonObject.put("payId", payId);
					JSONObject surveyObject =  new JSONObject();
					surveyObject.put("id", surveyId);
					surveyObject.put("listAnswer", listAnswer);
					jsonObject.put("surveyJson", surveyObject.toString());
					httpSetting.setJsonParams(jsonObject);
					httpSetting.setHost(Configuration.getCommentHost());
					httpSetting.setFunctionId("tradeComment");
					httpSetting.setPost(true);
					httpSetting.setListener(new EvaluateSurveySubmitListener(this));
					httpSetting.setNotifyUser(true);
					getHttpGroupaAsynPool().add(httpSetting);
				}
		} catch (JSONException e) {
			if(Log.D){
				Log.d("Temp",  "Evaluate submitSurvey() -->> " + e.getMessage());
			}
		}
	}

	/**
	 * Returns null when no logistics answer exists. Otherwise each entry becomes {outKey, key,
	 * value}, the shape showOrderInfo expects when restoring.
	 */
	final JSONObject buildLogisticsSurveyJson() {

		JSONObject jsonObject = null;
		if (null != logisticsAnswers && logisticsAnswers.size() > 0) {
			try {
				jsonObject = new JSONObject();
				JSONObject answerObject;
				JSONArray answerArray = new JSONArray();

				for (Map.Entry<String, Answer> entry : logisticsAnswers.entrySet()) {
					answerObject = new JSONObject();
					Answer answer = entry.getValue();
					if (answer != null) {
						answerObject.put("outKey", entry.getKey());
						answerObject.put("key", answer.key);
						answerObject.put("value", answer.value);
						answerArray.put(answerObject);
					}
				}
				jsonObject.put("logisticsSurvey", answerArray);
			} catch (Exception e) {
				if(Log.D){
					e.printStackTrace();
				}
			}
		}
		return jsonObject;
	}

	/**
	 * Returns null when the install view was never built (commentEdit is null) or when there is
	 * neither text nor a rating. Otherwise it returns installScore entries plus installContent,
	 * which may be "".
	 */
	final JSONObject buildInstallSurveyJson() {

		JSONObject jsonObject = null;
		if (null != commentEdit && null != installAnswers) {
			String info = commentEdit.getText().toString();
			if (!TextUtils.isEmpty(info) || installAnswers.values().size() > 0) {
				try {
					jsonObject = new JSONObject();
					JSONObject answerObject;
					JSONArray answerArray = new JSONArray();

					for (Answer answer : installAnswers.values()) {
						if (answer != null) {
							answerObject = new JSONObject();
							answerObject.put("key", answer.key);
							answerObject.put("value", answer.value);
							answerArray.put(answerObject);
						}
					}

					jsonObject.put("installScore", answerArray);
					jsonObject.put("installContent", info);
				} catch (Exception e) {
					if(Log.D){
						e.printStackTrace();
					}
				}
			}
		}
		return jsonObject;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Guarded because onStart runs again after each stop while the unregister happens only in
		// onDestroy.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	/**
	 * Marks the comment as changed even for an event without a bundle. With a wareId it updates
	 * every matching product's label and voucher fields with the non-empty values and refreshes
	 * the list.
	 */
	public void onEvent(BaseEvent event) {
		if (Log.D){
			Log.d("EvaluateActivity" , "onEvent");
		}
		Bundle bundle = event.getBundle();
		hasCommentChanged = true;
		if (bundle != null) {
			String wareId = bundle.getString("wareId");
			String result_type = bundle.getString("post_comment_result_type");
			String result_name = bundle.getString("post_comment_result_name");
			String result_commentGuid = bundle.getString("post_comment_result_commentGuid");
			if (!TextUtils.isEmpty(wareId) && wareInfos != null) {
				for (WareInfo info : wareInfos) {
					if (info.wareId.equals(wareId)) {
						info.comment = "已评价";
						if (!TextUtils.isEmpty(result_type)) {
							info.voucherStatus = result_type;
						}
						if (!TextUtils.isEmpty(result_name)) {
							info.voucherStatusName = result_name;
						}
						if (!TextUtils.isEmpty(result_commentGuid)) {
							info.commentGuid = result_commentGuid;
						}
					}
				}
				// Only reached when wareInfos is non-null, which means showOrderInfo has already
				// created wareAdapter.
				wareAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Asks before leaving when any rating or comment text exists. The comment box text is copied
	 * into installContent first, so an empty box clears an older restored text from this check.
	 */
	@Override
	public void onBackPressed() {
		boolean isContentNoEmpty = false;
		if (null != logisticsAnswers && !logisticsAnswers.isEmpty()){
			isContentNoEmpty = true;
		}
		if (null != installAnswers && !installAnswers.isEmpty()){
			isContentNoEmpty = true;
		}
		if (null != commentEdit) {
			installContent = commentEdit.getText().toString();
		}
		if (!TextUtils.isEmpty(installContent)){
			isContentNoEmpty = true;
		}
		if(isContentNoEmpty){

			alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(EvaluateActivity.this, 
					getString(R.string.coo_dialog_save_edit), "",
					getString(R.string.coo_dialog_btn_unsave), 
					getString(R.string.coo_dialog_btn_save));
			alertDialog.setCanceledOnTouchOutside(true);
			// The negative button goes to DeleteDraftClickListener and the positive button to
			// FinishActivityClickListener.
			alertDialog.negButton.setOnClickListener(new DeleteDraftClickListener(this));
			alertDialog.posButton.setOnClickListener(new FinishActivityClickListener(this));
			alertDialog.show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void finish() {
		
		// The draft is deleted only when no install comment is possible and the service part is
		// finished.
		if (noServiceComment && serviceFinished){
			CommentEditTable.delete(orderId, "-1");
		}
		// every ware must already be commented (status "1" or "2")
		boolean isAllDone = false;
		// An empty or missing product list never counts as all done.
		if (null != wareInfos && wareInfos.size() > 0) {
			isAllDone = true;
			for (WareInfo info : wareInfos) {
				String voucherStatus = info.voucherStatus;
				if (voucherStatus == null || !(voucherStatus.equals("2") || voucherStatus.equals("1"))) {
					isAllDone = false;
					break;
				}
			}
		}
		if (Log.D){
			Log.e("TAG", isAllDone + "    " + serviceCommentState);
		}
		// Example: statuses "1" and "2" with serviceCommentState 1 return the completion flag and
		// orderId. A single "0" falls back to a bare RESULT_OK, and only when hasCommentChanged is
		// set.
		if (isAllDone && (serviceCommentState == 1 || serviceCommentState == -2)){
			Intent intent = new Intent();
			intent.putExtra("result_ok_comment_complement", true);
			intent.putExtra("orderId", orderId);
			setResult(RESULT_OK, intent);
		}else if (hasCommentChanged) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	/**
	 * Lists the order's products. Each row's button opens sharing or commenting through
	 * OrderShareClickListener, and its icon reflects the voucher status.
	 */
	final class WareAdapter extends BaseAdapter {
		final EvaluateActivity activity = EvaluateActivity.this;
		private LayoutInflater inflater;
		private List<WareInfo> wares;

		public WareAdapter(Context context, List<WareInfo> list) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			wares = list;
		}

		@Override
		public final int getCount() {
			return wares.size();
		}

		@Override
		public final Object getItem(int position) {
			return wares.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int i, View view, ViewGroup viewgroup) {
			ViewHolder vh;
			// Row views are recycled, and their child views are cached in a ViewHolder stored as
			// the view's tag.
			if (view == null) {
				view = inflater.inflate(R.layout.coo_product_item, viewgroup, false);
				vh = new ViewHolder();
				vh.productImage = (ImageView) view.findViewById(R.id.coo_product_item_image);
				vh.mTitle = (TextView) view.findViewById(R.id.coo_product_item_title);
				vh.commentButton = (TextView) view.findViewById(R.id.coo_product_item_comment_btn);
				vh.commentButtonLayout = view.findViewById(R.id.ll_coo_product_item_comment_btn);
				vh.infoText = (TextView) view.findViewById(R.id.coo_product_item_info);
				vh.dividerLine = view.findViewById(R.id.coo_product_item_devideline);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}

			final WareInfo wareInfo = wares.get(i);
			JDImageUtils.displayImage(wareInfo.imageurl, vh.productImage);
			vh.mTitle.setText(wareInfo.wname);
			vh.infoText.setVisibility(View.GONE);
			vh.commentButtonLayout.setOnClickListener(new OrderShareClickListener(this, wareInfo));
			if (!TextUtils.isEmpty(wareInfo.voucherStatusName)) {
				vh.commentButton.setText(wareInfo.voucherStatusName);
			} else {
				vh.commentButton.setText(R.string.coo_evaluate_add_review);
			}
			
			vh.infoText.setText("评价赢京豆");
			Drawable drawable = null;
			String voucherStatus = wareInfo.voucherStatus;
			// Status "2" and "1" each get their own icon, and any other value, including null,
			// gets the uncommented icon.
			if("2".equals(voucherStatus)){
				drawable = ContextCompat.getDrawable(EvaluateActivity.this, R.drawable.evaluate_center_coo_commented);
			}else if("1".equals(voucherStatus)){
				drawable = ContextCompat.getDrawable(EvaluateActivity.this, R.drawable.evaluate_center_coo_nopicture);
			}else{
				drawable = ContextCompat.getDrawable(EvaluateActivity.this, R.drawable.evaluate_center_coo_uncomment);
			}
			
			// setCompoundDrawables uses the drawable's bounds as they are, so they are set to 12dp
			// square first.
			drawable.setBounds(0, 0, DPIUtil.dip2px(12.0f), DPIUtil.dip2px(12.0f));
			vh.commentButton.setCompoundDrawables(drawable, null, null, null);
			// The last row hides its divider with INVISIBLE, which keeps the row height the same
			// as the others.
			if (i < (getCount() - 1)) {
				vh.dividerLine.setVisibility(View.VISIBLE);
			} else {
				vh.dividerLine.setVisibility(View.INVISIBLE);
			}
			return view;
		}
	}
	
	/**
	 * Replaced on each back press that finds unsaved content.
	 */
	private JDDialog alertDialog = null;
	
	private static final class ViewHolder {            
		ImageView productImage;
		TextView mTitle;
		TextView commentButton;
		TextView infoText;
		View dividerLine;
		View commentButtonLayout;
	}
	
	/**
	 * Shared by the scroll view and the install comment box.
	 */
	View.OnTouchListener touchListener = new ScrollTouchListener(this);
}
