package com.weltetia.app.mall.personel;

/**
 * The list fragment's controller slot, which it clears when detached; the fragment calls none of
 * its members.
 */
final class PurchaseController {
}
