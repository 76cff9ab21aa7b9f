/*
 * Builds the last page of an album pager: a scrolling panel with the album's like count, its
 * labels, an author card with a follow button, up to three recommended cards and a bottom logo.
 * newInstance packs the arguments, onCreate unpacks them, and onCreateView inflates the layout
 * into a WorthbuyAlbumScrollView, then calls initView to find the views and bindData to fill them
 * from the entity. The like and follow clicks send requests, and only on success do they write the
 * new state into the entity and views. Like changes are also passed to the host
 * WorthbuyAlbumActivity, and onCreateView casts the host to that class.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.event.JumpEvent;
import com.weltetia.app.mall.worthbuy.common.util.LikeReporter;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyFlags;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailMainEntity;
import com.weltetia.app.mall.worthbuy.view.view.LabelContainer;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyAlbumScrollView;
import com.weltetia.app.mall.worthbuy.view.viewholder.AlbumCardViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.InventoryViewHolder;
import com.weltetia.app.mall.worthbuy.view.viewholder.LabelViewHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WorthbuyAlbumLastFragment extends Fragment implements View.OnClickListener {
    private SimpleDraweeView authorImg;
    private SimpleDraweeView authorBadge;
    private TextView authorName;
    private TextView totalArticle;
    TextView totalFollows;
    TextView likeText;
    SimpleDraweeView followIcon;
    private View moreTip;
    private LinearLayout simMoreLayout;
    private SimpleDraweeView bottomLogo;
    /**
     * Album data read from the arguments. bindData displays it, and updateLike and the follow
     * callback change its like and follow fields in place.
     */
    AlbumDetailMainEntity entity;
    private LabelContainer labelContainer;
    private LabelViewHolder labelHolder;
    private String srv;
    private String channelTag;
    /**
     * Set from the arguments in onCreate; nothing else in this class reads it.
     */
    int index;

    /**
     * Stores each value in the argument Bundle under the keys that onCreate reads back. The entity
     * goes in through putSerializable, so onCreate gets it back by casting getSerializable.
     */
    public static WorthbuyAlbumLastFragment newInstance(int index, AlbumDetailMainEntity entity, String channelTag, String srv) {
        WorthbuyAlbumLastFragment fragment = new WorthbuyAlbumLastFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("entity", entity);
        args.putString("srv", srv);
        args.putString("channelTag", channelTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // through newInstance. The entity may still come back null, and bindData allows for that.
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        entity = (AlbumDetailMainEntity) bundle.getSerializable("entity");
        srv = bundle.getString("srv");
        channelTag = bundle.getString("channelTag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated page is wrapped in this custom scroll view, which is handed the activity's
        // ViewPager. The cast throws ClassCastException if the host is any other activity.
        WorthbuyAlbumScrollView view = new WorthbuyAlbumScrollView(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));
        view.setParentGroup(((WorthbuyAlbumActivity) getActivity()).getViewPager());
        // The layout is inflated with no parent and attached with addView afterwards. initView
        // must run before bindData, because bindData writes into the fields that initView sets.
        View rootView = inflater.inflate(R.layout.worthbuy_album_detail_last, null);
        initView(rootView);
        bindData(entity);
        view.addView(rootView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Every field found here is dereferenced later by bindData, updateLike and onClick, so this
     * must run before any of them.
     */
    public void initView(View view) {
        authorImg = (SimpleDraweeView) view.findViewById(R.id.iv_zdm_albumpage_author_img);
        authorBadge = (SimpleDraweeView) view.findViewById(R.id.iv_zdm_albumpage_author_badge);
        followIcon = (SimpleDraweeView) view.findViewById(R.id.iv_zdm_albumpage_follow_icon);
        bottomLogo = (SimpleDraweeView) view.findViewById(R.id.iv_zdm_albumpage_bottom_logo);
        authorName = (TextView) view.findViewById(R.id.tv_zdm_albumpage_author_name);
        totalArticle = (TextView) view.findViewById(R.id.tv_zdm_albumpage_total_article);
        totalFollows = (TextView) view.findViewById(R.id.tv_zdm_albumpage_total_follows);
        likeText = (TextView) view.findViewById(R.id.like_text);
        moreTip = view.findViewById(R.id.zdm_albumpage_more_tip);
        simMoreLayout = (LinearLayout) view.findViewById(R.id.ll_zdm_albumpage_sim_more);

        labelContainer = (LabelContainer) view.findViewById(R.id.zdm_albumpage_label);
        labelHolder = new LabelViewHolder(labelContainer);

        // 拦截根布局点击，不向下传递
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });

        // The background is set once here; updateLike toggles the view's selected state on each
        // like change.
        likeText.setBackgroundResource(R.drawable.worthbuyalbum_detail_like_selector);

        // These four views share this fragment's onClick, which branches on the view id.
        authorImg.setOnClickListener(this);
        authorName.setOnClickListener(this);
        followIcon.setOnClickListener(this);
        likeText.setOnClickListener(this);
    }

    /**
     * Returns at once for a null entity. The first updateLike call passes isUpdateFather false, so
     * the initial bind does not push like state back to the activity.
     */
    public void bindData(AlbumDetailMainEntity entity) {
        if (entity == null) {
            return;
        }

        //点赞数量开始显示
        updateLike(entity.hasLike, entity.likeNum, false);

        //标签数据开始显示
        if (entity.labelEntity == null || entity.labelEntity.labelItems.size() == 0) {
            labelContainer.setVisibility(View.GONE);
        } else {
            entity.labelEntity.channelTag = entity.channelTag;
            labelHolder.bindLabel(entity.labelEntity);
        }

        JDImageUtils.displayImage(entity.authorPic, authorImg);
        authorName.setText(entity.authorName);
        // 作者等级：0普通，1显示徽章并高亮名字
        if ("0".equals(entity.authorLevel)) {
            authorName.setTextColor(getResources().getColor(R.color.black));
            authorBadge.setVisibility(View.INVISIBLE);
        } else if ("1".equals(entity.authorLevel)) {
            authorName.setTextColor(Color.parseColor("#f5a623"));
            authorBadge.setVisibility(View.VISIBLE);
        }

        // Each string resource takes one formatted argument, the count from the entity.
        totalArticle.setText(getString(R.string.worthbuy_product_all, entity.getAuthorInventoryNum()));
        totalFollows.setText(getString(R.string.worthbuy_follow_all, entity.getFollowNums()));

        // 关注状态
        if (entity.hasFollowed) {
            followIcon.setSelected(true);
        } else {
            followIcon.setSelected(false);
        }

        //推荐数据开始显示
        if (entity.recommend.size() == 0) {
            moreTip.setVisibility(View.GONE);
        } else {
            moreTip.setVisibility(View.VISIBLE);
            addCards(simMoreLayout, entity.recommend, entity.imgHost);
        }

        //底部LOGO开始显示
        int defaultLogo = R.drawable.worthbuy_bottom_footer;
        if ("album".equals(channelTag)) {
            defaultLogo = R.drawable.superioralbum_bottom_footer;
        }
        JDImageUtils.displayImage(entity.bottomLogo, bottomLogo,
                new JDDisplayImageOptions().showImageOnFail(defaultLogo).showImageForEmptyUri(defaultLogo));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_text: // 点赞文案
                // The state is reported before the request as id_likedFlag_srv, so an album with
                // id 42 that is already liked and srv "home" gives "42_1_home". The event and page
                // ids depend on whether entity.channelTag is "album".
                boolean liked = entity.hasLike;
                String param = entity.id + "_" + (liked ? 1 : 0) + "_" + srv;
                if ("album".equals(entity.channelTag)) {
                    JDMtaUtils.onClickWithPageId(getContext(), "SuperiorAlbumDetail_Like", WorthbuyAlbumActivity.class.getSimpleName(), param, "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyAlbumDetail_Like", WorthbuyAlbumActivity.class.getSimpleName(), param, "WorthBuy_AlbumDetail");
                }
                // The request passes type 3 and the current liked flag as 1 or 0. On success the
                // count moves by one, so likeNum 10 with isCancel true becomes 9 with hasLike
                // false, and the activity is updated too. On failure nothing changes.
                LikeReporter.requestLike((IMyActivity) getActivity(), 3, entity.id, liked ? 1 : 0,
                        new LikeReporter.LikeCallBack() {
                            @Override
                            public void onSuccess(int type, boolean isCancel, String id) {
                                updateLike(!isCancel, entity.likeNum + (isCancel ? -1 : 1), true);
                            }

                            @Override
                            public void onFail(int type, Throwable throwable) {
                            }
                        });
                break;
            // The image and the name share this branch. It posts a JumpEvent carrying authorId on
            // the default EventBus, and only when the host is a WorthbuyAlbumActivity.
            case R.id.iv_zdm_albumpage_author_img:
            case R.id.tv_zdm_albumpage_author_name:
                if (getActivity() instanceof WorthbuyAlbumActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("authorId", entity.authorId);
                    JumpEvent jumpEvent = new JumpEvent("jump_author_page", "page_detail_album");
                    jumpEvent.setBundle(bundle);
                    EventBus.getDefault().post(jumpEvent);
                }
                break;
            case R.id.iv_zdm_albumpage_follow_icon:
                // type 2 means the author is already followed and 1 means not. The success
                // callback uses it to choose which state to set.
                final int type = entity.hasFollowed ? 2 : 1;
                // Format is albumId_authorId_followedFlag_srv, with the flag taken before the
                // request.
                String param2 = entity.id + "_" + entity.authorId + "_" + (entity.hasFollowed ? 1 : 0) + "_" + srv;
                if ("album".equals(entity.channelTag)) {
                    JDMtaUtils.onClickWithPageId(getContext(), "SuperiorAlbumDetail_LikeRecommender", WorthbuyAlbumActivity.class.getSimpleName(), param2, "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyAlbumDetail_LikeRecommender", WorthbuyAlbumActivity.class.getSimpleName(), param2, "WorthBuy_AlbumDetail");
                }
                if (getActivity() != null && getActivity() instanceof IMyActivity) {
                    final IMyActivity activity = (IMyActivity) getActivity();
                    // Only success is handled. The flag and the selected state flip, and the
                    // follow text is formatted again from entity.getFollowNums().
                    WorthbuyFlags.requestFollow(activity, entity.authorId, type, new WorthbuyFlags.FollowCallBack() {
                        @Override
                        public void onSuccess() {
                            if (type == 1) { // 关注
                                entity.hasFollowed = true;
                                followIcon.setSelected(true);
                                totalFollows.setText(getString(R.string.worthbuy_follow_all, entity.getFollowNums()));
                            } else if (type == 2) { // 取消关注
                                entity.hasFollowed = false;
                                followIcon.setSelected(false);
                                totalFollows.setText(getString(R.string.worthbuy_follow_all, entity.getFollowNums()));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * The entity is updated first so that getLikeNumFormatString formats the new count. The text
     * is white when liked and a fixed colour otherwise. When isUpdateFather is true and the host
     * is a WorthbuyAlbumActivity, hasLike and likeNum are passed on with false as the last
     * argument.
     */
    public void updateLike(boolean isHasLiked, int likeNum, boolean isUpdateFather) {
        entity.likeNum = likeNum;
        entity.hasLike = isHasLiked;
        likeText.setText(entity.getLikeNumFormatString());
        if (isHasLiked) {
            likeText.setTextColor(Color.WHITE);
        } else {
            likeText.setTextColor(Color.parseColor("#F42528"));
        }

        likeText.setSelected(isHasLiked);

        if (isUpdateFather && getActivity() instanceof WorthbuyAlbumActivity) {
            ((WorthbuyAlbumActivity) getActivity()).updateLikeState(entity.hasLike, likeNum, false);
        }
    }

    /**
     * Adds at most three cards, each followed by a divider 10 design units high in the page
     * background colour. Style 0 uses the album card layout at height 290 and style 1 the
     * inventory layout at height 422; both heights are scaled from a 720 design width. Any other
     * style is skipped without a divider, so styles [0, 5, 1] add two cards and two dividers.
     */
    private void addCards(LinearLayout layout, List<AlbumCardEntity> data, String imgHost) {
        int size = Math.min(data.size(), 3);
        LinearLayout.LayoutParams wrap_cards = null, wrap_split = null;
        for (int i = 0; i < size; i++) {
            AlbumCardEntity model = data.get(i);
            View card = null;
            if (model.styleIdentity == 0) {
                card = ImageUtil.inflate(getContext(), R.layout.worthbuy_album_card_item, null);
                wrap_cards = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(290));
                AlbumCardViewHolder holder = new AlbumCardViewHolder((BaseActivity) getActivity(), card);
                // Before binding, each model gets the image host, the page identifier, the album's
                // channelTag and id, its 1-based position and srv. The style 1 branch does the
                // same through fitSummaryListImg.
                model.setInventoryImg(model.inventoryImg, imgHost);
                model.pageIdentifier = "page_detail_album";
                model.channelTag = entity.channelTag;
                model.mainId = entity.id;
                model.pos = i + 1;
                model.srv = srv;
                holder.bind(model);
            } else if (1 == model.styleIdentity) {
                card = ImageUtil.inflate(getContext(), R.layout.worthbuy_inventory_item, null);
                wrap_cards = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(422));
                InventoryViewHolder holder = new InventoryViewHolder((BaseActivity) getActivity(), card);
                model.fitSummaryListImg(imgHost);
                model.pageIdentifier = "page_detail_album";
                model.channelTag = entity.channelTag;
                model.mainId = entity.id;
                model.pos = i + 1;
                model.srv = srv;
                holder.bindAlbumCard(model);
            }
            // Unknown styles are skipped here, before wrap_cards is used, since it may still be
            // null or hold the previous card's params.
            if (card == null) {
                continue;
            }
            wrap_split = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(10));
            layout.addView(card, wrap_cards);
            View split = new View(getContext());
            split.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));
            layout.addView(split, wrap_split);
        }
    }
}
