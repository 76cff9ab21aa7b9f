package com.weltetia.common.entity;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class ColorSizeEntity {}
