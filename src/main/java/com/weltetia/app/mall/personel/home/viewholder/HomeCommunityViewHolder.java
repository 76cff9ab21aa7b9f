/*
 * Binds the community card: a title bar, a strip of up to two top images, a list of story rows and
 * a footer button. The constructor computes the image strip height, builds the placeholder options
 * and looks up the views. bindTopItems fills the two top slots from the first two entries.
 * bindStoryItems rebinds the existing story rows in place when their count matches the new list;
 * otherwise it discards them and creates fresh CommunityItemLayout rows.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.CommunityItemLayout;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.personal.CommunityEntry;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class HomeCommunityViewHolder extends RecyclerView.ViewHolder {
    Context context;

    /**
     * This field is static, so one value is shared by every instance and rewritten by each
     * constructor.
     */
    public static float itemHeight = 0;
    public View dividerTop;

    public TextView title;
    public ImageView titleCancel;

    public ViewGroup titleImageLayout;
    public SimpleDraweeView titleImageOne;
    public SimpleDraweeView titleImageTwo;

    public LinearLayout contentLayout;

    public TextView footerButton;

    private JDDisplayImageOptions options;

    public HomeCommunityViewHolder(View itemView) {
        super(itemView);
        //首页我的京东图片高度适配
        itemHeight = ((DPIUtil.getWidth() - DPIUtil.dip2px(30)) / 2f) * 0.41618496f;
        // The same placeholder is used while loading, on failure and for an empty address.
        options = new JDDisplayImageOptions().showImageOnFail(R.drawable.personal_home_community_def_bg)
               .showImageForEmptyUri(R.drawable.personal_home_community_def_bg)
               .showImageOnLoading(R.drawable.personal_home_community_def_bg);
        context = itemView.getContext();
        initView(itemView);
    }

    private void initView(View itemView){
        title = (TextView) itemView.findViewById(R.id.home_community_title_name);
        titleCancel = (ImageView) itemView.findViewById(R.id.home_community_title_cencel);
        dividerTop = itemView.findViewById(R.id.home_question_item_top_divider);

        titleImageLayout = (ViewGroup) itemView.findViewById(R.id.home_community_title_image_layout);
        titleImageOne = (SimpleDraweeView) itemView.findViewById(R.id.home_community_title_image_one);
        titleImageTwo = (SimpleDraweeView) itemView.findViewById(R.id.home_community_title_image_two);

        contentLayout = (LinearLayout) itemView.findViewById(R.id.home_community_content_layout);
        footerButton = (TextView) itemView.findViewById(R.id.home_community_footer_button);

        ViewGroup.LayoutParams lp = titleImageLayout.getLayoutParams();
        // When the strip has no layout params, its height is left as declared in the layout.
        if(lp != null){
            lp.height = (int) itemHeight;
        }
    }

    public void bindTopItems(ArrayList<CommunityEntry.TopItem>topitems){
        if(topitems == null || topitems.isEmpty()){
            titleImageLayout.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
            return;
        }
        titleImageLayout.setVisibility(View.VISIBLE);
        dividerTop.setVisibility(View.VISIBLE);
        int count = topitems.size();
        // INVISIBLE rather than GONE keeps the unused slot's space in the layout.
        titleImageOne.setVisibility(View.INVISIBLE);
        titleImageTwo.setVisibility(View.INVISIBLE);
        for(int i=0;i<count;i++){
            CommunityEntry.TopItem topItem = topitems.get(i);
            if(i == 0){
                titleImageOne.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(topItem.topicImg,titleImageOne,options,false);
                titleImageOne.setOnClickListener(new HomeCommunityTopClickListener(this,topItem));
            } else if(i == 1) {
                titleImageTwo.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(topItem.topicImg,titleImageTwo,options,false);
                titleImageTwo.setOnClickListener(new HomeCommunityTopClickListener(this,topItem));
            } else {
                // Items beyond the second are ignored.
                break;
            }
        }
    }

    public void bindStoryItems(ArrayList<CommunityEntry.StoryItem>storyitems){
        if(storyitems == null || storyitems.isEmpty()){
            contentLayout.setVisibility(View.GONE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);

        int count = contentLayout.getChildCount();
        // For example, three existing rows and four items remove all rows and create four new
        // ones, while three rows and three items rebind the rows in place.
        if(storyitems.size() != count){
            contentLayout.removeAllViews();
            addStoryItems(storyitems);
        } else {
            updateStoryItems(storyitems,count);
        }
    }

    private void updateStoryItems(ArrayList<CommunityEntry.StoryItem>storyitems,int count){
        int n = storyitems.size();
        for(int i = 0 ; i< n; i++){
            // The cast expects every child to be a CommunityItemLayout, as addStoryItems creates
            // them. A missing child ends the loop early.
            CommunityItemLayout child = (CommunityItemLayout) contentLayout.getChildAt(i);
            if(child == null){
                break;
            }
            CommunityEntry.StoryItem storyItem = storyitems.get(i);
            child.bindStoryItem(storyItem);
        }
    }

    private void addStoryItems(ArrayList<CommunityEntry.StoryItem>storyitems){
        if(storyitems != null){
            for(CommunityEntry.StoryItem storyItem: storyitems){
                CommunityItemLayout child = new CommunityItemLayout(context);
                child.bindStoryItem(storyItem);
                contentLayout.addView(child);
            }
        }
    }
}
