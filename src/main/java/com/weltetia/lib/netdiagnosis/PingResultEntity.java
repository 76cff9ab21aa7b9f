package com.weltetia.lib.netdiagnosis;

/**
 * 一个域名的检测结果：DNS 解析出的地址，与 HTTP 连通的次数和平均耗时
 */
public class PingResultEntity {
    /** 检测的域名（可带端口） */
    public String url;
    /** DNS 解析出的地址，逗号分隔；解析失败时为空 */
    public String ip = "";
    /** 连接次数 */
    public int count;
    /** 连通次数 */
    public int successCount;
    /** 连通时的平均耗时（毫秒） */
    public long time;
}
