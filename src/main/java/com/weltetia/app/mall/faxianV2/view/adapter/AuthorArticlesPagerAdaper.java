/*
 * Pages the author's tabs in a ViewPager, one pull-to-refresh list per entry of
 * tabEntity.itemList. instantiateItem builds a new list view each time a page is shown, but keeps
 * one AuthorArticlesAdapter per tab position in adapters, so a recreated page is rebound to data
 * already loaded. destroyItem saves the scroll offset into scrollStates and instantiateItem
 * restores it, keyed by the same tab position. setPrimaryItem records the visible page for
 * isFirstItemOnTop.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.CountFormatUtil;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.widget.BaseRecyclerViewAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPullToRefreshRecyclerView;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * 作者页面 ==> 画报 清单 好货 的容器
 */
public class AuthorArticlesPagerAdaper extends PagerAdapter {
    private final String TAG = AuthorArticlesPagerAdaper.class.getSimpleName();
    MvpBaseActivity mActivity;
    AuthorTabEntity tabEntity;
    private String authorId;

    private Handler mHandler = new Handler();

    SparseArray<BaseRecyclerViewAdapter> adapters = new SparseArray<>();

    public FaxianPullToRefreshRecyclerView currentRecyclerView;
    private SparseArray<String> scrollStates = new SparseArray<>();

    /**
     * authorId is taken from the activity only when it is a FaxianAuthorPageActivity and is set to
     * an empty string otherwise, so the request JSON always gets a non-null value.
     */
    public AuthorArticlesPagerAdaper(MvpBaseActivity activity, AuthorTabEntity tabEntity) {
        this.tabEntity = tabEntity;
        this.mActivity = activity;
        if (this.mActivity instanceof FaxianAuthorPageActivity) {
            authorId = ((FaxianAuthorPageActivity)mActivity).authorId;
        }
        if (TextUtils.isEmpty(authorId)) {
            authorId = "";
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        AuthorTabEntity.AuthorTabItem item = tabEntity.itemList.get(position);
        // The title is the tab name and its formatted count on two lines. The part before the
        // newline is 12dp and the rest 11dp, so a four-character name gets 12dp on 0..4 and 11dp
        // from 5 on.
        String contentDesc = item.getName() + "\n" + CountFormatUtil.formatCount(item.count,99999,0);
        SpannableString spannString = new SpannableString(contentDesc);

        spannString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(12)), 0, contentDesc.indexOf("\n"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(11)), contentDesc.indexOf("\n") + 1, contentDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannString;
    }

