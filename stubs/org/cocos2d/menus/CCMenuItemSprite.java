// Plain stand-in of the cocos2d-android engine's CCMenuItemSprite, written from this game's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** Shows its normal node, or its selected node while pressed; as big as the normal node. */
public class CCMenuItemSprite extends CCMenuItem {
	private final CCNode normalImage;
	private final CCNode selectedImage;

	protected CCMenuItemSprite(CCNode normalImage, CCNode selectedImage, Object target, String selector) {
		super(target, selector);
		this.normalImage = normalImage;
		this.selectedImage = selectedImage;
		setContentSize(normalImage.getContentSize());
		addChild(normalImage);
		addChild(selectedImage);
		selectedImage.setVisible(false);
	}

	public static CCMenuItemSprite item(CCNode normalSprite, CCNode selectedSprite, Object target, String selector) {
		return new CCMenuItemSprite(normalSprite, selectedSprite, target, selector);
	}

	@Override
	public void selected() {
		normalImage.setVisible(false);
		selectedImage.setVisible(true);
	}

	@Override
	public void unselected() {
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
	}
}
