// Plain stand-in of the cocos2d-android engine's CCScene, written from this game's calls: it draws nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** The root of what the director runs, as big as the window. */
public class CCScene extends CCNode {
	protected CCScene() {
		isRelativeAnchorPoint = false;
		anchorPoint = CGPoint.ccp(0.5f, 0.5f);
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCScene node() {
		return new CCScene();
	}
}
