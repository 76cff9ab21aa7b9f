/*
 * Builds the screen for composing a story: a list whose header holds the text box and whose rows
 * show the chosen images as a three-column grid. StoryEditAdapter draws that grid by calling back
 * into getListItemView. Images come from a product picker, another fragment or the system gallery.
 * They arrive through onActivityResult into the shared entities list and are redrawn in onResume.
 * Publishing checks the text and the images, builds a JSON array and sends it through the
 * activity's HTTP pool; parseResponse then routes the reply to mHandler, and the request is sent
 * again after login when the server asks for it. Text and images survive re-creation through
 * onSaveInstanceState and onCreate.
 */
package com.jd.lib.story.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AdapterAble;
import com.jd.lib.story.adapter.JdGridAdapter;
import com.jd.lib.story.adapter.JdGridAdapter$OnItemClickListener;
import com.jd.lib.story.adapter.StoryEditAdapter;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.ImgBaseEntity;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.ui.CustomDrawer;
import com.jd.lib.story.ui.EmojiViewPanel;
import com.jd.lib.story.user.UserHelp;
import com.jd.lib.story.user.UserPhotoUpload;
import com.jd.lib.story.util.ImageSize;
import com.jd.lib.story.util.ImageUtils;
import com.jd.lib.story.util.JMAHelper;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建故事页面
 */
