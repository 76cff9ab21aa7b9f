package com.weltetia.common.sample.jshop.utils;

/**
 * Type of a field that the shop dynamic fragments declare; none of their code calls a member of
 * it, so it holds none.
 */
public class DynamicParamsParser {
}
