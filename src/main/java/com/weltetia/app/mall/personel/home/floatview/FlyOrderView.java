/*
 * Builds a draggable image pinned to the parent's right edge, attached invisibly at construction
 * and shown when a fly order arrives. Its touch listener turns a short press into opening the
 * order link and reporting the click.
 */
package com.weltetia.app.mall.personel.home.floatview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;

public class FlyOrderView extends FloatView {

	public static final String TAG = FlyOrderView.class.getSimpleName();

	private TouchListener touchListener = new TouchListener();

	public FlyOrderView(BaseActivity baseActivity, ViewGroup parentGroup) {
		super(baseActivity, parentGroup);

		view = new DragImageView(baseActivity);
		((DragImageView)view).setImageResource(R.drawable.personal_fly_order);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, baseActivity.getBaseContext().getResources().getDimensionPixelSize(R.dimen.flyorder_margin_top), 0, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		((DragImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(layoutParams);
		view.setClickable(true);
		// Added invisible, so it takes its place in the layout but only appears once showFlyOrder
		// runs.
		view.setVisibility(View.INVISIBLE);
		view.setOnTouchListener(touchListener);
		parentGroup.addView(view);
	}

	public final void showFlyOrder(PersonalFlyOrderResponse response) {
		view.setVisibility(View.VISIBLE);
		if(response != null && response.info != null) {
			// A response without info keeps the previous url, which stays null until some response
			// carries one.
			touchListener.url = response.info.url;
		}
	}

	private final class TouchListener implements View.OnTouchListener {

		String url;
		int downX;
		int downY;
		int upX;
		int upY;

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				downY = (int) event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				upX = (int) event.getX();
				upY = (int) event.getY();
				// Only a release within 10px of the press counts as a click; larger moves are drags
				if (upX < downX - 10 || upX > downX + 10 || upY < downY - 10
						|| upY > downY + 10) {
					return false;
				}
				// A press at (100, 200) released at (108, 195) stays inside the 10 pixel box and
				// reaches here. A release at (111, 200) already returned false above.
				HomeJumpHelper.openUrlOrAction(baseActivity, url, "to");
				HomeClickReporter.reportClickWithParam(baseActivity,
						"MyJD_PersonalCSFloat", "2");
				break;
			default:
				break;
			}
			// Returning false leaves every event unconsumed, so the view's own touch handling
			// still receives it.
			return false;
		}
	}
}
