/*
 * Rate limiter that returns true at most once per ten-minute window, measured from the last time
 * it returned true.
 */
package com.weltetia.app.mall.hotfix;

// 时间间隔
class IntervalGate {
    private long lastCheckTime;
    private long intervalMillis = 10 * 60 * 1000;// 10 分钟

    public boolean isCheckDue() {
        boolean result = false;
        // The first call only records the time and returns false, so the first true comes ten
        // minutes later.
        if (0 == lastCheckTime) {  // app 刚启动，还未检查过
            lastCheckTime = System.currentTimeMillis();
        } else {  // 已经检查过了，此处判断是否要进行再次检查
            long offsetMillis = System.currentTimeMillis() - lastCheckTime;
            if (offsetMillis >= intervalMillis) {
                lastCheckTime = System.currentTimeMillis();
                result = true;
            }
        }
        return result;
    }
}
