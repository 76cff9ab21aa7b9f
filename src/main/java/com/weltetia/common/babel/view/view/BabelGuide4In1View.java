/*
 * Shows one guide as a full-width picture with a small grid of product tiles laid over one of its
 * corners. The constructor fixes the sizes. initView builds the children for a style. update fills
 * them from the floor's first guide, or collapses the view to 1 pixel high when that data is
 * unusable. onLayout places the grid box by style, and because every touch is intercepted, taps
 * reach only the click listener that update sets on the whole view.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 切图楼层的Guide
 */
public class BabelGuide4In1View extends ViewGroup implements FloorView {

	/**
	 * Measured height: the 350 design value while the floor has usable data, and 1 after an update
	 * that rejects it.
	 */
	private int height = 0;
	private GuideEntity guideEntity;
	/**
	 * Created on the first usable update and reused afterwards, taking each new wares list.
	 */
	private ProductAdapter adapter;

	private SimpleDraweeView pictureView;
	private RelativeLayout containerLayout;
	private JDGridView gridView;

	/**
	 * 商品尺寸
	 * 每个商品之间的间隔
	 * padding
	 * GridView宽
	 * GridView高
	 */
	private int itemSize = 0;
	private int spacing = 0;
	private int padding = 0;
	/**
	 * initView sets these from the style, and onMeasure and onLayout read them, so initView must
	 * run before the first layout pass.
	 */
	private int gridWidth = 0;
	private int gridHeight = 0;
	private String style = "";

	public BabelGuide4In1View(Context context) {
		super(context);

		height = DPIUtil.getWidthByDesignValue720(350);
		itemSize = DPIUtil.getWidthByDesignValue720(145);
		spacing = DPIUtil.getWidthByDesignValue720(20);
		padding = DPIUtil.getWidthByDesignValue720(20);
	}
	
