package com.weltetia.common.entity.settlement;

import java.util.HashMap;

/**
 * 定期购全局的配送方式对应关系（接口 regularBuyShipmentMap，键 -> 值）。
 */
public class RegularBuyShipmentMap extends HashMap<String, String> {
}
