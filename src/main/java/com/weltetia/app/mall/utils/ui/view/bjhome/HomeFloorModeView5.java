/*
 * Shows a single-line text floor: a centred title across the full width with an arrow icon at the
 * right, built from the first element only. refreshUI forces a top separator and no bottom one,
 * sizes the floor, and then calls initView. initView either refills the kept child through
 * reSetViews or builds a new one. The whole floor hides itself when the title is empty and shows
 * again when a later refresh brings a title.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Description:首页楼层模板5  文本类模板，右侧箭头
 */
public class HomeFloorModeView5 extends HomeFloorModeBaseView {

	public HomeFloorModeView5(Context context) {
		super(context);
	}
	
	public HomeFloorModeView5(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    private final String TAG = HomeFloorModeView5.class.getSimpleName();
    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 96 / 720;


    /**
	 * 刷新UI
	 */
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        if (eles == null || eles.size() <= 0) {
            return;
        }
        // 文本类显示顶部分隔线，不显示底部分隔线
        model.setIsTopLine(1);
        model.setIsBottomLine(0);
        initLayoutParams(height);
        // Only the first element is drawn; any others are ignored.
        initView(eles.get(0));
	}

    private void initView(HomeFloorElement ele) {
        RelativeLayout child;
        // A null first element leaves the floor, including its visibility, unchanged.
        if (ele != null) {
            // 如果可以重置则重置 否则新建
            if (viewList.size() > 0 && reSetViews((RelativeLayout) viewList.get(0), ele)){
                // 根据标题是否为空切换显示状态
                if (!TextUtils.isEmpty(ele.getTitle()) && getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(ele.getTitle()) && getVisibility() != View.GONE) {
                    setVisibility(View.GONE);
                }
            } else {
                // 生成child布局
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

    @Override
    protected void addViews(RelativeLayout layout, HomeFloorElement ele){
        addImageView(layout);

        TextView title = new TextView(getContext());
        title.setId(1);
        title.setIncludeFontPadding(false);
        title.setTextColor(getResources().getColor(2131296496));
        title.setTextSize(15);
        title.setSingleLine(true);
        if (!TextUtils.isEmpty(ele.getTitle())) {
            title.setText(getTitleText(ele.getTitle()));
        }else{
            // Hides the whole floor, not just the title, when the element has no title.
            setVisibility(View.GONE);
        }
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textParams.topMargin = dividerWh;
        layout.addView(title, textParams);

        // The click handler goes on this child layout, which fills the floor, so the whole row is
        // the tap target.
        setOnClickListener(layout, ele);
    }


    private void addImageView(RelativeLayout layout){
        ImageView arrowIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Leaves a 12 dp gap between the arrow and the right edge.
        params.rightMargin = DPIUtil.dip2px(12);
        arrowIcon.setImageResource(2130839667);
        layout.addView(arrowIcon, params);

    }

    @Override
    protected String getTitleText(String title) {
        // Null or empty maps to an empty string.
        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            // Titles longer than 18 characters are cut: a 25-character title keeps characters 0 to
            // 17, while one of exactly 18 passes through whole.
            if (title.length() > 18) {
                return title.substring(0, 18);
            }
        }
        return title;
    }


	/**
	 * The floor's height, set before init lays it out (the home page scales it to the screen).
	 */
	public void setLayoutHeight(int height) {
		// The value is used as given, with no scaling here, replacing the width-derived default;
		// it only takes effect when refreshUI next passes it to initLayoutParams.
		this.height = height;
	}
}
