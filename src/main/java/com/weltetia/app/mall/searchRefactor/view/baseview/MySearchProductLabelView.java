/*
 * Shows one row of small white text labels, one per string, cut to fit a given pixel width. The
 * constructor inflates my_search_product_label into this view, and onFinishInflate then finds the
 * inner labels container. initData rebuilds that container's children from a list of strings, so
 * it needs the container lookup to have happened first. Each call resets the running row width, so
 * calls do not affect one another.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MySearchProductLabelView extends LinearLayout{

    private Context context;
    private LinearLayout labelsContainer;

    private int tabRowWidth;
    /**
     * The margin is read in a field initializer, which runs after the LinearLayout constructor, so
     * resources are already available.
     */
    private int tvMarginHor = getResources().getDimensionPixelSize(R.dimen.mysearch_label_margin_hor);

    public MySearchProductLabelView(Context context) {
        this(context,null);
    }

    public MySearchProductLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.my_search_product_label,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        labelsContainer = (LinearLayout) findViewById(R.id.my_search_labels);
    }

    /**
     * A null list leaves the current labels in place. Any other list clears them and adds new
     * single-line TextViews styled in code with 9sp white text on the label_06 background.
     */
    public void initData(List<String> textList,int mySearchLabelWidth){
        TextView tab;
        if(textList != null){
            int size = textList.size();
            labelsContainer.removeAllViews();

            tabRowWidth = 0;
            for(int i=0; i<size; i++){
                tab = new TextView(context);
                int padding = DPIUtil.dip2px(2);
                int paddingTop = DPIUtil.dip2px(1);
                tab.setPadding(padding,paddingTop,padding,paddingTop);
                tab.setIncludeFontPadding(false);
                tab.setGravity(Gravity.CENTER);
                tab.setText(textList.get(i));
                tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.label_06));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tab.setTextColor(getResources().getColor(R.color.white));
                tab.setSingleLine(true);
                // measure(0,0) passes UNSPECIFIED specs, which gives the label's natural width
                // including its padding.
                tab.measure(0,0);
                int width=tab.getMeasuredWidth();
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, tvMarginHor, 0);
                // Labels that no longer fit into the row are skipped
                if ((tabRowWidth+width+tvMarginHor)<mySearchLabelWidth){
                    labelsContainer.addView(tab,lp);
                    tabRowWidth += (width + tvMarginHor);
                }
            }
        }
    }
}
