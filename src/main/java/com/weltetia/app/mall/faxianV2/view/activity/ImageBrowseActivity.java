/*
 * Shows a full-screen, swipeable pager of images passed in through the launching intent, opening
 * on a given position and showing a "current/total" counter. The intent extras fill imageList and
 * mIndex, and the pager, the counter and the save button are wired up only when that list is
 * non-empty. mIndex is the shared cursor: page swipes and taps on a page both update it and
 * refresh the counter. A tap on a page moves to the next page, and a tap on the last page closes
 * the screen. Each entry becomes either a sized image page or a product recommendation page.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ImageUtils;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity.SkuContent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseActivity {
	private ViewPager viewPager;
	private TextView tvIndex, tvSave;
	private ImageAdapter imageAdapter;
	ArrayList<SkuContent> imageList;
	int mIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags are set after super.onCreate and before setContentView, so the base class
		// can act on them when the layout is applied.
		isUseBasePV = false;
		statusBarTransparentEnable = true;
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.activity_unify_image_browse);
		initView();
		initData();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewpager_image_browse);
		tvIndex = (TextView) findViewById(R.id.tv_index);
		tvSave = (TextView) findViewById(R.id.tv_save);
	}

	private void initData() {
		parseIntent(getIntent());
		// With no extras, or an empty list, nothing is bound: the pager has no adapter and the
		// counter keeps its layout text.
		if (imageList != null && imageList.size() > 0) {
			imageAdapter = new ImageAdapter(this);
			viewPager.setAdapter(imageAdapter);
			// The adapter is attached before its data, and setData calls notifyDataSetChanged, so
			// the pager already knows the real page count when setCurrentItem runs on the next
			// line.
			imageAdapter.setData(imageList);
			viewPager.setCurrentItem(mIndex);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				@Override
				public void onPageSelected(int position) {
					mIndex = position;
					updateIndexText();
				}
			});
			updateIndexText();
			tvSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSaveDialog();
				}
			});
		}
	}

	/**
	 * Builds a 1-based counter, for example mIndex 0 of 4 images gives "1/4". An index outside
	 * 0..size-1, such as an out-of-range "index" extra, blanks the text instead of showing an
	 * impossible value.
	 */
	final void updateIndexText() {
		int count = imageList.size();
		if (mIndex >= 0 && count > mIndex) {
			tvIndex.setText((mIndex + 1) + "/" + count);
		} else {
			tvIndex.setText("");
		}
	}

    JDDialog confirmDialog;
    /**
     * The dialog is built on the first call only and then reused on later taps. Any failure while
     * building or showing it is caught and printed, so the save button never crashes the screen.
     */
    final void showSaveDialog() {
    	try {
	        if (confirmDialog == null) {
				confirmDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
					"是否存储图像？", "取消", "确定");
				confirmDialog.setCanceledOnTouchOutside(true);
				confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {}
				});
				confirmDialog.setOnRightButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
	        }
	        confirmDialog.show();
    	} catch (Throwable throwable) {throwable.printStackTrace();}
    }

	@SuppressWarnings("unchecked")
	private void parseIntent(Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		imageList = (ArrayList<SkuContent>) bundle.getSerializable("imageList");
		// getInt returns 0 when "index" is absent, so the pager then opens on the first page.
		mIndex = bundle.getInt("index");
	}

	/**
	 * instantiateItem returns the inflated view itself as the page key, so isViewFromObject can
	 * compare by identity and destroyItem can remove the object directly.
	 */
	public class ImageAdapter extends PagerAdapter {
		private LayoutInflater mInflater;
		private ArrayList<SkuContent> contents;


		public ImageAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void setData(ArrayList<SkuContent> contents) {
			this.contents = contents;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return contents == null ? 0 : contents.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view ==  o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SkuContent content = contents.get(position);
			View view;
			// Recommendation entries use their own layout filled by bindRecommendItem. Other
			// entries show only the first URL in imgList.
			if(content.isRealRecommend) {
				view = mInflater.inflate(R.layout.shai_dan_list_vp_item_last, null);
				bindRecommendItem(view, content);
			} else {
				float ratio = ImageUtils.getImageRatio(content.imgList.get(0));
				view = mInflater.inflate(R.layout.shai_dian_image_browser_item, null);
				SimpleDraweeView image = (SimpleDraweeView)view.findViewById(R.id.vp_image);
				if (ratio > 0) {
					ViewGroup.LayoutParams params = image.getLayoutParams();
					params.width = DPIUtil.getWidth();
					// height = width / ratio, so ratio acts as width over height: a 1080px-wide
					// screen with ratio 1.5 gives a 720px-high image. A ratio of 0 or less falls
					// back to a square.
					params.height = (int)(params.width / ratio);
					image.setLayoutParams(params);
				} else {
					ViewGroup.LayoutParams params = image.getLayoutParams();
					params.width = DPIUtil.getWidth();
					params.height = params.width;
					image.setLayoutParams(params);
				}
				JDImageUtils.displayImage(content.imgList.get(0), image);
			}
			container.addView(view);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping advances the shared cursor. With 3 images and mIndex 2, it becomes 3
					// >= 3 and the activity finishes. Otherwise the counter updates and the pager
					// jumps to the new page.
					mIndex = mIndex + 1;
					if (mIndex >= contents.size()) {
						finish();
						return;
					}
					updateIndexText();
					viewPager.setCurrentItem(mIndex);
				}
			});
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		private void bindRecommendItem(View root, SkuContent content) {
			SimpleDraweeView image = (SimpleDraweeView)root.findViewById(R.id.vp_image);
			SimpleDraweeView skuImage = (SimpleDraweeView)root.findViewById(R.id.sku_image);
			TextView skuDes = (TextView)root.findViewById(R.id.sku_des);
			TextView skuPrice = (TextView)root.findViewById(R.id.sku_price);
			skuPrice.setText(content.price);
			skuDes.setText(content.title);
			JDImageUtils.displayImage(content.getImageUrl(), image);
			JDImageUtils.displayImage(content.getImageUrl(), skuImage);
		}
	}
}
