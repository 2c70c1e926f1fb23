/*
 * Defines a trap object that starts with show set false, 20 HP and 50 attack. When hurt, it
 * records the attacker's position and clamps its HP at zero.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Trap extends Inanimate
{
	@Override
	public Inanimate initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos( inName, inPos);
		
		this.spriteimg = "trap.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(.1f);
		
		this.lvl = 1;
		this.atk = 50;
		this.show = false;
		
		this.hp_max = 20.0f;
		this.hp = 20.0f;
		
		return this;
	}
	
	@Override
	public int on_hurt(int dmg, CGPoint position)
	{
		// HP drops by dmg and is floored at 0. For example, hp 20 hit for 30 ends at 0, not -10.
		this.hp -= dmg;
		this.atker_pos = position;
		
		if( this.hp <= 0 )
		{
			this.hp = 0.f;
		}
		
		// This always returns 50, whatever damage was taken.
		return 50;
	}
}
