/*
 * Draws a floor's header bar, with a bold title on the left and a ViewFlipper on the right. The
 * flipper holds one page per element, each page a tag plus text with an arrow. setFloorData
 * records the fragment and model, builds the title and fills the flipper. updateFloorData later
 * rebuilds the pages in place, and changes the title text only when a title view already exists.
 * showNextItem advances the flipper with animations when it has more than one page, and the public
 * data methods are synchronized on this view.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class HomeFloorTitle extends RelativeLayout {

	public HomeFloorTitle(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public HomeFloorTitle(Context context, String titleStr) {
		super(context);
		// Builds the title right away, so updateFloorData can later change its text.
		initTitleView(titleStr);
	}

	public HomeFloorTitle(Context context) {
		super(context);
	}

	/**
	 * 54 dp is converted to pixels once, when the view is created; initTitleView gives the bar
	 * this height.
	 */
	private int titleHeight = DPIUtil.dip2px(54);// 楼层条高度
	private TextView title;
	private ViewFlipper flipper;

    HomeFloorModel model;
    /**
     *所属fragment
     */
    JDHomeFragment fragment;

	public final synchronized void setFloorData(JDHomeFragment fragment,HomeFloorModel model, ArrayList<HomeFloorElement> eles, String urlForMore) {
        // fragment and model are stored before the null check, so a null model still replaces the
        // previous ones but builds nothing.
        this.fragment = fragment;
        this.model = model;
        if (model == null) {
            return;
        }
        initTitleView(model.getName());
        initFlipperViews(eles, urlForMore);
	}

    // 刷新已有标题和轮播数据
    public final synchronized void updateFloorData(HomeFloorModel floorModel, ArrayList<HomeFloorElement> eles, String urlForMore) {
        // Unlike initFlipperViews, which shows a fallback page for an empty list, an update with
        // no elements changes nothing.
        if (floorModel == null || eles == null || eles.isEmpty()) {
            return;
        }
        // 刷新标题
        if (title != null && !TextUtils.isEmpty(floorModel.getName())) {
            title.setText(floorModel.getName());
        }
        // 刷新轮播
        initFlipperViews(eles, urlForMore);
    }

    private void initFlipperViews(ArrayList<HomeFloorElement> eles, final String urlForMore) {
        // The flipper is created once, 150 x 24 dp and pinned to the right edge 8 dp in and 2 dp
        // down, then reused by later calls.
        if (flipper == null) {
            flipper = new ViewFlipper(getContext());
            LayoutParams flipperParams = new LayoutParams(DPIUtil.dip2px(150), DPIUtil.dip2px(24));
            flipperParams.topMargin = DPIUtil.dip2px(2);
            flipperParams.rightMargin = DPIUtil.dip2px(8);
            flipperParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
            flipper.setLayoutParams(flipperParams);
            addView(flipper);
        }
        // The listener is replaced on every call, so taps use the newest urlForMore.
        flipper.setOnClickListener(new HomeFloorTitleClickListener(this, urlForMore));
        // Old pages are removed before rebuilding, so the pages match the latest list instead of
        // piling up.
        flipper.removeAllViews();

        if (eles != null && !eles.isEmpty()) {
            for (int i=0; i<eles.size(); i++) {
                LinearLayout linearLayout = createLinearLayout();
                HomeFloorElement ele = eles.get(i);
                // Each element gets one page; an element with neither subtitle nor title gives an
                // empty page that still takes a turn in the rotation.
                if (!TextUtils.isEmpty(ele.getSubTitle())) {
                    TextView tag = createTagView();
                    tag.setText(ele.getSubTitle());
                    linearLayout.addView(tag);
                }
                if (!TextUtils.isEmpty(ele.getTitle())) {
                    TextView textView = getTextView();
                    textView.setText(ele.getTitle());
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Adds an 8 dp gap before the text, kept even when the page has no tag.
                    textParams.leftMargin = DPIUtil.dip2px(8);
                    linearLayout.addView(textView, textParams);
                }
                flipper.addView(linearLayout);
            }
        } else {
            LinearLayout linearLayout = createLinearLayout();
            TextView textView = getTextView();
            // When the list is null or empty, a single fallback page shows a fixed string
            // resource.
            textView.setText(getResources().getString(2131560713));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = DPIUtil.dip2px(8);
            linearLayout.addView(textView, textParams);
            flipper.addView(linearLayout);
        }
    }

    private LinearLayout createLinearLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Right and vertically centred gravity keeps each page's content against the flipper's
        // right edge.
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return layout;
    }

    private TextView createTagView() {
        TextView tag = new TextView(getContext());
        tag.setIncludeFontPadding(false);
        tag.setBackgroundResource(2130838412);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(13);
        return tag;
    }

    private TextView getTextView() {
        TextView floor = new TextView(getContext());
        floor.setTextColor(getResources().getColor(2131296963));
        floor.setTextSize(15);
        // Places the arrow drawable to the right of the text, 10 pixels away, since this padding
        // is in pixels, not dp.
        floor.setCompoundDrawablePadding(10);
        Drawable drawable = getResources().getDrawable(2130839667);
        floor.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return floor;
    }

	private void initTitleView(String str) {
		setGravity(Gravity.CENTER_VERTICAL);
		// The bar sets its own layout params to full width by titleHeight.
		setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, titleHeight));
		title = new TextView(getContext());
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = DPIUtil.dip2px(12);
        textParams.topMargin = DPIUtil.dip2px(4);
		title.setLayoutParams(textParams);
		title.setIncludeFontPadding(false);
		title.setText(str);
		title.setPadding(0, 0, 0, 0);

		title.setTextColor(getResources().getColor(2131296501));
		title.setTextSize(18);
		// Fake bold thickens the stroke through the Paint rather than switching typeface.
		title.getPaint().setFakeBoldText(true);
		addView(title);
	}

	/**
	 * 显示下一个floor数据
	 */
	public final void showNextItem() {
        if (flipper != null) {
            int count = flipper.getChildCount();
            // With a single page there is nothing to flip to, so no animation is started.
            if (count > 1) {
                // 动画执行
                flipper.setInAnimation(getContext(), 2130968588);
                flipper.setOutAnimation(getContext(), 2130968606);
                flipper.showNext();
            }
        }
	}
}
