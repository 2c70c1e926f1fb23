/*
 * A rock obstacle with a scaled rock sprite.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Rock extends Inanimate {
	public Inanimate initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "rock93x91.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.8f);
		return this;
	}


	/**
	 * Subtracts the damage, records the attacker's position, and clamps hp at zero. It returns 0
	 * whether or not the rock is destroyed.
	 */
	public int on_hurt(int dmg, CGPoint position) {
		hp -= dmg;
		atker_pos = position;
		if (hp <=0) {
			hp = 0;
			return 0;
		}
		return 0;
	}
}
