package com.weltetia.common.entity;

/**
 * Declares no members, so instances carry no state.
 */
public class ProductDetailService {
}
