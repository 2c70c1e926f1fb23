/*
 * Sets an ant up as an evil melee unit with 150 HP and 20 attack. Unlike the other units shown, it
 * assigns no sprite of its own here.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.types.CGPoint;

class ant extends Melee{

	@Override
	public Characters initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos(inName, inPos);
		
		//Define alignment
		this.align = GameWorld.Alignment.evil;
		
		//HP and ATK
		this.hp_max = 150.0f;
		this.hp = 150.0f;
		this.atk = 20;
		return this;
	}

    
}
