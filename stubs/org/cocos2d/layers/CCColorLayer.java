// Plain stand-in of the cocos2d-android engine's CCColorLayer, written from this game's calls: it draws nothing.
package org.cocos2d.layers;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer implements CCRGBAProtocol {
	private ccColor4B color;

	protected CCColorLayer(ccColor4B color, float w, float h) {
		this.color = color;
		setContentSize(CGSize.make(w, h));
	}

	public static CCColorLayer node(ccColor4B color, float w, float h) {
		return new CCColorLayer(color, w, h);
	}

	public void setOpacity(int opacity) {
		color = ccColor4B.ccc4(color.r, color.g, color.b, opacity);
	}
}
