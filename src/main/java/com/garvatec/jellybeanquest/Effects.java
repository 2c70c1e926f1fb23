/*
 * A lazily created singleton layer that draws turn feedback on the GameView world: turn banners, a
 * bouncing arrow over the chosen unit, tile highlights and damage numbers. showTiles and hideTiles
 * walk the same cross of tiles out from a unit's tile. One lowers opacity and tints red, and the
 * other restores full opacity and white. fadeAITurn chains into startAI once its banner has faded,
 * and startAI starts GameAI.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Effects extends CCLayer{

    // variables
    private static Effects _gEffects = null;
     /**
      * Fetched once, when the singleton is created, so later calls use that GameView instance.
      */
     private GameView gV = GameView.gView();
    
    // get singleton inst.
    public static Effects gEffects(){
        // The first call creates the layer and later calls return the same one.
        if (_gEffects == null)
            _gEffects = new Effects();
        return _gEffects;
    }
    
    /**
     * Centers a green 42-point banner that fades over one second; the faded label stays attached
     * to world.
     */
    public void fadePlayer(){
		CGSize s = CCDirector.sharedDirector().winSize();
	    CCLabel banner = CCLabel.makeLabel("Player Turn", "Arial", 42);
	    banner.setPosition(CGPoint.ccp(s.getWidth()/2, s.getHeight()/2));
	    banner.setColor(ccColor3B.ccGREEN);
	    banner.runAction(CCFadeOut.action(1.0f));
	    
	    gV.world.addChild(banner);
	}
    public void pickArrow( CCSprite sprite){
    	
		

		// Half a tile plus 15 points above the given sprite. Only this position comes from the
		// argument, and the arrow moved is always the chosen unit's.
		CGPoint position = CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y+gV.board.tileMap.getTileSize().getHeight()/2+15);
	

		
		// Does nothing when the chosen unit has no arrow. Otherwise it stops the running bounce
		// first, so bounceArrow does not stack a second one.
		if(gV.board.chosen.arrow != null){
					
			gV.board.chosen.arrow.stopAllActions();
			gV.board.chosen.arrow.setPosition(position); 
			
			bounceArrow();
		}	
    }
    
    public void bounceArrow(){
    	
		// Moves up 10 over half a second and back again, repeating until pickArrow stops it.
		CCMoveBy act2 = CCMoveBy.action(.5f,CGPoint.ccp(0,10));
		CCMoveBy act2back = act2.reverse();

		CCSequence seq1 = CCSequence.actions(act2, act2back);
		CCRepeatForever rep1 = CCRepeatForever.action(seq1);
		gV.board.chosen.arrow.runAction(rep1);
		
    }
    
    
    
    /**
     * Restores opacity 255 on tiles up to moves steps left, right, up and down. It resets the tint
     * to white out to c.atk_range, then restores each tile in c.pos. Each arm checks the map edge,
     * so a unit at x 0 skips its left arm. i starts at 0, so the center tile is reset too.
     */
    public void hideTiles(int moves, CGPoint position, Characters c){
    	GameUtils gUtils = GameUtils.gUtils();
    	
    	CGPoint tilePt = gUtils.positionToTile(position);
    	CCSprite tileSprite = gV.board.background.tileAt(tilePt);
    	
    	tileSprite.setOpacity(255);
		
			for(int i = 0; i <= moves; i++){
				if((tilePt.x - i) >= 0){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x-i, tilePt.y));
					tileSprite.setOpacity(255);
				}
				if((tilePt.x+i) < gV.board.tileMap.getMapSize().width){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x+i, tilePt.y));
					tileSprite.setOpacity(255);
				}
				if((tilePt.y - i) >= 0){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y-i));
					tileSprite.setOpacity(255);
				}
				if((tilePt.y+i) < gV.board.tileMap.getMapSize().height){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y+i));
					tileSprite.setOpacity(255);
				}		
			}
				
				
				for(int i = 0; i <= c.atk_range; i++){
					if((tilePt.x - i) >= 0){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x-i, tilePt.y));
						tileSprite.setColor(ccColor3B.ccWHITE);
					}
					if((tilePt.x+i) < gV.board.tileMap.getMapSize().width){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x+i, tilePt.y));
						tileSprite.setColor(ccColor3B.ccWHITE);
					}
					if((tilePt.y - i) >= 0){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y-i));
						tileSprite.setColor(ccColor3B.ccWHITE);
					}
					if((tilePt.y+i) < gV.board.tileMap.getMapSize().height){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y+i));
						tileSprite.setColor(ccColor3B.ccWHITE);
					}	
				}
				
				for(int p =0; p < c.pos.size(); p++){
					CGPoint c_pos = c.pos.get(p);
					 gV.board.background.tileAt(gUtils.positionToTile(c_pos)).setOpacity(255);
		    	}
		
		    	
    	
    }
    
    /**
     * Uses the same cross as hideTiles: opacity 140 out to moves, red tint out to c.atk_range, and
     * 140 on each tile in c.pos. The center tile first gets red and 191, but the i = 0 pass then
     * lowers it to 140.
     */
    public void showTiles(int moves, CGPoint position, Characters c, boolean b){
    	GameUtils gUtils = GameUtils.gUtils();
    	
    	CGPoint tilePt = gUtils.positionToTile(position);
    	CCSprite tileSprite = gV.board.background.tileAt(tilePt);
    	ccColor3B col;
    	tileSprite.setColor(ccColor3B.ccRED);
		col = ccColor3B.ccRED;
		tileSprite.setOpacity(191);
		 // Cast to int when applied, so tiles get 140 out of 255.
		 float opaq = 140.25f;
		// Neutral units, and units with no attacks left, get only the center tile marked. Calling
		// can_atk here also updates c.atked.
		if(c.align != GameWorld.Alignment.neutral && c.can_atk() == true){
			for(int i = 0; i <= moves; i++){
				if((tilePt.x - i) >= 0){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x-i, tilePt.y));
					
					tileSprite.setOpacity((int)opaq);
					
				}
				if((tilePt.x+i) < gV.board.tileMap.getMapSize().width){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x+i, tilePt.y));
					tileSprite.setOpacity((int)opaq);
				}
				if((tilePt.y - i) >= 0){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y-i));
					tileSprite.setOpacity((int)opaq);
				}
				if((tilePt.y+i) < gV.board.tileMap.getMapSize().height){
					tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y+i));
					tileSprite.setOpacity((int)opaq);
				}		
			}
				
				
				for(int i = 0; i <= c.atk_range; i++){
					if((tilePt.x - i) >= 0){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x-i, tilePt.y));
						tileSprite.setColor(col);
					}
					if((tilePt.x+i) < gV.board.tileMap.getMapSize().width){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x+i, tilePt.y));
						tileSprite.setColor(col);
					}
					if((tilePt.y - i) >= 0){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y-i));
						tileSprite.setColor(col);
					}
					if((tilePt.y+i) < gV.board.tileMap.getMapSize().height){
						tileSprite = gV.board.background.tileAt(CGPoint.ccp(tilePt.x, tilePt.y+i));
						tileSprite.setColor(col);
					}	
				}
				
				for(int p =0; p < c.pos.size(); p++){
					CGPoint c_pos = c.pos.get(p);
					tileSprite = gV.board.background.tileAt(gUtils.positionToTile(c_pos));
					tileSprite.setOpacity((int)opaq);
		    	}
		
		}
		    	
    	}

    public void fadeAITurn(){
		  CGSize s = CCDirector.sharedDirector().winSize();
		  CCLabel banner = CCLabel.makeLabel("Enemy Turn", "Arial", 42);
		  banner.setColor(ccColor3B.ccRED);
		  banner.setPosition(CGPoint.ccp(s.width/2, s.height/2));
		  // After the one-second fade, cocos2d calls startAI on this layer by name, so that
		  // method's name must match this string.
		  CCCallFuncN actionCallFunc = CCCallFuncN.action(this, "startAI");
		  CCSequence seq = CCSequence.actions(CCFadeOut.action(1.0f), actionCallFunc);
		  banner.runAction(seq);
		  
		  gV.world.addChild(banner);
	}
    public void fadePlayerTurn(){
		  CGSize s = CCDirector.sharedDirector().winSize();
		  CCLabel banner = CCLabel.makeLabel("Player Turn", "Arial", 42);
		  banner.setPosition(
				  CGPoint.ccp(s.width/2, s.height/2));
		  banner.setColor(ccColor3B.ccGREEN);
		  banner.runAction(CCFadeOut.action(1.0f));
		  
		  gV.world.addChild(banner);
		
	}
  
  /**
   * Takes the node that ran the action, as CCCallFuncN callbacks require.
   */
  public void startTurn(Object sender){
	  gV.world.startturn(); 
  }
  public void startAI(Object sender){
	  GameAI.gAI().start(); 
  }
  

  
  /**
   * One shared label is reused, so a second call moves the first hit's number. A negative dmg
   * turns it green and prints "+5" for -5.
   */
  public void showDmg(int dmg, CGPoint _pos, float delay){
	  
	  // Red by default; a negative dmg turns it green as a heal.
	  gV.world.board.dmgLabel.setColor(ccColor3B.ccRED);
	  if (dmg <0)
		  gV.world.board.dmgLabel.setColor(ccColor3B.ccGREEN);
	  // Prints the absolute value with a sign: 12 becomes "-12" and -5 becomes "+5".
	  gV.world.board.dmgLabel.setString(String.format(dmg < 0 ? "+%d" : "-%d", Math.abs(dmg)));
	  gV.world.board.dmgLabel.setPosition(CGPoint.ccpAdd(_pos, CGPoint.ccp(0, gV.board.tileMap.getTileSize().height/2)) );
	  // Stays visible for delay seconds, then fades over 0.75 seconds.
	  gV.world.board.dmgLabel.runAction( CCSequence.actions(CCDelayTime.action(delay), CCFadeOut.action(0.75f)) );
  }
}
