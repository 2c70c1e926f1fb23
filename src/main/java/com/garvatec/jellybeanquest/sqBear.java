/*
 * Sets up the good-aligned squishy bear melee unit, optionally with a status and full health of
 * 150.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class sqBear extends Melee {

	public Characters initNamePos(String inName, CGPoint inPos, int stat) {
		initNamePos(inName, inPos);
		hp_max		= 150;
		hp 			= 150;
		status = stat;
		return this;
	}

	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "squishyBear.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		
		sprite.setScale(0.55f);
		align = GameWorld.Alignment.good;
		
		// Attack is 20 when the view's normal flag is off, 40 when it is on.
		if(!GameView.gView().normal){
			atk			= 20;
		}else{
			atk			= 40;
		}
	
		move 		= 2;
		
		return this;
	}
	
}
