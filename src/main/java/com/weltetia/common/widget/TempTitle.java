/*
 * A title bar that inflates its own child views and sets them up from XML attributes read once in
 * the constructor; views whose attribute is absent are left as the inflated layout has them, with
 * no click handler. Clicks are routed by side: the left icon calls the shared TitleListener's
 * secondary action, the right icon and right text both call its primary action, and the second
 * right icon has a listener of its own. The right icon and right text share one 500 ms click
 * filter through lastClickTime. The stored resource ids later decide which right-side view the
 * public setters affect.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.R;

public class TempTitle extends RelativeLayout {

	/**
	 * Read at click time by the inner click classes, so a listener set after construction still
	 * takes effect; while it is null, left, right and right-text clicks do nothing.
	 */
	TitleListener listener;
	TitleCallback callback;
	Right2ClickListener right2Listener;
	/**
	 * Shared by the right icon and right text, so a tap on either within 500 ms of a tap on the
	 * other is dropped too.
	 */
	long lastClickTime = 0;
	private View titleBackground; // 背景控件
	private ImageView leftImage; // 左侧图标
	private ImageView rightImage; // 右侧图标
	private ImageView rightImage2; // 右侧图标2
	private TextView rightButton; // 右侧文字描述入口
	private TextView titleTextView; // 标题
	private ImageView titleIcon; // 标题图片
	private ImageView leftImagePoint; // 左侧图标上的小圆点
	private ImageView rightImagePoint; // 右侧图标上的小圆点
	private TextView rightNumberPoint; // 右侧图标上的数字小圆点

	int bgResId; // 背景资源ID
	int leftDrawableResId; // 左侧图标ID
	int rightDrawableResId; // 右侧图标ID
	int rightDrawableResId2; // 右侧图标2 ID
	int rightTextResId; // 右侧文字描述入口ID
	int titleTextResId; // 标题ID
	int titleTextColorResId; // 标题颜色资源ID
	int titleDrawableResId; // 标题图片资源ID
	int rightTextColorResId; // 右侧文字颜色资源ID

	/**
	 * 距上次点击超过500毫秒时返回true，并记录本次点击时间
	 */
	private boolean isClickIntervalElapsed() {
		long currentTimeMillis = System.currentTimeMillis();
		// The time is stored even when the check fails, so quick taps keep extending the block:
		// taps at t=0 (passes), t=400 (400 is not over 500) and t=800 (400 since the last tap)
		// leave only the first one through.
		boolean elapsed = currentTimeMillis - lastClickTime > 500;
		lastClickTime = currentTimeMillis;
		return elapsed;
	}

	public TempTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this layout makes the inflated views its own children, so the findViewById
		// calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.temp_title, this, true);

		// In the layout editor only the inflated layout is drawn; the view fields stay null and no
		// attributes are applied.
		if (!isInEditMode()) {
			// 控件引用及变量初始化
			titleBackground = findViewById(R.id.title_bg);
			leftImage = (ImageView) findViewById(R.id.temp_title_left_img);
			rightImage = (ImageView) findViewById(R.id.temp_title_right_img);
			rightImage2 = (ImageView) findViewById(R.id.temp_title_right_img2);
			rightButton = (TextView) findViewById(R.id.temp_title_right_btn);
			titleTextView = (TextView) findViewById(R.id.temp_title_title_text);
			titleIcon = (ImageView) findViewById(R.id.temp_title_title_icon);
			leftImagePoint = (ImageView) findViewById(R.id.temp_title_left_img_point);
			rightImagePoint = (ImageView) findViewById(R.id.temp_title_right_img_point);
			rightNumberPoint = (TextView) findViewById(R.id.temp_title_right_number_point);

			// 取得参数
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tempTitle);

			// A missing attribute yields -1. Every branch below tests for -1, and
			// setRightClickable and setRightVisibility test these stored ids again later.
			bgResId = typedArray.getResourceId(R.styleable.tempTitle_bg, -1);
			leftDrawableResId = typedArray.getResourceId(R.styleable.tempTitle_drawableLeft, -1);
			rightDrawableResId = typedArray.getResourceId(R.styleable.tempTitle_drawableRight, -1);
			rightDrawableResId2 = typedArray.getResourceId(R.styleable.tempTitle_drawableRight2, -1);
			rightTextResId = typedArray.getResourceId(R.styleable.tempTitle_textRight, -1);
			titleTextResId = typedArray.getResourceId(R.styleable.tempTitle_textTitle, -1);
			titleTextColorResId = typedArray.getResourceId(R.styleable.tempTitle_textTitleColor, -1);
			titleDrawableResId = typedArray.getResourceId(R.styleable.tempTitle_drawableTitle, -1);
			rightTextColorResId = typedArray.getResourceId(R.styleable.tempTitle_textRightColor, -1);

			// 设置背景
			if (bgResId != -1) {
				titleBackground.setBackgroundResource(bgResId);
			}

			// 设置左侧图标
			if (leftDrawableResId != -1) {
				leftImage.setImageResource(leftDrawableResId);
				leftImage.setVisibility(View.VISIBLE);

				// The click handler is attached only when the icon is configured.
				leftImage.setOnClickListener(new LeftClickListener());
			}

			// 设置右侧图标
			if (rightDrawableResId != -1) {
				rightImage.setImageResource(rightDrawableResId);
				rightImage.setVisibility(View.VISIBLE);

				rightImage.setOnClickListener(new RightClickListener());
			}

			// 设置右侧图标2
			if (rightDrawableResId2 != -1) {
				rightImage2.setImageResource(rightDrawableResId2);
				rightImage2.setVisibility(View.VISIBLE);

				rightImage2.setOnClickListener(new RightClickListener2());
			}

			// 右侧文字描述
			if (rightTextResId != -1) {
				rightButton.setText(rightTextResId);
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(new RightTextClickListener());
			}

			if (rightTextColorResId != -1) {
				// The colour is applied whether or not textRight is set.
				rightButton.setTextColor(getResources().getColor(rightTextColorResId));
			}

			// 设置标题
			if (titleTextResId != -1) {
				titleTextView.setText(titleTextResId);
				titleTextView.setVisibility(View.VISIBLE);
			}

			// 标题颜色
			if (titleTextColorResId != -1) {
				titleTextView.setTextColor(getResources().getColor(titleTextColorResId));
			}

			// 设置标题图片
			if (titleDrawableResId != -1) {
				titleIcon.setImageResource(titleDrawableResId);
				titleIcon.setVisibility(View.VISIBLE);
			}

			// All values have been read into fields by now, so the array is not touched after it
			// is recycled.
			typedArray.recycle();
		}
	}

	public TempTitle(Context context) {
		// With no XML attributes, no optional view is set up and no click handler is attached.
		this(context, null);
	}

	public final void setListener(TitleListener listener) {
		this.listener = listener;
	}

	/**
	 * 左侧图标按钮
	 */
	class LeftClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Left clicks do not pass through the 500 ms filter.
			if (listener != null) {
				listener.onSecondaryAction();
			}
		}
	}

	/**
	 * 右侧图标按钮
	 */
	class RightClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				if (isClickIntervalElapsed()) {
					if (listener != null) {

						listener.onPrimaryAction();
					}
				}
			}

		}
	}

	/**
	 * 右侧图标按钮2
	 */
	class RightClickListener2 implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Not filtered and not affected by setListener or setOnTitleClickListener.
			if (right2Listener != null) {
				right2Listener.onRight2Clicked();
			}
		}
	}

	/**
	 * 右侧文字描述入口处理
	 */
	class RightTextClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				if (isClickIntervalElapsed()) {
					listener.onPrimaryAction();
				}
			}
		}
	}

	/**
	 * Enables or disables the left (back) icon.
	 */
	public final void setLeftEnabled(boolean enabled) {
		leftImage.setEnabled(enabled);
	}

	public final void setRightClickable(boolean clickable) {
		// Only one view is changed: the right icon if drawableRight was set, otherwise the right
		// text if textRight was set, otherwise nothing. The choice comes from the construction
		// attributes, not from what is visible now.
		if (rightDrawableResId != -1) {
			rightImage.setClickable(clickable);
		} else if (rightTextResId != -1) {
			rightButton.setClickable(clickable);
		}
	}

	public final void setRightVisibility(int visibility) {
		// Uses the same icon-first, then text choice as setRightClickable.
		if (rightDrawableResId != -1) {
			rightImage.setVisibility(visibility);
		} else if (rightTextResId != -1) {
			rightButton.setVisibility(visibility);
		}
	}

	/** Sets the title text. */
	public final void setTitle(String title) {
		titleTextView.setText(title);
		// Shows the title even if textTitle was never set in XML.
		titleTextView.setVisibility(View.VISIBLE);
	}

	/** The left icon calls onLeftClicked, the right icon or text onRightClicked. */
	public final void setOnTitleClickListener(final TitleClickListener buttons) {
		// Replaces any listener set before. Right-side clicks still pass through the 500 ms filter
		// before onRightClicked runs.
		setListener(new TitleListener() {
			public void onPrimaryAction() {
				buttons.onRightClicked();
			}

			public void onSecondaryAction() {
				buttons.onLeftClicked();
			}
		});
	}

	/** The second right icon calls onRight2Clicked. */
	public final void setOnRight2ClickListener(Right2ClickListener right2) {
		this.right2Listener = right2;
	}

	/** Shows or hides the second right icon. */
	public final void setRight2Visibility(int visibility) {
		// Works even without drawableRight2, but then the icon has no click handler and the right2
		// listener is never called.
		rightImage2.setVisibility(visibility);
	}

	/**
	 * Primary is called by the right icon and the right text, secondary by the left icon.
	 */
	public interface TitleListener {
		public void onPrimaryAction();

		public void onSecondaryAction();
	}

	public interface TitleCallback {
	}
}
