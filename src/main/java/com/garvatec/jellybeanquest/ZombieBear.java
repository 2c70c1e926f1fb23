/*
 * Configures an evil melee unit with 300 HP, 20 attack, move 2, vision 2 and a one-cell body. It
 * has one freeze special with range 7 and score 200.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class ZombieBear extends Melee {
	
	// Define name and position
	@Override
	public Characters initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos(inName, inPos);
		
		this.spriteimg = "zombieBear.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(.5f);
		
		// combat
		this.align = GameWorld.Alignment.evil;
		this.atk = 20;
		this.move = 2;
		this.vision = 2;
		
		// Define body space its taking up
		this.body = new ArrayList<CGPoint>();
		this.body.add(CGPoint.ccp(0,0));
		
		this.hp_max = 300.0f;
		this.hp = 300.0f;
		
		// populate special move
		SpecialMove sp = new SpecialMove();
		sp.type = "freeze";
		// dmg holds the ordinal of Status.FROZEN2 rather than a hit-point amount, so reordering
		// the Status enum changes this value.
		sp.dmg = GameWorld.Status.FROZEN2.ordinal();
		sp.range = 7;
		sp.score = 200;
		special = new ArrayList<SpecialMove>();
		special.add(sp);
		
		return this;
	}
}
