/*
 * Builds a green ant with its own half-scale sprite, changing only health and vision from the ant
 * defaults.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * @description build ants with different qualities.  
 *
 */
class antGreen extends ant {
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "antGreen.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		// Both are set to 45 so the ant starts at full health.
		hp_max = 45;
		hp = 45;
		vision = 2;
		
		return this;
	}
	
}
