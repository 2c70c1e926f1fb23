/*
 * Builds an orange ant with its own half-scale sprite, raising attack to 60 and health to 120 over
 * the ant defaults.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * @description build ants with different qualities.  
 *
 */
class antOrange extends ant {
	public Characters initNamePos(String inName, CGPoint inPos) {
		// Called first so these assignments win.
		super.initNamePos(inName, inPos);
		spriteimg = "antOrange.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		atk = 60;
		vision = 2;
		hp_max = 120;
		hp = 120;
		return this;
	}
	
}
