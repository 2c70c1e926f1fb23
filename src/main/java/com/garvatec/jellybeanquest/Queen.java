/*
 * The queen ant runs Melee setup, then overrides the sprite, alignment (evil), hp (a fixed 250),
 * attack (zero) and vision. Defense and mp keep the Melee scaling.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Queen extends Melee {
	public Characters initNamePos(String inName, CGPoint inPos) {
		super.initNamePos(inName, inPos);
		spriteimg = "queenAnt.png";
		sprite = CCSprite.sprite(spriteimg);
		sprite.setPosition(inPos);
		sprite.setScale(0.5f);
		sprite.setAnchorPoint(CGPoint.ccp(0.2f, 0.2f));
		align = GameWorld.Alignment.evil;
		atk = 0;
		hp = 250.0f;
		hp_max = 250.0f;
		vision = 4;
		// A one-cell body at offset zero.
		body = new ArrayList<CGPoint>();
		body.add(CGPoint.ccp(0, 0));
		// The queen's only special move is a "spawn" with range 1, no damage, and 200 score.
		SpecialMove sp = new SpecialMove();
		sp.type = "spawn";
		sp.dmg = 0;
		sp.range = 1;
		sp.score = 200;
		special = new ArrayList<SpecialMove>();
		special.add(sp);
		return this;
	}
}
