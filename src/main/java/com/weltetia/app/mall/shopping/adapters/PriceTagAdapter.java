/*
 * Binds a row of price tags for a CombineOrderPresenter. MySimpleAdapter builds each tag view, and
 * a PriceTagHolder kept in the view's tag then sets its margins, text and selected or unselected
 * style from the PriceTag. Every getView call also attaches a PriceTagPreDrawListener, which
 * measures tag widths and reports a scroll offset back to the host.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class PriceTagAdapter extends MySimpleAdapter {

    /**
     * Presenter whose width fields and scroll state the pre-draw listeners update.
     */
    CombineOrderPresenter host;
    protected IMyActivity myActivity;

    public PriceTagAdapter(IMyActivity myActivity, CombineOrderPresenter host, List<?> data, int resource, String[] from, int[] to) {
        super(myActivity, data, resource, from, to);
        this.myActivity = myActivity;
        this.host = host;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view without a holder tag is rebuilt by the superclass and given one, so every later
        // cast of getTag to PriceTagHolder holds.
        if (convertView == null || convertView.getTag() == null) {
            convertView = super.getView(position, convertView, parent);
            convertView.setTag(new PriceTagHolder(convertView));
        }
        final TextView priceView = (TextView) convertView.findViewById(R.id.price_tag);
        // Replaces the view's previous width-measuring listener on every call; the widths it records
        // drive the host's scroll position.
        PriceTagHolder tagHolder = (PriceTagHolder) convertView.getTag();
        if (tagHolder.preDrawListener != null) {
            priceView.getViewTreeObserver().removeOnPreDrawListener(tagHolder.preDrawListener);
        }
        // The listener captures the current position, so a recycled view is measured as its new
        // position.
        tagHolder.preDrawListener = new PriceTagPreDrawListener(this,position,priceView);
        priceView.getViewTreeObserver().addOnPreDrawListener(tagHolder.preDrawListener);

        PriceTag item = (PriceTag) getItem(position);
        if (item != null) {
            ((PriceTagHolder) convertView.getTag()).bind(item, position);
        }
        return convertView;
    }

    class PriceTagHolder {
        public TextView priceView;
        ViewTreeObserver.OnPreDrawListener preDrawListener;

        PriceTagHolder(View v) {
            priceView = (TextView) v.findViewById(R.id.price_tag);
        }

        void bind(PriceTag item, int position) {
            int pMarginSpace = myActivity.getThisActivity().getResources().getDimensionPixelSize(R.dimen.combine_order_price_space_margin);
            // The height is fixed at 26dp converted to pixels, and the width wraps the text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(26));
            // Every tag gets a left gap, and only the last one also gets a right gap; e.g. with
            // three tags only position 2 has both.
            if (position < getCount() - 1) {
                params.setMargins(pMarginSpace, 0 , 0, 0);
                priceView.setLayoutParams(params);
            } else {
                params.setMargins(pMarginSpace, 0 , pMarginSpace, 0);
                priceView.setLayoutParams(params);
            }

            priceView.setText(item.tagName);
            // checkType 1 draws the selected style; any other value draws the unselected one.
            if(item.checkType == 1){
                priceView.setBackgroundResource(R.drawable.button_selected_bg);
                priceView.setTextColor(myActivity.getThisActivity().getResources().getColor(R.color.c_F15353));
            } else  {
                priceView.setBackgroundResource(R.drawable.button_not_selected_bg);
                priceView.setTextColor(myActivity.getThisActivity().getResources().getColor(R.color.c_232326));
            }
        }
    }
}
