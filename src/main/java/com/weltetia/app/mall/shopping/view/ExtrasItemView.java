/*
 * Builds a list row in code. A content layout holds a title, a name and two texts split by a short
 * divider, an arrow icon sits on the right, and a separator stack of top line, grey band and
 * bottom line lies beneath the content. The set methods fill in texts, visibility and a click
 * listener on the second text. The show and hide methods choose which separator pieces appear and
 * how thick the top line is. The only constructor takes an attribute set.
 */
package com.weltetia.app.mall.shopping.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ExtrasItemView extends RelativeLayout {
	private View topLine;
	private View centerRect;
	private View bottomLine;
	private View divider;
	private TextView firstTv;
	private TextView secondTv;
	private ImageView actionIv;
    private RelativeLayout contentLayout;
	private TextView nameTv;
	private TextView titleTv;

	
	private Resources resources;
	private Context context;
	/**
	 * Kept as a field so the show methods can change the top line height later; the other params
	 * are local.
	 */
	LayoutParams topLineParams;

	public ExtrasItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}

	private void initView(){
		titleTv = new TextView(context);
		nameTv = new TextView(context);
		firstTv = new TextView(context);
		secondTv = new TextView(context);
		divider = new View(context);
		actionIv = new ImageView(context);
		topLine = new View(context);
		centerRect = new View(context);
        contentLayout = new RelativeLayout(context);
		bottomLine = new View(context);
		// 5dp of top and bottom padding around the text row.
		contentLayout.setPadding(0,DPIUtil.dip2px(5),0,DPIUtil.dip2px(5));
		// The RelativeLayout rules below refer to siblings by id, so each anchored view needs one.
		titleTv.setId(R.id.cart_extras_title);
		nameTv.setId(R.id.cart_extras_name);
		firstTv.setId(R.id.cart_extras_first_tv);
		secondTv.setId(R.id.cart_extras_second_tv);
		divider.setId(R.id.cart_extras_divider);
		actionIv.setId(R.id.cart_extras_action_iv);
		topLine.setId(R.id.cart_extras_top_line);
		centerRect.setId(R.id.cart_extras_center_rect);
		bottomLine.setId(R.id.cart_extras_bottom_line);
        contentLayout.setId(R.id.cart_extras_content_layout);

		titleTv.setTextSize(12);
		titleTv.setTextColor(resources.getColor(R.color.c_686868));
		// INVISIBLE still takes up the title's width, so the name stays to the right of that space
		// while the title is hidden.
		titleTv.setVisibility(INVISIBLE);

		nameTv.setTextSize(12);
		// The name stretches between the title and the first text, so it is cut with an ellipsis
		// rather than wrapped.
		nameTv.setSingleLine();
		nameTv.setEllipsize(TextUtils.TruncateAt.END);
		nameTv.setTextColor(resources.getColor(R.color.c_848689));

		firstTv.setTextSize(12);
		firstTv.setTextColor(resources.getColor(R.color.c_848689));

		secondTv.setTextSize(12);
		secondTv.setTextColor(resources.getColor(R.color.c_848689));
		secondTv.setPadding(0,0,DPIUtil.dip2px(13),0);

		divider.setBackgroundColor(resources.getColor(R.color.c_E3E5E9));

		topLine.setBackgroundColor(resources.getColor(R.color.c_E3E5E9));
		centerRect.setBackgroundColor(resources.getColor(R.color.c_F0F2F5));
		bottomLine.setBackgroundColor(resources.getColor(R.color.c_E3E5E9));

		actionIv.setImageResource(R.drawable.cart_promotion_next_normal);

		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams firstParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams secondParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams dividerParams = new LayoutParams(DPIUtil.dip2px(1), DPIUtil.dip2px(9));
		LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Height 1 here is a raw pixel, not density scaled.
		topLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(11));
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

		titleParams.addRule(ALIGN_PARENT_LEFT);
		titleParams.addRule(CENTER_VERTICAL);
		titleParams.leftMargin = DPIUtil.dip2px(40);

		// The horizontal chain runs from the right: second text at the right edge, divider to its
		// left, first text left of the divider, and the name filling the space between the title
		// and the first text.
		firstParams.addRule(CENTER_VERTICAL);
		firstParams.addRule(LEFT_OF, R.id.cart_extras_divider);
		firstParams.leftMargin = DPIUtil.dip2px(12);

		dividerParams.addRule(CENTER_VERTICAL);
		dividerParams.leftMargin = DPIUtil.dip2px(12);
		dividerParams.addRule(LEFT_OF, R.id.cart_extras_second_tv);

		secondParams.leftMargin = DPIUtil.dip2px(12);
		secondParams.addRule(ALIGN_PARENT_RIGHT);
		secondParams.addRule(CENTER_VERTICAL);
		secondParams.leftMargin = DPIUtil.dip2px(12);
		secondParams.addRule(LEFT_OF, R.id.cart_extras_action_iv);
		secondParams.alignWithParent = true;

		actionParams.leftMargin = DPIUtil.dip2px(12);
		actionParams.addRule(ALIGN_PARENT_RIGHT);
		actionParams.addRule(CENTER_VERTICAL);

		nameParams.addRule(CENTER_VERTICAL);
		nameParams.addRule(RIGHT_OF, R.id.cart_extras_title);
		nameParams.addRule(LEFT_OF, R.id.cart_extras_first_tv);
		nameParams.leftMargin = DPIUtil.dip2px(8);

		// These BELOW rules stack the content, top line, grey band and bottom line vertically in
		// that order.
		topLineParams.addRule(BELOW, R.id.cart_extras_content_layout);

		centerParams.addRule(BELOW, R.id.cart_extras_top_line);

		bottomParams.addRule(BELOW, R.id.cart_extras_center_rect);

        // The icon is a direct child of this layout, pinned to the right and centred vertically in
        // it rather than inside the content layout.
        addView(actionIv, actionParams);

        // 文字控件放在内容布局中，一个 View 只能有一个父布局
        contentLayout.addView(titleTv, titleParams);

		contentLayout.addView(nameTv, nameParams);

		contentLayout.addView(firstTv, firstParams);

		contentLayout.addView(divider, dividerParams);

		contentLayout.addView(secondTv, secondParams);

        addView(contentLayout,contentParams);

		addView(topLine, topLineParams);

		addView(centerRect, centerParams);

		addView(bottomLine, bottomParams);
	}

	public void setTitle(String title){
		titleTv.setText(title);
	}

	public void setName(String name){
		nameTv.setText(name);
	}

	public void setFirstText(String text){
		firstTv.setText(text);
	}

	public void setSecondText(String text){
		secondTv.setText(text);
	}

	public void setTitleVisibility(int visibility){
		titleTv.setVisibility(visibility);
	}

	public void setDividerVisibility(int visibility){
		divider.setVisibility(visibility);
	}

	public void setFirstTextVisibility(int visibility){
		firstTv.setVisibility(visibility);
	}

	public void setSecondTextVisibility(int visibility){
		secondTv.setVisibility(visibility);
	}

	public void setSecondTextOnClickListener(View.OnClickListener clickListener){
		secondTv.setOnClickListener(clickListener);
	}

	/**
	 * Restores the full separator with a 1px grey top line; the height change applies at the next
	 * layout pass.
	 */
	public void showAllLines(){
		topLineParams.height = 1;
		topLine.setBackgroundColor(resources.getColor(R.color.c_E3E5E9));
		topLine.setVisibility(VISIBLE);
		centerRect.setVisibility(VISIBLE);
		bottomLine.setVisibility(VISIBLE);
	}

	public void showTopLineOnly(){
		// Unlike showAllLines, this height is density scaled, so on dense screens the lone top
		// line is thicker.
		topLineParams.height = DPIUtil.dip2px(1);
		topLine.setBackgroundColor(resources.getColor(R.color.c_E3E5E9));
		topLine.setVisibility(VISIBLE);
		centerRect.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
	}

	/**
	 * Hides the separator without touching the top line's height or colour, so the next show
	 * method sets them.
	 */
	public void hideAllLines(){
		topLine.setVisibility(GONE);
		centerRect.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
	}

	public void showWhiteTopLineOnly(){
		topLineParams.height = 1;
		// The white background stays until another show method resets the top line colour.
		topLine.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
		topLine.setVisibility(VISIBLE);
		centerRect.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
	}
}