public class StoryEditFragment extends StoryBaseFragment implements AdapterAble, JdGridAdapter$OnItemClickListener
		, ITransKey {
	private static final String TAG = "StoryEditFragment";
	private static final int GRID_COLUMN = 3;
	private static final int MAX_CONTENT_COUNT = 140;
	private static final int MIN_CONTENT_COUNT = 1;
	/**
	 * The same threshold appears as the literal 4 in judgePubBtState.
	 */
	private static final int MIN_IMG_NUM = 4;
	private static final int MAX_IMG_NUM = 9;
	/**
	 * Both message kinds carry toast text in obj; only MESSAGE_SUCCESS also closes the page.
	 */
	private static final int MESSAGE_END = 0;
	private static final int MESSAGE_SUCCESS = 1;
	private static final int GRID_FIRST_ITEM = 0;
	private static final int MIN_PRODUCT_NUM = 1;
	/**
	 * Chosen images in display order. The adapter is given this same list object, so changes show
	 * up after notifyDataSetChanged. An entry with an empty wareId holds a local file path in
	 * imgURL; any other entry is a product image URL.
	 */
	ArrayList<ImgBaseEntity> entities = new ArrayList<ImgBaseEntity>();
	EditText mContentView;
	TextView mNumView;
	private View mPublishBt;
	private TextView mRightText;
	private int itemMargin;
	private StoryEditAdapter mAdapter;
	private EmojiViewPanel mEmojiPanel;
	private int parentMarginLeft;
	private int parentMarginRight;
	private String mContent;
	private ImageSize imageSize;
	private LayoutInflater mInflater;
	IStoryBaseActivity editStoryActivity;
	/**
	 * Taken from the launching intent. 0 opens MyStoryFragmentGroup after a successful publish;
	 * any other value returns RESULT_OK to the caller instead.
	 */
	int mWhere=0;
	private ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the text and the serialized entries written by onSaveInstanceState. The entries
		// are added before the adapter exists, and the adapter later receives this same list.
		if (savedInstanceState != null) {
			mContent = savedInstanceState.getString("key1");
			ArrayList<String> enties = savedInstanceState.getStringArrayList("key5");
			parse(enties);
		}
		// Pans the window rather than resizing it when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null && getActivity().getIntent() != null) {
			mWhere = getActivity().getIntent().getIntExtra(
					"fromWhere", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.lib_story_fragment_listview,
				null, false);
		return rootview;
	}

	@SuppressWarnings({"rawtypes", "deprecation"})
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host activity has to implement IStoryBaseActivity, otherwise this cast throws.
		editStoryActivity = (IStoryBaseActivity) getActivity();
		mAdapter = new StoryEditAdapter(editStoryActivity.getThisActivity(), entities, this);
		mAdapter.setColumn(GRID_COLUMN);
		mAdapter.setOnItemClickListener(this);
		mInflater = LayoutInflater.from(editStoryActivity.getThisActivity());
		mListView = (ListView) view.findViewById(R.id.listView);
		View headerView = mInflater.inflate(R.layout.lib_story_fragment_edit_header, null,
				false);
		// The header is added before setAdapter, which older ListView versions require.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(mAdapter);
		mListView.setHeaderDividersEnabled(false);
		mAdapter.setContents(entities);
		initHeaderView(headerView);
		mEmojiPanel = (EmojiViewPanel) view.findViewById(R.id.emojiPanel);
		mEmojiPanel.hidePanel();
		initTopBar(view, getString(R.string.lib_story_edit_story));
		initRightBtn(view, getString(R.string.lib_story_edit_button_publish), mPublishLintener);
		mPublishBt = view.findViewById(R.id.rigthBt);
		mRightText = (TextView) view.findViewById(R.id.rightText);
		WindowManager wm = (WindowManager) editStoryActivity.getThisActivity().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
		itemMargin = getResources().getDimensionPixelSize(R.dimen.lib_story_gridview_horizontalSpacing);
		parentMarginLeft = getResources().getDimensionPixelSize(R.dimen.lib_story_edit_margin_parent_left);
		parentMarginRight = getResources().getDimensionPixelSize(R.dimen.lib_story_edit_margin_parent_right);
		// Tile width and height are worked out from the screen width, three columns, the grid
		// spacing and the parent margins; getListItemView sizes every tile with them.
		imageSize = new ImageSize(getActivity(), metrics, GRID_COLUMN,
				itemMargin,parentMarginLeft,parentMarginRight);
		mAdapter.setPadding(parentMarginLeft, itemMargin, parentMarginRight, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the grid after onActivityResult, which changes entities without notifying the
		// adapter and runs before onResume.
		loadDate();
		judgePubBtState();
	}

	/**
	 * A null list leaves entities unchanged; each string becomes one entry through
	 * ImgBaseEntity.parse.
	 */
	private void parse(ArrayList<String> enties) {
		if (enties != null) {
			for (String item : enties) {
				ImgBaseEntity entity = new ImgBaseEntity();
				entity.parse(item);
				entities.add(entity);
			}
		}
	}

	/**
	 * Enables publishing only with at least four images and non-blank text. The upper limit and
	 * the product count are checked only when the button is clicked.
	 */
	final void judgePubBtState() {
		String content = mContentView.getText().toString().trim();
		if (entities != null && entities.size() >= 4) {
			if (!TextUtils.isEmpty(content)) {
				mPublishBt.setEnabled(true);
				mRightText.setTextColor(getResources().getColor
						(R.color.lib_story_title_right_text_clickable));
				return;
			}
		}

		mPublishBt.setEnabled(false);
		mRightText.setTextColor(getResources().getColor
				(R.color.lib_story_title_right_text_unclickable));
	}

	private void loadDate() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 执行发表
	 */
	final void publishStory(final String content, final JSONArray array) {
		// The end and error callbacks both pass into parseResponse with the same content and
		// array, so a retry after login resends an identical payload.
		HttpSetting setting = ServiceProtocol.getPublishHttpSetting(content, array);
		setting.setNotifyUser(true);
		setting.setListener(new OnAllListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int cur, int max) {
			}

			@Override
			public void onError(HttpError error) {
				//服务器返回异常情况的处理
				HttpResponse httpResponse = error.getHttpResponse() == null ? null : new HttpResponse(error.getHttpResponse());
				parseResponse(httpResponse, content, array);
			}

			@Override
			public void onEnd(HttpResponse httpResponse) {
				Log.i(TAG, "onEnd------------------->" + httpResponse);
				parseResponse(httpResponse, content, array);
			}

		});
		editStoryActivity.getStoryHttpGroupaAsynPool().add(setting);
	}

	final void parseResponse(HttpResponse httpResponse, final String content, final JSONArray array) {
		Log.i(TAG, "httpResponse------------------->" + httpResponse);
		// A missing response shows the failure toast. A response without JSON returns below
		// without any message.
		if (httpResponse == null) {
			mHandler.sendMessage(mHandler.obtainMessage(
					MESSAGE_END, "发布失败！"));
			return;
		}
		JSONObjectProxy json = httpResponse.getJSONObject();
		Log.i(TAG, "json------------------->" + json);
		if (null == json)
			return;

		String code = JsonParser.getString(json, "code");
		// Success needs both code and storyCode to be "0". A "3" in either field starts login and
		// republishing. Example: code "0" with storyCode "3" calls tologin. Any other value shows
		// errInfo, or the default failure text when errInfo is empty.
		if (code.equals("0")) {
			String storyCode = JsonParser.getString(json, "storyCode");
			if (storyCode.equals("0")) {
				String successInfo = JsonParser.getString(json, "successInfo");
				if(TextUtils.isEmpty(successInfo)){
					successInfo = "发布成功！";
				}
				mHandler.sendMessage(mHandler.obtainMessage(
						MESSAGE_SUCCESS, successInfo));

			} else if(storyCode.equals("3")){
				tologin(content, array);
			}else {
				String errInfo = JsonParser.getString(json, "errInfo");
				if(TextUtils.isEmpty(errInfo)){
					errInfo = "发布失败！";
				}
				Log.i(TAG, "errInfo------------->" + errInfo);
				mHandler.sendMessage(mHandler.obtainMessage(
						MESSAGE_END, errInfo));
			}
		} else if(code.equals("3")){
			tologin(content, array);
		} else {
			String errInfo = JsonParser.getString(json, "errInfo");
			if(TextUtils.isEmpty(errInfo)){
				errInfo = "发布失败！";
			}
			Log.i(TAG, "errInfo------------->" + errInfo);
			mHandler.sendMessage(mHandler.obtainMessage(
					MESSAGE_END, errInfo));
		}
	}

	/**
	 * After a successful login the same story is published again. A failed login does nothing, and
	 * the page stays open.
	 */
	private void tologin(final String content, final JSONArray array){
		editStoryActivity.startLogin(new Runnable() {
			@Override
			public void run() {
				publishStory(content, array);
			}
		}, new Runnable() {
			@Override
			public void run() {
				//do nothing
			}
		});
	}

	/**
	 * Created with the fragment, so toasts and finishing the activity run on that thread whichever
	 * thread the HTTP listener calls back on.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_END:
					if (!TextUtils.isEmpty(msg.obj + "")) {
						ShowToast.showToast(editStoryActivity, msg.obj + "");
					}
					break;
				case MESSAGE_SUCCESS:
					if (!TextUtils.isEmpty(msg.obj + "")) {
						ShowToast.showToast(editStoryActivity, msg.obj + "");
					}
					// The target depends on how the editor was opened, as read in
					// onActivityCreated.
					if(mWhere==0){
						Intent intent = new Intent();
						FragmentStartTools.startFragmentInNewActivity
								((Activity) editStoryActivity,
								MyStoryFragmentGroup.class, intent);
					}else{
                        editStoryActivity.getThisActivity().setResult(Activity.RESULT_OK);
					}
                    // The activity is finished in both branches.
                    editStoryActivity.getThisActivity().finish();
					// Clears the upload cache on a separate thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							UserPhotoUpload.clearCache();
						}
					}).start();
					JMAHelper.onJMAEvent("JD_AddStory_StoryList", "");
					break;
				default:
					break;
			}
		}

	};

	/**
	 * 执行发表
	 */
	private View.OnClickListener mPublishLintener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final String content = mContentView.getText().toString().trim();
			// With MIN_CONTENT_COUNT at 1 this means empty after trimming. The upper bound of 140
			// is checked on the trimmed length.
			if (content.length() <= MIN_CONTENT_COUNT - 1) {
				ShowToast.showToast(editStoryActivity, "一个美好的故事至少要有1个字喔");
			} else if (content.length() > MAX_CONTENT_COUNT) {
				ShowToast.showToast(editStoryActivity, "您滔滔不绝的故事已经超过了字数上限");
			} else {
				final JSONArray array = new JSONArray();
				// num counts only product images, while array.length() counts every entry with a
				// non-empty imgURL. Example: two products plus three gallery images give num 2 and
				// length 5, which passes all checks.
				int num = buildJsonArray(array);
				if (num <= MIN_PRODUCT_NUM - 1) {
					ShowToast.showToast(editStoryActivity, "您至少要选择"
							+ MIN_PRODUCT_NUM + "个商品图");
				}else if (array.length() < MIN_IMG_NUM) {
					ShowToast.showToast(editStoryActivity, "您至少要选择"
							+ MIN_IMG_NUM + "个图片");
				} else if(array.length() > MAX_IMG_NUM){
					ShowToast.showToast(editStoryActivity, "图片超过" + MAX_IMG_NUM + "个啦");
				} else {
					publishStory(content, array);
					ClickStatistics.onClick(getActivity(), "TellStory_Publish", StoryEditFragment.class.getName());
				}
			}
		}
	};

	/**
	 * 把图片写入JSON数组，返回商品图的数量
	 */
	final int buildJsonArray(JSONArray array) {
		// Entries with an empty imgURL are skipped. A product entry sends wareId and imgURL. A
		// local entry sends its empty wareId, plus imgData from ImageUtils.BitmapToString when the
		// file exists and the encoding is non-empty. A JSONException drops only that entry.
		int num = 0;
		for (ImgBaseEntity entity : entities) {
			if (!TextUtils.isEmpty(entity.imgURL)) {
				JSONObject object = new JSONObject();
				try {
					object.put("wareId", entity.wareId);
					if (entity.wareId.equals("")) {
						File file = new File(entity.imgURL);
						if (file.exists()) {
							String encodeStr = ImageUtils.BitmapToString(entity.imgURL);
							if (!TextUtils.isEmpty(encodeStr)) {
								object.put("imgData", encodeStr);
							}
						}
					} else {
						num += 1;
						object.put("imgURL", entity.imgURL);
					}
					array.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return num;
	}

	@Override
	public View getListItemView(int position, View convertView,
								ViewGroup parent, Context context, ArrayList arrayList) {
		// A row is inflated only when there is no recycled view; its holder is kept as the view's
		// tag.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lib_story_fragment_edit_item,
					null, false);
			holder.selectImg = (ImageView) convertView.findViewById(R.id.selectedImg);
			holder.delImgBt = (ImageView) convertView.findViewById(R.id.deleteImg);
			holder.delImgBt.setOnClickListener(mClickListener);
			holder.addImgLayout = convertView.findViewById(R.id.addLayout);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// While fewer than nine images are chosen, the cell right after the last image is the add
		// tile. Example: with 3 images, position 3 shows it. At nine images there is no add tile.
		if (entities.size() < MAX_IMG_NUM && position == entities.size()) {
			holder.delImgBt.setVisibility(View.GONE);
			holder.selectImg.setVisibility(View.GONE);
			holder.addImgLayout.setVisibility(View.VISIBLE);
			holder.addImgLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageSize.width, imageSize.height));
			holder.addImgLayout.setOnClickListener(mClickListener);
		} else {
			final ImgBaseEntity item = (ImgBaseEntity) mAdapter.getChildItem(position);
			holder.obj = item;
			holder.delImgBt.setTag(item);
			holder.delImgBt.setVisibility(View.VISIBLE);
			holder.selectImg.setVisibility(View.VISIBLE);
			holder.selectImg.setLayoutParams(new RelativeLayout.LayoutParams(imageSize.width, imageSize.height));
			holder.addImgLayout.setVisibility(View.GONE);
			// Local images are decoded at tile size and cached behind a SoftReference, so a
			// cleared or recycled bitmap is decoded again on the next bind. Product images load by
			// URL through JDImageUtils.
			if (item.wareId.equals("")) {
				Bitmap bitmap = null;
				if (item.refBitmap != null) {
					bitmap = item.refBitmap.get();
				}
				if (bitmap == null || bitmap.isRecycled()) {
					bitmap = ImageUtils.getResizeBitmap(item.imgURL, imageSize.width, imageSize.height);
					item.refBitmap = new SoftReference<Bitmap>(bitmap);
				}
				holder.selectImg.setImageBitmap(bitmap);
			} else {
				JDImageUtils.displayImage(item.imgURL, holder.selectImg);
			}
		}
		return convertView;
	}

	/**
	 * 检查登录后打开新建故事页面
	 *
	 * @param activity
	 */
	public static void goActive(final Activity activity) {
		// Does nothing for activities that don't implement IStoryBaseActivity. The login callback
		// is posted to the UI thread, where LoginResultRunnable opens the editor or shows the
		// message.
		if (!(activity instanceof IStoryBaseActivity))
			return;

		final IStoryBaseActivity storyBaseActivity = (IStoryBaseActivity) activity;
		storyBaseActivity.checkLoginAndAccess(new UserHelp.LoginListener() {

			@Override
			public void callBack(boolean success, String message) {
				storyBaseActivity.getThisActivity().runOnUiThread(new LoginResultRunnable(
						storyBaseActivity,  success,  message));
			}

		});
	}

	private void initHeaderView(View view) {
		mContentView = (EditText) view.findViewById(R.id.edit_story_content);
		// Puts back the text restored in onCreate.
		if(!TextUtils.isEmpty(mContent)){
			mContentView.setText(mContent);
		}
		mNumView = (TextView) view.findViewById(R.id.canInputNum);
		mContentView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The remaining count uses the untrimmed length and stops at 0. Example: 150
				// characters show 0.
				int count1 = MAX_CONTENT_COUNT - s.length();
				if (count1 < 0) {
					count1 = 0;
				}
				mNumView.setText(count1 + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-checks the publish button after every edit.
				judgePubBtState();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with request code 7462 replaces the whole list with the strings in extra key5,
		// parsed the same way as restored state.
		if (resultCode == Activity.RESULT_OK && requestCode == 7462) {
			ArrayList<String> enties = data.getStringArrayListExtra("key5");
			entities.clear();
			for (String item : enties) {
				ImgBaseEntity entity = new ImgBaseEntity();
				entity.parse(item);
				entities.add(entity);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GALLERY
				&& data != null && data.getData() != null) {
			String path = null;
			// Resolves the picked URI to a file path through the MediaStore DATA column. If there
			// is no row or no path, nothing is added.
			Cursor cursor = getActivity().getContentResolver().query(data.getData(),
					new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			if (!TextUtils.isEmpty(path)) {
				ImgBaseEntity entity = new ImgBaseEntity();
				// The empty wareId marks a local file, and buildJsonArray and getListItemView both
				// rely on it.
				entity.wareId = "";
				entity.imgURL = path;
				entities.add(entity);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the emoji panel, then asks for confirmation when there is unsaved
		// input. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mEmojiPanel.isPanelShow()) {
				mEmojiPanel.hidePanel();
				return true;
			}
			if (isShowDialog()) {
				showHintDialog();
				return true;
			}
		}
		return false;
	}

	@Override
	protected void goBack() {
		if (isShowDialog()) {
			showHintDialog();
		} else {
			super.goBack();
		}
	}

	private boolean isShowDialog() {
		// Any non-blank text or any chosen image counts as input worth confirming before leaving.
		return !TextUtils.isEmpty(mContentView.getText().toString().trim()) || (
				entities != null && entities.size() > 0);
	}

	private Builder builder;

	private void showHintDialog() {
		// The builder is created once and reused; each show builds a new dialog from it.
		if (builder == null) {
			builder = new Builder(editStoryActivity
					.getThisActivity());
			builder.setCancelable(false);
			builder.setTitle(R.string.lib_story_edit_give_up_title);
			builder.setMessage(R.string.lib_story_edit_give_up_message);
			builder.setNegativeButton(R.string.lib_story_no, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton(R.string.lib_story_yes, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming closes the activity and discards the text and the images.
					editStoryActivity.getThisActivity().finish();
				}
			});
		}
		builder.show();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position) {
		// Any cell except the add tile deletes its image; the test mirrors getListItemView's
		// add-tile condition.
		if (entities.size() >= MAX_IMG_NUM || position != entities.size()) {
			ViewHolder holder = (ViewHolder) view.getTag();
			delImg((ImgBaseEntity) holder.obj);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the untrimmed text along with each entry's JSON form, under the keys onCreate
		// reads back.
		String content = mContentView.getText().toString();
		ArrayList<String> enties = new ArrayList<String>();
		for (ImgBaseEntity entity : entities) {
			enties.add(entity.toJson());
		}
		outState.putString("key1", content);
		outState.putStringArrayList("key5", enties);
		super.onSaveInstanceState(outState);
	}

	final void delImg(ImgBaseEntity entity) {
		// ArrayList.remove drops the first entry equal to the argument. Redrawing and re-checking
		// the button keep the grid and the publish state in step.
		entities.remove(entity);
		mAdapter.notifyDataSetChanged();
		judgePubBtState();
	}

	/**
	 * Shared by the add tile and every delete button, and told apart by view id.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		final int CHOICE_PRODUCT = 0;
		final int NEW_PICTURE = 1;
		final int GALLERY = 2;

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.addLayout) {
				CustomDrawer drawer = new CustomDrawer(editStoryActivity);
				drawer.setOnItemClickListener(new CustomDrawer.OnItemClickListener() {

					@Override
					public void onItemClick(int id) {
						Intent intent;
						switch (id) {
							// These constants are also the cell ids given to addCell below, so a
							// tapped cell maps straight to its case.
							case CHOICE_PRODUCT:
								intent = new Intent();
								FragmentStartTools.startFragmentInNewActivityForResult
										(StoryEditFragment.this, ImgSelectFragment.class,
												intent, ITransKey.REQUEST_CODE_CHOICE_PICTURE);
								break;
							case NEW_PICTURE:
								intent = new Intent();
								FragmentStartTools.startFragmentInNewActivityForResult
										(StoryEditFragment.this, PicFilterHandlerFragment.class,
												intent, ITransKey.REQUEST_CODE_CHOICE_PICTURE);
								break;
							case GALLERY:
								// Any exception while starting the picker, such as no app handling
								// ACTION_PICK, is ignored.
								try {
									// 选择图库
									Intent in = new Intent();
									in.setAction(Intent.ACTION_PICK);
									in.setType("image/*");
									startActivityForResult(in, REQUEST_CODE_GALLERY);
								} catch (Exception e) {

								}
								break;
							default:
								break;
						}
					}
				});
				drawer.addCell(CHOICE_PRODUCT, com.jd.lib.story
								.ui.CustomDrawer.addDrawerCell(ImageUtils.DP_5, R.string.lib_story_edit_product,
						CHOICE_PRODUCT, null));
				drawer.addCell(NEW_PICTURE, com.jd.lib.story
								.ui.CustomDrawer.addDrawerCell(ImageUtils.DP_5, R.string.lib_story_edit_phone,
						NEW_PICTURE, null));
				drawer.addCell(GALLERY, com.jd.lib.story
						.ui.CustomDrawer.addDrawerCell(ImageUtils.DP_5, R.string.lib_story_edit_gallery,
						GALLERY, null));
				drawer.draw();
			} else if (id == R.id.deleteImg) {
				// The tag is the entity bound to this row in getListItemView.
				ImgBaseEntity entity = (ImgBaseEntity) v.getTag();
				delImg(entity);
			}
		}

	};

	@Override
	public void onPause() {
		// Hides the emoji panel so it doesn't stay open while the page is paused.
		mEmojiPanel.hidePanel();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the bitmaps still held by soft references, then asks for garbage collection.
		if (entities != null) {
			for (ImgBaseEntity entity : entities) {
				if (entity.refBitmap != null) {
					Bitmap bitmap = entity.refBitmap.get();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			System.gc();
		}
	}

	/**
	 * obj holds the entity bound to an image row and is read by onItemClick; add-tile rows don't
	 * set it.
	 */
	class ViewHolder {
		ImageView selectImg;
		ImageView delImgBt;
		View addImgLayout;
		Object obj;
	}
}
