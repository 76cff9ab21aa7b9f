/*
 * Runs a feedback screen where the user picks a problem category from a horizontal list, types a
 * description and a contact number, attaches up to three images from an album, and submits.
 * Category data and the top banner come from home configuration read through the presenter:
 * showHomeConfig fills the banner, question text, hint and category lists, and refreshView adds a
 * notice bar. On submit, each attached image file is checked, inputs are locked, images are
 * uploaded one by one through a queue, and sendFeedback posts the text with a list of image URLs.
 * Helper listener classes receive this activity in their constructors and call its package-visible
 * fields and final methods. The image list is shared by the drag grid adapter, the album intent
 * and the upload queue, so each change to it is followed by refreshImageList.
 */
package com.weltetia.app.mall.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.image.PicAdapter;
import com.weltetia.app.mall.more.image.PicActionListener;
import com.weltetia.app.mall.more.image.PicCollection;
import com.weltetia.app.mall.more.image.PicEncoder;
import com.weltetia.app.mall.more.image.PicInfo;
import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.app.mall.more.image.UploadCallback;
import com.weltetia.app.mall.personel.extra.feedback.FeedbackNavigator;
import com.weltetia.app.mall.personel.extra.feedback.FeedbackPresenter;
import com.weltetia.app.mall.personel.extra.feedback.FeedbackView;
import com.weltetia.app.mall.personel.extra.feedback.PersonalBaseActivity;
import com.weltetia.app.mall.personel.home.NoticeListener;
import com.weltetia.app.mall.personel.home.adapter.MHorizontalAdapter;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.home.view.TopNoticeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.channel.common.utils.DrawableDecoration;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.uniutil.UnFileUtils;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.photo.AlbumListActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>我的京东 - 意见反馈<p>
 */

public class FeedbackActivity extends PersonalBaseActivity implements FeedbackView, MHorizontalAdapter.OnItemSelectedListener {

	public static final String TAG = FeedbackActivity.class.getName();

	final String className = getClass().getName();

	RelativeLayout rootLayout;
	TempTitle titleBar;

	/**
	 * Set by showLoadError and read by onHideModal to choose what is shown: true shows the error
	 * tips, false shows the content container.
	 */
	boolean flag;

	RelativeLayout noticeLayout;		// 通知栏
	ScrollView scrollView;                 // 滚动区

	/*
	 * top part
	 */
	private ImageView topImage;                                                  // 顶部图片
	private TextView questionText;        // 问题描述
	private RecyclerView horizontalList;   // 问题列表
	MHorizontalAdapter horizontalAdapter;
	/**
	 * Three parallel lists filled together in showHomeConfig, so index i in each refers to the
	 * same category. onItemSelected indexes itemContents and itemFunctionIds by the adapter
	 * position and relies on that alignment. mDatas is the adapter's own backing list, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	private List<String> mDatas, itemContents, itemFunctionIds;


	/*
	 * middle part
	 */
	EditText contentEdit;                // 内容编辑框
	TextView controlText;         // 字数提示框

	private PicAdapter dragAdapter;
	private DraggableGridViewPager dragView;                                   // 拖动相册
	/**
	 * Items with tag 1 stay in this list but are skipped by submit, uploadImages and the deletion
	 * pass in onActivityResult. The constructor argument 3 matches the maxCount passed to the
	 * album.
	 */
	PicCollection imageList = new PicCollection(3);                             // 已选取的图片

	/*
	 * bottom part
	 */
    EditText phoneEdit;                // 电话编辑框
	Button submitButton;               // 提交按钮

	/**
	 * 编辑框下方容器
	 */
	LinearLayout editContainer;

	/**
	 * 重试按钮
	 */
	private Button retryButton;

	/**
	 * 文本编辑内容容器
	 */
	private RelativeLayout contentContainer;

	/**
	 * 错误信息提示
	 */
	private View errorTips;

	/**
	 * 网络访问错误提示图片
	 */
	private ImageView errorImage;

