package com.engine.anim;

/**
 * Told by an animated actor when its animation finishes a cycle or stops.
 */
public interface AnimationListener
{
	/**
	 * Called after each finished cycle, looping or not.
	 */
	void onComplete();
	
	/**
	 * Called once when a non-looping animation stops, right after its onComplete.
	 */
	void onEnd();
}
