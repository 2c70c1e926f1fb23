/*
 * Central game state, shared through the single instance returned by gView: the board and world,
 * turn and win flags, timing and score, and saved progress in SharedPreferences. startGame picks a
 * scene from the saved level. istouchCharacter and can_atk resolve a tap against the board, and
 * can_atk handles exits, warps, friendly tiles and attacks with counter-hits. removekilled and
 * check_endgame then prune dead characters and switch to the end-of-level scene, and
 * calculateScore and savegame store a per-level high score. board, gUtils and sharedpref are not
 * set by gView and must be assigned before these methods run.
 */
package com.garvatec.jellybeanquest;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class GameView {
	public GameWorld world;
	public GameBoard board;
    public GameUtils gUtils;
    public SharedPreferences sharedpref;
    
    private static GameView _gView = null;
	
	public boolean paused;
	public boolean playerturn;
	public int turn;
	public int win;
	public boolean attack;
	public boolean fight;
	public boolean normal = true;
	
	//scores
	public Date start_time;
	public Date end_time;
	public Date last_time;
	public int score;
	
	/**
	 * Level being played; saved_level is what savegame writes back.
	 */
	public int start_level = 0;
	public int saved_level = 0;
	
	public String _title;
    public String      profileName;
    
	public static GameView gView() {
        if (_gView == null) {
            _gView = new GameView();
        }
        return _gView;
	}
	
	/**
	 * A saved level of 25 wraps to 1. Level 0 opens the story scene, and any other level opens the
	 * level start scene.
	 */
	public void startGame(){
		int level = loadgame();
		start_level = level;
		if (start_level == 25 )
			start_level = 1;
		
		CCScene scene = CCScene.node();
		if(start_level == 0 )
	       scene.addChild(new StoryBoard());
		else {
		       scene.addChild(new StartLvlView());
		}
	   CCDirector.sharedDirector().pushScene(scene);
	}
	
	/**
	 * Scans from the end of charlist, so when two characters share the tapped tile the one added
	 * last is returned. Returns null when no character is on that tile.
	 */
	public Characters istouchCharacter(CGPoint position){
		int count = board.charlist.size();
		Characters object;	
		CGPoint positionTile = gUtils.positionToTile(position);
		for (count--;count>=0; count--){
			object = board.charlist.get(count);
			CGPoint objTile = gUtils.positionToTile(object.sprite.getPosition());
			
			if(CGPoint.equalToPoint(objTile, positionTile)){
				return object;
			}
		}
		return null;
	}
	public int can_atk(CGPoint position){
		CGPoint chosen_pos = board.chosen.sprite.getPosition();
		CGPoint chosen_tile = gUtils.positionToTile(chosen_pos); 
		CGPoint position_tile =  gUtils.positionToTile(position);
		int direct = gUtils.tileInline(chosen_tile, position_tile);
		// The inline check below limits targets to the same row or column, where this
		// straight-line distance is a whole number of tiles.
		int dist = (int)CGPoint.ccpDistance(chosen_tile,position_tile);

		if (!board.chosen.can_atk()) 
			return GameWorld.Flags.SAFE.ordinal();
		if (dist > board.chosen.atk_range) 
			return GameWorld.Flags.SAFE.ordinal();
		if (direct == GameWorld.line.NONE.ordinal()) 
			return GameWorld.Flags.SAFE.ordinal();
		
		
		for(Characters c : board.charlist){
			//check if touched character is selected character
			CGPoint c_pos = c.pos.get(c.pos.size()-1);
			CGPoint c_tile = gUtils.positionToTile(c_pos);
			
			if(c == board.chosen) continue;
			if(CGPoint.equalToPoint(c_tile, position_tile)){

				// Exit and Warp are tested by name before alignment. Both need the target one tile
				// away and the chosen character able to move.
				if (c.charname.startsWith("Exit") && dist == 1
						&& board.chosen.can_move()){
						win = GameWorld.Flags.VICTORY.ordinal();
						end_time = new Date();
						CCScene scene = CCScene.node();
					    scene.addChild(new EndLvlView());
					    CCDirector.sharedDirector().replaceScene(scene);
						return GameWorld.Flags.VICTORY.ordinal();
					
				}
				else if(c.charname.startsWith("Warp") && dist == 1
								&& board.chosen.can_move()){
					Warp wp = null;
					// The partner is another Warp on a different tile with the same link value.
					for (Characters aChar : board.charlist) {
						//find its partner
						if (aChar.charname.startsWith("Warp")) {
							CGPoint loc = aChar.sprite.getPosition();
							CGPoint tile = gUtils.positionToTile(loc);
							if (!CGPoint.equalToPoint(tile, position_tile)) {
								Warp w = (Warp) aChar;
								if (w.link == ((Warp)c).link){  
									wp = w;
									break;
								}
							}
						}
					}
					// The landing point is one tile past the partner, on the side given by the
					// partner's direction.
					CGPoint newPt = null;
					if( wp.direction == GameWorld.dir.left.ordinal() ){
						newPt = CGPoint.ccp(wp.sprite.getPosition().x - board.tileMap.getTileSize().width, wp.sprite.getPosition().y); 
					}
					if( wp.direction == GameWorld.dir.right.ordinal() ){
						newPt = CGPoint.ccp(wp.sprite.getPosition().x + board.tileMap.getTileSize().width, wp.sprite.getPosition().y); 
					}
					if( wp.direction == GameWorld.dir.up.ordinal() ){
						newPt = CGPoint.ccp(wp.sprite.getPosition().x, wp.sprite.getPosition().y + board.tileMap.getTileSize().height);
					}
					if( wp.direction == GameWorld.dir.down.ordinal() ){
						newPt = CGPoint.ccp(wp.sprite.getPosition().x, wp.sprite.getPosition().y - board.tileMap.getTileSize().height);
					}
					
					// An occupied landing tile blocks the warp and is reported as FRIENDLY.
					if(istouchCharacter(newPt) != null ) {
						return GameWorld.Flags.FRIENDLY.ordinal(); 
					}
					//warp: hide, move it
					//hide existing tiles
					Effects.gEffects().hideTiles(board.chosen.move - board.chosen.pos.size()+1, board.chosen.sprite.getPosition(),board.chosen);
					board.chosen.pos.add(newPt);
					
					board.chosen.sprite.setPosition(newPt);
					gUtils.positionToTile(newPt);
					
					Effects.gEffects().showTiles(board.chosen.move - board.chosen.pos.size()+1,newPt,board.chosen,true);
					Effects.gEffects().pickArrow(board.chosen.sprite);
					return GameWorld.Flags.SAFE.ordinal();
				}
				else if(c.align == GameWorld.Alignment.good) {
					return GameWorld.Flags.FRIENDLY.ordinal(); 
				}
				else{
					
	            /*Add Effects*/
					if(board.chosen.sprite.getPosition().x < c.sprite.getPosition().x  ){ //facing right
						// Turns the attacker toward the target: flipX is cleared when the target
						// lies to its right, and set in the else branch otherwise.
						if(board.chosen.sprite.flipX_ == true){ board.chosen.sprite.setFlipX(!board.chosen.sprite.flipX_);}
						}
					else{
						if(board.chosen.sprite.flipX_ == false){ board.chosen.sprite.setFlipX(!board.chosen.sprite.flipX_);}	
					}
					Effects.gEffects().showDmg(board.chosen.atk, c.sprite.getPosition(),0.0f );
					c.sprite.runAction(CCBlink.action(1.0f, 3));

					board.chosen.atkLeft--; //dec before counterhit for sequence
					// on_hurt returns the counter damage, where zero means no counter-hit.
					int backhp = c.on_hurt(board.chosen.atk, chosen_pos);
					if( backhp != 0){ //counterhit
						callbackCounterHit(backhp);
						board.chosen.on_hurt(backhp, position);
					}

					if (c.get_health() == 0 ){
						c.sprite.runAction(CCFadeOut.action(2.0f));
					}
					if (board.chosen.get_health() == 0 ){
						board.chosen.sprite.runAction(CCFadeOut.action(2.0f));
						attack = false;
						Effects.gEffects().hideTiles(board.chosen.atk_range, board.chosen.sprite.getPosition(),board.chosen);
						Effects.gEffects().hideTiles(board.chosen.move - board.chosen.pos.size()+1, board.chosen.sprite.getPosition(),board.chosen);
						removekilled();
						int ret = check_endgame();
						if( ret != GameWorld.Flags.CONTINUE.ordinal()) return ret;
						
						// A new chosen character is picked only when the attacker died and the
						// game goes on.
						for(Characters ch : board.party){
							board.chosen = ch; //prefer sqBear, else the last party member
							if( ch.charname.equalsIgnoreCase("sqBear") ){ break;}
						}
						Effects.gEffects().showTiles(board.chosen.move - board.chosen.pos.size()+1, board.chosen.sprite.getPosition(),board.chosen,true);
					}
						
					// Runs again so that a target killed in the same exchange is pruned.
					removekilled();
					int ret = check_endgame();
					if( ret != GameWorld.Flags.CONTINUE.ordinal()) return ret;
					return GameWorld.Flags.ENEMYHIT.ordinal(); 
				}
				
			}
		}  
		return GameWorld.Flags.SAFE.ordinal(); 
	}
	
	/**
	 * Coordinates exactly on the map's far edge still count as inside.
	 */
	public int will_be_oob(CGPoint position){
	   if(position.x < 0 || position.y < 0  
		  ||position.x > board.tileMap.getTileSize().width*board.tileMap.getMapSize().width
		  ||position.y > board.tileMap.getTileSize().height*board.tileMap.getMapSize().height  )
		   return GameWorld.Flags.OOB.ordinal(); //no move
	   else
		   return GameWorld.Flags.SAFE.ordinal();
	}
	public void callbackCounterHit(int number){
        if ( win == GameWorld.Flags.CONTINUE.ordinal()){
   			Effects.gEffects().showDmg(number, board.chosen.sprite.getPosition(),0.0f );
        }

	}
	/**
	 * Dead party members have their arrows hidden. Killing a BOSS enemy sets win to VICTORY, which
	 * check_endgame then acts on. Each list is pruned after its loop, because removing from a list
	 * while iterating it with for-each throws.
	 */
	public void removekilled(){
		ArrayList<Characters> discardedItems = new ArrayList<Characters>(); 
		for(Characters c: board.party){
		if(c.get_health() == 0){
			c.arrow.setVisible(false);
			discardedItems.add(c);
			}
		}
		board.party.removeAll(discardedItems);
		discardedItems.clear();
		for(Characters c: board.enemies){
			if(c.get_health() == 0){
				discardedItems.add(c);
				if( c.status == GameWorld.Status.BOSS.ordinal() ) win =  GameWorld.Flags.VICTORY.ordinal();
			}
		}
		board.enemies.removeAll(discardedItems);
		discardedItems.clear();
		for(Characters c: board.charlist){
			if(c.get_health() == 0){
				discardedItems.add(c);
			}
		}
		board.charlist.removeAll(discardedItems);
		discardedItems.clear();
		
	}
	//** SCORING
	public int calculateScore()
	{
		// Elapsed time counts in whole minutes at 1000 points each, and each turn costs 100. For
		// example, 150 seconds and 10 turns give 20000 - 2000 - 1000 = 17000.
		int timeScore = (int)(( TimeUnit.MILLISECONDS.toSeconds(end_time.getTime() - start_time.getTime()) / 60 ) * 1000);
		int turnScore = ( turn) *100;

		score = (20000  - timeScore - turnScore); 
		
		//bonus for each Sheep, penalty for each sqBear left on the board
		for(Characters c : board.charlist)
		{
			if(c.charname.startsWith("Sheep"))
			{
				score += 1000;
			}
			if(c.charname.startsWith("sqBear"))
			{
				score -= 5000;
			}
		}
		
		//bonus points for # of units remaining
		int alive = board.party.size();
		score += (alive * 100);
		
		//bonus points for enemy defeat
		int maxBonus = 500;
		
		// No enemies left gives +500; otherwise each remaining enemy costs 500.
		if(board.enemies.size() == 0)
		{
			score += maxBonus;
		}
		score -= (maxBonus * board.enemies.size());
		
		if(score <= 0)
		{
			score = 0;
		}

		return score;		
	}
	
	public int check_endgame(){
		// The test below reads as (no enemies and no Exit) or win already VICTORY. While an Exit
		// exists, clearing the enemies alone does not end the level.
		boolean hasExit = false;
		for (Characters c : board.charlist){
			if(c.charname.startsWith("Exit")){
				hasExit = true;
			}
		}
		//if no more baddies
		if(board.enemies.size() == 0 && !hasExit || win == GameWorld.Flags.VICTORY.ordinal()){
		win = GameWorld.Flags.VICTORY.ordinal();
			CCScene scene = CCScene.node();
		    scene.addChild(new EndLvlView());
		    CCDirector.sharedDirector().replaceScene(scene);
		    return win;
		 }else if(board.party.size() == 0 ){
			 win = GameWorld.Flags.GAMEOVER.ordinal();
				CCScene scene = CCScene.node();
				
			    scene.addChild(new EndLvlView());
			    
			    CCDirector.sharedDirector().replaceScene(scene);
		    return win;
			}
		 // When neither ending applies, win is returned unchanged.
		 return win;
	}
	
	//save game
	public boolean savegame(){
		boolean highscore = false;
		// saved_level is written every time. The level's score, keyed by the level number as text,
		// is written only when it beats the stored one, which defaults to 0.
		SharedPreferences.Editor e = sharedpref.edit();
		e.putInt("saved_level", saved_level);
	      
		//check level high score
		int savedScore = getScoreForLevel(start_level);
		if( savedScore < score){
		      //put high score
		   e.putInt(String.format("%d",start_level), score);	      		
		   highscore = true;
		}
		e.commit();
		
		return highscore;
	}
	
	public int getScoreForLevel(int lvl){
		return sharedpref.getInt(String.format("%d",lvl), 0);
	}
	
	/**
	 * Returns the stored level as saved, which is 0 when nothing is saved, while saved_level is
	 * raised to at least 1.
	 */
	public int loadgame(){
		int result = sharedpref.getInt("saved_level", 0);
		start_level = result;
		saved_level = start_level;
		if (saved_level == 0 ) saved_level = 1;
		return result;
	}
}
