/*
 * Shows a category floor made of a header row (title, an optional slogan and arrow) above a
 * four-column grid of picture tiles. initView must run before showExtend, because it creates the
 * header click listener and configures the grid. showExtend binds a CategoryEntity, shortens long
 * names to six characters plus "...", and either creates the PicAdapter or gives the existing one
 * a new list and refreshes it. PicAdapter builds each tile in code and caches the tile's children
 * in a ViewHolder2 tag so recycled tiles can be reused. The bound entity stays in categoryEntity,
 * and sendClickMta reads its activity and page ids when reporting clicks.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.BabelExtendView;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class BabelCategoryView extends FrameLayout implements BabelExtendView {
    /**
     * Last bound category. A non-category entity passed to showExtend leaves it unchanged.
     */
    CategoryEntity categoryEntity;
    Context mContext;
    private JDGridView categoryGrid;
    private View rootView;
    private TextView titleView;
    private TextView sloganView;
    private SimpleDraweeView arrowView;
    private OnClickListener clickListener;
    /**
     * Side length of each tile image, converted from the design value 116.
     */
    public int itemSize = DPIUtil.getWidthByDesignValue720(116);

    // Reports a click event for the bound category, if any
    static void sendClickMta(BabelCategoryView view, String eventId, String eventParam) {
        // Nothing is reported until a category has been bound.
        if (view.categoryEntity != null) {
            JDMtaUtils.onClick(view.mContext, eventId, view.categoryEntity.activityId, eventParam, view.categoryEntity.pageId);
        }
    }

    public BabelCategoryView(Context context) {
        super(context);
        init(context);
    }

    public BabelCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflates with this FrameLayout as the root, so the findViewById calls below search the
        // inflated children.
        inflater.inflate(R.layout.babel_catogory_view, this);
        categoryGrid = (JDGridView) findViewById(R.id.gv_category);
        titleView = (TextView) findViewById(R.id.tv_title);
        sloganView = (TextView) findViewById(R.id.tv_slogan);
        arrowView = (SimpleDraweeView) findViewById(R.id.iv_arrow);
        rootView = findViewById(R.id.rl);
    }

    @Override
	public final void initView(String entranceName) {
        // The header gets its listener here, so the header has no click handling until initView
        // has been called.
        clickListener = new TileClickListener(this);
        rootView.setOnClickListener(clickListener);
        categoryGrid.setNumColumns(4);
        categoryGrid.setVerticalSpacing(DPIUtil.dip2px(20f));
        categoryGrid.setVerticalScrollBarEnabled(false);
        categoryGrid.setSelector(new ColorDrawable(Color.WHITE));
        categoryGrid.setGravity(Gravity.CENTER);
    }

    @Override
	public final void showExtend(BabelExtendEntity entity) {
        if (entity instanceof CategoryEntity) {
            categoryEntity = (CategoryEntity) entity;
        }
        if (categoryEntity == null) {
            return;
        }
        // The slogan and arrow are shown together only when the jump exists with a non-empty
        // description and the slogan is non-empty. Otherwise both are hidden.
        if (categoryEntity.jump == null || TextUtils.isEmpty(categoryEntity.jump.getDes()) || TextUtils.isEmpty(categoryEntity.slogan)) {
            sloganView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
        } else {
            sloganView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        }
        // The slogan text is set whether or not the slogan is visible.
        sloganView.setText(categoryEntity.slogan);

        // A name longer than six characters is cut, so "Electronics" (11 characters) becomes
        // "Electr...".
        if (categoryEntity.name.length() > 6) {
            titleView.setText(categoryEntity.name.substring(0, 6) + "...");
        } else {
            titleView.setText(categoryEntity.name);
        }
        // One adapter is kept per view. Later binds reuse it and only replace its list.
        if(adapter == null){
        	adapter = new PicAdapter(categoryEntity.list);
        	categoryGrid.setAdapter(adapter);
        }else{
        	// Setting the adapter again and calling notifyDataSetChanged makes the grid redraw
        	// with the new list.
        	adapter.setData(categoryEntity.list);
        	categoryGrid.setAdapter(adapter);
        	adapter.notifyDataSetChanged();
        }
    }
    private PicAdapter adapter;
    
    final class PicAdapter extends BaseAdapter
    {
    	/**
    	 * May be null. getCount and getItem treat null as an empty list.
    	 */
    	private List<PicEntity> pics;
    	public PicAdapter(List<PicEntity> pics)
    	{
    		this.pics = pics;
    	}
    	public final void setData(List<PicEntity> pics)
    	{
    		this.pics = pics;
    	}
		@Override
		public final int getCount() {
			return pics!=null?pics.size():0;
		}

		@Override
		public final Object getItem(int position) {
			// A position past the end returns null instead of throwing.
			return pics!=null && pics.size() >  position? pics.get(position):null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder = null;
            if (convertView == null) {
            	// A new tile is a RelativeLayout with the image centered at the top and a
            	// single-line grey label below it.
            	RelativeLayout item = new RelativeLayout(getContext());
            	//buildChild
            	{
	            	SimpleDraweeView imageView = new SimpleDraweeView(mContext);
	            	imageView.setLayoutParams( new RelativeLayout.LayoutParams(itemSize, itemSize) );
	            	// The image and label need these ids, because the BELOW rule and the holder
	            	// lookups find them by id.
	            	imageView.setId(com.weltetia.app.pay.R.id.img_1);
	            	( (RelativeLayout.LayoutParams)imageView.getLayoutParams() ).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

	            	item.addView(imageView);

	            	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	            	// Puts the label under the image. This only works because the image id was set
	            	// above.
	            	lp.addRule(RelativeLayout.BELOW, imageView.getId());
	            	lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	            	lp.topMargin = DPIUtil.dip2px(10f);

	            	TextView textView = new TextView(mContext);
	            	textView.setId(com.weltetia.app.pay.R.id.txt_1);
	            	textView.setLayoutParams(lp);
	            	textView.setIncludeFontPadding(false);
	            	textView.setGravity(Gravity.CENTER);
	            	textView.setTextColor(Color.rgb(102, 102, 102));
	            	textView.setSingleLine();

	            	item.addView(textView);
            	}
            	convertView = item;
                holder = new ViewHolder2();
                holder.image = (ImageView) convertView.findViewById(com.weltetia.app.pay.R.id.img_1);
                holder.text  = (TextView)  convertView.findViewById(com.weltetia.app.pay.R.id.txt_1);
                // The holder is kept in the tag, so a recycled tile skips the findViewById calls.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
			{
				// Binding is skipped when the position is past the list, and in that case a
				// recycled tile keeps its earlier content.
				if(position < pics.size() )
				{
					PicEntity pic = pics.get(position);
					if(pic!=null)
					{
						JDImageUtils.displayImage(pic.pictureUrl, holder.image);
						// An empty name clears the label so a recycled tile does not show another
						// item's text.
						if(!TextUtils.isEmpty(pic.name))
						{
							if(pic.name.length() > 6){
								holder.text.setText(pic.name.substring(0, 6) + "...");
				            } else {
				            	holder.text.setText(pic.name);
				            }
						}
						else
						{
							holder.text.setText("");
						}
						
						// The click listener is replaced on every bind, so it always holds the
						// PicEntity currently shown in that tile.
						convertView.setOnClickListener(new TileSecondClickListener(this,pic));
					}
				}
			}
			
			return convertView;
		}
		
    	/**
    	 * Cached child references for one tile, stored in the tile's tag.
    	 */
    	final class ViewHolder2
    	{
    		ImageView image;
    		TextView text;
    	}
    }

}
