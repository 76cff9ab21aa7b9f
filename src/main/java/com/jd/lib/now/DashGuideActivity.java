/*
 * Shows a three-page swipeable introduction. Each page is a GuideFragment whose argument index
 * picks its background from GUIDE_IMAGES, and a FragmentStatePagerAdapter serves them from a fixed
 * list. The activity listens for page changes and keeps one of three indicator views selected,
 * keyed by page position. Each page's buttons get listener objects that receive the fragment,
 * which reads its host from getActivity when its view is built; the static openFaq and skip
 * helpers act on that host.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.now.html.Html5Activity;

import java.util.ArrayList;

public class DashGuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Indexed by the fragment's page index, 0 to 2. A page with a higher index would need another
     * entry here, or onCreateView throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] GUIDE_IMAGES = new int[] {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private ViewPager mPager;

    /**
     * Indicator views keyed by page position. The keys must match the adapter's positions, because
     * onPageSelected looks them up by position.
     */
    private SparseArray<View> indicators = new SparseArray<View>();

    // Opens the FAQ page in the in-app browser.
    static void openFaq(DashGuideActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("url", "http://app.example/faq.html");
        intent.setClass(activity, Html5Activity.class);
        activity.startActivity(intent);
    }

    // Skipping the guide returns to the page that opened it.
    static void skip(DashGuideActivity activity) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        mPager = (ViewPager) findViewById(R.id.viewpager);

        ArrayList<Fragment> fs = new ArrayList<Fragment>();
        // These indexes must stay within GUIDE_IMAGES and the indicator keys. onCreateView treats
        // index 2 as the last page.
        fs.add(new GuideFragment(0));
        fs.add(new GuideFragment(1));
        fs.add(new GuideFragment(2));
        mPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(), fs));

        indicators.put(0, findViewById(R.id.rb1));
        indicators.put(1, findViewById(R.id.rb2));
        indicators.put(2, findViewById(R.id.rb3));

        mPager.setOnPageChangeListener(this);

        // The listener is not told about the starting page, so the first indicator is marked here
        // by hand.
        indicators.get(0).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears every indicator before selecting the new one. For example, moving from page 0 to
        // page 1 deselects rb1 and selects rb2.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(indicators.keyAt(i)).setSelected(false);
        }
        indicators.get(position).setSelected(true);
    }

    /**
     * Returns fragments from the list passed in, so the page count and order are those of that
     * list.
     */
    private static final class GuidePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> pages;

        public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public final Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public final int getCount() {
            return pages.size();
        }
    }

    public static class GuideFragment extends Fragment {

        // The host, taken when the page's view is made: the fragment manager can only create a static page class.
        DashGuideActivity guideActivity;

        /**
         * No-argument form used when the framework recreates the fragment. It starts at index 0,
         * and the restored arguments bundle then carries the real index.
         */
        public GuideFragment() {
            this(0);
        }

        /**
         * The index lives in the arguments bundle rather than in a field, so it survives
         * recreation.
         */
        public GuideFragment(int index) {
            Bundle args = new Bundle();
            args.putInt("index", index);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast requires the host to be a DashGuideActivity. The field is refreshed each
            // time the view is built.
            guideActivity = (DashGuideActivity) getActivity();
            int index = getArguments().getInt("index");
            View rootView = inflater.inflate(R.layout.guide_item, null);

            RelativeLayout mGuideBg = (RelativeLayout) rootView.findViewById(R.id.guide_card);
            TextView notice = (TextView) rootView.findViewById(R.id.notice);
            LinearLayout lastpageLayout = (LinearLayout) rootView.findViewById(R.id.lastpage);
            ImageView close = (ImageView) rootView.findViewById(R.id.iv_close);

            mGuideBg.setBackgroundResource(GUIDE_IMAGES[index]);

            // Index 2 is the last page. It hides the notice, shows the last-page block and shows
            // the close button.
            if (index == 2) {
                notice.setVisibility(View.GONE);
                lastpageLayout.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }

            // Listeners are attached on every page, including pages where the close button stays
            // hidden. Each one receives this fragment.
            rootView.findViewById(R.id.iv_close).setOnClickListener(new GuideFinishListener(this));

            rootView.findViewById(R.id.apply).setOnClickListener(new GuideSkipListener(this));

            rootView.findViewById(R.id.more).setOnClickListener(new MoreClickListener(this));
            return rootView;
        }

    }

}
