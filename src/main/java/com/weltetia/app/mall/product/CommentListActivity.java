/*
 * Shows a product's comments in five ViewPager pages driven by a TabPageIndicator. start packs the
 * product id, sku and initial page into the launching Intent. onCreate reads them and finishes at
 * once if either the id or the sku is missing. Otherwise it builds the views and the adapter, then
 * sends a product detail request whose listener is given this activity. initPages fills the five
 * pages and binds the pager. When a reply screen returns, onActivityResult adds its reply count to
 * the comment at replyPosition on the current page and posts a refresh.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.coo.comment.CommentItem;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.TabPageIndicator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.request.ProductDetailRequest;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CommentListActivity extends MyActivity {

    private static final String TAG = CommentListActivity.class.getName();

    ViewPager viewPager;
    TabPageIndicator tabIndicator;

    PagerAdapter pagerAdapter;
    /**
     * Holds the CommentListFragment pages in tab order, filled by initPages. onActivityResult
     * indexes it with currentPage, so it must hold a page for every valid tab.
     */
    List fragments;
    int dividerHeight;

    int[] tabTitleIds;
    int[] tabIconIds;

    /** the position of the item being replied in the listview */
    int replyPosition = -1;

    /**
     * Starting tab taken from the KEY_PAGE extra, and later the index of the page used when a
     * reply result arrives.
     */
    int currentPage = 0;

    private ProductDetailRequest commentLoader;

    /**
     * A value of 0 counts as missing, and onCreate then closes the activity.
     */
    long productId = 0;
    String sku;
    private SourceEntity sourceEntity = new SourceEntity("unknown", null);

    /**
     * Clears layout and arranges each string as a small centred TextView in horizontal rows. It
     * does nothing when the layout is null or the list is null or empty. A row is limited to the
     * screen width minus two spacings.
     */
    static void fillTagLayout(CommentListActivity activity, LinearLayout layout, List list) {
        if (layout != null && list != null && list.size() != 0) {
            layout.removeAllViews();
            int spacing = DPIUtil.dip2px(18.0F);
            int maxRowWidth = DPIUtil.getWidth() - spacing * 2;
            LinearLayout row = null;
            int rowCount = 0;
            int rowWidth = 0;
            for (String tag : (List<String>) list) {
                TextView view = new TextView(activity);
                view.setText(tag);
                view.setTextSize(2, 12.0F);
                view.setLineSpacing(0.0F, 1.3F);
                view.setTextColor(Color.parseColor("#b5b5b5"));
                view.setGravity(17);
                // Measuring with no constraints gives the tag's natural width, which the row-fit
                // test below uses.
                view.measure(0, 0);
                // start a new row when none exists, the row already holds two tags, or the tag does not fit
                if (rowWidth == 0 || rowCount > 1 || view.getMeasuredWidth() + rowWidth + spacing > maxRowWidth) {
                    // For example, with spacing 20 and maxRowWidth 300, a 120px tag opens a row. A
                    // 150px tag then fits because 150+120+20=290, leaving rowWidth at 290. Any
                    // third tag opens a new row, since the row already holds two.
                    row = new LinearLayout(activity);
                    row.setOrientation(0);
                    layout.addView(row, -1, -2);
                    rowCount = 0;
                    rowWidth = 0;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                // The spacing goes only between tags, never before the first tag of a row.
                if (rowWidth != 0) {
                    params.leftMargin = spacing;
                    rowWidth += spacing;
                }
                row.addView(view, params);
                rowWidth = view.getMeasuredWidth() + rowWidth;
                rowCount++;
            }
        }
    }

    static void executeWithLogin(CommentListActivity activity, String s) {
        LoginActionRunnable runnable = new LoginActionRunnable(activity, s);
        LoginUser.getInstance().executeLoginRunnable(activity, runnable, activity.getString(2131558738), false);
    }

    /**
     * Returns "0" for a null or empty string, or the string unchanged otherwise.
     */
    static String zeroIfEmpty(CommentListActivity activity, String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * The int given to each page differs from its position: page 1 gets 3 and page 3 gets 1. The
     * adapter is attached before the indicator is bound, and the saved page is selected last.
     */
    static void initPages(CommentListActivity activity) {
        activity.fragments = new ArrayList<>(5);
        activity.fragments.add(new CommentListFragment(activity, 0));
        activity.fragments.add(new CommentListFragment(activity, 3));
        activity.fragments.add(new CommentListFragment(activity, 2));
        activity.fragments.add(new CommentListFragment(activity, 1));
        activity.fragments.add(new CommentListFragment(activity, 4));
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabIndicator.setViewPager(activity.viewPager);
        activity.viewPager.setCurrentItem(activity.currentPage);
    }

    /**
     * The keys "id", "sku" and "KEY_PAGE" must match the ones onCreate reads.
     */
    public static void start(final Context context, final long productId, final String sku, final int currentPage) {
        final Intent intent = new Intent(context, CommentListActivity.class);
        final Bundle b = new Bundle();
        b.putLong("id", productId);
        b.putString("sku", sku);
        b.putInt("KEY_PAGE", currentPage);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Divider size is the drawable's intrinsic height plus one pixel.
        dividerHeight = getResources().getDrawable(2130839612).getIntrinsicHeight() + 1;
        final Bundle b = getIntent().getExtras();
        productId = b.getLong("id", 0);
        sku = b.getString("sku");
        currentPage = b.getInt("KEY_PAGE", 0);
        // Returning before setContentView means no views are set up and no request is sent.
        if (productId == 0 || TextUtils.isEmpty(sku)) {
            finish();
            return;
        }
        setContentView(2130903746);

        final TextView titleView = (TextView) findViewById(2131427449);
        commentLoader = new ProductDetailRequest(getHttpGroupaAsynPool());
        titleView.setText(2131560125);
        setTitleBack((ImageView) findViewById(2131427447));

        // Five titles, one for each of the five pages built by initPages.
        tabTitleIds = new int[] {2131558685, 2131558689, 2131558687,
                2131558686, 2131558690};
        // Built here but only attached to the pager inside initPages.
        pagerAdapter = new CommentPagerAdapter(this);
        viewPager = (ViewPager) findViewById(2131428189);
        tabIndicator = (TabPageIndicator) findViewById(2131428190);
        tabIndicator.setTabLayout(2130903748);
        tabIndicator.setOnTabChangeListener(new TabChangeListener(this));
        // Sent last, once the views, adapter and indicator listener all exist.
        commentLoader.request(productId, sourceEntity, new CommentLoadListener(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0 is handled here. Everything else goes to the
        // superclass.
        if (resultCode != Activity.RESULT_OK || requestCode != 0) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A replyPosition of -1 means no comment is waiting for a reply count.
        if (data != null && data.hasExtra("replyTimes") && replyPosition != -1) {
            int replies = data.getIntExtra("replyTimes", 0);
            try {
                // For example, a comment showing 4 replies with replyTimes 2 becomes 6. A wrong
                // position or page type throws, and the empty catch then leaves the counts
                // unchanged.
                CommentListFragment fragment = (CommentListFragment) fragments.get(currentPage);
                List commentList = fragment.listAdapter.getItems();
                int currentReplies = ((CommentItem) commentList.get(replyPosition)).getReplyCount();
                ((CommentItem) commentList.get(replyPosition)).setReplyCount(currentReplies + replies);
                // The list refresh is posted as a runnable for the page that was just updated.
                post(new RefreshCommentRunnable(this, fragment));
            } catch (Exception e) {

            }
        }
    }
}
