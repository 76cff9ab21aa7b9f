/*
 * Screen for adding a follow-up to an existing product comment. It reads order, product and
 * comment ids from the launching intent, loads the original comment, and shows its product
 * picture, rating, text and pictures. The user can then type follow-up text and attach local
 * images. The static helpers take the activity as a parameter and work on its fields. initViews
 * must run before showCommentDetail and refreshPicPager can do anything, because they use the
 * views and adapters it creates. imageLocation holds the picked images and is shared by the pager
 * adapter, the album round trip (request code 1), the image viewer (request code 2) and the draft
 * saved in CommentEditTable per order and product.
 */
package com.weltetia.app.mall.coo.comment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.adapter.CooImagePagerAdapter;
import com.weltetia.app.mall.coo.comment.adapter.MainPicGridAdapter;
import com.weltetia.app.mall.coo.comment.loader.CommentDetailLoader;
import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.app.mall.coo.comment.mode.ImageLocation;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;
import com.weltetia.app.mall.utils.ui.JdScrollView;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.database.table.CommentEditTable;
import com.weltetia.common.entity.CommentEdit;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.photo.AlbumListActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 再次追评
 */
public class EvaluateEditAgainActivity extends CooBaseActivity
{
	/**
	 * alertDialog is the save-draft prompt built by showSaveDialogIfNeeded; onDestroy dismisses it
	 * if it is still showing.
	 */
	private JDDialog alertDialog = null, tipDialog = null, confirmDialog = null;

	JdScrollView scrollView;
	RatingBar ratingBar;
	SimpleDraweeView productPic;
	DraggableGridViewPager picPager;
	JDGridView picGridView;
	EditText contentEdit;
	TextView contentText, submitButton, contentSizeText,mTitle;
	/**
	 * The same id is sent as commentId when submitting.
	 */
	private String commentGuid; // 需要commentGuid去请求数据

	String orderId, productId, hint;

	/**
	 * Thumbnail URLs of the original comment's pictures, index-aligned with largePicUrls. This
	 * list object is handed to picGridAdapter, so filling it and notifying the adapter is how the
	 * grid is populated.
	 */
	ArrayList<String> picUrls = new ArrayList<String>();
	ArrayList<String> largePicUrls = new ArrayList<String>();

	// 图片路径
	private ArrayList<String> pendingUrls = new ArrayList<String>();

	/**
	 * Capacity 10 matches the maxCount passed to the album in openAlbum. The entry whose tag is 1
	 * is treated throughout as the add-picture slot rather than a real image.
	 */
	ImageLocation imageLocation = new ImageLocation(10);

	private int pendingCount = 0;
	HttpRequest httpRequest;

	boolean hasPendingEdit, mIsDestroy = false;

	CooImagePagerAdapter picPagerAdapter;
	MainPicGridAdapter picGridAdapter;

	/**
	 * Set only when initViews restores draft text or at least one draft image. It lets
	 * showSaveDialogIfNeeded delete that stored draft if the user clears everything before
	 * leaving.
	 */
	boolean hasSavedContent = false;

