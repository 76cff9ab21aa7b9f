/*
 * Binds the main review card of a single-product page. It holds a one-image pager sized to the
 * screen width, a title, and a recommendation text whose author part is a clickable span. It also
 * shows the price, the good rate and a tag list. The constructor finds the views and fixes the
 * pager size; bindData copies the review's id, author id and jump entity into fields and wires
 * listener objects that each receive this holder. Tag taps end in onTagClick, which opens
 * SingleProductTagActivity with the tag and review ids and logs the tap.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.presenter.adapter.SingleProductViewPagerAdapter;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductTagActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.widget.custom.CustomTagList;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleProductSynopsisViewHolder extends GoodStuffBaseHolder {

    /**
     * data must be a ProductReview, or the casts throw ClassCastException; null leaves everything
     * unchanged.
     */
    public void bindData(FeedItem data) {
        if (data != null) {
            this.id = ((ProductReview) data).id;
            this.authorId = ((ProductReview) data).authorId;
            this.jumpEntity = ((ProductReview) data).jumpEntity;
            List<String> pics = new ArrayList<>();
            pics.add(((ProductReview) data).goodsPic);
            // The pager gets a list holding only the review's goodsPic, so it has exactly one
            // page, and a new adapter is made on every bind.
            SingleProductViewPagerAdapter adapter = new SingleProductViewPagerAdapter(itemView.getContext(), pics, model);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
            pager.setOnPageChangeListener(new PagerChangeListener(this));
            titleView.setText(((ProductReview) data).recommendTheme);
            //设置文本的点击事件
            reasonView.setMovementMethod(LinkMovementMethod.getInstance());
            reasonView.setText(buildAuthorSpan("" + ((ProductReview) data).authorName + ""
                    + ((ProductReview) data).recommendReason, ((ProductReview) data).authorName));
            reasonView.getViewTreeObserver().addOnGlobalLayoutListener(new SynopsisLayoutListener(this, data));
            priceView.setText(((ProductReview) data).skuPrice);
            if (!TextUtils.isEmpty(((ProductReview) data).goodRate)) {
                rateView.setText("" + ((ProductReview) data).goodRate);
            } else {
                // Without a rate, the rate text and its dot are hidden together.
                rateView.setVisibility(View.GONE);
                rateDotView.setVisibility(View.GONE);
            }
            tagList = ((ProductReview) data).tagList;
            tagListView.setOnItemClick(new TagClickListener(this));
            tagListView.setData(tagList, 3);
        }
    }

    /**
     * The link always starts at index 2 and covers author.length() characters, so author "Lin"
     * spans indices 2 to 5. The reason text must therefore be at least 2 plus the author length
     * long, or setSpan throws IndexOutOfBoundsException.
     */
    final SpannableString buildAuthorSpan(String reason, String author) {
        SpannableString spannableString = new SpannableString(reason);
        int position = 2;
        SpannableString nickName = new SpannableString(author);
        int nickNamePosition = position + nickName.length();
        spannableString.setSpan(new LinkSpan(new AuthorClickListener(this)), position, nickNamePosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Forwards span taps to a plain View.OnClickListener; with a null listener, taps do nothing.
     */
    class LinkSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(""));
            // Turns off the underline that ClickableSpan draws by default.
            ds.setUnderlineText(false);
        }
    }

    ProductItem model;
    TextView reasonView;
    ViewPager pager;
    private TextView titleView;
    private TextView rateView;
    private SimpleDraweeView rateDotView;
    private TextView priceView;
    private CustomTagList tagListView;
    private JSONArray tagList;
    private String id;
    String authorId;
    JumpEntity jumpEntity;

    public SingleProductSynopsisViewHolder(View itemView, ProductItem model) {
        super(itemView);
        this.model = model;
        titleView = (TextView) itemView.findViewById(R.id.tv_topic_detail_title);
        reasonView = (TextView) itemView.findViewById(R.id.tv_recommend_reason);
        pager = (ViewPager) itemView.findViewById(R.id.vp_product_img);
        // The width fills the parent and the height equals the display width, so the pager is
        // square on a full-width layout; the cast requires the context to be a
        // SingleProductDetailActivity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((SingleProductDetailActivity) itemView.getContext()).getWindowManager().getDefaultDisplay().getWidth());
        pager.setLayoutParams(params);
        rateView = (TextView) itemView.findViewById(R.id.tv_goodRate);
        rateDotView = (SimpleDraweeView) itemView.findViewById(R.id.iv_goodRate_dot);
        priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
        tagListView = (CustomTagList) itemView.findViewById(R.id.single_product_detail_tag);
    }

    final void onTagClick(View v) {
        // The tapped view's tag must hold a JSONObject, or the cast fails; optString returns a
        // default instead of throwing when "id" or "name" is missing.
        JSONObject tagJson = (JSONObject) v.getTag();
        Intent intent = new Intent(itemView.getContext(), SingleProductTagActivity.class);
        intent.putExtra("tagId", tagJson.optString("id"));
        intent.putExtra("tagName", tagJson.optString("name"));
        // this.id is the review id stored by bindData, so a tag tap before any bind sends null.
        intent.putExtra("id", this.id);
        itemView.getContext().startActivity(intent);
        // The label is the tag id and name joined by an underscore, for example "12_shoes".
        JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_Label", this.getClass().getName(),
                tagJson.optString("id") + "_" + tagJson.optString("name"), "GoodStuff_ProductDetail");
    }

}
