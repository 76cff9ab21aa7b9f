/*
 * Builds a horizontally scrollable row of checkable tab buttons from promotion tags and sets their
 * checked state. initData clears the container and adds one JDButtonR per PromotionTagInfo. Each
 * button's click goes to a drawWarehouseTrack built from this view, the tag name and value, the
 * button and its index. setTabsState then checks buttons by that index, which matches the child
 * index because tabs are appended in list order to an emptied container. The scroll view and
 * container are found in onFinishInflate, and initData and setTabsState rely on that lookup.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionTagInfo;
import com.weltetia.common.ui.JDButtonR;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MySearchTabsView extends LinearLayout{

    private Context context;
    private List<PromotionTagInfo> promotionTagInfoList;
    private LinearLayout mTabsLayout;
    private HorizontalScrollView mScrollView;
    int currentNum;
    OnTabSelectedListener listener;
    /**
     * Margin and padding are read from dimension resources once per instance, in field
     * initializers that run after the LinearLayout constructor.
     */
    int tvMarginHor = getResources().getDimensionPixelSize(R.dimen.mysearch_text_margin_hor);
    int tvPadding = getResources().getDimensionPixelSize(R.dimen.mysearch_text_padding);

    public MySearchTabsView(Context context) {
        this(context,null);
    }

    public MySearchTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.my_search_tabs,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mScrollView = (HorizontalScrollView) findViewById(R.id.my_search_tabs);
        mTabsLayout = (LinearLayout) findViewById(R.id.container_tabs);
    }
    public void  setListener(OnTabSelectedListener listener){
        this.listener=listener;
    }

    public void initData(List<PromotionTagInfo> promotionTagInfoList){
        JDButtonR tab;
        // The field is replaced even when the list is null, while a null list leaves the old
        // buttons showing.
        this.promotionTagInfoList=promotionTagInfoList;
        if(promotionTagInfoList != null){
            int size = promotionTagInfoList.size();
            mTabsLayout.removeAllViews();

            String tagName;
            String tagValue;
            for(int i = 0; i < size; i++){
                tagName=promotionTagInfoList.get(i).tagName;
                tagValue=promotionTagInfoList.get(i).tagValue;
                // Each tab has its button drawable cleared, so only its text shows, at 12sp.
                tab = new JDButtonR(context,null);
                tab.setPadding(tvPadding,0,tvPadding,0);
                tab.setGravity(Gravity.CENTER);
                tab.setButtonText(tagName);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tab.setButtonDrawable(null);
                tab.setOnClickListener(new drawWarehouseTrack(this,tagName,tagValue,tab,i));
                // Every tab is fixed at 25dp tall and is as wide as its text plus tvPadding on
                // each side.
                LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,DPIUtil.dip2px(25));
                // The last tab also gets a right margin
                if(i == size - 1) {
                    // For example, with three tabs the row reads margin, tab, margin, tab, margin,
                    // tab, margin, so the trailing edge gets the same gap as the others.
                    lp.setMargins(tvMarginHor, 0, tvMarginHor, 0);
                } else {
                    lp.setMargins(tvMarginHor, 0, 0, 0);
                }
                mTabsLayout.addView(tab,lp);
            }
        }
    }
    /**
     * Checks only the tab at position when isChecked is true and unchecks every other tab. With
     * isChecked false, or with a position outside 0 to childCount-1, all tabs end up unchecked.
     * For example, position 1 and true over three tabs gives off, on, off. Every child is cast to
     * JDButtonR, so the container must hold only tabs added by initData.
     */
    final void setTabsState(boolean isChecked, int position){
        for(int i=0; i<mTabsLayout.getChildCount(); i++){
            if(position == i){
                if(isChecked){
                    ((JDButtonR)mTabsLayout.getChildAt(i)).setChecked(true);
                }else{
                    ((JDButtonR)mTabsLayout.getChildAt(i)).setChecked(false);
                }
            } else {
                ((JDButtonR)mTabsLayout.getChildAt(i)).setChecked(false);
            }

        }
    }
}
