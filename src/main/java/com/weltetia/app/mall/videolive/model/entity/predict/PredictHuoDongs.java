/*
 * Groups several PredictHuoDong entries into a single floor item with type code 3.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import java.util.ArrayList;

public class PredictHuoDongs extends BasePredictEntity {


    @Override
    public int getType() {
        return 3;
    }

    /**
     * Starts empty, so a group with no entries still returns a usable list.
     */
    public ArrayList<PredictHuoDong> huoDongs = new ArrayList<PredictHuoDong>();

}
