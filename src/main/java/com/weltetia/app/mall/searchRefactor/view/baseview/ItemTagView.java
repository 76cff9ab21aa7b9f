/*
 * Renders one search suggestion row from a Tip: a text line, optional icons, and a cloud of tag
 * chips. frashData picks one layout from the tip's functionId and promotion fields, tested in a
 * fixed order: shop error correction, then promotion, then plain search, then shop search. No
 * branch resets what another branch sets. The row therefore shows the chosen branch's changes on
 * top of whatever state the view already had.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.view.filter.TagAdapter;
import com.weltetia.common.tagcloud.CloudTagLayout;

/*
 * 所见即所得item标签
 * */

@SuppressWarnings("deprecation")
public class ItemTagView extends LinearLayout {

    /*关键字*/
    private TextView nameTxt;
    /*标签容器*/
    private CloudTagLayout container;
    /*联想词旁边的图片，热物标签*/
    private ImageView stateImg;
    /*显示店铺、活动、全球购搜索的图标*/
    private ImageView storeImg;
    /**
     * Kept to resolve colours and to build the TagAdapter.
     */
    private Context context;
    SearchHotwordListener listener;

    public ItemTagView(Context context) {
        this(context, null);
    }

    public ItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates item_search into this view before initView looks up its children.
        LayoutInflater.from(context).inflate(R.layout.item_search, this);
        initView();
    }

    private void initView() {
        nameTxt = (TextView) findViewById(R.id.home_auto_complete_item_name);
        container = (CloudTagLayout) findViewById(R.id.home_auto_complete_item_container);
        stateImg = (ImageView) findViewById(R.id.home_auto_complete_item_state);
        storeImg = (ImageView) findViewById(R.id.img_search_icon);
    }

    public void setListener(SearchHotwordListener listener) {
        this.listener = listener;
    }

    public void frashData(final Tip tip, final int position) {
        if (tip != null) {

            // Tested before the promotion check, so an error-correction tip that also carries
            // promotion fields still renders as error correction. functionId must be non-null here
            // because equals is called on it.
            if (tip.functionId.equals("searchShopErrorCorrection")) {
                // A null query becomes an empty string, so its length can serve as the boundary
                // between the two coloured parts.
                String errQuery = tip.tipShopShowQuery == null ? "" : tip.tipShopShowQuery;
                String errWords = tip.tipShopName;

                // Example: for the query "ab" and the shop name "cd", the text is "abcd". Indices
                // 0 up to 2 get the first colour, and 2 up to 4 get the second.
                SpannableString style = new SpannableString(errQuery + errWords);
                // Each span is added only when its part is non-empty, so a missing part leaves no
                // zero-length span.
                if (!TextUtils.isEmpty(errQuery)) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_232326)), 0, errQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!TextUtils.isEmpty(errWords)) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_624af5)), errQuery.length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                nameTxt.setTextColor(getResources().getColor(R.color.c_232326));
                nameTxt.setText(style);
            } else if (!TextUtils.isEmpty(tip.promId) && !TextUtils.isEmpty(tip.promName)) {//活动
                storeImg.setVisibility(VISIBLE);
                storeImg.setBackgroundResource(R.drawable.search_tip_activity);
                SpannableString sps = new SpannableString("在\"" + tip.promName + "\"活动下搜索" + tip.wname);
                nameTxt.setTextColor(getResources().getColor(R.color.c_232326));
                nameTxt.setText(sps);
            } else if (tip.functionId.equals("search")) {
                // Only a hotquery value of exactly 1 sets the hot badge. Any other value leaves
                // the image as it was.
                if (tip.hotquery == 1) {
                    stateImg.setBackgroundResource(R.drawable.search_tag_hot);
                }
                if (tip.globalBuy) {
                    SpannableString sps = new SpannableString("在\"全球购\"下搜索" + tip.wname);
                    // The span covers indices 1 up to, but not including, 4 of the fixed prefix,
                    // so its position does not depend on wname.
                    sps.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_414141)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    storeImg.setVisibility(VISIBLE);
                    storeImg.setBackgroundResource(R.drawable.label_31);
                    nameTxt.setTextColor(getResources().getColor(R.color.c_232326));
                    nameTxt.setText(sps);
                } else {
                    nameTxt.setText(tip.wname);
                    // Tags are shown only when the list is non-null and non-empty. A new
                    // TagAdapter is built on every call, and clicks go to an ItemTagClickListener
                    // that holds this view and the tip.
                    if ((tip.tag != null && !tip.tag.isEmpty())) {
                        TagAdapter adapter = new TagAdapter(context, tip.tag);
                        container.setAdapter(adapter);
                        container.setItemClickListener(new ItemTagClickListener(this, tip));
                    }
                }
            } else if (tip.functionId.equals("searchShop")) {//搜索某某店铺
                storeImg.setVisibility(VISIBLE);
                storeImg.setBackgroundResource(R.drawable.search_tip_shop);
                // String.format places wname between quotes inside a fixed phrase.
                String shopName = String.format("搜索 \"%s\" 店铺", tip.wname);
                nameTxt.setText(shopName);
            }
        }
    }

}
