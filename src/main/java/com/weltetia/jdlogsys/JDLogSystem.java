package com.weltetia.jdlogsys;

import android.content.Context;

import com.weltetia.jdlogsys.strategy.CommonParamProvider;
import com.weltetia.jdlogsys.strategy.StrategyChangeListener;

/**
 *@function:日志系统操作基本接口
 **/
public interface JDLogSystem {

    /**
     * 设置策略改变回调函数
     */
    void setStrategyListener(StrategyChangeListener listener);

    /**
     * 使用日志系统前先初始化
     */
    void init(Context appContext);

    /**
     * 记录日志
     * @param packageName 部门或项目名
     * @param module      模块名
     * @param subModule   子模块名
     * @param priority    日志等级
     * @param entry       日志内容
     */
    void writeLog(String packageName, int priority, String module, String subModule, String entry);

    /**
     * 设置公共参数更新策略
     */
    void setCommonParamProvider(CommonParamProvider provider);

    /**
     * 清除系统
     */
    void destroy();

    /**
     * 初始化日志写入的策略模型
     * @param strategy 日志存储选项
     */
    void initLogStrategy(String strategy);

    /**
     * 更新日志存储策略模型
     */
    void updateLogStrategy(String strategy);

    /**
     * 策略是否加载成功
     */
    boolean isStrategyLoaded();
}
