/*
 * Binds one shared-order post row: author, like count, collapsible description, a comment preview,
 * and a ViewPager of SKU images whose last page may be a recommended product. Taps on the comment
 * count or area open the comment page, and taps on the like controls send a zan or unzan request
 * through ZanManager. Async callbacks capture the entity they started for and only touch the views
 * if the recycled holder is still bound to it. Comment events arrive through a CommentObserver
 * registered with the global CommentObservableManager; requests carry the listener's hash code as
 * a tag so that events from the comment page or input box launched here can be matched back to
 * this row. bindData sets the entity that every other method reads.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.jump.navigator.ShaiDanNavigator;
import com.weltetia.app.mall.faxianV2.common.utils.CommentLoader;
import com.weltetia.app.mall.faxianV2.common.utils.FormatUtils;
import com.weltetia.app.mall.faxianV2.common.utils.ZanManager;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity.SkuContent;
import com.weltetia.app.mall.faxianV2.view.ShaiDanViews.ExpandTextView;
import com.weltetia.app.mall.faxianV2.view.ShaiDanViews.ShaiDanCommentLayout;
import com.weltetia.app.mall.faxianV2.view.ShaiDanViews.ShaiDanIndicatorLayout;
import com.weltetia.app.mall.faxianV2.view.activity.ShaiDanListActivity;
import com.weltetia.app.mall.faxianV2.view.widget.ImageBrowserPopUp;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;

import java.util.ArrayList;

public class ShaiDanListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The currently bound post; it is replaced on each bind. Callbacks compare their captured
     * entity against it to tell whether the row was recycled.
     */
    ShaiDanListEntity entity;
    private LayoutInflater mInflater;
    /**
     * Pager data taken from the entity. When its last element is a real recommendation, that
     * element becomes the product page.
     */
    private ArrayList<ShaiDanListEntity.SkuContent> skuContents;

    private SimpleDraweeView authorImage, selfImage;
    private TextView authorName, collectionNumText, commentNumText;
    private TextView selfEditText;
    private ExpandTextView descText;
    private TextView expandText;
    private ViewPager imageViewPager;
    ShaiDanIndicatorLayout pagerIndicator;
    private ShaiDanCommentLayout commentLayout;
    private ImageAdapter imageAdapter;
    private ImageView collectionNumIcon, commentNumIcon;
    /**
     * Its hashCode is the tag sent with comment requests. It is null after destroy until
     * attachCommentObserver creates a new one, which also changes the tag.
     */
    private CommentObservableManager.CommentListener commentListener;


    public ShaiDanListViewHolder(View itemView) {
        super(itemView);

        authorImage = (SimpleDraweeView) itemView.findViewById(R.id.author_image);
        authorName = (TextView) itemView.findViewById(R.id.author_name);
        imageViewPager = (ViewPager) itemView.findViewById(R.id.image_viewpager);
        pagerIndicator = (ShaiDanIndicatorLayout) itemView.findViewById(R.id.pager_indicator);

        descText = (ExpandTextView) itemView.findViewById(R.id.desc_tv);
        commentNumText = (TextView) itemView.findViewById(R.id.comment_num);
        commentNumIcon = (ImageView) itemView.findViewById(R.id.comment_num_iv);
        commentNumIcon.setOnClickListener(this);
        collectionNumIcon = (ImageView) itemView.findViewById(R.id.collection_num_iv);
        collectionNumText = (TextView) itemView.findViewById(R.id.collection_num);
        collectionNumText.setOnClickListener(this);
        collectionNumIcon.setOnClickListener(this);

        commentLayout = (ShaiDanCommentLayout) itemView.findViewById(R.id.comment_container);
        commentLayout.setOnClickListener(this);

        selfImage = (SimpleDraweeView) itemView.findViewById(R.id.self_iv);
        selfEditText = (TextView) itemView.findViewById(R.id.self_edit);
        selfEditText.setOnClickListener(this);
        // This listener replaces the holder set on the line above, so self_edit taps never reach
        // onClick.
        selfEditText.setOnClickListener(new SelfEditClickListener(this, itemView));

        imageAdapter = new ImageAdapter();
        mInflater = LayoutInflater.from(itemView.getContext());
        imageViewPager.addOnPageChangeListener(new PageChangeListener(this));

        commentListener = new CommentObserver();
        // Registration already happens at construction; attachCommentObserver registers again when
        // the view is attached.
        CommentObservableManager.getManager().registerCommentObserver(commentListener);

        expandText = (TextView) itemView.findViewById(R.id.text_expand);
        // The description starts collapsed, and expandText is the separate view that toggles it.
        descText.setDefaultExpanded(false);
        descText.setExpandCallback(new ExpandCallback(this));
        descText.setExpandView(expandText);
    }

    public void bindData(ShaiDanListEntity entity) {
        if (entity == null) return;
        this.entity = entity;

        this.skuContents = this.entity.getRealSkuContents();
        //计算skuId
        String skuId = "-100";//默认值
        if(skuContents!=null&&skuContents.size()>0){
            ShaiDanListEntity.SkuContent recommendContent = skuContents.get(skuContents.size()-1);
            if(recommendContent.isRealRecommend){
                skuId= recommendContent.skuId;
            }
        }
        MtaManager.getInstance().add(ShaiDanListActivity.class.getSimpleName(), entity.id+"$"+skuId);

        JDImageUtils.displayImage(entity.authorPic, authorImage, new JDDisplayImageOptions()
                                                                    .showImageOnFail(R.drawable.shai_dan_author_default_icon)
                                                                    .showImageForEmptyUri(R.drawable.shai_dan_author_default_icon)
                                                                    .showImageOnLoading(R.drawable.shai_dan_author_default_icon));
        authorName.setText(entity.authorName);

        collectionNumText.setText(FormatUtils.formatCount(entity.zanNum, 9999, "0"));
        descText.setText(entity.mainDesc);
        // The collapsed state lives on the entity, so a recycled holder shows each post as the
        // user left it.
        descText.setCollapsed(this.entity.mCollapsed);
        commentNumText.setText(FormatUtils.formatCount(entity.commentNum, 9999, "0"));
        commentNumText.setOnClickListener(this);

        JDImageUtils.displayImage(entity.userAvatar, selfImage, new JDDisplayImageOptions()
                .showImageOnFail(R.drawable.shai_dan_author_default_icon)
                .showImageForEmptyUri(R.drawable.shai_dan_author_default_icon)
                .showImageOnLoading(R.drawable.shai_dan_author_default_icon));

        commentLayout.refreshData(entity.commentNum, entity.commentList);

        // The adapter is re-set and notified so the pager rereads skuContents for the new entity.
        // Then both the indicator and the pager are moved to the page index stored on the entity.
        pagerIndicator.injectData(skuContents);
        pagerIndicator.setSelect(entity.vpIndex);
        imageViewPager.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        imageViewPager.setCurrentItem(entity.vpIndex);

        // Only 1 counts as liked. Both setters write 0 or 1 back to hasZan, so any other value is
        // normalized.
        if (entity.hasZan == 1) setLiked();
        else setUnliked();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.comment_num_iv || v.getId() == R.id.comment_num || v.getId() == R.id.comment_container) {
            // The icon and number taps report "OrderShare_Comment"; the comment container reports
            // "OrderShare_CommentArea".
            String dc = v.getId() == R.id.comment_num_iv || v.getId() == R.id.comment_num ? "OrderShare_Comment" : "OrderShare_CommentArea";
            JDMtaUtils.onClickWithPageId(itemView.getContext(), dc, (ShaiDanListActivity.class).getSimpleName(), entity.id, "OrderShare");
            openCommentPage();
        }

        if (v.getId() == R.id.collection_num || v.getId() == R.id.collection_num_iv) {

            // The selected state that setLiked and setUnliked keep on these views decides whether
            // the request likes or unlikes.
            String operateType = v.isSelected() ? "unzan" : "zan";
            // The context must be an MvpBaseActivity. The ZanCallback created here captures the
            // entity bound at tap time.
            ZanManager.getInstance().zan((MvpBaseActivity) itemView.getContext(), entity.id, operateType, entity.style, "1", entity.subPostion, new ZanCallback());
        }
    }

    /**
     * Returns without navigating if the entity has no jump. The parameters are concatenated with
     * "", so a missing value becomes the text "null". The plain hash tag is what SyncCommentNum
     * and addComment match.
     */
    private void openCommentPage() {
        if (entity.jump == null) return;
        String bId = "" + entity.jump.getParamValue("bId");
        String channelId = "" + entity.jump.getParamValue("channelId");
        String artId = "" + entity.jump.getParamValue("eId");

        Bundle extras = new Bundle();
        extras.putParcelable("KEY_COMMENT_NETE_ENTITY", CommentNetEntity.getCommentNetEntity("8", artId, bId, channelId, "" + commentListener.hashCode()));
        extras.putInt("source_key", 1);
        new ShaiDanNavigator().jumpToComment(itemView.getContext(), extras);
    }

    /**
     * Uses the same parameters as openCommentPage, but the "from_comment_input" suffix lets
     * addComment and changeCommentNum recognise additions made through the input box.
     */
    final void openCommentInput() {
        if (entity.jump == null) return;
        Bundle bundle = new Bundle();
        String bId = "" + entity.jump.getParamValue("bId");
        String channelId = "" + entity.jump.getParamValue("channelId");
        bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", CommentNetEntity.getCommentNetEntity("8", "" + entity.jump.getParamValue("eId"),bId ,channelId, commentListener.hashCode() + "from_comment_input"));
        JumpUtil.execJumpByDes("faxian_comment_input", itemView.getContext(), bundle);
    }

    /**
     * Restyles the like controls and records hasZan = 1 on the bound entity.
     */
    private void setLiked() {
        collectionNumText.setTextColor(Color.parseColor("#FB2020"));
        collectionNumIcon.setSelected(true);
        collectionNumIcon.setImageResource(R.drawable.shai_dan_like_icon);
        collectionNumText.setSelected(true);
        entity.hasZan = 1;
    }

    private void setUnliked() {
        collectionNumIcon.setSelected(false);
        collectionNumIcon.setImageResource(R.drawable.shai_dan_unlike_icon);
        collectionNumText.setTextColor(Color.parseColor("#404040"));
        collectionNumText.setSelected(false);
        entity.hasZan = 0;
    }

    private class ZanCallback implements ZanManager.ZanListener {
        /**
         * Captured when the request starts, so the result lands on the post that was tapped even
         * if the holder is rebound meanwhile.
         */
        private final ShaiDanListEntity target = entity;

        @Override
        public void onZanResult(int newNum, boolean likeOrUnLike) {
            target.zanNum = newNum;
            target.hasZan = likeOrUnLike ? 1 : 0;
            // The count and like state are always stored on the target entity, but the views
            // change only if this holder still shows it.
            boolean bound = target == entity;
            if (bound) collectionNumText.setText(newNum + "");
            if (likeOrUnLike) {
                if (bound) setLiked();
                // The like event id ends in "_0"; the unlike branch below uses "_1".
                JDMtaUtils.onClickWithPageId(itemView.getContext(), "OrderShare_Like", (ShaiDanListActivity.class).getSimpleName(), target.id + "_0", "OrderShare");
            } else {
                if (bound) setUnliked();
                JDMtaUtils.onClickWithPageId(itemView.getContext(), "OrderShare_Like", (ShaiDanListActivity.class).getSimpleName(), target.id + "_1", "OrderShare");
            }
        }

        @Override
        public void onZanError(String errorMsg) {
            // On failure the last known count and like state are shown again.
            if (target == entity) {
                collectionNumText.setText(entity.zanNum + "");
                if (entity.hasZan == 1) setLiked();
                else setUnliked();
            }
            ToastUtils2.showToastInCenter(itemView.getContext(), errorMsg);
        }
    }

    private void loadComments() {
        if (entity.jump == null) return;
        String bId = "" + entity.jump.getParamValue("bId");
        String channelId = "" + entity.jump.getParamValue("channelId");
        String artId = "" + entity.jump.getParamValue("eId");
        // The context must be a BaseActivity. The callback captures the entity bound when loading
        // starts.
        CommentLoader.getInstance().loadComments((BaseActivity) itemView.getContext(), bId, channelId, artId, new CommentsLoadCallback());
    }

    private class CommentsLoadCallback implements CommentLoader.LoadListener {
        private final ShaiDanListEntity target = entity;

        @Override
        public void onCommentsLoaded(ArrayList<ShaiDanListEntity.CommentEntity> newComments, int sumNum) {
            // The results are stored on the target before the bound check, so a later rebind of
            // that post shows the fresh comments.
            target.commentList = newComments;
            target.commentNum = sumNum;
            if (target != entity) return;
            commentNumText.setText(entity.commentNum + "");
            commentLayout.refreshData(sumNum, newComments);
            commentLayout.getSeeMoreComments(entity.commentNum);
        }
    }

    private class CommentObserver extends CommentObservableManager.CommentListener {
        @Override
        public void SyncCommentNum(int commentNumber, String sourceTag) {
            // Reacts only to events tagged with this listener's plain hash, meaning the comment
            // page opened from this row. The new count is written to the currently bound entity.
            if (!TextUtils.equals(sourceTag, "" + commentListener.hashCode())) return;
            entity.commentNum = commentNumber;
            commentNumText.setText(entity.commentNum + "");
            commentLayout.getSeeMoreComments(entity.commentNum);
        }

        @Override
        public void zanComment(CommentEntity commentEntity) {
            //ignore
        }

        @Override
        public void deleteComment(CommentEntity commentEntity) {
            // Any deletion triggers a reload of the current entity's comments, without a tag
            // check.
            loadComments();
        }

        @Override
        public void changeCommentNum(boolean IsAdd, CommentEntity commentEntity) {
            String sourceTag = commentEntity.soleTag;
            // Only additions from this row's input box change the count; removals and foreign tags
            // are ignored.
            if (!TextUtils.equals(sourceTag, (commentListener.hashCode() + "from_comment_input")) || !IsAdd) return;
            entity.commentNum++;
            commentNumText.setText(entity.commentNum + "");
            commentLayout.getSeeMoreComments(entity.commentNum);
        }

        @Override
        public void addComment(CommentEntity addCommentResultEntity) {

            String sourceTag = addCommentResultEntity.soleTag;

            // An input addition is inserted locally; the manager's changeCommentNum that follows
            // counts it. An addition made on the comment page triggers a full reload instead,
            // which also replaces the total.
            if (TextUtils.equals(sourceTag, (commentListener.hashCode() + "from_comment_input"))) {
                // The added comment is copied into the list entity type so the comment layout can
                // show it without a reload.
                ShaiDanListEntity.CommentEntity commentEntity = new ShaiDanListEntity.CommentEntity();
                commentEntity.content = addCommentResultEntity.content;
                commentEntity.nickName = addCommentResultEntity.nickName;
                commentEntity.id = addCommentResultEntity.id;
                commentLayout.updateComment(commentEntity);
            } else if (TextUtils.equals(sourceTag, "" + commentListener.hashCode())) {
                // Reloads the comments when the addition came from the comment page opened by this
                // row.
                loadComments();
            }
        }
    }

    /**
     * Unregisters and drops the listener. Until attachCommentObserver runs, the holder gets no
     * comment events, and opening comments would fail on the null listener.
     */
    public void destroy() {
        CommentObservableManager.getManager().deregisterCommentObserver(commentListener);
        commentListener = null;
    }

    public void attachCommentObserver() {
        if (commentListener == null) commentListener = new CommentObserver();
        CommentObservableManager.getManager().registerCommentObserver(commentListener);
    }

    /**
     * Pages map one-to-one to skuContents. A real recommendation page shows the product layout;
     * every other page shows the first entry of its imgList, which must therefore be non-empty.
     */
    public class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports zero pages until an entity with SKU contents is bound.
            return (entity == null || skuContents == null) ? 0 : skuContents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the page view itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            SkuContent skuContent = skuContents.get(position);
            if (skuContent.isRealRecommend) {
                // Inflated without a parent and then added by hand, so the pager container owns
                // the page until destroyItem removes it.
                View layoutView = mInflater.inflate(R.layout.shai_dan_list_vp_item_last, null);
                container.addView(layoutView);
                bindSkuView(layoutView, skuContent);
                layoutView.setOnClickListener(new RecommendClickListener(this, skuContent));
                return layoutView;
            }

            final View layoutView = mInflater.inflate(R.layout.shai_dan_list_vp_item, null);
            SimpleDraweeView image = (SimpleDraweeView) layoutView.findViewById(R.id.vp_image);
            JDImageUtils.displayImage(skuContent.imgList.get(0), image);
            container.addView(layoutView);
            layoutView.setOnClickListener(new ImageClickListener(this,position));
            return layoutView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The browser receives the SKU images without the recommendation, and a copy is made so
         * skuContents is left unchanged. For example, four contents whose last is recommended give
         * a three-image browser opened at clickPosition. The list must not be empty.
         */
        final void showImageBrowser(int clickPosition) {//跳转图片浏览
            Bundle bundle = new Bundle();
            bundle.putInt("index", clickPosition);
            ArrayList<SkuContent> resultContent = skuContents;
            SkuContent lastOne = resultContent.get(resultContent.size() - 1);
            if (lastOne.isRealRecommend) {//说明有推荐
                //浏览的数据源是skuContents，但是要从中把recommend移除
                resultContent = new ArrayList<>(skuContents);
                resultContent.remove(lastOne);
            }

            bundle.putSerializable("imageList", resultContent);

            ImageBrowserPopUp imageBrowserPopUp = new ImageBrowserPopUp((BaseActivity) itemView.getContext());
            imageBrowserPopUp.bindData(resultContent,clickPosition);
            imageBrowserPopUp.show();

        }

        private void bindSkuView(View view, final SkuContent skuContent) {
            SimpleDraweeView backgroundImage = (SimpleDraweeView) view.findViewById(R.id.vp_image);//背景的图片
            SimpleDraweeView skuImage = (SimpleDraweeView) view.findViewById(R.id.sku_image);
            TextView skuDes = (TextView) view.findViewById(R.id.sku_des);
            TextView skuPrice = (TextView) view.findViewById(R.id.sku_price);
            skuPrice.setText(FormatUtils.formatPrice(skuContent.price));
            skuDes.setText(skuContent.title);
            // Both views load the same image URL, but the background's BlurCallback is handed the
            // view it is expected to blur.
            JDImageUtils.displayImage(skuContent.getImageUrl(), backgroundImage, new BlurCallback(this,backgroundImage));
            JDImageUtils.displayImage(skuContent.getImageUrl(), skuImage);
        }
    }

    /**
     * Posting defers setting the blurred bitmap to the view's UI-thread message queue, so it can
     * be called from a loader callback.
     */
    final void setBlurredImage(Bitmap bp, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.post(new BlurRunnable(this,bp,simpleDraweeView));
    }

}
