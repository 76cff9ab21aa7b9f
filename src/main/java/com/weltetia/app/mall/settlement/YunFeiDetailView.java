/*
 * Builds the content of a detail dialog: a message line with an inline icon that may open a link,
 * above a list with one row per YunFeiDetail entry. The constructor inflates the dialog layout and
 * prepares the message. getDetailView fills the list, creating YunFeiDetailAdapter on its first
 * call and only swapping data on later ones. Each row splits its fee strings on a colon into label
 * and amount, shows an optional remote-fee block and carries a SkuImageAdapter strip, while
 * ViewFinder caches child lookups in each row's tag.
 */
package com.weltetia.app.mall.settlement;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class YunFeiDetailView {
	private final String TAG = YunFeiDetailView.class.getSimpleName();
	private ListView mListView;
	private YunFeiDetailAdapter yunFeiDetailAdapter;

	private View dialogView;
	private TextView messageView;
	/**
	 * Package-visible because WarnUrlClickListener reads it to open links in this activity.
	 */
	MyActivity myActivity;

	public YunFeiDetailView(MyActivity myActivity, NewCurrentOrder order) {
		this.myActivity = myActivity;
		dialogView = ImageUtil.inflate(R.layout.yunfei_detail_dialog, null);
		mListView = (ListView) dialogView.findViewById(R.id.yunfei_detail_dialog_listView);
		messageView=(TextView) dialogView.findViewById(R.id.yunfei_detail_message);

		Drawable drawable = myActivity.getResources().getDrawable(R.drawable.use_jdbean_newrule_explain);
		String msg=order.getYunfeiWarnMsg();

		// The message is built only when the text, the icon and the message view all exist;
		// otherwise the view keeps its layout text and gets no click listener.
		if (!TextUtils.isEmpty(msg)&&drawable!=null&&messageView!=null){
			msg+="  ";
			SpannableString spannableString = new SpannableString(msg);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// Two spaces are appended and the icon covers the last one, leaving a one-space gap;
			// for example, "abc" becomes length 5 and the span covers index 4 to 5.
			spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), msg.length()-1, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			messageView.setText(spannableString);
			final String url=order.getYunfeiWarnUrl();
			// The message becomes clickable only when a warning URL is present.
			if (!TextUtils.isEmpty(url)){
				messageView.setOnClickListener(new WarnUrlClickListener(this, url));
			}
		}

	}

	public final View getDetailView(ArrayList<YunFeiDetail> details) {
		// Returns null when the layout has no list view.
		if (mListView == null) { return null; }
		if (yunFeiDetailAdapter == null) {
			yunFeiDetailAdapter = new YunFeiDetailAdapter(details);
			mListView.setAdapter(yunFeiDetailAdapter);
			// 条目较多时把列表高度限制为弹窗内容的最大高度
			try {
				ListAdapter adapter = mListView.getAdapter();
				if (adapter != null) {
					int count = adapter.getCount();
					if (count > 0) {
						int itemHeight = DPIUtil.dip2px(110f);
						int maxHeight = (int) myActivity.getResources()
								.getDimension(R.dimen.base_ui_jd_dialog_content_maxheight);
						// The count is compared, by integer division, with how many 110 dp rows
						// fit in the maximum height. For example, a 660 px limit and 220 px rows
						// give 3, so three or more entries pin the list to 660 px.
						if (count >= maxHeight / itemHeight) {
							ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
							layoutParams.height = maxHeight;
							mListView.setLayoutParams(layoutParams);
							mListView.requestLayout();
						}
					}
				}
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		} else {
			// Later calls reuse the adapter and keep whatever height was set on the first call,
			// even if the entry count changes.
			yunFeiDetailAdapter.setYunFeiDetails(details);
			yunFeiDetailAdapter.notifyDataSetChanged();
		}
		return dialogView;
	}

	public static final class YunFeiDetailAdapter extends BaseAdapter {

		private ArrayList<YunFeiDetail> yunFeiDetails;

		public YunFeiDetailAdapter(ArrayList<YunFeiDetail> yunFeiDetails) {
			super();
			this.yunFeiDetails = yunFeiDetails;
		}

		/**
		 * @param yunFeiDetails
		 *            the yunFeiDetails to set
		 */
		public final void setYunFeiDetails(ArrayList<YunFeiDetail> yunFeiDetails) {
			this.yunFeiDetails = yunFeiDetails;
		}

		@Override
		public final int getCount() {
			return yunFeiDetails == null ? 0 : yunFeiDetails.size();
		}

		@Override
		public final Object getItem(int position) {
			return yunFeiDetails.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and recycled; for a non-null entry, each optional part has
			// its visibility set on every bind, so nothing carries over from the previous entry.
			View view = convertView;
			if (view == null) {
				view = ImageUtil.inflate(R.layout.yunfei_detail_list_item, null);
			}
			TextView venderNameView = ViewFinder.findCachedView(view, R.id.yunfei_item_venderName);
			TextView titleView = ViewFinder.findCachedView(view, R.id.yunfei_title);
			TextView yunfeiView = ViewFinder.findCachedView(view, R.id.yunfei_item_yunfei);
			View layoutDevider =  ViewFinder.findCachedView(view,
					R.id.overweight_yunfei_layout_devider);
			View dividerLine = ViewFinder.findCachedView(view,
					R.id.yunfei_detail_list_item_dividerLine);

			// 横向listview
			HorizontalListView hListView = ViewFinder.findCachedView(view,
					R.id.yunfei_item_horizontal_listview);

			// 超重点的相关
			TextView overweightTitleView = ViewFinder.findCachedView(view,
					R.id.overweight_yunfei_title);
			RelativeLayout overweightLayout = ViewFinder.findCachedView(view,
					R.id.overweight_yunfei_layout);
			TextView overweightMoneyView = ViewFinder.findCachedView(view,
					R.id.overweight_yunfei_money);
			TextView overweightTipsView = ViewFinder.findCachedView(view,
					R.id.overweight_yunfei_detail_tips);

			hListView.setDividerWidth(DPIUtil.dip2px(10));

			YunFeiDetail yunFeiDetail = yunFeiDetails.get(position);
			if (yunFeiDetail != null) {
				venderNameView.setText(yunFeiDetail.getVenderName());

				String yunfei = yunFeiDetail.getYunfei();
				if (!TextUtils.isEmpty(yunfei)) {
					// Exactly two parts give a label with the colon restored, plus an amount. For
					// example, "Fee:12" gives "Fee:" and "12", while "a:b:c", or "Fee:" (whose
					// trailing empty part split drops), falls back to the whole text.
					String[] split = yunfei.split(":");
					if (split != null && split.length == 2) {
						titleView.setText(split[0] + ":");
						yunfeiView.setText(split[1]);
						titleView.setVisibility(View.VISIBLE);
					} else {
						yunfeiView.setText(yunfei);
						// INVISIBLE rather than GONE keeps the label's space in the layout.
						titleView.setVisibility(View.INVISIBLE);
					}
					yunfeiView.setVisibility(View.VISIBLE);
					layoutDevider.setVisibility(View.GONE);
				}else{
					layoutDevider.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.GONE);
					yunfeiView.setVisibility(View.GONE);
				}

				String overweightStirng = yunFeiDetail.getRemoteYunfei();
				// The remote fee follows the same colon rule, and its block and tips are hidden
				// whenever the string is empty.
				if (!TextUtils.isEmpty(overweightStirng)) {
					String[] split = overweightStirng.split(":");
					if (split != null && split.length == 2) {
						overweightTitleView.setText(split[0] + ":");
						overweightMoneyView.setText(split[1]);
						overweightTitleView.setVisibility(View.VISIBLE);
					} else {
						overweightMoneyView.setText(overweightStirng);
						overweightTitleView.setVisibility(View.INVISIBLE);
					}
					String explainMsg = yunFeiDetail.getRemoteYunfeiExplainMsg();
					if (!TextUtils.isEmpty(explainMsg)) {
						overweightTipsView.setText(explainMsg);
						overweightTipsView.setVisibility(View.VISIBLE);
					}else{
						overweightTipsView.setVisibility(View.GONE);
					}
					overweightLayout.setVisibility(View.VISIBLE);
				} else {
					overweightTipsView.setVisibility(View.GONE);
					overweightLayout.setVisibility(View.GONE);
				}

				ListAdapter adapter = hListView.getAdapter();
				List<YunFeiShowSku> showSku = yunFeiDetail.getShowSku();
				// A recycled row reuses its SkuImageAdapter and swaps the SKU list and the image
				// domain to those of the current entry.
				if (adapter != null && adapter instanceof SkuImageAdapter) {
					SkuImageAdapter imageAdapter = (SkuImageAdapter) adapter;
					imageAdapter.setImageDomain(yunFeiDetail.getImageDomain());
					imageAdapter.setSkuList(showSku);
					imageAdapter.notifyDataSetChanged();
				} else {
					adapter = new SkuImageAdapter(showSku);
					// sku图片使用明细中返回的域名
					((SkuImageAdapter) adapter).setImageDomain(yunFeiDetail.getImageDomain());
					hListView.setAdapter(adapter);
				}

				// The divider line is hidden only under the last row; with 3 entries, position 2
				// has none.
				if (getCount() == position + 1) {
					dividerLine.setVisibility(View.GONE);
				} else {
					dividerLine.setVisibility(View.VISIBLE);
				}
			}
			return view;
		}

	}

	/**
	 * 自定义viewHolder
	 *
	 */
	static final class ViewFinder {
		/**
		 * Caches child views per row in a SparseArray stored as the view's tag and keyed by view
		 * id. The tag must be unused or already such an array, since any other tag fails the cast.
		 */
		@SuppressWarnings("unchecked")
		public static <T extends View> T findCachedView(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childview = viewHolder.get(id);
			// A null lookup is stored but retried on the next call, because get also returns null
			// for it.
			if (childview == null) {
				childview = view.findViewById(id);
				viewHolder.put(id, childview);
			}
			return (T) childview;
		}
	}
}
