/*
 * Declares no methods; implementing it only gives entity classes a shared type.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

public interface BaseEntity {
}
