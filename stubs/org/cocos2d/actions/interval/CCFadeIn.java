// Plain stand-in of the cocos2d-android engine's CCFadeIn, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

/** Opacity from 0 to 255 over the duration. */
public class CCFadeIn extends CCIntervalAction {
	protected CCFadeIn(float d) {
		super(d);
	}

	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	@Override
	public void update(float t) {
		((CCRGBAProtocol) target).setOpacity((int) (255 * t));
	}
}