    @Override
    public int getCount() {
        return tabEntity.itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception while saving scroll state or destroying the list is ignored, so the view
        // is still removed from the container.
        try {
            if (object instanceof FaxianPullToRefreshRecyclerView) {
                FaxianPullToRefreshRecyclerView recyclerView = (FaxianPullToRefreshRecyclerView) object;
                saveScrollPosition(recyclerView.getRefreshableView(), position);
                recyclerView.onDestroy();
            }

        } catch (Exception e){
        }
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AuthorTabEntity.AuthorTabItem item = tabEntity.itemList.get(position);

        BaseRecyclerViewAdapter adapter = null;
        // Request parameters for the first page: 10 items starting at position 0 for this author
        // and tab type.
        JSONObjectProxy itemJSON = new JSONObjectProxy();
        try {
            itemJSON.put("authorId", authorId);
            itemJSON.put("type", item.type);
            itemJSON.put("pagesize", 10);
            itemJSON.put("position", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final FaxianPullToRefreshRecyclerView recyclerView = new FaxianPullToRefreshRecyclerView(mActivity, position, item.functionId, itemJSON, 0L, 10, false, new TopOffsetDecoration());
        // On the first visit to a tab, the adapter is created and cached, the footer texts are
        // set, and showPageOne is called. Later visits reuse the cached adapter and rebind its
        // data and page instead.
        if (adapters.indexOfKey(position)<0) {
            adapter = new AuthorArticlesAdapter(mActivity);
            adapters.put(position, adapter);
            //填充文案
            if (recyclerView.getFooter() != null) {
                recyclerView.getFooter().setEndDataText(mActivity.getResources().getString(R.string.faxian_author_end));
                recyclerView.getFooter().setNoDataText(mActivity.getResources().getString(R.string.channel_footer_no_data_author_page));
                // The tab name goes into the footer text with 全部推荐 replaced by 内容.
                recyclerView.getFooter().setObjectText(item.getName().replace("全部推荐","内容"));
                recyclerView.showPageOne();
            }
        } else {
            adapter = adapters.get(position);
            if (recyclerView.getFooter() != null) {
                recyclerView.getFooter().setEndDataText(mActivity.getResources().getString(R.string.faxian_author_end));
                recyclerView.getFooter().setNoDataText(mActivity.getResources().getString(R.string.channel_footer_no_data_author_page));
                recyclerView.getFooter().setObjectText(item.getName().replace("全部推荐","内容"));
            }
            recyclerView.bindData(adapter.getData(), adapter.getPage());

        }

        if (recyclerView.getRefreshableView() != null) {
            // The adapter is set first, so the footer handed in as its headerView and the restored
            // scroll position apply to this list. The view is added to the container only when the
            // inner list exists.
            recyclerView.getRefreshableView().setAdapter(adapter);
            adapter.setHeaderView(recyclerView.getFooter());
            bindDataListener(recyclerView, position);
            recyclerView.setScrollToShowTopPosition(5);
            restoreScrollPosition(recyclerView.getRefreshableView(), position);
            container.addView(recyclerView);
        }

        return recyclerView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Tracks the page the pager currently shows. isFirstItemOnTop asks that page and returns
        // false until one is set.
        if (object != null && object instanceof FaxianPullToRefreshRecyclerView) {
            currentRecyclerView = (FaxianPullToRefreshRecyclerView)object;
        }
    }

    public boolean isFirstItemOnTop() {
        boolean flag = false;
        if (currentRecyclerView != null) {
            flag = currentRecyclerView.isFirstItemOnTop();
        }
        return flag;
    }

    private void bindDataListener(final FaxianPullToRefreshRecyclerView entryRecyclerView, final int position) {
        // Registers a callback bound to this pager adapter and the tab position, one per created
        // page view.
        entryRecyclerView.setHandleDataListener(new AuthorPageCallback(this, position));
    }

    private void saveScrollPosition(RecyclerView recyclerView, int scrollPosition) {
        // Saves the first visible adapter position and the top of the first child as one string;
        // for example, item 4 at -120px becomes "4_-120". An empty list gives a top of 0.
        int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int top = recyclerView.getChildAt(0) == null ? 0 : recyclerView.getChildAt(0).getTop();
        String indexTopStr = firstVisibleItem + "_" + top;
        scrollStates.put(scrollPosition, indexTopStr);
    }

    private void restoreScrollPosition(RecyclerView recyclerView, int scrollPosition) {
        // Returns without scrolling when no state was saved for this tab or the string does not
        // split into exactly two parts. "4_-120" splits into 4 and -120, since the minus sign is
        // not the separator.
        String indexTopStr = scrollStates.get(scrollPosition);
        if (TextUtils.isEmpty(indexTopStr)) {
            return;
        }

        String[] stateInfo = indexTopStr.split("_");
        if (stateInfo == null || stateInfo.length != 2) {
            return;
        }

        try {
            int firstVisibleItem = Integer.parseInt(stateInfo[0]);
            int top = Integer.parseInt(stateInfo[1]);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstVisibleItem, top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Leaves no gap above the first adapter item and a 0.5dp gap above every other one.
     */
    private class TopOffsetDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = 0;
            } else {
                outRect.top = DPIUtil.dip2px(0.5f);
            }

        }
    }
}
