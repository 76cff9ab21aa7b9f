/*
 * Plain data holder for an announcement. SHOW_TAG_YES and SHOW_MORE_YES hold 1, the value paired
 * with showTag and showMore.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class AnnouncementEntity {
    public static final int SHOW_TAG_YES = 1;
    public static final int SHOW_MORE_YES = 1;
    public int showTag;
    public String pictureUrl;
    public JumpEntity jump;
    public String expoSrv;
    public int showMore;
}
