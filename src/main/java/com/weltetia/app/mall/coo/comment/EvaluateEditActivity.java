/*
 * Drives the screen where a buyer writes, adds photos to, or reviews an evaluation of one product
 * in an order. Loading starts in loadData, which asks for ware info using the order and product
 * ids; callback classes then feed applyWareInfo, applyVoucherDetail and applyOrderConfig and
 * finally initViews, which builds the form, restores any saved draft and may request a survey or
 * an existing comment. Submitting checks the input, uploads the photos through a chain of
 * callbacks and then calls publishComment, whose listener reports back through onSubmitSuccess or
 * showSubmitError. Many methods share the image list in imageLocation, the voucherStatus string,
 * the answers map and the sync-to-community flags. Drafts are stored in CommentEditTable under the
 * order and product ids, and are deleted on success or when leaving with nothing worth saving.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.adapter.CooImagePagerAdapter;
import com.weltetia.app.mall.coo.comment.callback.UploadCallback;
import com.weltetia.app.mall.coo.comment.callback.UploadListener;
import com.weltetia.app.mall.coo.comment.entity.AdJustOrder;
import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.app.mall.coo.comment.entity.CommentWareInfo;
import com.weltetia.app.mall.coo.comment.entity.CooCommentImageShield;
import com.weltetia.app.mall.coo.comment.entity.CooCommentShield;
import com.weltetia.app.mall.coo.comment.entity.OrderVoucherDetail;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.app.mall.coo.comment.mode.ImageLocation;
import com.weltetia.app.mall.coo.comment.mode.Survey;
import com.weltetia.app.mall.coo.comment.mode.SurveyResult;
import com.weltetia.app.mall.coo.comment.mode.UploadImage;
import com.weltetia.app.mall.coo.comment.api.CommentApi;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;
import com.weltetia.app.mall.utils.ui.ImageActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.app.mall.utils.ui.JdScrollView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.database.table.CommentEditTable;
import com.weltetia.common.entity.CommentEdit;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.photo.AlbumListActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateEditActivity extends CooBaseActivity {

	public static final String TAG = EvaluateEditActivity.class.getSimpleName();

	/**
	 * Request code for the multi-photo album picker started by openAlbum; its result replaces the
	 * whole image list.
	 */
	private static final int REQUEST_CODE_MULTI_PHOTO = 1;

	/**
	 * Request code whose result carries the image URIs to delete from the list.
	 */
	private static final int REQUEST_CODE_MY_ALBUM = 2;

	/**
	 * Request code whose result ends this screen with the same extras that a successful submit
	 * sends.
	 */
	private static final int REQUEST_CODE_ALL = 3;

	String orderId;

	/**
	 * Passed unchanged to EvaluateApi.adjustOrder by requestComment; nothing in this class assigns
	 * it, so it keeps its default of 0.
	 */
	int mType;

	String categoryList = "";

	/**
	 * 商品（服务）ID
	 */
	String mProductId = "";

	String mProductName = "";

	String productImageUrl = "";

	TextView mTitle;

	JdScrollView scrollView;

	JDResizeLayout resizeLayout;

	RatingBar ratingBar;

	LinearLayout surveyInfoLayout;

	LinearLayout otherContentLayout;

	View productItemView;

	EditText contentEdit;

	DraggableGridViewPager imageGridPager;

	CooImagePagerAdapter imageAdapter;

	TextView gradeText;

	TextView contentSizeText;

	ImageView imageView;

	View serviceView;

	JDDialog commentDialog;

	TextView hintText;

	RelativeLayout toStoryLayout;

	TextView toStoryText;

	CheckBox anonymousCheckBox;

	/**
	 * 推送至社区功能，按钮
	 */
	ImageButton syncToStoryButton;

	TextView syncToStoryText;

	StringBuilder sizeTextBuilder;

	/**
	 * A/B group read in loadData: -1 means no test, and 0, 1 and 2 map to the tags "B", "A" and
	 * "C" in the page view and submit events.
	 */
	int evaluatePointType = -1;

	TextView submitText;

	HttpRequest httpRequest;

	// 图片信息
	ImageLocation imageLocation = new ImageLocation(10);

	String surveyId;

	String payId;

	/**
	 * Set by uploadImage once a request is queued; submit clears it again only when starting the
	 * upload throws.
	 */
	boolean uploading;

	String orderType;

	String eventID;

	String commentId;

	String commentType;

	String voucherStatus = "";

	String voucherStatusName;

	String commentGuid = "";

	String commentGiftContent = "";

	/**
	 * Minimum photo count for enabling sync-to-community; the default of 20 stays unless
	 * applyOrderConfig parses a server value.
	 */
	int minPicCount = 20;

	/**
	 * Minimum trimmed word count for enabling sync-to-community, compared with the text length in
	 * refreshImageGrid and updateSyncStoryState.
	 */
	int minWordCount = 0;

	String storyMessage;

	/**
	 * Set only by restoreDraft when it loaded text or at least one image; leaving without unsaved
	 * changes deletes the stored draft only if this is true.
	 */
	private boolean hasDraft = false;

	private JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().considerExifParams(true).isUseThumbnail(false);

	/**
	 * Passed to ImageActivity as the image list shown when voucherStatus is "2".
	 */
	ArrayList<String> imageUrlList = new ArrayList<String>();

	private JDDialog alertDialog = null;

	/**
	 * Built again on every call to showSendFailDialog.
	 */
	JDDialog sendFailDialog = null;

	/**
	 * Created once and reused by showSensitiveWordDialog.
	 */
	JDDialog sensitiveWordDialog = null;

	private boolean submitting = false;

	/**
	 * 是否可以同步至社区的标识
	 */
	boolean storyEnabled;

	/**
	 * 同步至社区按钮是否可用
	 */
	private boolean syncEnabled = false;

	String storySynchronizedText;

	/**
	 * Whether the user has ticked sync-to-community. setSyncStoryEnabled(false) clears it, so it
	 * can be true only while syncEnabled is true.
	 */
	boolean isChecked = false;

	/**
	 * Read from the launching intent. showSurveyViews builds the rating rows only when this is 0
	 * or 1.
	 */
	int fromPageTag = 0;

	DrawerLayout mDrawerLayout;
	RelativeLayout giftDrawerLayout;
	SimpleDraweeView giftRuleImage;
	String editPageWord;
	boolean hasCommentGift;

	/**
	 * Set at the start of onDestroy, before super.onDestroy runs.
	 */
	boolean mIsDestroy = false;
	/**
	 * Defaults to 1; only applyVoucherDetail changes it, and initViews loads the survey only when
	 * it is 0.
	 */
	int isPublish = 1;

	/**
	 * Questions of every survey group, flattened in order by handleSurveyResponse; submitSurvey3
	 * requires one answer per entry.
	 */
	List<Survey> surveyList = new ArrayList<Survey>();
	/**
	 * Keys shaped surveyId X groupId X questionId, one per question, in the same order as
	 * surveyList.
	 */
	List<String> answerKeys = new ArrayList<String>();
	/**
	 * Answers keyed by question id. showSurveyViews reads them back to set the stars and removes
	 * any whose value cannot be parsed.
	 */
	HashMap<String, Answer> answers = new HashMap<String, Answer>();


	/**
	 * Upload results. maskShieldedImageComments reads them to map server image URLs back to local
	 * URIs.
	 */
	List<UploadImage> uploadImages;
	String storySynchronizedToast = "快去挑战社区的门槛：50个字+6张晒图~";
	int pageSize = 0;
	ArrayList<CooCommentImageShield> imageShieldList;
	ArrayList<CooCommentShield> shieldList;

	int pointResetFlag = 0;
	/**
	 * Word count shown in the initial hint built by buildWordCountHint; the default of 10 stays
	 * unless the server sends a number that parses.
	 */
	int jingBeanWordCount = 10;

	
	@Override
	public final void initLayoutState() {
		// Only sets the layout; the views are looked up later in initTitleBar and initViews, after
		// the data has loaded.
		setContentView(R.layout.coo_activity_evaluate_edit);
	}

	@Override
	public final void loadData() {
		// The intent extras give the page tag, the order id and the ware id. orderType starts as
		// "99" and is replaced later if applyVoucherDetail receives a detail.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				fromPageTag = bundle.getInt("intent_to_edit_from_page_tag", 0);
				orderId = bundle.getString("orderId");
				mProductId = bundle.getString("wareId");
				orderType = "99";
				eventID = "CommentsShare_SubmitComments";
				boolean isAbTest = bundle.getBoolean("ab_test", false);
				if (isAbTest) {
					// The A/B group comes from shared preferences and defaults to 2 ("C") when
					// nothing is stored.
					evaluatePointType = SharedPreferencesUtil.getInt("evaluate_point_type", 2);
				} else {
					evaluatePointType = -1;
				}
			}
		}

		// With no A/B group, tid stays empty and the base page view is used; otherwise the default
		// page view is switched off and a tagged one is sent.
		String tid = "";
		if (evaluatePointType == 0) {
			tid = "B";
		} else if (evaluatePointType == 1) {
			tid = "A";
		} else if (evaluatePointType == 2) {
			tid = "C";
		}
		if (!TextUtils.isEmpty(tid)) {
			//MTA,评论编辑页面A/B pv统计
			setUseBasePV(false);
			JDMtaUtils.sendPagePv(this, this, tid, "", "");
		}

		// Both ids are needed to fetch ware info; if either is missing, the error view is shown
		// without a network request.
		if(!TextUtils.isEmpty(mProductId) && !TextUtils.isEmpty(orderId)){
			EvaluateApi.fetchCommentWareInfo(this, mProductId, orderId, new WareInfoCallback(this));
		}else{
			showNetworkError(false);
		}

	}
	
	@Override
	public final void initTitleBar() {
		setTitleBack((ImageView)findViewById(R.id.title_back));
		mTitle = ((TextView)findViewById(R.id.titleText));
		mTitle.setFocusable(true);
		mTitle.setFocusableInTouchMode(true);
	}

	@Override
	public final void onRetry() {
		//点击重试重新加载数据
		if(!TextUtils.isEmpty(mProductId) && !TextUtils.isEmpty(orderId)){
			EvaluateApi.fetchCommentWareInfo(this, mProductId, orderId, new WareInfoCallback(this));
		}else{
			showNetworkError(false);
		}
	}

	@Override
	public final void onNetworkError() {
		mTitle.setText("发表评价");
	}
	

	@Override
	protected void onDestroy() {
		// The flag is set before super.onDestroy. The save-prompt dialog is dismissed afterwards
		// so that it does not stay attached to a window that is finishing.
		mIsDestroy = true;
		
		super.onDestroy();
		if(alertDialog!=null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	/**
	 * When voucherStatus is set and there are unsaved changes, asks whether to save or discard
	 * instead of leaving. Otherwise deletes a restored draft and leaves, so a draft whose content
	 * was cleared does not reappear.
	 */
	@Override
	public void onTitleBack() {
		String strContent = "";
		if(contentEdit!=null && contentEdit.getText()!=null) {
			strContent = contentEdit.getText().toString().trim();
		}
		if(!TextUtils.isEmpty(voucherStatus)) {
			if(hasUnsavedChanges(strContent)) {
				alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this,
						getString(R.string.coo_dialog_save_edit), "",
						getString(R.string.coo_dialog_btn_unsave),
						getString(R.string.coo_dialog_btn_save));
				alertDialog.setCanceledOnTouchOutside(true);
				// Each listener receives this activity; the discard listener also gets the trimmed
				// text shown when the dialog opened.
				alertDialog.negButton.setOnClickListener(new UnsavedDiscardListener(this, strContent));
				alertDialog.posButton.setOnClickListener(new UnsavedSaveListener(this));
				alertDialog.show();
			} else {
				if(hasDraft) {
					CommentEditTable.delete(orderId, mProductId);
				}
				super.onTitleBack();
			}
		} else {
			if(hasDraft) {
				CommentEditTable.delete(orderId, mProductId);
			}
			super.onTitleBack();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code, so data is read only
		// when the result is RESULT_OK.
		if(resultCode != RESULT_OK) { return; }
		switch (requestCode) {
		case REQUEST_CODE_MULTI_PHOTO:
			//来自多相册返回结果
			ArrayList<String> imgPathList = data.getStringArrayListExtra("photos");
			imageLocation.clearBitmapList();
			for (String strUri : imgPathList) {
				Log.e(TAG, "strUri____________________" + strUri);
				Uri uri = Uri.parse("file://" + strUri);

				if (uri != null) {
					CooImage cooImage = new CooImage(uri);
					cooImage.comment = "";
					addImage(cooImage);
				}
			}
			refreshImageGrid();
			break;
		case REQUEST_CODE_MY_ALBUM:
			Intent intent = data;
			ArrayList<String> alreadyDelImageUris = intent.getStringArrayListExtra("extra_img_uri_list_delet");
			if (alreadyDelImageUris != null && alreadyDelImageUris.size() > 0) {
				// An iterator is used so entries can be removed during the loop. Tag-1 entries are
				// never compared or removed, and each image is removed at most once because the
				// inner loop breaks on the first match.
				Iterator<CooImage> iterator = imageLocation.getBitmapList().iterator();
				CooImage image;
				while (iterator.hasNext()) {
					image = iterator.next();
					if (image.tag != 1) {
						for (String alreadyDelImageUri : alreadyDelImageUris) {
							if (image.getImgUri().toString().equals(alreadyDelImageUri)) {
								iterator.remove();
								break;
							}
						}
					}

				}
				//刷新状态
				if (imageLocation.getBitmapList() != null && ((imageLocation.getBitmapList().size()-1) == 0)) {
					setSyncStoryEnabled(false);
				}
				refreshImageGrid();
			}
			break;
		case REQUEST_CODE_ALL:
			Intent rty1 = new Intent();
			rty1.putExtra("orderId", orderId);
			rty1.putExtra("wareId", mProductId);
			rty1.putExtra("post_comment_result_type", commentType);
			rty1.putExtra("post_comment_result_name", voucherStatusName);
			rty1.putExtra("post_comment_result_commentGuid", commentId);
			// The caller gets the same extras that onSubmitSuccess sends, with
			// the comment id under the commentGuid key.
			setResult(RESULT_OK, rty1);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(mDrawerLayout != null && mDrawerLayout.isDrawerOpen(giftDrawerLayout)) {
				mDrawerLayout.closeDrawer(giftDrawerLayout);
				return true;
			} else if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
				return true;
			} else {
				String strContent = "";
				if(contentEdit!=null && contentEdit.getText()!=null) {
					strContent = contentEdit.getText().toString().trim();
				}
				if(!TextUtils.isEmpty(voucherStatus)){
					if(hasUnsavedChanges(strContent)) {
						alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this,
								getString(R.string.coo_dialog_save_edit), "",
								getString(R.string.coo_dialog_btn_unsave),
								getString(R.string.coo_dialog_btn_save));
						alertDialog.setCanceledOnTouchOutside(true);
						alertDialog.negButton.setOnClickListener(new UnsavedDiscardListener(this, strContent));
						alertDialog.posButton.setOnClickListener(new UnsavedSaveListener(this));
						alertDialog.show();
						// Returning true keeps the activity open while the save dialog is showing.
						return true;
					} else {
						if(hasDraft) {
							CommentEditTable.delete(orderId, mProductId);
						}
					}
				} else {
					if(hasDraft) {
						CommentEditTable.delete(orderId, mProductId);
					}
				}
			}
		}
		// Reached when the key is not Back, or when nothing blocked leaving; the super
		// implementation then handles the key.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 判断是否还有未保存的修改数据
	 * @return true：有
	 */
	private boolean hasUnsavedChanges(String strContent) {
		// The rule depends on voucherStatus: "0" counts text or any photo, "1" counts only photos,
		// "3" counts only text, and every other value, including empty, never counts as unsaved.
		// size() > 1 means at least one entry besides the tag-1 entry.
		boolean result = false;
		if(!TextUtils.isEmpty(voucherStatus)) {
			if(voucherStatus.equals("0")) {
				if(!TextUtils.isEmpty(strContent) || (imageLocation.getBitmapList()!=null && imageLocation.getBitmapList().size()>1)) {
					result=true;
				}
			} else if(voucherStatus.equals("1")) {
				if(imageLocation.getBitmapList()!=null && imageLocation.getBitmapList().size()>1) {
					result=true;
				}
			} else if(voucherStatus.equals("3")) {
				if(!TextUtils.isEmpty(strContent)) {
					result=true;
				}
			}
		}
		return result;
	}

	final void restoreDraft() {
		try {
			// A null draft returns right away. Any exception in the restore is logged and
			// swallowed, so a damaged draft leaves the form partly filled instead of crashing.
			CommentEdit commentEdit = CommentEditTable.getCommentEdit(orderId, mProductId);
			if (commentEdit == null) return;
			String strContent = commentEdit.getContent();
			if (!TextUtils.isEmpty(strContent)) {
				contentEdit.setText(strContent);
				Editable etext = contentEdit.getText();
				// Puts the cursor after the restored text.
				Selection.setSelection(etext, etext.length());
				hasDraft = true;
			}
			int ratingStar = commentEdit.getScore();
			// A stored score of 0 means no rating was saved, so the bar keeps its current value.
			if (ratingStar != 0) {
				ratingBar.setProgress(ratingStar);
			}
			// Images and comments are parallel lists read by the same index. saveDraft stores a
			// blank comment as " ", and trim() turns it back into an empty string here.
			if( commentEdit.getImgs()!=null && commentEdit.getImgs().size() > 0){
				for(int catchimgcount=0; catchimgcount<commentEdit.getImgs().size(); catchimgcount++ ){
					String imgUri = (String) commentEdit.getImgs().get(catchimgcount);
					String comment = ((String) commentEdit.getComments().get(catchimgcount)).trim();
					if(TextUtils.isEmpty(imgUri)) { continue; }
					File file = ImageFileHelper.getFile(this, Uri.parse(imgUri));
					// Only images whose file still exists are restored, so hasDraft stays false if
					// every saved file is gone.
					if(file != null && file.exists()){
						CooImage cooImage = new CooImage(Uri.parse(imgUri));
						cooImage.comment = comment;
						// 追加图片
						addImage(cooImage);
						hasDraft = true;
					}
				}
			}

			// Called even when no image was added, so the grid height, the add button and the sync
			// state match the restored text.
			refreshImageGrid();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}
		}
	}

	/**
	 * 添加图片
	 */
	public final void addImage(CooImage cooImage) {
		imageLocation.setBitmapList(cooImage);
	}

	final void refreshImageGrid() {
		// Does nothing until initViews has created the adapter. That is why initViews calls
		// restoreDraft only after setAdapter.
		if(imageAdapter != null) {
			DraggableGridViewPager mGridPager = imageGridPager;
			int itemCount = imageLocation.getBitmapList().size();
			if (mGridPager != null) {
				// Rows are the item count rounded up to whole rows of 4; for example, 5 items give
				// 5 / 4 = 1 plus 1 for the remainder, so 2 rows.
				int rowCount = itemCount / 4;
				if (itemCount % 4 > 0) {
					rowCount++;
				}
				mGridPager.setRowCount(rowCount);
				int columnCount = mGridPager.getColumnCount();
				int spacing = mGridPager.getSpacing();
				// Example: a width of 1080, spacing of 30, 4 columns and no padding give (1080 -
				// 90) / 4 = 247 per item. Two rows are then 30 * 1 + 2 * 247 = 524 pixels high.
				int itemSize = (DPIUtil.getWidth() - (spacing * (columnCount - 1))
						- mGridPager.getPaddingLeft() - mGridPager.getPaddingRight()) / 4;
				int mGridHeight = spacing* (rowCount -1) + rowCount * itemSize + mGridPager.getPaddingTop() + mGridPager.getPaddingBottom();
				mGridPager.getLayoutParams().height = mGridHeight;
			}
			imageAdapter.notifyDataSetChanged();
			// The add button is hidden when the list is empty or the last entry has tag 1.
			if(imageLocation.getBitmapList().size() == 0
					|| imageLocation.getBitmapList().get(imageLocation.getBitmapList().size() - 1).tag==1) {
				imageGridPager.setAddButtonVisible(false);
			} else{
				imageGridPager.setAddButtonVisible(true);
			}
			if(contentEdit!=null && syncToStoryButton!=null
					&& syncToStoryText!=null){
				int wordCount = contentEdit.getText().toString().trim().length();
				// Sync-to-community is enabled only when the server allows it, the photo count
				// (size minus one) reaches minPicCount and the trimmed text reaches minWordCount.
				// If any of these fails, the option is disabled and unchecked.
				if (storyEnabled && ((imageLocation.getBitmapList().size()-1) >= minPicCount) && wordCount >= minWordCount) {
					setSyncStoryEnabled(true);
					syncToStoryText.setText(storySynchronizedText);
				} else {
					setSyncStoryEnabled(false);
				}
			}
		}
	}

	/**
	 * 用与原文等长的星号替换敏感词
	 */
	static String maskWords(String str) {
		// A null word gives a single "*". Otherwise the result has one "*" per character, for
		// example "abc" gives "***", so replacing a word keeps the text length.
		if (str == null) {
			return "*";
		}
		StringBuilder stringBuilder = new StringBuilder();
		int strLen = str.length();
		for (int i = 0; i < strLen; i++) {
			stringBuilder.append("*");
		}
		return stringBuilder.toString();
	}

	private void uploadImages(ImageLocation imageLocation, final UploadCallback callback) {
		// With no images at all, the callback finishes right away with null results.
		if (imageLocation.getBitmapList() == null || imageLocation.getBitmapList().isEmpty()) {
			callback.onUploadComplete(null);
			return;
		}
		List<CooImage> images = imageLocation.getBitmapList();
		// Only entries whose tag is not 1 are uploaded. The batch callback holds this queue and
		// the result list, and the first upload starts here with the head of the queue. If no real
		// photo is found, the callback finishes with null.
		final LinkedList<CooImage> list = new LinkedList<CooImage>();
		for (CooImage cooImage : images) {
			if (cooImage.tag != 1) {
				list.add(cooImage);
			}
		}
		final ArrayList<UploadImage> imageUploadResults = new ArrayList<UploadImage>();
		ImageUploadBatchCallback imageUploadBatchCallback = new ImageUploadBatchCallback(this, imageUploadResults, list, callback);
		if (list.size() > 0) {
			uploadImage(list.getFirst(), imageUploadBatchCallback);
		} else {
			callback.onUploadComplete(null);
		}
	}
	
	/**
	 * 上传图片到服务器.
	 */
	final void uploadImage(CooImage cooImage, UploadListener imageUploadListener) {
		HttpSetting httpSetting = new HttpSetting();
		// The image goes to the host configured under comment_img_upload_host. The image data is
		// encoded by CommentApi with the arguments 1440, 1440 and 60.
		httpSetting.setHost(HostConfig.getInstance().getHost("comment_img_upload_host"));
		httpSetting.setFunctionId("getShaidanUploadUrl");
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("imgData", CommentApi.encodeImage(cooImage, 1440, 1440, 60));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(paramJson);
		httpSetting.setListener(new ImageUploadListener(this, imageUploadListener, cooImage));
		httpSetting.setListener(new ImageUploadErrorListener(this, imageUploadListener, cooImage));
		// The returned request is kept in httpRequest.
		httpRequest = getHttpGroupaAsynPool().add(httpSetting);

		uploading = true;
	}
	
	/** 加载问卷调查列表 */
	final void loadSurveyInfo3() {
		if(Log.D) {
			Log.d("Temp", "Evaluate -->> loadSurveyInfo() -->>");
		}
		try {
			HttpSetting httpSetting = new HttpSetting();
			JSONObject jsonObject = new JSONObject();
			// bizType "0" loads the survey; submitSurvey3 uses "1" on the same tradeComment
			// function.
			jsonObject.put("bizType", "0");
			jsonObject.put("orderType", orderType);
			// payId and orderType come from applyVoucherDetail, so the survey load is made from
			// initViews after that has run.
			jsonObject.put("payId", payId);
			Log.d("idPymentType", orderType +  "   " + payId);
			httpSetting.setJsonParams(jsonObject);

			httpSetting.setHost(Configuration.getCommentHost());
			httpSetting.setFunctionId("tradeComment");
			httpSetting.setPost(true);
			httpSetting.setListener(new SurveyInfoListener(this));
			httpSetting.setNotifyUser(true);
			getHttpGroupaAsynPool().add(httpSetting);
		} catch (JSONException e) {
			if(Log.D) {
				Log.d("Temp", "Evaluate -->> loadSurveyInfo() -->>" + e.getMessage());
			}
		}
	}

	/**
	 * 提交问卷
	 */
	public final void submitSurvey3(String mProductId, String orderId, String gradeThree,String jingBeanPoint) {
		if(Log.D) {
			Log.d("Temp", "Evaluate submitSurvey() -->>");
		}
		//判断是否所有的问题都填了答案
		try {
			// Every question in surveyList must have an answer; otherwise error type 0 is posted
			// and nothing is sent.
			if (answers.values().size() != surveyList.size()) {
				post(new ShowSubmitErrorTask(EvaluateEditActivity.this, 0, orderId, gradeThree, jingBeanPoint));
				return;
			}
			hideSoftInput();
			String listAnswers = EvaluateApi.answersToJson(answers.values());
			HttpSetting httpSetting = new HttpSetting();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("bizType", "1");
			// The request uses the activity's orderId, while the orderId parameter goes only to
			// the error task and the response listener.
			jsonObject.put("orderId", this.orderId);
			jsonObject.put("payId", payId);

			JSONObject surveyJson = new JSONObject();
			// The answers are sent as a JSON string nested inside surveyJson, which is then added
			// as a string as well.
			surveyJson.put("id", surveyId);
			surveyJson.put("listAnswer",  listAnswers);
			jsonObject.put("surveyJson", surveyJson.toString());

			httpSetting.setJsonParams(jsonObject);

			httpSetting.setHost(Configuration.getCommentHost());
			httpSetting.setFunctionId("tradeComment");
			httpSetting.setPost(true);
			httpSetting.setListener(new SurveySubmitListener(
					EvaluateEditActivity.this,  mProductId, orderId, gradeThree, jingBeanPoint));
			httpSetting.setNotifyUser(true);
			getHttpGroupaAsynPool().add(httpSetting);
		} catch (JSONException e) {
			if(Log.D) {
				Log.d("Temp", "Evaluate submitSurvey() -->> " + e.getMessage());
			}
		}
	}

	/**
	 * 设置是否同步至社区按钮可用状态
	 * <br>不可用时 设置按钮和字体灰色状态，并取消勾选
	 * @param enable 是否同步至社区按钮是否可用
	 */
	final void setSyncStoryEnabled(boolean enable) {
		if(Log.D) {
			Log.d("evaluate", "sync   " + enable);
		}
		// Enabling keeps the current tick and shows the checked or unchecked icon to match it.
		// Disabling also clears the tick, so a later submit sends a sync flag of 0.
		if (enable) {
			syncEnabled = true;
			if(isChecked) {
				syncToStoryButton.setBackgroundResource(R.drawable.button_i_01);
			} else {
				syncToStoryButton.setBackgroundResource(R.drawable.button_i_02);
			}
			syncToStoryText.setTextColor(ContextCompat.getColor(this, R.color.coo_text_gray_dark));
		} else {
			syncEnabled = false;
			if(isChecked) {
				isChecked = false;
			}
			syncToStoryButton.setBackgroundResource(R.drawable.coo_edit_disable_c);
			syncToStoryText.setTextColor(ContextCompat.getColor(this, R.color.coo_edit_sync_story_text));
		}
	}

	final void showSendFailDialog() {
		// A new dialog is built on each failure; its two buttons retry the send or save the draft.
		sendFailDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this,
				"发送失败了，您可以保存已编辑内容或者继续尝试发送", "", "尝试发送", "保存内容");
		sendFailDialog.setCanceledOnTouchOutside(true);
		sendFailDialog.negButton.setOnClickListener(new SendFailRetryListener(this));
		sendFailDialog.posButton.setOnClickListener(new SendFailSaveListener(this));
		sendFailDialog.show();
	}

	final void showSensitiveWordDialog() {
		// The dialog is built on first use and reused after that; the listener is set again each
		// time it is shown.
		if (sensitiveWordDialog == null) {
			sensitiveWordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(this, "提交失败了",
					"您输入的内容含有敏感词，请修改后重新提交", "确定");
		}
		if (!sensitiveWordDialog.isShowing()) {
			sensitiveWordDialog.setCanceledOnTouchOutside(true);
			sensitiveWordDialog.posButton.setOnClickListener(new SensitiveWordConfirmListener(this));
			sensitiveWordDialog.show();
		}
	}

	/** 显示问卷调查的评分项 */
	final void showSurveyViews() {
		// Rating rows are added only when fromPageTag is 0 or 1.
		if (otherContentLayout != null && (fromPageTag == 1 || fromPageTag == 0)) {
			serviceView = getLayoutInflater().inflate(R.layout.coo_edit_service_layout, null);
			otherContentLayout.addView(serviceView);
			surveyInfoLayout = (LinearLayout) serviceView.findViewById(R.id.evaluate_service_Layout_SurveyInfo);
			hintText = (TextView) serviceView.findViewById(R.id.txtHint);
			try {
				for (int i = 0; i < surveyList.size(); i++) {
					String name = surveyList.get(i).name;
					// 名称中带有span标签时只取标签内的文字
					String title = name.indexOf("</span>") >= 0
							? name.substring(name.indexOf("\">") + 2, name.indexOf("</span>")) : name;
					View itemView = getLayoutInflater().inflate(R.layout.coo_make_new_servicecenter_layout, null);
					((TextView) itemView.findViewById(R.id.evaluate_service_textview)).setText(title);
					RatingBar surveyRatingBar = (RatingBar) itemView.findViewById(R.id.comment_evaluate_Compositescore);
					String id = surveyList.get(i).id;
					// The question id is used as the view id and must parse as an int. A failure
					// ends the whole loop through the outer catch, and the remaining questions get
					// no row.
					surveyRatingBar.setId(Integer.parseInt(id));
					surveyRatingBar.setTag(surveyList.get(i));
					if (answers != null && !answers.isEmpty() && answers.containsKey(id)) {
						try {
							// The stored value is read by skipping its first character. If the
							// rest is 2, the bar gets 6 - 2 = 4 stars; results outside 1 to 5
							// leave the bar unset, and values that fail to parse are removed from
							// answers.
							int score = 6 - Integer.parseInt(answers.get(id).value.substring(1));
							if (score > 0 && score <= 5) {
								surveyRatingBar.setProgress(score);
							}
						} catch (Exception e) {
							if (Log.E) {
								e.printStackTrace();
							}
							answers.remove(id);
						}
					}
					surveyRatingBar.setOnRatingBarChangeListener(new SurveyRatingListener(this));
					surveyInfoLayout.addView(itemView);
				}
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
		}
	}

	final void hideKeyboard(View view) {
		// The title was made focusable in touch mode in initTitleBar, so moving focus to it takes
		// focus away from the text field before the keyboard is hidden.
		mTitle.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	final void applyOrderConfig(AdJustOrder order) {
		// storyFlag is true only when its trimmed text parses as "true", ignoring case; empty or
		// missing means false.
		storyEnabled = TextUtils.isEmpty(order.storyFlag) ? false : Boolean.parseBoolean(order.storyFlag.trim());
		storySynchronizedText = order.storySynchronizedText;
		storyMessage = order.storyMessage;
		storySynchronizedToast = order.storySynchronizedToast;
		editPageWord = order.editPageWord;
		String picCount = order.picCount;
		if (!TextUtils.isEmpty(picCount)) {
			// Each number is parsed on its own. A value that fails to parse only prints a stack
			// trace and keeps the previous value.
			try {
				minPicCount = Integer.parseInt(picCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String wordCount = order.wordCount;
		if (!TextUtils.isEmpty(wordCount)) {
			try {
				minWordCount = Integer.parseInt(wordCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String beanWordCount = order.jingBeanWordCount;
		if (!TextUtils.isEmpty(beanWordCount)) {
			try {
				jingBeanWordCount = Integer.parseInt(beanWordCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void applyWareInfo(CommentWareInfo info) {
		// Empty fields from the server never overwrite the current values; hasCommentGift is
		// always copied.
		if (!TextUtils.isEmpty(info.wareId)) {
			mProductId = info.wareId;
		}
		if (!TextUtils.isEmpty(info.wname)) {
			mProductName = info.wname;
		}
		if (!TextUtils.isEmpty(info.imageurl)) {
			productImageUrl = info.imageurl;
		}
		if (!TextUtils.isEmpty(info.voucherStatus)) {
			voucherStatus = info.voucherStatus;
		}
		if (!TextUtils.isEmpty(info.commentGuid)) {
			commentGuid = info.commentGuid;
		}
		hasCommentGift = info.hasCommentGift;
		if (!TextUtils.isEmpty(info.commentGiftContent)) {
			commentGiftContent = info.commentGiftContent;
		}
		if (!TextUtils.isEmpty(info.categoryList)) {
			categoryList = info.categoryList;
		}
	}

	final void applyVoucherDetail(OrderVoucherDetail detail) {
		// A null detail leaves isPublish at 1, payId unset and orderType at "99".
		if (detail != null) {
			isPublish = detail.isPublish;
			payId = detail.idPaymentType;
			orderType = detail.orderType;
		}
	}

	/** 解析问卷调查数据 */
	final void handleSurveyResponse(JSONObjectProxy proxy) {
		try {
			// resultValue is itself a JSON string. Its gson field holds the survey, which has
			// groups, and each group has questions.
			String resultValue = proxy.getStringOrNull("resultValue");
			SurveyResult result = new SurveyResult(new JSONObjectProxy(new JSONObject(resultValue)));
			String flag = result.flag;
			if (flag != null && flag.equals("1")) {
				Survey survey = new Survey(new JSONObjectProxy(new JSONObject(result.gson)));
				surveyId = survey.id;
				List groups = survey.getListGroup();
				for (int i = 0; i < groups.size(); i++) {
					List questions = ((Survey) groups.get(i)).getListGroup();
					surveyList.addAll(questions);
					for (int j = 0; j < questions.size(); j++) {
						// For example, survey "7", group "3" and question "12" give the key
						// "7X3X12".
						String key = survey.id + "X" + ((Survey) groups.get(i)).id + "X"
								+ ((Survey) questions.get(j)).id;
						answerKeys.add(key);
					}
				}
				// The UI task is posted only when at least one question was found; a flag other
				// than "1" only hides the progress indicator.
				if (surveyList.size() > 0) {
					post(new SurveyLoadedTask(this, proxy));
				}
			} else {
				post(new HideProgressOnceRunnable(this));
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
			// Any parsing failure also hides the progress indicator, so the screen does not stay
			// busy.
			post(new EditHideProgressRunnable(this));
		}
	}

	final void loadCommentInfo(String value) {
		EvaluateApi.fetchOrderVoucherDetail(this, value, new VoucherDetailCallback(this));
	}

	final void requestComment(String value, String extra) {
		EvaluateApi.adjustOrder(this, mType, value, extra, new AdjustOrderCallback(this, value));
	}

	final void onSubmitSuccess(String commentType, String voucherStatusName, String commentId) {
		// The values are stored in fields so that the REQUEST_CODE_ALL result can send them again.
		this.voucherStatusName = voucherStatusName;
		this.commentId = commentId;
		this.commentType = commentType;
		// After a successful publish the draft is deleted, and the success screen opens with the
		// star count when a rating bar exists.
		CommentEditTable.delete(orderId, mProductId);
		Intent intent = new Intent();
		intent.putExtra("orderId", orderId);
		intent.putExtra("wareId", mProductId);
		intent.putExtra("post_comment_result_type", commentType);
		intent.putExtra("post_comment_result_name", voucherStatusName);
		intent.putExtra("post_comment_result_commentGuid", commentId);
		if (ratingBar != null) {
			intent.putExtra("star_num", ratingBar.getProgress());
		}
		intent.setClass(this, EvaluateSuccessActivity.class);
		startActivity(intent);
		finish();
	}

	final void showSubmitError(String productId, String orderNo, String score, String point, int errorType) {
		post(new ShowSubmitErrorTask(this, errorType, orderNo, score, point));
	}

	/** 发布评价 */
	final void publishComment(String orderNo, String productId, String commentScore, String commentData,
			boolean anonymous, List<UploadImage> images, String syncStoryFlag) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getCommentHost());
		httpSetting.setFunctionId("pubComment");
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("orderId", orderNo);
			paramJson.put("productId", productId);
			paramJson.put("commentScore", commentScore);
			paramJson.put("commentData", commentData);
			// Flags are sent as the strings "1" and "0". addPictureFlag is "1" only when
			// voucherStatus is "1".
			paramJson.put("anonymousFlag", anonymous ? "1" : "0");
			paramJson.put("syncStoryFlag", syncStoryFlag);
			paramJson.put("voucherStatus", voucherStatus);
			paramJson.put("categoryList", categoryList);
			if (voucherStatus.equals("1")) {
				paramJson.put("addPictureFlag", "1");
			} else {
				paramJson.put("addPictureFlag", "0");
			}
			JSONArray pictureArray = new JSONArray();
			if (images != null) {
				for (UploadImage image : images) {
					JSONObject pictureJson = new JSONObject();
					pictureJson.put("picUrl", image.mUrl);
					// A missing description is sent as an empty string. A null images list gives
					// an empty pictureInfoList.
					pictureJson.put("picDescription", image.mComment == null ? "" : image.mComment);
					pictureArray.put(pictureJson);
				}
			}
			paramJson.put("pictureInfoList", pictureArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpSetting.setJsonParams(paramJson);
		httpSetting.setListener(new PublishCommentListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/** 保存草稿 */
	final void saveDraft(String content) {
		CommentEdit commentEdit = new CommentEdit();
		commentEdit.setOrderId(orderId);
		commentEdit.setSku(mProductId);
		// Null or empty text is saved as "". A blank image comment is saved as " " and trimmed
		// back to empty by restoreDraft.
		commentEdit.setContent(TextUtils.isEmpty(content) ? "" : content);
		commentEdit.setScore(ratingBar.getProgress());
		commentEdit.setLastModify(new Date());
		ArrayList<String> imgs = new ArrayList<String>();
		ArrayList<String> comments = new ArrayList<String>();
		// Only entries with tag other than 1 are saved, and both lists get one element per image
		// in grid order.
		for (CooImage image : imageLocation.getBitmapList()) {
			if (image.tag != 1) {
				Log.d(TAG, "save img " + image.getImgUri().toString());
				imgs.add(image.getImgUri().toString());
				String comment = image.comment;
				if (TextUtils.isEmpty(comment)) {
					comment = " ";
				}
				comments.add(comment);
			}
		}
		Log.d(TAG, "save img " + imgs.size());
		commentEdit.setImgs(imgs);
		commentEdit.setComments(comments);
		CommentEditTable.insertOrUpdate(commentEdit);
		// After each save, cleanOld is called on the table.
		CommentEditTable.cleanOld();
	}

	final String buildWordCountHint(int count) {
		// The builder is kept in a field and cleared with setLength(0) for reuse; for a count of
		// 10 the result is the hint text with 10 inserted.
		if (sizeTextBuilder == null) {
			sizeTextBuilder = new StringBuilder();
		} else {
			sizeTextBuilder.setLength(0);
		}
		sizeTextBuilder.append("还差");
		sizeTextBuilder.append(count);
		sizeTextBuilder.append("个字就有机会得京豆");
		return sizeTextBuilder.toString();
	}

	final void enableInputs() {
		// Undoes exactly the controls that submit disables before uploading.
		submitText.setEnabled(true);
		ratingBar.setEnabled(true);
		contentEdit.setEnabled(true);
		toStoryLayout.setClickable(true);
		toStoryLayout.setEnabled(true);
		anonymousCheckBox.setEnabled(true);
		scrollView.setEnabled(true);
	}

	final void showCommentedDialog() {
		commentDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
				"此商品已经完成评价，是否查看评价", "取消", "确定");
		commentDialog.setOnLeftButtonClickListener(new CommentedCancelListener(this));
		commentDialog.setOnRightButtonClickListener(new CommentedConfirmListener(this));
		commentDialog.show();
	}

	final boolean isCommented(int toastResId) {
		boolean result;
		// "1" counts as commented and shows the given toast unless the id is 0; "2" counts as
		// commented without a toast; every other status does not.
		if (voucherStatus.equals("1")) {
			if (toastResId != 0) {
				ToastUtils.shortToast(toastResId);
			}
			result = true;
		} else {
			result = voucherStatus.equals("2");
		}
		return result;
	}

	final void initViews() {
		hideError();
		String productVoucherName = getIntent().getStringExtra("product_voucher_name");
		// The title falls back to the add-review string when the launching intent gives no voucher
		// name or an empty one.
		String title = productVoucherName == null || productVoucherName.equals("")
				? getString(R.string.coo_evaluate_add_review) : productVoucherName;
		mTitle.setText(title);
		submitText = (TextView) findViewById(R.id.common_title_tight_textView);
		submitText.setVisibility(View.VISIBLE);
		submitText.setText("提交");
		submitText.setTextColor(Color.parseColor("#f23030"));
		submitText.setOnClickListener(submitClickListener);
		scrollView = (JdScrollView) findViewById(R.id.scrollView);
		toStoryLayout = (RelativeLayout) findViewById(R.id.evaluate_tostory);
		toStoryText = (TextView) findViewById(R.id.evaluate_tostroy_text);
		productItemView = findViewById(R.id.ll_product_item);
		imageView = (ImageView) findViewById(R.id.evaluate_imageView);
		imageGridPager = (DraggableGridViewPager) findViewById(R.id.dragView);
		imageGridPager.setSpacing(DPIUtil.dip2px(10.0F));
		imageGridPager.setOnItemLongClickListener(new IgnoreLongClickListener(this));
		imageGridPager.setOnItemClickListener(new ImageItemClickListener());
		anonymousCheckBox = (CheckBox) findViewById(R.id.coo_anonymous_checkbox);
		syncToStoryButton = (ImageButton) findViewById(R.id.coo_syncToStory_checkbox);
		syncToStoryText = (TextView) findViewById(R.id.coo_syncToStory_text);
		syncToStoryButton.setOnClickListener(new SyncStoryClickListener());
		syncToStoryText.setOnClickListener(new SyncStoryClickListener());
		syncToStoryText.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(storySynchronizedText)) {
			syncToStoryText.setText(storySynchronizedText);
		}
		syncToStoryButton.setVisibility(View.VISIBLE);
		otherContentLayout = (LinearLayout) findViewById(R.id.other_content);
		// On API level 16 and below, both check controls get 40 pixels of left padding.
		if (Build.VERSION.SDK_INT <= 16) {
			anonymousCheckBox.setPadding(40, 0, 0, 0);
			syncToStoryButton.setPadding(40, 0, 0, 0);
		}
		// The survey is loaded only when the voucher detail said isPublish is 0.
		if (isPublish == 0) {
			otherContentLayout.setVisibility(View.VISIBLE);
			loadSurveyInfo3();
		}
		resizeLayout = (JDResizeLayout) findViewById(R.id.resizeLayout);
		gradeText = (TextView) findViewById(R.id.coo_grade_text);
		giftRuleImage = (SimpleDraweeView) findViewById(R.id.coo_gift_rule);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.giftRuleDrawerLayout);
		giftDrawerLayout = (RelativeLayout) findViewById(R.id.evaluate_edit_gift_drawer);
		// The gift drawer is locked closed, so only code can open it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mDrawerLayout.setDrawerListener(giftDrawerListener);
		mDrawerLayout.setScrimColor(Color.parseColor("#BF000000"));
		// A different rating bar view is used when voucherStatus is "1" or "2"; every later use of
		// ratingBar refers to whichever one was chosen here.
		if (!"2".equals(voucherStatus) && !"1".equals(voucherStatus)) {
			ratingBar = (RatingBar) findViewById(R.id.coo_grade_star);
			ratingBar.setVisibility(View.VISIBLE);
		} else {
			ratingBar = (RatingBar) findViewById(R.id.coo_grade_star_discussed);
			ratingBar.setVisibility(View.VISIBLE);
		}
		contentEdit = (EditText) findViewById(R.id.coo_edit_content);
		if (Log.D) {
			Log.d(TAG, "editPageWord: " + editPageWord);
		}
		if (!TextUtils.isEmpty(editPageWord)) {
			contentEdit.setHint(editPageWord);
		}
		contentSizeText = (TextView) findViewById(R.id.coo_edit_content_size);
		// Until the watcher changes it, the counter shows the initial hint built from
		// jingBeanWordCount.
		contentSizeText.setText(buildWordCountHint(jingBeanWordCount));
		gradeText.requestFocus();
		scrollView.setOnTouchListener(hideKeyboardTouchListener);
		scrollView.setOnScrollListener(new JdScrollListener(this));
		ratingBar.setOnRatingBarChangeListener(new RatingMinListener(this));
		contentEdit.setOnTouchListener(hideKeyboardTouchListener);
		contentEdit.addTextChangedListener(new CommentTextWatcher(this));
		JDImageUtils.displayImage(productImageUrl, imageView,
				JDDisplayImageOptions.createSimple().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)))
						.postProcessor(new CropBitmapProcessor(this)));
		productItemView.setOnTouchListener(hideKeyboardTouchListener);
		if (!TextUtils.isEmpty(storyMessage)) {
			toStoryLayout.setVisibility(View.VISIBLE);
			toStoryText.setText(storyMessage);
			toStoryLayout.setOnClickListener(submitClickListener);
		} else {
			toStoryLayout.setVisibility(View.GONE);
		}
		if (hasCommentGift && !TextUtils.isEmpty(commentGiftContent)) {
			giftRuleImage.setVisibility(View.VISIBLE);
			giftRuleImage.setOnClickListener(submitClickListener);
			try {
				// 评价有礼说明按段落拆分后填入抽屉
				String[] sections = commentGiftContent.split("\n\n\n");
				((TextView) giftDrawerLayout.findViewById(R.id.evaluate_edit_gift_drawer_content_top)).setText(sections[0]);
				String[] ruleParts = sections[1].split("：\n");
				((TextView) giftDrawerLayout.findViewById(R.id.evaluate_edit_gift_drawer_rule_content)).setText(ruleParts[1]);
				String[] commentTimeParts = sections[2].split("：\n");
				((TextView) giftDrawerLayout.findViewById(R.id.evaluate_edit_gift_drawer_comment_time)).setText(commentTimeParts[1]);
				String[] giftTimeParts = sections[3].split("：\n");
				((TextView) giftDrawerLayout.findViewById(R.id.evaluate_edit_gift_drawer_gift_time)).setText(giftTimeParts[1]);
				((TextView) giftDrawerLayout.findViewById(R.id.evaluate_edit_gift_drawer_content_bottom)).setText(sections[4]);
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
		} else {
			giftRuleImage.setVisibility(View.INVISIBLE);
		}
		imageGridPager.setOnRearrangeListener(new ListDragListener(this));
		// Same sizing as refreshImageGrid; it must be repeated here because the adapter, and with
		// it refreshImageGrid, is not ready yet.
		DraggableGridViewPager mGridPager = imageGridPager;
		int itemCount = imageLocation.getBitmapList().size();
		if (mGridPager != null) {
			int rowCount = itemCount / 4;
			if (itemCount % 4 > 0) {
				rowCount++;
			}
			mGridPager.setRowCount(rowCount);
			int columnCount = mGridPager.getColumnCount();
			int spacing = mGridPager.getSpacing();
			int itemSize = (DPIUtil.getWidth() - (spacing * (columnCount - 1))
					- mGridPager.getPaddingLeft() - mGridPager.getPaddingRight()) / 4;
			int mGridHeight = spacing * (rowCount - 1) + rowCount * itemSize + mGridPager.getPaddingTop() + mGridPager.getPaddingBottom();
			mGridPager.getLayoutParams().height = mGridHeight;
		}
		imageAdapter = new CooImagePagerAdapter(this, imageLocation.getBitmapList());
		imageGridPager.setAdapter(imageAdapter);
		if (imageLocation.getBitmapList().size() == 0
				|| imageLocation.getBitmapList().get(imageLocation.getBitmapList().size() - 1).tag == 1) {
			imageGridPager.setAddButtonVisible(false);
		} else {
			imageGridPager.setAddButtonVisible(true);
		}
		// The draft is restored after the adapter is set, so that the refreshImageGrid call inside
		// restoreDraft updates the grid.
		restoreDraft();
		if (voucherStatus.equals("2")) {
			ratingBar.setOnTouchListener(hideKeyboardTouchListener);
			contentSizeText.setVisibility(View.GONE);
		} else if (voucherStatus.equals("1")) {
			ratingBar.setOnTouchListener(hideKeyboardTouchListener);
			anonymousCheckBox.setOnTouchListener(hideKeyboardTouchListener);
			contentSizeText.setVisibility(View.GONE);
		} else if (voucherStatus.equals("3")) {
			// Status "3", or an order type of "90" for any other status, turns sync-to-community
			// off from the start.
			setSyncStoryEnabled(false);
		} else if (orderType.equals("90")) {
			setSyncStoryEnabled(false);
		}
		// Editable statuses get the order-type hint and the anonymous listener. Statuses "1" and
		// "2" hide the cursor and the anonymous box and load the existing comment through
		// commentGuid.
		if (!voucherStatus.equals("1") && !voucherStatus.equals("2")) {
			if (!orderType.equals("90")) {
				contentEdit.setHint(R.string.coo_evaluate_new_discuss_content_hint);
			} else {
				contentEdit.setHint(R.string.coo_evaluate_new_yiche_content_hint);
			}
			anonymousCheckBox.setOnCheckedChangeListener(new AnonymousCheckListener(this));
		} else {
			contentEdit.setCursorVisible(false);
			contentEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// 已评价时加载评价详情
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setHost(Configuration.getCommentHost());
			httpSetting.setFunctionId("getCommentDetail");
			JSONObject paramJson = new JSONObject();
			try {
				paramJson.put("productId", mProductId);
				paramJson.put("commentId", commentGuid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			httpSetting.setJsonParams(paramJson);
			httpSetting.setListener(new CommentDetailListener(this));
			getHttpGroupaAsynPool().add(httpSetting);
			anonymousCheckBox.setVisibility(View.GONE);
		}
		resizeLayout.setInputSoftListener(new InputSoftListener(this));
	}

	final void openAlbum() {
		Intent intent = new Intent(this, AlbumListActivity.class);
		// The picker limit of 10 matches the value given to ImageLocation. The current paths are
		// passed so the picker starts with them selected.
		intent.putExtra("maxCount", 10);
		intent.putExtra("source_to_album", 2);
		intent.putStringArrayListExtra("photos", getImagePaths());
		startActivityForResultNoException(intent, REQUEST_CODE_MULTI_PHOTO);
	}

	final void updateSyncStoryState() {
		// Same rule as the end of refreshImageGrid, for callers that change only the text.
		if (contentEdit != null && syncToStoryButton != null && syncToStoryText != null) {
			int wordCount = contentEdit.getText().toString().trim().length();
			if (storyEnabled && ((imageLocation.getBitmapList().size() - 1) >= minPicCount) && wordCount >= minWordCount) {
				setSyncStoryEnabled(true);
				syncToStoryText.setText(storySynchronizedText);
			} else {
				setSyncStoryEnabled(false);
			}
		}
	}

	/** 校验输入并上传图片后提交评价 */
	final void submit() {
		int progress = ratingBar.getProgress();
		boolean anonymous = anonymousCheckBox.isChecked();
		String content = contentEdit.getText().toString().trim();
		int syncFlag = isChecked ? 1 : 0;
		// Statuses "0", "3" and "4" need text of 1 to 500 characters after trim and a rating above
		// 0. Other statuses skip these checks.
		if (voucherStatus.equals("0") || voucherStatus.equals("4") || voucherStatus.equals("3")) {
			if (TextUtils.isEmpty(content)) {
				ToastUtils.shortToast(R.string.coo_evaluate_comment_no_content_alert);
				return;
			}
			if (content.length() <= 0 || content.length() > 500) {
				ToastUtils.shortToast(R.string.coo_evaluate_comment_length_alert);
				return;
			}
			if (progress <= 0) {
				ToastUtils.shortToast(R.string.coo_evaluate_comment_no_score_alert);
				return;
			}
		}
		// Status "1" needs at least one photo; a size of 1 means only the tag-1 entry is present.
		if (voucherStatus.equals("1") && imageLocation.getBitmapList().size() - 1 == 0) {
			ToastUtils.shortToast(R.string.coo_evaluate_comment_no_pic);
			return;
		}
		int imageIndex = 0;
		// Each photo's file must still exist. The toast gives its 1-based position among the
		// photos, so the second missing photo reads as number 2.
		for (CooImage image : imageLocation.getBitmapList()) {
			if (image.tag != 1) {
				imageIndex++;
				File file = ImageFileHelper.getFile(BaseApplication.getInstance(), image.getImgUri());
				if (file == null || !file.exists()) {
					ToastUtils.shortToast(this, "第" + imageIndex + "张图片原文件被删除，请删除相应项后重试");
					return;
				}
			}
		}
		String tid = "";
		if (evaluatePointType == 0) {
			tid = "B";
		} else if (evaluatePointType == 1) {
			tid = "A";
		} else if (evaluatePointType == 2) {
			tid = "C";
		}
		// Example: 3 photos, 120 characters, 5 stars, not anonymous, not synced and group "A" give
		// "3_120_5_0_0_0_A".
		String eventParam = (imageLocation.getBitmapList().size() - 1) + "_" + content.length() + "_" + progress
				+ "_0" + "_" + (anonymous ? "1" : "0") + "_" + syncFlag;
		if (!TextUtils.isEmpty(tid)) {
			eventParam = eventParam + "_" + tid;
		}
		JDMtaUtils.onClick(getBaseContext(), eventID, getClass().getName(), eventParam);
		// Inputs are locked before the upload so that the form cannot change while it is being
		// sent. enableInputs reverses this.
		submitText.setEnabled(false);
		ratingBar.setEnabled(false);
		contentEdit.setEnabled(false);
		toStoryLayout.setClickable(false);
		toStoryLayout.setEnabled(false);
		anonymousCheckBox.setEnabled(false);
		scrollView.setEnabled(false);
		try {
			// SubmitUploadCallback receives the values read at the start of submit, so later edits
			// do not change what is sent.
			uploadImages(imageLocation, new SubmitUploadCallback(this, progress, content, anonymous));
		} catch (Exception e) {
			ToastUtils.shortToast("提交失败");
			uploading = false;
			enableInputs();
			e.printStackTrace();
		}
	}

	/** 将评价内容中的敏感词替换为星号 */
	final void maskShieldedContent() {
		// Each server range is 1-based at its start and end-inclusive: with a begin of 3 and an
		// end of 5, "abcdef" becomes "ab***f". Offsets stay valid only while each mask is as long
		// as the range it replaces.
		if (shieldList != null && !shieldList.isEmpty() && contentEdit != null) {
			String content = contentEdit.getText().toString().trim();
			StringBuilder builder = new StringBuilder(content);
			for (CooCommentShield shield : shieldList) {
				builder.replace(shield.getIntBegin() - 1, shield.getIntEnd(), maskWords(shield.shield));
			}
			contentEdit.setText(builder);
			// The cursor moves to the end of the first masked word, clamped to the text length.
			int selection = shieldList.get(0).getIntEnd();
			contentEdit.requestFocus();
			if (selection >= 0 && selection <= contentEdit.getText().length()) {
				contentEdit.setSelection(selection);
			}
		}
	}

	/** 将图片描述中的敏感词替换为星号 */
	final void maskShieldedImageComments() {
		if (uploadImages != null && imageShieldList != null) {
			int shieldCount = imageShieldList.size();
			int uploadCount = uploadImages.size();
			// 将服务端图片地址换回本地地址
			for (int i = 0; i < shieldCount; i++) {
				CooCommentImageShield imageShield = imageShieldList.get(i);
				for (int j = 0; j < uploadCount; j++) {
					UploadImage uploadImage = uploadImages.get(j);
					if (uploadImage.mUrl.equals(imageShield.url)) {
						imageShield.url = uploadImage.localUri.toString();
						break;
					}
				}
			}
			ArrayList<CooImage> bitmapList = imageLocation.getBitmapList();
			ArrayList<String> uriList = new ArrayList<String>();
			for (CooImage image : bitmapList) {
				uriList.add(image.getImgUri().toString());
			}
			int firstIndex = bitmapList.size() + 1;
			for (int i = 0; i < shieldCount; i++) {
				// Shields whose URL matches no grid entry are skipped. A match has its comment
				// masked in place with the same 1-based ranges as the main text.
				int indexOf = uriList.indexOf(imageShieldList.get(i).url);
				if (indexOf != -1) {
					ArrayList<CooCommentShield> shieldContent = imageShieldList.get(i).shieldContent;
					if (shieldContent != null && !shieldContent.isEmpty()) {
						StringBuilder builder = new StringBuilder(bitmapList.get(indexOf).comment);
						for (CooCommentShield shield : shieldContent) {
							builder.replace(shield.getIntBegin() - 1, shield.getIntEnd(), maskWords(shield.shield));
						}
						bitmapList.get(indexOf).comment = builder.toString();
						if (indexOf < firstIndex) {
							shieldContent.get(0).getIntEnd();
							firstIndex = indexOf;
						}
					}
				}
			}
			// Refreshes the grid after the image comments change.
			refreshImageGrid();
		}
	}


	final class ImageItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A tag-1 entry opens the album after a storage permission check, unless voucherStatus
			// is "4". If the permission is not yet granted, the permission callback handles the
			// result instead of openAlbum being called here.
			if(imageLocation.getBitmapList().get(position).tag == 1) {
				if(voucherStatus.equals("4")) {
					ToastUtils.shortToast(EvaluateEditActivity.this,  R.string.coo_toast_cant_add_pic);
				} else {
					Bundle bundle = PermissionHelper.generateBundle("comment", EvaluateEditActivity.class.getSimpleName(), "onClick");
					String[] permissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
					if (PermissionHelper.hasGrantedPermissions(EvaluateEditActivity.this, bundle, permissions, true,
							new PermissionGrantCallback(EvaluateEditActivity.this))) {
						openAlbum();
					}
				}
			} else {
				// Status "2" only shows images through ImageActivity with imageUrlList. Other
				// statuses open the editable image viewer.
				if(voucherStatus.equals("2")) {
					Bundle bundle = new Bundle();
					// 显示图片地址
					bundle.putString("url", imageLocation.getBitmapList().get(position).getImgUri().toString());
					bundle.putInt("position", position);
					bundle.putStringArrayList("image_show_list_url", imageUrlList);
					bundle.putInt("image_show_style", 102);

					Intent intent = new Intent(EvaluateEditActivity.this, ImageActivity.class);
					intent.putExtra("com.360buy:navigationDisplayFlag", -1);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {

					if (imageLocation.getBitmapList().size() > position) {

						ArrayList<String> imgUriStrList = new ArrayList<String>();
						ArrayList<String> imgCommentList = new ArrayList<String>();
						String imgUri;
						ArrayList<Integer> lostImageList = new ArrayList<Integer>();
						// lostImageList holds indexes into the full list, including tag-1 slots,
						// so it can be compared directly with position. A null file is not counted
						// as lost.
						for (int i = 0; i < imageLocation.getBitmapList().size(); i++) {
							CooImage image = imageLocation.getBitmapList().get(i);
							if (image.tag != 1) {
								imgUri = image.getImgUri().toString();
								imgCommentList.add(image.comment);
								imgUriStrList.add(imgUri);
								//检查本地是图片是否存在，如果不存在，需要将图片移除掉。
								if (!TextUtils.isEmpty(imgUri)) {
									File file = ImageFileHelper.getFile(BaseApplication.getInstance(), Uri.parse(imgUri));
									if (file != null && !file.exists()) {
										lostImageList.add(i);
									}
								}
							}

						}
						// The lost files are removed only when the tapped image is one of them.
						// The loop runs backwards so that earlier indexes stay valid after each
						// removal.
						if (lostImageList.size() > 0 && lostImageList.contains(position)) {
							ToastUtils.shortToast(EvaluateEditActivity.this, "本地存储设备中找不到该图片");
							if (lostImageList.size() > 0) {
								for (int j = lostImageList.size() - 1; j >= 0; j--) {
									imageLocation.getBitmapList().remove(imageLocation.getBitmapList().get(lostImageList.get(j)));
								}
								if (imageLocation.getBitmapList() != null && ((imageLocation.getBitmapList().size()-1) == 0)) {
									setSyncStoryEnabled(false);
								}
								refreshImageGrid();
							}
						} else {
							JDMtaUtils.onClick(getBaseContext(), "CommentsShare_Picture_ZoomIn ", EvaluateEditActivity.class.getName());
							//定位第position个图片为起始位置
							CooImageActivity.start(EvaluateEditActivity.this, 2, imgUriStrList, imgCommentList, position);
						}

					}
				}

			}

		}
	}

	final class SyncStoryClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			if(Log.D) {
				Log.d("evaluate", "sync  onclick  isSyncStoryEnable " + storySynchronizedToast);
			}
			JDMtaUtils.onClick(EvaluateEditActivity.this, "CommentsShare_SyncToStory", EvaluateEditActivity.class.getName());
			// When enabled, the tap swaps the icon and flips isChecked: the checked state shows
			// button_i_01, as in setSyncStoryEnabled. When disabled, the server's hint toast is
			// shown instead.
			if(syncEnabled) {
				if(isChecked) {
					syncToStoryButton.setBackgroundResource(R.drawable.button_i_02);
				} else {
					syncToStoryButton.setBackgroundResource(R.drawable.button_i_01);
				}
				isChecked = !isChecked;
			} else {
				ToastUtils.shortToast(storySynchronizedToast);
			}
		}
	}

	/**
	 * One shared listener used by the submit text, the community banner and the gift rule image.
	 */
	View.OnClickListener submitClickListener = new SubmitClickListener(this);

	final ArrayList<String> getImagePaths() {
		final ArrayList<String> result = new ArrayList<String>();
		final ArrayList<CooImage> imgList = imageLocation.getBitmapList();
		if(imgList==null) {
			return result;
		}
		for (CooImage img : imgList) {
			Uri imgUri = img.getImgUri();
			//file://
			if (imgUri != null && imgUri.getScheme().equalsIgnoreCase("file")) {
				Log.d(TAG, imgUri.getPath());
				result.add(imgUri.toString().replaceFirst("file://", ""));
			}
		}
		return result;
	}


	/**
	 * Shared by the scroll view, the text field, the product row and, for some statuses, the
	 * rating bar and the anonymous box.
	 */
	View.OnTouchListener hideKeyboardTouchListener = new HideKeyboardTouchListener(this);

	DrawerLayout.DrawerListener giftDrawerListener = new DrawerStateListener(this);

}
