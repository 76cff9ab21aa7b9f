/*
 * Holds one icon entry's image URL, message text and jump target.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class IconEntranceEntity {
    public String iconMessage;
    public JumpEntity jump;
    public String iconUrl;
}
