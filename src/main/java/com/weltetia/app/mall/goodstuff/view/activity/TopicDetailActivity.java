/*
 * Shows one topic's product reviews as full-screen pages in a vertical pager, with a column of
 * dots marking the current page. onCreate builds the views, attaches this screen to the presenter,
 * reads the topic from the intent extras and asks the presenter to load it by id; onNewIntent
 * repeats the same read and load. showTopicList, showLoadingFail and showProductOfflineAndFinish
 * are the display methods for the load result, each swapping what contentLayout holds or closing
 * the screen. currentIndex is shared between the page-change callback, which moves the highlighted
 * dot, and the "view selection" click, which reports the current entity and opens
 * TopicDetailProductAggregateActivity with the whole list. showTopicList also stores the
 * presenter's share tag in the static topicTitle.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;
import com.weltetia.app.mall.goodstuff.model.utils.MtaParamUtils;
import com.weltetia.app.mall.goodstuff.presenter.adapter.TopicDetailFragmentPagerAdapter;
import com.weltetia.app.mall.goodstuff.presenter.impl.TopicDetailPresenter;
import com.weltetia.app.mall.goodstuff.presenter.view.TopicDetailView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.VerticalViewPager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情页
 */
public class TopicDetailActivity extends MvpBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TopicDetailView {

    /** 虚拟轮播图处理类 */
    private TopicDetailFragmentPagerAdapter pagerAdapter;
    /** 专题的详情数据  */
    private List<ProductReview> topicDetailEntities;
    /** 当前页位置 */
    private int currentIndex;
    /** 轮播点的图片 */
    private ImageView[] dotImages;
    /** 竖向viewpager */
    private VerticalViewPager verticalViewPager;
    /** 轮播点图*/
    private LinearLayout dotsLayout;
    /** 查看精选入口 */
    private LinearLayout enterProductDetailLayout;
    /** 分享 */
    private LinearLayout shareLayout;
    /** 返回 */
    private SimpleDraweeView backButton;
    /** 标题布局 */
    private RelativeLayout titleLayout;
    /** 内容布局 */
    RelativeLayout contentLayout;
    /** 重试按钮 */
    private Button retryButton;
    /** 加载失败页面 */
    private View loadingFail;
    /** 加载失败图标 */
    private ImageView errorImage;
    /**主页面view*/
    private View mContent;
    /** 从跳转处获取的数据 */
    TitleItem topicEntity;
    /**
     * Extras from the latest intent, replaced in both onCreate and onNewIntent.
     */
    private Bundle extras;

