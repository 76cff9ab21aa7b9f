/*
 * Shows a grid of recommended products inside a pull-to-refresh scroll view that sits two levels
 * above the fragment's container. onCreateView sizes the grid to the screen height minus 49dp and
 * the status bar, and links the grid to that scroll view. updateData creates or refreshes a
 * RecommendAdapter and then reveals the content area. The tab and link setters only store their
 * values.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.view.AlwaysPurchaseRecommendGridView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class MyAlwaysPurchaseRecommendFragment extends Fragment {
    private String logTag= "MyAlwaysPurchaseRecommendFragment";
    IMyActivity activity=null;

    private View contentView;
    private ViewGroup contentContainer;
    private AlwaysPurchaseRecommendGridView gridView;
    private ScrollView scrollView;

    private RecommendAdapter adapter;
    ArrayList<Product> products;

    String tabName;
    String tabId;
    private String linkUrl;
    private String extraInfo;
    PurchaseListener listener;

    /**
     * Only button id 0 shows the single action button, and other ids are ignored. An empty list
     * hides the button, while a non-empty list without id 0 leaves it as it was.
     */
    static void applyExecutableButtons(MyAlwaysPurchaseRecommendFragment fragment, Product product, RecommendItemHolder holder) {
        if (product.getExcutableButtonsList().size() == 0) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            for (int index = 0; index < product.getExcutableButtonsList().size(); index++) {
                switch (((Product.ExcutableButton) product.getExcutableButtonsList().get(index)).getId()) {
                    case 0:
                        holder.actionButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void setTabName(String tabName) {
        this.tabName=tabName;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl=linkUrl;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setTabId(String tabId) {
        this.tabId=tabId;
    }

    public MyAlwaysPurchaseRecommendFragment() {
        super();
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity=(IMyActivity)act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.myalwayspurchase_recommend, container, false);
        // Assumes the fragment's container sits directly inside a child of a PullScrollView. Any
        // other layout throws a ClassCastException here.
        scrollView=(PullScrollView)container.getParent().getParent();
        contentContainer=(ViewGroup)contentView.findViewById(R.id.recommend_content);
        gridView = (AlwaysPurchaseRecommendGridView) contentView.findViewById(R.id.recommendGrid);
        gridView.setParentScrollView(scrollView);
        // Both the maximum height and the layout height use the same value. At 1920px screen
        // height and density 3 with a 72px status bar, that is 1920 − 147 − 72 = 1701px. The cast
        // requires onAttach to have run with a BaseActivity host.
        gridView.setMaxHeight(DPIUtil.getHeight()-DPIUtil.dip2px(49)-((BaseActivity)activity).getStatusHeight());
        gridView.getLayoutParams().height=DPIUtil.getHeight()-DPIUtil.dip2px(49)-((BaseActivity)activity).getStatusHeight();
        gridView.invalidate();
        // Data that arrived before the view gets its adapter here.
        if(products!=null&&adapter==null){
            adapter = new RecommendAdapter(this,getActivity(),products);
        } if(adapter!=null){
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new RecommendItemClickListener(this));
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setListener(PurchaseListener purchaseListener) {
        this.listener=purchaseListener;
    }

    /**
     * Unlike the list fragment, there is no empty check: an empty list still builds an adapter and
     * shows the content. contentContainer is only set in onCreateView, so that must have run
     * before this call.
     */
    public final void updateData(Object data){
        this.products= (ArrayList<Product>) data;
        if(adapter==null){
            try {
                adapter = new RecommendAdapter(this, getActivity(), this.products);
            } catch (Exception e) {
                if(Log.E) {
                    e.printStackTrace();
                }
            }
            if(gridView!=null){
                try {
                    gridView.setAdapter(adapter);
                } catch (Exception e) {
                    if(Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // Reveals the content area only after data has arrived.
        contentContainer.setVisibility(View.VISIBLE);
    }
}
