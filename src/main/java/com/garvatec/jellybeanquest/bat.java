package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * A bat is a Enemy character that is melee oriented
 * This builds and defines the stats for the bat enemy character type.
 *
 */
class bat extends Melee {
	/**
	 * Parent setup runs first, then the sprite is replaced and the bat is set to the evil side
	 * with its own stats.
	 */
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg 	= "bat.png";
		sprite 		= CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		align 		= GameWorld.Alignment.evil;
		
		hp_max		= 150;
		hp 			= 150;
		
		atk			= 15;
		vision 		= 2;
		atk_range	= 2;
		
		return this;
	}
}
