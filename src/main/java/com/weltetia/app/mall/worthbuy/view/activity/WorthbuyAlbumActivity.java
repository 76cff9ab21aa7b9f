/*
 * Shows an album as a vertically paged set of items. onCreate reads id, srv and channelTag from
 * the launch extras, puts them into the presenter's request parameters and starts the load. The
 * presenter answers through the AlbumView methods: refreshPage fills the pager or shows the empty
 * layout, refreshTitle wires sharing, refreshBottom shows the like button, and showLoadError shows
 * a retry layout. Click and jump handlers log an event whose name and page id depend on whether
 * channelTag is "album", then navigate. The public currentIndex is read by each
 * WorthbuyAlbumFragment page to decide what a tap does.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.mvp.presenter.AlbumPresenter;
import com.weltetia.app.mall.worthbuy.navigation.WorthbuyNavigator;
import com.weltetia.app.mall.worthbuy.mvp.ui.AlbumView;
import com.weltetia.app.mall.worthbuy.common.util.AlbumPageTransformer;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyAlbumPagerAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.VerticalViewPager;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class WorthbuyAlbumActivity extends MvpBaseActivity implements View.OnClickListener,
        AlbumView {

    final String TAG = getClass().getSimpleName();

    //专辑页面id
    String id;

    //专辑来源srv
    String srv;

    //来源频道标记
    String channelTag;

    /**
     * Sent to the presenter as the request's functionId in onCreate.
     */
    private String functionId = "discAlbumDetail";

    /**
     * Replaced as a whole on every refreshPage call.
     */
    private List<IWBEntity> items;

    private WorthbuyAlbumPagerAdapter pagerAdapter;

    //pager Index
    public int currentIndex = 0;

    //页面总数
    int pageCount;

    int lastIndex;

    //标题
    WorthbuyTitle titleBar;

    //喜欢按钮
    TextView likeText;

    //layout图
    SimpleDraweeView tipImage;

    //layout提示1
    TextView tipText1;

    //layout提示2
    TextView tipText2;

    //ButtonLayout
    Button tipButton;

    //异常情况Layout
    View unusualLayout;

    /**
     * Found in initViews. It is hidden whenever the empty or failure layout is shown.
     */
    VerticalViewPager viewPager;

    //BottomModel
    DetailPageBottomModel bottomModel;

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_album_page;
    }

    @Override
    protected BaseNavigator createNavigator() {
        // createNavigator and createPresenter delegate to the protected factory methods below, so
        // a subclass can supply other instances.
        return newNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AlbumPresenter) getPresenter()).attachUI(this);
        // Runs after super.onCreate because parseIntent already writes into the presenter's
        // request params. It must also run before setPageId, because the page id is chosen from
        // the channelTag it sets.
        parseIntent(getIntent());

        if ("album".equals(channelTag)) {
            setPageId("SuperiorAlbum_Detail");
        } else {
            setPageId("WorthBuy_AlbumDetail");
        }
        // Views are looked up before loadData starts, because the presenter callbacks use
        // viewPager, likeText and titleBar.
        initViews();

        ((AlbumPresenter) getPresenter()).getRequestParam().pageIdentifier = "page_detail_album";
        ((AlbumPresenter) getPresenter()).getRequestParam().channelTag = channelTag;
        ((AlbumPresenter) getPresenter()).getRequestParam().functionId = functionId;
        ((AlbumPresenter) getPresenter()).loadData(this, true);
    }

    /**
     * Copies id and srv from the extras. It puts id, a fixed subPosition of "9" and, when present,
     * topSkuId into the presenter's JSON params; id is passed as null if the extra is missing. A
     * missing channelTag becomes "others", so every "album" check takes the WorthBuy branch. With
     * no intent or no extras, channelTag stays null.
     */
    private void parseIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                if (b.containsKey("id")) {
                    id = b.getString("id");
                }

                if (b.containsKey("srv")) {
                    srv = b.getString("srv");
                }

                if(b.containsKey("topSkuId")){
                    ((AlbumPresenter) getPresenter()).getRequestParam().putJsonParam(
                            "topSkuId",b.getString("topSkuId"));
                }

                ((AlbumPresenter) getPresenter()).getRequestParam().putJsonParam("id", id);
                ((AlbumPresenter) getPresenter()).getRequestParam().putJsonParam("subPosition", "9");
            }

            if (b != null && b.containsKey("channelTag")) {
                channelTag = b.getString("channelTag");
            } else {
                channelTag = "others";
            }
        }
    }

    @Override
    protected void onPause() {
        // Tells the presenter the page is no longer showing. onResume sets it back to true.
        super.onPause();
        ((AlbumPresenter) getPresenter()).setIsShow(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AlbumPresenter) getPresenter()).setIsShow(true);
    }

    private void initViews() {
        titleBar=(WorthbuyTitle)findViewById(R.id.title);
        viewPager = (VerticalViewPager) findViewById(R.id.vertiacal_viewpager);
        // The pager's scroll ratio is fixed at 10.
        viewPager.scrollRatio = 10;
        likeText = (TextView) findViewById(R.id.like_text);

        titleBar.bindBackButton(this);
        // A transparent title background lets the bar sit over the pager.
        titleBar.setTitleBackground(getResources().getDrawable(R.color.transparent));
        titleBar.setItemVisibility(6,true);
        likeText.setBackgroundResource(R.drawable.worthbuyalbum_detail_like_selector);
        // Like clicks go to onClick, which ignores them until refreshBottom has supplied
        // bottomModel.
        likeText.setOnClickListener(this);
    }

    /**
     * 没有数据时显示
     */
    private void showEmptyLayout() {
        // The tip views are looked up lazily, only once. This check is shared with showFailLayout,
        // so either method can be the first to run.
        if (unusualLayout == null) {
            unusualLayout = findViewById(R.id.unusual_layout);
            tipImage = (SimpleDraweeView) unusualLayout
                    .findViewById(R.id.jd_tip_image);
            tipText1 = (TextView) unusualLayout.findViewById(R.id.jd_tip_tv1);
            tipText2 = (TextView) unusualLayout.findViewById(R.id.jd_tip_tv2);
            tipButton = (Button) unusualLayout.findViewById(R.id.jd_tip_button);
        }

        // INVISIBLE hides the button but keeps its space in the layout. An empty album offers no
        // retry.
        tipButton.setVisibility(View.INVISIBLE);
        JDImageUtils.displayImage("res:///2130837986", tipImage);
        tipText1.setText(getResources().getString(R.string.channel_footer_enddata));
        tipText2.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));

        unusualLayout.setVisibility(View.VISIBLE);

        // The pager and like button are hidden so only the tip layout remains.
        viewPager.setVisibility(View.GONE);
        likeText.setVisibility(View.GONE);
    }

    /**
     * 加载失败时显示
     */
    public void showFailLayout() {
        if (unusualLayout == null) {
            unusualLayout = findViewById(R.id.unusual_layout);
            tipImage = (SimpleDraweeView) unusualLayout.findViewById(R.id.jd_tip_image);
            tipText1 = (TextView) unusualLayout.findViewById(R.id.jd_tip_tv1);
            tipText2 = (TextView) unusualLayout.findViewById(R.id.jd_tip_tv2);
            tipButton = (Button) unusualLayout.findViewById(R.id.jd_tip_button);
        }

        tipButton.setText(R.string.loading_error_again);
        // A retry listener is attached each time the failure layout is shown.
        tipButton.setOnClickListener(new AlbumEmptyRetryListener(this));
        JDImageUtils.displayImage("res:///2130837952", tipImage);
        tipText1.setText(getResources().getString(R.string.cart_error_fail));
        tipText2.setText(getResources().getString(R.string.cart_error_fail_check));

        unusualLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        likeText.setVisibility(View.GONE);
    }

    protected WorthbuyNavigator newNavigator() {
        return new WorthbuyNavigator();
    }

    protected AlbumPresenter newPresenter() {
        return new AlbumPresenter();
    }

    // -----------------  AlbumView 接口方法实现  -----------------

    @Override
    public void refreshTitle(ShareInfo shareInfo) {
        Log.d(TAG, "-------refreshTitle--------");
        // With no share info or an empty share URL, title item 2 is hidden. Otherwise the
        // secondary click opens sharing with this shareInfo.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl())) {
            titleBar.setItemVisibility(2,false);
        } else {
            if (titleBar != null) {
                titleBar.setSecondaryClickListener(new AlbumShareClickListener(this, shareInfo));
            }
        }
    }

    @Override
    public void refreshPage(List<IWBEntity> entities) {
        Log.d(TAG, "-------refreshPage--------");
        items = entities;
        // An empty list shows the empty layout and leaves any existing adapter in place.
        if (items.size() == 0) {
            showEmptyLayout();
        } else {
            // pageCount bounds jumpToNextItem and isLastPage. For example, 5 entities give
            // pageCount 5, so the last index is 4.
            pageCount = items.size();
            //数据有效显示
            pagerAdapter = new WorthbuyAlbumPagerAdapter(getSupportFragmentManager(),
                    items, channelTag, srv);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(true, new AlbumPageTransformer());
            // The page-change listener receives this activity.
            viewPager.setOnPageChangeListener(new AlbumPageChangeListener(
                    this));
        }
    }

    @Override
    public void showLoadError() {
        showFailLayout();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void jumpToProductDetail(Bundle bundle) {
        Log.d(TAG, "-------jumpToProductDetail--------");
        // The logged parameter is id_skuId_pos_srv. For example, id "12", skuId "345", pos 3 and
        // srv "a" give "12_345_3_a"; pos comes 1-based from the fragment. Any "from" other than
        // productImg or toBuy logs nothing but still navigates.
        final String from = bundle.getString("from");
        if ("productImg".equals(from)) {
            if ("album".equals(channelTag)) {
                onClickEventWithPageId("SuperiorAlbumDetail_Picture", id + "_" + bundle.getString("skuId") + "_" + bundle.getInt("pos") + "_" + srv, "", "SuperiorAlbum_Detail");
            } else {
                onClickEventWithPageId("WorthBuyAlbumDetail_Picture" , id +"_" +bundle.getString("skuId") +"_" +bundle.getInt("pos") +"_" +srv, "", "WorthBuy_AlbumDetail");
            }
        } else if ("toBuy".equals(from)) {
            if ("album".equals(channelTag)) {
                onClickEventWithPageId("SuperiorAlbumDetail_GotoBuy", id + "_" + bundle.getString("skuId") + "_" + bundle.getInt("pos") + "_" + srv, "", "SuperiorAlbum_Detail");
            } else {
                onClickEventWithPageId("WorthBuyAlbumDetail_GotoBuy" , id +"_" +bundle.getString("skuId") +"_" +bundle.getInt("pos") +"_" +srv, "", "WorthBuy_AlbumDetail");
            }
        }
        WorthbuyNavigator.openProductDetail(this, bundle);
    }

    @Override
    public void jumpToAuthorPage(Bundle bundle) {
        //推荐人
        Log.d(TAG, "-------jumpToAuthorPage--------");
        if ("album".equals(channelTag)) {
            // The logged parameter is id_authorId_srv.
            onClickEventWithPageId("SuperiorAlbumDetail_Recommender", id + "_" + bundle.getString("authorId") + "_" + srv, "", "SuperiorAlbum_Detail");
        } else {
            onClickEventWithPageId("WorthBuyAlbumDetail_Recommender" , id +"_" +bundle.getString("authorId") +"_" +srv, "", "WorthBuy_AlbumDetail");
        }
        // channelTag is added to the bundle before it is handed to the author page.
        bundle.putString("channelTag", channelTag);
        WorthbuyNavigator.openAuthorPage(this, bundle);
    }

    @Override
    public void jumpToNextItem() {
        Log.d(TAG, "-------jumpToNextItem--------");
        // Advances only when a next page exists. With pageCount 5, index 3 moves to 4 and index 4
        // does nothing.
        if (currentIndex < (pageCount - 1)) {
            viewPager.setCurrentItem(currentIndex + 1, true);
        }
    }

    @Override
    public String getPageParam() {
        return id;
    }

    @Override
    public void refreshBottom(final DetailPageBottomModel model) {
        Log.d(TAG, "-------refreshBottom--------");
        bottomModel = model;
        // updateLikeState is called with false, so the first bottom load does not push like counts
        // into the adapter's last page.
        if (likeText != null) {
            likeText.setVisibility(View.VISIBLE);
            updateLikeState(bottomModel.hasLike, bottomModel.likeNum, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 clears ZanHelper.zanRunning and code 8 clears FollowHelper.followRunning.
        if(requestCode == 7){
            ZanHelper.zanRunning = false;
        }
        if(requestCode == 8) {
            FollowHelper.followRunning = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving before refreshBottom are dropped.
        if (bottomModel == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.like_text:
                boolean hasLike = bottomModel.hasLike;
                // The parameter records the state before the toggle. For example, a liked album
                // with id "12" and srv "a" gives "12_1_a".
                String param = id + "_" + (hasLike ? 1 : 0) + "_" + srv;
                if ("album".equals(channelTag)) {
                    onClickEventWithPageId("SuperiorAlbumDetail_Like", param, "", "SuperiorAlbum_Detail");
                } else {
                    onClickEventWithPageId("WorthBuyAlbumDetail_Like" , param, "", "WorthBuy_AlbumDetail");
                }
                // Passes the type value 3, the bottom model id and the current like state.
                // AlbumLikeCallback receives the result.
                ZanHelper.zan(this,
                        3, bottomModel.id,
                        hasLike ? 1 : 0, new AlbumLikeCallback(
                                this));
                break;
        }
    }

    /**
     * Writes the new state into bottomModel before rendering, so the next onClick reads it.
     * Nothing happens until bottomModel exists. When asked, it also copies the values into the
     * adapter's last page.
     */
    public void updateLikeState(boolean b, int num, boolean needUpdateLastPageFragment) {
        if (bottomModel != null) {
            bottomModel.likeNum = num;
            bottomModel.hasLike = b;
            likeText.setText(bottomModel.getLikeNumFormatString());
            // Liked shows white text on the selected background. Not liked shows red text.
            if (b) {
                likeText.setTextColor(Color.WHITE);
            } else {
                likeText.setTextColor(Color.parseColor("#F42528"));
            }
            likeText.setSelected(b);
            if (needUpdateLastPageFragment && pagerAdapter != null) {
                pagerAdapter.updateLastLike(bottomModel.hasLike, bottomModel.likeNum);
            }
        }
    }

    @Override
    public void showAlbumNotExist() {
        // Shows a toast and then leaves the page through onBackPressed.
        showToast("此专辑内容不存在");
        onBackPressed();
    }

    public VerticalViewPager getViewPager() {
        return viewPager;
    }

    public boolean isLastPage() {
        // With pageCount 0 this compares against -1, so it is false for any non-negative index.
        return currentIndex == pageCount - 1;
    }

}
