/*
 * Sets up a tree obstacle: after the Inanimate setup it assigns the tree image, places the sprite
 * at the given point and draws it at one fifth scale, leaving all other fields as the Inanimate
 * setup left them.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Tree extends Inanimate
{
	@Override
	public Inanimate initNamePos( String inName, CGPoint inPos )
	{
		super.initNamePos( inName, inPos);
		
		this.spriteimg = "tree.png";
		this.sprite = CCSprite.sprite(spriteimg);
		this.sprite.setPosition(inPos);
		this.sprite.setScale(.2f);
		
		return this;
	}
}
