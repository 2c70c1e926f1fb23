// Plain stand-in of the cocos2d-android engine's CCFiniteTimeAction, written from this game's calls: it draws nothing.
package org.cocos2d.actions.base;

/** An action of a set duration; update(t) sets its state at t, 0 at the start and 1 at the end. */
public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	public abstract void update(float t);
}
