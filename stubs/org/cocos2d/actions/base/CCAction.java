// Plain stand-in of the cocos2d-android engine's CCAction, written from this game's calls: it draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node does over its frames: started on runAction, stepped by the director. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
