/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.weltetia.jdlogsys.service;

class ServiceMarker {

}
