/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

public interface CountDownListener {
}
