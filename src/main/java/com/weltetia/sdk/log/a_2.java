package com.weltetia.sdk.log;

import com.weltetia.sdk.oklog.OKLog;

/**
 * 另一版本的日志入口名：开关与输出同 OKLog
 */
public class a_2 extends OKLog {
}
