/*
 * Builds a home-page floor of equal-width image tiles laid side by side, each with a title stacked
 * above a centred subtitle near its bottom edge. refreshUI sizes the floor from the screen width
 * and then calls initView. initView walks the elements by index. For each one, it either lets the
 * base class's reSetViews refill the tile already kept in viewList at that index, or builds a new
 * tile with generateLayout and addViews. Vertical dividers go between new tiles, so tiles and
 * dividers alternate in the parent. Fewer than three elements clears the floor instead.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Description:首页楼层模板1  横向排列的图块，主副标题
 */
public class HomeFloorModeView1 extends HomeFloorModeBaseView {

	public HomeFloorModeView1(Context context) {
		super(context);
	}

	public HomeFloorModeView1(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    private final String TAG = HomeFloorModeView1.class.getSimpleName();

    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 363 / 720;

    /**
     * 副标题距离底部距离
     */
    private int bottomMargin = DPIUtil.getWidth() * 45 / 720;

    /**
	 * 刷新UI
	 */
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        // Null or empty input leaves the current tiles untouched, unlike initView, which clears
        // them for one or two elements.
        if (eles == null || eles.size() <= 0) {
            return;
        }
        initLayoutParams(height);
        initView(eles);
	}

    /**
     * 刷新当前的view
     */
    private void initView(ArrayList<HomeFloorElement> eles) {
        if (eles.size() < 3) {
            clean();
            return;
        }
        // Divider colour: the second resource replaces the first when the model asks for a centre
        // line.
        int color = getResources().getColor(2131297001);
        if (model.isCenterLine()) {
            color = getResources().getColor(2131296500);
        }
        int count = eles.size();
        HomeFloorElement ele = null;
        RelativeLayout child = null;
        for (int i=0; i<count; i++) {
            ele = eles.get(i);
            if (ele == null) {
                continue;
            }
            // viewList holds tiles by element index, so the tile built for element i on an earlier
            // refresh is offered back for reuse.
            if (viewList.size() > i) {
                child = (RelativeLayout) viewList.get(i);
            } else {
                child = null;
            }
            // 尝试重置该view
            if (!reSetViews(child, ele)) {
                // A divider is added before every newly built tile except the first, giving tile,
                // divider, tile, divider, tile for three elements.
                if (i != 0) {
                    View view = getVerticalDivider(color);
                    addView(view);
                }
                child = generateLayout(ele);
                addView(child);
                viewList.add(child);
            }
        }
    }

    /**
     * 生成layout
     * @return 返回需要生成的layout
     */
    private RelativeLayout generateLayout(HomeFloorElement ele) {
        RelativeLayout layout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 with MATCH_PARENT makes every tile take an equal share of the width left over
        // by the dividers.
        params.weight = 1;
        layout.setLayoutParams(params);
        addViews(layout, ele);
        return layout;
    }

    /**
     * 增加对应的view
     * @param layout 需要增加view的布局
     * @param ele 数据源
     */
    @Override
    protected void addViews(RelativeLayout layout, HomeFloorElement ele) {
        // 增加填充图片
        ImageView imageView = addFillImageView(layout);
        initImageView(imageView, ele, true);
        // 增加底部 tag
        TextView subTitle = getSubTitle();
        // An empty subtitle keeps whatever text getSubTitle supplied.
        if (!TextUtils.isEmpty(ele.getSubTitle())) {
            subTitle.setText(ele.getSubTitle());
        }
        RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subTitleParams.bottomMargin = bottomMargin;
        subTitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The title's ABOVE rule below points at id 2, so changing one id means changing the
        // other.
        subTitle.setId(2);
        layout.addView(subTitle, subTitleParams);
        // 增加标题文字view，位于副标题上方
        TextView titleView = new TextView(getContext());
        titleView.setText(getTitleText(ele.getTitle()));
        titleView.setIncludeFontPadding(false);
        titleView.setTextColor(getResources().getColor(2131296497));
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Places the title directly above the subtitle, 2 dp clear of it, so the two sit as a
        // centred pair raised bottomMargin from the tile's bottom.
        textParams.addRule(RelativeLayout.ABOVE, 2);
        textParams.bottomMargin = DPIUtil.dip2px(2.0f);
        titleView.setId(1);
        layout.addView(titleView, textParams);
    }

}