    /**
     * These four views come from the activity layout itself and are used only by the empty-list
     * branch of showTopicList.
     */
    private LinearLayout loadingErrorLayout;
    private SimpleDraweeView tipImage;
    private TextView tipText;
    private Button tipButton;
    /**精选专题 title*/
    public static String topicTitle;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createDetailPresenter, a protected factory that subclasses can override;
        // the result is cast back to TopicDetailPresenter wherever presenter-specific calls are
        // needed.
        return createDetailPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        // Returns whatever createDetailNavigator gives, which is null in this class.
        return createDetailNavigator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id is passed as the last argument of every JDMtaUtils click event below.
        page_id = "GoodStuff_ThemeDetail";
        // Views must exist before the presenter is attached and initData starts a load, since the
        // result methods write straight into these fields.
        initViews();
        getPresenter().attachUI(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            // A serialized TitleItem under "topicEntity" is preferred; otherwise a bare TitleItem
            // is built holding only the "id" string, so an intent with just id "42" still loads
            // topic 42.
            topicEntity = (TitleItem) extras.getSerializable("topicEntity");
            if (topicEntity == null) {
                topicEntity = new TitleItem();
                topicEntity.id = extras.getString("id");
            }
        }
        initData();
    }

    protected BaseNavigator createDetailNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_goodstuff_topic_detail;
    }


    protected TopicDetailPresenter createDetailPresenter() {
        return new TopicDetailPresenter(this);
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.topic_detail_content);
        // The pager content is inflated detached from the window, which is why its children are
        // found through mContent; it is attached to contentLayout only once a non-empty list
        // arrives.
        mContent = ImageUtil.inflate(R.layout.activity_goodstuff_topic_detail_content, null);
        dotsLayout = (LinearLayout) mContent.findViewById(R.id.ll_topic_detail_dots);
        verticalViewPager = (VerticalViewPager) mContent.findViewById(R.id.vp_vertical);
        enterProductDetailLayout = (LinearLayout) mContent.findViewById(R.id.ll_topic_detail_enter_product_detail);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(this);
        backButton = (SimpleDraweeView) findViewById(R.id.iv_topic_detail_back);
        backButton.setOnClickListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.layout_goodstuff_common_title);
        titleLayout.setOnClickListener(this);

        // 加载失败 loading 显示页面
        loadingErrorLayout = (LinearLayout)this.findViewById(R.id.loading_error_tips_layout);
        tipImage = (SimpleDraweeView)this.findViewById(R.id.jd_tip_image);
        tipText = (TextView)this.findViewById(R.id.jd_tip_tv2);
        tipButton = (Button) this.findViewById(R.id.jd_tip_button);

        enterProductDetailLayout.setOnClickListener(this);
        verticalViewPager.setOnPageChangeListener(this);
    }

    private void initDots() {
        // Rebuilds every dot and resets currentIndex to 0. It reads dotImages[0], so it needs a
        // non-empty list; showTopicList calls it only in its non-empty branch. With 3 entities, 3
        // dots are made and dot 0 is highlighted.
        dotsLayout.removeAllViews();
        currentIndex = 0;
        dotImages = new ImageView[topicDetailEntities.size()];
        for (int i = 0; i < dotImages.length; i++) {
            dotImages[i] = new ImageView(this);
            dotImages[i].setImageResource(R.drawable.topic_detail_dot_normal);
            // One dot per page in initDots; padding values are pixels, 8 above and 8 below each
            // dot.
            dotImages[i].setPadding(0, 8, 0, 8);
            dotsLayout.addView(dotImages[i]);
        }
        dotImages[currentIndex].setImageResource(R.drawable.topic_detail_dot_selected);
    }

    private void initData() {
        // A null or empty id starts no load, so the screen keeps its current content.
        if (!TextUtils.isEmpty(topicEntity.id)) ((TopicDetailPresenter) getPresenter()).dispatchAction(topicEntity.id);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDotSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新虚拟轮播点 的选择
     *
     * @param position
     */
    private void updateDotSelection(int position) {
        // Ignores positions outside the dots and repeats of the current page. From currentIndex 0,
        // position 2 of 3 resets dot 0, highlights dot 2 and stores 2; a second call with 2
        // changes nothing.
        if (position >= 0 && position <= dotImages.length - 1 && currentIndex != position) {
            dotImages[currentIndex].setImageResource(R.drawable.topic_detail_dot_normal);
            dotImages[position].setImageResource(R.drawable.topic_detail_dot_selected);
            currentIndex = position;
        }
    }

    /**
     * 展示数据列表
     *
     * @param topicEntities
     */
    public void showTopicList(List<ProductReview> topicEntities) {
        // An empty list shows the tip layout without its button and hides share; contentLayout and
        // the stored list are left unchanged.
        if (topicEntities.size() == 0) {
            loadingErrorLayout.setVisibility(View.VISIBLE);
            tipButton.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            JDImageUtils.displayImage("res:///2130838080", tipImage);
            tipText.setText("暂时没有好东西，换个清单看看吧");
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            // Clearing first detaches mContent or the failure page from a previous result, so
            // re-adding mContent never finds it already attached to a parent.
            contentLayout.removeAllViews();
            contentLayout.addView(mContent);

            this.topicDetailEntities = topicEntities;
            // Stored in the static topicTitle, so its value persists beyond this activity
            // instance.
            topicTitle = ((TopicDetailPresenter) getPresenter()).getShareTag();
            if (topicDetailEntities != null) {
                // A new adapter is built for each list, and the dots are rebuilt afterwards to
                // match its size and restart at page 0.
                pagerAdapter = new TopicDetailFragmentPagerAdapter(getSupportFragmentManager(), topicDetailEntities, topicEntity);
                verticalViewPager.setAdapter(pagerAdapter);
                initDots();
            }
        }

    }

    /**
     * 展示  loading fail
     */
    public void showLoadingFail() {
        // The failure page is inflated and wired once, then reused on later failures.
        if (loadingFail == null) {
            loadingFail = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            retryButton = (Button) loadingFail.findViewById(R.id.jd_tip_button);
            retryButton.setText(R.string.loading_error_again);
            errorImage = (ImageView) loadingFail.findViewById(R.id.jd_tip_image);
            errorImage.setBackgroundResource(R.drawable.y_03);
            ((TextView) loadingFail.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
            ((TextView) loadingFail.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
            retryButton.setOnClickListener(new TopicDetailRetryListener(TopicDetailActivity.this));
        }
        // Replaces whatever contentLayout shows, including the pager content, with the full-size
        // failure page.
        contentLayout.removeAllViews();
        contentLayout.addView(loadingFail, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showProductOfflineAndFinish() {
        // The toast is shown before finish, so the message stays visible after the screen closes.
        ToastUtils.shortToast(this, "该推荐已被下线，换一个看看");
        finish();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_topic_detail_enter_product_detail:
                // Reports the entity on the current page, then passes the whole list; the
                // Serializable cast picks that putExtra overload.
                JDMtaUtils.onClickWithPageId(this, "GoodStuffTheme_AllProduct", TopicDetailActivity.class.getName(), MtaParamUtils.buildParam(topicDetailEntities.get(currentIndex), topicEntity), "__", "GoodStuff_ThemeDetail");
                Intent intent = new Intent(this, TopicDetailProductAggregateActivity.class);
                intent.putExtra("topicDetailEntities", (Serializable) topicDetailEntities);
                // The aggregate screen shows this share tag as its title.
                intent.putExtra("subjectTitle", ((TopicDetailPresenter) getPresenter()).getShareTag());
                startActivity(intent);
                break;
            case R.id.iv_topic_detail_back:
                finish();
                break;
            case R.id.ll_share:
                ShareUtil.panel(this, ((TopicDetailPresenter) getPresenter()).getShareInfo());
                JDMtaUtils.onClickWithPageId(this, "GoodStuffTheme_Share", TopicDetailActivity.class.getName(), topicEntity.id, "__", "GoodStuff_ThemeDetail");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 273 clears the shared LikeHelper.loginInProgress flag; all results
        // still go to super first.
        if (requestCode == 273) {
            LikeHelper.loginInProgress = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same parsing as onCreate; an intent without extras leaves the previous topicEntity in
        // place, so initData loads that topic again.
        extras = intent.getExtras();
        if (extras != null) {
            topicEntity = (TitleItem) extras.getSerializable("topicEntity");
            if (topicEntity == null) {
                topicEntity = new TitleItem();
                topicEntity.id = extras.getString("id");
            }
        }
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
