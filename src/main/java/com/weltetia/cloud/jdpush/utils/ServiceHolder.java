package com.weltetia.cloud.jdpush.utils;

/**
 * The running push service, as the push SDK keeps it (com.weltetia.jdpush.util.ServiceContext).
 */
public class ServiceHolder extends com.weltetia.jdpush.util.ServiceContext {
}
