/*
 * Holds the data for a countdown floor element: timing values, images, texts and colours for
 * during and after the countdown, a jump target and an activity time window.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class CountdownXViewDataEntity implements Cloneable
{
    public long timestamp;
    public long timeRemain;
    public String xviewUrl;
    public String inCountdownImg;
    public String afterCountdownImg;
    public String inCountdownText;
    public String inCountdownDigitColor;
    public String inCountdownTextColor;
    public int showClock;
    public JumpEntity jump;
    public String expo;
    public long activityStartTime;
    public long activityEndTime;

    /**
     * Shallow copy through Object.clone, so the copy shares the same JumpEntity and strings;
     * returns null only if cloning throws.
     */
    @Override
    public CountdownXViewDataEntity clone() {
        CountdownXViewDataEntity o = null;
        try {
            o = (CountdownXViewDataEntity)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
