/*
 * Configures an evil melee unit with a red unicorn sprite, 25 attack, vision 4 and a one-cell
 * body. It has a single beam special whose damage depends on the GameView flag normal.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Unicorn extends Melee {
	
	// Define name and position
	@Override
	public Characters initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos( inName, inPos );
		
		this.spriteimg = "redUnicorn.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(1f);
		// The anchor is set to (0.2, 0.2) instead of the centre, so inPos lands near the sprite's
		// lower-left corner.
		this.sprite.setAnchorPoint(CGPoint.ccp(.2f, .2f));
		
		// Combat
		this.align = GameWorld.Alignment.evil;
		this.atk = 25;
		this.vision = 4;
		
		// Cover space
		this.body = new ArrayList<CGPoint>();
		this.body.add(CGPoint.ccp(0, 0));
		
		// Special moves, but this only has 1
		SpecialMove sp = new SpecialMove();
		sp.type = "beam";
		
		// The beam hits for 50 when normal is false and for 75 when it is true. Its range of 5 and
		// score of 75 stay the same in both cases.
		if( GameView.gView().normal==false )
			sp.dmg = 50;
		else
			sp.dmg = 75;
		
		sp.range = 5;
		sp.score = 75;
		this.special = new ArrayList<SpecialMove>();
		this.special.add(sp);
		
		
		return this;
	}
}
