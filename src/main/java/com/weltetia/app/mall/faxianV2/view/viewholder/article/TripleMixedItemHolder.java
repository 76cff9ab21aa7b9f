/*
 * Binds the title of a TripleMixedEntity into a text view and hides the row for any other entity
 * type. A long press on the title goes through TripleMixedLongClickListener, which can open
 * showPopupWindow; clicking that popup is handled by ArticleTitleCopyClickListener, which receives
 * the popup window.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.TripleMixedEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class TripleMixedItemHolder extends ArticleBaseHolder {
    TextView titleView;
    String title;
    public TripleMixedItemHolder(View itemView, String regionPath) {
        super(itemView, regionPath);
        titleView = (TextView) itemView.findViewById(R.id.tv_article_title);
        titleView.setOnLongClickListener(new TripleMixedLongClickListener(this, itemView));
    }

    @Override
    public void bindData(IFloorEntity floorEntity) {
        // A mismatched entity hides the whole row, and title keeps its earlier value.
        if(floorEntity instanceof TripleMixedEntity){
            title = ((TripleMixedEntity)floorEntity).title;
            titleView.setText(title);
        }else {
            itemView.setVisibility(View.GONE);
        }
    }
    final void showPopupWindow(final View view, final Context mContext) {
        View contentView = ImageUtil.inflate(R.layout.product_detail_popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, DPIUtil.dip2px(105),
                DPIUtil.dip2px(54));
        // Not focusable but touchable outside, so a tap elsewhere dismisses it; the empty
        // BitmapDrawable background is needed for that outside dismissal on older platform
        // versions.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new ArticleTitleCopyClickListener(this, mContext, popupWindow));
        int[] location = new int[2];// 获取view在屏幕上的xy坐标
        view.getLocationOnScreen(location);
        // x is half the view's layout width and y puts the popup's bottom at the view's top. With
        // a negative width constant such as MATCH_PARENT, the shift gives -1.
        popupWindow.showAtLocation(view, Gravity.TOP,
                view.getLayoutParams().width >> 1, location[1] - popupWindow.getHeight());
    }

}
