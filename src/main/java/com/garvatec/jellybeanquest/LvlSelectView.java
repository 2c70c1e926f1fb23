/*
 * Builds a translucent level-select overlay listing every unlocked level, from 0 through the
 * shared GameView's saved_level, as text menu items split across three pages. Page 0 holds levels
 * 0 to 8, page 1 levels 9 to 16, and page 2 levels 17 to 25. The page menus are added as children
 * with tags 0, 1 and 2, and inext holds the tag of the page on screen, so onNext can remove that
 * page by tag and add the next. A level item stores its index in its tag, which onLoad copies into
 * start_level before switching scenes.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class LvlSelectView extends CCLayer {
	
	/**
	 * Window size, kept so onNext can position each page the same way the constructor does.
	 */
	private CGSize s;
	private CCMenu menu;
	private CCMenu menu1;
	private CCMenu menu2;
	private int inext;
	/**
	 * Page index of the highest unlocked level: 0, 1 or 2. It decides whether the next button and
	 * the third page appear.
	 */
	private int total;
	
	public LvlSelectView()
	{
		setIsTouchEnabled(true);		

		s = CCDirector.sharedDirector().winSize();

		String[] lvlNames = {
				"Intro",
				"One On One",
				"One More",
				"It's A Trap", 
				"Warp Intro",
				"Rescue", 
				"Traps & Nuts",
				"Surrounded",
				"Red Menace", 
				"Trap & Sheep",
				"4 Ants & A Sheep", 
				"Hostage",
				"Mixed Company",
				"Split Up", 
				"The Queen", 
				"Warp Speed",
				"Reverse Phalanx", 
				"In the Corners", 
				"Ring of Death",
				"Brains!", 
				"Under Rocks",
				"Windy Road", 
				"Choices",
				"Sheeps!",
				"A Bite",
				"Ending"
		};
		
		CCColorLayer bg = CCColorLayer.node (ccColor4B.ccc4(0, 0, 0, 0), s.width, s.height);
		bg.setOpacity(150);
		addChild(bg);

		GameView gV = GameView.gView();
		int lvl = gV.saved_level;
		String text;
		menu = CCMenu.menu();
		menu1 = CCMenu.menu();
		menu2 = CCMenu.menu();
		for (int i = 0; i <= lvl; ++i) {
			// Levels 0 and 25 show as story entries with no score. Levels 8, 14, 19 and 24 carry a
			// BOSS marker.
			if (i==0 || i==25)
				text = String.format("Story - %s", lvlNames[i]);
			else if (i==8||i==14||i==19||i==24)				
				text = String.format("Level %d - %s - BOSS - High Score: %d", i, lvlNames[i], gV.getScoreForLevel(i));
			else
				text = String.format("Level %d - %s - High Score: %d", i, lvlNames[i], gV.getScoreForLevel(i));
			CCLabel aLabel = CCLabel.makeLabel(text, "Helvetica", 16.0f);
			CCLabel aLabel1 = CCLabel.makeLabel(text, "Helvetica", 16.0f);
			CCColorLayer strip= CCColorLayer.node (ccColor4B.ccc4(14, 21, 27, 0), 150, 150);
			aLabel.setPosition(CGPoint.ccp(75, 75));
			strip.addChild(aLabel);
			CCColorLayer strip1= CCColorLayer.node (ccColor4B.ccc4(14, 21, 27, 0), 150, 150);
			aLabel1.setPosition(CGPoint.ccp(75, 75));
			strip1.addChild(aLabel1);
			CCMenuItemSprite itemLevel = CCMenuItemSprite.item(aLabel,aLabel1,this, "onLoad"); 
			// onLoad reads this tag as the level to start.
			itemLevel.setTag(i);
			// total ends as the page of the last level added. For example, saved_level 12 puts
			// levels 9 to 12 on page 1 and leaves total at 1.
			if (i < 9) {
				menu.addChild(itemLevel);
				total = 0;
			} else if (i < 17) {
				menu1.addChild(itemLevel);
				total = 1;
			} else if (i <= 25) {
				menu2.addChild(itemLevel);
				total = 2;
			}
		}
		menu.alignItemsVertically(20);
		menu.setPosition(CGPoint.ccp((s.width/2)-(s.width/8), (s.height/2)));
		addChild(menu,0,0);

		CCMenu select;
		CCMenuItemImage back = CCMenuItemImage.item("buttonMainMenu.png","buttonMainMenu.png", this, "onLoad");
		back.setScale(GameUtils.gUtils().calculateScale(back.getContentSize(),0.16f));
		// A tag of -1 makes onLoad pop the scene instead of starting a level.
		back.setTag(-1);
		// The next button appears only when a second page exists.
		if (total > 0) {
			CCMenuItemImage next = CCMenuItemImage.item("f1.png","f2.png", this, "onNext");
			back.setScale(GameUtils.gUtils().calculateScale(back.getContentSize(),0.16f));
			back.setTag(-1);
			select = CCMenu.menu(back, next);
		} else {
			select = CCMenu.menu(back);
		}
		select.setPosition(CGPoint.ccp(s.width-(s.width/6), s.height-(s.height/4)));
		select.alignItemsVertically(100);
		addChild(select);
		// Matches tag 0, the tag given to the first page's menu when it was added.
		inext = 0;
	}
	
	/**
	 * Resumes the director and clears paused on either path, then routes by tag. Levels 0 and 25
	 * open a StoryBoard, and other levels open a StartLvlView.
	 */
	public void onLoad(Object sender) {
		GameView gV = GameView.gView();
		CCDirector.sharedDirector().resume();
		gV.paused=false;
		if (((CCNode)sender).getTag()!=-1) {
			gV.start_level=((CCNode)sender).getTag();
			CCScene scene = CCScene.node();
			if (gV.start_level==0 || gV.start_level==25) {
				scene.addChild(new StoryBoard());
			} else
				scene.addChild(new StartLvlView());
			CCDirector.sharedDirector().replaceScene(scene);
		} else
		{
			CCDirector.sharedDirector().popScene();
		}
	}
	
	/**
	 * Removes the page whose tag equals inext, then advances. Page 2 is shown only when total is
	 * 2; otherwise the pages wrap to page 0. With total 1 the order is 0, 1, 0; with total 2 it is
	 * 0, 1, 2, 0.
	 */
	public void onNext(Object sender) {
		removeChild(inext,true);
		inext++;
		if (inext == 1) {
			addChild(menu1,0, inext);
			menu1.alignItemsVertically(20);
			menu1.setPosition(CGPoint.ccp((s.width/2)-(s.width/8), (s.height/2)));
		} else if (inext==2 && total==2) {
			addChild(menu2,0, inext);
			menu2.alignItemsVertically(20);
			menu2.setPosition(CGPoint.ccp((s.width/2)-(s.width/8), (s.height/2)));
		} else {
			inext = 0;
			addChild(menu,0, inext);
			menu.alignItemsVertically(20);
			menu.setPosition(CGPoint.ccp((s.width/2)-(s.width/8), (s.height/2)));
		}
	
	}
	

}
