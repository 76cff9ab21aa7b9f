/*
 * Binds a countdown floor. The base FloorParser fields are bound first. Then the image, text and
 * color settings for the in-countdown and after-countdown states are read from the model content,
 * along with the remaining time and an optional jump target. timeRemain is stored together with
 * the wall-clock time at which it was read.
 */
package com.weltetia.app.mall.home.floor.parser;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.home.floor.model.entity.CountdownEntity;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.jd.framework.json.JDJSONObject;

public class CountdownFloorParser extends FloorParser {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity floorEntity) {
        CountdownEntity countdownEntity = (CountdownEntity) floorEntity;
        // This is called before the null checks; the base method itself returns without work on a
        // null model or entity.
        super.bindFloor(model, elements, countdownEntity);
        if (countdownEntity != null && model != null) {
            JDJSONObject content = model.getContent();
            if (content != null) {
                countdownEntity.afterCountdownImg = content.optString("afterCountdownImg");
                countdownEntity.afterCountdownText = content.optString("afterCountdownText");
                countdownEntity.afterCountdownTextColor = content.optString("afterCountdownTextColor");
                countdownEntity.inCountdownDigitColor = content.optString("inCountdownDigitColor");
                countdownEntity.inCountdownImg = content.optString("inCountdownImg");
                countdownEntity.inCountdownText = content.optString("inCountdownText");
                countdownEntity.inCountdownTextColor = content.optString("inCountdownTextColor");
                countdownEntity.timeRemain = content.optLong("timeRemain");
                // The snapshot is taken right after timeRemain is read, pairing the remaining
                // duration with the moment it arrived.
                countdownEntity.timeMillis = System.currentTimeMillis();

                JDJSONObject jumpJson = content.optJSONObject("jump");
                if (jumpJson != null) {
                    // The jump object is turned back into text and parsed into a JumpEntity;
                    // without a jump key the entity keeps whatever jump it already had.
                    JumpEntity jumpEntity = JDJSON.parseObject(jumpJson.toString(), JumpEntity.class);
                    countdownEntity.setJump(jumpEntity);
                }
            }
        }
    }
}
