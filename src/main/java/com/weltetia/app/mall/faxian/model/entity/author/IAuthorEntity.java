/*
 * Marker interface with no methods that types the entries of an author page list.
 */
package com.weltetia.app.mall.faxian.model.entity.author;

public interface IAuthorEntity {
}
