/*
 * A plain data holder for one ad: image and jump URLs, a video id, a title, display numbers such
 * as duration, priority and show count, and a list of images.
 */
package com.weltetia.app.mall.ad;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/********广告实体类*************************/
public class AdInfo {
	public String bindFloorId;
    public String imageUrl;
    public String jumpUrl;

    public String videoId;
    
    public String title;
    public int duration;
    public int priority;
    public int type;
    public ArrayList<AdImageData> images = new ArrayList<AdImageData>();
    public int time;
    public int position;
    public int showTimes;
    
    public JumpEntity jumpEntity;
}
