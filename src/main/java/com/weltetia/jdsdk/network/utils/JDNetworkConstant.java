package com.weltetia.jdsdk.network.utils;

/**
 * Base of the network module's reporting classes (ExceptionReporter); it holds no members of its
 * own that any caller reads.
 */
public class JDNetworkConstant {
}
