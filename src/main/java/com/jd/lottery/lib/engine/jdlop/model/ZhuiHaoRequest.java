/*
 * Requests a list of issues for one lottery type, asking for a given count, under number 1007 sent
 * to the client request URL. The reply goes through ParserManager.getParser. The "issuelist" array
 * inside the reply is then decoded into LotteryEntity items.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.Request;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuiHaoRequest extends Request
{
  private static final long serialVersionUID = 1L;
  @Key
  private int issuecount;

  @Key(name = "lotterycategory")
  private int lotteryCategory;

  public ZhuiHaoRequest(int issueCount, LotteryType type) {
	  super(1007);
	  this.issuecount = issueCount;
	  // Stores the type's numeric value rather than the enum, so it is carried as an int under
	  // lotterycategory.
	  this.lotteryCategory = type.getValue();
  }


  @Override
  public ResultParser getParser() {
    return ParserManager.getParser();
  }

  @Override
  public JSONSerializer2 getSelrializer() {
    return new JSONSerializer2(LotteryEntity.class, null);
  }

  @Override
  public List parseModel(String json) throws ErrorCodeException, JSONException {
    JSONObject obj = (JSONObject)getParser().parse(json).getObject();
    // A reply without "issuelist" makes getJSONArray throw JSONException instead of giving an
    // empty list.
    JSONArray array = obj.getJSONArray("issuelist");
    return getSelrializer().deserialize(array);
  }

@Override
protected String getBaseUrl() {
	return "https://gateway.lottery.example/clientRequest";
}
  
}
