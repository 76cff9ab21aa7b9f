/*
 * Shows a live-broadcast preview page. onCreate binds the views, reads the "id" intent extra,
 * attaches itself as the UI of a FaxianLivePresenter and asks PredictInteractor for the preview
 * detail. The result comes back through showList, which drops events for another id and then
 * either binds the header, author row and item list or shows an error. A nonzero status instead
 * runs a login-gated ReloadTask under request code 888, and onActivityResult closes the page if
 * that login is cancelled. shareInfo and event_param are filled on a successful bind and reused by
 * the share button and by click tracking.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffFailLayout;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.videolive.model.LiveModelConstants;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.app.mall.videolive.presenter.adapter.PredictAdapter;
import com.weltetia.app.mall.videolive.presenter.faxian.FaxianLiveListUI;
import com.weltetia.app.mall.videolive.presenter.interactor.PredictInteractor;
import com.weltetia.app.mall.videolive.presenter.list.FaxianLivePresenter;
import com.weltetia.app.mall.videolive.presenter.navigation.PredictNavigator;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.widget.PredictRemindButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FaxianLivePredictActivity extends MvpBaseActivity implements View.OnClickListener, FaxianLiveListUI {
    /**
     * Package-visible so that ErrorRetryListener and ReloadTask can reuse it, and compared against
     * the id of each incoming event.
     */
    String id;

    /**
     * Stays null until bindHeader runs; showList treats null as nothing loaded yet, and the share
     * click does nothing while it is null.
     */
    private ShareInfo shareInfo;
    private View shareButton;
    private SimpleDraweeView authorPic;
    private TextView liveTime;
    private TextView authorName;
    private PredictRemindButton remindButton;
    private GoodStuffFailLayout failLayout;
    private RecyclerView recyclerView;
    /**
     * 已加载数据时候的展示主体
     */
    private View contentView;
    private TextView title;
    private SimpleDraweeView indexImage;
    private TextView subTitle;
    private TextView authorAddress;
    private PredictAdapter adapter;
    private View errorLayout;
    private TextView errorMsg;

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PV埋点，再onCreate中统一上报
        isUseBasePV = false;
        initViews();
        // Read after initViews but before the page-view report and the detail fetch, both of which
        // send it.
        id = getIntent().getStringExtra("id");
        JDMtaUtils.sendPagePv(getThisActivity(), FaxianLivePredictActivity.class.getName(),
                id, "Live_Foreshow", "");

        // Attached before the detail fetch is started below, so this activity is already the list
        // UI when the request goes out.
        getPresenter().attachUI(this);
        new PredictInteractor(this).fetchPredictDetail(id);
    }

    /**
     * Overridable factory returned by createNavigator; item clicks and ReloadTask cast
     * getNavigator() to PredictNavigator, so an override has to keep that type.
     */
    protected PredictNavigator newNavigator() {
        return new PredictNavigator();
    }

    /**
     * Wires both the close button and the error-page back button to this activity's onClick, which
     * finishes the page for either one.
     */
    private void initViews() {
        contentView = findViewById(R.id.predict_content);
        shareButton = findViewById(R.id.predict_faxian_share);
        shareButton.setOnClickListener(this);
        findViewById(R.id.predict_faxian_close).setOnClickListener(this);
        authorPic = (SimpleDraweeView) findViewById(R.id.predict_faxian_author_pic);
        indexImage = (SimpleDraweeView) findViewById(R.id.predict_index_img);
        authorName = (TextView) findViewById(R.id.predict_faxian_author_name);
        title = (TextView) findViewById(R.id.predict_faxian_title);
        liveTime = (TextView) findViewById(R.id.predict_faxian_live_time);
        remindButton = (PredictRemindButton) findViewById(R.id.predict_faxian_button);
        failLayout = (GoodStuffFailLayout) findViewById(R.id.predict_faxian_fail);
        recyclerView = (RecyclerView) findViewById(R.id.predict_faxian_rv);
        // Vertical list of preview items, with TopSpacingDecoration adding a 2-pixel top gap to
        // every row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TopSpacingDecoration(this));
        subTitle = (TextView) findViewById(R.id.predict_faxian_sub_title);
        authorAddress = (TextView) findViewById(R.id.predict_faxian_author_address);
        errorLayout = findViewById(R.id.ll_predict_error);
        errorMsg = (TextView) findViewById(R.id.tv_predict_error_msg);
        findViewById(R.id.btn_predict_back).setOnClickListener(this);
    }

    /**
     * Tracking key built from id and the entity on success; it is set before bindHeader and
     * bindAuthor, so the remind button, the adapter and click tracking all get the same key.
     */
    private String event_param = "";

    @Override
    public void showList(PredictEvent event) {
        // Events for a different preview id are dropped, so only the response to this page's own
        // request changes the view.
        if (!id.equals(event.id)) {
            return;
        }

        // Both resets run for every matching event, success or failure, before the branch below.
        remindButton.setEnabled(true);
        failLayout.clearFailView();
        // Success branch: status 0 renders the preview, and any other status hands off to login
        // and then ReloadTask.
        if (LiveModelConstants.EventTags.SUCCESS.equals(event.getMessage())) {
            PredictEntity predictEntity = event.predictEntity;
            event_param = LiveUtils.buildPredictKey(id, predictEntity);
            JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeVirtual",
                    FaxianLivePredictActivity.class.getName(), event_param, "Live_Foreshow");
            // On this path contentView is not made visible and nothing is bound.
            if (predictEntity.status != 0) {
                // 状态不为0时，登录后跳转并关闭当前页
                LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) getThisActivity(),
                        new ReloadTask(this), 888);

            } else {
                // Content becomes visible only on a success with status 0.
                contentView.setVisibility(View.VISIBLE);
                // bindHeader sets shareInfo, which also marks the page as loaded for the failure
                // branch below.
                bindHeader(predictEntity);
                bindAuthor(predictEntity);

                // bindList
                if (adapter == null) {
                    adapter = new PredictAdapter();
                    adapter.setData(predictEntity, event_param);
                    recyclerView.setAdapter(adapter);

                } else {
                    adapter.setData(predictEntity, event_param);
                    adapter.notifyDataSetChanged();
                }

                // Replaced on each success so that item clicks carry the latest entity.
                adapter.setOnClickListener(new PredictItemClickListener(predictEntity));
            }
        } else {
            // 没有shareInfo就是没有加载成功
            if (shareInfo == null) {
                // Message codes 1, 2 and 3 show the inline error layout with a fixed text; any
                // other message shows the fail page with a retry.
                if ("1".equals(event.getMessage())) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMsg.setText("内容获取失败，请稍后再试");
                } else if ("2".equals(event.getMessage())) {
                    // 该版本客户端不支持访问，请升级
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMsg.setText("该版本客户端不支持访问，请升级");
                } else if ("3".equals(event.getMessage())) {
                    // 视频加载失败
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMsg.setText("视频加载失败，请稍后再试");
                } else {
                    // Retry re-fetches through ErrorRetryListener using the current id.
                    failLayout.showFailPage(new ErrorRetryListener(this), false);
                }
            }
        }
    }

    private void bindHeader(PredictEntity predictEntity) {
        // Built from the entity before the share button is shown, so shareInfo is already set by
        // the time the button becomes visible here.
        shareInfo = LiveUtils.buildShareInfo(getThisActivity(), predictEntity);
        shareButton.setVisibility(View.VISIBLE);
        JDImageUtils.displayImage(predictEntity.indexImage, indexImage);
        title.setText(predictEntity.title);
        // An empty or null subtitle is hidden with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(predictEntity.subTitle)) {
            subTitle.setVisibility(View.INVISIBLE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(predictEntity.subTitle);
        }
    }

    private void bindAuthor(PredictEntity predictEntity) {
        InventoryFormatter.loadAuthorImage(predictEntity.userPic, authorPic);
        authorName.setText(predictEntity.userName);
        authorAddress.setText(predictEntity.location);
        liveTime.setText(LiveTimeUtils.formatLiveTime(predictEntity.publishTime));
        // The remind button receives the same id and tracking key as the rest of the page.
        remindButton.bind(predictEntity, id, event_param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the login request code from showList. A cancelled login closes the page.
        if (888 == requestCode && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Share does nothing until shareInfo is set, while close and the error-page back button
        // both just finish the page.
        switch (v.getId()) {
            case R.id.predict_faxian_share:
                if (shareInfo != null) {
                    ShareUtil.panel(getThisActivity(), shareInfo);
                    JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShare",
                            FaxianLivePredictActivity.class.getName(), event_param, "Live_Foreshow");
                }
                break;

            case R.id.predict_faxian_close:
            case R.id.btn_predict_back:
                finish();
                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_faxian_live_predict;
    }

    protected FaxianLivePresenter newPresenter() {
        return new FaxianLivePresenter();
    }

    /**
     * The progress callbacks of the UI interface are empty, so this page shows no loading
     * indicator.
     */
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

    /**
     * Item click listener bound to one entity; it dispatches on the type of the clicked view's
     * tag, where a PredictSkuEntity opens the product, a PredictShop opens the shop, and any other
     * tag or none is ignored.
     */
    private class PredictItemClickListener implements View.OnClickListener {
        private final PredictEntity entity;

        public PredictItemClickListener(PredictEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PredictSkuEntity) {
                PredictSkuEntity sku = (PredictSkuEntity) v.getTag();
                ((PredictNavigator) getNavigator()).navigateToSku(getThisActivity(), sku, entity);
                // Tracking parameter is event_param followed by the sku and the promotionId, each
                // passed through LiveTimeUtils.toSafeString and joined with underscores.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeProduct",
                        FaxianLivePredictActivity.class.getName(), event_param + "_"
                                + LiveTimeUtils.toSafeString(sku.sku) + "_"
                                + LiveTimeUtils.toSafeString(sku.promotionId), "Live_Foreshow");

            } else if (v.getTag() instanceof PredictShop) {
                PredictShop shop = (PredictShop) v.getTag();
                ((PredictNavigator) getNavigator()).navigateToShop(getThisActivity(), shop);
                // Same shape as the sku parameter, with only the shop id appended.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShop",
                        FaxianLivePredictActivity.class.getName(), event_param + "_"
                                + LiveTimeUtils.toSafeString(shop.shopId), "Live_Foreshow");
            }
        }
    }
}
