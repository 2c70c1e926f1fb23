// Plain stand-in of the cocos2d-android engine's CCMenuItemFont, written from this game's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;

/** A text entry made with the font name and size set last. */
public class CCMenuItemFont extends CCMenuItem {
	private static String fontName = "Marker Felt";
	private static int fontSize = 32;

	/**
	 * Selecting does not zoom it, unlike the engine.
	 */
	protected CCMenuItemFont(String value) {
		super(null, null);
		CCLabel label = CCLabel.makeLabel(value, fontName, fontSize);
		setContentSize(label.getContentSize());
		label.setPosition(CGPoint.ccp(getContentSize().width / 2, getContentSize().height / 2));
		addChild(label);
	}

	public static void setFontName(String s) {
		fontName = s;
	}

	public static void setFontSize(int s) {
		fontSize = s;
	}

	public static CCMenuItemFont item(String value) {
		return new CCMenuItemFont(value);
	}
}
