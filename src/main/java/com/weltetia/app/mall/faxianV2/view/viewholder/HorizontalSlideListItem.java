/*
 * Binds a horizontally sliding strip of pits over an optional mood background. bindItem reads the
 * HomePit's slidcontent. The first inner list becomes pitList, which is displayed, and the first
 * pit of the second inner list becomes previewPit. Both go to FaxianSlideView together with the
 * moduleId from setModuleId. When pitList is empty, the strip's height is set to zero so the row
 * takes no space. The slide view, pit list and preview pit are kept on the item between binds.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianSlideView;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class HorizontalSlideListItem extends AListItem implements View.OnClickListener {
    /**
     * The slide view seen last, compared by reference to detect a different holder.
     */
    private FaxianSlideView slideView;
    private String moduleId;
    private ArrayList<ArrayList<Pit>> slideContent = new ArrayList<>();
    /**
     * Reused across binds: it is cleared and refilled from the first group.
     */
    private ArrayList<Pit> pitList = new ArrayList<>();
    /**
     * The first pit of the second group, passed to the slide view as a preview. It is null until a
     * bind finds one.
     */
    private Pit previewPit = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    public HorizontalSlideListItem setModuleId(String moduleId){
        this.moduleId = moduleId;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_horizontal_sliding;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {

        SimpleDraweeView bg = (SimpleDraweeView)v.getView(R.id.img_slide_pit_bg);
        FrameLayout slidingLayout = (FrameLayout) v.getView(R.id.layout_sliding);
        // The strip is reset to 95.5dp on every bind, because an empty bind may have collapsed it
        // to 0.
        slidingLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(95.5f)));
        if(data != null){
            // The slide view is kept on the item and looked up again when the holder changes.
            if(this.slideView != v.getView(R.id.fx_sliding_recyclerview)) {
                slideView = (FaxianSlideView) v.getView(R.id.fx_sliding_recyclerview);
            }else{
                slideView.notifyDataSetChanged();
            }

            slideContent = ((FaxianEntity.HomePit)data).slidcontent;

            if(slideContent != null){
                int size = slideContent.size();
                if(size > 0){
                    for(int i = 0;i<size;i++){
                        if(i == 0){
                            // Only index 0 clears and fills pitList. For example, groups
                            // [[a,b],[c,d],[e]] give pitList [a,b] and previewPit c, and [e] is
                            // never read.
                            pitList.clear();
                            for(int j = 0;j<slideContent.get(i).size();j++ ){
                                pitList.add(slideContent.get(i).get(j));
                            }
                        }else{
                            if(slideContent.get(i) != null && slideContent.get(i).size() > 0){
                                previewPit = slideContent.get(i).get(0);
                            }
                            // The loop ends after index 1, so only the first two groups matter.
                            break;
                        }

                    }
                }
            }


            // A non-empty first group shows the strip; otherwise the layout is collapsed to zero
            // height.
            if(pitList != null && !pitList.isEmpty()){

                if(bg.getVisibility() == View.GONE){
                    bg.setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(((FaxianEntity.HomePit)data).moodImg)) {
                    // If this load fails, SlideImageLoadingListener hides bg.
                    JDImageUtils.displayImage(((FaxianEntity.HomePit) data).moodImg, bg, null, new SlideImageLoadingListener(this, bg));
                }else{
                    bg.setVisibility(View.GONE);
                }

                this.slideView.setModuleId(this.moduleId);
                this.slideView.setData(pitList,previewPit);
            }else{
                // Zero height hides the strip without removing it, and the next bind restores
                // 95.5dp.
                slidingLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,0));
            }

        }
    }

    /**
     * Taps on the item itself are not handled here.
     */
    @Override
    public void onClick(View v) {

    }

}
