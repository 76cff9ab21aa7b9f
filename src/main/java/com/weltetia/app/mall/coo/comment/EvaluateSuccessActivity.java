/*
 * Shows the screen after an evaluation succeeds: a list header with an optional shop card, above a
 * paged list that moves from a first comment list to a second one and then to a service-evaluation
 * list as each comes back empty. loadData wires the views, loaders and listeners, then either
 * fetches shop info first (star count 4 or more) or starts the comment list at once.
 * onShopInfoLoaded starts the first comment fetch only once, guarded by firstLoad, and
 * onCommentListLoaded applies each returned page. loadStage is shared state that decides which
 * loader onNewIntent and onActivityResult refresh. Closing posts an event that carries the latest
 * bundle.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.adapter.ProductAdapter;
import com.weltetia.app.mall.coo.comment.adapter.ServiceAdapter;
import com.weltetia.app.mall.coo.comment.callback.ViewProvider;
import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;
import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluateSuccessActivity extends CooBaseActivity implements View.OnClickListener, ViewProvider {

    /**
     * Used only as the tag for the debug log in onCommentListLoaded.
     */
    String TAG = EvaluateSuccessActivity.class.getSimpleName();

    /**
     * Set in onDestroy and exposed through isPageDestroyed; nothing in this class reads it
     * directly.
     */
    boolean destroyed = false;

    // 评论列表
    ArrayList<CommentWareInfo2> list = new ArrayList<>();

    // 评价服务
    ArrayList<ServiceEvaluate> serviceEvaluates = new ArrayList<>();

    // 当前加载阶段：0 评论列表，1 第二类评论列表，3 服务评价列表
    int loadStage = 0;

    /**
     * Read from the "star_num" extra and stays 0 when there are no extras; 4 or more sends loading
     * through the shop-info fetch first.
     */
    private int starNum;

    private View titleBar;

    /**
     * Replaced by a new instance when the list moves to stage 1, so the listener has to be set
     * again on each new loader.
     */
    WareCommentLoader commentLoader;
    ServiceLoader serviceLoader;
    PullToRefreshLoadMoreListView listView;
    Button scrollTopButton;

    ProductAdapter commentAdapter;
    /**
     * Created only when the list reaches stage 3, then set on listView in place of commentAdapter.
     */
    ServiceAdapter serviceAdapter;

    /**
     * Added once as the list header in loadData; it holds the shop card, the middle line and the
     * middle text block that getEmptyView and page results toggle.
     */
    private View mHeaderView;

    /**
     * Both start empty and are overwritten only by non-empty ldPicUrl and ldRedirectUrl extras, so
     * a later page without them keeps the earlier values; getEmptyView shows imageUrl.
     */
    String imageUrl = "";
    String jumpUrl = "";

    // 店铺信息首次返回时才加载评论列表
    boolean firstLoad = true;

    /**
     * Built once and reused, so the stage-1 loader reports to the same listener as the first one.
     */
    WareCommentLoader.WareLoadListener commentLoaderListener = new ListDataCallback(this);
    ServiceLoader.ServiceLoadListener serviceLoaderListener = new SuccessListLoader(this);

    /**
     * The shop card in the header; hidden when the shop is already followed or has no name.
     */
    RelativeLayout concernLayout;
    SimpleDraweeView shopLogo;
    TextView shopNameText;
    TextView shopNameVText;
    TextView ziyingIcon;
    TextView shopScoreText;
    RelativeLayout middleTextLayout;
    TextView concernLeftText;
    TextView concernMiddleText;
    TextView concernRightText;

    private View middleLine;

    private TextView gzButton;

    /**
     * Read from the "wareId" extra; when empty and starNum is 4 or more, the error view is shown
     * instead of fetching shop info.
     */
    private String sku;

    /**
     * Read by onShopInfoLoaded and the card and follow clicks without a null check.
     */
    EvaluateSuccessShopInfo shopInfo;

    /**
     * The three parts of recommentDes, written to the left, middle and right texts by index 0, 1
     * and 2.
     */
    String[] recommendTexts;

    /**
     * Forwarded in the finish event; onNewIntent always replaces it, onActivityResult only when
     * result data is present.
     */
    private Bundle bundle;

    /**
     * Applies one comment page to currentList and the list view. Nothing happens when extras is
     * null or when the list, loader, adapter or view is missing. On a fresh load, all three counts
     * at "0" show the empty state; a non-empty page replaces the list; an empty page moves to the
     * next stage. A load-more page is appended. Paging ends when a page has fewer than 10 items: a
     * first page of 7 sets hasMore false, and a page of 10 keeps it true.
     */
    static void onCommentListLoaded(EvaluateSuccessActivity activity, boolean isMore, WareCommentLoader loader,
            ArrayList newList, ArrayList currentList, HashMap extras) {
        if (extras != null) {
            if (Log.D) {
                Log.d(activity.TAG, "ISMORE  " + isMore + "   " + newList.size());
            }
            // The counts arrive as strings and are compared with "0" as text; a missing or empty
            // value becomes "0".
            String commentCount = (String) extras.get("wait4CommentCount");
            String shaidanCount = (String) extras.get("wait4ShaidanCount");
            String serviceCount = (String) extras.get("serviceCommentCnt");
            String redirectUrl = (String) extras.get("ldRedirectUrl");
            String picUrl = (String) extras.get("ldPicUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                activity.jumpUrl = redirectUrl;
            }
            if (!TextUtils.isEmpty(picUrl)) {
                activity.imageUrl = picUrl;
            }
            if (TextUtils.isEmpty(commentCount)) {
                commentCount = "0";
            }
            if (TextUtils.isEmpty(shaidanCount)) {
                shaidanCount = "0";
            }
            if (TextUtils.isEmpty(serviceCount)) {
                serviceCount = "0";
            }
            if (currentList != null && loader != null && activity.commentAdapter != null && activity.listView != null) {
                if (!isMore) {
                    if (commentCount.equals("0") && shaidanCount.equals("0") && serviceCount.equals("0")) {
                        // 没有任何待评价内容，展示空页面
                        activity.commentLoader.hasMore = false;
                        currentList.clear();
                        activity.commentAdapter.setData(currentList, true);
                        activity.commentAdapter.notifyDataSetChanged();
                    } else {
                        if (newList != null && newList.size() > 0) {
                            activity.middleTextLayout.setVisibility(View.VISIBLE);
                            currentList.clear();
                            currentList.addAll(newList);
                            activity.commentAdapter.setData(currentList, false);
                            activity.commentAdapter.notifyDataSetChanged();
                            // The incremented page number is pushed back through setSavedPageIndex so the
                            // next fetchData call asks for the following page.
                            loader.pageIndex++;
                            loader.setSavedPageIndex(loader.pageIndex);
                            // Right after the replace, currentList.size() equals newList.size().
                            if (currentList.size() < 10) {
                                loader.hasMore = false;
                                activity.listView.setReachEndInvisible();
                            } else {
                                loader.hasMore = true;
                                activity.listView.setLoadingMoreSucceed();
                            }
                            // A fresh first page always scrolls back to the top.
                            activity.listView.getRefreshableView().setSelection(0);
                        } else {
                            // 当前列表为空时，依次切换到下一类列表
                            if (activity.loadStage == 0) {
                                // Stage 0 to 1: a new loader with "2" replaces the old one. The
                                // early return skips onRefreshComplete; the new fetch reports back
                                // into this method through the same listener.
                                activity.commentLoader = new WareCommentLoader(activity, 1, "2", 1);
                                activity.commentLoader.setListener(activity.commentLoaderListener);
                                activity.loadStage = 1;
                                activity.commentAdapter.setLoadStage(activity.loadStage);
                                activity.commentLoader.fetchData(false);
                                return;
                            }
                            if (activity.loadStage == 1) {
                                // Stage 1 to 3: the service adapter replaces the comment adapter
                                // on listView. Its results go to serviceLoaderListener, not to
                                // this method.
                                activity.serviceAdapter = new ServiceAdapter(activity.serviceEvaluates, activity, activity);
                                activity.listView.setAdapter(activity.serviceAdapter);
                                activity.serviceLoader = new ServiceLoader(activity, 1);
                                activity.serviceLoader.setListener(activity.serviceLoaderListener);
                                activity.loadStage = 3;
                                activity.serviceLoader.refreshData();
                                return;
                            }
                        }
                        // Reached after a page is shown, or with an empty page when loadStage is
                        // neither 0 nor 1.
                        activity.listView.onRefreshComplete();
                    }
                } else if (newList != null && newList.size() > 0) {
                    currentList.addAll(newList);
                    activity.commentAdapter.setData(currentList, false);
                    activity.commentAdapter.notifyDataSetChanged();
                    loader.pageIndex++;
                    loader.setSavedPageIndex(loader.pageIndex);
                    // Here the check uses the size of the new page, not the total. After a page of
                    // 10, a next page of 10 keeps paging, and a page of 3 (13 in total) ends it.
                    if (newList.size() < 10) {
                        loader.hasMore = false;
                        activity.listView.setReachEndInvisible();
                    } else {
                        loader.hasMore = true;
                        activity.listView.setLoadingMoreSucceed();
                    }
                } else {
                    // An empty or null load-more page ends paging.
                    loader.hasMore = false;
                    activity.listView.setReachEndInvisible();
                }
            }
        }
    }

    /**
     * Clears firstLoad and returns false whatever value is passed.
     */
    static boolean setFirstLoad(EvaluateSuccessActivity activity, boolean value) {
        activity.firstLoad = false;
        return false;
    }

    /**
     * On the first call this starts the comment fetch and fills the shop card. On later calls,
     * such as after onRestart fetches shop info again, it only refreshes the follow button, and
     * only while the card is visible.
     */
    static void onShopInfoLoaded(EvaluateSuccessActivity activity) {
        if (activity.firstLoad) {
            activity.firstLoad = false;
            activity.commentLoader.fetchData(false);
            // A shop that is already followed hides the card. Because later calls touch the button
            // only while the card is visible, it stays hidden.
            if (activity.shopInfo.followed) {
                activity.concernLayout.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(activity.shopInfo.shopName)) {
                activity.concernLayout.setVisibility(View.GONE);
            } else {
                activity.concernLayout.setVisibility(View.VISIBLE);
                activity.shopNameText.setText(activity.shopInfo.shopName);
                activity.shopNameVText.setText(activity.shopInfo.shopName);
                activity.updateFollowButton(activity.shopInfo.followed);
                if (!TextUtils.isEmpty(activity.shopInfo.recommentDes)) {
                    // Indexes 0 to 2 are read directly, so splitDigits returns at least three
                    // parts.
                    activity.recommendTexts = EvaluateApi.splitDigits(activity.shopInfo.recommentDes);
                    activity.concernRightText.setText("" + activity.recommendTexts[2]);
                    activity.concernMiddleText.setText("" + activity.recommendTexts[1]);
                    activity.concernLeftText.setText("" + activity.recommendTexts[0]);
                }
                // The shop's default logo drawable is used for an empty URL, while loading and on
                // failure.
                JDDisplayImageOptions options = JDDisplayImageOptions.createSimple()
                        .showImageForEmptyUri(R.drawable.coo_success_shop_logo);
                options.showImageOnLoading(R.drawable.coo_success_shop_logo);
                options.showImageOnFail(R.drawable.coo_success_shop_logo);
                JDImageUtils.displayImage(activity.shopInfo.logoUrl, activity.shopLogo, options);
                // venderType "1" shows the icon and the plain name; "0" tries to show a score; any
                // other value hides the icon and score and shows the other name view.
                if ("1".equals(activity.shopInfo.venderType)) {
                    activity.ziyingIcon.setVisibility(View.VISIBLE);
                    activity.shopNameText.setVisibility(View.VISIBLE);
                } else if ("0".equals(activity.shopInfo.venderType)) {
                    if (TextUtils.isEmpty(activity.shopInfo.shopScore)) {
                        activity.shopNameVText.setVisibility(View.VISIBLE);
                    } else {
                        // Index 1 is used as the score and index 2 as the text that follows it. An
                        // empty score or "0" falls back to the other name view.
                        String[] scoreParts = EvaluateApi.splitDigits(activity.shopInfo.shopScore);
                        String score = scoreParts[1];
                        String scoreSuffix = scoreParts[2];
                        if (TextUtils.isEmpty(score)) {
                            activity.shopNameVText.setVisibility(View.VISIBLE);
                        } else if ("0".equals(score)) {
                            activity.shopNameVText.setVisibility(View.VISIBLE);
                        } else {
                            activity.shopNameText.setVisibility(View.VISIBLE);
                            // Only the score is wrapped in a red font tag. For score "9.8" and
                            // suffix "分", Html.fromHtml gets "<font color='#f23030'>9.8</font>分".
                            String scoreHtml = "<font color='#f23030'>" + score + "</font>" + scoreSuffix;
                            activity.shopScoreText.setText(Html.fromHtml(scoreHtml));
                            activity.shopScoreText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    activity.ziyingIcon.setVisibility(View.GONE);
                    activity.shopScoreText.setVisibility(View.GONE);
                    activity.shopNameVText.setVisibility(View.VISIBLE);
                }
                // Reports the card being shown, with the shop id as a parameter.
                JDMtaUtils.onClick(activity, "CommentsShare_SuccessCommentShopAp", activity.getClass().getName(),
                        String.valueOf(activity.shopInfo.shopId));
            }
        } else if (activity.concernLayout.getVisibility() == View.VISIBLE) {
            activity.updateFollowButton(activity.shopInfo.followed);
        }
    }

    /**
     * Left empty; the title bar is set up in loadData from the view included in the layout.
     */
    @Override
    public final void initTitleBar() {

    }

    @Override
    public final void initLayoutState() {
        setContentView(R.layout.coo_activity_evaluate_success);
    }

    /**
     * Reads the extras, binds the title bar, header, list and shop card, and then starts the first
     * load.
     */
    @Override
    public final void loadData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            starNum = bundle.getInt("star_num");
           sku = bundle.getString("wareId");
        }

        titleBar = findViewById(R.id.evaluate_success_title);

        TextView title = (TextView) titleBar.findViewById(R.id.titleText);
        title.setText("评价成功");
        ImageView backBtn = (ImageView) titleBar.findViewById(R.id.title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setImageResource(R.drawable.coo_success_close);
        backBtn.setOnClickListener(this);

        scrollTopButton = (Button) findViewById(R.id.scrollTop);
        scrollTopButton.setOnClickListener(this);

        // 列表的header
        mHeaderView = getLayoutInflater().inflate(R.layout.coo_evaluate_success_header, null, false);
        middleLine = mHeaderView.findViewById(R.id.middle_line);
        middleLine.setVisibility(View.GONE);
        middleTextLayout = (RelativeLayout) mHeaderView.findViewById(R.id.middle_text_layout);

        // 基本列表模块
        listView = (PullToRefreshLoadMoreListView) findViewById(R.id.evaluate_success_listview);
        listView.getRefreshableView().setFooterDividersEnabled(false); // 设置分隔线是否在footer底部显示
        // The end marker stays hidden until a page result decides whether paging is over.
        listView.setReachEndInvisible();
        listView.getRefreshableView().addHeaderView(mHeaderView);

        // 评论列表的模块
        commentLoader = new WareCommentLoader(this, 0, "1", 1);
        commentLoader.setListener(commentLoaderListener);
        // list is replaced with a fresh list before it is handed to the adapter.
        list = new ArrayList<CommentWareInfo2>();
        commentAdapter = new ProductAdapter(this, list, 0, this);
        // The pull gesture is disabled; more pages come through the load-more listener.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreAdapterListener(this));
        listView.setOnScrollListener(new SuccessScrollVisibilityListener(this));

        concernLayout = (RelativeLayout) mHeaderView.findViewById(R.id.concernLayout);
        shopLogo = (SimpleDraweeView) mHeaderView.findViewById(R.id.shopLogo);
        shopNameText = (TextView) mHeaderView.findViewById(R.id.shopName);
        shopNameVText = (TextView) mHeaderView.findViewById(R.id.shopNameV);
        ziyingIcon = (TextView) mHeaderView.findViewById(R.id.ziyingIcon);
        shopScoreText = (TextView) mHeaderView.findViewById(R.id.shopScore);
        concernLeftText = (TextView) mHeaderView.findViewById(R.id.concernLeftText);
        concernMiddleText = (TextView) mHeaderView.findViewById(R.id.concernMiddleText);
        concernRightText = (TextView) mHeaderView.findViewById(R.id.concernRightText);
        gzButton = (TextView) mHeaderView.findViewById(R.id.gzBtn);

        concernLayout.setOnClickListener(this);
        gzButton.setOnClickListener(this);

        // With 5 stars, shop info is fetched first and the comments start from onShopInfoLoaded;
        // with 3 stars, the comments load at once and no shop info is requested.
        if (starNum >= 4) {
            if (TextUtils.isEmpty(sku)) {
                showNetworkError(false);
            } else {
                EvaluateApi.fetchShopInfo(this, sku, new ShopInfoCallback(this));
            }
        } else {
            commentLoader.fetchData(false);
        }
    }

    @Override
    public final void onRetry() {
        if (starNum >= 4) {
            if (TextUtils.isEmpty(sku)) {
                showNetworkError(false);
            } else {
                EvaluateApi.fetchShopInfo(this, sku, new ShopInfoCallback(this));
            }
        } else {
            commentLoader.fetchData(false);
        }
    }

    @Override
    public final void onNetworkError() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bundle = intent.getExtras();
        if (loadStage != 3) {
            if (commentLoader != null) {
                commentLoader.fetchData(false);
            }
        } else {
            if (serviceLoader != null) {
                serviceLoader.refreshData();
            }
        }
    }

    /**
     * Switches the follow button between its followed and unfollowed styles. setCompoundDrawables
     * draws a drawable only within its set bounds, so the bounds are set to the drawable's minimum
     * size first. setTextSize takes sp, so the label is 10sp when followed and 12sp otherwise.
     */
    final void updateFollowButton(boolean followed) {
        Drawable drawable;
        if (followed) {
            gzButton.setText("已关注");
            drawable = ContextCompat.getDrawable(this, R.drawable.comment_sucess_shop_gz);
            gzButton.setBackgroundResource(R.drawable.button_g_01);
            gzButton.setTextColor(ContextCompat.getColor(this, R.color.c_686868));
            gzButton.setTextSize(10);
        } else {
            gzButton.setText("关注");
            drawable = ContextCompat.getDrawable(this, R.drawable.comment_sucess_shop_no_gz);
            gzButton.setBackgroundResource(R.drawable.coo_jshop_follow_btn_bg_1);
            gzButton.setTextColor(ContextCompat.getColor(this, R.color.c_FFFFFF));
            gzButton.setTextSize(12);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        gzButton.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(sku)) {
            if (starNum >= 4) {
                showNetworkError(false);
            }
        } else {
            EvaluateApi.fetchShopInfo(this, sku, new ShopInfoCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        BaseEvent event = new BaseEvent("finish_eval_success_activity_event", "success");
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy runs.
        destroyed = true;
        super.onDestroy();
    }

    public final boolean isPageDestroyed() {
        return this.destroyed;
    }

    @Override
    public final View getEmptyView() {
        middleLine.setVisibility(View.VISIBLE);
        middleTextLayout.setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        View mHeader = inflater.inflate(R.layout.evaluate_success_nodataview, null, false);
        SimpleDraweeView nodataImage = (SimpleDraweeView) mHeader.findViewById(R.id.nodata_image);
        mHeader.setOnClickListener(new ShareWebClickListener(this));
        // 如果没有页面，展示的图片（有的话，就加载，没有的话，不展示）
        JDImageUtils.displayImage(imageUrl, nodataImage);
        return mHeader;
    }

    /**
     * Always returns 1.
     */
    public final int getPageType() {
        return 1;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // The event goes out before finish, and it carries the latest bundle, which may be
                // null.
                BaseEvent event = new BaseEvent("finish_eval_success_activity_event", "success");
                event.setBundle(bundle);
                EventBus.getDefault().post(event);
                finish();
                JDMtaUtils.onClick(this, "CommentsShare_SuccessClose", getClass().getName());
                break;
            case R.id.scrollTop:
                listView.getRefreshableView().setSelection(0);
                break;
            case R.id.concernLayout:
                //跳转到店铺主页
                Intent intent = new Intent();
                // The shop id is joined into a small JSON string: shopId 123 gives {"shopId":123}.
                intent.putExtra("brand.json", "{\"shopId\":" + shopInfo.shopId + "}");
                // The Intent only carries the extras; its bundle is passed on, and the Intent
                // itself is never started.
                intent.putExtra("source", new SourceEntity("EvaluateSuccess_GotoShop", shopInfo.shopId + ""));
                DeepLinkJShopHomeHelper.gotoJShopHome(this, intent.getExtras());
                JDMtaUtils.onClick(this, "CommentsShare_SuccessCommentShop", getClass().getName(), String.valueOf(shopInfo.shopId));
                break;
            case R.id.gzBtn:
                // The event is chosen from the state before the request; the request then asks for
                // the opposite of the current followed value.
                if (shopInfo.followed) {
                    JDMtaUtils.onClick(this, "CommentsShare_SuccessCommentCancleFollow", getClass().getName(), String.valueOf(shopInfo.shopId));
                } else {
                    JDMtaUtils.onClick(this, "CommentsShare_SuccessCommentFollow", getClass().getName(), String.valueOf(shopInfo.shopId));
                }
                // 对店铺进行关注或者取消关注
                EvaluateApi.followShop(this, String.valueOf(shopInfo.shopId), !shopInfo.followed, new FollowResultCallback(this));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                bundle = data.getExtras();
            }
            if (loadStage != 3) {
                if (commentLoader != null) {
                    commentLoader.fetchData(false);
                }
            } else {
                if (serviceLoader != null) {
                    serviceLoader.refreshData();
                }
            }
        }
    }

}
