/*
 * Builds the title screen: a splash image scaled to the window height, a bitmap-font caption near
 * the top, and a row of Play, Help and Score buttons. Each button names one of the public
 * callbacks below. These hand off to the game start or push a help or score scene over this one.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

class GameTitle extends CCLayer {
	public GameTitle() {
        this.setIsTouchEnabled(true);

        GameUtils gUtils = GameUtils.gUtils();
        // keep screen size for future use
        CGSize s = CCDirector.sharedDirector().winSize();
        
        // create and initialize a Label
        CCBitmapFontAtlas subtitle = CCBitmapFontAtlas.bitmapFontAtlas("Jelly Bean Quest", "casual32blue.fnt");
        CCSprite splash = CCSprite.sprite("splashPage.png");
        splash.setPosition(CGPoint.make(s.width/2, s.height/2));
        // A factor of 1.0 makes the splash exactly as tall as the window while keeping its
        // proportions.
        splash.setScale(gUtils.calculateScale(splash.getContentSize(), 1.0f));
        
        subtitle.setPosition(CGPoint.make(s.width/2, s.height-(s.height/8))); 
        
        // The last argument is the name of the method invoked on this layer when the button is
        // tapped, so renaming onPlay, onHelp or onScore breaks the buttons.
        CCMenuItemImage playLabel = CCMenuItemImage.item("buttonPlay.png","buttonPlay.png", this, "onPlay");
        // Each button is sized to 16 percent of the window height.
        playLabel.setScale(gUtils.calculateScale(playLabel.getContentSize(), 0.16f));
        
        CCMenuItemImage helpLabel = CCMenuItemImage.item("buttonHelp.png","buttonHelp.png", this, "onHelp");
        helpLabel.setScale(gUtils.calculateScale(helpLabel.getContentSize(), 0.16f));
        
        CCMenuItemImage scoreLabel = CCMenuItemImage.item("buttonScore.png","buttonScore.png", this, "onScore");
        scoreLabel.setScale(gUtils.calculateScale(scoreLabel.getContentSize(), 0.16f));
        
        // create a menu with the play, help and score buttons
   	 	CCMenu menu = CCMenu.menu(playLabel, helpLabel, scoreLabel);

   	 	// 40 is the padding between buttons.
   	 	menu.alignItemsHorizontally(40);
   	 	menu.setPosition(CGPoint.make(s.width/2, s.height/6 ));
   	 	
   	 	
    	addChild(splash);
        addChild(subtitle);
        addChild(menu);
    }

    // on "play" callback
    public void onPlay(Object sender) {
    	GameView.gView().startGame();
    }
    
    public void onHelp(Object sender){
    	CCScene scene = CCScene.node();
    	scene.addChild(new HelpLayer());
    	// pushScene keeps the title scene on the director's stack, so popping the help scene
    	// returns here.
    	CCDirector.sharedDirector().pushScene(scene);
    }
    
    public void onScore(Object sender){
    	CCScene scene = CCScene.node();
    	scene.addChild(new ScoreLayer());
    	CCDirector.sharedDirector().pushScene(scene);
    }
}
