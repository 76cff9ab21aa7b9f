/*
 * Plain data holder; uploadData serialises it to JSON before sending.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.List;

/**
 * 上报的一条网络日志：mode "1" 为用户发起的诊断，"0" 为后台检测
 */
public class ReportNetLogEntity {
    public String mode;
    public List<PingResultEntity> ping;
}