	/** 收起软键盘 **/
	static void hideKeyboard(EvaluateEditAgainActivity activity, View view)
	{
		// Focus moves to the title first so the EditText loses focus. initTitleBar makes the title
		// focusable in touch mode for this.
		activity.mTitle.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive())
		{
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 显示原评价的商品图、星级、内容和晒图 **/
	static void showCommentDetail(EvaluateEditAgainActivity activity, CooCommentDetail detail)
	{
		// Needs productPic, ratingBar, contentText and picGridAdapter from initViews; a null
		// detail leaves the screen unchanged.
		if (detail != null)
		{
			JDImageUtils.displayImage(detail.commentWareInfo.mImageUrl, activity.productPic);
			activity.ratingBar.setRating(detail.mScore);
			activity.contentText.setText(TextUtils.isEmpty(detail.mConent) ? "" : Html.fromHtml(detail.mConent));
			// 任一图片地址为空时不显示晒图
			boolean hasPictures = false;
			List<CooCommentDetail.PictureInfo> pictures = detail.mListPicture;
			if (pictures != null && pictures.size() > 0)
			{
				hasPictures = true;
				int size = pictures.size();
				for (int i = 0; i < size; i++)
				{
					CooCommentDetail.PictureInfo info = pictures.get(i);
					if (TextUtils.isEmpty(info.mPictureUrl) || TextUtils.isEmpty(info.mLargeUrl))
					{
						activity.picUrls.clear();
						activity.largePicUrls.clear();
						hasPictures = false;
						break;
					}
					activity.picUrls.add(info.mPictureUrl);
					activity.largePicUrls.add(info.mLargeUrl);
				}
			}
			// The adapter shares picUrls, so notifying it is enough to show the new entries.
			if (hasPictures)
			{
				activity.picGridAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 保存未提交的追评内容和图片 **/
	static void saveCommentEdit(EvaluateEditAgainActivity activity, String content)
	{
		CommentEdit edit = new CommentEdit();
		edit.setOrderId(activity.orderId);
		edit.setSku(activity.productId);
		edit.setContent(TextUtils.isEmpty(content) ? "" : content);
		edit.setLastModify(new Date());
		ArrayList<String> imgs = new ArrayList<String>();
		ArrayList<String> comments = new ArrayList<String>();
		// The add-picture slot (tag 1) is skipped, so imgs and comments hold one index-aligned
		// entry per real image.
		for (CooImage image : activity.imageLocation.getBitmapList())
		{
			if (image.tag != 1)
			{
				Log.d(TAG, "save img " + image.getImgUri().toString());
				imgs.add(image.getImgUri().toString());
				String comment = image.comment;
				// An empty caption is stored as a single space so the comments list keeps one
				// entry per image. initViews trims it back to empty on restore.
				if (TextUtils.isEmpty(comment))
				{
					comment = " ";
				}
				comments.add(comment);
			}
		}
		Log.d(TAG, "save img " + imgs.size());
		edit.setImgs(imgs);
		edit.setComments(comments);
		CommentEditTable.insertOrUpdate(edit);
		CommentEditTable.cleanOld();
	}

	/** 初始化页面控件并恢复上次保存的编辑 **/
	static void initViews(EvaluateEditAgainActivity activity)
	{
		activity.hideError();
		activity.mTitle.setText(activity.getString(R.string.coo_evaluate_EvaluateAgain));
		// The title bar's right-hand text view is reused as the submit button.
		activity.submitButton = (TextView) activity.findViewById(R.id.common_title_tight_textView);
		activity.submitButton.setVisibility(View.VISIBLE);
		activity.submitButton.setText("提交");
		activity.submitButton.setTextColor(Color.parseColor("#f23030"));
		activity.submitButton.setOnClickListener(new SubmitClickListener(activity));
		activity.scrollView = (JdScrollView) activity.findViewById(R.id.lib_ec_again_scrollView);
		// The same shared listener is attached to the scroll view and to the edit box.
		activity.scrollView.setOnTouchListener(activity.hideKeyboardListener);
		activity.productPic = (SimpleDraweeView) activity.findViewById(R.id.lib_ec_again_productPic);
		activity.ratingBar = (RatingBar) activity.findViewById(R.id.lib_ec_again_mainEvaStar);
		activity.contentText = (TextView) activity.findViewById(R.id.lib_ec_again_mainEvaContent);
		activity.picGridView = (JDGridView) activity.findViewById(R.id.lib_ec_again_mainEvaPics);
		activity.picGridAdapter = new MainPicGridAdapter(activity, activity.picUrls);
		activity.picGridView.setAdapter(activity.picGridAdapter);
		activity.picGridView.setOnItemClickListener(new MainPicItemClickListener(activity));
		activity.contentEdit = (EditText) activity.findViewById(R.id.lib_ec_again_evaContent);
		activity.contentSizeText = (TextView) activity.findViewById(R.id.lib_ec_again_evaContentSize);
		activity.picPager = (DraggableGridViewPager) activity.findViewById(R.id.lib_ec_again_evaPics);
		activity.picPager = (DraggableGridViewPager) activity.findViewById(R.id.lib_ec_again_evaPics);
		activity.picPager.setSpacing(DPIUtil.dip2px(10.0F));
		activity.picPager.setOnItemLongClickListener(new ImageLongClickListener(activity));
		activity.picPager.setOnItemClickListener(activity.new ImageItemClickListener());
		DraggableGridViewPager pager = activity.picPager;
		// Picture count before the draft images are restored below; refreshPicPager recomputes the
		// height after restoring.
		int imageCount = activity.imageLocation.getBitmapList().size();
		if (pager != null)
		{
			int numColumnsHorizontal = 4;
			// Rows are the ceiling of count / 4. For example, 5 images give 5 / 4 = 1 plus one for
			// the remainder, so 2 rows.
			int rowCount = imageCount / numColumnsHorizontal; // 行数
			if ((imageCount % numColumnsHorizontal) > 0)
			{
				rowCount++; // 多一行
			}
			pager.setRowCount(rowCount);

			int colCount = pager.getColumnCount();
			int gridGap = pager.getSpacing();
			// Each cell's height equals its width. For example, with screen width 1080, 4 columns,
			// spacing 30 and no padding, (1080 − 90) / 4 = 247 after integer division. Two rows
			// then need 2 × 247 + 30 = 524 pixels.
			int itemHeight = (DPIUtil.getWidth() - (colCount - 1) * gridGap - pager.getPaddingLeft() - pager.getPaddingRight()) / numColumnsHorizontal;
			pager.getLayoutParams().height = rowCount * itemHeight + gridGap * (rowCount - 1) + pager.getPaddingTop() + pager.getPaddingBottom();
		}
		activity.picPagerAdapter = new CooImagePagerAdapter(activity, activity.imageLocation.getBitmapList());
		activity.picPager.setAdapter(activity.picPagerAdapter);
		// The last item may be dragged only when it is a real picture, not the tag-1 slot.
		if (activity.imageLocation.getBitmapList().size() != 0
				&& activity.imageLocation.getBitmapList().get(activity.imageLocation.getBitmapList().size() - 1).tag != 1)
		{
			activity.picPager.setLastItemDraggable(true);
		}
		else
		{
			activity.picPager.setLastItemDraggable(false);
		}
		activity.picPager.setOnRearrangeListener(new ImageRearrangeListener(activity));
		activity.contentEdit.setOnTouchListener(activity.hideKeyboardListener);
		if (!TextUtils.isEmpty(activity.hint))
		{
			activity.contentEdit.setHint(activity.hint);
		}
		// Initial counter text, set before any draft text is restored.
		activity.contentSizeText.setText("500");
		activity.contentText.requestFocus();
		try
		{
			CommentEdit commentEdit = CommentEditTable.getCommentEdit(activity.orderId, activity.productId);
			if (commentEdit != null)
			{
				String content = commentEdit.getContent();
				if (!TextUtils.isEmpty(content))
				{
					activity.contentEdit.setText(content);
					Editable text = activity.contentEdit.getText();
					// Places the cursor after the restored text.
					Selection.setSelection(text, text.length());
					activity.hasSavedContent = true;
				}
				if (commentEdit.getImgs() != null && commentEdit.getImgs().size() > 0)
				{
					for (int i = 0; i < commentEdit.getImgs().size(); i++)
					{
						String img = (String) commentEdit.getImgs().get(i);
						// Assumes getComments() has an entry for every index of getImgs(), which
						// saveCommentEdit guarantees.
						String comment = ((String) commentEdit.getComments().get(i)).trim();
						if (!TextUtils.isEmpty(img))
						{
							File file = ImageFileHelper.getFile(activity, Uri.parse(img));
							// Draft images whose local file no longer exists are dropped silently.
							if (file != null && file.exists())
							{
								CooImage image = new CooImage(Uri.parse(img));
								image.comment = comment;
								activity.imageLocation.setBitmapList(image);
								activity.hasSavedContent = true;
							}
						}
					}
				}
				// Called once after all draft images are added, so the pager height and drag flag
				// reflect the restored list.
				activity.refreshPicPager();
			}
		}
		catch (Throwable e)
		{
			// Any failure while reading the draft is only logged, when error logging is on, so
			// view setup still finishes.
			if (Log.E)
			{
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}
		}
		// Attached last so the setText above for draft content does not reach the watcher.
		activity.contentEdit.addTextChangedListener(new ContentTextWatcher(activity));
	}

	/** 提交追评：文字追加到原评价上，成功后清除草稿并关闭页面 **/
	final void submitAgain()
	{
		String content = contentEdit.getText().toString().trim();
		// Whitespace-only input counts as empty and nothing is sent.
		if (TextUtils.isEmpty(content))
		{
			ToastUtils.shortToast(R.string.coo_evaluate_comment_no_content_alert);
			return;
		}
		// The button is disabled before the request is queued so further taps cannot send a second
		// request; this method never re-enables it.
		submitButton.setEnabled(false);
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getCommentHost());
		setting.setFunctionId("pubComment");
		setting.putJsonParam("orderId", orderId);
		setting.putJsonParam("productId", productId);
		setting.putJsonParam("commentId", commentGuid);
		setting.putJsonParam("commentData", content);
		setting.putJsonParam("afterCommentFlag", "1");
		setting.setListener(new AgainPublishListener(this));
		getHttpGroupaAsynPool().add(setting);
	}

	/** 打开相册选择图片 **/
	static void openAlbum(EvaluateEditAgainActivity activity)
	{
		Intent intent = new Intent(activity, AlbumListActivity.class);
		// Same limit as the ImageLocation capacity. Request code 1 is handled by onActivityResult,
		// which replaces the whole image list with the album's result.
		intent.putExtra("maxCount", 10);
		intent.putExtra("source_to_album", 2);
		// Current picks are sent as plain paths so the album can show them as already selected.
		intent.putStringArrayListExtra("photos", activity.getLocalImagePaths());
		activity.startActivityForResultNoException(intent, 1);
	}

	@Override
	public final void initLayoutState()
	{
		setContentView(com.weltetia.app.mall.R.layout.coo_activity_evaluate_edit_again);
	}

	@Override
	public final void loadData()
	{
		Intent intent = this.getIntent();
		if (intent != null)
		{
			productId = intent.getStringExtra("wareId");
			orderId = intent.getStringExtra("orderId");
			commentGuid = intent.getStringExtra("product_comment_guid");
		}
		// If any of the three ids is missing, the error state is shown instead of requesting the
		// comment detail.
		if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(commentGuid))
		{
			showNetworkError(false);
		}
		else
		{
			CommentDetailLoader.getInstance().loadCommentDetail(this, productId, commentGuid, new CommentDetailCallback(this));
		}
	}
	//设置支持onRetry
	@Override
    public final void onRetry(){
        // Repeats the loadData check on the stored fields; the intent is not read again.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(commentGuid))
		{
			showNetworkError(false);
		}
		else
		{
			CommentDetailLoader.getInstance().loadCommentDetail(this, productId, commentGuid, new CommentDetailCallback(this));
		}
    }

	@Override
	public final void initTitleBar()
	{
		setTitleBack((ImageView) findViewById(com.weltetia.app.mall.R.id.title_back));
		mTitle = (TextView) findViewById(com.weltetia.app.mall.R.id.titleText);
        // Lets hideKeyboard pull focus away from the edit box.
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
	}
	
	@Override
	public final void onNetworkError(){
		mTitle.setText(getString(R.string.coo_evaluate_EvaluateAgain));
	}

	/**
	 * Instance initializers run at construction, so this listener already exists when initViews
	 * attaches it even though it is declared further down.
	 */
	View.OnTouchListener hideKeyboardListener = new HideKeyboardTouchListener(this);
	
	/**
	 * Returns true only when the save prompt was shown, so both back paths then skip the normal
	 * exit.
	 */
	private boolean showSaveDialogIfNeeded()
	{
		String content = "";
		if (contentEdit != null)
		{
			if (contentEdit.getText() != null)
			{
				content = contentEdit.getText().toString().trim();
			}
		}
		boolean isShowSaveDialog = false;
		// The prompt appears for non-blank text or for more than one entry in the image list.
		if (!TextUtils.isEmpty(content) || (imageLocation.getBitmapList() != null && imageLocation.getBitmapList().size() > 1))
		{
			alertDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, this.getString(R.string.coo_dialog_save_edit),
					"", this.getString(R.string.coo_dialog_btn_unsave),
					this.getString(R.string.coo_dialog_btn_save));

			alertDialog.setCanceledOnTouchOutside(true);
			// The negative button discards and the positive button saves; both handlers live in
			// separate listener classes.
			alertDialog.negButton.setOnClickListener(new DiscardClickListener(this,content));
			alertDialog.posButton.setOnClickListener(new SaveClickListener(this));
			alertDialog.show();
			isShowSaveDialog = true;
		}
		else
		{
			if (hasSavedContent)
			{
				// Nothing worth keeping is left, so any draft restored earlier is removed rather
				// than left for the next visit.
				CommentEditTable.delete(orderId, productId); // 清除编辑
			}
		}
		return isShowSaveDialog;
	}
	
	@Override
	public void onTitleBack()
	{
		if (!showSaveDialogIfNeeded())
		{
			super.onTitleBack();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the key-down of the back key is intercepted; returning true consumes it while the
		// prompt is open.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (showSaveDialogIfNeeded())
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Shared by the static helpers for logging.
     */
    private final static String TAG = "EvaluateEditAgainActivity";
	final ArrayList<String> getLocalImagePaths()
	{
		ArrayList<String> imgPaths = new ArrayList<String>();
		ArrayList<CooImage> data = imageLocation.getBitmapList();
		if (data != null)
		{
			Uri uri;
			for (CooImage imageItem : data)
			{
				uri = imageItem.getImgUri();
				if (uri != null && uri.getScheme().equalsIgnoreCase("file"))
				{
					Log.d(TAG,uri.getPath());
					imgPaths.add(uri.toString().replaceFirst("file://", ""));
				}
			}
		}
		return imgPaths;
	}

	/**刷新追评图片网格的高度和数据**/
	final void refreshPicPager()
	{
		// Does nothing until initViews has created the adapter.
		if (picPagerAdapter != null)
		{
			DraggableGridViewPager pager = picPager;
			if (pager != null)
			{
				int numColumnsVertical = imageLocation.getBitmapList().size();
				if(pager != null){
	                 int numColumnsHorizontal = 4;
	                 // Same ceiling-of-count/4 row math and square-cell height as in initViews.
	                 int rowCount = numColumnsVertical / numColumnsHorizontal; // 行数
	                 if ((numColumnsVertical % numColumnsHorizontal) > 0)
	                 {
	                     rowCount++; // 多一行
	                 }
	                 pager.setRowCount(rowCount);
	                 
	                 int colCount = pager.getColumnCount();
	                 int gridGap = pager.getSpacing();
	                 int paddingH = pager.getPaddingLeft() + pager.getPaddingRight();
	                 int paddingV = pager.getPaddingTop() + pager.getPaddingBottom();

	                // 计算高度
	                 int itemHeight = ((DPIUtil.getWidth() - (colCount - 1) * gridGap - paddingH) / numColumnsHorizontal);
	                 int comHeight = rowCount * itemHeight + ((rowCount - 1) * gridGap) + paddingV;
	                 ViewGroup.LayoutParams params = pager.getLayoutParams();
	                 params.height = comHeight;
				}
				
			}
			// The adapter wraps the imageLocation list itself, so notifying it redraws the current
			// contents.
			picPagerAdapter.notifyDataSetChanged();
			// Freezes the last slot when the list is empty or ends with the tag-1 entry, so only a
			// real picture in that position can be dragged.
			if (imageLocation.getBitmapList().size() == 0
					|| ((CooImage) imageLocation
							.getBitmapList().get(
									imageLocation.getBitmapList().size() - 1)).tag == 1)
			{
				picPager.setLastItemDraggable(false);
			}
			else
			{
				picPager.setLastItemDraggable(true);				
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1:
					ArrayList<String> imagePathList = data.getStringArrayListExtra("photos");
					// The album result is the full new selection, not an addition to the old one.
					imageLocation.clearBitmapList();
					Uri uri;
					for (String strUri : imagePathList)
					{
						Log.e(TAG, "strUri____________________"+strUri);
						uri = Uri.parse("file://" + strUri);
						if (uri != null)
						{
							CooImage image = new CooImage(uri);
							image.comment = "";
							imageLocation.setBitmapList(image);
						}
					}
					refreshPicPager();
					break;
				case 2:
					// The viewer returns the URIs the user deleted; the list is rebuilt only when
					// at least one came back.
					ArrayList<String> urlList=data.getStringArrayListExtra("extra_img_uri_list_delet");
                    if(urlList!=null && urlList.size()>0){
                        Iterator<CooImage> iterator=imageLocation.getBitmapList().iterator();
                        while(iterator.hasNext()){
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the list is being walked.
                            CooImage image=(CooImage) iterator.next();
                            if(image.tag!=1){
                                for(String urlstr : urlList){
                                   if(image.getImgUri().toString().equals(urlstr)){
                                       iterator.remove();
                                       break;
                                   }
                                }
                            }
                        }
                        refreshPicPager();
                    }
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		mIsDestroy = true;
		super.onDestroy();
		if (alertDialog != null && alertDialog.isShowing())
		{
			alertDialog.dismiss();
		}
	}

	/**图片的单击事件**/
	final class ImageItemClickListener implements AdapterView.OnItemClickListener
	{
		EvaluateEditAgainActivity activity()
		{
			return EvaluateEditAgainActivity.this;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// Tapping the tag-1 slot opens the album, but only when read-storage permission is
			// already granted. Otherwise the outcome goes to PermissionCallback.
			if(imageLocation.getBitmapList().get(position).tag == 1)
			{
				if(PermissionHelper.hasGrantedPermissions(EvaluateEditAgainActivity.this, PermissionHelper.generateBundle("comment", EvaluateEditAgainActivity.class.getSimpleName(), "onClick"), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, true, new PermissionCallback(this))) {
					openAlbum(EvaluateEditAgainActivity.this);
				}
			}else if(imageLocation.getBitmapList().size()>position){
				// Captions go to tagList and URIs to urlList, index-aligned, skipping the tag-1
				// slot.
				ArrayList<String> urlList=new ArrayList<String>();
				ArrayList<String> tagList=new ArrayList<String>();
				List<Integer> lostPicturesSet = new ArrayList<Integer>();//本地被删除的图片位置记录
				for(int i=0;i<imageLocation.getBitmapList().size();i++){
					CooImage coo=imageLocation.getBitmapList().get(i);
					if(coo.tag!=1){
						String url=coo.getImgUri().toString();
						tagList.add(coo.comment);
						urlList.add(url);
						if (!TextUtils.isEmpty(url))
						{
							File filesFile = ImageFileHelper.getFile(
									BaseApplication.getInstance(),
									Uri.parse(url));
							if (filesFile != null && !filesFile.exists())
							{
								// Records positions in the full image list, so they can be
								// compared directly with the clicked position.
								lostPicturesSet.add(i);
							}
						}
					}
				}
				// If the tapped picture's file is gone, every missing picture is removed instead
				// of opening the viewer. If only other files are gone, the viewer still opens with
				// all of them.
				if(lostPicturesSet.size()>0&&lostPicturesSet.contains(position)){
					ToastUtils.shortToast(EvaluateEditAgainActivity.this,
							"本地存储设备中找不到该图片");
					if (lostPicturesSet.size() > 0)
					{
						// Removal runs from the highest recorded position down. For example, with
						// positions 1 and 3 recorded, 3 goes first, so position 1 still points at
						// the right entry.
						for (int i = lostPicturesSet.size() - 1; i >= 0; i--)
						{
							imageLocation
									.getBitmapList()
									.remove(
											imageLocation
													.getBitmapList()
													.get(lostPicturesSet
															.get(i)));
						}
						refreshPicPager();
					}
				}
				else
				{
					// Request code 2 makes its deletions come back to onActivityResult.
					CooImageActivity.start(EvaluateEditAgainActivity.this, 2, urlList, tagList, position);

				}
			}
		}
	}
}
