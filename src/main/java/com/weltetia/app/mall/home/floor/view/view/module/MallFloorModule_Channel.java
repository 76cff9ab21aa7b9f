/*
 * Builds a channel module that shows up to two images, one on each side, plus two white decoration
 * bars that appear only when the element has a show name. Each child view is looked up by id and
 * reused across binds; it is created and added only when absent, and removed when its data is
 * empty. Margins live in the FloorLayoutSize fields and are recomputed from whether the floor
 * presenter reports a horizontal margin, and a needSet flag tells FloorLayoutSize.apply whether
 * the margin changed. Images load through FloorImageLoader, and a successful load decides the
 * image's background through setImageBgColor.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.image.FloorControllerListener;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloorViewCommonFunc;

/**
 * 格式会有2个图片，2个装饰view
 */
public class MallFloorModule_Channel extends MallFloorModule_Extend {
	/**
	 * Static, so one white drawable is shared by every instance; it is used as the backing for
	 * images that are not fully opaque.
	 */
	private static Drawable mWightBg = new ColorDrawable(Color.WHITE);
	/**
	 * Decoration bars start as 28 by 2 and images as 130 by 2 sizes; only their margins are
	 * changed later in this class.
	 */
	private FloorLayoutSize leftSize = new FloorLayoutSize(28, 2);
	private FloorLayoutSize rightSize = new FloorLayoutSize(28, 2);
	private FloorLayoutSize leftImgSize = new FloorLayoutSize(130, 130);
	private FloorLayoutSize rightImgSize = new FloorLayoutSize(130, 130);
	public MallFloorModule_Channel(Context context, MallBaseFloor<?> floor) {
		super(context, floor);
	}

