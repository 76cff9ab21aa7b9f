/*
 * Empty base type whose only contribution to subclasses is implementing java.io.Serializable.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{

}
