/*
 * Sets up a warp gate object by placing a half-scale gate sprite at the given point, after the
 * Inanimate setup.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Warp extends Inanimate
{
	/**
	 * link and direction are public and are not assigned in initNamePos, so they stay 0 until some
	 * other code sets them.
	 */
	public int link;
	public int direction;
	
	@Override
	public Inanimate initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos( inName, inPos);
		
		this.spriteimg = "warpGate.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(.5f);
		
		return this;
	}
}
