/*
 * A full-size error panel that inflates a reload layout, shows a title and a description, and
 * forwards taps on its retry button to a listener set from outside. setOnRetryClickListener only
 * stores the listener, and showError is what wires the button. So the listener must be set before
 * showError is called.
 */
package com.weltetia.app.mall.guangguang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

/**
 * 出错视图
 *
 */
public class ErrorLayout extends FrameLayout implements OnClickListener{
	/**布局文件*/
	private int layoutRes = R.layout.common_reload;
	/**内容视图*/
	private View contentView;
	/**重新加载按钮*/
	private View retryButton;
	/**错误标题*/
	private TextView titleView;
	/**错误描述*/
	private TextView subtitleView;
	/**重新加载监听器*/
	private OnClickListener clickListener;

	/**
	 * 构造出错视图
	 * @param context
	 * @param attrs 属性
	 */
	public ErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs!=null) {
			// Index 0 of the GuangguangError styleable may name another layout; without it,
			// common_reload is used. The TypedArray is recycled once it has been read.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuangguangError);
			if (typedArray!=null) {
				layoutRes = typedArray.getResourceId(0, R.layout.common_reload);
				typedArray.recycle();
			}
		}
		initView();
	}

	/**
	 * 构造出错视图
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// This constructor reads no attributes, so it inflates the default common_reload layout.
		initView();
	}

	public ErrorLayout(Context context) {
		this(context, null);
	}	


	private void initView() {
		// The layout is inflated with no parent and then added with fill-parent, centred params,
		// so the panel covers the whole frame. retryButton is null when the layout has no
		// btn_reload view.
		contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
		retryButton = contentView.findViewById(R.id.btn_reload);
		titleView = (TextView) contentView.findViewById(R.id.load_fail_tips);
		subtitleView = (TextView) contentView.findViewById(R.id.load_fail_tips_des);
		addView(contentView, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER));
		setBackgroundResource(R.color.white);
	}

	/**
	 * 设置点击事件
	 * @param l
	 */
	public final void setOnRetryClickListener(OnClickListener l) {
		clickListener=l; 
	}
	
	/**
	 * 显示出错视图，参数为 false 时显示网络不可用提示
	 */
	public final void showError(boolean isNetworkError){
		setVisibility(View.VISIBLE);
		if (retryButton!=null) {
			if (clickListener!=null) {
				retryButton.setOnClickListener(this);
			}
		}
		// With true, the layout's own texts stay. With false, both texts are replaced by the
		// network-unavailable and try-again strings.
		if (!isNetworkError) {
		  titleView.setText(R.string.network_unavailable);
		  subtitleView.setText(R.string.load_fail_try_again);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (retryButton==v) {
			// Taps are forwarded only when they come from the retry button and CommonUtil reports
			// that a click is allowed at this moment.
			if(clickListener != null && CommonUtil.getInstance().isCanClick()) {
				clickListener.onClick(v);
			}
		}
		
	}
}
