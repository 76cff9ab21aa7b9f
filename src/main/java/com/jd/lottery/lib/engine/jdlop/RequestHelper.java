/*
 * Lets each request supply the result parser and JSON serializer used with it.
 */
package com.jd.lottery.lib.engine.jdlop;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.model.ResultParser;

public interface RequestHelper{
	public abstract ResultParser getParser();
	public abstract JSONSerializer2 getSelrializer();
}
