/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.weltetia.app.mall.videolive.model.entity;

public interface IEntity {
}
