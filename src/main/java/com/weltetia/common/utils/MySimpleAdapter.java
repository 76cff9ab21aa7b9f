/*
 * Binds each item of a list to a row layout. For each index of from and to, the item's value under
 * from[i] goes into the view with id to[i]. Values are found by getValue: a map key, a getter, or
 * a field. FixedViewsAdapter wraps this adapter with header and footer views, and
 * notifyDataSetChanged forwards to it so the ListView holding the wrapper refreshes too. Image
 * views bound from URLs are collected in AdapterHelper, whose clean() cancels their loads.
 */
package com.weltetia.common.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按 from/to 把每项的字段绑定到行布局的视图上（Map 取键，其它对象取同名 getter 或字段）；
 * 自带头部、尾部视图，由 getHeaderViewListAdapter() 一并交给列表
 */
public class MySimpleAdapter extends BaseAdapter {

	protected final IMyActivity myActivity;
	private List<?> data;
	private final int resource;
	private final String[] from;
	private final int[] to;
	private final LayoutInflater inflater;

	/**
	 * Header entries, shown before the items in FixedViewsAdapter.
	 */
	private final ArrayList<ListView.FixedViewInfo> headerViewInfos = new ArrayList<ListView.FixedViewInfo>();
	private final ArrayList<ListView.FixedViewInfo> footerViewInfos = new ArrayList<ListView.FixedViewInfo>();
	/**
	 * Created on the first getHeaderViewListAdapter call; until then notifications go only to this
	 * adapter.
	 */
	private FixedViewsAdapter headerViewListAdapter;
	private final AdapterHelper adapterHelper = new AdapterHelper();
	private boolean imageLoader;
	private JDDisplayImageOptions imageOptions;

	public MySimpleAdapter(IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to) {
		this.myActivity = myActivity;
		this.data = data;
		this.resource = resource;
		// A null from or to becomes empty, so no view is bound.
		this.from = from == null ? new String[0] : from;
		this.to = to == null ? new int[0] : to;
		this.inflater = LayoutInflater.from(myActivity.getThisActivity());
	}

	/**
	 * @param imageLoader 图片视图长按可重新加载
	 * @param options     图片视图的显示参数（null 为默认）
	 */
	public MySimpleAdapter(IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to, boolean imageLoader,
						   JDDisplayImageOptions options) {
		this(myActivity, data, resource, from, to);
		this.imageLoader = imageLoader;
		this.imageOptions = options;
	}

	public MySimpleAdapter(IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to, boolean imageLoader) {
		this(myActivity, data, resource, from, to, imageLoader, null);
	}

	/**
	 * 行布局的生成（子类可改用别的资源来源）
	 */
	protected View inflateView(ViewGroup parent, int resource) {
		return inflater.inflate(resource, parent, false);
	}

	public void setData(List<?> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public List<?> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null || position < 0 || position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in place; only a missing row is inflated.
		View view = convertView != null ? convertView : inflateView(parent, resource);
		bindView(position, view);
		return view;
	}

	private void bindView(int position, View view) {
		Object item = getItem(position);
		if (item == null) {
			return;
		}
		// Only pairs present in both arrays are bound; surplus names or ids are ignored.
		int count = Math.min(from.length, to.length);
		for (int i = 0; i < count; i++) {
			View v = view.findViewById(to[i]);
			if (v == null) {
				continue;
			}
			Object value = getValue(item, from[i]);
			// Checkable is tested first because a CheckBox is also a TextView; a Boolean then sets
			// the check state, and any other value sets text.
			if (v instanceof Checkable && value instanceof Boolean) {
				((Checkable) v).setChecked((Boolean) value);
			} else if (v instanceof TextView) {
				((TextView) v).setText(value == null ? "" : String.valueOf(value));
			} else if (v instanceof ImageView) {
				ImageView imageView = (ImageView) v;
				// An Integer is taken as a drawable resource id; anything else is handed to the
				// image loader as text.
				if (value instanceof Integer) {
					imageView.setImageResource((Integer) value);
				} else {
					// Recorded so that AdapterHelper.clean() can cancel its load later.
					adapterHelper.imageViews.add(imageView);
					JDImageUtils.displayImage(value == null ? null : String.valueOf(value), imageView, imageOptions, imageLoader);
				}
			}
		}
	}

