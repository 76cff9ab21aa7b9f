/*
 * Builds a floor of three image tiles. One tile sits on the left and takes half the width. The
 * right half is a vertical column holding the other two tiles, separated by a horizontal divider.
 * initView keeps that column in the rightLayout field across refreshes and places each new tile by
 * its element index. Tiles already in viewList are refilled through reSetViews instead. With fewer
 * than three elements the floor is cleared and the column reference dropped, so the next build
 * starts fresh.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Description:首页楼层模板2  左边一张图+右边两张图，纵向排列
 */
public class HomeFloorModeView2 extends HomeFloorModeBaseView {

	public HomeFloorModeView2(Context context) {
		super(context);
	}
	
	public HomeFloorModeView2(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    private final String TAG = HomeFloorModeView2.class.getSimpleName();
    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 264 / 720;

    /**
     * Vertical container for tiles 1 and 2; it is built lazily in initView and set back to null
     * whenever the floor is cleared.
     */
    private LinearLayout rightLayout;

    /**
	 * 刷新UI
	 */
    @Override
    protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        initLayoutParams(height);
        initView(eles);
    }

    private void initView(ArrayList<HomeFloorElement> eles) {
        if (eles.size() < 3) {
            clean();
            // Dropping the reference makes the next three-element refresh build a new column
            // rather than reuse this one.
            rightLayout = null;
            return;
        }
        int color = getResources().getColor(2131297001);
        if (model.isCenterLine()) {
            color = getResources().getColor(2131296500);
        }
        if (rightLayout == null) {
            rightLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 against the left tile's weight 1 gives each side half of the width left
            // over by the divider.
            rightLayoutParams.weight = 1;
            rightLayout.setLayoutParams(rightLayoutParams);
            rightLayout.setOrientation(LinearLayout.VERTICAL);
        }

        int count = eles.size();
        HomeFloorElement ele;
        RelativeLayout child;
        for (int i=0; i<count; i++) {
            ele = eles.get(i);
            if (ele == null) {
                continue;
            }
            if (viewList.size() > i) {
                child = (RelativeLayout) viewList.get(i);
            } else {
                child = null;
            }
            // 尝试重置该view
            if (!reSetViews(child, ele)) {
                // 第一个模板
                if (i == 0) {
                    child = generateLayout(ele);
                    addView(child);
                    // A view can have only one parent, so the divider and column are attached only
                    // the first time; adding a view that already has a parent throws
                    // IllegalStateException.
                    if (rightLayout.getParent() == null) {
                        View line = getVerticalDivider(color);
                        addView(line);
                        addView(rightLayout);
                    }
                }
                if (i == 1) {
                    child = generateLayout(ele);
                    // Tile 1 goes on top in the column and the horizontal divider follows it, so
                    // tile 2 lands below the divider.
                    rightLayout.addView(child);
                    // 增加间隔
                    View vHdivider = getHorizontalDivider(color);
                    rightLayout.addView(vHdivider);
                }
                if (i == 2) {
                    child = generateLayout(ele);
                    rightLayout.addView(child);
                }
                // Stored at the element's position so the next refresh can hand it to reSetViews.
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
        params.weight = 1;
        layout.setLayoutParams(params);
        addViews(layout, ele);
        return layout;
    }

}
