package com.weltetia.common.entity;

import java.util.HashMap;

/**
 * 集运的配送方式对应关系（接口 consolidatorShipmentMap，键 -> 值）。
 */
public class ConsolidatorShipmentMap extends HashMap<String, String> {
}
