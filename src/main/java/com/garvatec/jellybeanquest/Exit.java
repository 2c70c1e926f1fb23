/*
 * Builds a paw-print exit marker on the Inanimate defaults, with its sprite placed at inPos at
 * 0.22 scale.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Exit extends Inanimate{
	public Inanimate initNamePos(String inName, CGPoint inPos){
		super.initNamePos(inName, inPos);
		
		this.spriteimg = "pawsclear.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(0.22f);

		return this;
	}

}
