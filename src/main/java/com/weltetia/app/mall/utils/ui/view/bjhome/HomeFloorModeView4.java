/*
 * Builds a short floor of equal-width image tiles side by side, each with one caption centred
 * along its bottom edge. The refresh path matches the other tile floors. refreshUI sizes the
 * floor, then initView reuses tiles kept in viewList through reSetViews or builds new ones, with a
 * vertical divider before all but the first. Fewer than three elements clears the floor. addViews
 * here shows the element's title, shortened by getTitleText, in the subtitle view.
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
 * Description:首页楼层模板4  三图结构，底部标题
 */
public class HomeFloorModeView4 extends HomeFloorModeBaseView {

	public HomeFloorModeView4(Context context) {
		super(context);
	}
	
	public HomeFloorModeView4(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    private final String TAG = HomeFloorModeView4.class.getSimpleName();
    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 129 / 720;

    /**
	 * 刷新UI
	 */
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        // Null or empty input returns before the layout params are touched, leaving the previous
        // tiles as they were.
        if (eles == null || eles.size() <= 0) {
            return;
        }
        initLayoutParams(height);
        initView(eles);
	}

    private void initView(ArrayList<HomeFloorElement> eles) {
        if (eles.size() < 3) {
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
                // For three elements the children run tile, divider, tile, divider, tile.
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
        // Weight 1 splits the width left over by the dividers equally among the tiles.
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
        // The caption shows the title, not the subtitle; an empty title keeps getSubTitle's own
        // text.
        if (!TextUtils.isEmpty(ele.getTitle())) {
            subTitle.setText(getTitleText(ele.getTitle()));
        }
        RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With no bottom margin, the caption sits flush on the tile's bottom edge, over the fill
        // image added above.
        subTitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Id 1 is set, but no sibling rule in this layout refers to it.
        subTitle.setId(1);
        layout.addView(subTitle, subTitleParams);
    }
}
