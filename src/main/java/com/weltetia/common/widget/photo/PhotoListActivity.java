/*
 * Album grid screen for picking photos: it loads one bucket's photo paths and shows them after a
 * camera cell. selectedPhotos is the single list of chosen paths, and the grid, the picked strip
 * and the confirm button all mirror it. initData must run before initView because the views read
 * selectedPhotos and photoItems. Checkbox taps go through toggleItem to selectPhoto or
 * deselectPhoto, which apply maxCount, and results from the detail screen and the camera come back
 * through onActivityResult. The screen ends by returning the "photos" list, with "back_finish" set
 * to true when the user confirmed.
 */
package com.weltetia.common.widget.photo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseActivity {

	static final String TAG = PhotoListActivity.class.getSimpleName();
	String bucketId;
	/** 被选中的文件 **/
	ArrayList<String> selectedPhotos;
	/** 最多可以选多少张图片 **/
	int maxCount = -1;
	HorizontalListView horizontalList;
	PickedPhotoAdapter pickedAdapter;
	GridViewWithHeaderAndFooter gridView;
	PhotoGridAdapter photoAdapter;
	List<PhotoItem> photoItems;
	Button confirmButton;
	/**
	 * Set by takePhoto to the file the camera should write, and read back in onActivityResult; a
	 * URI returned by the camera replaces it.
	 */
	public Uri mPhotouri;
	/** 跳转来源的activity **/
	int source = -1;
	private String name;
	private String mPhotoLimit;

	/**
	 * Shared display options for grid tiles; initData tunes them before any tile is drawn.
	 */
	private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().considerExifParams(true);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lib_layout_photo_list);

		initData();
		initView();

		setUseBasePV(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SafeModeStateManager.sendPageView(this, source, "photo_list");
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			bucketId = intent.getStringExtra("bucketId");
			// Missing extras leave maxCount and source at -1. A maxCount of zero or less means no
			// limit everywhere it is checked.
			maxCount = intent.getIntExtra("maxCount", -1);
			name = intent.getStringExtra("name");
			selectedPhotos = intent.getStringArrayListExtra("selected_photos");
			source = intent.getIntExtra("source_to_album", -1);
			mPhotoLimit = intent.getStringExtra("photo_limit");
		}
		if (selectedPhotos == null) {// 必须初始化
			// Later code calls size() and contains() on this list without null checks, for example
			// initView and loadPhotos.
			selectedPhotos = new ArrayList<String>();
		}

		// 优化内存start
		options.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
		options.cacheOnDisk(false);// 设置下载的图片是否缓存在SD卡中
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel instead of four.
		mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		// A sample size of 16 decodes at one sixteenth of width and height, so a 4000x3000 photo
		// decodes to about 250x188.
		mOptions.inSampleSize = 16;
		options.decodingOptions(mOptions);
		// 优化内存end
		SafeModeStateManager.setPhotoLimit(mPhotoLimit);

		// Photos load only when storage access is already granted; otherwise photoItems stays null
		// and the grid shows just the camera cell. In onCreate photoAdapter is still null at this
		// point, so the adapter that initView creates picks up the loaded list.
		if (PermissionHelper.hasGrantedExternalStorage(this, PermissionHelper
				.generateBundle("photolist", PhotoListActivity.class.getSimpleName(), "initData"), new PermissionGrantedCallback(this))) {
			photoItems = loadPhotos(this);
			if (photoAdapter != null) {
				photoAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initView() {
		TextView titleText = (TextView) findViewById(R.id.titleText);
		if (titleText != null) {
			titleText.setText(name);
		}
		TextView cancelBtn = (TextView) findViewById(R.id.common_title_tight_textView);
		if (cancelBtn != null) {
			cancelBtn.setText("取消");
			//设置取消字体颜色
			cancelBtn.setTextColor(getResources().getColor(R.color.c_252525));
			cancelBtn.setOnClickListener(new CancelClickListener(this));
			cancelBtn.setVisibility(View.VISIBLE);
		}
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		if (backBtn != null) {
			backBtn.setImageResource(R.drawable.common_title_back_selector);
			backBtn.setOnClickListener(new BackClickListener(this));
			backBtn.setVisibility(View.VISIBLE);
		}

		horizontalList = (HorizontalListView) findViewById(R.id.lib_photo_horizontal_view);
		// The strip adapter copies selectedPhotos, so every later change must be pushed to it with
		// setPhotos.
		pickedAdapter = new PickedPhotoAdapter(selectedPhotos);
		horizontalList.setAdapter(pickedAdapter);

		confirmButton = (Button) findViewById(R.id.confirm);
		// The button is enabled here only for a nonempty preselection; otherwise its state comes
		// from the layout until selectPhoto enables it.
		if (selectedPhotos.size() > 0) {
			confirmButton.setEnabled(true);
		}
		confirmButton.setText(buildConfirmText(selectedPhotos.size(), maxCount));
		confirmButton.setOnClickListener(new SubmitClickListener(this));

		gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
		// 图片列表header加5dp间距
		View header = new View(this);
		header.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(5));
		header.setLayoutParams(params);
		header.setClickable(false);
		// The header is added as not selectable, so the 5dp spacer takes no clicks.
		gridView.addHeaderView(header, null, false);

		if (photoAdapter == null) {
			photoAdapter = new PhotoGridAdapter();
		}
		gridView.setAdapter(photoAdapter);
		gridView.setOnItemClickListener(new CameraItemClickListener(this));
	}

	/**
	 * Builds one PhotoItem per path from queryPhotoPaths and pre-marks the paths already in
	 * selectedPhotos. It needs selectedPhotos to be set, which initData does first.
	 */
	public List<PhotoItem> loadPhotos(Context context) {
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		for (String item : SafeModeStateManager.queryPhotoPaths(context, bucketId)) {
			boolean selected = false;
			if (selectedPhotos.contains(item)) {
				selected = true;
			}
			photos.add(new PhotoItem(item, selected));
		}
		return photos;
	}

	/**
	 * Grid adapter with a camera cell at position 0 and photoItems[position - 1] after it. For
	 * example, 10 photos give 11 cells, and no photos still give the single camera cell.
	 */
	class PhotoGridAdapter extends BaseAdapter {
		final PhotoListActivity activity = PhotoListActivity.this;
		LayoutInflater inflater;

		PhotoGridAdapter() {
			this.inflater = LayoutInflater.from(PhotoListActivity.this);
		}

		@Override
		public int getCount() {
			return (photoItems == null || photoItems.size() == 0) ? 1 : photoItems.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			if (position == 0) {
				// Position 0 returns the boxed integer 0 as a marker for the camera cell instead
				// of a PhotoItem.
				return 0;
			} else {
				return (photoItems == null || photoItems.size() == 0) ? null : photoItems.get(position - 1);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep recycled camera and photo cells apart, so getView can rely on
			// the layout and tag of convertView for its type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position == 0) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.lib_item_camera_list, null);
				}
			} else {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.lib_item_photo_list, null);
					PhotoViewHolder holder = new PhotoViewHolder();
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.floatView = convertView.findViewById(R.id.float_view);
					holder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked);
					holder.checkedLayout = (RelativeLayout) convertView.findViewById(R.id.checked_layout);
					// Tile side for four columns with five 4dp gaps. At a 1080px width and 3x
					// density, (1080 - 5 * 12) / 4 = 255px. The guard skips resizing when the
					// result is not positive.
					int key = (DPIUtil.getWidth() - DPIUtil.dip2px(4) * 5) / 4;
					if (key > 0) {
						RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
						imageParams.width = key;
						imageParams.height = key;
						holder.image.setLayoutParams(imageParams);
					}
					convertView.setTag(holder);
				}
				PhotoViewHolder holder = (PhotoViewHolder) convertView.getTag();
				final PhotoItem item = photoItems.get(position - 1);

				JDImageUtils.displayImage("file://" + item.getPath(), holder.image, options);
				// Selection is re-read from selectedPhotos on every bind, so changes made
				// elsewhere (strip deletes, detail-screen results) appear on the next
				// notifyDataSetChanged.
				if (selectedPhotos != null) {
					if (selectedPhotos.contains(item.getPath())) {
						item.setSelected(true);
					} else {
						item.setSelected(false);
					}
				}
				if (item.isSelected()) {
					holder.floatView.setVisibility(View.VISIBLE);
					holder.checkedIcon.setImageResource(R.drawable.button_i_01);
				} else {
					holder.floatView.setVisibility(View.GONE);
					holder.checkedIcon.setImageResource(R.drawable.lib_photolist_not_selected);
				}
				// Listeners are recreated on each bind because recycled cells move to new
				// positions.
				holder.checkedLayout.setOnClickListener(new PhotoCheckClickListener(this, position, holder));
				holder.image.setOnClickListener(new PreviewClickListener(this, position));
			}
			return convertView;
		}

	}

	/**
	 * Cached child views of one photo cell, stored as the cell's tag.
	 */
	static class PhotoViewHolder {
		ImageView image, checkedIcon;
		View floatView;
		RelativeLayout checkedLayout;

	}

	/**
	 * Flips the selection of photoItems[position], where position is a zero-based photo index that
	 * excludes the camera cell. Selecting is refused with a toast at the maxCount limit (for
	 * example, max 9 with 9 already chosen). It is also refused when isPhotoInvalid rejects the
	 * path. The item flag changes only after both checks pass, and the overlay and icon are set
	 * directly on the given holder instead of rebinding the grid.
	 */
	final void toggleItem(int position, PhotoViewHolder holder) {
		if (photoItems == null || position < 0 || position >= photoItems.size()) {
			return;
		}
		PhotoItem item = photoItems.get(position);
		boolean isChecked = !item.isSelected();// true->false;false->true
		if (isChecked && maxCount > 0) {
			if (selectedPhotos.size() >= maxCount) {
				if (source == 2) {
					SafeModeStateManager.sendClickEvent(getBaseContext(), "photo_list_selected", source);
				}
				ToastUtils.longToast(this, "您本次最多只能选择" + maxCount + "张");
				return;
			}
		}
		if (isChecked && SafeModeStateManager.isPhotoInvalid(this, item.getPath())) {
			return;
		}
		item.setSelected(isChecked);
		if (isChecked) {// 选中
			SafeModeStateManager.sendClickEvent(getBaseContext(), "photo_list_selected", source);
			holder.floatView.setVisibility(View.VISIBLE);
			holder.checkedIcon.setImageResource(R.drawable.button_i_01);
			selectPhoto(item.getPath());

			if (Log.D) {
				Log.d(TAG, "checked:" + item.getPath());
			}
		} else {
			holder.floatView.setVisibility(View.GONE);
			holder.checkedIcon.setImageResource(R.drawable.lib_photolist_not_selected);
			deselectPhoto(item.getPath());
		}
	}

	/**
	 * Appends a path, then refreshes the strip, enables the confirm button and updates its count
	 * text. At the maxCount limit it returns without changing anything. No contains check is made,
	 * so callers decide whether the path is already chosen.
	 */
	private void selectPhoto(String photo) {
		if (maxCount > 0 && selectedPhotos.size() >= maxCount) {
			return;
		}
		if (selectedPhotos == null) {
			selectedPhotos = new ArrayList<String>();
		}
		selectedPhotos.add(photo);
		if (pickedAdapter != null) {
			pickedAdapter.setPhotos(selectedPhotos);
			pickedAdapter.notifyDataSetChanged();
			// A large offset asks the strip to move toward its end, where the new path was
			// appended.
			horizontalList.scrollTo(9999);
		}
		if (selectedPhotos.size() > 0 && !confirmButton.isEnabled()) {
			confirmButton.setEnabled(true);
		}
		confirmButton.setText(buildConfirmText(selectedPhotos.size(), maxCount));
	}

	/**
	 * Removes a path and refreshes the strip and the label. When the list is already empty it
	 * returns before sending the drop event. The label falls back to the bare text when the last
	 * photo is removed.
	 */
	private void deselectPhoto(String photo) {
		if (selectedPhotos == null || selectedPhotos.size() == 0) {
			return;
		}
		SafeModeStateManager.sendClickEvent(getBaseContext(), "photo_list_drop", source);
		selectedPhotos.remove(photo);
		if (pickedAdapter != null) {
			pickedAdapter.setPhotos(selectedPhotos);
			pickedAdapter.notifyDataSetChanged();
		}
		if (selectedPhotos.size() == 0) {
			confirmButton.setText("完成");
		} else {
			confirmButton.setText(buildConfirmText(selectedPhotos.size(), maxCount));
		}
	}

	static class PickedViewHolder {
		SimpleDraweeView pickedImage;
		ImageView deleteIcon;
		View deleteContainer;
	}

	/**
	 * Adapter for the horizontal strip of picked photos. It holds its own copy of the path list,
	 * so edits to selectedPhotos only appear after setPhotos and notifyDataSetChanged.
	 */
	class PickedPhotoAdapter extends BaseAdapter {
		final PhotoListActivity activity = PhotoListActivity.this;
		private ArrayList<String> photos = new ArrayList<String>();

		public PickedPhotoAdapter(ArrayList<String> photos) {
			if (photos != null) {
				this.photos.clear();
				this.photos.addAll(photos);
			}
		}

		/**
		 * A null argument leaves the current copy unchanged.
		 */
		public void setPhotos(ArrayList<String> photos) {
			if (photos != null) {
				this.photos.clear();
				this.photos.addAll(photos);
			}
		}

		@Override
		public int getCount() {
			return photos == null ? 0 : photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos == null ? null : photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PickedViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.lib_layout_photo_picked_item, null);
				holder = new PickedViewHolder();
				holder.pickedImage = (SimpleDraweeView) convertView.findViewById(R.id.lib_picked_photo);
				holder.deleteIcon = (ImageView) convertView.findViewById(R.id.lib_photo_delete_icon);
				holder.deleteContainer = convertView.findViewById(R.id.lib_photo_delete_icon_container);
				convertView.setTag(holder);
			} else {
				holder = (PickedViewHolder) convertView.getTag();
			}

			String photoPath = photos.get(position);

			JDImageUtils.displayImage("file://" + photoPath, holder.pickedImage);

			// Each bind attaches a delete listener that carries this cell's path, so deletion
			// works by path and not by position.
			holder.deleteContainer.setOnClickListener(new DeletePhotoClickListener(this, photoPath));
			return convertView;
		}
	}

	/**
	 * One grid photo: its file path and a selected flag that getView resyncs from selectedPhotos.
	 */
	class PhotoItem {
		/**
		 * 是否被选中
		 */
		private boolean selected;

		/**
		 * 路径
		 */
		private String path;

		public PhotoItem(String path, boolean selected) {
			this.path = path;
			this.selected = selected;
		}

		public String getPath() {
			return path;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

	}

	/**
	 * Back returns RESULT_OK with the current list but without "back_finish", which lets the
	 * caller tell it apart from confirmSelection.
	 */
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		if (selectedPhotos != null) {
			data.putStringArrayListExtra("photos", selectedPhotos);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Confirm returns the list with "back_finish" set to true, the same extras this screen
	 * forwards when the detail screen confirms.
	 */
	final void confirmSelection() {
		if (selectedPhotos == null) {
			return;
		}
		SafeModeStateManager.sendClickEvent(getBaseContext(), "photo_list_confirm", source);
		Intent data = new Intent();
		data.putStringArrayListExtra("photos", selectedPhotos);
		data.putExtra("back_finish", true);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * For example, (0, 9) gives the bare label, (3, 9) gives the label, a newline and "3/9", and
	 * (3, -1) gives the label, a newline and just "3".
	 */
	final String buildConfirmText(int selected, int max) {
		return selected == 0 ? "完成" : "完成" + "\n" + selected + (max > 0 ? "/" + max : "");
	}

	/**
	 * Checks that the camera is available, then that storage is mounted, before asking a camera
	 * app to write into a new file named by the current time in milliseconds. mPhotouri keeps that
	 * file so onActivityResult can add it.
	 */
	final void takePhoto() {
		if (!SafeModeStateManager.isCameraEnabled()) {
			ToastUtils.showToast("启动照相机失败，请检查设备并开放权限");
		}else{
			if (CommonUtil.checkSDcard()) {// 判断SD卡是否处于挂载状态
				SafeModeStateManager.sendClickEvent(getBaseContext(), "photo_list_take_pic", source);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jd/userPhoto");
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				File file = new File(fileDir, System.currentTimeMillis() + ".jpg");
				mPhotouri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
				try {
					// A missing camera app is caught and reported with the same toast as an
					// unavailable camera.
					startActivityForResult(intent, 7788);
				} catch (ActivityNotFoundException e) {
					ToastUtils.showToast("启动照相机失败，请检查设备并开放权限");
					e.printStackTrace();
				}
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(R.string.camera_hint_title);
				dialog.setMessage(R.string.camera_hint_message);
				dialog.setPositiveButton(R.string.alert_comment_discuss_ok, new DismissDialogListener(this));
				dialog.show();
			}
		}
	}

	/**
	 * 通知媒体扫描器更新图片
	 */
	private void scanFile(String mPhotouri) {
		// Broadcasts a scan request so the media store indexes the new file. The parameter is a
		// file path, not a URI.
		if (mPhotouri != null) {
			Intent scanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			scanner.setData(Uri.fromFile(new File(mPhotouri)));
			sendBroadcast(scanner);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// This result carries "photos" and "back_finish" extras, the shape the detail
				// screen's confirm and done handlers return. With back_finish true, this screen
				// forwards the list and closes. Otherwise the returned list replaces
				// selectedPhotos and both adapters refresh.
				case 5:
					if (data != null) {
						if (pickedAdapter != null && photoItems != null && photoAdapter != null) {
							ArrayList<String> changedPhotoList = data.getStringArrayListExtra("photos");
							boolean isBackFinish = data.getBooleanExtra("back_finish", false);
							if (isBackFinish) {// 大图页面点完成，退出相册界面
								if (changedPhotoList == null) {
									changedPhotoList = new ArrayList<String>();
								}
								Intent data1 = new Intent();
								data1.putStringArrayListExtra("photos", changedPhotoList);
								data1.putExtra("back_finish", true);
								setResult(RESULT_OK, data1);
								finish();
							} else {
								if (changedPhotoList != null) {
									selectedPhotos = changedPhotoList;
									pickedAdapter.setPhotos(selectedPhotos);
									pickedAdapter.notifyDataSetChanged();
									horizontalList.scrollTo(9999);
									photoAdapter.notifyDataSetChanged();
									if (selectedPhotos.size() <= 0) {
										confirmButton.setText("完成");
									} else {
										confirmButton.setText(buildConfirmText(selectedPhotos.size(), maxCount));
										confirmButton.setEnabled(true);
									}
								}
							}
						}
					}
					break;
				// Camera result from takePhoto: a URI in the returned intent takes precedence over
				// the one set before launch.
				case 7788:
					// 调用相机返回
					Log.e("tt", "" + (data == null ? "true" : data.getData()));
					if (data != null && data.getData() != null) {
						mPhotouri = data.getData();
					}
					if (mPhotouri != null) {
						scanFile(mPhotouri.getPath());
						if (photoItems == null) {
							photoItems = new ArrayList<PhotoItem>();
						}
						// The new photo goes to the front of photoItems, right after the camera
						// cell, marked as selected. selectPhoto still applies maxCount, and
						// getView then shows the flag taken from selectedPhotos.
						photoItems.add(0, new PhotoItem(mPhotouri.getPath(), true));
						selectPhoto(mPhotouri.getPath());
						photoAdapter.notifyDataSetChanged();
					}
					break;
				default:
			}
		}
	}
}
