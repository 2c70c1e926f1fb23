/*
 * Sets up the good-aligned sleepy panda melee unit, optionally with a status and a chosen sprite
 * image.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class slPanda extends Melee {

	public Characters initNamePos(String inName, CGPoint inPos, int stat, String spriteName) {
		// The chosen sprite replaces the default one and is drawn at 0.15 instead of 0.5 scale.
		initNamePos(inName, inPos);
		spriteimg = spriteName;
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		
		sprite.setScale(0.15f);
		align = GameWorld.Alignment.good;
		
		if(!GameView.gView().normal){
			atk			= 15;
		}else{
			atk			= 30;
		}
		
		atk_range	= 3;
		move 		= 2;
		
		hp_max		= 150;
		hp 			= 150;
		status		= stat;
		return this;
	}
	
	public Characters initNamePos(String inName, CGPoint inPos, int stat) {
		initNamePos(inName, inPos);
		status = stat;
		hp_max		= 150;
		hp 			= 150;
		return this;
	}

	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "sleepyPanda.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		
		sprite.setScale(0.5f);
		align = GameWorld.Alignment.good;
		
		// Attack is 15 when the view's normal flag is off, 30 when it is on.
		if(!GameView.gView().normal){
			atk			= 15;
		}else{
			atk			= 30;
		}
		
		atk_range	= 3;
		move 		= 2;
		
		// Health is left as super.initNamePos set it; only the longer forms set it to 150.
		return this;
	}
	
}
