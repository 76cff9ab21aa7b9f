package com.weltetia.common.babel.model.entity;

/**
 * chances is the remaining scratch count. code tells a win, "success", from "fail".
 */
public class GuagualeAwardEntity {
    public String address;// 地址
    public String name;// 姓名
    public int chances;// 剩余刮奖机会
    public String prizeId;
    public int prizeType;// 奖品类型
    public String mobile;// 手机号
    public String prizeName;// 奖品名字
    public String winner;// 得奖者
    public String code;// code // success-中奖 fail-未中奖
    public String subCode;// 副code // 3000-领取码领取失败 3001-领取码已失效
    public String promptMsg;// 描述信息
}
