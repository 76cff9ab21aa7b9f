package com.weltetia.common.phonecharge;

/**
 * The order's 协议号 block. The app keeps it with the order but reads none of its fields, so
 * none are declared and the parser skips its keys.
 */
public class PhoneProtocol {
}
