/*
 * Defines a neutral board object that cannot move, deals no damage, counts as having already
 * attacked and ignores hits.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.types.CGPoint;

public class Inanimate extends Characters {
	// Create a Object with Position and inanimate persona
	@Override
	public Inanimate initNamePos(String inName, CGPoint inPos)
	{
		charname = inName;
    	pos = new ArrayList<CGPoint>();
    	pos.add(inPos);
		hp_max = 999.9f;
		hp = 999.9f;
		mp = 999.9f;
		exp = 0;
		lvl = 1;
		defense = 1;
		atk = 0;
		atk_range = 1;
		status = GameWorld.Status.NONE.ordinal();
		move = 0;
		align = GameWorld.Alignment.neutral;
		climb = 1;
		done = 0;
		atked = true;
		vision = 0;
		morale = 100.0f;
		atker_pos = CGPoint.ccp(0.0f, 0.0f);
		atked_obj = null;
		body = null;
		special = null;
		show = true;
		return this;
	}

	@Override
	public float get_health() 
	{ 
		// Clamps negative health to zero and stores that back into hp.
		if (hp <= 0)
		{
			hp = 0;
		}
		return hp; 
	}
	
	
	@Override
	public int on_hurt(int dmg, CGPoint position) 
	{ 
		// Ignores both arguments and changes nothing.
		return 0; 
	}
}
