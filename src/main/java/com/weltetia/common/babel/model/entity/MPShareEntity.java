/*
 * Plain holder for a share target's id, icon URL and path.
 */
package com.weltetia.common.babel.model.entity;

public class MPShareEntity {
    public String id;
    public String iconUrl;
    public String path;
}
