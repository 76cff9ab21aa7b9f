/*
 * A title bar made of left, middle and right containers inflated from a layout. It is configured
 * from styled attributes in the constructor and through the public setters afterwards. Each child
 * view access is guarded by a null check. On the first layout pass, onLayout shrinks the middle
 * container evenly if the visible left or right container overlaps it.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 通用标题
 */
public class TitleView extends RelativeLayout {

	// Layout
	private RelativeLayout rootView;
	// 中间标题布局
	private RelativeLayout middleContainer;
	// 左侧布局
	private RelativeLayout leftContainer;
	// 右侧布局
	private RelativeLayout rightContainer;

	// 左侧按钮
	private TextView leftTextView;
	// 右侧按钮
	private TextView rightTextView;
	// 标题
	private TextView titleTextView;
	// 右侧小圆点
	private ImageView rightImagePoint;

	// 是否首次布局
	private boolean firstLayout = true;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_commontitle, this, true);
		rootView = (RelativeLayout) findViewById(R.id.title_bar_root_view);
		leftContainer = (RelativeLayout) findViewById(R.id.title_bar_left_container);
		rightContainer = (RelativeLayout) findViewById(R.id.title_bar_right_container);
		middleContainer = (RelativeLayout) findViewById(R.id.title_bar_middle_container);

		leftTextView = (TextView) findViewById(R.id.title_bar_left_tv);
		rightTextView = (TextView) findViewById(R.id.title_bar_right_tv);
		titleTextView = (TextView) findViewById(R.id.title_bar_title_tv);
		rightImagePoint = (ImageView) findViewById(R.id.title_right_img_point);

		// 属性下标按 R.styleable.TitleView 的顺序
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleView,
				defStyle, 0);
		// 标题
		String title = attributes.getString(0);
		// Falls back to the 18sp dimension resource when the attribute is absent, and is applied
		// as raw pixels.
		int titleTosize = attributes.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
		int titleTextColor = attributes.getColor(2, 0xFFFFFFFF);
		// This is -1 when no appearance is given.
		int titleviewAppearance = attributes
				.getResourceId(3, -1);
		if (null != titleTextView) {
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(title);
		}
		if (null != titleTextView) {
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTosize);
		}
		if (null != titleTextView) {
			titleTextView.setTextColor(titleTextColor);
		}
		if (null != titleTextView) {
			// Applied after the size and color, so an appearance style that sets either one
			// overrides those values.
			titleTextView.setTextAppearance(context, titleviewAppearance);
		}

		// 左侧
		String leftText = attributes.getString(4);
		// The left text view is shown only when the left text is non-empty.
		if (!TextUtils.isEmpty(leftText) && null != leftTextView) {
			leftTextView.setVisibility(View.VISIBLE);
			leftTextView.setText(leftText);
		}
		// 右侧
		String rightText = attributes.getString(5);
		int rightTextSize = attributes.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
		int rightTextColor = attributes.getColor(7, getResources().getColor(R.color.white));
		int rightTextAppearance = attributes.getResourceId(8, -1);
		// The attributes are recycled only after the last read, so no getter may be added below
		// this line.
		attributes.recycle();
		if (null != rightTextView) {
			// The right text view is made visible even when no right text was given.
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(rightText);
		}
		if(null != rightTextView){
			rightTextView.setTextColor(rightTextColor);
		}
		if (null != rightTextView) {
			// Applied after the color but before the size, so an appearance's color wins over
			// rightTextColor while rightTextSize always wins over its size.
			rightTextView.setTextAppearance(context, rightTextAppearance);
		}
		if (null != rightTextView) {
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
		}
	}

	/**
	 * 设置左侧按钮点击监听
	 * 
	 * @param listener
	 */
	public final void setLeftClickListener(OnClickListener listener) {
		if (null != leftContainer) {
			leftContainer.setOnClickListener(listener);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int leftWidth = leftContainer.getWidth();
		int rightWidth = rightContainer.getWidth();
		// The overlap check runs on the first pass only; later visibility or text changes do not
		// trigger it again.
		if (firstLayout) {
			firstLayout = false;
			// 左侧和中间、右侧和中间重叠处理
			boolean isLeftOverlap = (leftContainer.getVisibility() == View.VISIBLE
					&& leftContainer.getRight() > middleContainer.getLeft());
			boolean isRightOverlap = (rightContainer.getVisibility() == View.VISIBLE
					&& middleContainer.getRight() > rightContainer.getLeft());
			if (isLeftOverlap || isRightOverlap) {// 重叠,中间标题需要重新设置宽度
				// The middle reserves the wider side's width on both edges. With a width of 1080,
				// a left side of 150 and a right side of 200, the middle becomes 1080 - 400 = 680.
				int middleWidth = getWidth() - Math.max(leftWidth, rightWidth) * 2;
				ViewGroup.LayoutParams layoutParams = middleContainer.getLayoutParams();
				layoutParams.width = middleWidth;
				// This requests another layout, which skips this block because firstLayout is
				// already false.
				middleContainer.setLayoutParams(layoutParams);
			}

		}


	}

	/**
	 * 设置左侧按钮
	 */
	public final void setLeftVisible(boolean mode) {
		if (null != leftContainer) {
			// GONE frees the left area's space instead of leaving a blank gap.
			leftContainer.setVisibility(mode ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置左侧按钮的背景
	 */
	public final void setLeftBackIcon(int resId) {
		if (leftTextView != null) {
			leftTextView.setVisibility(View.VISIBLE);
			// The icon is set as the left text view's background, and the view is made visible
			// even if no left text was set.
			leftTextView.setBackgroundResource(resId);

		}
	}

	public final void setTitleAppearance(Context context, int appearanceResId) {
		if (null != titleTextView) {
			titleTextView.setTextAppearance(context, appearanceResId);
		}
	}

	/**
	 * 设置标题栏标题
	 */
	public final void setTitle(String title) {
		if (null != titleTextView) {
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(title);
		}
	}

	/**
	 * 设置自定义标题
	 */
	public final void setCustomTitle(View view) {
		if (null != rootView) {
			// Every current child of the root view is removed before the custom view is added.
			rootView.removeAllViews();
			rootView.addView(view);
		}
	}
}
