/*
 * Fills a countdown floor entity in two stages. The base binder first sets the shared header
 * fields. Then this binder reads from the floor content the texts, colors and images for the
 * running and finished phases, the remaining time and an optional jump.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.model.entity.CountdownEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

public class CountdownBinder extends FloorBinder<CountdownEntity>{

	@Override
	public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element,
		CountdownEntity entity) {
		super.bindFloor(floor, element, entity);
		
		if (entity == null || floor == null) {
            return;
        }
		
		JDJSONObject json = floor.getContent();
        if (null == json) {
            return;
        }
        
        entity.afterCountdownImg=json.optString("afterCountdownImg");
        entity.afterCountdownText=json.optString("afterCountdownText");
        entity.afterCountdownTextColor=json.optString("afterCountdownTextColor");
        entity.inCountdownDigitColor=json.optString("inCountdownDigitColor");
        entity.inCountdownImg=json.optString("inCountdownImg");
        entity.inCountdownText=json.optString("inCountdownText");
        entity.inCountdownTextColor=json.optString("inCountdownTextColor");
        entity.timeRemain=json.optLong("timeRemain");
        // Records the wall-clock time at which timeRemain was read, so the entity holds both
        // values as a pair taken together.
        entity.timeMillis = System.currentTimeMillis();
        
        JDJSONObject element_json = json.optJSONObject("jump");
        // Without a jump object, the entity keeps whatever jump it already had.
        if (null == element_json) {
            return;
        }
        // The jump object is serialized back to text and then parsed into a JumpEntity.
        entity.setJump(JDJSON.parseObject(element_json.toString(), JumpEntity.class));		
	}
	
}
