/*
 * Binds one recommended product into a list row and handles taps on it: opening the detail screen,
 * toggling a like, and a dislike-feedback overlay of selectable tags. bindProduct copies
 * ProductEntity fields into the views and stores the entity, which onClick and every tracking
 * method then read, so they need a bound product. The feedback flow runs requestTags, then
 * showTags once tag data exists; onTagClicked then toggles TagEntity.isSelected, and
 * submitFeedback sends the selected ids. Taps are also reported as analytics events whose page and
 * method ids depend on which screen the entity came from. They are also forwarded to an optional
 * outside listener with a string tag naming the action.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.app.mall.worthbuy.common.util.FeedbackTagUtil;
import com.weltetia.app.mall.worthbuy.common.util.LikeAnimator;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.model.entity.TagEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyCustomTagGroup;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONArray;

public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SimpleDraweeView productImg;
    private TextView nameView;
    private TextView descView;
    private TextView likeCountView;
    private TextView tagText;
    private SimpleDraweeView tagIcon;

    private SimpleDraweeView likeIcon;

    private BaseActivity mActivity;
    /**
     * Set only by bindProduct with a non-null product. Like counts and tag selection are changed
     * in place on this object.
     */
    ProductEntity productEntity;
    // 点击事件
    private View.OnClickListener clickListener;

    // 包括feedback反馈按钮和反馈的整个view区域
    View feedbackIcon;
    /**
     * The tag overlay; a tap on the overlay itself hides it again.
     */
    private View feedbackZdmView;
    private View feedbackLlView;  // 采用线性布局时的容器
    private WorthbuyCustomTagGroup tagGroup;  // 自定义tag流式布局
    private ImageView emptySubmitButton;  // 当没有tag时显示
    /**
     * Submit button used when tags are listed; both submit buttons run the same submitFeedback.
     */
    private ImageView dataSubmitButton;

    public ProductViewHolder(View itemView) {
        super(itemView);
        // Views are found and listeners attached only when the context is a BaseActivity.
        // Otherwise every view field and mActivity stay null, so the holder is only usable inside
        // a BaseActivity.
        if (itemView.getContext() instanceof BaseActivity) {
            mActivity = (BaseActivity) itemView.getContext();
            productImg = (SimpleDraweeView) itemView.findViewById(R.id.product_img);
            tagIcon = (SimpleDraweeView) itemView.findViewById(R.id.product_tag_icon);
            nameView = (TextView) itemView.findViewById(R.id.product_name);
            descView = (TextView) itemView.findViewById(R.id.product_desc);
            likeCountView = (TextView) itemView.findViewById(R.id.like_count);
            tagText = (TextView) itemView.findViewById(R.id.product_tag_text);
            likeIcon = (SimpleDraweeView) itemView.findViewById(R.id.like_icon);
            feedbackIcon = itemView.findViewById(R.id.feedback_icon);
            feedbackZdmView = itemView.findViewById(R.id.fl_zdm_feedback_view);
            feedbackLlView = itemView.findViewById(R.id.ll_zdm_feedback_view);
            tagGroup = (WorthbuyCustomTagGroup) itemView.findViewById(R.id.tag_group);
            emptySubmitButton = (ImageView) itemView.findViewById(R.id.zdm_feedback_empty_submit);
            dataSubmitButton = (ImageView) itemView.findViewById(R.id.zdm_feedback_data_submit);

            // The holder itself listens to all eight views, and onClick tells them apart by view
            // id. The like count, tag text and tag icon get no listener.
            descView.setOnClickListener(this);
            nameView.setOnClickListener(this);
            productImg.setOnClickListener(this);
            likeIcon.setOnClickListener(this);
            feedbackIcon.setOnClickListener(this);
            feedbackZdmView.setOnClickListener(this);
            emptySubmitButton.setOnClickListener(this);
            dataSubmitButton.setOnClickListener(this);
        }
    }

    // 页面加载数据
    public void bindProduct(ProductEntity product) {
        // A null product leaves both the row and productEntity as they were.
        if (product != null) {
            productEntity = product;
            JDImageUtils.displayImage(product.img, productImg);
            nameView.setText(product.name);
            descView.setText(product.desc);
            // The entity formats its own like count, which is then inserted into the
            // worthbuy_like_number format string.
            likeCountView.setText(String.format(itemView.getResources().getString(R.string.worthbuy_like_number), product.getLikeNumFormatString()));
            if (!product.hasLiked) {
                likeIcon.setSelected(false);
            } else {
                likeIcon.setSelected(true);
            }
            tagText.setText(product.markWord);
            // 小黄标签为空时隐藏
            if (TextUtils.isEmpty(product.markWord)) {
                tagIcon.setVisibility(View.GONE);
            } else {
                tagIcon.setVisibility(View.VISIBLE);
            }
            // tags默认不可见
            feedbackZdmView.setVisibility(View.GONE);
            // 未登录不显示反馈icon
            if (!LoginUserBase.hasLogin()) {
                feedbackIcon.setVisibility(View.GONE);
            } else {
                // 由服务器返回响应字段控制显示隐藏
                int showCallBack = product.showCallBack;
                // Only the value 1 shows the icon; any other value, including 0, hides it.
                if (1 == showCallBack) {
                    feedbackIcon.setVisibility(View.VISIBLE);
                } else {
                    feedbackIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    // 请求标签数据
    private void requestTags() {
        // Tag data fetched once is kept on the entity, so later taps reopen the overlay without a
        // new request.
        if (productEntity.hasRequestTagData) {
            showTags();
        } else {
            // The feedback icon stops taking taps before the request starts, and TagDataListener
            // is handed this holder for the result.
            feedbackIcon.setClickable(false);
            FeedbackTagUtil.requestTags(mActivity, productEntity.id, productEntity.skuId, productEntity.tags, new TagDataListener(this));
        }
    }

    // 显示标签
    final void showTags() {
        // Shows the overlay. A non-empty list shows the tag flow and hides the empty-state button;
        // an empty list does the reverse.
        feedbackZdmView.setVisibility(View.VISIBLE);
        // 没tag只显示按钮
        if (productEntity.tagLists.size() == 0) {
            feedbackLlView.setVisibility(View.GONE);
            emptySubmitButton.setVisibility(View.VISIBLE);
        } else {
            feedbackLlView.setVisibility(View.VISIBLE);
            emptySubmitButton.setVisibility(View.GONE);

            // Turns off the group's own checking, so selection lives only in TagEntity.isSelected
            // through onTagClicked.
            tagGroup.checkable = false;  // 初始不可选
            tagGroup.setTags(productEntity.tagLists);
            // Each time the overlay is shown, a new listener replaces the previous one.
            tagGroup.setOnTagClickListener(new WorthbuyCustomTagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(TagGroup.TagView tagView, int position) {
                    ProductViewHolder.this.onTagClicked(tagView, position);
                }
            });
        }
    }

    // 提交反馈
    private void submitFeedback() {
        // 提交DisLike原因
        JSONArray emptyArr = new JSONArray();
        // Selected tags are split by type: ids of "category" tags go to hasTagArr and ids of "tag"
        // tags go to emptyArr. A selected tag of any other type adds only its name to the reason.
        JSONArray hasTagArr = new JSONArray();
        int i = 0;
        String dislikeReason = "";
        for (TagEntity t : productEntity.tagLists) {
            if (t.isSelected) {
                if ("category".equals(t.type)) {
                    hasTagArr.put(t.id);
                } else if ("tag".equals(t.type)) {
                    emptyArr.put(t.id);
                }
                // Only the first selected name is unprefixed. With A, B, C: selecting A and C
                // gives "A#C"; selecting B and C gives "B#C".
                dislikeReason += dislikeReason.isEmpty() ? t.name : ("#" + t.name);
            }
            i++;
        }
        // With nothing selected, the tracked reason is the literal string "null".
        trackDisLike(TextUtils.isEmpty(dislikeReason) ? "null" : dislikeReason);
        // The request is sent even when no tag is selected, with both arrays empty.
        FeedbackTagUtil.submitDislike(mActivity, productEntity.id, productEntity.skuId, emptyArr, hasTagArr);
    }

    // 标签点击回调
    final void onTagClicked(TagGroup.TagView tagView, int position) {
        // Positions outside the current tag list are ignored.
        if (position < 0 || position >= productEntity.tagLists.size()) return;
        TagEntity t = productEntity.tagLists.get(position);
        // 改变选中状态
        if (t.isSelected) {
            t.isSelected = false;
            tagView.setColors(Color.WHITE, Color.TRANSPARENT, Color.WHITE);
        } else {
            t.isSelected = true;
            tagView.setColors(Color.WHITE, Color.WHITE, Color.parseColor("#4a4a4a"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_img:
            case R.id.product_desc:
            case R.id.product_name:
                // Tracking and the outside listener run before the id check below, so they fire
                // even when no detail screen opens.
                trackItemClick();
                if (clickListener != null) {
                    v.setTag("item_view");
                    clickListener.onClick(v);
                }
                // 点击进入详情页
                if (productEntity == null || TextUtils.isEmpty(productEntity.id)) return;
                String worthbuyId = productEntity.id;
                // The detail screen receives the entity's id and srv as the "id" and "srv" extras.
                Intent detailIntent = new Intent(mActivity, WorthbuyDetailActivity.class);
                detailIntent.putExtra("id", worthbuyId);
                detailIntent.putExtra("srv", productEntity.srv);
                mActivity.startActivity(detailIntent);
                break;
            case R.id.feedback_icon:
                trackNegativeFeedback();
                if (clickListener != null) {
                    v.setTag("feedback_icon");
                    clickListener.onClick(v);
                }
                // 加载反馈标签
                requestTags();
                break;
            case R.id.like_icon:
                // Tracked before the state flips, so the event carries the liked flag as it was
                // before this tap.
                trackLikeClick();

                if (clickListener != null) {
                    v.setTag("item_zan");
                    clickListener.onClick(v);
                }

                if (productEntity == null) return;
                // ZanHelper.zan gets the status before the tap, 1 for liked and 0 for not. It is
                // called ahead of the login check, so it runs for logged-out users too.
                int likeStatus = productEntity.hasLiked ? 1 : 0;
                ZanHelper.zan(mActivity, 1, productEntity.id,
                        likeStatus, null);
                // 登录才能点赞
                if (!LoginUserBase.hasLogin()) {
                    return;
                }
                // Local state is flipped without waiting for any result, since zan gets a null
                // callback. For example, likeNum 10 and not liked become 11 and liked, and a
                // second tap returns to 10 and not liked.
                if (productEntity.hasLiked) {
                    productEntity.likeNum -= 1;
                    productEntity.hasLiked = false;
                    if (likeIcon != null) {
                        likeIcon.setSelected(false);
                        LikeAnimator.playAnimation(likeIcon);
                    }
                    if (likeCountView != null) {
                        likeCountView.setText(String.format(itemView.getResources().getString(R.string.worthbuy_like_number), productEntity.getLikeNumFormatString()));
                    }
                } else {
                    productEntity.likeNum += 1;
                    productEntity.hasLiked = true;
                    if (likeIcon != null) {
                        likeIcon.setSelected(true);
                        LikeAnimator.playAnimation(likeIcon);
                    }
                    if (likeCountView != null) {
                        likeCountView.setText(String.format(itemView.getResources().getString(R.string.worthbuy_like_number), productEntity.getLikeNumFormatString()));
                    }
                }
                break;
            case R.id.fl_zdm_feedback_view: // 点击弹层取消tag的显示
                feedbackZdmView.setVisibility(View.GONE);
                break;
            case R.id.zdm_feedback_empty_submit:
            case R.id.zdm_feedback_data_submit:
                // Feedback is sent before the outside listener is told; this branch leaves the
                // overlay's visibility unchanged.
                submitFeedback();
                if (clickListener != null) {
                    v.setTag("submit");
                    clickListener.onClick(v);
                }
                break;
        }
    }

    // 推荐有好货埋点
    private void trackItemClick() {
        // Takes the page id, method id and parameter string from the first of page_list,
        // page_like, page_author or page_tag found in pageIdentifier. In the last three branches,
        // a channelTag other than "album" or "worthbuy" sends nothing. When no marker matches, the
        // event is still sent with all four strings empty.
        String pageId = "";
        String methodId = "";
        String param = "";
        String classPageId = "";
        // 列表页埋点
        if (productEntity.pageIdentifier.contains("page_list")) {
            pageId = "WorthBuy_List";
            methodId = "WorthBuyList_Product";
            // tabPos is zero-based and reported one-based. For example, id "7", skuId "88",
            // position 2, srv "s" and tabPos 0 give "7_88_2_s_1_niceGoods".
            param = productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position + "_" + productEntity.srv + "_" + (productEntity.tabPos + 1) + "_niceGoods";
            classPageId = WorthbuyListActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_like")) { // 我喜欢的商品列表
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_MyLove";
                methodId = "SuperiorAlbumMyLove_ItemClick";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_MyLove";
                methodId = "WorthBuyMyLove_ItemClick";
            } else {
                return;
            }
            param = "niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position;
            classPageId = WorthbuyLikeActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_author")) {  // 作者主页的列表
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_Expert";
                methodId = "SuperiorAlbumExpert_Item";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_Expert";
                methodId = "WorthBuyExpert_Item";
            } else {
                return;
            }
            // Author pages put the author id first: authorId "a1" with the values above gives
            // "a1_niceGoods_7_88_2".
            param = productEntity.authorId + "_niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position;
            classPageId = WorthbuyAuthorActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_tag")) {
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_label";
                methodId = "SuperiorAlbumlabel_List";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_TagsPage";
                methodId = "WorthBuyTagsPage_Item";
            } else {
                return;
            }
            // Tag pages append the tag id after the position.
            param = "niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position + "_" + productEntity.tagId;
            classPageId = WorthbuyTagActivity.class.getSimpleName();
        }
        JDMtaUtils.onClickWithPageId(mActivity, methodId, classPageId, param, pageId);
    }

    // 推荐有好货点赞埋点
    private void trackLikeClick() {
        // Branches the same way as trackItemClick, but each parameter string also carries the
        // liked flag, 1 or 0, read before onClick flips it. On a list page, a liked item with the
        // earlier values gives "7_88_2_1_s_1_niceGoods".
        String pageId = "";
        String methodId = "";
        String param = "";
        String classPageId = "";
        if (productEntity.pageIdentifier.contains("page_list")) {  // 列表页的点赞埋点
            pageId = "WorthBuy_List";
            methodId = "WorthBuyList_Like";
            param = productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position + "_"
                    + (productEntity.hasLiked ? 1 : 0) + "_" + productEntity.srv +
                    "_" + (productEntity.tabPos + 1) + "_niceGoods";
            classPageId = WorthbuyListActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_like")) {  // 我喜欢的商品列表
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_MyLove";
                methodId = "SuperiorAlbumMyLove_ItemLike";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_MyLove";
                methodId = "WorthBuyMyLove_ItemLike";
            } else {
                return;
            }
            param = "niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_"
                    + productEntity.position + "_" + (productEntity.hasLiked ? 1 : 0);
            classPageId = WorthbuyLikeActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_author")) {  // 作者主页的列表
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_Expert";
                methodId = "SuperiorAlbumExpert_ItemLike";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_Expert";
                methodId = "WorthBuyExpert_ItemLike";
            } else {
                return;
            }
            param = productEntity.authorId + "_niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_" + productEntity.position + "_" + (productEntity.hasLiked ? 1 : 0);
            classPageId = WorthbuyAuthorActivity.class.getSimpleName();
        } else if (productEntity.pageIdentifier.contains("page_tag")) {  // 标签页的列表
            if ("album".equals(productEntity.channelTag)) {
                pageId = "SuperiorAlbum_label";
                methodId = "SuperiorAlbumlabel_ListLike";
            } else if ("worthbuy".equals(productEntity.channelTag)) {
                pageId = "WorthBuy_TagsPage";
                methodId = "WorthBuyTagsPage_ItemLike";
            } else {
                return;
            }
            param = "niceGoods_" + productEntity.id + "_" + productEntity.skuId + "_"
                    + productEntity.position + "_" + productEntity.tagId + "_" + (productEntity.hasLiked ? 1 : 0);
            classPageId = WorthbuyTagActivity.class.getSimpleName();
        }
        JDMtaUtils.onClickWithPageId(mActivity, methodId, classPageId, param, pageId);
    }

    // 点击负反馈icon埋点
    private void trackNegativeFeedback() {
        // Only list pages report this tap; other pages send nothing.
        if (productEntity.pageIdentifier.contains("page_list")) {
            String param = productEntity.id + "_" + productEntity.skuId + "_" + productEntity.srv;
            String classPageId = WorthbuyListActivity.class.getSimpleName();
            JDMtaUtils.onClickWithPageId(mActivity, "WorthBuyList_NegativeFeedback",
                    classPageId, param, "WorthBuy_List");
        }
    }

    // 提交反馈tag时埋点
    private void trackDisLike(String dislikeReason) {
        if (productEntity.pageIdentifier.contains("page_list")) {
            // For example, reason "A#C" with id "7", skuId "88", position 2, srv "s" and tabPos 0
            // gives "7_88_2_A#C_s_1_niceGoods".
            String param = productEntity.id + "_" + productEntity.skuId +
                    "_" + productEntity.position + "_" + dislikeReason +
                    "_" + productEntity.srv + "_" + (productEntity.tabPos + 1)
                    + "_niceGoods";
            String classPageId = WorthbuyListActivity.class.getSimpleName();
            JDMtaUtils.onClickWithPageId(mActivity, "WorthBuyList_DisLike",
                    classPageId, param, "WorthBuy_List");
        }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns the
     * notifications off.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
