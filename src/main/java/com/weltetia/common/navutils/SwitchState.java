package com.weltetia.common.navutils;

/**
 * 获取开关状态
 */
public interface SwitchState {
    /**
     * 获取开关状态接口<p>
     * 
     * 开关状态:
     * 1:开启
     * 2:降级
     * 3:维护
     * 
     * @return 开关状态 
     */
    public int getSwitchState();
}
