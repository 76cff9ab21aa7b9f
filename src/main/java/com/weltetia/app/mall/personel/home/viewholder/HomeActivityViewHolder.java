/*
 * Holds the views of the activity section. ButterKnife fills the annotated fields in the
 * constructor, and the two helpers act on the four MoreItem entries together: resetItems asks each
 * to reset its view, and hideItems sets each to GONE.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.MoreItem;

import java.util.List;

public class HomeActivityViewHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.personal_activity_info_root_draweeview)
    public SimpleDraweeView activityDraweeview;
    @Bind(R.id.activity_divide_line)
    public View divider2;
    @Bind(R.id.activity_divider)
    public View divider1;
    @Bind(R.id.my_activity_root)
    public LinearLayout rootLayout;
    @Bind(R.id.my_activity_layout)
    public LinearLayout mLinearLayout;
    @Bind({R.id.personal_home_activity_1, R.id.personal_home_activity_2, R.id.personal_home_activity_3, R.id.personal_home_activity_4})
    public List<MoreItem> activityItems;
    public HomeActivityViewHolder(View itemView) {
        super(itemView);
        // Binding must finish here, since both helpers iterate activityItems, which stays null
        // until this call.
        ButterKnife.bind(this,itemView);
    }

    public void resetItems(){
        for(MoreItem item: activityItems){
            item.resetView();
        }
    }

    public void hideItems(){
        for(MoreItem item: activityItems){
            item.setVisibility(View.GONE);
        }
    }
}