	@Override
	public void addShowNameDecoration(FloorElement element){
		View left = findViewById(R.id.homefloor_module_channel_decoration_left);
		View right = findViewById(R.id.homefloor_module_channel_decoration_right);
		// The left bar's default margin is set only when none exists, so any margin already stored
		// in leftSize is kept on later binds.
		if (leftSize.getMargin()==null) { // 先设置默认值
			leftSize.setMargin(new Rect(54,39,0,0));
		}
		// A null element or an empty show name removes both bars and returns before anything is
		// created, so a rebind without a name clears bars added earlier.
		if (element == null || TextUtils.isEmpty(element.getShowName())) {
			if (left!=null) {
				removeView(left);
			}
			if (right!=null) {
				removeView(right);
			}
			return;
		}
		// The bar is created only when it is not found by id, so repeated binds reuse the same
		// view; its first layout params come from leftSize.
		if (left == null) {
			left = new View(getContext());
			left.setId(R.id.homefloor_module_channel_decoration_left);
			left.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftSize.getWidth(), leftSize.getHeight());
			layoutParams.leftMargin = leftSize.getMarginLeft();
			layoutParams.topMargin = leftSize.getMarginTop();
			addView(left,layoutParams);
		}
		// Applied on every bind, to both newly created and reused bars.
		FloorLayoutSize.apply(left,leftSize);
		int leftMargin = 290;
		if (hasFloorHorizontalMargin()) {
			leftMargin = 270;
		}
		Rect margin = rightSize.getMargin();
		boolean needSet = true;
		// needSet stays true unless the stored margin already matches: for example, a second bind
		// with an unchanged floor margin finds margin.left 290 equal to 290, so needSet becomes
		// false and is passed to apply.
		if (margin != null && margin.left == leftMargin) {
			needSet = false;
		}
		if (needSet) {
			rightSize.setMargin(new Rect(leftMargin,39,0,0));
		}
		if (right == null) {
			right = new View(getContext());
			right.setId(R.id.homefloor_module_channel_decoration_right);
			right.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rightSize.getWidth(), rightSize.getHeight());
			layoutParams.leftMargin = rightSize.getMarginLeft();
			layoutParams.topMargin = rightSize.getMarginTop();
			addView(right,layoutParams);
		}
		FloorLayoutSize.apply(right,rightSize, needSet);
	}

	/**
	 * Returns true only when the presenter's left-right margin is positive; zero or negative
	 * counts as no margin. mFloor and its presenter must be non-null here.
	 */
	private boolean hasFloorHorizontalMargin(){
		int marginLeft = mFloor.getPresenter().getLayoutLeftRightMargin();
		return marginLeft > 0;
	}
	@Override
	public void addItems(FloorElement element) {
		// Corners are rounded by 8 dp only while FloorViewCounter.ROUND_CORNER_ENABLED is set. Otherwise radius
		// stays 0 and no rounding is applied.
		float radius = 0;
		if (FloorViewCounter.ROUND_CORNER_ENABLED.get()){
			radius = FloorSizeUtil.dpToPx(8);
		}
		// element is dereferenced without a check, so addItems needs a non-null element.
		String img = element.getImg();
		String img2 = element.getImg2();
		View imgView = findViewById(R.id.homefloor_module_channel_img);
		View imgView2 = findViewById(R.id.homefloor_module_channel_img2);
		// A newly generated image view is 130 dp square, while its layout params take the width
		// and height held in leftImgSize or rightImgSize.
		int width = FloorSizeUtil.dpToPx(130);
		int height = width;
		// Each side is handled on its own, so an empty img removes only the left view and the
		// right image can still show alone.
		if (TextUtils.isEmpty(img)) {
			if (imgView != null) {
				removeView(imgView);
			}
		}else{
			// The left image sits 46 in from the left edge, or 36 when the floor has a horizontal
			// margin, with a top of 84.
			int leftMargin = 46;
			if (hasFloorHorizontalMargin()) {
				leftMargin = 36;
			}
			Rect margin = leftImgSize.getMargin();
			boolean needSet = true;
			if (margin != null && margin.left == leftMargin) {
				needSet = false;
			}
			if (needSet) {
				leftImgSize.setMargin(new Rect(leftMargin,84,0,0));
			}
			SimpleDraweeView simpleDraweeView = null;
			// An existing view is reused only if it is a SimpleDraweeView. Corner rounding is set
			// only when a view is created, so a reused view keeps the rounding it was given then.
			if (imgView instanceof SimpleDraweeView){
				simpleDraweeView = ((SimpleDraweeView)imgView);
				FloorLayoutSize.apply(simpleDraweeView,leftImgSize, needSet);
			}else{
				simpleDraweeView = MallFloorViewCommonFunc.generatorImageView(getContext(),width,height);
				simpleDraweeView.setId(R.id.homefloor_module_channel_img);
				setImageRoundCorner(radius, simpleDraweeView);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftImgSize.getWidth(), leftImgSize.getHeight());
				// Anchored to the parent's left edge, so the left margin in leftImgSize is
				// measured from there.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.leftMargin = leftImgSize.getMarginLeft();
				layoutParams.topMargin = leftImgSize.getMarginTop();
				addView(simpleDraweeView,layoutParams);
			}
			if (mFloor != null) {
				// Click index 1 marks the left image and 2 marks the right one.
				mFloor.setOnClickListener(simpleDraweeView,element,1);
			}
			// The background is cleared before loading so a white backing from an earlier image
			// does not remain; only a successful load sets it again, and a failed load leaves
			// none.
			simpleDraweeView.setBackgroundDrawable(null);
			SimpleDraweeView finalSimpleDraweeView = simpleDraweeView;
			FloorImageLoader.displayImage(simpleDraweeView, img, false, new FloorControllerListener(){
				@Override
				public void onSuccess(String id, File image) {
					setImageBgColor(finalSimpleDraweeView);
				}

				@Override
				public void onFailure(String id, Throwable throwable) {
				}
			});
		}

		if (TextUtils.isEmpty(img2)) {
			if (imgView2 != null) {
				removeView(imgView2);
			}
		}else{
			int rightMargin = 46;
			if (hasFloorHorizontalMargin()) {
				rightMargin = 36;
			}
			Rect margin = rightImgSize.getMargin();
			boolean needSet = true;
			// The right image is offset from the right edge, so the comparison uses margin.right,
			// which matches the Rect(0, 84, rightMargin, 0) stored below.
			if (margin != null && margin.right == rightMargin) {
				needSet = false;
			}
			if (needSet) {
				rightImgSize.setMargin(new Rect(0,84,rightMargin,0));
			}
			SimpleDraweeView simpleDraweeView = null;
			if (imgView2 instanceof SimpleDraweeView){
				simpleDraweeView = ((SimpleDraweeView)imgView2);
				FloorLayoutSize.apply(simpleDraweeView,rightImgSize,needSet);
			}else{
				simpleDraweeView = MallFloorViewCommonFunc.generatorImageView(getContext(),width,height);
				simpleDraweeView.setId(R.id.homefloor_module_channel_img2);
				setImageRoundCorner(radius, simpleDraweeView);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rightImgSize.getWidth(), rightImgSize.getHeight());
				// Anchored to the parent's right edge, so only rightMargin and topMargin are set.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.rightMargin = rightImgSize.getMarginRight();
				layoutParams.topMargin = rightImgSize.getMarginTop();
				addView(simpleDraweeView,layoutParams);
			}
			if (mFloor != null) {
				mFloor.setOnClickListener(simpleDraweeView,element,2);
			}
			simpleDraweeView.setBackgroundDrawable(null);
			SimpleDraweeView finalSimpleDraweeView = simpleDraweeView;
			FloorImageLoader.displayImage(simpleDraweeView, img2, false, new FloorControllerListener(){
				@Override
				public void onSuccess(String id, File image) {
					setImageBgColor(finalSimpleDraweeView);
				}

				@Override
				public void onFailure(String id, Throwable throwable) {
				}
			});
		}
	}

	/**
	 * Adds the white background only when the image has a drawable that is not PixelFormat.OPAQUE,
	 * such as a translucent picture; a null or opaque drawable gets no background.
	 */
	final void setImageBgColor(ImageView imageView){
		Drawable drawable = imageView.getDrawable();
		if (drawable != null && drawable.getOpacity() != PixelFormat.OPAQUE) {
			imageView.setBackgroundDrawable(mWightBg);
		}else{
			imageView.setBackgroundDrawable(null);
		}
	}

	private void setImageRoundCorner(float radius, SimpleDraweeView finalSimpleDraweeView) {
		// A radius of 0 or less leaves the view's existing rounding untouched.
		if (radius > 0) {
			RoundingParams params = RoundingParams.fromCornersRadius(radius);
			finalSimpleDraweeView.getHierarchy().setRoundingParams(params);
		}
	}
}
