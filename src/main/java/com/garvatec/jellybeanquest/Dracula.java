/*
 * Builds an evil melee unit on the Melee defaults. It has 350 hp, attack 40 with range 3, vision
 * 3, one move, a one-tile body, and one special move of type teleport with range 2 and score 200.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Dracula extends Melee{


	public Characters initNamePos(String inName, CGPoint inPos){
		super.initNamePos(inName, inPos);
		this.spriteimg = "vampireBear.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		sprite.setScale(1f);
		// An anchor of 0.2 on each axis shifts where the sprite draws relative to inPos.
		sprite.setAnchorPoint(CGPoint.ccp(0.2f,0.2f));
		align = GameWorld.Alignment.evil;
		atk = 40;
		move = 1;
		vision = 3;
		atk_range = 3;
		
		this.body = new ArrayList<CGPoint>();
		this.body.add(CGPoint.ccp(0,0));
		this.hp_max = 350;
		this.hp = 350;
		
		SpecialMove sp = new SpecialMove();
		sp.type = "teleport";
		sp.dmg = 0;
		sp.range = 2;
		sp.score = 200;
		
		this.special = new ArrayList<SpecialMove>();
		this.special.add(sp);
		
		return this;
	}
}
