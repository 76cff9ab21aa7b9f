/*
 * Hosts the full-screen image pager. onCreate reads the start position, display style and URL list
 * from the intent extras, picks a layout by style, sets up the page indicator and builds the
 * adapter, which attaches itself to the pager. imageCache maps page positions to loaded images;
 * fragments reach it through getImageCache, and updateSaveButton enables saving only when the
 * current page has an entry. The style lives in a static field that fragments read while building
 * their views. onDestroy clears and drops the cache, after which the null checks in
 * updateSaveButton and loadImage stop further work.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.R;
import com.weltetia.common.utils.ActivityStateUtils;
import com.weltetia.common.utils.NetworkUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 显示图片的Activity，支持翻页、缩放和保存图片
 */
public class ImageActivity extends FragmentActivity {

	// 按页码保存已加载的图片
	SparseArrayCompat imageCache;

	ImageButton finishButton;
	ImageButton saveButton;
	ViewPager viewPager;
	private int position;
	private long openTime;

	// 101: 白色背景, 102: 黑色背景
	static int imageShowStyle = 101;

	RelativeLayout indicatorLayout;
	int pageOffset;

	int clickTimes;

	/**
	 * 把图片文件复制到相册目录 DCIM/jdimage 下
	 */
	static void saveImage(Context context, File file) {
		// Without mounted external storage nothing is written, and the toast differs from the
		// other failure paths.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(context, "\u672a\u627e\u5230\u5916\u90e8\u5b58\u50a8\u5361", Toast.LENGTH_SHORT).show();
			return;
		}
		if (file == null || !file.exists() || !file.canRead()) {
			Toast.makeText(context, "\u62b1\u6b49\uff0c\u5f53\u524d\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
			return;
		}
		String dcimPath = null;
		// The public DCIM directory call needs API 8 or later; older devices use a DCIM folder
		// under the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
		}
		File dcimDir = dcimPath != null ? new File(dcimPath)
				: new File(Environment.getExternalStorageDirectory(), "DCIM");
		File saveDir = new File(dcimDir, "jdimage");
		// mkdirs also creates missing parent folders, and if the folder still cannot be made,
		// saving stops with the failure toast.
		if (!saveDir.exists() && !saveDir.mkdirs()) {
			Toast.makeText(context, "\u62b1\u6b49\uff0c\u5f53\u524d\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
			return;
		}
		String dirPath = saveDir.getAbsolutePath();
		// The copy keeps the source name and appends .jpg, so a source file named abc becomes
		// jdimage/abc.jpg; FileOutputStream overwrites any file already there.
		File target = new File(dirPath + File.separatorChar + file.getName() + ".jpg");
		byte[] buffer = new byte[8192];
		boolean saved = false;
		FileInputStream input = null;
		FileOutputStream output = null;
		try {
			input = new FileInputStream(file);
			output = new FileOutputStream(target);
			int read;
			// read returns -1 at end of stream, which ends the loop, and a read of 0 bytes writes
			// nothing.
			while ((read = input.read(buffer)) >= 0) {
				output.write(buffer, 0, read);
			}
			output.flush();
			saved = true;
		} catch (Exception e) {
			saved = false;
		} finally {
			// 关闭失败同样视为保存失败
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					saved = false;
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					saved = false;
				}
			}
		}
		if (saved) {
			Toast.makeText(context,
					"\u5f53\u524d\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u6587\u4ef6\u5939\uff1a\""
					+ dirPath + "\"", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "\u62b1\u6b49\uff0c\u5f53\u524d\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}
	}

	static void recordLoadTime(ImageActivity activity) {
		System.currentTimeMillis();
		NetworkUtil2.refreshState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStateUtils.onResume(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			position = bundle.getInt("position");
			// Missing extras fall back to -1 for clickTimes and 101 for the style; with no extras
			// at all the position stays 0 and the static style keeps its previous value.
			clickTimes = bundle.getInt("clickTimes", -1);
			imageShowStyle = bundle.getInt("image_show_style", 101);
			this.openTime = System.currentTimeMillis();
		}
		// Both layouts must provide the indicator, page_index, page_num, pager, save and finish
		// ids that are looked up below.
		if (imageShowStyle == 102) {
			setContentView(R.layout.coo_image_pager_activity);
		} else {
			setContentView(R.layout.image_pager_activity);
		}

		// 强制竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		List<String> images = null;
		if(bundle!=null){
		    images=bundle.getStringArrayList("image_show_list_url");
		}
		int count = images == null ? 0 : images.size();
		// More than nine URLs pause the shared image task manager, so 10 pause it and 9 do not.
		if (count > 9) {
			com.weltetia.common.utils.task.ImageTaskManager.getInstance().pause();
		}
		// 初始化
		imageCache = new SparseArrayCompat();

		indicatorLayout = (RelativeLayout) findViewById(R.id.indicator);
		TextSwitcher pageSwitcher = (TextSwitcher) indicatorLayout
				.findViewById(R.id.page_index);
		TextView pageNum = (TextView) indicatorLayout
				.findViewById(R.id.page_num);
		if (imageShowStyle == 102) {
			pageSwitcher.setFactory(new AccountAdapter(this));
			pageNum.setTextColor(getResources().getColor(
					R.color.product_detail_image_page_textcolor));
		} else {

			float currentPageSize;
			// When either dimension lookup throws, the current-page size becomes 16 and the count
			// size stays 12, even if the first lookup had succeeded.
			float countPageSize = 12;
			try {
				currentPageSize = getResources().getDimension(
						R.dimen.product_detail_image_current_page_textsize);
				countPageSize = getResources().getDimension(
						R.dimen.product_detail_image_count_page_textsize);
			} catch (Resources.NotFoundException e) {
				currentPageSize = 16;
			}
			pageSwitcher.setFactory(new PageIndexFactory(this, currentPageSize));
			pageNum.setTextSize(countPageSize);

			pageNum.setTextColor(getResources().getColor(
					R.color.product_detail_image_page_textcolor));
		}
		if (images != null) {
			pageNum.setText("/" + images.size());
			// A position of 0 or below shows "1"; any other position shows its own value, so
			// position 3 shows "3".
			pageSwitcher.setCurrentText((position <= 0) ? 1 + "" : position
					+ "");
		} else {
			pageNum.setText("/0");
			pageSwitcher.setCurrentText("0");
		}

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setBackgroundColor(0xFFFFFFFF);
		// 关联ViewPager与Adapter
		ImageActivity$ImageAdapter imageAdapter = new ImageActivity$ImageAdapter(this, viewPager, images);
		// The switcher is assigned only after the constructor has attached the adapter, so it is
		// updated only by later page selections.
		imageAdapter.pageSwitcher = pageSwitcher;
		saveButton = (ImageButton) findViewById(R.id.save);
		saveButton.setOnClickListener(new SaveClickListener(this));
		// The adapter is already attached by its constructor, so the pager has pages to move to.
		viewPager.setCurrentItem(position);
		// Called directly so the save button matches the starting page.
		updateSaveButton();

		finishButton = (ImageButton) findViewById(R.id.finish);
		finishButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * 渐显
	 */
	public static void fadeIn(View view) {
		// Only a view that is not visible is made visible and faded in from transparent over 400
		// ms.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(400);
			view.startAnimation(animation);
		}
	}

	/**
	 * 渐隐
	 */
	public static void fadeOut(View view) {
		// Only a visible view is faded, and it is set GONE right after its animation starts.
		if (view.getVisibility() == View.VISIBLE) {
			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(400);
			view.startAnimation(animation);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Activity销毁时清空image缓存
	 */
	@Override
	protected void onDestroy() {
		// Setting the field to null makes getImageCache return null, so fragment loads and
		// updateSaveButton stop at their checks.
		if (imageCache != null) {
			imageCache.clear();
			imageCache = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取imageCache，供fragment使用
	 */
	public final SparseArrayCompat getImageCache() {
		return imageCache;
	}

	/**
	 * 更新保存按钮的状态
	 */
	public final void updateSaveButton() {
		// Does nothing until onCreate has set the button and pager, and nothing after onDestroy
		// has dropped the cache.
		if (saveButton == null || imageCache == null || viewPager == null) {
			return;
		}
		int currentIndex = this.viewPager.getCurrentItem();
		// The button is enabled only when the cache holds an entry for the current index; for
		// example, page 2 can be saved once key 2 is present.
		if (imageCache.get(currentIndex) != null) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}
	}
}
