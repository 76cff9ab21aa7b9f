/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weltetia.app.mall.personel.help;

class HelpPlaceholder {
}
