package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * A soldier is a Enemy character that is melee oriented
 * This builds and defines the stats for the soldier enemy character type.
 *
 */
class soldier extends Melee {
	@Override
	public Characters initNamePos(String inName, CGPoint inPos) {
		// Parent setup runs first; this enemy uses the scaryTree image and has slow movement and
		// short vision.
		super.initNamePos(inName, inPos);
		spriteimg = "scaryTree.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		align = GameWorld.Alignment.evil;
		
		hp_max = 125;
		hp = 125;
		
		move = 2;
		atk			= 15;
		vision = 2;
		
		return this;
	}
	
}
