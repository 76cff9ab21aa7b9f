/*
 * Requests one lottery issue for a lottery type. The IssueFlag chooses the function id and
 * defaults to CURR. parseModel runs the inherited parser, takes the nested issue object from the
 * parsed result and deserializes it into a LotteryEntity.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.Constants.IssueFlag;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager.Response;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class IssueRequest extends NormalRequest {
    private static final long serialVersionUID = 1L;

    /**
     * Serialized as lotterycategory, holding the int value of the LotteryType given to the
     * constructor.
     */
    @Key(name = "lotterycategory")
    private int lotteryCategory;

    public IssueRequest(LotteryType type) {
        this(IssueFlag.CURR, type);
    }

    public IssueRequest(IssueFlag flag, LotteryType type) {
        super(flag.getFuncId());
        // type must be non-null, since its value is read immediately.
        lotteryCategory = type.getValue();
    }

    @Override
    public LotteryEntity parseModel(String jsonString) throws ErrorCodeException, JSONException {
        ResultParser parser = getParser();
        Response response = parser.parse(jsonString);
        JSONSerializer2 serializer = getSelrializer();
        // The cast assumes the inherited parser yields a JSONObject, as LotteryParser does.
        // getJSONObject throws JSONException if issue is absent or is not an object.
        JSONObject resultJsonObject = (JSONObject) response.getObject();
        JSONObject issue = resultJsonObject.getJSONObject("issue");
        return (LotteryEntity) serializer.deserialize(issue);
    }

    @Override
    public JSONSerializer2 getSelrializer() {
        return new JSONSerializer2(LotteryEntity.class, null);
    }
}
