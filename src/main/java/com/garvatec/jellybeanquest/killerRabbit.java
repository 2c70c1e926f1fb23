package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * A killerRabbit is a Enemy character that is melee oriented
 * This builds and defines the stats for the killerRabbit enemy character type.
 *
 */
class killerRabbit extends Melee {
	/**
	 * Parent setup runs first; this type trades low health for wide vision and movement of five
	 * tiles.
	 */
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg 	= "killerRabbit.png";
		sprite 		= CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		align 		= GameWorld.Alignment.evil;
		
		hp_max		= 50;
		hp 			= 50;
		
		atk			= 15;
		vision 		= 5;
		move 		= 5;
		
		return this;
	}
}
