/*
 * Holds the views of one list row, an image view, a divider and a root LinearLayout, which
 * ButterKnife looks up when the holder is built. It keeps no other state.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class HomePlusViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.personal_home_plus_info_root_draweeview)
    public SimpleDraweeView homePlusDraweeview;
    @Bind(R.id.activity_divider)
    public View divider1;
    @Bind(R.id.plus_activity_root)
    public LinearLayout plusRootLayout;
    public HomePlusViewHolder(View view) {
        super(view);

        // Binding happens once here, so the fields are ready as soon as the holder exists.
        ButterKnife.bind(this, view);
    }
}
