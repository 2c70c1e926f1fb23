// Plain stand-in of the cocos2d-android engine's CCMoveBy, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private final CGPoint delta;
	private CGPoint startPosition;

	protected CCMoveBy(float d, CGPoint pos) {
		super(d);
		delta = CGPoint.ccp(pos.x, pos.y);
	}

	public static CCMoveBy action(float d, CGPoint pos) {
		return new CCMoveBy(d, pos);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startPosition = aTarget.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(CGPoint.ccpAdd(startPosition, CGPoint.ccpMult(delta, t)));
	}

	@Override
	public CCMoveBy reverse() {
		return new CCMoveBy(duration, CGPoint.ccp(-delta.x, -delta.y));
	}
}
