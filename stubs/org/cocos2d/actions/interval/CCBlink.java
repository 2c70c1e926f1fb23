// Plain stand-in of the cocos2d-android engine's CCBlink, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Hides and shows the node the given number of times, then leaves it as it was. */
public class CCBlink extends CCIntervalAction {
	private final int times;
	private boolean wasVisible;

	protected CCBlink(float d, int blinks) {
		super(d);
		times = blinks;
	}

	public static CCBlink action(float d, int blinks) {
		return new CCBlink(d, blinks);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		wasVisible = aTarget.getVisible();
	}

	@Override
	public void update(float t) {
		float slice = 1.0f / times;
		target.setVisible(t >= 1 ? wasVisible : (t % slice) > slice / 2);
	}
}
