// Plain stand-in of the cocos2d-android engine's CCSprite, written from this game's calls: it draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/** A node centred on its position, as big as its texture. */
public class CCSprite extends CCNode implements CCRGBAProtocol {
	public boolean flipX_;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccWHITE;

	protected CCSprite() {
		anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	}

	public static CCSprite sprite(String filepath) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(filepath));
		return sprite;
	}

	public void setTexture(CCTexture2D tex) {
		setContentSize(tex.getContentSize());
	}

	public void setFlipX(boolean b) {
		flipX_ = b;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	/**
	 * Opacity and colour are only stored here; nothing is tinted or faded.
	 */
	public void setColor(ccColor3B c) {
		color = c;
	}
}
