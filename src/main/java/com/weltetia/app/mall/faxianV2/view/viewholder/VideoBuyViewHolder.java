/*
 * A plain bag of views, the player, flags and helpers, with no logic. Nothing is initialised here,
 * so every reference is null and isFullScreen is false until the page assigns them. Readers must
 * therefore expect null for any field that has not been filled yet.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.common.helper.NextContentHelper;
import com.weltetia.app.mall.faxianV2.common.helper.PaoProductHelper;
import com.weltetia.app.mall.faxianV2.view.widget.ProductBagHelper;
import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 视频购页的视图和帮助类，页面和它的帮助类（全屏、商品袋）共用
 */
public class VideoBuyViewHolder {
    public TextView title;
    public ImageView moreView;
    public View backView;
    public FrameLayout playerContainer;
    public AutoReportPlayer player;
    public boolean isFullScreen;
    public View productBag;
    public TextView productBagText;
    public RecyclerView recyclerView;
    public PaoProductHelper paoProductHelper;
    public NextContentHelper nextContentHelper;
    public ProductBagHelper productBagHelper;
}