	JDDialog alertDialog;                 // 提示框
	JDDialog sendFailedDialog;            // 发送失败提示框
	/**
	 * One-shot hook set by showSendFailedDialog. onWindowFocusChanged runs it and then clears it
	 * the next time the window gains focus.
	 */
	private WindowFocusListener windowFocusListener;

	boolean loadingFlag;
	boolean loadedFlag;
	/**
	 * Set true by uploadImage once a request is queued, and reset to false when submit catches an
	 * exception while starting the upload.
	 */
	boolean uploading;
	boolean pageActive;
	boolean resumed;

	/**
	 * Holds the most recent image upload request returned by the async pool; each uploadImage call
	 * overwrites it.
	 */
	HttpRequest httpRequest;
	int uploadIndex = 0;

	/**
	 * 滚动区的全局布局监听
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	private NoticeListener noticeListener;

	private View.OnTouchListener touchListener;

	/**
	 * Views are only looked up later in initViews, so at this point the listeners hold the
	 * activity but no view. One touchListener instance is shared by the scroll view, content box,
	 * image grid and phone box.
	 */
	public FeedbackActivity() {
		noticeListener = new FeedbackNoticeListener(this);

		touchListener = new FeedbackTouchListener(this);

		layoutListener = new FeedbackKeyboardLayoutListener(this);
	}

    /**
     * createNavigator and createPresenter only delegate to newNavigator and newPresenter, so a
     * subclass can override those to supply its own instances.
     */
    @Override
	protected FeedbackNavigator createNavigator() {
        return newNavigator();
    }

	/**
	 * create navigator
	 *
	 * @return navigator
     */
	protected FeedbackNavigator newNavigator(){
		return new FeedbackNavigator();
	}

	@Override
	protected FeedbackPresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * create presenter
	 *
	 * @return presenter
	 */
	protected FeedbackPresenter newPresenter() {
		return new FeedbackPresenter();
	}

