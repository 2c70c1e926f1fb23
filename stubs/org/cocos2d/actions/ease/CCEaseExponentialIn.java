// Plain stand-in of the cocos2d-android engine's CCEaseExponentialIn, written from this game's calls: it draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action slowly at first, then faster: 2 to the power 10(t-1). */
public class CCEaseExponentialIn extends CCIntervalAction {
	private final CCIntervalAction other;

	protected CCEaseExponentialIn(CCIntervalAction action) {
		super(action.getDuration());
		other = action;
	}

	public static CCEaseExponentialIn action(CCIntervalAction action) {
		return new CCEaseExponentialIn(action);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public void update(float t) {
		// The engine subtracts 0.001 from this value.
		other.update(t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1)));
	}

	@Override
	public CCEaseExponentialIn reverse() {
		return new CCEaseExponentialIn(other.reverse());
	}
}
