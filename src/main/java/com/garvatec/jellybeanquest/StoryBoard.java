/*
 * Shows the text screens around the levels. It shows the intro story when start_level is 0 and the
 * ending story with a star otherwise, and after the last level it shows a credits page. The
 * constructor lays out the lines once. Each finished touch advances start_level and then either
 * starts a GameWorld or, on reaching 26, swaps this layer's contents for the credits and end
 * picture. endSplash records that the credits are already showing, so the next touch pops the
 * scene instead of advancing again.
 */
package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class StoryBoard extends CCLayer {
	
	// Members
	private String text;
	private CGSize s;
	private GameView gV;
	/**
	 * Stays false until the credits page has been drawn once. After that it stops any further
	 * level increments and makes the next tap leave the scene.
	 */
	private Boolean endSplash;
	
	public StoryBoard()
	{
		// Enable touch
		setIsTouchEnabled(  true );
		
		// Keep local settings
		s = CCDirector.sharedDirector().winSize();
		gV = GameView.gView();
		endSplash=false;
		
		// Beginning story
		String [] intro = {
					"Once upon a time, in a dark forest there lived a Squishy ",
					"Bear, who liked sleeping and collecting jelly beans. ", 
					"One day a dark stranger snuck in and took them all! ",
					"Squishy Bear was annGrry! ",
					"He sent a call for help to his friends, ",
					"and so began the quest for the missing jelly beans. " };
		
		// End Story
		String [] end = {
					"CONGRATULATIONS ! ",
					"Recovering your jelly beans, ",
					"and with your new friends, you have a big ",
					"picnic to enjoy your delicious sweet jelly beans! "};
		
		// Star sticker on the ending screen
		if( gV.start_level == 25 )
		{
			CCSprite star = CCSprite.sprite("startrans68x68.png");
			star.setPosition(CGPoint.make(s.width/2,s.height-s.height/4));
			star.setScale(.75f);
			this.addChild(star);
		}
		
		// Start a label
		CGSize textSize = CGSize.make(400.0f, 400.0f);
		// Only level 0 gets the intro. Any other start_level, including 25, gets the ending text.
		String [] story = (gV.start_level==0)? intro : end;
		int i=0;
		
		for(String text: story)
		{
			CCLabel aLabel = CCLabel.makeLabel(text, textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16.0f);
			// The lines step down 20 points from s.height/2 + s.height/6. On a 320-high window the
			// first line is at y≈213 and the sixth at y≈113.
			aLabel.setPosition(CGPoint.make(s.width/2, s.height/2 + s.height/6 - (i*20)) );
			this.addChild(aLabel);
			i++;
		}
		
		// Tap to continue message
		CCLabel title = CCLabel.makeLabel("TAP TO CONTINUE", "Arial", 16);
		title.setPosition(CGPoint.make(s.width/2, s.height/8));
		CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(1.0f), CCFadeIn.action(1.0f)));
		title.runAction(action);
		this.addChild(title);
	}
	
    // Register for touches with priority 0
    @Override
    public void registerWithTouchDispatcher()	  
    {	        
      // Overriding replaces the layer's default registration, so this delegate is added to the
      // shared dispatcher with priority 0.
      CCTouchDispatcher.sharedDispatcher().addDelegate(this, 0);	    
    }

	@Override
	public boolean ccTouchesBegan( MotionEvent event )
	{	
		// Touch-down is accepted but does nothing. All the work happens when the touch ends.
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded( MotionEvent event )
	{
		// Advance to the next level unless the end splash is showing
		if ( endSplash == false)
			gV.start_level++;
		
		// Start a new game world
		CCScene scene = CCScene.node();
		
		// A tap on the ending screen (25) makes start_level 26, which shows the credits instead of
		// starting a level. A tap on the intro (0) makes it 1 and falls through to a new
		// GameWorld.
		if(gV.start_level==26)
		{
			// The story lines and star are cleared first, so the credits are drawn on an empty
			// layer. A second tap repeats this rebuild before popping the scene.
			removeAllChildren(true);
			
			// Start a label
			String [] text = {"Credit: ", "Game Designer - Alex ", "Graphic Designer - Sam ", "Music - Jordan Lane "};
			CGSize textSize = CGSize.make(370.0f, s.height);
			int i=0;
			
			for(String t: text)
			{
				CCLabel aLabel = CCLabel.makeLabel(t, textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16.0f);
				// The credit lines start at s.height/4 + s.height/6 and step down 20 points each,
				// which puts them lower on the screen than the story text.
				aLabel.setPosition(CGPoint.make(s.width/2, s.height/4 + s.height/6 - (i*20)) );
				this.addChild(aLabel);
				i++;
			}
			
			CCLabel aLabel = CCLabel.makeLabel("Pursue your dreams!", textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16.0f);
			aLabel.setPosition(CGPoint.make(s.width/2 - 100, s.height - 50) );
			this.addChild(aLabel);
			
			aLabel = CCLabel.makeLabel("Thank you for playing!", textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16.0f);
			aLabel.setPosition(CGPoint.make(s.width/2 - 100, s.height - 70) );
			this.addChild(aLabel);
			
			CCSprite splash = CCSprite.sprite("endPage.png");
			splash.setPosition(CGPoint.make(s.width/2, s.height/2));
			splash.setScale(GameUtils.gUtils().calculateScale( splash.getContentSize(), 1f ));
			// A z-order of -1 keeps the end picture behind the text labels added above.
			this.addChild(splash, -1);
			
			// On the first tap at 26, endSplash is still false, so the scene stays and the flag is
			// then set. The next tap no longer increments start_level, so it lands here again and
			// pops the scene.
			if ( endSplash == true )
				CCDirector.sharedDirector().popScene();
			
			endSplash = true;
				
			return true;
		}
		
		// This line is reached whenever start_level is not 26 after the increment.
		scene.addChild(new GameWorld());
				
		// Game world
		CCDirector.sharedDirector().replaceScene(scene);

		return true;
	}
}