	/**
	 * 单图和4in1的Guide view
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent, while height is always the field value, whatever the height
		// spec asks.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		
		measureChild(containerLayout, gridWidth, gridHeight);
		measureChild(gridView, gridWidth, gridHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Until initView sets a style nothing is laid out. The local width and height below are
		// this view's own size and shadow the field.
		if (!TextUtils.isEmpty(style)) {
			int x = 0;
			int y = 0;
			int width = r - l;
			int height = b - t;
			pictureView.layout(padding, 0, width - padding, height);
			if ("waretheme_0".equals(style)) {
				// 左下角
				x = padding + spacing;
				// With the design values, y = 350 - 20 - 145 = 185, so the one-row grid ends 20
				// above the bottom edge.
				y = height - spacing - gridHeight;
			} else if ("waretheme_1".equals(style)) {
				// 右上角
				x = width - spacing - padding - gridWidth;
				y = spacing;
			} else if ("waretheme_2".equals(style)) {
				// 左上角
				x = padding + spacing;
				y = spacing;
			}
			// A style other than these three leaves x and y at 0, the top-left corner. The grid
			// itself is placed by the RelativeLayout around it.
			containerLayout.layout(x, y, x + gridWidth, y + gridHeight);
		}
	}
	
	// 底层阻止GridView和ImageView的onTouch事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends every touch to this view, so the grid items and the picture never
		// get taps and the whole floor acts as one click target.
		return true;
	}
	
	@Override
	public void initView(String style) {
		this.style = style;
		// waretheme_0 is one row of four tiles, and every other style is a two-by-two square. In
		// design values that is 4*145 + 3*20 = 640 wide by 145 high, or 2*145 + 20 = 310 square.
		if ("waretheme_0".equals(style)) {
			gridWidth = itemSize * 4/* 个item */+ spacing * 3/* 个间隔 */;
			gridHeight = itemSize;
		} else {
			gridWidth = itemSize * 2/* 个item */+ spacing/* 间隔 */;
			gridHeight = itemSize * 2/* 个item */+ spacing/* 间隔 */;
		}
		
		// child1
		pictureView = new SimpleDraweeView(getContext());
		pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
		pictureView.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.babel_default), ScalingUtils.ScaleType.FIT_CENTER);

		// child2
		gridView = new JDGridView(getContext());
		// The grid is fixed to the box size computed above, with the same spacing between columns
		// and between rows.
		gridView.setLayoutParams(new RelativeLayout.LayoutParams(gridWidth, gridHeight));
		gridView.setNumColumns("waretheme_0".equals(style) ? 4 : 2);
		gridView.setVerticalSpacing(spacing);
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.WHITE));

		containerLayout = new RelativeLayout(getContext());
		containerLayout.addView(gridView);
		
		addView(pictureView);
		addView(containerLayout);
	}
	
	@Override
	public void update(FloorEntity floorEntity) {
		boolean enable = true;

		// 如果参数无效则贴图网格都不显示
		if (floorEntity == null || floorEntity.guideInfos.isEmpty()) {
			enable = false;
		} else {
			guideEntity = floorEntity.guideInfos.get(0);
			// The grid needs at least four wares. Fewer wares, or children not yet built by
			// initView, collapse the floor.
			if (guideEntity == null
					|| guideEntity.waresList.size() < 4) {
				enable = false;
			} else if (pictureView == null || gridView == null) {
				enable = false;
			}
		}

		if (!enable) {
			// Height 1 collapses the floor. A later valid update restores the full height.
			height = 1;
		} else {
			height = DPIUtil.getWidthByDesignValue720(350);
			loadImage(pictureView, guideEntity.pictureUrl);
			
			// The first usable update attaches the adapter; later ones swap the list into it and
			// refresh.
			if (adapter == null) {
				adapter = new ProductAdapter(guideEntity.waresList);
				gridView.setAdapter(adapter);
			} else {
				adapter.setData(guideEntity.waresList);
				adapter.notifyDataSetChanged();
			}

			JumpEntity jump = guideEntity.jump;
			if (jump != null) {
				// Without a jump, any listener set by an earlier update is removed.
				setOnClickListener(new Guide4In1ClickListener(this, jump, floorEntity));
			} else {
				setOnClickListener(null);
			}
		}
	}

	/**
	 * 加载图片
	 */
	private static void loadImage(ImageView imageView, String url) {
		// After each display the url is stored under the image_last_url tag, so the tag holds what
		// this view last showed. needsReload decides from the view and the url whether to display
		// again.
		if (ImageLoadHelper.needsReload(imageView, url)) {
			JDImageUtils.displayImage(url, imageView);
			imageView.setTag(R.id.image_last_url, url);
		}
	}

	/**
	 * 商品Adapter
	 *
	 */
	private final class ProductAdapter extends BaseAdapter {

		private List<ProductEntity> products;

		public ProductAdapter(List<ProductEntity> products) {
			this.products  = products;
		}
		
		@Override
		public final int getCount() {
			return (products != null) ? products.size() : 0;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final Object getItem(int position) {
			return ((products != null) && (products.size() > position)) ? products.get(position) : null;
		}

		@Override
		public final View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder = null;

			// New cells are built in code: a square image of itemSize with a price label 36 design
			// units high pinned to the bottom. The label is drawn over the image because it is
			// added last.
			if (contentView == null) {
				RelativeLayout layout = new RelativeLayout(getContext());
				contentView = layout;
				layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

				// child1
				SimpleDraweeView imageView = new SimpleDraweeView(getContext());
				// ViewHolder uses these ids to find the children again when a cell is recycled.
				imageView.setId(com.weltetia.app.pay.R.id.img_1);
				imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.babel_default), ScalingUtils.ScaleType.FIT_CENTER);
				
				// child2
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, DPIUtil.getWidthByDesignValue720(36));
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				TextView textView = new TextView(getContext());
				textView.setId(com.weltetia.app.pay.R.id.txt_1);
				textView.setLayoutParams(params);
				textView.setBackgroundColor(Color.parseColor("#E0FFFFFF"));
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.parseColor("#E02B2B"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue720(24));

				layout.addView(imageView);
				layout.addView(textView);

				holder = new ViewHolder(contentView);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			if (position < products.size()) {
				ProductEntity entity = products.get(position);
				if (entity != null) {
					loadImage(holder.image, entity.pictureUrl);
					
					// The price label shows only when the guide's jdPrice is 1, reading the
					// yangjiao string followed by the product's price; any other value hides it.
					if (guideEntity.jdPrice == 1) {
						holder.textView.setText(getResources().getString(com.weltetia.app.pay.R.string.yangjiao) + entity.getpPrice());
						holder.textView.setVisibility(View.VISIBLE);
					} else {
						holder.textView.setVisibility(View.GONE);
					}
				}
			}

			return contentView;
		}

		public final void setData(List<ProductEntity> products) {
			this.products = products;
		}

		final class ViewHolder {

			SimpleDraweeView image;
			TextView textView;

			/**
			 * view must be a cell built in getView, since the two children are found by the ids
			 * set there.
			 */
			public ViewHolder(View view) {
				this.image = (SimpleDraweeView) view.findViewById(com.weltetia.app.pay.R.id.img_1);
				this.textView = (TextView) view.findViewById(com.weltetia.app.pay.R.id.txt_1);
			}
		}
	}
}
