// Plain stand-in of the cocos2d-android engine's CCMenuItemImage, written from this game's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class CCMenuItemImage extends CCMenuItemSprite {
	protected CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(normal, selected, target, selector);
		CGPoint centre = CGPoint.ccp(getContentSize().width / 2, getContentSize().height / 2);
		normal.setPosition(centre);
		selected.setPosition(centre);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), target, selector);
	}
}
