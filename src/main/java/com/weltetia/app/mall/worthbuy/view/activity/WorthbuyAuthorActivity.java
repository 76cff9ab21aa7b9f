/*
 * Shows an author's page as a RecyclerView whose first page starts with the author header,
 * followed by the author's list loaded through AuthorPresenter. onCreate attaches this view to the
 * presenter, reads authorId and channelTag from the intent into request params, builds the views
 * and asks for the author info. onAuthorLoaded then starts the list load, and onListLoaded puts
 * the stored author at the top of page 1. Scrolling past the first item turns the title bar opaque
 * and shows the author's picture and name in it.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.mvp.presenter.AuthorPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.IAuthorView;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者详情Activity
 */

public class WorthbuyAuthorActivity extends MvpBaseActivity implements IAuthorView {
    private final String TAG = getClass().getSimpleName();

    String authorId;
    AuthorEntity authorEntity;
    View mFooter;
    String channelTag;
    /**
     * Copied into the presenter's request params in onCreate.
     */
    private String functionId = "discAuthorRelaseList";

    /**
     * Login state recorded in handleIntent. onResume compares it with the current state so that
     * the list reloads once after the user logs in.
     */
    private boolean loggedIn = false;

    // 3个view
    RecyclerView recyclerView;
    View snapToTopView;
    private WorthbuyTitle title;

