/*
 * Runs the main tactical board screen. It builds the HUD, the board and the joystick, then routes
 * touches and the per-frame tick into selecting, moving and attacking with board.chosen. Most
 * shared state lives on the GameView singleton: turn flags, timers, attack mode and the board. The
 * constructor resets that state. Player input is accepted only while gV.playerturn is true;
 * endturnTapped clears it and startturn sets it again. The chosen character's pos list records the
 * path walked this turn, and the remaining-move tiles are derived from its size.
 */
package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameWorld extends CCLayer  {
	/**
	 * Sits on the direction-pad sprite; tick reads its velocity each frame.
	 */
	private SneakyJoystick leftJoystick;
	
	GameBoard board;
	private CGPoint playerPos;
	/**
	 * Window size, read once in the constructor; it also defines the bottom-left joystick square
	 * used in ccTouchesBegan.
	 */
	private CGSize s;
	private CGPoint convertedLocation;
	private StatusBar statusbar;
	private GameUtils gUtils;
	private Effects gEffects;
	private GameView gV;
	private CCLabel timeLabel;
	private CCLabel turnLabel;
	private Characters charObj;
	
	/**
	 * Latch so one joystick push moves one tile: applyJoystick sets it, and tick clears it only
	 * once the stick returns to zero velocity.
	 */
	private boolean moved;
	
	/**
	 * Compared by ordinal against the int returned by gUtils.tileInline.
	 */
	public enum line
	{
		NONE,
		VERTICAL,
		HORIZONTAL,
	}
	
	public enum Alignment
	{
		good,
		neutral,
		evil,
	}
	
	/**
	 * Stored as an int on characters. startturn counts a non-NONE value down by one per turn, so 2
	 * (FROZEN2) becomes 1 (FROZEN) and then 0 (NONE).
	 */
	public enum Status
	{
		NONE,
		FROZEN,
		FROZEN2,
		POISON,
		BOSS, 
	}
	
	/**
	 * Result codes passed around as ordinals, for example from gV.can_atk and gV.will_be_oob, so
	 * reordering the constants changes their meaning.
	 */
	public enum Flags{
		SAFE,
		OOB,
		FRIENDLY,
		ENEMYHIT,
		PINGPONG,
		CONTINUE,
		VICTORY,
		GAMEOVER,
	};
	public enum dir {
		up,
		down,
		left,
		right,
	};
	
	/**
	 * Order matters here. The GameView fields are reset before the board exists. Buttons are
	 * scaled before the labels below them read their scaled height. The board must exist before
	 * the arrow, the tiles and zoomToFit read board.chosen and board.tileMap.
	 */
	public GameWorld() {
		this.setIsTouchEnabled(true);
		
		gUtils = GameUtils.gUtils();
		
		gEffects = Effects.gEffects();
		gV = GameView.gView();
		gV.world = this;
		gV.gUtils = gUtils;
		gV.fight = false;
		// All three timestamps start equal, so the elapsed time shown by tick begins at zero.
		gV.start_time = new Date();
		gV.last_time = gV.start_time;
		gV.end_time = gV.last_time;
		
		gV.attack = false;
		gV.turn = 1;
		gV.paused = false;
		gV.win = GameWorld.Flags.CONTINUE.ordinal();
		s = CCDirector.sharedDirector().winSize();
		
		statusbar = new StatusBar();
		statusbar.setPosition(CGPoint.ccp(3.0f * s.width / 8.0f , -5.0f));
		this.addChild(statusbar);
		
		CCMenuItemImage pauseItem = CCMenuItemImage.item("pauseBtn2Blue.png", "pauseBtn2Gray.png", this, "onPause");
    	CCMenu toggleMenu = CCMenu.menu(pauseItem);
    	toggleMenu.setPosition(CGPoint.ccp(30.0f, s.height - 25.0f));
    	pauseItem.setScale(gUtils.calculateScale(pauseItem.getContentSize(), 0.100f));
		this.addChild(toggleMenu);
		
		CCMenuItemImage endturn = CCMenuItemImage.item("fastForBtnBlue.png", "fastForBtnGray.png", this, "endturnTapped");
    	toggleMenu = CCMenu.menu(endturn);
    	toggleMenu.setPosition(CGPoint.ccp(s.width - 30.0f, s.height - 25.0f));
    	endturn.setScale(gUtils.calculateScale(endturn.getContentSize(), 0.100f));
		this.addChild(toggleMenu);
		
		CCLabel lvlLabel = CCLabel.makeLabel(String.format("Level %d",gV.start_level), "Verdana-Bold", 14);
		lvlLabel.setPosition(CGPoint.ccp(30.0f, s.height - 15.0f - pauseItem.getContentSize().height * pauseItem.getScale()));
		this.addChild(lvlLabel);
		
		turnLabel = CCLabel.makeLabel(String.format("Turn: %d",gV.turn), "Verdana-Bold", 14);
		turnLabel.setPosition(CGPoint.ccp(s.width - 30.0f, s.height - 15.0f - endturn.getContentSize().height * endturn.getScale()));
		this.addChild(turnLabel);
		
		
		timeLabel = CCLabel.makeLabel("0", "Verdana-Bold", 14);
		timeLabel.setPosition(CGPoint.ccp(s.width - 25.0f, turnLabel.getPosition().y - 16.0f));
		this.addChild(timeLabel);
		
		
		// Instantiate the game board
		board = new GameBoard();
		gV.board = board;
		this.addChild(board, -10);
		
		
		gEffects.pickArrow(board.chosen.sprite);
		statusbar.update(board.chosen);
		gEffects.showTiles(board.chosen.move, board.chosen.sprite.getPosition(), board.chosen, true);
		
		CCSprite stick = CCSprite.sprite("directionPadTrans2.png");
		
		// The joystick's active rect is the bottom-left square whose side is half the screen
		// height, the same square ccTouchesBegan declines. The pad sprite is centred in it at
		// s.height/4.
		leftJoystick = new SneakyJoystick(CGRect.make(0, 0, s.height/2 , s.height/2));
		stick.addChild(leftJoystick);
		stick.setPosition(CGPoint.ccp(s.height/4.0f,s.height/4.0f));
		stick.setScale(gUtils.calculateScale(stick.getContentSize(), 0.500f));
		
		this.addChild(stick);
		
		zoomToFit();
		
		// Registers as a targeted, swallowing delegate at priority 0 so the touch methods below
		// receive events.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		moved = false;
		gV.playerturn = true;
		// Runs tick every frame for the clock and for joystick polling.
		schedule("tick");
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// Declines touches that begin inside the joystick square so they are left to the pad. Any
		// other touch is claimed and later treated as a drag or a tap.
		return !CGRect.containsPoint(CGRect.make(0, 0, s.height/2, s.height/2), convertedLocation);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Dispatches on the number of historical samples in the move event: one goes to scrolling,
		// two to the pinch handler, and anything else is ignored.
		switch( event.getHistorySize() ) {
		case 1:
			handleScrolling(event);
			break;
		case 2:
			handlePinchZoom(event);
			break;
		default:
			break;
		}		
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent touch) {
		// Every touch end counts as a tap, including the end of a drag.
		handleSingleTap(touch);
		return true;
	}
	
	/**
	 * Taps are ignored outside the player turn. If a good chosen character can still attack, a tap
	 * on a character is first tried as an attack through gV.can_atk. Unless that attack ends the
	 * game or hits an enemy, the tapped character becomes the new chosen one, and its arrow,
	 * status bar and remaining-move tiles are shown.
	 */
	public void handleSingleTap(MotionEvent touches){
		if (gV.playerturn == true ) {
			
			convertedLocation =  CCDirector.sharedDirector().convertToGL(CGPoint.make(touches.getX(), touches.getY()));
			// Mapped into board space because character sprite positions are board-local, and the
			// board may be scrolled or scaled.
			convertedLocation = board.convertToNodeSpace(convertedLocation);
			playerPos = board.chosen.sprite.getPosition();
			charObj = gV.istouchCharacter(convertedLocation); //Checks to see what am I touching, whom do I kill
			
			if (charObj != null) {
				if (board.chosen.align == Alignment.good && board.chosen.can_atk()) {
					int ret = gV.can_atk(charObj.sprite.getPosition());
					// if defeated all or lost return
					if (ret == GameWorld.Flags.VICTORY.ordinal() ||
						ret == GameWorld.Flags.GAMEOVER.ordinal()) {
						return;
					}
					else if (ret == GameWorld.Flags.ENEMYHIT.ordinal()) {
						gEffects.pickArrow(board.chosen.sprite);
						statusbar.update(board.chosen);
						if (!board.chosen.can_atk())  gEffects.hideTiles(board.chosen.move, playerPos, board.chosen);
						// The turn ends automatically once no good character on the board can
						// still attack.
						boolean autoend = true;
						for (Characters c : board.charlist){
							if ((c.align == Alignment.good && c.can_atk())) {
								autoend = false;
							}
						}
						if (autoend) endturnTapped(this);
						return;
					}
					else if (ret == GameWorld.Flags.FRIENDLY.ordinal() || charObj.align == Alignment.good) {
						gV.attack = false;
						gEffects.hideTiles(board.chosen.move, playerPos, board.chosen);
						//Fall through will hide and set the chosen character to the character clicked on
					}
				}
					
				//falls through does not require attack
				gEffects.hideTiles(board.chosen.move, playerPos, board.chosen);//hide moves of previous chosen
				if (board.chosen.arrow != null) board.chosen.arrow.stopAllActions();//stop the animation on previous chosen
				//pick new chosen
				board.chosen = charObj;
				statusbar.update(charObj);
				
				gEffects.pickArrow(charObj.sprite);
				// Remaining moves equal move minus steps taken, where pos holds the start plus
				// each step. With move 3 and pos of size 2, 3 - 2 + 1 = 2 tiles are shown.
				gEffects.showTiles(charObj.move- charObj.pos.size() + 1, charObj.sprite.getPosition(), charObj, true);
			}
			statusbar.update(board.chosen);
		}
	}
	
	/**
	 * Called from tick at most once per stick push. It offsets the chosen sprite's position by one
	 * tile per axis from the sign of the stick velocity, so a diagonal push steps one tile on each
	 * axis. For good characters outside attack mode it then does one of three things: triggers a
	 * neutral trap, exit or warp; steps back along the path; or extends the path.
	 */
	public void applyJoystick(SneakyJoystick aJoystick, CCNode aNode, float dt){
		moved = true;
		playerPos = board.chosen.sprite.getPosition();
		//Do nothing while attacking with a good character that can no longer attack
		if ((gV.attack == true)&&
		(board.chosen.align == Alignment.good && !board.chosen.can_atk())){
			
		}
		else {//Move 
			// Casting to int treats components between -1 and 1 as zero, so a slight push does not
			// move.
			if ((int)aJoystick.velocity.x > 0){
				playerPos.x = playerPos.x + board.tileMap.getTileSize().getWidth();
			}
			if ((int)aJoystick.velocity.x < 0){
				playerPos.x = playerPos.x - board.tileMap.getTileSize().getWidth();
			}
			if ((int)aJoystick.velocity.y > 0){
				playerPos.y = playerPos.y + board.tileMap.getTileSize().getHeight();
			}
			if ((int)aJoystick.velocity.y < 0){
				playerPos.y = playerPos.y - board.tileMap.getTileSize().getHeight();
			}
			
			if (board.chosen.align == Alignment.good) {
				
				//If attack, check if the tile is valid
				if (gV.attack == true){
					//Checks if the target tile is in line and within attack range
					if ((gUtils.tileInline(gUtils.positionToTile(board.chosen.sprite.getPosition()), gUtils.positionToTile(playerPos)) != line.NONE.ordinal())
					&& (gUtils.tileDist(gUtils.positionToTile(board.chosen.sprite.getPosition()), gUtils.positionToTile(playerPos)) <= board.chosen.atk_range)) {
						if (gV.will_be_oob(playerPos) == Flags.SAFE.ordinal()){
							
						}
					}
					statusbar.update(board.chosen);
					return;
				}
				// only act on tiles inside the board
				if (gV.will_be_oob(playerPos) == Flags.SAFE.ordinal()){
					Characters aChar = gV.istouchCharacter(playerPos);
					if (aChar != null) {
						if ((aChar.align == Alignment.neutral) && (board.chosen.can_move())){
							// may be trap or exit
							if (aChar.charname.startsWith("Trap") ||
							    aChar.charname.startsWith("Exit") ||
							    aChar.charname.startsWith("Warp")) {
								// Moving onto a trap, exit or warp triggers it through gV.can_atk
								// on that tile instead of stepping onto it.
								int ret = gV.can_atk(playerPos);
								if (ret == GameWorld.Flags.VICTORY.ordinal() ||
								    ret == GameWorld.Flags.GAMEOVER.ordinal()) {
									return;
								}
								// refresh the tiles and arrow of chosen
								gEffects.hideTiles(board.chosen.move- board.chosen.pos.size() + 1, board.chosen.sprite.getPosition(), board.chosen);
								gEffects.showTiles(board.chosen.move- board.chosen.pos.size() + 1, board.chosen.sprite.getPosition(), board.chosen, true);
								gEffects.pickArrow(board.chosen.sprite);
							}
						}
					}
					else if (board.chosen.pos.size() >= 2) {//board.chosen has already moved
						//Allows backtracking of movement
						CGPoint lastpos = board.chosen.pos.get(board.chosen.pos.size()-2);
						if ((board.chosen.can_atk()) &&
								CGPoint.equalToPoint(lastpos, playerPos)){	
							//find last pos in moves list, and backtrack on it 
							gEffects.hideTiles(board.chosen.move- board.chosen.pos.size() + 1, board.chosen.sprite.getPosition(), board.chosen);
							board.chosen.pos.remove(board.chosen.pos.size()-1);
							board.chosen.sprite.setPosition(playerPos);
							gEffects.showTiles(board.chosen.move- board.chosen.pos.size() + 1, playerPos, board.chosen, true);
							gEffects.pickArrow(board.chosen.sprite);
						}
						// if the board.chosen still has points to move
						else if (board.chosen.can_move() && board.chosen.can_atk()){				
								// Tiles are hidden before pos grows and shown after it grows,
								// because each call's radius uses the pos size at that moment.
								gEffects.hideTiles(board.chosen.move- board.chosen.pos.size() + 1, board.chosen.sprite.getPosition(), board.chosen);
								board.chosen.pos.add(playerPos);
								board.chosen.sprite.setPosition(playerPos);
								gEffects.showTiles(board.chosen.move- board.chosen.pos.size() + 1, playerPos, board.chosen, true);
								gEffects.pickArrow(board.chosen.sprite);
						}
					}
					else {//board.chosen has not moved, and can move 
						if (board.chosen.can_move() && board.chosen.can_atk()){
							gEffects.hideTiles(board.chosen.move- board.chosen.pos.size() + 1, board.chosen.sprite.getPosition(), board.chosen);
							board.chosen.pos.add(playerPos);
							board.chosen.sprite.setPosition(playerPos);
							gEffects.showTiles(board.chosen.move- board.chosen.pos.size() + 1, playerPos, board.chosen, true);
							gEffects.pickArrow(board.chosen.sprite);
						}
					}
				}
			}
			statusbar.update(board.chosen);
		}
	}
    
	/**
	 * Accumulates play time. end_time advances by the real time since last_time, and then
	 * last_time moves to now. onResume resets last_time, so the paused gap is not added.
	 */
	public void tick(float delta){
		Date ct = new Date();
		long executionTime = ct.getTime() - gV.last_time.getTime();
		gV.end_time = new Date(gV.end_time.getTime() + executionTime);
		gV.last_time = new Date(gV.last_time.getTime() + executionTime);
		executionTime = gV.end_time.getTime() - gV.start_time.getTime();
		
		// Elapsed time is cut to whole seconds and shown in minutes: 90500 ms gives 90 s and the
		// label 1.50.
		timeLabel.setString(String.format("%.2f",TimeUnit.MILLISECONDS.toSeconds(executionTime) / 60.0f));
		
		if (gV.playerturn == true) {
			// While the stick rests at zero the latch is cleared. A non-zero velocity triggers
			// applyJoystick only on the first frame after that.
			if(CGPoint.equalToPoint(leftJoystick.velocity, CGPoint.ccp(0, 0))){
				moved = false;
			}
			else{
				if (moved != true){
					applyJoystick(leftJoystick,board.chosen.sprite,delta);
				}
			}
		}
	}
	
	/**
	 * Also called from handleSingleTap when no good character can attack. The playerturn check
	 * makes repeated calls do nothing until startturn sets the flag again. Both the attack-range
	 * tiles and the move tiles are hidden, since either may be showing.
	 */
	public void endturnTapped(Object sender){
		if (gV.playerturn == true) {
			gV.playerturn = false;
			if (board.chosen.arrow != null) board.chosen.arrow.stopAllActions();//stop the animation on previous chosen
			gEffects.hideTiles(board.chosen.atk_range, board.chosen.sprite.getPosition(), board.chosen);
			gEffects.hideTiles(board.chosen.move, board.chosen.sprite.getPosition(), board.chosen);
			gV.attack = false;
			gEffects.fadeAITurn();
		}
		return;
	}
	
	/**
	 * Selects the first party member whose name starts with sqBear, or the last one in board.party
	 * if none does. An empty party leaves board.chosen unchanged. Only that character's moves are
	 * reset. Each member with a status loses one step of it and has atkLeft zeroed. Members whose
	 * status is NONE but who still show a Frozen sprite get the plain texture back.
	 */
	public void startturn(){
		//Check for poison or freeze status
		for (Characters c : board.party) {// Set the board.chosen to the bear
			if (c.charname.startsWith("sqBear")){
				board.chosen = c;
				break;
			}
			board.chosen = c;
		}
		board.chosen.clear_moves();//reset their moves
		for (Characters c : board.party) {// tick down the statuses of the party
			if (c.status != Status.NONE.ordinal()) {
				c.status--;
				c.atkLeft = 0;
			}
			else {
				int len = c.spriteimg.length();

				if (c.spriteimg.endsWith("Frozen.png")){
					String spriteFile = String.format("%s.png", c.spriteimg.substring(0,len-10));// "Frozen.png" is 10 char length
					c.sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(spriteFile));
					c.spriteimg = spriteFile;
				}
			}
		}
		gEffects.showTiles(board.chosen.move, board.chosen.sprite.getPosition(), board.chosen, true);
		gEffects.pickArrow(board.chosen.sprite);
			
		statusbar.update(board.chosen);
		// The turn counter and playerturn are updated last, after the board has been refreshed.
		gV.turn++;
		turnLabel.setString(String.format("Turn: %d",gV.turn));
		gEffects.fadePlayerTurn();
		gV.playerturn = true;
		
	}
	
	public CGPoint convertPoint(CGPoint point, CCNode node)
	{
		// Goes from node's local space to world space and then into this layer's space.
		return convertToNodeSpace(node.convertToWorldSpace(point.x, point.y));
	}


	public void handleScrolling(MotionEvent touch)
	{
		// Both samples are converted to GL coordinates first so the y flip cancels out. The board
		// then moves by their difference and follows the finger.
		CGPoint prevLocation = CGPoint.ccp(touch.getHistoricalX(0), touch.getHistoricalY(0));
		CGPoint touchLocation = CGPoint.ccp(touch.getX(), touch.getY());
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);
		prevLocation =  CCDirector.sharedDirector().convertToGL(prevLocation);
		CGPoint diff = CGPoint.ccpSub(touchLocation, prevLocation);
		CGPoint newpos = CGPoint.ccpAdd(board.getPosition(), diff);
		board.setPosition(newpos);
	}
	
	/*
	 * 
	 * TODO to be implemented
	 * 
	 */
	public void handlePinchZoom(MotionEvent event){
		
	}
	
	/**
	 * Scales the board so the whole tile map fits the screen, using the axis that overflows most,
	 * then centres the view on the map. For a 640x320 map on a 480x320 screen, the width ratio
	 * 1.33 beats 1.0, so the scale is 480/640 = 0.75 and the centre (320,160) becomes (240,120).
	 */
	public void zoomToFit() {

		float scaleWidth, scaleHeight;
		scaleWidth = (board.tileMap.getTileSize().getWidth() * board.tileMap.getMapSize().getWidth()) / s.getWidth();
		scaleHeight = (board.tileMap.getTileSize().getHeight() * board.tileMap.getMapSize().getHeight()) / s.getHeight();

		if (scaleWidth > scaleHeight) {
			board.setScale(s.width / (board.tileMap.getTileSize().getWidth() * board.tileMap.getMapSize().getWidth()));
		} else {
			board.setScale(s.height / (board.tileMap.getTileSize().getHeight() * board.tileMap.getMapSize().getHeight()));
		}

		CGPoint centerOfView = CGPoint.ccp(
		(board.tileMap.getMapSize().getWidth() * board.tileMap.getTileSize().getWidth()) / 2.0f, 
		(board.tileMap.getMapSize().getHeight() * board.tileMap.getTileSize().getHeight()) / 2.0f);
		
		centerOfView = CGPoint.ccpMult(centerOfView, board.getScale());
		
		board.setViewpointCenter(centerOfView);

	}
	
	/**
	 * Acts only when not already paused. It stops the director, disables touch on this layer and
	 * adds a LvlSelectView overlay whose back button calls onResume.
	 */
	public void onPause(Object sender) {
		
		if (gV.paused == false) {
			gV.paused = true;
			CCDirector.sharedDirector().pause();
			setIsTouchEnabled(false);
			
            CCLayer pauseLayer = new LvlSelectView();
            // Tag 6745 is how onResume finds and removes this overlay.
            this.addChild(pauseLayer, 10, 6745);
            
            CCMenuItemImage back = CCMenuItemImage.item("buttonBack.png", "buttonBack.png", this, "onResume");
        	back.setScale(gUtils.calculateScale(back.getContentSize(), 0.160f));
            CCMenu pauseMenu = CCMenu.menu(back);
            CGSize size = CCDirector.sharedDirector().winSize();
            pauseMenu.setPosition(CGPoint.ccp(size.width - (size.width/6.0f),
	                                          size.height/8.0f));
            pauseLayer.addChild(pauseMenu);
            
		}


	}
	/**
	 * Removes the overlay by its tag and resets last_time before resuming, so tick does not count
	 * the paused time.
	 */
	public void onResume(Object sender) {
		this.removeChild(6745,true);
		gV.last_time = new Date();
		CCDirector.sharedDirector().resume();
		setIsTouchEnabled(true);
		gV.paused = false;
	}
	}
