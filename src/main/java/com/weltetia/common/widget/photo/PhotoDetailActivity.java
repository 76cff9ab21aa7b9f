/*
 * Pages through the pictures of one folder at full size. A check box picks or drops the current
 * picture, and a done button counts the picks. The check box, the pager and the pick list are kept
 * in step through showSelection and toggle, which call each other through the check box listener.
 * Back returns the pick list with RESULT_OK and "back_finish" false.
 */
package com.weltetia.common.widget.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Large view of the pictures of a folder ("bucketId"), opened at "clickPosition". Each picture can
 * be picked or dropped within "maxCount"; back hands the picks ("photos") to the picture list, and
 * "完成" hands them on with "back_finish" so that the picking ends.
 */
public class PhotoDetailActivity extends BaseActivity {

	private List<String> photos;
	/**
	 * Starts from the "selected_photos" the caller passed and is returned as "photos".
	 */
	ArrayList<String> selectedPhotos;
	int source = -1;
	private int maxCount;
	private ViewPager pager;
	private CheckBox selectBox;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		selectedPhotos = intent.getStringArrayListExtra("selected_photos");
		if (selectedPhotos == null) {
			selectedPhotos = new ArrayList<String>();
		}
		// -1 when absent; only a value above 0 limits the picks.
		maxCount = intent.getIntExtra("maxCount", -1);
		source = intent.getIntExtra("source_to_album", -1);
		// A null folder id gives all pictures, newest first; "clickPosition" indexes this list.
		photos = SafeModeStateManager.queryPhotoPaths(this, intent.getStringExtra("bucketId"));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		pager = new ViewPager(this);
		pager.setAdapter(new PhotoPagerAdapter());
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout bar = new LinearLayout(this);
		selectBox = new CheckBox(this);
		selectBox.setText("选择");
		confirmButton = new Button(this);
		bar.addView(selectBox);
		bar.addView(confirmButton);
		root.addView(bar);
		setContentView(root);

		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showSelection(position);
			}
		});
		selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				toggle(pager.getCurrentItem(), isChecked);
			}
		});
		confirmButton.setOnClickListener(new DoneClickListener(this));
		int position = intent.getIntExtra("clickPosition", 0);
		// A position outside the list is ignored, and the pager stays on the first picture.
		if (position > 0 && position < photos.size()) {
			pager.setCurrentItem(position, false);
		}
		// Brings the check box and button in line with the page shown, even when no page change
		// fired.
		showSelection(pager.getCurrentItem());
	}

	final void showSelection(int position) {
		// The size check keeps an empty folder from indexing past the list. Setting the box only
		// on a change keeps it from re-entering toggle needlessly; when it does re-enter, toggle
		// finds nothing to change and only redraws.
		boolean selected = position < photos.size() && selectedPhotos.contains(photos.get(position));
		if (selectBox.isChecked() != selected) {
			selectBox.setChecked(selected);
		}
		// Three picks read "完成(3)".
		confirmButton.setText(selectedPhotos.isEmpty() ? "完成" : "完成" + "(" + selectedPhotos.size() + ")");
	}

	final void toggle(int position, boolean checked) {
		// Nothing to pick in an empty folder.
		if (position >= photos.size()) {
			return;
		}
		String path = photos.get(position);
		if (checked && !selectedPhotos.contains(path)) {
			// Example: with maxCount 9 and nine already picked, a tenth is refused with a toast.
			// Unchecking the box calls toggle again with false, which removes a path that was
			// never added.
			if (maxCount > 0 && selectedPhotos.size() >= maxCount) {
				ToastUtils.longToast(this, "您本次最多只能选择" + maxCount + "张");
				selectBox.setChecked(false);
				return;
			}
			if (SafeModeStateManager.isPhotoInvalid(this, path)) {
				selectBox.setChecked(false);
				return;
			}
			selectedPhotos.add(path);
		} else if (!checked) {
			selectedPhotos.remove(path);
		}
		showSelection(position);
	}

	final void finishWithResult(boolean backFinish) {
		Intent data = new Intent();
		data.putStringArrayListExtra("photos", selectedPhotos);
		data.putExtra("back_finish", backFinish);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithResult(false);
	}

	final class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(container.getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setImageURI(Uri.fromFile(new File(photos.get(position))));
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
