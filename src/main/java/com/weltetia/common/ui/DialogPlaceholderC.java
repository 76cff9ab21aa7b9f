/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weltetia.common.ui;

class DialogPlaceholderC {
}
