/*
 * Turns trial-offer JSON into TrialEntity objects, each holding a back-reference to the TrialGroup
 * that owns it. toList applies the constructor to every object element of an array. The
 * constructor copies the scalar fields and binds the jump object.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 试用实体
 */
public class TrialEntity extends BabelExtendEntity {

    /**
     * Codes for the status field: 1 finished, 0 in progress, -1 not started.
     */
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_IN_PROGRESS = 0;
    public static final int STATUS_NOT_STARTED = -1;

    public JumpEntity jump;
    public String advertId;
    public String name;
    public int status;
    public String tryP;
    public String PPrice;
    public String pictureUrl;
    public String startTime;
    public int applyCount;
    public int supplyCount;
    public int reCount;
    public TrialGroup p_trialGroup;

    /**
     * Each item needs a jump object, because the result of optJSONObject("jump") is parsed without
     * a null check.
     */
    public TrialEntity(JDJSONObject jsonObject, TrialGroup trialGroup) {
        this.p_trialGroup = trialGroup;

        // Trimmed so that spaces around the time text are not kept in the field.
        this.startTime = jsonObject.optString("startTime").trim();
        this.advertId = jsonObject.optString("advertId");
        this.tryP = jsonObject.optString("tryP");
        // Passing -1 as the fallback for both counts lets a missing count be told apart from a
        // supplied 0.
        this.applyCount = jsonObject.optInt("applyCount", -1);
        this.supplyCount = jsonObject.optInt("supplyCount", -1);
        this.name = jsonObject.optString("name");
        this.pictureUrl = jsonObject.optString("pictureUrl");
        this.status = jsonObject.optInt("status");
        this.PPrice = jsonObject.optString("PPrice");
        this.reCount = jsonObject.optInt("reCount");

        this.expoSrv = jsonObject.optString("expoSrv");

        this.jump = JDJSON.parseObject(jsonObject.optJSONObject("jump").toString(), JumpEntity.class);

    }

    /**
     * Returns a fresh list, empty for a null or empty array, and skips elements that have no JSON
     * object. Every entity gets the same trialGroup.
     */
    public static ArrayList<TrialEntity> toList(JDJSONArray jsonArray, TrialGroup trialGroup) {
        ArrayList<TrialEntity> arrayList = new ArrayList<TrialEntity>();

        if ((jsonArray == null) || (jsonArray.size() <= 0)) {
            return arrayList;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JDJSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                arrayList.add(new TrialEntity(jsonObject, trialGroup));
            }
        }

        return arrayList;
    }


}
