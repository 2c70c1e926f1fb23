/*
 * Builds the screen shown before a level starts. It reads the current level number from the shared
 * GameView and shows "Level N", the level's name, any boss-fight banner, the tip lines and a
 * blinking tap prompt. When a touch ends, the running scene is replaced by a new one. That new
 * scene holds the closing StoryBoard at level 25 or a GameWorld for any other level. The touch
 * handler reads start_level again rather than keeping the constructor's copy.
 */
package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class StartLvlView extends CCLayer {
	
	public StartLvlView()
	{
		// Enable touch
		setIsTouchEnabled(  true );
		
		// Every position below is derived from the window size, so the layout scales with the
		// screen. Because y grows upward, s.height - 50 is near the top edge.
		CGSize s = CCDirector.sharedDirector().winSize();
		// lvl indexes levelStrings at the end of the constructor, so it must lie in 0..25, the 26
		// names in the array. A value outside that range throws ArrayIndexOutOfBoundsException.
		int lvl = GameView.gView().start_level;
		
		// Level names, indexed by level number
		String [] levelStrings = new String [] {"Introduction", "One On One", "One More", "It's A Trap", "Warp Intro", "Rescue", "Traps & Nuts", "Surrounded", "Red Menace",
												"Trap & Sheep", "4 Ants & A Sheep", "Hostage", "Mixed Company", "Split Up", "The Queen", "Warp Speed", "Reverse Phalanx",
												"In the Corners", "Ring of Death", "Brains!", "Under Rocks", "Windy Road", "Choices", "Sheeps!", "A Bite", "Ending"};
		
		// The heading sits 50 points below the top edge. For example, level 7 on a 480x320 window
		// shows "Level 7" at (240, 270).
		CCLabel title = CCLabel.makeLabel(String.format("Level %d", lvl), "Arial", 34);
		title.setPosition(CGPoint.make(s.width/2, s.height - 50) );
		this.addChild(title);
		
		// Add bossfight labels
		if ( lvl==8 || lvl==14 || lvl==19 || lvl==24)
		{
			// Boss levels 8, 14, 19 and 24 have no tip line of their own. The red banner therefore
			// takes the s.height/2 - 50 slot that single-line tips use on other levels.
			title = CCLabel.makeLabel( "BOSS FIGHT!", "Arial", 32);
			title.setColor(ccColor3B.ccRED);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);		
		}
		
		if ( lvl==1 )
		{
			// Move
			title = CCLabel.makeLabel( "Direction pad to move", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			// Select and attack
			title = CCLabel.makeLabel( "Tap to select and attack", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==2 )
		{
			// Tap
			title = CCLabel.makeLabel( "Tap to select and view", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			// Watch
			title = CCLabel.makeLabel( "Watch the distance", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==3 )
		{
			// Warning
			title = CCLabel.makeLabel( "Traps always hurt", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			// Tip
			title = CCLabel.makeLabel( "Paws are a way out", "Arial", 24);
			// Level 3 has three lines, so they are packed 25 apart (at offsets 0, -25 and -50)
			// instead of 50, which keeps them between the name above and the prompt below.
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 25));
			this.addChild(title);
			
			// New Party
			title = CCLabel.makeLabel( "Sleepy Panda joins your party!", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==4 )
		{
			// Warning
			title = CCLabel.makeLabel( "Don't block the warp gate", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			// New Party
			title = CCLabel.makeLabel( "The Little Bears join your party!", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==5 )
		{
			title = CCLabel.makeLabel( "Sheeps are tasty", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			title = CCLabel.makeLabel( "Sleepy Panda has been captured!", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==6 )
		{
			// Advice
			title = CCLabel.makeLabel( "Run or fight", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2));
			this.addChild(title);
			
			title = CCLabel.makeLabel( "Where are the Little Bears?", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==7 )
		{
			title = CCLabel.makeLabel( "Sleepy Panda has a ranged attack", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==9 )
		{
			title = CCLabel.makeLabel( "Little Bears can move and attack twice", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==10 )
		{
			title = CCLabel.makeLabel( "The Bears are back!", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==11 )
		{
			title = CCLabel.makeLabel( "Sacrifice one for the greater good", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==12 )
		{
			title = CCLabel.makeLabel( "Timing is everything", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==13 )
		{
			title = CCLabel.makeLabel( "Win by squishing the leader", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==15 )
		{
			title = CCLabel.makeLabel( "Wait your enemies, make first move", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==16 )
		{
			title = CCLabel.makeLabel( "Attack the weakest link", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==17 )
		{
			title = CCLabel.makeLabel( "Who has my jelly beans?!", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==18 )
		{
			title = CCLabel.makeLabel( "Mix attacks for best results", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==20 )
		{
			title = CCLabel.makeLabel( "A sheep can save your life", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==21 )
		{
			title = CCLabel.makeLabel( "Retreat is the better part of valor", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==22 )
		{
			title = CCLabel.makeLabel( "Know when to attack", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		if( lvl==23 )
		{
			title = CCLabel.makeLabel( "The end is near", "Arial", 24);
			title.setPosition(CGPoint.ccp(s.width/2, s.height/2 - 50));
			this.addChild(title);
		}
		
		CCBitmapFontAtlas label;
		// The level name is drawn in a bitmap font 50 points above the centre. It takes the slot
		// above the tips, for example "Rescue" for level 5.
		label = CCBitmapFontAtlas.bitmapFontAtlas(levelStrings[lvl], "casual32blue.fnt");
		label.setPosition(CGPoint.ccp(s.width/2, s.height/2 + 50));
		this.addChild(label);
		
		// Tap to continue message
		title = CCLabel.makeLabel("TAP TO CONTINUE", "Arial", 16);
		title.setPosition(CGPoint.ccp(s.width/2, s.height/8));
		// The prompt fades out for one second and then fades back in for one second. This repeats
		// without end, so the prompt blinks on a two-second cycle.
		CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(1.0f), CCFadeIn.action(1.0f)));
		title.runAction(action);
		this.addChild(title);
	}
	@Override
	public boolean ccTouchesBegan( MotionEvent event )
	{	
		// Touch-down does nothing here. The screen only advances when the finger lifts.
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded( MotionEvent event )
	{	
		// Game world
		CCScene scene = CCScene.node();
		// start_level is read again from the shared GameView. A value of 25 (the "Ending" entry)
		// leads to the closing StoryBoard, and any other value starts a GameWorld.
		GameView gV = GameView.gView();
				
		// Add a layer to the scene
		if( gV.start_level == 25 )
			scene.addChild(new StoryBoard());
		else
			scene.addChild(new GameWorld());

		// Game world
		CCDirector.sharedDirector().replaceScene(scene);

		return true;
	}
}
