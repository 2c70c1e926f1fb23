/*
 * A melee character: after base setup, hp is doubled with hp_max matching, mp is quartered,
 * defense is doubled, and attack is multiplied by five.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.types.CGPoint;

class Melee extends Characters {
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		hp_max = hp*2;
		hp = hp_max = hp*2;
		mp /= 4;
		defense *= 2;
		atk *= 5;
		return this;
	}
}
