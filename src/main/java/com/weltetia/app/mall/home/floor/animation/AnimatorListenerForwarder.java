/*
 * Relays AnimatorSet callbacks from a FoldSplashAnimation to its registered listeners. On start,
 * each listener is told and stays registered. On end, the shared list is drained so each listener
 * hears the end once. Cancel and repeat are ignored.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;

class AnimatorListenerForwarder implements Animator.AnimatorListener {

	final FoldSplashAnimation owner;

	AnimatorListenerForwarder(FoldSplashAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart( Animator animation ) {
		for ( int i = 0; i < owner.listeners.size(); i++ ) {
			owner.listeners.get( i ).onAnimationStart( animation );
		}
	}

	@Override
	public void onAnimationEnd( Animator animation ) {
		while ( owner.listeners.size() > 0 ) {
			Animator.AnimatorListener listener = owner.listeners.get( 0 );
			owner.listeners.remove( listener );
			listener.onAnimationEnd( animation );
		}
	}

	@Override
	public void onAnimationCancel( Animator animation ) {

	}

	@Override
	public void onAnimationRepeat( Animator animation ) {

	}
}
