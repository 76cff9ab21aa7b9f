/*
 * Declares an empty package-private class with no members, fields or behavior.
 */
package com.weltetia.common.ui;

      class EmptyMarker {
}
