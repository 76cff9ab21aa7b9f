/*
 * Shows a list of products in a fragment that inflates its own layout holding a list, a footer and
 * an empty-state view. Data arrives through updateData, which switches the empty view and either
 * builds a PurchaseListAdapter over the given list or tells the existing adapter to refresh.
 * onCreateView attaches any adapter built before the view existed. The static helpers take the
 * fragment and a row holder and set up one row: resetting its buttons and labels, adding promotion
 * tags that fit the row width, and showing buttons by id. The host activity, cast to IMyActivity
 * in onAttach, supplies the context for the tag views.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 购买列表
 */
public class MyAlwaysPurchasListFragment extends Fragment {
    private String logTag= "MyAlwaysPurchasListFragment";
    /**
     * Set in onAttach. addPromotionTags reads it for a context, so rows can only be built while
     * the fragment is attached.
     */
    IMyActivity activity=null;

    private View contentView;
    private LinearLayout emptyLayout;
    private FrameLayout footerLayout;
    private JDListView listView;
    private PurchaseController controller;
    /**
     * Replaced on each updateData call and handed to the adapter when the adapter is first
     * created.
     */
    ArrayList<Product> products;
    PurchaseListAdapter adapter;

    /**
     * Built in onAttach with a PurchaseFragmentCallback bound to this fragment.
     */
    OrderDataLoader purchaseRefresher;

    int selectedIndex=0;

    public MyAlwaysPurchasListFragment() {
        super();
    }

    /**
     * Returns a row holder to a bare state: both buttons, the side label and the badge are hidden,
     * and every promotion tag view is removed, so a following addPromotionTags call starts from an
     * empty container.
     */
    static void hideItemExtras(MyAlwaysPurchasListFragment fragment, PurchaseItemHolder holder) {
        holder.primaryButton.setVisibility(View.GONE);
        holder.secondaryButton.setVisibility(View.GONE);
        holder.sideLabel.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        holder.promotionContainer.removeAllViews();
    }

    /**
     * Appends one TextView per non-empty promotion text while room is left. The room is the screen
     * width minus the price view's width minus a 122dp reserve. When the side label is visible,
     * the reserve grows to 132dp and the label's width is also subtracted.
     */
    static void addPromotionTags(MyAlwaysPurchasListFragment fragment, Product product, PurchaseItemHolder holder) {
        // width left in the row for promotion tags
        int availableWidth = holder.sideLabel.getVisibility() == View.VISIBLE
                ? DPIUtil.getWidth() - DPIUtil.dip2px(132.0F) - SearchViewHelper.getViewWidth(holder.priceView)
                - SearchViewHelper.getViewWidth(holder.sideLabel)
                : DPIUtil.getWidth() - DPIUtil.dip2px(122.0F) - SearchViewHelper.getViewWidth(holder.priceView);
        // Each tag is budgeted a fixed 31dp plus its 3dp left margin, whatever its real text
        // width. At density 2 that is 68px per tag, so with 200px of room the first tag (68) and
        // second (136) fit and the third (204) does not.
        int tagWidth = DPIUtil.dip2px(31.0F);
        if (product.getWarePromotionInfo() != null && product.getWarePromotionInfo().getPromotionInfoList().size() > 0) {
            int usedWidth = 0;
            for (int index = 0; index < product.getWarePromotionInfo().getPromotionInfoList().size(); index++) {
                Product.PromotionInfo info = (Product.PromotionInfo) product.getWarePromotionInfo()
                        .getPromotionInfoList().get(index);
                // Entries with empty text are skipped without using any width. Once one entry
                // fails the width test, every later one fails too, because usedWidth never
                // shrinks.
                if (usedWidth + tagWidth + DPIUtil.dip2px(3.0F) <= availableWidth && !TextUtils.isEmpty(info.getText())) {
                    String text = info.getText();
                    LinearLayout container = holder.promotionContainer;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DPIUtil.dip2px(3.0F);
                    params.topMargin = DPIUtil.dip2px(1.0F);
                    TextView tagView = new TextView(fragment.activity.getThisActivity());
                    tagView.setTextSize(11.0F);
                    tagView.setPadding(DPIUtil.dip2px(4.5F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(4.5F),
                            DPIUtil.dip2px(1.0F));
                    tagView.setIncludeFontPadding(false);
                    tagView.setText(text);
                    tagView.setTextColor(fragment.getResources().getColor(R.color.white));
                    tagView.setBackgroundColor(fragment.getResources().getColor(2131099666));
                    tagView.setLayoutParams(params);
                    container.addView(tagView);
                    // Adds the same 3dp-plus-31dp budget that the test above checked.
                    usedWidth += DPIUtil.dip2px(3.0F) + tagWidth;
                }
            }
        }
    }

    static boolean isSpecialSkuType(MyAlwaysPurchasListFragment fragment, Product product) {
        return product.getSkuTypeId() == 9 || product.getSkuTypeId() == 91 || product.getSkuTypeId() == 92
                || product.getSkuTypeId() == 93;
    }

    /**
     * Maps button ids onto the row: 0 shows the primary button, 1 shows the secondary button, 2
     * marks the product deletable, and other ids are ignored. An empty list hides both buttons. A
     * non-empty list only makes buttons visible, so a button keeps its earlier state unless
     * hideItemExtras ran first.
     */
    static void applyExecutableButtons(MyAlwaysPurchasListFragment fragment, Product product, PurchaseItemHolder holder) {
        if (product.getExcutableButtonsList().size() == 0) {
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
        } else {
            for (int index = 0; index < product.getExcutableButtonsList().size(); index++) {
                switch (((Product.ExcutableButton) product.getExcutableButtonsList().get(index)).getId()) {
                    case 0:
                        holder.primaryButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.secondaryButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Changes the product object itself rather than the view, so the flag
                        // stays on the data after the row is reused.
                        product.setCanBeDelete(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    PurchaseListener listener;

    public final void setListener(PurchaseListener purchaseListener) {
        this.listener=purchaseListener;
    }

    /**
     * Unchecked cast. Passing null data throws at the size check.
     */
    public final void updateData(Object data){
        this.products= (ArrayList<Product>) data;
        if(products.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if(emptyLayout!=null) {
                emptyLayout.setVisibility(View.GONE);
            }
            // The first non-empty data creates the adapter. If the view does not exist yet,
            // onCreateView attaches the adapter later. Exceptions from either step are only
            // printed when Log.E is on.
            if (adapter == null) {
                try {
                    adapter = new PurchaseListAdapter(this, getActivity(), this.products);
                } catch (Exception e) {
                    if(Log.E) {
                        e.printStackTrace();
                    }
                }
                if(listView!=null) {
                    try {
                        listView.setAdapter(adapter);
                    } catch (Exception e) {
                        if(Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.myalwayspurchase_list, container, false);
        listView = (JDListView) contentView.findViewById(R.id.purchase_list);
        footerLayout = (FrameLayout) contentView.findViewById(R.id.purchase_nav_footer);
        emptyLayout=(LinearLayout)contentView.findViewById(R.id.alwayspurchase_empty_list);
        // Covers data that arrived before the view: the stored products get an adapter here.
        if(products!=null&&adapter==null){
            adapter = new PurchaseListAdapter(this,getActivity(),products);
        }
        if(adapter!=null){
            listView.setAdapter(adapter);
        }
        // Both listeners wrap this fragment, so they can reach its fields and listener.
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnItemLongClickListener(new ListItemLongClickListener(this));
        return contentView;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity=(IMyActivity)act;
        purchaseRefresher = new OrderDataLoader(this.activity,new PurchaseFragmentCallback(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        controller=null;
    }
}
