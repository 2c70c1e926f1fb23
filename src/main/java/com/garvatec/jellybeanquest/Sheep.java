/*
 * A sheep with 5 hp and a scaled sprite.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Sheep extends Inanimate {
	public Inanimate initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "lemmling_Cartoon_sheep.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.25f);
		hp_max = 5;
		hp = 5;
		return this;
	}


	/**
	 * Subtracts damage, records the attacker, and clamps hp at zero. It returns -50 once hp
	 * reaches zero and 0 otherwise.
	 */
	public int on_hurt(int dmg, CGPoint position) {
		hp -= dmg;
		atker_pos = position;
		if (hp <=0) {
			hp = 0;
			return -50;
		}
		return 0;
	}
}
