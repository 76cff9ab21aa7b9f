/*
 * Concrete navigator type that adds nothing to the web-page opening it inherits.
 */
package com.weltetia.app.mall.personel.extra.feedback;

public class FeedbackNavigator extends FeedbackNavigatorBase {

}
