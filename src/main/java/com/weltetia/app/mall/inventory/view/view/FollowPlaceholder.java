/*
 * Declares an empty class with no members.
 */
package com.weltetia.app.mall.inventory.view.view;

class FollowPlaceholder {
}
