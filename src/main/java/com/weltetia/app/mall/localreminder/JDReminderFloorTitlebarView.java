/*
 * Draws the header row of a floor: a white 80-unit bar with a thin grey top line, an icon and the
 * activity title to its right. The children are placed by RelativeLayout rules that refer to each
 * other by id. The title text and icon come from fixed resources, not from the constructor's
 * iconId and textId arguments.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDReminderFloorTitlebarView extends RelativeLayout {
	public JDReminderFloorTitlebarView(Context context,int iconId,int textId) {
		super(context);
		this.setBackgroundColor(Color.WHITE);
		// Sets its own height, although JDReminderActivity replaces these params when it adds the
		// bar with its own.
		LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,DPIUtil.getWidthByDesignValue720(80));
		this.setLayoutParams(params);
		//top line
		SimpleDraweeView tline=new SimpleDraweeView(getContext());
		// DPIUtil.dip2px(0.5F) gives the thickness of the top divider; with no rules it sits at
		// the top left and spans the full width.
		RelativeLayout.LayoutParams pLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,DPIUtil.dip2px(0.5F));
		tline.setBackgroundColor(getResources().getColor(R.color.c_D7D7D7));
		//标题文字
		TextView text=new TextView(getContext());
		ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParams.setMargins(DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(27), 0, 0);
		RelativeLayout.LayoutParams sLayout=new RelativeLayout.LayoutParams(mParams);
		// The rule names the icon's id, which is set further down; RelativeLayout matches ids
		// among its children at layout time, so the order of setup does not matter.
		sLayout.addRule(RelativeLayout.RIGHT_OF, R.id.jdreminderfloortitlebarview_id1);//文字位于图标右侧
		text.setText(getResources().getText(R.string.jdreminder_huodong_title));
		text.setIncludeFontPadding(false);//设置textview的高度为字体大小，以此能更精确的设置图标大小/图标框高度。
        text.setTextSize(14);
		text.setTextColor(getResources().getColor(R.color.c_252525));
		text.setId(R.id.jdreminderfloortitlebarview_id2);
		//左侧图标
		SimpleDraweeView imageView=new SimpleDraweeView(getContext());
		ViewGroup.MarginLayoutParams mParams2 = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParams2.setMargins(DPIUtil.getWidthByDesignValue720(28), 0, 0, 0);
		RelativeLayout.LayoutParams iLayout=new RelativeLayout.LayoutParams(mParams2);
		// The icon's vertical place comes from the text's bottom edge, so its height follows the
		// text's 27-unit top margin.
		iLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.jdreminderfloortitlebarview_id2);//图标与文字底部对齐
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.reminder_huodong_icon));
		imageView.setId(R.id.jdreminderfloortitlebarview_id1);
		
		// Adding the line first draws it under the icon and text.
		this.addView(tline, pLayout);
		this.addView(imageView, iLayout);
		this.addView(text, sLayout);
	}

}
