/*
 * Wraps a HuiYuanPlusWaresRecyclerView row with an arrow label. The constructor hands the activity
 * to the inner list once. setPlusWareABtest stores a value that bindWares passes to the list,
 * ahead of the wares, on each bind.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.view.HuiYuanPlusWaresRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.UserPlusProduct;

import java.util.List;

/**
 * Desc 加入plus横排的ViewHolder
 */
public class HomeHuiYuanPlusWaresViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout arrowLayout;
    public TextView arrowText;
    private HuiYuanPlusWaresRecyclerView recyclerView;
    /**
     * Starts empty, so bindWares without a prior setPlusWareABtest passes an empty string.
     */
    private String plusWareABtest = "";

    public HomeHuiYuanPlusWaresViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        recyclerView = (HuiYuanPlusWaresRecyclerView) itemView.findViewById(R.id.huiyuanplus_recycler_view_content);
        arrowLayout = (RelativeLayout) itemView.findViewById(R.id.huiyuanplus_text_arrow_rl);
        arrowText = (TextView) itemView.findViewById(R.id.huiyuanplus_text_with_arrow);
        recyclerView.bindActivity(activity);
    }

    public void bindWares(List<UserPlusProduct> wares) {
        // A value set after bindWares reaches the list only on the next bindWares call.
        recyclerView.setPlusWareABtest(plusWareABtest);
        recyclerView.setWares(wares);
    }

    /**
     * 设置plus横排商品abtest
     *
     * @param abtest
     */
    public void setPlusWareABtest(String abtest) {
        plusWareABtest = abtest;
    }
}
