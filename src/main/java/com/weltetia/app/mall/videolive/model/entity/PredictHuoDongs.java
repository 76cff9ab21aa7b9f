/*
 * Floor of type 3 holding banners; the adapter shows at most the first three.
 */
package com.weltetia.app.mall.videolive.model.entity;

import java.util.ArrayList;

public class PredictHuoDongs extends BasePredictEntity {

    @Override
    public int getType() {
        return 3;
    }

    public ArrayList<PredictHuoDong> huoDongs = new ArrayList<>();
}
