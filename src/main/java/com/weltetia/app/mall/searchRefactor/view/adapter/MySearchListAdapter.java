/*
 * Feeds a list of search results into rows built from product_list_item_my_search, one Product per
 * row. getView recycles or inflates the row and looks up its child views through mapStopped into
 * shared instance fields. It then fills the tag labels, image, price, name, comment figures and
 * stock state from the Product at that position. Every getView call overwrites those fields, so
 * they refer to the row bound most recently and hold no per-row state between calls. The list
 * comes from the constructor or setItems, and getView casts each non-null entry to Product.
 */
package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.baseview.MySearchProductLabelView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MySearchListAdapter extends BaseAdapter {

    /**
     * These fields are shared by all rows rather than kept per row; the generated binder or
     * getView fills them.
     */
    @Bind(R.id.product_item_image) SimpleDraweeView productItemImage;
    @Bind(R.id.product_item_name) TextView productItemName;
    @Bind(R.id.product_item_jdPrice) TextView productItemJdPrice;
    @Bind(R.id.product_item_good) TextView productItemGood;
    @Bind(R.id.product_item_commentNumber) TextView productItemCommentNumber;
    @Bind(R.id.product_item_good_layout) RelativeLayout productItemGoodLayout;
    @Bind(R.id.mySearch_label) MySearchProductLabelView mySearchLabel;
    @Bind(R.id.product_item_no_stock_text) TextView productItemNoStockText;
    @Bind(R.id.product_list_item) LinearLayout productListItem;
    @Bind(R.id.product_item_divider_line) View productItemDividerLine;
    @Bind(R.id.product_item_no_stock_img) ImageView productItemNoStockImg;

    /**
     * Screen width is read once at construction and later used to size the label strip.
     */
    private int screenWidth;

    private List<?> items = null;
    private Context context;

    public MySearchListAdapter(Context context, ArrayList<?> list) {
        this.context = context;
        this.items = list;
        this.screenWidth = DPIUtil.getWidth();
    }

    /**
     * Only the list reference is replaced and notifyDataSetChanged is not called, so the caller
     * must notify the list view before the change shows.
     */
    public final void setItems(ArrayList<?> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null. Any exception from the lookup, such as a
        // negative index, is swallowed, printed only when Log.D is set, and also yields null.
        try {
            if(position<items.size())
            {
                return items.get(position);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs are not stable across list changes.
        return position;
    }

    @Override
    public int getCount() {
        // Reads the size straight from items, so items must be non-null whenever the count is
        // requested.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This is null when the position is past the end or the lookup failed. Otherwise the entry
        // must be a Product for the cast to succeed.
        Product product = (Product) getItem(position);
        // A new row is inflated only when the list view has no recycled row to hand over.
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.product_list_item_my_search, null);
        }

        // Each call fetches this row's children through mapStopped and overwrites the shared
        // fields before any of them is used below.
        productItemImage = (SimpleDraweeView) mapStopped.get(convertView,R.id.product_item_image);
        productItemName = (TextView) mapStopped.get(convertView,R.id.product_item_name);
        productItemJdPrice = (TextView) mapStopped.get(convertView,R.id.product_item_jdPrice);
        productItemGood = (TextView) mapStopped.get(convertView,R.id.product_item_good);
        productItemCommentNumber = (TextView) mapStopped.get(convertView,R.id.product_item_commentNumber);
        productItemGoodLayout=(RelativeLayout) mapStopped.get(convertView,R.id.product_item_good_layout);
        mySearchLabel = (MySearchProductLabelView) mapStopped.get(convertView,R.id.mySearch_label);
        productItemNoStockText=(TextView) mapStopped.get(convertView,R.id.product_item_no_stock_text);
        productListItem=(LinearLayout) mapStopped.get(convertView,R.id.product_list_item);
        productItemDividerLine=mapStopped.get(convertView,R.id.product_item_divider_line);
        productItemNoStockImg=(ImageView) mapStopped.get(convertView,R.id.product_item_no_stock_img);
        // With no product the row is returned unchanged, still showing whatever a recycled view
        // last held.
        if (product == null) {
            return convertView;
        }
        if (product == null) {
            return convertView;
        }
        List<String> mySearchProductTagInfos = product.getMySearchProductTagInfos();
        // The label strip gets the screen width minus 126dp. For example, on a 1080px-wide screen
        // where dip2px(126) gives 378, the labels may use up to 702px.
        int mySearchLabelWidth = screenWidth - DPIUtil.dip2px(126);
        mySearchLabel.initData(mySearchProductTagInfos,mySearchLabelWidth);
        // Each image fades in through JDFadeInBitmapDisplayer built with 300.
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(new JDFadeInBitmapDisplayer(300));
        JDImageUtils.displayImage(product.getImageUrl(), productItemImage, options);

        // A null or empty price is passed to formatPrice as an empty string rather than null.
        CharSequence store = SearchViewHelper.formatPrice(TextUtils.isEmpty(product.getJdPrice()) ? "" : product.getJdPrice(), false);
        productItemJdPrice.setText(store);
        productItemName.setText(product.getName());
        Integer commentCount = product.getTotalCount();
        String good = product.getGood();
        // The comment number is shown in every branch. The positive-rate text appears only when
        // both a rate string and a non-zero count exist; otherwise the no-comment text is used.
        if(TextUtils.isEmpty(good)){
            productItemCommentNumber.setVisibility(View.VISIBLE);
            productItemCommentNumber.setText(this.context.getString(R.string.product_list_no_comment));
            productItemGood.setVisibility(View.GONE);
        }else{
            productItemCommentNumber.setVisibility(View.VISIBLE);
            // The null test must come first, because comparing a null Integer with 0 would unbox
            // it and throw.
            if((commentCount == null) || (commentCount == 0)){
                productItemGood.setVisibility(View.GONE);
                productItemCommentNumber.setText(this.context.getString(R.string.product_list_no_comment));
            }else{
                productItemGood.setVisibility(View.VISIBLE);
                // For example, a count of 1500 with good "98%" fills the count string with "1500"
                // and sets the rate text to "好评98%".
                productItemCommentNumber.setText(this.context.getString(R.string.productlist_comment_count_search, commentCount + ""));
                productItemGood.setText("好评" + good);
            }
        }

        if(product != null){
            // Any non-empty stock state string is treated as out of stock, whatever its content.
            boolean isNoStock = TextUtils.isEmpty(product.getStockStateStr()) ? false : true;
            int stockQuantity = product.getStockQuantity();
            if(isNoStock){
                // The quantity text is made INVISIBLE rather than GONE, so it keeps its space and
                // the row layout does not shift.
                productItemNoStockText.setVisibility(View.INVISIBLE);
                productItemNoStockImg.setVisibility(View.VISIBLE);

                // View.setAlpha exists only from API level 11, so on older devices the
                // out-of-stock row is not dimmed or recoloured.
                if(Build.VERSION.SDK_INT >= 11){
                    productItemName.setAlpha(0.5f);
                    productItemImage.setAlpha(0.5f);
                    mySearchLabel.setAlpha(0.5f);
                    productItemJdPrice.setTextColor(context.getResources().getColor(R.color.pd_gray));
                    productItemCommentNumber.setTextColor(context.getResources().getColor(R.color.pd_gray));
                    productItemGood.setTextColor(context.getResources().getColor(R.color.pd_gray));
                }
            }else{
                // For example, a stockQuantity of 3 shows "仅剩3件", while 0 or less hides the text.
                productItemNoStockImg.setVisibility(View.INVISIBLE);
                if(stockQuantity > 0){
                    productItemNoStockText.setVisibility(View.VISIBLE);
                    productItemNoStockText.setText("仅剩"+stockQuantity+"件");
                }else{
                    productItemNoStockText.setVisibility(View.INVISIBLE);
                }
                // Full alpha and the red price colour are set explicitly because a recycled row
                // may still carry the dimmed out-of-stock styling from an earlier product.
                if(Build.VERSION.SDK_INT >= 11){
                    productItemName.setAlpha(1.0f);
                    productItemImage.setAlpha(1.0f);
                    mySearchLabel.setAlpha(1.0f);
                    productItemJdPrice.setTextColor(context.getResources().getColor(R.color.pd_red));
                    productItemCommentNumber.setTextColor(context.getResources().getColor(R.color.pd_gray));
                    productItemGood.setTextColor(context.getResources().getColor(R.color.pd_gray));
                    productItemGood.setTextColor(context.getResources().getColor(R.color.pd_gray));
                }
            }
        }
        return convertView;
    }
}
