package com.weltetia.sdk.log;

import com.weltetia.sdk.oklog.OKLog;

/**
 * 日志入口：开关与输出同 OKLog（a_2 是另一版本的同一入口名）
 */
public class Log extends OKLog {
}
