/*
 * Builds a floor of equal-width image tiles side by side, with vertical dividers between them,
 * reusing tiles from viewList through reSetViews when possible. setLayoutType, called before a
 * refresh, picks the floor height and the minimum number of elements needed. With fewer elements
 * than that minimum, the floor is cleared.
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
 * Description:首页楼层模板3  左右结构等分
 */
public class HomeFloorModeView3 extends HomeFloorModeBaseView {

	public HomeFloorModeView3(Context context) {
		super(context);
	}

	public HomeFloorModeView3(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
    private final String TAG = HomeFloorModeView3.class.getSimpleName();
    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 264 / 720;

    /**
     * Minimum element count for drawing; setLayoutType raises it to 3 and nothing here lowers it
     * back.
     */
    private int size = 2;

    /**
	 * 刷新UI
	 */
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        if (eles == null || eles.size() <= 0) {
            return;
        }
        initLayoutParams(height);
        initView(eles);
	}

    private void initView(ArrayList<HomeFloorElement> eles) {
        // With size 2 a one-element list clears the floor; with size 3 a two-element list does
        // too.
        if (eles.size() < size) {
            clean();
            return;
        }
        int color = getResources().getColor(2131297001);
        if (model.isCenterLine()) {
            color = getResources().getColor(2131296500);
        }
        int count = eles.size();
        HomeFloorElement ele;
        RelativeLayout child = null;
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
                // A divider goes before each new tile after the first, so tiles and dividers
                // alternate.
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
        params.weight = 1;
        layout.setLayoutParams(params);
        addViews(layout, ele);
        return layout;
    }

    public void setLayoutType(String layoutType) {
        // Only type "413" keeps the taller 264/720 height; every other value, null included,
        // switches to 204/720, e.g. 1080 * 204 / 720 = 306 on a 1080-wide screen.
        if (!"413".equals(layoutType)) {
            height = DPIUtil.getWidth() * 204 / 720;
        }
        // "415" also requires three elements. Neither change is undone by a later call, and the
        // height only matters if this runs before refreshUI passes it to initLayoutParams.
        if ("415".equals(layoutType)) {
            size = 3;
        }
    }

}
