/*
 * Horizontal strip of pits with an optional trailing footer that links to one more pit. setData
 * swaps the list and, when a footer pit is given, attaches the shared translucent footer and a
 * last-item click handler; a null pit removes both. Item spacing comes from the inner decoration,
 * which pads the first and last positions differently from the rest.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.app.mall.faxianV2.view.adapter.FaxianSlideRecyclerAdapter;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class FaxianSlideView extends MallFloor_PanicRecyclerView {
    Context mContext;
    String moduleId;
    private View footerView;
    private FaxianSlideRecyclerAdapter adapter;

    public FaxianSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FaxianSlideView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * The decoration uses a last margin of 0 and 3dp between items; the footer is inflated once
     * here and reused by every setData.
     */
    public void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpaceItemDecoration(0, DPIUtil.dip2px(3)));
        initFooter();
        adapter = new FaxianSlideRecyclerAdapter(mContext);
        setAdapter(adapter);
        setOnScrollListener(new SlideScrollListener(this));
    }

    public void setModuleId(String moduleId){
        this.moduleId = moduleId;
    }

    /**pit为null时移除footerView*/
    public void setData(List<Pit> list,Pit pit) {
        if(pit != null) {
            setOnLastItemClickLitener(new PitJumpClickListener(this, pit));
            adapter.setFooterView(footerView);
        }else{
            adapter.setFooterView(null);
            setOnLastItemClickLitener(null);
        }
        // The list is set and redrawn after the footer choice, so the redraw already reflects it.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // A new item click listener is bound to each non-empty list; an empty or null list keeps
        // the previous listener.
        if(list!=null&&!list.isEmpty()) {
            adapter.setItemClickListener(new SlideItemClickListener(this,list));
        }
    }

    public void notifyDataSetChanged(){
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**初始化半透明的footerView*/
    protected void initFooter(){
        // Inflated with no parent, so its size is set here: wrap-content width and 85.5dp tall,
        // drawn at 60% opacity.
        footerView = ImageUtil.inflate(mContext, R.layout.fx_slide_recycler_view_footer,null);
        footerView.setAlpha(0.6f);
        footerView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,DPIUtil.dip2px(85.5f)));
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int margin = 0;
        private int spacing = 0;

        public SpaceItemDecoration(int lastMargin,int spacing) {
            this.margin = lastMargin;
            this.spacing = spacing;
        }

        /**
         * Example with spacing 3dp as 9px: each item gets 4px per side (9>>1), so neighbours sit
         * 8px apart. Position 0 instead gets 15dp on the left, and the last position gets the last
         * margin, 0 as built, on the right. A single item gets both.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            int itemPosition = parent.getChildPosition(view);
            int total = parent.getAdapter().getItemCount();
            outRect.left = (itemPosition == 0) ? DPIUtil.dip2px(15) : spacing>>1;
            outRect.right = (itemPosition == total - 1) ? margin : spacing>>1;
        }
    }
}
