/*
 * Shows a high-score table over a translucent black background: level numbers and their saved
 * scores for levels 1 to 24, with a back button that pops the scene.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class ScoreLayer extends CCLayer {
	
	public ScoreLayer() {

		CGSize s = CCDirector.sharedDirector().winSize();
		
		GameView gV = GameView.gView();

		CCMenu menu = CCMenu.menu();
		
		CCColorLayer bgcolor = CCColorLayer.node (ccColor4B.ccc4(0, 0, 0, 0), s.width, s.height);
		bgcolor.setOpacity(150);
		addChild(bgcolor);
		
		CCLabel title = CCLabel.makeLabel("High Scores", "American Typewriter", 20.0f);
		title.setPosition(CGPoint.ccp(s.width/2,s.height/5*4));
		addChild(title);
		
		// Row i and column k show level k*8+i, so row 1 reads 1, 9, 17 and row 8 reads 8, 16, 24.
		// Each level adds two items, which gives 6 items per row and matches the eight 6s passed
		// to alignItemsInColumns.
		for (int i = 1; i <= 8; ++i) {
			for (int k = 0; k <=2; ++k) {
				if  (k*8+i > 24)
					break;
				int score = gV.getScoreForLevel(k*8+i);
				// The font is set before each item is created, because CCMenuItemFont takes its
				// font from these static settings. Level numbers use 14-point type and scores use
				// 12-point.
				CCMenuItemFont.setFontName("American Typewriter");
				CCMenuItemFont.setFontSize(14);
				
				CCMenuItemFont itemLevel = CCMenuItemFont.item(String.format("%d: ",k*8+i));
				menu.addChild(itemLevel);
				CCMenuItemFont.setFontName("Marker Felt");
				CCMenuItemFont.setFontSize(12);
				
				itemLevel = CCMenuItemFont.item(String.format("%d",score));
				menu.addChild(itemLevel);
			}
		}
		menu.alignItemsInColumns(new int[]{6,6,6,6,6,6,6,6}); 
		addChild(menu);
		
		CCMenuItemImage back = CCMenuItemImage.item("buttonBack.png","buttonBack.png", this, "onBack");
		back.setScale(GameUtils.gUtils().calculateScale(back.getContentSize(), 0.16f));
		// The variable is reused for a separate menu that holds only the back button, placed near
		// the bottom.
		menu = CCMenu.menu(back);
		menu.setPosition(CGPoint.ccp(s.width/2, s.height/10));
		addChild(menu);
		
	}
	
	public void onBack(Object sender) {
		CCDirector.sharedDirector().popScene();
	}

}
