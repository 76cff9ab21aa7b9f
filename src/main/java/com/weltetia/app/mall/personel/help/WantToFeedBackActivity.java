/*
 * Shows the feedback screen: two category buttons named after the first two HelpItems of the
 * feedBackList intent extra, and a two-page ViewPager of grids listing the chosen category's child
 * items. initData shows category 0 at start, and onClick rebuilds the pages for category 0 or 1.
 * Each showPage call inflates fresh grids and sets a new PageAdapter, which reads the shared
 * pageViews field.
 */
package com.weltetia.app.mall.personel.help;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class WantToFeedBackActivity extends MyActivity {

	private ViewPager viewPager;

	private ArrayList<HelpItem> feedbackItems;

	private List<View> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_want_to_feedback);
		initViews();
		initData();
	}

	private void initViews() {
		// Title Text
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.i_want_to_feedback);
		// Title BackBtn Event Register
		ImageView titleBack = (ImageView) findViewById(R.id.title_back);
		setTitleBack(titleBack);
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// The extra must be a serialized ArrayList of HelpItem with at least two entries; fewer
		// makes get(1) throw, and a missing extra makes the lines below throw
		// NullPointerException.
		feedbackItems = (ArrayList<HelpItem>)getIntent().getSerializableExtra("feedBackList");

		Button appIssueBtn = (Button) findViewById(R.id.app_issue_btn);
		Button goodsServiceIssueBtn = (Button) findViewById(R.id.goods_service_issue_btn);

		appIssueBtn.setText(feedbackItems.get(0).name);
		goodsServiceIssueBtn.setText(feedbackItems.get(1).name);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Category 0 is shown first, matching appIssueBtn.
		showPage(feedbackItems.get(0));
	}

	private void showPage(final HelpItem helpItem) {
		// Replaced on every call; PageAdapter reads this field, so it always serves the latest two
		// pages.
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// Both pages come from the same layout, whose root the lines below cast to GridView.
		View pageView1 = inflater.inflate(R.layout.personal_want_to_feedback_pager_layout, null);
		View pageView2 = inflater.inflate(R.layout.personal_want_to_feedback_pager_layout, null);
		
		GridView gridView1 = (GridView)pageView1;
		GridView gridView2 = (GridView)pageView2;
		// Page one holds child items 0 to 5, so childItem needs at least six entries or subList
		// throws; for example, 10 children give 6 cells here and 4 on page two.
		FeedbackGridAdapter adapter1 = new FeedbackGridAdapter(helpItem.childItem.subList(0, 6), getApplicationContext());
		// Page two holds everything from index 6 on; with exactly 6 children it is an empty grid.
		FeedbackGridAdapter adapter2 =new FeedbackGridAdapter(helpItem.childItem.subList(6, helpItem.childItem.size()), getApplicationContext());
		gridView1.setAdapter(adapter1);
		gridView2.setAdapter(adapter2);
		
		pageViews.add(pageView1);
		pageViews.add(pageView2);
		
		PageAdapter adapter = new PageAdapter();
		viewPager.setAdapter(adapter);
		// Each call sets a new page-change listener, which replaces the previous one.
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	/**
	 * The button id chooses the category: app_issue_btn shows item 0 and goods_service_issue_btn
	 * shows item 1; any other id does nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_issue_btn:
			showPage(feedbackItems.get(0));
			break;

		case R.id.goods_service_issue_btn:
			showPage(feedbackItems.get(1));
			break;
		default:
			break;
		}
	}

	/**
	 * Each page is a prebuilt view, so the view itself serves as the page key and isViewFromObject
	 * compares by identity.
	 */
	private class PageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reports zero pages until showPage has filled pageViews.
			return ((pageViews == null) ? 0 : pageViews.size());
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the page view to the container and returns that same view as the key
			// isViewFromObject later matches.
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view by position from the current pageViews instead of using the object
			// passed in.
			container.removeView(pageViews.get(position));

		}

	}
}
