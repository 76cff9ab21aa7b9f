/*
 * Shows one product review out of a list, chosen by index, and handles the like, picture, "go to
 * detail" and author actions for it. newInstance puts the index and the list into the arguments
 * and stores the channel in a static field shared by every instance. onCreate reads the arguments
 * back, and onCreateView inflates the layout, binds the views and fills them from the selected
 * review. Each click is routed through onClick, which performs the action and then sends a
 * tracking event whose parameters are built from the review and the shared channel.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;
import com.weltetia.app.mall.goodstuff.model.utils.MtaParamUtils;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.io.Serializable;
import java.util.List;

public class TopicDetailFragment extends Fragment implements View.OnClickListener {
    private TextView titleView, detailTitleView, authorNameView, recommendReasonView, skuPriceView;
    TextView likeNumView;
    private SimpleDraweeView topicPicView;
    private SimpleDraweeView authorPicView;
    SimpleDraweeView likeIcon;
    private LinearLayout gotoDetailLayout;
    private LinearLayout productLikeLayout;
    private List<ProductReview> topicEntities;
    private int index;
    /**
     * Set in onCreateView only when a list was supplied; onClick and openSkuDetail read it.
     */
    ProductReview currentEntity;
    /**
     * Static, so every instance uses the channel from the most recent newInstance call.
     */
    private static TitleItem channel;
    /**
     * Copied from the review; openSkuDetail does nothing while it is empty or null.
     */
    private String sku;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0 when the key is missing.
            index = bundle.getInt("index");
            // Unchecked cast of the list stored by newInstance.
            topicEntities = (List<ProductReview>) bundle.getSerializable("topicDetailEntities");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodstuff_topic_detail, container, false);
        bindViews(view);
        if (topicEntities != null) {
            // The index must lie within the list, or get throws IndexOutOfBoundsException.
            currentEntity = topicEntities.get(index);
            JDImageUtils.displayImage(currentEntity.goodsPic, topicPicView);
            sku = currentEntity.skuId;
            topicPicView.setOnClickListener(this);
            // Falls back to the default author drawable when the picture fails to load.
            JDImageUtils.displayImage(currentEntity.authorPic, authorPicView, new JDDisplayImageOptions().showImageOnFail(R.drawable.goodstuff_default_author_img));
            // The page title comes from a static field on the hosting activity, not from this
            // review.
            titleView.setText(TopicDetailActivity.topicTitle);
            detailTitleView.setText(currentEntity.recommendTheme);
            authorNameView.setText(currentEntity.authorName);
            recommendReasonView.setText(currentEntity.recommendReason);
            // Values 0 and 1 pick one of two icon resources; any other value leaves the icon as
            // laid out.
            if (currentEntity.hasLiked == 0) {
                JDImageUtils.displayImage("res:///2130840785", likeIcon);
            } else if (currentEntity.hasLiked == 1) {
                JDImageUtils.displayImage("res:///2130840786", likeIcon);
            }
            likeIcon.setOnClickListener(this);
            authorPicView.setOnClickListener(this);
            LikeCountFormatter.setLikeCountText(likeNumView, currentEntity.likeNum);
            skuPriceView.setText(currentEntity.skuPrice);
        }
        return view;
    }

    private void bindViews(View view) {
        topicPicView = (SimpleDraweeView) view.findViewById(R.id.iv_topic_detail);
        authorPicView = (SimpleDraweeView) view.findViewById(R.id.iv_author_pic);
        titleView = (TextView) view.findViewById(R.id.tv_topic_title);
        detailTitleView = (TextView) view.findViewById(R.id.tv_topic_detail_title);
        authorNameView = (TextView) view.findViewById(R.id.tv_author_name);
        recommendReasonView = (TextView) view.findViewById(R.id.tv_recommend_reason);
        likeNumView = (TextView) view.findViewById(R.id.tv_like_num);
        skuPriceView = (TextView) view.findViewById(R.id.tv_sku_price);
        gotoDetailLayout = (LinearLayout) view.findViewById(R.id.ll_goto_product_detail);
        // Listeners are registered here as well as in onCreateView, so each of these views reports
        // to onClick.
        gotoDetailLayout.setOnClickListener(this);
        likeIcon = (SimpleDraweeView) view.findViewById(R.id.iv_product_like);
        productLikeLayout = (LinearLayout) view.findViewById(R.id.ll_product_like);
        productLikeLayout.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        likeNumView.setOnClickListener(this);
    }

    /**
     * The channel is stored statically before the instance is created; only the index and list
     * travel in the Bundle.
     */
    public static TopicDetailFragment newInstance(int index, List<ProductReview> topicEntities, TitleItem detailChannel) {
        channel = detailChannel;
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // The cast requires the list implementation to be Serializable, for example ArrayList;
        // otherwise it throws ClassCastException.
        bundle.putSerializable("topicDetailEntities", (Serializable) topicEntities);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The like count, like icon and like row share one branch.
        switch (v.getId()) {
            case R.id.tv_like_num:
            case R.id.iv_product_like:
            case R.id.ll_product_like:
                // Captured before the request, so the tracking suffix reports the intended new
                // state: hasLiked 0 gives "_1", and any other value gives "_0".
                int likeState = currentEntity.hasLiked;
                // This method does not change hasLiked; the outcome is delivered to the callback.
                LikeHelper.sendLike(((TopicDetailActivity) getActivity()), 2, currentEntity.id, likeState, new LikeCallback(this));
                JDMtaUtils.onClickWithPageId(getContext(), "GoodStuffTheme_LikeProduct"
                        , getContext().getClass().getName(), MtaParamUtils.buildParam(currentEntity, channel) + "_" + (likeState == 0 ? 1 : 0), "__", "GoodStuff_ThemeDetail");
                break;
            case R.id.iv_topic_detail:
                openSkuDetail();
                JDMtaUtils.onClickWithPageId(getContext(), "GoodStuffTheme_Picture"
                        , getContext().getClass().getName(), MtaParamUtils.buildParam(currentEntity, channel), "__", "GoodStuff_ThemeDetail");
                break;
            case R.id.iv_author_pic:
                JumpEntity jumpEntity = currentEntity.jumpEntity;
                // Adds the parameter to the review's own jump object, so every click sets it again
                // on the same instance.
                jumpEntity.addParam("selectTab", 2);
                JumpUtil.execJump(getActivity(), jumpEntity, 7);
                JDMtaUtils.onClickWithPageId(getContext(), "GoodStuffTheme_Recommender"
                        , getContext().getClass().getName(), MtaParamUtils.buildParam(currentEntity, channel) + "_" + currentEntity.authorId, "__", "GoodStuff_ThemeDetail");
                break;
            case R.id.ll_goto_product_detail:
                openSkuDetail();
                JDMtaUtils.onClickWithPageId(getContext(), "GoodStuffTheme_CheckDetail"
                        , getContext().getClass().getName(), MtaParamUtils.buildParam(currentEntity, channel), "__", "GoodStuff_ThemeDetail");
                break;
            default:
                break;

        }
    }

    private void openSkuDetail() {
        // Without a sku there is neither the CPS request nor the navigation.
        if (!TextUtils.isEmpty(sku)) {
            String unionId = currentEntity.km;
            String pin = currentEntity.pin;
            // The CPS request is issued before navigating, using the review's km and pin values.
            CpsUnplGenerateInteractor.getData(sku, unionId, pin, currentEntity.subPosition, currentEntity.id);
            // parseLong throws NumberFormatException for a non-numeric sku; that, and any failure
            // in navigation, is printed and the page does not open.
            try {
                ProductNavigator.toProductDetail(getActivity(), Long
                        .parseLong(sku), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
