// Plain stand-in of the cocos2d-android engine's CCMenu, written from this game's calls: it draws nothing.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A layer of menu items, placed at the window's centre. It takes touches ahead of every other
 * layer and swallows those that begin on an item; a touch that begins and ends on the same item
 * activates it.
 */
public class CCMenu extends CCLayer {
	private static final int MENU_PRIORITY = -128;
	private CCMenuItem selectedItem;

	protected CCMenu() {
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	@Override
	public void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, MENU_PRIORITY, true);
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode child : getChildren()) {
			// Only visibility is checked; cocos2d-android also skips disabled items, and these
			// items have no enabled state.
			if (child instanceof CCMenuItem && child.getVisible()) {
				CGPoint local = child.convertToNodeSpace(location);
				CGSize size = child.getContentSize();
				if (local.x >= 0 && local.y >= 0 && local.x <= size.width && local.y <= size.height)
					return (CCMenuItem) child;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemForTouch(event);
		if (selectedItem == null)
			return false;
		selectedItem.selected();
		return true;
	}

	/**
	 * Moves are not handled, so a pressed item stays selected while the finger slides off it,
	 * unlike cocos2d-android, which reselects the item under the finger on each move.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (selectedItem != null) {
			selectedItem.unselected();
			if (itemForTouch(event) == selectedItem)
				selectedItem.activate();
			selectedItem = null;
		}
		return true;
	}

	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode item : getChildren())
			width += item.getContentSize().width * item.getScale() + padding;
		float x = -width / 2;
		for (CCNode item : getChildren()) {
			float w = item.getContentSize().width * item.getScale();
			item.setPosition(CGPoint.ccp(x + w / 2, 0));
			x += w + padding;
		}
	}

	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : getChildren())
			height += item.getContentSize().height * item.getScale() + padding;
		float y = height / 2;
		for (CCNode item : getChildren()) {
			float h = item.getContentSize().height * item.getScale();
			item.setPosition(CGPoint.ccp(0, y - h / 2));
			y -= h + padding;
		}
	}

	/** Rows from the top, columns[i] items in row i, each row's columns spread over the window. */
	public void alignItemsInColumns(int[] columns) {
		float padding = 5;
		float[] rowHeights = new float[columns.length];
		float height = -padding;
		int index = 0;
		for (int row = 0; row < columns.length; row++) {
			for (int col = 0; col < columns[row]; col++) {
				CCNode item = getChildren().get(index++);
				rowHeights[row] = Math.max(rowHeights[row], item.getContentSize().height * item.getScale());
			}
			height += rowHeights[row] + padding;
		}
		float winWidth = CCDirector.sharedDirector().winSize().width;
		float y = height / 2;
		index = 0;
		for (int row = 0; row < columns.length; row++) {
			for (int col = 0; col < columns[row]; col++) {
				CCNode item = getChildren().get(index++);
				item.setPosition(CGPoint.ccp(winWidth / (columns[row] + 1) * (col + 1) - winWidth / 2, y - rowHeights[row] / 2));
			}
			y -= rowHeights[row] + padding;
		}
	}
}
