// Plain stand-in of the cocos2d-android engine's CCIntervalAction, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	private float elapsed;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = -1;
	}

	@Override
	public void step(float dt) {
		elapsed = elapsed < 0 ? 0 : elapsed + dt;
		update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	public CCIntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getName());
	}
}
