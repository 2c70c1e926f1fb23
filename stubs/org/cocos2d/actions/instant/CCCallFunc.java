// Plain stand-in of the cocos2d-android engine's CCCallFunc, written from this game's calls: it draws nothing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Calls a selector without arguments on its target when it runs. */
public class CCCallFunc extends CCFiniteTimeAction {
	protected Object targetCallback;
	protected String selector;
	private boolean done;

	protected CCCallFunc(Object t, String s) {
		targetCallback = t;
		selector = s;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = false;
	}

	@Override
	public void step(float dt) {
		update(1);
	}

	@Override
	public void update(float t) {
		done = true;
		execute();
	}

	@Override
	public boolean isDone() {
		return done;
	}

	public void execute() {
		CCNode.perform(targetCallback, selector);
	}
}
