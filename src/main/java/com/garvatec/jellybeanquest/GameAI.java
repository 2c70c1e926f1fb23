package com.garvatec.jellybeanquest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;

import org.cocos2d.actions.ease.CCEaseExponentialIn;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameAI {
	private static GameAI _gAI = null;
	private GameView gV = GameView.gView();
	private ArrayList<ScoreObject> scorelist;
	public Characters chosen;
	private CGPoint posTile;
	public CGPoint chosen_tile;
	public boolean bEffectDone;
	private int indexChosen;
	private GameUtils gUtils = GameUtils.gUtils();
	private static class ScoreObject {
		private Characters c;
		private CGPoint position;
		private float score;
            
        /**
         * Compares score, character identity and position; equals is not overridden, so
         * collections do not use this.
         */
        public boolean isEqual(ScoreObject other) {
        	if (other == this)
                return true;

        	 // Only objects from the same class can be equal
            if (other == null || other.getClass() != getClass())
                return false;
            
            if (this.score == other.score &&
                    this.c == other.c &&
                    CGPoint.equalToPoint(this.position, other.position)) {
                return true;
            }
            
            return false;
        }
            
	}
	
	public static GameAI gAI() {
		if(_gAI == null) {
			_gAI = new GameAI();
		}
		
		return _gAI;
	}
	
	// Preparation for the chosen minions AI
	public void start(){
		indexChosen = 0;
		
		if (gV.board.enemies.size() != 0){
			nextChosen();
		}else{
			endturn();
		}	
	}
	// Recursive function that goes through the enemies list and calls the enemy's move/atk function
	public void nextChosen(){
		if(indexChosen >= gV.board.enemies.size()){
			endturn();
		}else{
			bEffectDone = true;
			chosen = gV.board.enemies.get(indexChosen);
			
			ArrayList<Characters> attacklist = new ArrayList<Characters>();
			if(!CGPoint.equalToPoint(chosen.atker_pos, CGPoint.ccp(0,0))) {
				Characters rangedatker = get_obj_at_loc(chosen.atker_pos);
				if(rangedatker != null)
					attacklist.add(rangedatker);
			}
			// Get the coordinates of chosen on screen
			CGPoint chosen_pos = chosen.sprite.getPosition();
			chosen_tile = gUtils.positionToTile(chosen_pos);
			
			find_obj_in_range(chosen_pos, chosen.vision, attacklist, gUtils.positionToTile(chosen_pos));
			
			// A true result means the move finished synchronously and the next enemy runs now;
			// false means an animation callback will advance indexChosen later, so advancing here
			// too would skip an enemy.
			if(score_execute_moves(attacklist, chosen_pos)) {
				indexChosen++;
				nextChosen();
			}
			
			attacklist.clear();
		}
	}
	
	// Get the object on a particular screen location
	public Characters get_obj_at_loc( CGPoint pos) {	
		Iterator<Characters> iterator = gV.board.charlist.iterator();
		
		Characters c;
		while(iterator.hasNext()){
			c = iterator.next();
			CGPoint sprite_tilepos = gUtils.positionToTile(c.sprite.getPosition());
			CGPoint tilepos = gUtils.positionToTile(pos);
			// Returns the first one found
			if(CGPoint.equalToPoint(sprite_tilepos, tilepos)){
				return c;
			}
		}
		// returns null when nothing is found
		return null;
	}
	
	public void find_obj_in_range(CGPoint position, int vision, ArrayList<Characters> attacklist, CGPoint origtile_pos) {
		Characters c = get_obj_at_loc(position);
		// If chosen is not the same as the new position, return the object in the new position
		if( c != null) {
			posTile = gUtils.positionToTile(position);
			if(!CGPoint.equalToPoint(posTile, origtile_pos)) {
				if(c.align != GameWorld.Alignment.neutral && !attacklist.contains(c)) {
					attacklist.add(c);
				}
			}
		}
		// Searches a diamond of tiles: each step spreads one tile in the four directions, so
		// vision 2 reaches tiles 2 steps away, revisiting inner tiles many times.
		if ( vision > 0) {
			find_obj_in_range(CGPoint.ccp(position.x - gV.board.tileMap.getTileSize().width, position.y), vision - 1, attacklist, origtile_pos);
			find_obj_in_range(CGPoint.ccp(position.x + gV.board.tileMap.getTileSize().width, position.y), vision - 1, attacklist, origtile_pos);
			find_obj_in_range(CGPoint.ccp(position.x, position.y - gV.board.tileMap.getTileSize().height), vision - 1, attacklist, origtile_pos);
			find_obj_in_range(CGPoint.ccp(position.x, position.y + gV.board.tileMap.getTileSize().height), vision - 1, attacklist, origtile_pos);
		}
	}
	
	public boolean score_execute_moves( ArrayList<Characters> attacklist, CGPoint chosen_pos){
		//Determine if should initiate fight. If not, return true as we only want to initiate fight when theres a player within chosen's vision or the chosen has special moves.
		if(!gV.fight){
			for(Characters c : attacklist){
				if( c.align == GameWorld.Alignment.good){
					gV.fight = true;
					break;
				}
			}
			if(chosen.special != null) {
				gV.fight = true;
			}
			if(!gV.fight){
				return true;
			}
		}
		scorelist = new ArrayList<ScoreObject>();
		
		SpecialMove spec = null;
		int specialscore = 0;
		for(Characters c : attacklist){
			posTile = gUtils.positionToTile(c.sprite.getPosition());
			int dist = gUtils.tileDist(chosen_tile, posTile);
			int linedup = gUtils.tileInline(chosen_tile, posTile);			
			int score = score(chosen, c);
			ScoreObject scObj = new ScoreObject();
			scObj.score = score;
			scObj.c = c;
			
			scorelist.add(scObj);
			
			if (chosen.special != null){			
				for(SpecialMove special : chosen.special ) {
					// spec ends up as the highest-scoring special of the chosen, while
					// specialscore sums the scores of every special that qualified across all
					// targets.
					if (spec  == null) {
						spec = special;
					}else if (spec.score < special.score) {
						spec = special;
					}
					
					if(special.type.equalsIgnoreCase("beam")){
						if(linedup == GameWorld.line.HORIZONTAL.ordinal() && dist <= special.range && c.align == GameWorld.Alignment.good && gUtils.tileInFront(chosen_tile, posTile)){
							specialscore += special.score;
						}
					}else{
						specialscore += special.score;
					}
				}
			}
		}
		// If there are any targets at all, let the chosen execute its attack
		if( scorelist.size() != 0 ){ 
			// Arange the object in order from highest to lowest
			Collections.sort(scorelist, new Comparator<ScoreObject>() {
			    @Override
			    public int compare(final ScoreObject  player1, final ScoreObject player2) {
			           return player1.score > player2.score ? -1 : player1.score < player2.score ? 1 : 0;
			    }
			});
			
			ScoreObject highScoreObj = scorelist.get(0);
			// The special wins ties with the best ordinary target, and a zero total means no
			// special applied, so the normal attack path runs instead.
			if(specialscore >= highScoreObj.score && specialscore != 0){
				if(spec.type.equalsIgnoreCase("beam")){

					CCCallFunc actionCallFunc = CCCallFunc.action(this, "specialBeam");

					CGSize s = CCDirector.sharedDirector().winSize();
					
					CCEaseExponentialIn move_ease_in = CCEaseExponentialIn.action(CCMoveBy.action(3.0f, CGPoint.ccp(-s.width ,0)));
					CCIntervalAction move_ease_in_back = move_ease_in.reverse();
					CCDelayTime delay = CCDelayTime.action(0.25f);
					CCSequence seq2 = CCSequence.actions(move_ease_in, delay, move_ease_in_back);
					
					// Moves back and forth
					chosen.sprite.runAction(CCSequence.actions(seq2, actionCallFunc));

					scorelist.clear();
					// Returning false stops nextChosen from advancing; the turn resumes through
					// specialBeam's callBackEnemyHit, which increments indexChosen itself.
					return false;	
				}else if(spec.type.equalsIgnoreCase("spawn")){
					specialSpawn(this, spec, "antGreen");
					return false;
				}else if(spec.type.equalsIgnoreCase("teleport")){
					// The teleport fires only on turns that are a multiple of its range; on other
					// turns the chosen spawns a killerRabbit instead, and range must not be zero
					// or the modulo throws.
					if(gV.turn % spec.range == 0){
						specialTeleport(this, spec);
					}else{
						// This spawn move has range 1, so the modulo test in specialSpawn always
						// passes and the spawn attempt is made every such turn.
						SpecialMove sp = new SpecialMove();
						sp.type = "spawn";
						sp.dmg = 0;
						sp.range = 1;
						sp.score = 200;
						
						specialSpawn(this, sp, "killerRabbit");
						return false;
					}
				}else if(spec.type.equalsIgnoreCase("freeze")){
					specialFreeze(this, spec);
				}
			}
			
			Characters target = highScoreObj.c;
			CGPoint targetPoint = highScoreObj.c.sprite.getPosition();
			CGPoint targetTile = gUtils.positionToTile(targetPoint);
			int dist = gUtils.tileDist(chosen_tile, targetTile);
			
			// If lined up and closer than the attack range, step away from the target along the line
			int linedup = gUtils.tileInline(chosen_tile, targetTile);
			// Being lined up but closer than atk_range makes the chosen step one tile away along
			// that line before attacking.
			if(linedup != GameWorld.line.NONE.ordinal() && target.align == GameWorld.Alignment.good && dist < chosen.atk_range){
				if(linedup == GameWorld.line.HORIZONTAL.ordinal()){
					float x_diff = targetTile.x - chosen_tile.x;
					x_diff = -x_diff;
					
					move_x(x_diff);
				}else{
					float y_diff = targetTile.y - chosen_tile.y;
					y_diff = -y_diff;
					
					move_y(y_diff);
				}
			}

			// Check if enemy hit
			int hit = can_atk(targetPoint);
			if(hit == GameWorld.Flags.ENEMYHIT.ordinal()) {
				scorelist.clear();
				return false;
			}
			CGPoint orig_pos = targetPoint;
			// If friendly hit, then check for an alternate target
			if(hit == GameWorld.Flags.FRIENDLY.ordinal()) {
				for(ScoreObject s : scorelist){
					if( s.c.atked_obj != null){
						Characters any = get_obj_at_loc( s.c.atked_obj.sprite.getPosition() );
						if( any != null)
							 targetPoint = s.c.atked_obj.sprite.getPosition();
					}else if (!CGPoint.equalToPoint(s.c.atker_pos, CGPoint.ccp(0,0))){
						Characters any = get_obj_at_loc( s.c.atker_pos );
						if( any != null)
							targetPoint = s.c.atker_pos;
					}else if(chosen.atked_obj != null) {
						Characters any = get_obj_at_loc( chosen.atked_obj.sprite.getPosition() );
						if( any != null)
							 targetPoint = chosen.atked_obj.sprite.getPosition();
					}else if(!CGPoint.equalToPoint(chosen.atker_pos, CGPoint.ccp(0,0))){
						Characters any = get_obj_at_loc( chosen.atker_pos );
						if( any != null)
							targetPoint = chosen.atker_pos;
					}
					
					// Stop the loop once an alternate target has been found
					if(!CGPoint.equalToPoint(targetPoint, orig_pos) ) {
						break;
					}
				}
			}
			// Try the attack for the second time
			hit = can_atk(targetPoint);
			if(hit == GameWorld.Flags.ENEMYHIT.ordinal()) {
				scorelist.clear();
				return false;
			}
			//Failed attack, then move closer
			move_closer(targetPoint);
			Iterator<Characters> iterator = gV.board.party.iterator();
			Characters any;
			// If it can atk any character, clear the scorelist and the chosen target
			while(iterator.hasNext()){
				any = iterator.next();
				// If can hit anyone
				if(can_atk(any.sprite.getPosition()) == GameWorld.Flags.ENEMYHIT.ordinal()) {
					scorelist.clear();
					return false;
				}
			}
			
			scorelist.clear();
			return true;
		}
		else{
			if(chosen.special != null) {
				for(SpecialMove special : chosen.special ) {
					if (special.type.equalsIgnoreCase("spawn")) {
						specialSpawn(this, special, "antGreen");
						return false;
					}else if(special.type.equalsIgnoreCase("teleport")){
						if(gV.turn % special.range == 0){
							specialTeleport(this, special);
						}else{
							SpecialMove sp = new SpecialMove();
							sp.type = "spawn";
							sp.dmg = 0;
							sp.range = 1;
							sp.score = 200;
							
							specialSpawn(this, sp, "killerRabbit");
							return false;
						}	
					}
				}
			}
			
			if ( chosen.atked_obj != null ){
				move_closer(chosen.atked_obj.sprite.getPosition());
				// If successfully hit, return false
				if(can_atk(chosen.atked_obj.sprite.getPosition()) == GameWorld.Flags.ENEMYHIT.ordinal()){
					scorelist.clear();
					return false;
				}
			}
		}
		// Tell the caller to move on to the next chosen
		scorelist.clear();
		return true;
	}

	//Genrates a random point on the map
	public CGPoint genRandPoint() {
		// Map size in pixels; nextInt needs w and h above zero.
		int w = (int) (gV.board.tileMap.getTileSize().width * gV.board.tileMap.getMapSize().width);
		int h = (int) (gV.board.tileMap.getTileSize().height * gV.board.tileMap.getMapSize().height);
		
		Random ran=new Random();
		int x = ran.nextInt(w);
		int y = ran.nextInt(h);
		// Snap the random pixel to its tile and return that tile's centre; e.g. with 32 pixel
		// tiles, x = 70 falls in tile 2 and becomes 2*32 + 16 = 80.
		w = (int) (x/ gV.board.tileMap.getTileSize().width);
		h = (int) (y/ gV.board.tileMap.getTileSize().height);
		x = (int) (w*gV.board.tileMap.getTileSize().width+gV.board.tileMap.getTileSize().width/2);
		y = (int) (h*gV.board.tileMap.getTileSize().height+gV.board.tileMap.getTileSize().height/2);
		
		return CGPoint.ccp(x,y);
	}
	public void specialSpawn(Object sender, SpecialMove sp, String spwn) {
		
		// Spawning is attempted only on turns divisible by range; the callback still runs either
		// way so the turn always advances.
		if (gV.turn % sp.range == 0){
			int count = 0;
			// The search is capped at one try per map tile; e.g. a 10 by 8 map allows up to 81
			// random points, after which a still-blocked point means no spawn.
			int max = (int) ((gV.board.tileMap.getMapSize().height) * (gV.board.tileMap.getMapSize().width));
			CGPoint pt;
			
			do{
				pt = genRandPoint();
				count += 1;	
			}while(count <= max && will_collide(pt) != GameWorld.Flags.SAFE.ordinal());
						
			// Rechecked because the loop can also exit by running out of tries with a colliding
			// point.
			if(will_collide(pt) == GameWorld.Flags.SAFE.ordinal()){
				Characters minion = null;
				String classN = "com.garvatec.jellybeanquest." + spwn;
				try {
					Class<?> c = Class.forName(classN);
					minion = (Characters)c.newInstance();
					minion.initNamePos("Minion", pt);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
								
				// If reflection failed, minion is still null here and a null entry is added to the
				// lists.
				gV.board.charlist.add(minion);
				gV.board.enemies.add(minion);
				gV.board.addChild(minion.sprite);				
			}
		}		
		scorelist.clear();
		callBackEnemyHit();
	}
	
	public void specialFreeze(Object sender, SpecialMove sp) {
		// with the scorelist, find whether there is a tile to freeze
		ScoreObject highScoreObj = null;
		
		for (ScoreObject candidate : scorelist) {
			CGPoint target_tile = gUtils.positionToTile(candidate.c.sprite.getPosition());
			int linedup = gUtils.tileInline(chosen_tile, target_tile);
			int dist = gUtils.tileDist(chosen_tile, target_tile);
			
			if((linedup == GameWorld.line.HORIZONTAL.ordinal() || linedup == GameWorld.line.VERTICAL.ordinal()) && dist <= sp.range && candidate.c.align == GameWorld.Alignment.good) {
				highScoreObj = candidate; //Assigned to the first character that is within range
				break;
			}
		}
		
		if(highScoreObj != null) { // There is an object in range to freeze
			Characters target = highScoreObj.c;
			
			// Ensures that the target character is valid and ready to be frozen
			if (target.status == GameWorld.Status.NONE.ordinal() && target.align == GameWorld.Alignment.good) {
				// Does the trick that changes the sprite of the character and appeand Frozen string
				if (!target.spriteimg.contains("Frozen")) {
					target.status = sp.dmg;
					
					target.sprite.runAction(CCRotateBy.action(0.5f, 360)); //Makes it look like this action did something
					
					int len = target.spriteimg.length();
					// Strips the last four characters, the .png extension, before appending
					// Frozen.png.
					String spriteFile = String.format("%sFrozen.png", target.spriteimg.substring(0, len-4));
					target.spriteimg = spriteFile;
					
					target.sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(spriteFile));
				}				
				
				CCMoveBy act2 = null;
				CGPoint position_tile = gUtils.positionToTile(target.sprite.getPosition());
				int direction = gUtils.tileInline(chosen_tile, position_tile);
				
				if (direction == GameWorld.line.HORIZONTAL.ordinal()) {
					if (chosen.sprite.getPosition().x < target.sprite.getPosition().x)
						act2 = CCMoveBy.action(0.25f, CGPoint.ccp(gV.board.tileMap.getTileSize().width/4, 0));
					else
						act2 = CCMoveBy.action(0.25f, CGPoint.ccp(-gV.board.tileMap.getTileSize().width/4, 0));
				}
				else {
					if (chosen.sprite.getPosition().y < target.sprite.getPosition().y)
						act2 = CCMoveBy.action(0.25f, CGPoint.ccp(0, gV.board.tileMap.getTileSize().height/4));
					else
						act2 = CCMoveBy.action(0.25f, CGPoint.ccp(0, -gV.board.tileMap.getTileSize().height/4));
				}
				// Moves back and forth
				CCMoveBy act2back = act2.reverse();
				CCSequence seq1 = CCSequence.actions(act2, act2back );
				
				chosen.sprite.runAction(seq1);
			}
		}
	}
	
	public void specialTeleport(Object sender, SpecialMove sp) {
		CGPoint pt;
		
		// This loop has no attempt cap, so it only ends once some tile on the map is free.
		do{
			pt = genRandPoint();
		}while(will_collide(pt) != GameWorld.Flags.SAFE.ordinal());
					
		chosen.sprite.setPosition(pt);
		chosen_tile = gUtils.positionToTile(chosen.sprite.getPosition());
	}
	
	public void specialBeam() {		
		if ( chosen.can_atk()){
			boolean enemiesToAtk = false;
			for(Characters c : gV.board.party){
				CGPoint targetTile = gUtils.positionToTile(c.sprite.getPosition());
				int dist = gUtils.tileDist(chosen_tile, targetTile);
				// The beam reaches good characters at most 5 tiles away, horizontally in line and
				// in front of the chosen.
				if (gUtils.tileInline(chosen_tile, targetTile) == GameWorld.line.HORIZONTAL.ordinal() && dist <= 5 && gUtils.tileInFront(chosen_tile, targetTile)){
					enemiesToAtk = true;
				}
			}
			if(enemiesToAtk){
				ArrayList<Characters> actionList = new ArrayList<Characters>();
				CCCallFunc func = CCCallFunc.action(this, "callBackEnemyHit");
				for(Characters c : gV.board.charlist){
					if (c!= chosen){
						CGPoint targetTile = gUtils.positionToTile(c.sprite.getPosition());
						int dist = gUtils.tileDist(chosen_tile, targetTile);
						if (gUtils.tileInline(chosen_tile, targetTile) == GameWorld.line.HORIZONTAL.ordinal() && dist <= 5 && gUtils.tileInFront(chosen_tile, targetTile)){
							chosen.atked_obj = c;
							actionList.add(c);

							chosen.atkLeft--;
							int backhp = c.on_hurt(50, chosen.sprite.getPosition());
							if ( backhp != 0 )
								chosen.on_hurt(backhp, c.sprite.getPosition() );
							c.get_health();
						}
					}
				}
				if( actionList.size() > 0 ) { 
					for(int i =0; i < actionList.size(); i++){
						Characters aChar = actionList.get(i);
						CCRotateBy spin = CCRotateBy.action(0.5f, 360);
						
						CCFadeOut fade = CCFadeOut.action(0.2f);
						
						// Its dead, now fade out and remove from the world
						if ( aChar.get_health() == 0 ){
							// Only the last hit character's animation carries the callback, so the
							// turn advances once.
							if( i == actionList.size() - 1)
								aChar.sprite.runAction(CCSequence.actions(spin, fade, func  ));
							else
								aChar.sprite.runAction(CCSequence.actions(spin, fade));
							
						}else {
							// Not dead, present forming and run the call back
							if( i == actionList.size() - 1 ){
								aChar.sprite.runAction(CCSequence.actions(spin, func));
							}else
								aChar.sprite.runAction(spin);
						}
						
					}
				}actionList.clear();
				return;
			}
		}
		// No attack left or no party member in line: nothing animates, so the turn moves on here.
		callBackEnemyHit();
	}
	
	
	// Score for characters that's inrange
	public int score( Characters c, Characters target ) {
		int score = 0;
		
		// Weighing factors
		int Z_HP = 50;
		int Q_HP = 20;
		int H_HP = 10;
		int S_HP = 5;
		int Z_HP_P = 60;
		int Q_HP_P = 40;
		int H_HP_P = 20;
		int S_HP_P = 10;
		int ATKED = 20;
		
		int Z_DIST = 20;
		int Q_DIST = 10;
		int H_DIST = 5;
				
		CGPoint target_tile = gUtils.positionToTile(target.sprite.getPosition());
		int dist = gUtils.tileDist(chosen_tile, target_tile);
		
		if(target.align == GameWorld.Alignment.good){
			score += 5;
			// If it is within attacking range then score by the target's remaining % health
			float percentage = target.hp / target.hp_max;
			if ( dist <= c.atk_range){
				if( percentage < 0.1){
					// Assignment replaces the earlier +5, so an in-range good target scores its
					// health band plus 5, e.g. below 10% health gives 60 + 5 = 65 before distance
					// and attack bonuses.
					score = Z_HP_P + 5;
				}else if( percentage < 0.25){
					score = Q_HP_P + 5;
				}else if( percentage < 0.5){
					score = H_HP_P + 5;
				}else{
					score = S_HP_P + 5;
				}
			}

			// The enemy closest gets a higer score
			if ( dist <= c.atk_range){
				score += Z_DIST;
			}else if( dist <= c.atk_range * c.atk_range / 4){
				score += Q_DIST;
			}else if( dist <= c.atk_range * c.atk_range / 2){
				score += H_DIST;
			}
			
			//Add if the character atk'ed the chosen.
			if ( CGPoint.equalToPoint(gUtils.positionToTile(c.atker_pos), target_tile) )
				score += ATKED;
		}
		
		// Scores for allied targets
		if(target.align == GameWorld.Alignment.evil ){
			float percentage = target.hp / target.hp_max;
			
			if( !CGPoint.equalToPoint(target.atker_pos, CGPoint.ccp(0,0)) ) {
				CGPoint atkertile = gUtils.positionToTile(target.atker_pos);
				int atkdist = gUtils.tileDist(chosen_tile, atkertile);
				// The chosen will react to attacks if distance is greater than the chosen atk_range
				if( atkdist > c.atk_range){
					
					if( percentage < 0.1){
						score += Z_HP_P;
					}else if( percentage < 0.25){
						score += Q_HP_P;
					}else if( percentage < 0.5){
						score += H_HP_P;
					}else if( percentage < 0.75){
						score += S_HP_P;
					}
					
					// The enemy closest gets a higer score
					if ( dist == 1){
						score += Z_DIST;
					}else if( dist > c.move / 2){
						score += H_DIST;
					}else if( dist > c.move / 4){
						score += Q_DIST;
					}					
				}
			}
			
			if( !CGPoint.equalToPoint(c.atker_pos, CGPoint.ccp(0,0)) ) {
				percentage = c.hp / c.hp_max;

				if( percentage < 0.1){
					score += Z_HP;
				}else if( percentage < 0.25){
					score += Q_HP;
				}else if( percentage < 0.5){
					score += H_HP;
				}else if( percentage < 0.75){
					score += S_HP;
				}
			}
		}
		
		return score;
	}
	
	public int can_atk(CGPoint position) {
		CGPoint position_tile = gUtils.positionToTile(position);
		int dist = gUtils.tileDist(chosen_tile, position_tile);
		int direction = gUtils.tileInline(chosen_tile, position_tile);
		if(this.chosen.can_atk() && dist <= this.chosen.atk_range && direction != GameWorld.line.NONE.ordinal() ){
			Characters c;
			Iterator<Characters> iterator = gV.board.charlist.iterator();
			
			while(iterator.hasNext()){
				c = iterator.next();
				// Collision for targeting uses each character's last recorded move position rather
				// than its sprite position.
				CGPoint c_pos = c.pos.get(c.pos.size()-1);
				CGPoint c_tile = gUtils.positionToTile(c_pos);
				
				if( c != chosen ){ // Not the one moving
			
					if (CGPoint.equalToPoint(c_tile, position_tile)) {
						// if its a minion, won't allow atk
						if(c.align == GameWorld.Alignment.evil && chosen.align == GameWorld.Alignment.evil ) {
							return GameWorld.Flags.FRIENDLY.ordinal();
						}
						this.chosen.atked_obj = c;
						
						if (chosen.sprite.getPosition().x < c.sprite.getPosition().x) {
							if (!chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
						} else {
							if (chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
						}
						
						// One attack is used per hit; damage returned by on_hurt is dealt back to
						// the attacker.
						chosen.atkLeft--;
						
						int backhp = c.on_hurt(chosen.atk, chosen.sprite.getPosition());
						if (backhp != 0) {
							chosen.on_hurt(backhp, position);
						} 
						
						CCMoveBy act2 = null;
						// Blinks the target when hit
						CCBlink act1 = CCBlink.action(1.0f, 3);
						
						// Moves the character forward when attacking
						if (direction == GameWorld.line.HORIZONTAL.ordinal()) {
							if (chosen.sprite.getPosition().x < c.sprite.getPosition().x)
								act2 = CCMoveBy.action(0.25f, CGPoint.ccp(gV.board.tileMap.getTileSize().width/4, 0));
							else
								act2 = CCMoveBy.action(0.25f, CGPoint.ccp(-gV.board.tileMap.getTileSize().width/4, 0));
						}
						else {
							if (chosen.sprite.getPosition().y < c.sprite.getPosition().y)
								act2 = CCMoveBy.action(0.25f, CGPoint.ccp(0, gV.board.tileMap.getTileSize().height/4));
							else
								act2 = CCMoveBy.action(0.25f, CGPoint.ccp(0, -gV.board.tileMap.getTileSize().height/4));
						}

						// Moves back and forth
						CCMoveBy act2back = act2.reverse();
						CCSequence seq1 = CCSequence.actions(act2, act2back );
						
						chosen.sprite.runAction(seq1);
						// Show dmg
						Effects.gEffects().showDmg(chosen.atk, c.sprite.getPosition(), 0.5f);
						
						CCCallFunc func = CCCallFunc.action(this, "callBackEnemyHit");
						// Its dead, now fade out and remove from the world
						if ( c.get_health() == 0 ){
							// The callback at the end of either sequence is what advances to the
							// next enemy after the blink or fade finishes.
							c.sprite.runAction(CCSequence.actions(CCDelayTime.action(0.5f), act1,  CCFadeOut.action(2.0f), func  ));
						}
						else{
							// Not dead, present forming and run the call back
							c.sprite.runAction(CCSequence.actions(CCDelayTime.action(0.5f) , act1, func));
						}
						
						// ENEMYHIT tells callers the turn will continue through the animation
						// callback, so they must return false.
						return GameWorld.Flags.ENEMYHIT.ordinal();
					}
				}
			}
		}
		return GameWorld.Flags.SAFE.ordinal();
	}
	
	// Made into a seperate function because we're using a callback action
	public void callBackEnemyHit(){
		// Every path that ends an enemy's action with an animation comes back here, so indexChosen
		// is advanced exactly once per enemy by this callback or by nextChosen's own loop, never
		// both.
		gV.removekilled();
		
		indexChosen++;
		nextChosen();
		return;
	}
	
	public int will_collide(CGPoint position) {
		// Colliding with the outer extremities of the map 
		if ( position.x < 0 ||
			position.y < 0 ||
			position.x > gV.board.tileMap.getTileSize().width * gV.board.tileMap.getMapSize().width ||
			position.y > gV.board.tileMap.getTileSize().height * gV.board.tileMap.getMapSize().height )
			return GameWorld.Flags.OOB.ordinal();
			
		CGPoint posTile = gUtils.positionToTile(position);
		// Colliding with other characters
		Characters c;
		CGPoint c_tile;
		Iterator<Characters> iterator = gV.board.charlist.iterator();
		
		while(iterator.hasNext()){
			c = iterator.next();
			c_tile = gUtils.positionToTile(c.sprite.getPosition());
		
			if(CGPoint.equalToPoint(c_tile, posTile)){
			
				// Evil occupants give FRIENDLY, good ones ENEMYHIT, and any other alignment counts
				// as a blocked tile like OOB.
				if (c.align == GameWorld.Alignment.evil)
					return GameWorld.Flags.FRIENDLY.ordinal();
				else if(c.align == GameWorld.Alignment.good)
					return GameWorld.Flags.ENEMYHIT.ordinal();
				else
					return GameWorld.Flags.OOB.ordinal();
			}
		}
		return GameWorld.Flags.SAFE.ordinal();
	}

	public void get_moves( CGPoint position, int moves, ArrayList<ScoreObject> moveslist, CGPoint targetTile, CGPoint orig_pos){

		int x = (int)position.x;
		int y = (int)position.y;
					
		if ( chosen.body != null ){
			for(CGPoint extPos : chosen.body){
				CGPoint tempPos = CGPoint.ccp(x + extPos.x * gV.board.tileMap.getTileSize().width, y + extPos.y * gV.board.tileMap.getTileSize().height);
				// If the tempPos is the same as the chosen sprite's pos and it will_collide(tempPos) != OOB, just continue, else return
				if(CGPoint.equalToPoint(tempPos, chosen.sprite.getPosition())) {
					int ret = will_collide(tempPos);
				
					// If its OOB, return immediately
					if (ret == GameWorld.Flags.OOB.ordinal())
						return;
				}
			}
		}
		
		// Check for a collision at this position
		int ret = will_collide(position);
		
		// if there is no collision, then add this tile to the movelist
		if (ret == GameWorld.Flags.SAFE.ordinal() ) {
			//Distance to target tile
			CGPoint posTile = gUtils.positionToTile(CGPoint.ccp(x,y));
			float dist = CGPoint.ccpDistance(posTile, targetTile) ;			

			ScoreObject scObj = new ScoreObject();
			scObj.score = dist;
			scObj.position = CGPoint.ccp(x, y);
			
			// contains uses equals, which ScoreObject does not override, so this test only matches
			// the same object and duplicate tiles can be listed.
			if (!moveslist.contains(scObj)) {
				moveslist.add(scObj);
			}
		}else{
			// Colliding with something, not equal to the original position, then return
			if( !CGPoint.equalToPoint(position, orig_pos)){
				return;
			}
		}
					
		// Moves counts remaining steps, so tiles up to chosen.move steps away are reached.
		if( moves > 0 ){
			
			get_moves( CGPoint.ccp(x - gV.board.tileMap.getTileSize().width, y), moves -1, moveslist, targetTile, orig_pos);
			
			get_moves( CGPoint.ccp(x + gV.board.tileMap.getTileSize().width, y), moves -1, moveslist, targetTile, orig_pos);
			
			get_moves( CGPoint.ccp(x, y - gV.board.tileMap.getTileSize().height), moves -1, moveslist, targetTile, orig_pos);
	
			get_moves( CGPoint.ccp(x, y + gV.board.tileMap.getTileSize().height), moves -1, moveslist, targetTile, orig_pos);

		}
	}
	
	public void move_closer(CGPoint position){
		CGPoint posTile = gUtils.positionToTile(position);
		float dist = gUtils.tileDist(chosen_tile, posTile);
		int linedup = gUtils.tileInline(chosen_tile, posTile);
		
		ArrayList<ScoreObject> moveslist = new ArrayList<ScoreObject>();
		
		// If next to the position and inrange to atk, return
		if ( dist == 1 && linedup != GameWorld.line.NONE.ordinal()){
			moveslist.clear();
			return;
		}else {
			//Generate a list with possible moves. If can move.
			if( chosen.can_move() ) {
				//Generate a list of moves within the chosen's movement range and add to movelist
				get_moves( chosen.sprite.getPosition(), chosen.move, moveslist, posTile, chosen.sprite.getPosition());
	
				// Arange the object in order from lowest to highest
				Collections.sort(moveslist, new Comparator<ScoreObject>() {
				    @Override
				    public int compare(final ScoreObject  player1, final ScoreObject player2) {
				           // Ascending order, so the first entry is the reachable tile nearest the
				           // target.
				           return player1.score > player2.score ? 1 : player1.score < player2.score ? -1 : 0;
				    }
				});
				
				if ( moveslist.size() == 0 ){
					moveslist.clear();
					return;
				}
					
				ScoreObject s = moveslist.get(0);
				CGPoint savePos = s.position;
				dist = s.score;

				for (int i = 0; i < moveslist.size(); i++) {
					CGPoint movesPos = moveslist.get(i).position;
					
					// When you reach two having the same dist from the target, randomly pick between the two
					if (i + 1 < moveslist.size()) {
						ScoreObject nextObj = moveslist.get(i + 1);
						
						CGPoint nextPos = nextObj.position;
						CGPoint nextTile = gUtils.positionToTile(nextPos);
						int nextDist = (int)nextObj.score;
						CGPoint movesTile = gUtils.positionToTile(movesPos);
						
						// Among tiles tied for nearest, a tile lined up with the target is
						// preferred, and two lined-up ties are chosen between at random.
						if( nextDist == dist ){
							// Line up with the targeted position is the most important and needs to be checked first
							if( gUtils.tileInline(posTile, movesTile) != GameWorld.line.NONE.ordinal()){
								savePos = movesPos;
								if( gUtils.tileDist(posTile, movesTile) >= dist) {
									// If the next one lines up as well, randomly choose between the two
									if( gUtils.tileInline(posTile, nextTile) != GameWorld.line.NONE.ordinal()){
										if(Math.random() < 0.5){
											savePos = nextPos;
										}
										break;
									}
								}else{
									break;
								}
							}else if ( gUtils.tileInline(posTile, nextTile) != GameWorld.line.NONE.ordinal()) {
								savePos = nextPos;
							}
						}else{
							break;
						}
					}
				}
				
				if (chosen.sprite.getPosition().x < savePos.x) {
					if (!chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
				} else {
					if (chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
				}
				
				// The new position is recorded in pos so later moves and collision checks see
				// where the chosen stands.
				chosen.pos.add(savePos);
				chosen.sprite.setPosition(savePos);
				chosen_tile = gUtils.positionToTile(savePos);

			}
			moveslist.clear();
		}
	}

	public int move_x(float x_diff) {
		if( chosen.can_move() ) {
			
			if( chosen.body != null){
				for( CGPoint extPos : chosen.body ){
					// Check if its character's body is the same as chosen.sprite
					if(!CGPoint.equalToPoint(extPos, chosen.sprite.getPosition())){
						// Math.abs(x_diff)/x_diff gives the sign of the step, +1 or -1; x_diff of
						// zero yields NaN.
						CGPoint newPos = CGPoint.ccp(chosen.sprite.getPosition().x + (extPos.x * gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff),
								chosen.sprite.getPosition().y + (extPos.y * gV.board.tileMap.getTileSize().height));
	
						int ret = will_collide(newPos);
						// Ex. if length and it has multiple tiles then go through each tile
						if ( ret == GameWorld.Flags.OOB.ordinal())
							return GameWorld.Flags.OOB.ordinal();
					}
				}
			}
			
			// Check whether there is any collision
			int ret = will_collide( CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff),
					chosen.sprite.getPosition().y) );
			// If its not safe return ret
			if ( ret != GameWorld.Flags.SAFE.ordinal()) {
				return ret;
			}

			// If size is <2 then we can assume the chosen didn't make a move yet
			if( chosen.pos.size() < 2){ // if chosen move size has not met
				// Draw the chosen facing it's moving position.
				if (chosen.sprite.getPosition().x < chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff)) {
					if (!chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
				} else {
					if (chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
				}
				
				chosen.pos.add( CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff), chosen.sprite.getPosition().y) );
				chosen.sprite.setPosition(CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff), chosen.sprite.getPosition().y));
				chosen_tile = gUtils.positionToTile(chosen.sprite.getPosition());
				return GameWorld.Flags.SAFE.ordinal();
			}else{ // If chosen has moved.
				
				// The chosen may not step straight back onto the tile it just left.
				CGPoint backPos = chosen.pos.get(chosen.pos.size()-2);	
				// If the back of the chosen is not the same tile as the new position then allow movement. == backpos = CGPoint (player pos - 1)
				if( !CGPoint.equalToPoint(backPos, CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff), chosen.sprite.getPosition().y)) ){
					// Draw the chosen facing it's moving position.
					if (chosen.sprite.getPosition().x < chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff)) {
						if (!chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
					} else {
						if (chosen.sprite.flipX_) chosen.sprite.setFlipX(!chosen.sprite.flipX_);
					}
					
					chosen.pos.add( CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff), chosen.sprite.getPosition().y) );
					chosen.sprite.setPosition(CGPoint.ccp(chosen.sprite.getPosition().x + (gV.board.tileMap.getTileSize().width * Math.abs(x_diff) /x_diff), chosen.sprite.getPosition().y));
					chosen_tile = gUtils.positionToTile(chosen.sprite.getPosition());
					return GameWorld.Flags.SAFE.ordinal();
				}
			}
		}
		// OOB also reports that the chosen cannot move or that the step was refused.
		return GameWorld.Flags.OOB.ordinal();
	}
	
	public int move_y(float y_diff) {
		if( chosen.can_move() ) {
			// Check if there are any multi body tiles
			if( chosen.body != null){
				for( CGPoint extPos : chosen.body ){
					// Check if its character's body is the same as chosen.sprite
					if(!CGPoint.equalToPoint(extPos, chosen.sprite.getPosition())){
						CGPoint newPos = CGPoint.ccp(chosen.sprite.getPosition().x + extPos.x * gV.board.tileMap.getTileSize().width, 
								chosen.sprite.getPosition().y + (extPos.y * gV.board.tileMap.getTileSize().height *Math.abs(y_diff)/y_diff));
	
						int ret = will_collide(newPos);
						// Ex. if length and it has multiple tiles then go through each tile
						if ( ret == GameWorld.Flags.OOB.ordinal())
							return GameWorld.Flags.OOB.ordinal();	
					}
				}
			}
			
			// Unlike move_x, the y step subtracts the signed tile height, so a positive y_diff
			// moves down.
			CGPoint newPos = CGPoint.ccp(chosen.sprite.getPosition().x, chosen.sprite.getPosition().y - (gV.board.tileMap.getTileSize().height * Math.abs(y_diff) /y_diff));
			// Check whether there is any collision
			int ret = will_collide( newPos);
			// If its not safe return ret
			if ( ret != GameWorld.Flags.SAFE.ordinal()) {
				return ret;
			}

			// If size is <2 then we can assume the chosen didn't make a move yet
			if( chosen.pos.size() < 2){ // if chosen move size has not met
				chosen.pos.add( newPos );
				chosen.sprite.setPosition( newPos );

				chosen_tile = gUtils.positionToTile(chosen.sprite.getPosition());

				return GameWorld.Flags.SAFE.ordinal();
			}else{ // If chosen has moved.
				
				CGPoint backPos = chosen.pos.get(chosen.pos.size()-2);	
				// If the back of the chosen is not the same tile as the new position then allow movement. == backpos = CGPoint (player pos - 1)
				if( !CGPoint.equalToPoint(backPos, newPos) ){
					
					chosen.pos.add( newPos );
					chosen.sprite.setPosition(newPos);

					chosen_tile = gUtils.positionToTile(chosen.sprite.getPosition());

					return GameWorld.Flags.SAFE.ordinal();
				}
			}
		}
		return GameWorld.Flags.OOB.ordinal();
	}
	
	
	public void endturn(){
		// Clear both party and enemies moves
		for( Characters c : gV.board.enemies){
			c.clear_moves();
		}
		for( Characters c : gV.board.party){
			c.clear_moves();
		}
		
		int ret = gV.check_endgame();
		// If both party and enemy aren't done then return
		if ( ret == GameWorld.Flags.CONTINUE.ordinal() ){
			// AI done do next steps
			gV.world.startturn();
			return;
		}else{
			return;
		}	
	}
}
