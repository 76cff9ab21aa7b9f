/*
 * Connects a carousel view to a list of brand-day entries. It stores the activity and, only for a
 * non-empty list, hands the view an item callback built over that list.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanBrandDayEntity;
import com.weltetia.common.BaseActivity;

import java.util.List;

//图片轮播组件与活动跳转绑定工具

public class LiangfanCarouselBinder {
    
    BaseActivity activity;
    
    public void bind(BaseActivity activity, LiangfanCarouselFigureView lf, List<LiangfanBrandDayEntity> list) {
    	this.activity = activity;
        // A null or empty list registers nothing here.
        if (list != null && list.size() > 0) {
        	lf.postImageClick(new LiangfanCarouselItemCallback(this, list, activity));
        }
    }
    
}