	/**
	 * 取项中 key 对应的值：Map 按键，其它对象先找 getKey()/isKey()，再找同名字段
	 */
	static Object getValue(Object item, String key) {
		if (item instanceof Map) {
			return ((Map<?, ?>) item).get(key);
		}
		// "price" becomes "Price", so getPrice and then isPrice are tried.
		String cap = key.length() == 0 ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
		for (String name : new String[]{"get" + cap, "is" + cap}) {
			try {
				// getMethod finds only public methods, inherited ones included; an exception
				// thrown by invoke also moves on to the next candidate.
				Method method = item.getClass().getMethod(name);
				return method.invoke(item);
			} catch (Exception ignored) {
				// 没有该 getter，继续找字段
			}
		}
		// Walks up the superclasses, stopping before Object; setAccessible reaches private fields.
		for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(key);
				field.setAccessible(true);
				return field.get(item);
			} catch (Exception ignored) {
				// 向父类查找
			}
		}
		return null;
	}

	private ListView.FixedViewInfo fixedViewInfo(ListView listView, View view) {
		// FixedViewInfo is an inner class of ListView, so it needs a ListView instance.
		ListView.FixedViewInfo info = listView.new FixedViewInfo();
		info.view = view;
		info.data = null;
		info.isSelectable = false;
		return info;
	}

	public void addHeaderView(ListView listView, View view) {
		headerViewInfos.add(fixedViewInfo(listView, view));
		notifyDataSetChanged();
	}

	public void addFooterView(ListView listView, View view) {
		footerViewInfos.add(fixedViewInfo(listView, view));
		notifyDataSetChanged();
	}

	public void removeHeaderView(View view) {
		if (removeFixedView(headerViewInfos, view)) {
			notifyDataSetChanged();
		}
	}

	public void removeFooterView(View view) {
		if (removeFixedView(footerViewInfos, view)) {
			notifyDataSetChanged();
		}
	}

	public void removeAllFooterView() {
		if (!footerViewInfos.isEmpty()) {
			footerViewInfos.clear();
			notifyDataSetChanged();
		}
	}

	private static boolean removeFixedView(ArrayList<ListView.FixedViewInfo> infos, View view) {
		for (int i = 0; i < infos.size(); i++) {
			// Compared by identity; only the first match is removed.
			if (infos.get(i).view == view) {
				infos.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * 带本适配器头部、尾部视图的适配器，交给 ListView.setAdapter；之后增删的头尾视图随即生效
	 */
	public BaseAdapter getHeaderViewListAdapter() {
		if (headerViewListAdapter == null) {
			headerViewListAdapter = new FixedViewsAdapter();
		}
		return headerViewListAdapter;
	}

	@Override
	public void notifyDataSetChanged() {
		// Also refreshes the wrapper, so header and footer changes reach a list that holds the
		// wrapper.
		super.notifyDataSetChanged();
		if (headerViewListAdapter != null) {
			headerViewListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 头部视图、本适配器的各项、尾部视图依次排列
	 */
	final class FixedViewsAdapter extends BaseAdapter implements WrapperListAdapter {

		@Override
		public ListAdapter getWrappedAdapter() {
			return MySimpleAdapter.this;
		}

		@Override
		public int getCount() {
			// Headers, then items, then footers.
			return headerViewInfos.size() + MySimpleAdapter.this.getCount() + footerViewInfos.size();
		}

		private ListView.FixedViewInfo fixedInfo(int position) {
			int headers = headerViewInfos.size();
			if (position < headers) {
				return headerViewInfos.get(position);
			}
			// With 2 headers and 3 items, position 6 gives 6 - 2 - 3 = 1, the second footer;
			// position 3 gives -2, null, which means item 1.
			int inner = position - headers - MySimpleAdapter.this.getCount();
			return inner >= 0 ? footerViewInfos.get(inner) : null;
		}

		@Override
		public Object getItem(int position) {
			ListView.FixedViewInfo info = fixedInfo(position);
			return info != null ? info.data : MySimpleAdapter.this.getItem(position - headerViewInfos.size());
		}

		@Override
		public long getItemId(int position) {
			// Header and footer rows have id -1.
			return fixedInfo(position) != null ? -1 : MySimpleAdapter.this.getItemId(position - headerViewInfos.size());
		}

		@Override
		public boolean isEnabled(int position) {
			ListView.FixedViewInfo info = fixedInfo(position);
			return info != null ? info.isSelectable : MySimpleAdapter.this.isEnabled(position - headerViewInfos.size());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Headers and footers are not selectable, so not every row is enabled.
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return MySimpleAdapter.this.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE_ITEM_VIEW_TYPE keeps header and footer views out of the ListView's recycler.
			return fixedInfo(position) != null ? IGNORE_ITEM_VIEW_TYPE : MySimpleAdapter.this.getItemViewType(position - headerViewInfos.size());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListView.FixedViewInfo info = fixedInfo(position);
			// Header and footer views come back as they are; other positions are shifted past the
			// headers.
			return info != null ? info.view : MySimpleAdapter.this.getView(position - headerViewInfos.size(), convertView, parent);
		}
	}

	public AdapterHelper getAdapterHelper() {
		return adapterHelper;
	}

	/**
	 * 记录绑定过图片的视图，clean() 时取消未完成的加载并清掉图片
	 */
	public static class AdapterHelper {
		final List<ImageView> imageViews = new ArrayList<ImageView>();

		/**
		 * Cancels pending loads and clears images, then forgets all recorded views.
		 */
		public void clean() {
			for (ImageView imageView : imageViews) {
				JDImageUtils.cancelDisplayTask(imageView);
				imageView.setImageDrawable(null);
			}
			imageViews.clear();
		}
	}
}
