/*
 * Holds one method timed by StartupTimer: class and method name, their concatenation used as map
 * key, and elapsedRealtime start, end and cost in milliseconds.
 */
package com.weltetia.app.mall.crash;

import com.jd.framework.json.JDJSON;

import java.io.Serializable;

public class MethodTimeRecord implements Serializable {
    public String mClassName;
    public String methodName;

    public String mKey;

    //开始时间，排序和计算耗时
    public long mStartTime;

    //结束时间，计算耗时需要
    public long endTime;

    //从开始到结束的时长
    public long cost;

    @Override
    public String toString() {
        return JDJSON.toJSONString(this);
    }
}