    private WorthbuyMainAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createAuthorPresenter, a protected method that a subclass can override to
        // supply another AuthorPresenter.
        return createAuthorPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AuthorPresenter) getPresenter()).attachUI(this);

        // This runs after attachUI so the presenter exists, and before setPageId because the page
        // id depends on channelTag. All request params are set before loadAuthorInfo is called.
        handleIntent(getIntent());
        if ("album".equals(channelTag)) {
            setPageId("SuperiorAlbum_Expert");
        } else {
            setPageId("WorthBuy_Expert");
        }
        initViews();
        ((AuthorPresenter) getPresenter()).getRequestParams().pageIdentifier = "page_author";
        ((AuthorPresenter) getPresenter()).getRequestParams().channelTag = channelTag;
        ((AuthorPresenter) getPresenter()).getRequestParams().functionId = functionId;
        ((AuthorPresenter) getPresenter()).loadAuthorInfo(this, true, authorId);
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    /**
     * Without extras nothing else is set and channelTag stays null, which selects the non-album
     * page id. With an authorId, the JSON params also get type 0 and position 1. A missing
     * channelTag becomes "others".
     */
    private void handleIntent(Intent intent) {
        loggedIn = LoginUserBase.hasLogin();
        if (intent == null || intent.getExtras() == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("authorId")) {
            authorId = bundle.getString("authorId");
            ((AuthorPresenter) getPresenter()).getRequestParams().putJsonParam("authorId", authorId);
            ((AuthorPresenter) getPresenter()).getRequestParams().putJsonParam("type", 0);
            ((AuthorPresenter) getPresenter()).getRequestParams().putJsonParam("position", 1);
        }
        if (bundle.containsKey("channelTag")) {
            channelTag = bundle.getString("channelTag");
        } else {
            channelTag = "others";
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads only when the state changes from logged out to logged in, then records that so
        // later resumes do not reload.
        if (!loggedIn && LoginUserBase.hasLogin()) {
            ((AuthorPresenter) getPresenter()).loadList(this, true);
            loggedIn = true;
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * The title starts transparent and onRecyclerScrolled changes it as the list scrolls. The snap
     * view jumps straight to the first item without smooth scrolling.
     */
    private void initViews() {
        title = (WorthbuyTitle) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));
        snapToTopView = findViewById(R.id.snap_to_top);

        title.bindBackButton(this);
        title.setTitleBackground(getResources().getDrawable(R.color.transparent));
        snapToTopView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRecyclerScrolled(recyclerView);
            }
        });

        // The footer starts in state 5 with blank end text, and its clicks go to
        // AuthorFooterListener.
        mFooter = new WorthbuyFooterView(this);
        ((WorthbuyFooterView) mFooter).setEndDataText("    ");
        ((WorthbuyFooterView) mFooter).setFooterState(5);
        ((WorthbuyFooterView) mFooter).setOnFooterClickListener(new AuthorFooterListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
        adapter = new WorthbuyMainAdapter(this);
        adapter.setFooterView(mFooter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    protected AuthorPresenter createAuthorPresenter() {
        return new AuthorPresenter();
    }

    /**
     * Ignored for a null list or before the views exist. On page 1 with a loaded author, a leading
     * AuthorEntity is removed and the stored author is inserted, so [A, p1, p2] becomes [author,
     * p1, p2] and the header appears once. The list passed in is changed in place, and the
     * first-visit tip may show.
     */
    @Override
    public void onListLoaded(List<IWBEntity> list, int page) {
        if (list != null && adapter != null && recyclerView != null) {
            if (1 == page && authorEntity != null) {
                // 第一页顶部放作者信息
                if (list.size() > 0 && list.get(0) instanceof AuthorEntity) {
                    list.remove(0);
                }
                list.add(0, authorEntity);

                showAuthorTip();
            }
            adapter.loadItems(list, page);
        }
    }

    /**
     * State 4 also clears the adapter by loading an empty page 1 before the footer changes.
     * onAuthorLoaded uses this when no author came back.
     */
    @Override
    public void setFooterState(int state) {
        if (mFooter != null && mFooter instanceof WorthbuyFooterView) {
            if (4 == state
                    && adapter != null
                    && recyclerView != null) {
                adapter.loadItems(new ArrayList<IWBEntity>(), 1);
            }
            ((WorthbuyFooterView) mFooter).setFooterState(state);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onShareInfoLoaded(ShareInfo info) {
        // With a share URL, the title's secondary button gets a share listener; otherwise title
        // item 2 is hidden.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            if (title != null) {
                title.setSecondaryClickListener(new AuthorShareClickListener(this, info));
            }
        } else {
            title.setItemVisibility(2, false);
        }
    }

    @Override
    public void showTip(String tip) {
        if (mFooter != null && mFooter instanceof WorthbuyFooterView) {
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onAuthorLoaded(AuthorEntity authorEntity) {
        // The author is stored before loadList, because onListLoaded reads it to build the page 1
        // header.
        this.authorEntity = authorEntity;
        if (this.authorEntity != null) {
            ((AuthorPresenter) getPresenter()).loadList(this, true);
        } else {
            setFooterState(4);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 clears ZanHelper's running flag and code 8 clears
        // FollowHelper's.
        if (requestCode == 7) {
            ZanHelper.zanRunning = false;
        }
        if (requestCode == 8) {
            FollowHelper.followRunning = false;
        }
    }

    // 首次进入时显示一次作者页提示
    private void showAuthorTip() {
        if (Boolean.valueOf(CommonUtil.getJdSharedPreferences().getBoolean("worthbuy_author_tip", true)) && !isFinishing()) {
            CommonUtil.getJdSharedPreferences().edit().putBoolean("worthbuy_author_tip", false).commit();

            SimpleDraweeView view = new SimpleDraweeView(this);
            view.setAspectRatio(2.485f);
            JDImageUtils.displayImage("res:///2130840824", view);

            PopupWindow popupWindow = new PopupWindow(view, DPIUtil.dip2px(140), DPIUtil.dip2px(95));
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.update();
            popupWindow.showAtLocation(getRootFrameLayout(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(43), DPIUtil.dip2px(100));
        }
    }

    /**
     * Called on every scroll and does nothing until the author has loaded. While item 0, the
     * header, is first visible, the title stays transparent with items 6 and 4 hidden. Otherwise
     * it gets the common background, shows item 6 and loads the author's picture and name. The
     * layout manager is assumed to be a LinearLayoutManager.
     */
    final void onRecyclerScrolled(RecyclerView recyclerView) {
        if (authorEntity == null || recyclerView == null || adapter == null || title == null) {
            return;
        }
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            title.setTitleBackground(getResources().getDrawable(R.color.transparent));
            title.setItemVisibility(6, false);
            title.setItemVisibility(4, false);
        } else {
            title.setTitleBackground(getResources().getDrawable(R.drawable.common_title_background));
            title.setItemVisibility(6, true);

            title.loadLeftIcon(authorEntity.authorPic); // 显示头像
            title.setTitleText(authorEntity.authorName); // 显示作者名字
        }
    }
}
