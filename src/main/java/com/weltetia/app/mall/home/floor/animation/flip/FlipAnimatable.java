/*
 * Marks views that can shimmer and can be told when the flip-and-flash sequence starts.
 */
package com.weltetia.app.mall.home.floor.animation.flip;

import com.weltetia.app.mall.home.floor.animation.shimmer.Shimmerable;

public interface FlipAnimatable extends Shimmerable{

	void onFlipperAndFlashAnimationStart();
}
