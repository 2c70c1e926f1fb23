package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Direction pad over a square of the window: while a finger is down, velocity is the finger's
 * offset from the square's centre divided by a quarter of the side, each axis kept within -1..1,
 * so a press on the outer half of an arm gives 1 on that axis and one within a quarter side of
 * the centre gives less; (0,0) when no finger is down.
 */
public class SneakyJoystick extends CCLayer {
	public CGPoint velocity;
	private CGRect rect;
	
	public SneakyJoystick(CGRect rect) {
		this.rect = rect;
		velocity = CGPoint.ccp(0, 0);
		setIsTouchEnabled(true);
	}
	
	// After GameWorld's priority 0, which leaves touches in the square to the joystick
	@Override
	public void registerWithTouchDispatcher() {
		// With swallowing on, a touch this layer claims in ccTouchesBegan is not passed on to
		// later delegates.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 1, true);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// A touch that starts outside the square is not claimed, so it goes on to other delegates.
		if (!CGRect.containsPoint(rect, location))
			return false;
		updateVelocity(location);
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Moves are not checked against the square, so a finger dragged out of it keeps steering,
		// clamped to -1..1.
		updateVelocity(CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())));
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		velocity = CGPoint.ccp(0, 0);
		return true;
	}
	
	private void updateVelocity(CGPoint location) {
		float quarterWidth = rect.size.width / 4;
		float quarterHeight = rect.size.height / 4;
		// Example: a square 160 wide at x 0 has its centre at 80, so a finger at 100 gives 0.5,
		// and one at 140 gives 1.5, which is clamped to 1.
		float x = (location.x - rect.origin.x - rect.size.width / 2) / quarterWidth;
		float y = (location.y - rect.origin.y - rect.size.height / 2) / quarterHeight;
		velocity = CGPoint.ccp(Math.max(-1, Math.min(1, x)), Math.max(-1, Math.min(1, y)));
	}
}
