package com.weltetia.common.config;

/**
 * The keys under which HostConfig keeps the business hosts.
 */
public class HostConstants {
    public static final String PERSONAL_HOST = "personal_host";
    public static final String MSG_CENTER_HOST = "new_msg_center_host";
}
