package com.weltetia.cloud.jdpush.utils;

/**
 * The cloud push copy uses the push SDK's app helpers (com.weltetia.jdpush.util.AppUtils).
 */
public class AppUtils extends com.weltetia.jdpush.util.AppUtils {
}
