/*
 * Shows a grid of quick-entry icons with names, over a background image or a flat colour. initView
 * must run first: it inflates the layout, picks 4 or 5 columns from the floor type and installs
 * QuickEntryAdapter. update then stores the page and activity ids used for click reporting, sizes
 * the background and the grid to one or two rows, and hands the adapter the floor's ads list.
 * Until update sets a non-zero height, onMeasure reports a height of 1 pixel, so the floor stays
 * collapsed.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口楼层
 *
 */
public class BabelQuickEntryView extends FrameLayout implements FloorView<FloorEntity> {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 栅格布局
	 */
	private JDGridView gridView;
	/**
	 * 布局加载器
	 */
	private LayoutInflater mLayoutInflater;
	private SimpleDraweeView bgImage;
	/**
	 * 整个获动的尺寸
	 */
	private int width, height;
	/**
	 * Height of one grid row: 84 dp, converted to pixels once when the view is built.
	 */
	private final int itemHeight = DensityUtils.dip2px(84.0F);
	/**
	 * 列数
	 */
	private int numColumns = 4;
	/**
	 * 行数
	 */
	private int lineCount;
	/**
	 * Set by update and read by the adapter's onEntryClick when a click is reported.
	 */
	private String pageId;
	private String activityId;
	private FloorEntity floorEntity;

	/**
	 * An inner, non-static class, so it can share the outer mLayoutInflater and the page and
	 * activity ids.
	 */
	class QuickEntryAdapter extends BaseAdapter{
		private List<PicEntity> mList;
		private Context mContext;

		public QuickEntryAdapter(Context context) {
			mList = new ArrayList<>();
			this.mContext = context;
		}

		public void setList(List<PicEntity> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// A null list or an out-of-range position yields an empty string instead of throwing.
			return (null != mList && position >= 0 && position <= (mList.size() - 1)) ? mList.get(position) : "";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final GridItemHolder holder;
			if (null == convertView) {
				holder = new GridItemHolder();
				// The inflater is created lazily and kept on the outer view, so every row reuses
				// the same instance.
				if (mLayoutInflater == null) {
					mLayoutInflater = LayoutInflater.from(mContext);
				}
				holder.root = (LinearLayout) mLayoutInflater.inflate(R.layout.babel_quick_entry_gridview_item, parent, false);
				holder.img = (SimpleDraweeView) holder.root.findViewById(R.id.babel_quick_entry_gridview_item_img);
				holder.nameText = (TextView) holder.root.findViewById(R.id.babel_quick_entry_gridview_item_txt);
				convertView = holder.root;
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			final PicEntity pic = mList.get(position);
			if (null != pic) {
				// An exposure event is posted on every bind, so a recycled row that is drawn again
				// posts again for its item.
				EventBus.getDefault().post(new ExpoEvent("send_expo_srv", pic.p_babelId, pic.expoSrv));
				JDImageUtils.displayImage(pic.pictureUrl, holder.img, new JDDisplayImageOptions().setPlaceholder(18));
				holder.nameText.setText(pic.name);
				// Falls back to #999999 when the item's title colour does not parse. pic.config
				// must be non-null here.
				holder.nameText.setTextColor(BabelColorUtils.parseColor(pic.config.titleColor, Color.parseColor("#999999")));
				// The icon and the name get separate listeners, each built from this adapter and
				// the current item.
				holder.img.setOnClickListener(new QuickEntryIconClickListener(this, pic));
				holder.nameText.setOnClickListener(new QuickEntryClickListener(this, pic));
			}
			return convertView;
		}

		/**
		 * Items without a jump are ignored. Otherwise the jump runs, and a Babel_Entrance click is
		 * reported with the ids stored by the last update.
		 */
		final void onEntryClick(PicEntity pic) {
			if (pic.jump == null) {
				return;
			}

			JumpUtil.execJump(mContext, pic.jump, 6);
			JDMtaUtils.onClick(mContext, "Babel_Entrance", activityId, pic.jump.getSrv(), pageId);
		}



		public class GridItemHolder {
			LinearLayout root;
			SimpleDraweeView img;
			TextView nameText;
		}
	}

	/**
	 * 适配器
	 */
	private QuickEntryAdapter adapter;

	public BabelQuickEntryView(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(Log.D){
			Log.d("MMM", "===> widthMeasureSpec : " + widthMeasureSpec + " | heightMeasureSpec : " + heightMeasureSpec);
		}
		// height stays 0 until update receives one or two lines with data. Until then the view
		// reports 1 pixel instead of the inflated layout's size.
		if(height == 0){
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void initView(String floorType) {
		LayoutInflater.from(mContext).inflate(R.layout.babel_quickentry_grid, this);
		bgImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.bg);
		gridView = (JDGridView) findViewById(R.id.gv_quick);
		// 获取列数
		if (floorType.equals("quickentry_4")) {
			numColumns = 4;
		} else if (floorType.equals("quickentry_5")) {
			numColumns = 5;
		} else {
			numColumns = 4;
		}

		gridView.setNumColumns(numColumns);
		// 解决item点击会变色及有阴影的问题
		gridView.setSelector(com.weltetia.common.R.drawable.none);
		// 隐藏滚动条
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setFocusable(false);
		// 适配器
		adapter = new QuickEntryAdapter(mContext);
		gridView.setAdapter(adapter);
	}

	@Override
	public void update(@NonNull FloorEntity floorEntity) {
		this.floorEntity = floorEntity;
		pageId = floorEntity.p_pageId;
		activityId = floorEntity.p_activityId;
		// configEntity must be non-null here, because lineCount is read before any check.
		lineCount = floorEntity.configEntity.lineCount;
		// 宽度
		width = DensityUtils.getScreenWidth();
		// 高度
		if (floorEntity.adsList == null) {
			// With no ads list, the sizes are left as they were and height can stay 0, which keeps
			// the floor collapsed.
			return;
		}
		int size = floorEntity.adsList.size();
		// Only one or two lines are drawn. For lineCount 2, the height is two 84 dp rows plus 15
		// dp, about 183 dp in pixels. Any other line count, or an empty list, leaves the grid
		// unchanged.
		if ((lineCount == 1 || lineCount == 2) && size > 0) {
			height = (lineCount * itemHeight) + DensityUtils.dip2px(15.0F);
			// The same size is applied to the background and the grid, so the image covers exactly
			// the grid's area.
			LayoutParams lp = new LayoutParams(width, height);
			bgImage.setLayoutParams(lp);
			gridView.setLayoutParams(lp);
			// 设置数据源
			adapter.setList(floorEntity.adsList);
			adapter.notifyDataSetChanged();
			// bgStyle "1" loads a background image. Any other value paints a flat colour, which
			// defaults to #eeeeee.
			if("1".equals(floorEntity.configEntity.bgStyle)){
				BabelImageUtils.displayBackgroundImage(bgImage, floorEntity.configEntity.backgroundImgUrl);
			}else{

				bgImage.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.configEntity.bgColor, Color.parseColor("#eeeeee")));
			}
		}
	}
}
