// Plain stand-in of the cocos2d-android engine's CCCallFuncN, written from this game's calls: it draws nothing.
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

/** Calls a selector on its target with the node that runs it. */
public class CCCallFuncN extends CCCallFunc {
	protected CCCallFuncN(Object t, String s) {
		super(t, s);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void execute() {
		CCNode.perform(targetCallback, selector, target);
	}
}
