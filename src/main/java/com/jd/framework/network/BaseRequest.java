/*
 * Empty package-private class with no fields or methods.
 */
package com.jd.framework.network;

class BaseRequest {
}
