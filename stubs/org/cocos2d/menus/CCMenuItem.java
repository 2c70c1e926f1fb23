// Plain stand-in of the cocos2d-android engine's CCMenuItem, written from this game's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A menu entry that calls its selector on its target, with itself as the sender. */
public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	}

	/**
	 * No disabled state, unlike the engine.
	 */
	public void activate() {
		if (target != null)
			perform(target, selector, this);
	}

	public void selected() {
	}

	public void unselected() {
	}
}
