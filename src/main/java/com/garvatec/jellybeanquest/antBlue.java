/*
 * Builds a blue ant with its own sprite at half scale and stats that override the ant defaults.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 
 * @description build ants with different qualities.  
 *
 */
class antBlue extends ant {
	public Characters initNamePos(String inName, CGPoint inPos) {
		// Runs first so the stats below replace whatever it set.
		super.initNamePos(inName, inPos);
		spriteimg = "antBlue.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		
		atk_range = 3;
		move = 3;
		vision = 3;
		atk = 30;
		hp_max = 175;
		hp = 175;
		
		return this;
	}
	
}
