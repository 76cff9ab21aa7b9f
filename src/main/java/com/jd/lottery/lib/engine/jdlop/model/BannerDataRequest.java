package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

/**
 * Fetches banner data through JDMallRequest's commonFocus function and deserializes the response
 * object into BannerEntity.
 */
public class BannerDataRequest extends JDMallRequest {
    private static final long serialVersionUID = 1L;

    /**
     * Serialized under the key position. It is always 2, because nothing in this class changes it.
     */
    @Key(name = "position")
    private int position = 2;

    public BannerDataRequest() {
        super("commonFocus");
    }

    @Override
    public JSONSerializer2 getSelrializer() {
        return new JSONSerializer2(BannerEntity.class, null);
    }

}
