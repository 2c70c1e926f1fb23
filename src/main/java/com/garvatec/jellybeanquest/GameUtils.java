/*
 * Holds shared geometry helpers: converting layer positions to tile coordinates on the current
 * GameView board, measuring and classifying tile offsets, and scaling images against the window
 * height. gUtils creates one instance lazily and reuses it.
 */
package com.garvatec.jellybeanquest;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameUtils extends CCLayer {
	private static GameUtils _gUtils = null;
	
    public static GameUtils gUtils() {
        if (_gUtils == null) {
            _gUtils = new GameUtils();
        }
        
        return _gUtils;
    }
    
	/**
	 * Needs GameView's board to be built. Rows count down from the top of the map: with 32 px
	 * tiles and 10 rows, y = 50 gives (320 - 50) / 32 = 8.
	 */
	public CGPoint positionToTile(CGPoint position) {
		
		GameView gV = GameView.gView();
		
		int x = (int) (position.x  / gV.board.tileMap.getTileSize().width);
		int y = (int)
			(((gV.board.tileMap.getMapSize().height * gV.board.tileMap.getTileSize().height) 
				- position.y) / gV.board.tileMap.getTileSize().height);
		return CGPoint.ccp(x, y);
	}

	//measure distance in current tiles
	public int tileDist(CGPoint pt1, CGPoint pt2){
		// Manhattan distance: (1,1) to (4,3) is 5.
		CGPoint dxdy = CGPoint.ccpSub(pt1, pt2);
		return (int)( Math.abs(dxdy.x) + Math.abs(dxdy.y));
	}
	//checks if straight line cast is possible
	public int tileInline(CGPoint pt1, CGPoint pt2){
		// Two equal points count as VERTICAL.
		if (pt1.x == pt2.x){
			return GameWorld.line.VERTICAL.ordinal();
		}else if (pt1.y == pt2.y){
			return GameWorld.line.HORIZONTAL.ordinal();
		}
		
		return GameWorld.line.NONE.ordinal();
	}
	//tiles in front of character
	boolean tileInFront(CGPoint pt1, CGPoint pt2){
		
		return (pt2.x < pt1.x);
	}
	
	/**
	 * Returns the factor that makes an image fill that fraction of the window height. For example,
	 * 0.16 of a 480 px window is 76.8 px, so a 192 px image gets 0.4.
	 */
	public float calculateScale(CGSize cgSize, float scale ){
		
			CGSize s = CCDirector.sharedDirector().winSize();
			return ((s.height * scale) / cgSize.height);
	}
}
