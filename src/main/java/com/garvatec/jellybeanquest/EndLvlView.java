/*
 * Builds the end-of-level screen from GameView state: the level, the elapsed minutes and, on
 * victory, the score, a saved-level update and a possible high-score star. A win advances
 * start_level. The tap handler then picks the next scene from that value: StoryBoard at 25,
 * otherwise StartLvlView.
 */
package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class EndLvlView extends CCLayer {

	private GameView gV;

	public EndLvlView() {
		setIsTouchEnabled(true);
		CGSize s = CCDirector.sharedDirector().winSize();
		gV = GameView.gView();
		int lvl = gV.start_level;
		// Whole seconds between start and end, so 150000 ms becomes 150 and shows as 2.50 minutes.
		long executionTime = TimeUnit.MILLISECONDS.toSeconds(gV.end_time.getTime() - gV.start_time.getTime());
		String[] failArray = {"Stunning", "Sad", "Terrible","Quick",  "Fatal", "Pitiful",  "Tasteless"};
		String[] winArray = {"Stunning", "Glorious", "Tasty", "Quick", "Superb", "Masterful", "Flawless"};
		CCLabel title;
		// Any win value other than the ordinal of VICTORY is shown as a defeat.
		if(gV.win == GameWorld.Flags.VICTORY.ordinal()){
			int score = gV.calculateScore();
			title = CCLabel.makeLabel(String.format("Level %d: Squished", lvl), "Arial", 32);
			title.setPosition(CGPoint.ccp(s.width/2, s.height-s.height/6));
			addChild(title);
			// Math.random is below 1, so the index runs from 0 to length - 1.
			int index = (int)(Math.random()*winArray.length);
			title = CCLabel.makeLabel(String.format("A %s Victory: %.2f minutes", winArray[index], (float)executionTime/60.0),"Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2+40));
			addChild(title);	
			title = CCLabel.makeLabel(String.format("Score: %d", score),"Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			addChild(title);
			// Unlocks the next level and never lowers a higher saved level.
			if(gV.saved_level < lvl+1)
				gV.saved_level = lvl+1;
			
			// Runs after saved_level is raised. The high-score label and star appear only when it
			// returns true.
			if (gV.savegame()){
				title = CCLabel.makeLabel("NEW High Score","Arial", 26);
				title.setPosition(CGPoint.ccp(s.width/2, s.height/2-40));
				addChild(title);
				CCSprite star = CCSprite.sprite("startrans68x68.png"); 			
				star.setPosition(CGPoint.ccp(s.width/2+160, s.height/2-40));
				star.setScale(0.75f);
				addChild(star);
			}
			// Set after the labels, which already used lvl, so the titles show the finished level.
			gV.start_level = lvl+1;
		}
		else{
			title = CCLabel.makeLabel(String.format("Level %d: Failed", lvl), "Arial", 32);
			title.setPosition(CGPoint.ccp(s.width/2, s.height-50));
			addChild(title);
			int index = (int)(Math.random()*failArray.length);
			title = CCLabel.makeLabel(String.format("A %s Defeat: %.2f minutes",failArray[index],(float)executionTime/60.0),"Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height-150));
			addChild(title);	
		}
		
		
		
		
		title = CCLabel.makeLabel("TAP TO CONTINUE", "Arial", 16);
		title.setPosition(CGPoint.ccp(s.width/2, s.height/8));
		title.runAction((CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(1),
				CCFadeIn.action(1)))));
		addChild(title);
		
	}
	/**
	 * Claims the touch; the scene change happens on release in ccTouchesEnded.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {

		return true;
	}

	 public boolean ccTouchesEnded(MotionEvent event) {

		CCScene scene = CCScene.node();
		// A win on level 24 leads here to StoryBoard. A loss on 25 leaves start_level at 25, so it
		// leads there too.
		if(gV.start_level == 25)
			scene.addChild(new StoryBoard());
		else
			scene.addChild(new StartLvlView());
		CCDirector.sharedDirector().replaceScene(scene);

		return true;
	}

}
