/*
 * Shows a settlement product's mark as either a styled text label or a picture over a
 * half-transparent product image. applyMark first hides both mark views and restores full product
 * opacity. It then applies the mark by its type, with setMarkView styling the text label. The two
 * wrappers only fix the corner mode. One lazily created instance is shared by all callers.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.entity.settlement.Mark;
import com.weltetia.common.entity.settlement.Style;
import com.weltetia.common.ui.RoundedRectDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MarkViewHelper {

	private static final String TAG = MarkViewHelper.class.getSimpleName();

	private static MarkViewHelper instance;

	private MarkViewHelper() {
	}

	public static MarkViewHelper getInstance(){
		if(instance == null){
			instance = new MarkViewHelper();
		}
		return instance;
	}

	/** 打标中用到的style属性 */
	public void setMarkView(TextView markView, Style style, int corner){
		// A missing view or style leaves the label untouched, including its visibility.
		if (markView == null || style == null) {
			return;
		}
		markView.setText(style.markStr);
		markView.setAlpha(style.transparency);
		// Text and background colors are parsed in separate try blocks, so an unparsable text
		// color still lets the background apply, and the label is made visible even if both fail.
		try {
			markView.setTextColor(Color.parseColor(style.markStrColor));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			int color = Color.parseColor(style.backColor);
			RoundedRectDrawable rectDrawable = null;
			// Corner values 0, 1 and 2 get a rounded 3 dp background built with that corner value;
			// any other value, such as the -1 from applyMarkNoRound, gets a plain color
			// background.
			switch (corner) {
				case 0:
				case 1:
				case 2:
					rectDrawable = new RoundedRectDrawable(color, DPIUtil.dip2px(3.0f), corner);
					break;
			}
			if (rectDrawable != null) {
				markView.setBackgroundDrawable(rectDrawable);
			} else {
				markView.setBackgroundColor(color);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		markView.setVisibility(View.VISIBLE);
	}

	/**
	 * 商品打标通用
	 * @param mark			打标
	 * @param markView		打标文字样式
	 * @param markPic		打标图片
	 * @param product		商品图片
	 * @param cornerType   0、1、2 使用圆角背景，其他值使用纯色背景
     */
	public void applyMark(Mark mark, TextView markView, ImageView markPic, ImageView product, int cornerType) {
		// Debug builds only: the exception is thrown and caught at once so that its stack trace
		// prints with the mark's type and style; the flow below is unchanged.
		if (Log.D) {
			try {
				String markMsg;
				if (mark != null) {
					markMsg = "结算商品打标调用堆栈信息：type = " + mark.type;
					if (mark.style != null) {
						markMsg += " style = " + mark.style.toString();
					}
				} else {
					markMsg = "结算商品打标调用堆栈信息 mark为空";
				}
				throw new NullPointerException(markMsg);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		if (markView == null || product == null) {
			if (Log.D) {
				Log.e(TAG, "结算设置商品打标 markView、markPic 中存在引用为空对象");
			}
			return;
		}
		// Reset first so that a mark shown by an earlier call on the same views does not remain.
		markView.setVisibility(View.GONE);
		if (markPic != null)
			markPic.setVisibility(View.GONE);
		product.setAlpha(1);
		if (mark == null) {
			markView.setVisibility(View.GONE);
			return;
		}
		// Type 1 shows the text label; type 2 shows the picture and sets the product to half
		// opacity; any other type leaves both mark views hidden.
		switch (mark.type) {
			case 1:
				setMarkView(markView, mark.style, cornerType);
				break;
			case 2: {
				if(markPic!=null)
					markPic.setVisibility(View.VISIBLE);
				markView.setVisibility(View.GONE);
				product.setAlpha((float) 0.5);
				break;
			}
			default:
				break;
		}

	}

	public void applyMarkDefault(Mark mark, TextView markView, ImageView markPic, ImageView product) {
		applyMark(mark, markView, markPic, product, 2);
	}

	public void applyMarkNoRound(Mark mark, TextView markView, ImageView markPic, ImageView product) {
		applyMark(mark, markView, markPic, product, -1);
	}

}
