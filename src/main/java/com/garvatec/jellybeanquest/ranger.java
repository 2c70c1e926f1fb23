/*
 * Builds the ranger as an evil melee unit using the angry squirrel sprite, with reach and vision
 * of 4.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class ranger extends Melee {

	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		// Called first so these values win.
		super.initNamePos(inName, inPos);
		spriteimg = "angrySquirrel.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		align = GameWorld.Alignment.evil;
		
		hp_max = 80;
		hp = 80;
		atk_range = 4;
		atk			= 15;
		vision = 4;
		
		return this;
	}

}
