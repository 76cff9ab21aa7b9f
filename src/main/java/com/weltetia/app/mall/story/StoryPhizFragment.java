/*
 * Shows a tabbed emoticon picker. A horizontal tab strip lists the phiz sets from the
 * StoryPhizManage singleton, and a ViewPager with a page indicator shows the emoticons of the
 * selected set. onCreateView binds the views, wires the tab adapter and calls displayPhiz, which
 * tab clicks also call. selPageIndex is the shared selection that TabAdapter reads to highlight a
 * tab. setEdt may be called before or after the view exists, because the edit box reaches the page
 * adapter either at once or when displayPhiz first creates it.
 */
package com.weltetia.app.mall.story;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.chat.phiz.Phiz;
import com.weltetia.app.mall.chat.phiz.PhizPageAdapter;
import com.weltetia.app.mall.chat.phiz.PhizSet;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.app.mall.chat.view.IconPageIndicator;
import com.weltetia.app.mall.chat.view.ViewAnchor.Skip;
import com.weltetia.app.mall.chat.view.ViewAttacher;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 表情类
 */
public class StoryPhizFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * 表情容器
	 */
	private ViewPager vp;
	/**
	 * 表情页指示器
	 */
	private IconPageIndicator indicator;
	/**
	 * 表情容器适配器
	 */
	private PhizPageAdapter pageAdapter;
	/**
	 * tab表情列表
	 */
	private HorizontalListView hlv;
	/**
	 * tab列表适配器
	 */
	private TabAdapter tabAdapter;
	/**
	 * 表情集
	 */
	private List set;
	/**
	 * 当前表情索引
	 */
	int selPageIndex = 0;

	/**
	 * 编辑框
	 */
	@Skip
	private EditText edt;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one has to
	 * stay and take no arguments.
	 */
	public StoryPhizFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.story_doudouqi_phiz_fragment, container, false);
		// This call has to come first: vp, indicator and hlv are used right after it and are
		// assigned nowhere else in this class.
		ViewAttacher.attach(v, this);
		// The tab adapter keeps this same list reference, and tab positions are indices into it;
		// the constructor of StoryPhizManage adds one set, so there is one tab at position 0.
		set = StoryPhizManage.getInstance().getList();
		tabAdapter = new TabAdapter(this, getActivity(), set);
		hlv.setAdapter(tabAdapter);
		hlv.setOnItemClickListener(this);
		indicator.setInterval(DPIUtil.dip2px(6));
		indicator.setIndicatorSize(DPIUtil.dip2px(6));
		// selPageIndex lives as long as the fragment instance, so a rebuilt view reopens the set
		// that was last chosen.
		displayPhiz(selPageIndex);
		return v;
	}

	/**
	 * 当前编辑框控件
	 */
	public void setEdt(EditText edt) {
		this.edt = edt;
		// Before the page adapter exists the box is only stored; displayPhiz hands it over when it
		// creates the adapter.
		if (pageAdapter != null)
			pageAdapter.setEdt(edt);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The clicked tab position is used directly as the index into set.
		displayPhiz(position);
	}

	/**
	 * 显示指定索引的表情集
	 */
	private void displayPhiz(int index) {
		selPageIndex = index;
		// The page adapter is created once. Later calls swap its list and rebind it to a recreated
		// ViewPager, so the ViewPager and indicator stay bound to the same adapter.
		if (pageAdapter == null) {
			pageAdapter = new PhizPageAdapter(getActivity(),
					((PhizSet) set.get(index)).getList());
			// Page height is the grid height dimension minus 10.5dp; for example, 200px minus
			// about 21px at density 2 gives about 179px.
			int hg = getActivity().getResources().getDimensionPixelSize(
					R.dimen.doudouqi_phiz_gird_height)
					- DPIUtil.dip2px(10.5f);
			pageAdapter.setHeight(hg);
			pageAdapter.setEdt(edt);
			vp.setAdapter(pageAdapter);
			indicator.setViewPager(vp);
		} else {
			pageAdapter.setPhizList(((PhizSet) set.get(index)).getList());
			if (vp.getAdapter() != pageAdapter) {
				vp.setAdapter(pageAdapter);
				indicator.setViewPager(vp);
			}
		}
		// Each listed index uses 7 columns by 3 rows, which is 21 emoticons per page. An index
		// above 2 keeps the previous counts. The counts are set before notifyDataSetChanged so
		// that the refresh uses them.
		switch (index) {
		case 0:
			pageAdapter.setCol(7);
			pageAdapter.setRow(3);
			break;
		case 1:
			pageAdapter.setCol(7);
			pageAdapter.setRow(3);
			break;
		case 2:
			pageAdapter.setCol(7);
			pageAdapter.setRow(3);
			break;
		}
		pageAdapter.notifyDataSetChanged();
		// With one page or none the indicator is hidden; INVISIBLE keeps its space, so the layout
		// does not shift between sets.
		if (pageAdapter.getCount() <= 1)
			indicator.setVisibility(View.INVISIBLE);
		else
			indicator.setVisibility(View.VISIBLE);
		// Redraws the tabs so the highlight moves to the new selPageIndex.
		tabAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}

	public static class TabAdapter extends BaseAdapter {

		private List set;

		final StoryPhizFragment fragment;

		private Context context;

		public TabAdapter(StoryPhizFragment chatPhizFragment,
				Context context, List set) {
			this.fragment = chatPhizFragment;
			this.context = context;
			this.set = set;
		}

		@Override
		public int getCount() {
			// A null list gives zero tabs instead of failing.
			return set == null ? 0 : set.size();
		}

		@Override
		public Object getItem(int position) {
			return set == null ? null : set.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhizSet ps = (PhizSet) getItem(position);
			Holder holder;
			// Standard row recycling: a new row gets a Holder that ViewAttacher binds and that is
			// stored in the tag, and a recycled row reuses it.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.story_doudouqi_phiz_fragment_tab_item, null);
				holder = new Holder(this);
				ViewAttacher.attach(convertView, holder);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The tab icon is the set's represent phiz, decoded at the tab size dimension.
			Phiz p = ps.getPhizByKey(ps.getRepresent());
			holder.iv.setImageBitmap(
					p.getBitmap(context, context.getResources().getDimensionPixelSize(R.dimen.doudouqi_tab_phiz_size)));
			// Reads the fragment's selection directly, so the highlight is correct only once
			// notifyDataSetChanged runs after selPageIndex changes.
			if(fragment.selPageIndex == position){
				holder.ly.setBackgroundResource(R.drawable.xianmian_doudouqi_expression_tab_item_bg);
			}else{
				holder.ly.setBackgroundResource(android.R.color.transparent);
			}
			return convertView;
		}

		static class Holder {

			public LinearLayout ly;
			public ImageView iv;

			final TabAdapter adapter;

			Holder(TabAdapter adapter) {
				this.adapter = adapter;
			}
		}
	}

}
