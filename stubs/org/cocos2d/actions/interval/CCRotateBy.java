// Plain stand-in of the cocos2d-android engine's CCRotateBy, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	private final float angle;
	private float startAngle;

	protected CCRotateBy(float d, float a) {
		super(d);
		angle = a;
	}

	public static CCRotateBy action(float d, float a) {
		return new CCRotateBy(d, a);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startAngle = aTarget.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + angle * t);
	}
}
