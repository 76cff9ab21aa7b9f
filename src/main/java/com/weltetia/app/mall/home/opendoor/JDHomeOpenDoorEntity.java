/*
 * Supplies a floor skin through the FloorSkinSource callbacks: a background, per-item icon URLs,
 * button images, video, a time window and a jump target. The skin system asks for the floor id,
 * the item count, each item icon and the background, and each is filled into a SkinResourceHolder
 * with one URL for all four states. copyEntity refreshes an existing instance in place from a
 * newer one.
 */
package com.weltetia.app.mall.home.opendoor;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.home.floor.skin.FloorSkinResource;
import com.weltetia.app.mall.home.floor.skin.FloorSkinSource;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class JDHomeOpenDoorEntity implements FloorSkinSource
{
    public int id;
    public String bgImg;
    public String openBtnImg;
    public String pressBtnImg;
    public ArrayList<String> iconList;
    public String videoUrl;
    public String videoId;
    public String startTime;
    public String endTime;
    public JumpEntity jump;

    @Override
    public boolean isFloorCanStartSkinChange() {
        return false;
    }

    public boolean isFloorCanSkinChange() {
        return true;
    }

    @Override
    public String getFloorId() {
        return "appcenter";
    }

    @Override
    public int getItemCount() {
        // Fixed at 20 whatever the length of iconList; getItemSkinResource leaves the holder
        // untouched for any index outside the list.
        return 20;
    }

    @Override
    public void getItemSkinResource(int index, FloorSkinResource.SkinResourceHolder holder) {
        if(index >= 0 && iconList != null && index < iconList.size()) {
            holder.normalImage = iconList.get(index);
            holder.pressedImage = holder.normalImage;
            holder.selectedImage = holder.normalImage;
            holder.selectedPressedImage = holder.normalImage;
        }
    }

    @Override
    public void getBgResource(FloorSkinResource.SkinResourceHolder holder) {
        holder.normalImage = bgImg;
        holder.pressedImage = bgImg;
        holder.selectedImage = holder.normalImage;
        holder.selectedPressedImage = holder.normalImage;
    }

    public String getStartBtnImgUrl() {
        return null;
    }

    public void copyEntity(JDHomeOpenDoorEntity entity){
        if(entity == null){
            return;
        }

        this.id = entity.id;
        this.bgImg = entity.bgImg;
        this.openBtnImg = entity.openBtnImg;
        this.pressBtnImg = entity.pressBtnImg;
        this.videoUrl = entity.videoUrl;
        this.videoId = entity.videoId;
        this.startTime = entity.startTime;
        this.endTime = entity.endTime;
        // Rebuilt through a JSON round trip, so this instance gets its own JumpEntity instead of
        // sharing the source's object.
        this.jump = entity.jump == null ? null : JDJSON.parseObject(entity.jump.toJsonString(),JumpEntity.class);
        if(this.iconList == null){
            this.iconList = new ArrayList<>();
        }
        // Skipped when both fields refer to the same list, because clearing first would empty the
        // source before addAll copies it; a null source list leaves this one empty rather than
        // null.
        if(this.iconList != entity.iconList){
            this.iconList.clear();
            if(entity.iconList != null){
                this.iconList.addAll(entity.iconList);
            }
        }
    }
}
