/*
 * Keeps a small panel in the top-left corner that shows the stats of the last character passed to
 * update. The constructor builds a grey layer and six labels with blank text once. Each call to
 * update rewrites the labels' text and records the character in selected. It also starts a
 * ten-second fade-out on every element.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class StatusBar extends CCLayer {
	
	/**
	 * Holds the last character shown. It is set by update and is public.
	 */
	public Characters selected;
	
	private CCColorLayer bg;
	private CCLabel title;
	private CCLabel hp;
	private CCLabel mv;
	private CCLabel atk;
	private CCLabel range;
	private CCLabel vision;
	
	public StatusBar()
	{
		// Get size of world
		CGSize s = CCDirector.sharedDirector().winSize();
		
		// Gives grey background to sprite
		bg = CCColorLayer.node(ccColor4B.ccc4(166, 166, 166, 0), s.width/4, s.height/6);
		// The panel is a quarter of the screen wide and a sixth of it high. It is placed so its
		// bottom edge sits one seventh of the height below the top.
		bg.setPosition(CGPoint.ccp(0, s.height - s.height/7));
		this.addChild(bg);
		
		// Prepare Character Name label
		title = CCLabel.makeLabel(" ", "Helvetica", 13f);
		// The labels start as a single space, so they exist with no visible text until update
		// fills them.
		title.setPosition(CGPoint.ccp(s.width/18 + 13, s.height - 5));
		title.setColor(ccColor3B.ccBLACK);
		
		// Prepare Health Points label
		hp = CCLabel.makeLabel(" ", "Helvetica", 12f);
		hp.setPosition(CGPoint.ccp(s.width/18 + 5, s.height - s.height/18));
		hp.setColor(ccColor3B.ccWHITE);
		
		// Prepare Movement label
		mv = CCLabel.makeLabel(" ", "Helvetica", 12f);
		mv.setPosition(CGPoint.ccp(s.width/18, s.height - s.height/18 - 15));
		mv.setColor(ccColor3B.ccWHITE);
		
		// Prepare Attack label
		atk = CCLabel.makeLabel(" ", "Helvetica", 12f);
		atk.setPosition(CGPoint.ccp(s.width/18, s.height - s.height/18 - 30));
		atk.setColor(ccColor3B.ccWHITE);
		
		// Prepare Range label
		range = CCLabel.makeLabel(" ", "Helvetica", 12f);
		// Range and vision form a second column, s.width/8 to the right of move and attack. They
		// sit on the same rows, 15 and 30 below the HP line.
		range.setPosition(CGPoint.ccp(s.width/18 + s.width/8, s.height - s.height/18 - 15));
		range.setColor(ccColor3B.ccWHITE);
		
		// Prepare Vision label
		vision = CCLabel.makeLabel(" ", "Helvetica", 12f);
		vision.setPosition(CGPoint.ccp(s.width/18 + s.width/8, s.height - s.height/18 - 30));
		vision.setColor(ccColor3B.ccWHITE);
		
		this.addChild(title);
		this.addChild(hp);
		this.addChild(mv);
		this.addChild(atk);
		this.addChild(vision);
		this.addChild(range);
	}
	
	/**
	 * person must be non-null, because its fields are read directly without a check.
	 */
	public void update( Characters person )
	{
		selected = person;
		
		// Set the label changes
		title.setString(person.charname);
		hp.setString(String.format(" HP  %d/%d", (int)person.hp, (int)person.hp_max));
		range.setString(String.format("RG  %d", person.atk_range));
		atk.setString(String.format("ATK    %d", person.atk));
		
		// Characters that are not good show their full move and vision. Good characters show their
		// remaining move and a blank vision line.
		if( person.align != GameWorld.Alignment.good)
		{
			mv.setString(String.format("MV       %d", person.move));
			vision.setString(String.format("VI  %d", person.vision));
		}
		else
		{
			// For good characters the shown move is move - pos.size() + 1, so one entry in pos is
			// free: move 3 with 2 entries in pos shows MV 2. When can_atk() is false, the count is
			// shown as 0.
			if( person.can_atk() )
				mv.setString(String.format("MV       %d", (person.move - person.pos.size() + 1)));
			else
				mv.setString("MV       0");
			
			vision.setString(" ");
		}
		
		// The background and all six labels fade out over ten seconds after each update.
		bg.runAction(CCFadeOut.action(10));
		title.runAction(CCFadeOut.action(10));
		hp.runAction(CCFadeOut.action(10));
		range.runAction(CCFadeOut.action(10));
		atk.runAction(CCFadeOut.action(10));
		mv.runAction(CCFadeOut.action(10));
		vision.runAction(CCFadeOut.action(10));
	};
	
}
