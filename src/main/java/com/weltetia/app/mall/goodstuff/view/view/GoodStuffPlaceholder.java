/*
 * Empty package-private class with no fields or methods.
 */
package com.weltetia.app.mall.goodstuff.view.view;

class GoodStuffPlaceholder {
}
