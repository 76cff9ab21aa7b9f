package com.weltetia.common.entity;

import java.util.HashMap;

/**
 * 配送时间各页签的文字（接口 tabsMsgMap，页签 -> 文字）；局部刷新后点页签仍显示原文字。
 */
public class DeliveryTimeTabTips extends HashMap<String, String> {
}
