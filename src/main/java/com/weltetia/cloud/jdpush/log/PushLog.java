package com.weltetia.cloud.jdpush.log;

/**
 * The cloud push copy logs through the push SDK's logger (com.weltetia.jdpush.log.PushLogger).
 */
public class PushLog extends com.weltetia.jdpush.log.PushLogger {
}
