/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weltetia.app.mall.settlement;

class SettlementPlaceholder2 {
}
