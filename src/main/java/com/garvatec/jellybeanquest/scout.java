package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * A scout is a Enemy character that is melee oriented
 * This builds and defines the stats for the scout enemy character type.
 *
 */
class scout extends Melee {
	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		// Parent setup runs first; this enemy uses the willowisp image and sees four tiles.
		super.initNamePos(inName, inPos);
		spriteimg = "willowisp.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		align = GameWorld.Alignment.evil;
		
		hp_max = 100;
		hp = 100;
		
		move = 3;
		atk			= 10;
		vision = 4;
		
		return this;
	}

}
