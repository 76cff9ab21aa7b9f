/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.weltetia.common.babel.model.entity;

public class BabelConfig {

}