	@Override
	protected int createLayout(){
		return R.layout.new_feedbacks;
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showLoadError(boolean b) {
		flag = b;
	}

    @Override
    public void showProgress() {
    }

	@Override
	public void hideProgress() {
    }

	public void onShowModal() {

    }

    public void onHideModal() {
        if (flag) {
        	errorTips.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the content container's space in the layout while
            // the error tips are shown.
            contentContainer.setVisibility(View.INVISIBLE);
        } else {
        	errorTips.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view is laid out
        // again and its global layout listener fires. STATE_HIDDEN keeps the keyboard closed when
        // the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The UI is attached and initViews runs before loadHomeConfig, because showHomeConfig
        // writes into topImage, questionText, contentEdit and dragView, which initViews looks up.
        getPresenter().attachUI(this);
        initViews();
        setUseBasePV(false);
		JDMtaUtils.sendPagePv(this, this, "", "MyJD_Feedback", shop_id);
        getPresenter().loadHomeConfig();
    }

	/**
	 * 初始化UI控件
	 */
	private void initViews() {
		/*
		 * top bar
		 */
		titleBar = (TempTitle) findViewById(R.id.feedback_titlebar);
		titleBar.setListener(new TitleBarListener(this));

		/*
		 * sub bar
		 */
		scrollView = (ScrollView) findViewById(R.id.feedback_scrollview);
		scrollView.setOnTouchListener(touchListener);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		/*
		 * Prompt message bar
		 */
		noticeLayout = (RelativeLayout) findViewById(R.id.feedback_notify_message_layout);

		/*
		 * 顶部图片显示区
		 */
		topImage = (ImageView) findViewById(R.id.feedback_top_draweeview);

		/*
		 * question text view
		 */
		questionText = (TextView) findViewById(R.id.feedback_question_sentence);

		/*
		 * Horizontal scroll of tag
		 */
		horizontalList = (RecyclerView) findViewById(R.id.feedback_horizonal_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		horizontalList.setLayoutManager(layoutManager);
		// Each category item is separated by the decoration drawable; the second argument is
		// passed through unchanged.
		horizontalList.addItemDecoration(new DrawableDecoration(getResources().getDrawable(R.drawable.feedback_title_item_decoration), 0));
		mDatas = new ArrayList<String>();
		itemContents = new ArrayList<String>();
		itemFunctionIds = new ArrayList<String>();
		horizontalAdapter = new MHorizontalAdapter(this, mDatas);
		horizontalList.setAdapter(horizontalAdapter);
		horizontalAdapter.setOnItemSelectedListener(this);

		/*
		 * content edit text
		 */
		contentEdit = (EditText) findViewById(R.id.feedback_edit_content);
		contentEdit.setOnFocusChangeListener(new FeedbackFocusListener(this));

		contentEdit.setOnTouchListener(touchListener);
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));

		/*
		 * number bar
		 */
		controlText = (TextView) findViewById(R.id.feedback_control_text);

		/*
		 * drag image list
		 */
		dragView = (DraggableGridViewPager) findViewById(R.id.feedback_dragView);
		dragView.setSpacing(DPIUtil.dip2px(10));
		dragView.setOnTouchListener(touchListener);
		dragView.setOnItemLongClickListener(new FeedbackItemLongClickListener(this));
		dragView.setOnItemClickListener(new FeedbackImageItemClickListener(this));
		dragView.setOnRearrangeListener(new FeedbackRearrangeListener(this));
		// The row count is a ceiling division of image count by column count. With 2 images and 3
		// columns it is (2 + 2) / 3 = 1, with 4 images (4 + 2) / 3 = 2, and with an empty list 0.
		dragView.setRowCount((imageList.getImages().size() + dragView.getColumnCount() - 1) / dragView.getColumnCount());
		dragAdapter = new PicAdapter(this, imageList.getImages());
		dragView.setAdapter(dragAdapter);
		// The last item can be dragged only when the list is non-empty and its last entry does not
		// have tag 1. refreshImageList repeats this check, so the two must stay in step.
		if(imageList.getImages().size() != 0 && imageList.getImages().get(imageList.getImages().size() - 1).tag != 1) {
        	dragView.setLastItemDraggable(true);
        } else {
        	dragView.setLastItemDraggable(false);
        }

		/*
		 * phone number
		 */
		phoneEdit = (EditText) findViewById(R.id.feedback_personal_phone);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		phoneEdit.setOnTouchListener(touchListener);

		/*
		 * submit button
		 */
		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		submitButton.setOnClickListener(new FeedbackBackClickListener(this));
		// Submit starts disabled and is only enabled later, from category selection or text
		// changes, once there is content.
		setSubmitEnabled(false);

		rootLayout = (RelativeLayout) findViewById(R.id.feedback_root);

		/**
		 * Get the container under the edit box
		 */
		editContainer = (LinearLayout) findViewById(R.id.edit_under_container);

		/**
		 * Get the text editing content container
		 */
		contentContainer = (RelativeLayout) findViewById(R.id.container_rl);

		/**
		 * Get a no network connection error page
		 */
		errorTips = findViewById(R.id.main_loading_error_tips);

		/**
		 * Get retry button
		 */
		retryButton = (Button) errorTips.findViewById(R.id.jd_tip_button);
		retryButton.setText(R.string.loading_error_again);

		/**
		 * Get the error prompt image
		 */
		errorImage = (ImageView) errorTips.findViewById(R.id.jd_tip_image);
		errorImage.setBackgroundResource(R.drawable.y_03);

		((TextView)errorTips.findViewById(R.id.jd_tip_tv1)).setText("网络请求失败");
		((TextView)errorTips.findViewById(R.id.jd_tip_tv2)).setText("请检查您的网络");

		/**
		 * Set listener to retry button
		 */
		retryButton.setOnClickListener(new FeedbackRetryClickListener(this));
	}

	/**
	 * Set the enabled state of input components
	 *
	 * @param enabled true or false
     */
	final void setInputsEnabled(boolean enabled) {
		// Locks or unlocks the back arrow, both text fields and the scroll view together. submit
		// passes false before uploading and true when starting the upload throws.
		titleBar.setLeftEnabled(enabled);
		contentEdit.setEnabled(enabled);
		phoneEdit.setEnabled(enabled);
		scrollView.setEnabled(enabled);
	}

	/**
	 * Submit your feedback and then send it to the server
     */
	final void submit() {
		// index counts only images without tag 1, so the toast numbers the user's real images. For
		// a tag-1 item followed by two images whose second file is missing, the message names
		// image 2.
		int index = 0;

		for (PicItem item : imageList.getImages()) {
			if (item.tag == 1) {
				continue;
			}
			index++;
			File file = UnFileUtils.getFile(this, item.getUri());
			// A null from getFile is treated the same as a deleted file.
			if (file == null || !file.exists()) {
				ToastUtils.shortToast(this, "第" + index + "张图片原文件被删除，请删除相应项后重试");
				// The button is re-enabled only if canSubmit still holds, and the method returns
				// before any input is locked or any upload begins.
				if (canSubmit()) {
					setSubmitEnabled(true);
				}
				return;
			}
		}
		// Inputs are locked before the upload starts, so text and images cannot change while
		// requests are in flight.
		setInputsEnabled(false);

		try {
			uploadImages(imageList, new FeedbackUploadCallback(this));
		} catch (Exception e) {
			ToastUtils.shortToast("提交失败");
			uploading = false;
			setInputsEnabled(true);
			e.printStackTrace();
		}
	}

	/**
	 * Pop up the dialog box that failed to send.
     */
	final void showSendFailedDialog() {
		sendFailedDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, "发送失败了，您可以继续尝试发送", "", "取消", "尝试发送");
		sendFailedDialog.setCanceledOnTouchOutside(true);
		/*
		 * Runs once the window regains focus.
		 */
		windowFocusListener = new FeedbackLeaveListener(this);

		// The two buttons get separate listeners; setCanceledOnTouchOutside lets a tap outside
		// close the dialog without either one.
		sendFailedDialog.negButton.setOnClickListener(new FeedbackDialogCancelListener(this));

		sendFailedDialog.posButton.setOnClickListener(new FeedbackDialogConfirmListener(this));

		sendFailedDialog.show();
	}

