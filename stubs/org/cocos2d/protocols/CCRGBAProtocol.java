// Plain stand-in of the cocos2d-android engine's CCRGBAProtocol, written from this game's calls: it draws nothing.
package org.cocos2d.protocols;

/** What the fade actions change. */
public interface CCRGBAProtocol {
	/**
	 * The engine's interface also declares colour setters and getters.
	 */
	void setOpacity(int opacity);
}
