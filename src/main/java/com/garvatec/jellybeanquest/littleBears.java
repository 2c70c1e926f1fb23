/*
 * Sets up the good-aligned little bears melee unit, either with the default sprite or, through the
 * longer forms, also with a status and a chosen sprite image.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class littleBears extends Melee {
	
	public Characters initNamePos(String inName, CGPoint inPos, int stat, String spriteName) {
		// Dispatches to the two-argument override, which builds the default sprite; that sprite is
		// then replaced by one made from spriteName.
		initNamePos(inName, inPos);
		spriteimg = spriteName;
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.55f);
		align = GameWorld.Alignment.good;
		if(!GameView.gView().normal){
			atk			= 10;
		}else{
			atk			= 20;
		}
		move		= 2;
		atkLeft		= 2;
		atkNum 		= 2;
		
		hp_max		= 125;
		hp 			= 125;
		status		= stat;
		return this;
	}
	
	public Characters initNamePos(String inName, CGPoint inPos, int stat) {
		initNamePos(inName, inPos);
		status = stat;
		hp_max		= 125;
		hp 			= 125;
		return this;
	}

	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "littleBears.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		
		sprite.setScale(0.55f);
		align = GameWorld.Alignment.good;
		
		// Attack is halved when the view's normal flag is off: 10 instead of 20.
		if(!GameView.gView().normal){
			atk			= 10;
		}else{
			atk			= 20;
		}
		move		= 2;
		atkLeft		= 2;
		atkNum 		= 2;
		
		hp_max		= 125;
		hp 			= 125;
		
		return this;
	}
}