	/**
	 * 发送反馈信息
	 *
	 * @param problemType
	 * @param content
	 * @param phone
	 * @param picList
     */
	final void sendFeedback(String problemType, String content, String phone, List<PicInfo> picList) {
		// The body carries the category, content and contact, plus an images array holding each
		// PicInfo's mUrl in list order. A null picList gives an empty array.
		HttpSetting setting = new HttpSetting();

		setting.setHost(HostConfig.getInstance().getHost("api.m.jd.com"));
		setting.setFunctionId("feedBack");

		JSONObject params = new JSONObject();
		try {
			params.put("type", problemType);
			params.put("content", content);
			params.put("contact", phone);
			JSONArray picListJson = new JSONArray();
			if (picList != null) {
				for (PicInfo picInfo : picList) {
					picListJson.put(picInfo.mUrl);
				}
			}
			params.put("images", picListJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setting.setJsonParams(params);
		setting.setListener(new FeedbackSubmitListener(this));
		// The request goes on the asynchronous pool, and FeedbackSubmitListener receives its
		// outcome.
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 上传图片
	 *
	 * @param picCollection
	 * @param uploadCallBack
     */
	private void uploadImages(PicCollection picCollection,final UploadCallback uploadCallBack){
        // A null callback means nothing is started and no result is reported.
        if (uploadCallBack == null){
            return;
        }

        // With no images, the callback receives null at once and no network request is made. The
        // same happens below when every item has tag 1.
        if (picCollection.getImages() == null || picCollection.getImages().isEmpty()){
        	uploadCallBack.onUploaded(null);
            return;
        }

        List<PicItem> src = picCollection.getImages();
        // Real images are queued in display order, so upload order follows the grid after any
        // rearranging.
        final LinkedList<PicItem> uploads = new LinkedList<PicItem>();
        for (PicItem img : src){
            if (img.tag != 1){
                uploads.add(img);
            }
        }

        final ArrayList<PicInfo> picInfos = new ArrayList<PicInfo>();
        // The listener shares the picInfos result list, the queue and the callback. Only the head
        // of the queue is uploaded here.
        PicActionListener listener = new FeedbackImageUploadListener(this, picInfos, uploads, uploadCallBack);

        if (uploads.size() > 0){
        	uploadImage(uploads.getFirst(), listener);
        }else {
			uploadCallBack.onUploaded(null);
        }
    }

	/**
	 * 上传图片
	 *
	 * @param img
	 * @param listener
	 */
	void uploadImage(PicItem img,PicActionListener listener){
		// Each call posts one image as the imgData field, encoded by PicEncoder. It then records
		// the request in httpRequest and marks uploading.
		HttpSetting setting = new HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
		setting.setFunctionId("imgUpload");
		JSONObject object = new JSONObject();
		try {
			object.put("imgData", PicEncoder.encodeImage(img, 1440, 1440, 60));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setting.setJsonParams(object);
		setting.setListener(new ImageUploadHttpListener(this, listener, img));
		setting.setListener(new ImageUploadCancelListener(this, listener, img));
		httpRequest = getHttpGroupaAsynPool().add(setting);
		uploading = true;
	}

	/**
	 * Set the enabled state of button
	 *
	 * @param enabled true or false
	 */
	final void setSubmitEnabled(boolean enabled) {
		// Both enabled and clickable are set, and the text colour and background are swapped so
		// the button looks enabled or disabled to match.
		submitButton.setEnabled(enabled);
		submitButton.setClickable(enabled);
		if(enabled) {
			submitButton.setTextColor(getResources().getColor(R.color.white));
			submitButton.setBackgroundResource(R.drawable.button_b_feedback);
		} else {
			submitButton.setTextColor(getResources().getColor(R.color.c_CECECE));
			submitButton.setBackgroundResource(R.drawable.button_b_03);
		}
	}

	/**
	 * Hide soft keyboard.
	 */
	final void hideKeyboard(View touchTarget) {
		// The keyboard is hidden through the window token of the given view, so any view attached
		// to this window works. onPause passes the scroll view.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(touchTarget.getWindowToken(), 0);
		}
	}

	/**
	 * Open album
     */
	final void openAlbum() {
		Intent intent = new Intent(this, AlbumListActivity.class);
		// Request code 1 matches case 1 in onActivityResult, which replaces the image list with
		// the photos returned by the album.
		intent.putExtra("maxCount", 3);
		intent.putExtra("source_to_album", 3);
		intent.putStringArrayListExtra("photos", collectImagePaths());
		startActivityForResultNoException(intent, 1);
	}

	/**
	 * Collect img paths
	 *
	 * @return image path
     */
	private ArrayList<String> collectImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();

		ArrayList<PicItem> images = imageList.getImages();

		if (images != null) {
			for (PicItem img : images) {
				Uri uri = img.getUri();
				if (uri != null && uri.getScheme().equalsIgnoreCase("file")) {
                	if (Log.D) {
                		Log.d(TAG, uri.getPath());
                	}
                	paths.add(uri.toString().replaceFirst("file://", ""));
                }
			}
		}

		return paths;
	}

    @Override
    protected void onResume() {
        super.onResume();
        // onItemSelected sets the same two flags.
        pageActive = true;
        resumed = true;
    }

    @Override
    protected void onPause() {
    	hideKeyboard(scrollView);
        super.onPause();
    }

    @Override
    public void showHomeConfig() {
        HomeConfig homeCfg = getPresenter().getHomeConfig("feedbackBeijing");

        // One placeholder drawable covers loading, failure and an empty URL. It is also set
        // directly when there is no banner config.
        ExceptionDrawable exceptionDrawable = new ExceptionDrawable("京东");

        if (homeCfg != null) {
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnFail(exceptionDrawable);
            options.showImageOnLoading(exceptionDrawable);
            options.showImageForEmptyUri(exceptionDrawable);
            String url = homeCfg.lableImage;
            JDImageUtils.displayImage(url, topImage, options, false);
            // The banner is clickable only when its config exists; the config is passed to the
            // click listener.
            topImage.setOnClickListener(new FeedbackPersonalClickListener(this, homeCfg));
        } else {
            topImage.setImageDrawable(exceptionDrawable);
        }

        HomeConfig homeCfgTitle = getPresenter().getHomeConfig("feedbackTitle");

        if(homeCfgTitle != null) {
            questionText.setText(homeCfgTitle.lableName);
            contentEdit.setHint(homeCfgTitle.content);
            List<HomeConfig> datas = homeCfgTitle.showItem;

            // The category lists are replaced only when the config has a non-empty showItem.
            // Otherwise the earlier entries stay.
            if(datas != null && !datas.isEmpty()) {
                mDatas.clear();
                itemContents.clear();
                itemFunctionIds.clear();

                for (HomeConfig data : datas) {
                    mDatas.add(data.lableName);
                    itemContents.add(data.content);
                    itemFunctionIds.add(data.functionId);
                }
                horizontalAdapter.notifyDataSetChanged();
            }
        }

        // The image grid is visible only when this config key exists.
        if(getPresenter().getHomeConfig("shangchuantupian") != null){
        	dragView.setVisibility(View.VISIBLE);
        } else{
        	dragView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        NoticeParament noticeParament = getNoticeParam("feedbackTongzhilan");
        // The notice view is built only when the key has a new red dot and notice parameters
        // exist. Otherwise the notice layout is hidden.
        if (hasNewRedDot("feedbackTongzhilan") && noticeParament != null) {
            TopNoticeView topNoticeView = new TopNoticeView(this,
                    noticeParament);
            topNoticeView.setListener(noticeListener);
            topNoticeView.initialize();
            setViewVisibility(noticeLayout, View.VISIBLE);
            noticeLayout.addView(topNoticeView);
        } else {
            setViewVisibility(noticeLayout, View.GONE);
        }
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        if(intent != null){
            // The extra defaults to false, so without it finish only closes this screen. When it
            // is true, the jump is started before super.finish.
            boolean isToMyJD = intent.getBooleanExtra("NEXT_JUMP_TO_MY_JD", false);
            if(isToMyJD){
				JumpUtil.toTargetPage(this, 108, new Bundle());
			}
        }
        super.finish();
    }

	@Override
	public void onItemSelected(int position) {
		HomeConfig homeCfg = getPresenter().getHomeConfig("feedbackTitle");

		// Click tracking needs the category config; without it tracking is skipped, but the rest
		// of the method still runs.
		if (homeCfg != null) {
			// position indexes itemFunctionIds, so it must fall within the lists filled by
			// showHomeConfig.
			HomeClickTracker.trackClickWithPageId(this, homeCfg.eventId, className, itemFunctionIds.get(position), homeCfg.pageId);
		}

		// The adapter is redrawn so the selection change shows in the list.
		horizontalAdapter.notifyDataSetChanged();

		// Here submit depends only on non-blank content, while canSubmit also requires a selected
		// category.
		if(contentEdit.getText().toString().trim().length()>0){
			setSubmitEnabled(true);
		}else{
			setSubmitEnabled(false);
		}
		contentEdit.setHint(itemContents.get(position));
		pageActive = true;
		resumed = true;
	}

	public void addImage(PicItem item) {
		imageList.addItem(item);
	}

	final void refreshImageList() {
		// Does nothing until initViews has created the adapter. Otherwise it recomputes rows,
		// redraws the grid and resets whether the last item can be dragged.
		if (dragAdapter != null) {
			dragView.setRowCount((imageList.getImages().size() + dragView.getColumnCount() - 1) / dragView.getColumnCount());
			dragAdapter.notifyDataSetChanged();
			if(imageList.getImages().size() != 0 && imageList.getImages().get(imageList.getImages().size() - 1).tag != 1) {
				dragView.setLastItemDraggable(true);
			} else {
				dragView.setLastItemDraggable(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
		// Cancelled results are ignored, so for both request codes data is read only after
		// RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1: {
			ArrayList<String> strListUri = data.getStringArrayListExtra("photos");

			imageList.clear();
			for (String strUri : strListUri) {
				Log.e(TAG, "strUri____________________" + strUri);
				Uri uri = Uri.parse("file://" + strUri);
				if (uri != null)
					addImage(new PicItem(uri));
			}
			refreshImageList();
			break;
		}
		case 2: {
			ArrayList<String> delImgs = data.getStringArrayListExtra("extra_img_uri_list_delet");
			if (delImgs != null && delImgs.size() > 0) {
				// An image is removed when its full URI string equals one of the listed strings;
				// tag-1 items are never removed. Iterator.remove is used because removing from the
				// list inside a for-each loop would throw ConcurrentModificationException.
				Iterator<PicItem> iter = imageList.getImages().iterator();
				while (iter.hasNext()) {
					PicItem item = iter.next();
					if (item.tag != 1) {
						for (String path : delImgs) {
							if (item.getUri().toString().equals(path)) {
								iter.remove();
								break;
							}
						}
					}
				}
				// The grid is refreshed only when the result listed something to delete.
				refreshImageList();
			}
			break;
		}
		default:
			break;
		}
	}

	final void showExitDialog() {
		alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(FeedbackActivity.this, "您反馈的内容未提交，确认离开吗？", "", "取消", "确定");
		alertDialog.setCanceledOnTouchOutside(true);
		// Each button gets its own listener, and a tap outside closes the dialog without either
		// one.
		alertDialog.negButton.setOnClickListener(new ExitConfirmListener(this));
		alertDialog.posButton.setOnClickListener(new CancelClickListener(this));
		alertDialog.show();
	}

	/**
	 * 移除滚动区的布局监听
	 */
	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity goes away, so its window does not outlive
		// the activity.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		if (scrollView != null) {
			ViewTreeObserver obs = scrollView.getViewTreeObserver();
			if (obs != null && layoutListener != null) {
				// removeOnGlobalLayoutListener exists from API 16. Older devices use
				// removeGlobalOnLayoutListener; both remove the listener added in initViews.
				if (Build.VERSION.SDK_INT >= 16) {
					obs.removeOnGlobalLayoutListener(layoutListener);
				} else {
					obs.removeGlobalOnLayoutListener(layoutListener);
				}
			}
		}

		super.onDestroy();
	}

	/*
     * 监听back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open exit dialog. Otherwise it asks for confirmation when content
		// has been typed, and with blank content it falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(alertDialog != null && alertDialog.isShowing()){
				alertDialog.dismiss();
				return true;
			} else if(hasUnsavedContent()) {
				showExitDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查用户是否输入内容
	 *
	 * @return new content flag
     */
	final boolean hasUnsavedContent() {
		// Text is trimmed, so content of only spaces counts as nothing entered; a missing field or
		// text also gives an empty string.
		String contentStr = (contentEdit == null || contentEdit.getText() == null ? "" : contentEdit.getText().toString().trim());

		return !TextUtils.isEmpty(contentStr);
	}

	/**
	 * 内容与所选问题均不为空时允许提交
	 */
	final boolean canSubmit() {
		String contentStr = (contentEdit == null || contentEdit.getText() == null ? "" : contentEdit.getText().toString().trim());
		// TextUtils.isEmpty treats null as empty, so a null selection blocks submit in the same
		// way as an empty one.
		String questionTxt = horizontalAdapter.getSelectedItem();

		return !TextUtils.isEmpty(contentStr) && !TextUtils.isEmpty(questionTxt);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The listener runs only when focus is gained and is cleared after its first run, so each
		// one set runs at most once.
		if (hasFocus && windowFocusListener != null) {
			windowFocusListener.onWindowFocus();
			windowFocusListener = null;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Callback that runs once when the window next gains focus; see windowFocusListener.
	 */
	interface WindowFocusListener {
		void onWindowFocus();
	}
}
