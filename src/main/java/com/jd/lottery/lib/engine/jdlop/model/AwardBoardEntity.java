/*
 * Holds a board of award entries. parseModel unwraps the envelope with ResultModel.parseModel and
 * maps the body onto this class with JSONSerializer, which fills openawardlist with
 * AwardDataEntity items.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardBoardEntity extends Entity {
    private static final long serialVersionUID = 1L;

    @Key
    public AwardDataEntity[] openawardlist;

    public static AwardBoardEntity parseModel(JSONObject jsonObject) throws ErrorCodeException, JSONException {
        JSONObject body = ResultModel.parseModel(jsonObject);
        // The serializer is built with a null context for this call.
        return (AwardBoardEntity) new JSONSerializer(null).deserialize(body, AwardBoardEntity.class);
    }
}
