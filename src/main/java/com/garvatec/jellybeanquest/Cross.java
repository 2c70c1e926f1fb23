/*
 * Builds a half-scale crosshair marker on the Inanimate defaults, hidden at first, with movingx
 * and movingy both false for other code to set.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Cross extends Inanimate{
	public boolean movingx;
	public boolean movingy;
	public Inanimate initNamePos(String inName, CGPoint inPos){
		super.initNamePos(inName, inPos);
		
		this.spriteimg = "crosshairbold.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(0.5f);
		this.show = false;
		movingx = false;
		movingy = false;
		return this;
	}
}
