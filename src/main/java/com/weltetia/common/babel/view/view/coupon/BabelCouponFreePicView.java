/*
 * Lays out a free-coupon floor as a background picture with coupon images placed at absolute
 * positions. initView must run before update, because it creates the background view and the two
 * parallel lists. update works out the floor height and a screen-to-design scale factor from the
 * floor size, sets the background, and resizes the coupon view list to match the coupon count. It
 * then builds one scaled Rect per coupon and binds each view. onLayout places coupon i in Rect i,
 * but only when both lists have the same size.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.model.entity.PositionF;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.floor.BabelImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券布局
 */
public class BabelCouponFreePicView extends ViewGroup implements FloorView<FloorEntity>{

	/**
	 * Background picture child, created in initView and visible only when the guide says the
	 * background is a picture.
	 */
	private BabelImageView bgImageView;
	/**
	 * Parallel to positionRects: viewList.get(i) is laid out in positionRects.get(i).
	 */
	private List<BabelCouponImage> viewList;
	private List<Rect> positionRects;
	/**
	 * Floor height in pixels, set in update and used for both the measured height and the
	 * background bounds. It keeps its previous value, initially 0, when the floor size is not
	 * positive.
	 */
	private int height;

	public BabelCouponFreePicView(Context context) {
		super(context);
	}

	public BabelCouponFreePicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BabelCouponFreePicView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width comes from the parent and height from the floor. Children are measured with exact
		// zero specs because onLayout gives them explicit bounds.
		setMeasuredDimension(width, height);
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if(bgImageView !=null && bgImageView.getVisibility() == View.VISIBLE){
			// The background spans the screen width rather than this view's own width.
			bgImageView.layout(0,0, DensityUtils.getScreenWidth(),height);
		}

		// The sizes can differ, for example when computeRects returned early and left the earlier
		// rects. In that case the coupon views are not repositioned.
		if (positionRects == null || viewList == null || positionRects.size() != viewList.size()) {
			return;
		}

		int size = viewList.size();
		for (int i = 0; i < size; i++) {
			Rect r = positionRects.get(i);
			viewList.get(i).layout(r.left, r.top, r.right, r.bottom);
		}
	}
	/**
	 * 1.初始化view
	 */
	@Override
	public void initView(String floorID) {
		bgImageView = new BabelImageView(getContext());
	    bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    addView(bgImageView);

	    viewList = new ArrayList<>();
	    positionRects = new ArrayList<>();
	}

	@Override
	public void update(@NonNull FloorEntity floorEntity) {
		// Stays 0 when the floor size is missing, which makes computeRects skip all positioning.
		// Example: a 1080px screen and floor width 750 give 1.44.
		float radio = 0;
		if(floorEntity.width > 0 && floorEntity.height > 0){
			height = DensityUtils.getScaledHeight(floorEntity.height,floorEntity.width);
			radio = (float)DensityUtils.getScreenWidth()/floorEntity.width;
		}

		// A null guide leaves both the background view and the background color as they were.
		if (floorEntity.p_couponGuideEntity!=null) {
			if (floorEntity.p_couponGuideEntity.isBgIsPic()){
				LayoutParams layoutParams = new LayoutParams(DensityUtils.getScreenWidth(),height);
				bgImageView.setLayoutParams(layoutParams);
				bgImageView.setImageUrl(floorEntity.p_couponGuideEntity.bgPic, false);
				setBackgroundColor(Color.TRANSPARENT);
				bgImageView.setVisibility(View.VISIBLE);
			}else {
				// Clears the background image view's drawable before hiding it.
				bgImageView.setBackgroundDrawable(null);
				bgImageView.setVisibility(View.GONE);
				if(floorEntity.isBgColorSameWithPageBg(floorEntity.p_couponGuideEntity.backgroundColor)){
					setBackgroundColor(Color.TRANSPARENT);
				}else {
					setBackgroundColor(BabelColorUtils.parseColor(floorEntity.p_couponGuideEntity.backgroundColor,
							Color.TRANSPARENT));
				}
			}
		}

		// With no coupons, all coupon views are removed and both lists are cleared, while the
		// background stays.
		if (floorEntity.couponList == null || floorEntity.couponList.size() <=0){
			for (BabelCouponImage couponImage:viewList) {
				removeView(couponImage);
			}
			viewList.clear();
			positionRects.clear();
		}else {
			// Order matters. addCoupon first makes viewList as long as couponList, then
			// computeRects indexes viewList by coupon index, and updateCoupon binds each view
			// last.
			addCoupon(floorEntity);//需要动态添加和删除view
			computeRects(floorEntity,radio);
			updateCoupon(floorEntity);
		}

	}
	/**
	 * 2.添加优惠券
	 */
	private void addCoupon(FloorEntity floorEntity){
		// Example: 5 views and 3 coupons give count 2, so indices 1 and then 0 are removed,
		// leaving the last three views. Going from the high index down keeps the lower indices
		// valid while removing.
		int floorCount = floorEntity.couponList != null?floorEntity.couponList.size():0;
		int viewCount = viewList.size();
		if (floorCount == viewCount) {
			return;
		}
		MarginInfo marginInfo = new MarginInfo();
		marginInfo.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		// One MarginInfo is shared by all views added in this call. In percent mode it puts the
		// use button's bottom margin at 22% of the view height.
		marginInfo.isPercent =true;
		marginInfo.bottomMarginPercent = 0.22f;

		if (floorCount > viewCount) {
			for (int i = 0 ; i < floorCount-viewCount ; i++) {
				// New views get this event id and keep the default use event id.
				BabelCouponImage couponView = new BabelCouponImage(getContext(), "Babel_FreeCoupon");
				addView(couponView);
				couponView.setMarginInfo(marginInfo);
				viewList.add(couponView);
			}

		}else {
			int count = viewCount - floorCount;
			for (int i = count-1 ; i>= 0 ; i--) {
				removeView(viewList.get(i));
				viewList.remove(i);
			}
		}

	}
	/**
	 * 3.更新优惠券
	 */
	private void updateCoupon(FloorEntity floorEntity){
		int floorCount = floorEntity.couponList != null?floorEntity.couponList.size():0;
		for (int i = 0; i < floorCount; i++) {
			// Column count 0 is not 3, so status badges sit at the bottom right.
			viewList.get(i).bind(floorEntity.couponList.get(i),floorEntity,0);
		}
	}
	/**
	 * 4.计算优惠券的位置并更新优惠券的大小
	 */
	private void computeRects(FloorEntity floorEntity, float radio) {
		// A non-positive scale leaves the existing rects and layout params as they were.
		if (radio <= 0) {
			return;
		}
		positionRects.clear();
		int couponCount = floorEntity.couponList != null?floorEntity.couponList.size():0;
		for (int i = 0; i < couponCount; i++) {
			CouponEntity couponEntity = floorEntity.couponList.get(i);
			PositionF positionF = couponEntity.getPositionF();
			int x = 0;
			int y = 0;
			int w = 0;
			int h = 0;
			// A coupon without a position gets a zero-size rect at the origin. Example with scale
			// 1.44: x 100, y 50, w 200, h 120 become the rect (144, 72, 432, 244).
			if (positionF != null) {
				x = (int) (positionF.x * radio);
				y = (int) (positionF.y * radio);
				w = (int) (positionF.w * radio);
				h = (int) (positionF.h * radio);
			}
			ViewGroup.LayoutParams  params = new ViewGroup.LayoutParams(w,h);
			viewList.get(i).setLayoutParams(params);
			positionRects.add(new Rect(x, y, x + w, y + h));
		}
	}
}
