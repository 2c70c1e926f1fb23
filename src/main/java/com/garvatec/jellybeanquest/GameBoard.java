/*
 * Builds one level's play layer from a tiled map. It reads the level number from the shared
 * GameView, loads the map named after it, and turns every entry of the map's Objects group into a
 * Characters instance placed at that entry's x,y. Each character is kept in charlist and, by
 * alignment, in party (good) or enemies (evil), which other code reads together with chosen.
 * Children are layered by z order: the map at -10, character sprites at -5, selection arrows at -1
 * and the damage label at 7, while draw paints health bars over them.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.layers.CCTMXObjectGroup;
import org.cocos2d.layers.CCTMXTiledMap;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameBoard extends CCLayer {
	public CCTMXTiledMap tileMap;
	public CCTMXLayer background;
	public ArrayList<Characters> charlist;
    public ArrayList<Characters> party;
    public ArrayList<Characters> enemies;
    public CCLabel dmgLabel;
    
    /**
     * Selected character: the last sqBear spawned, or else the first slPanda. It stays null if
     * neither appears in the map.
     */
    public Characters chosen;
    
	public GameBoard() {
		this.setAnchorPoint(CGPoint.ccp(0f, 0f));
		
		int level = GameView.gView().start_level;
		
		// Level 3, for example, loads "TMXLevel3.tmx".
		String TMXLevel = String.format("TMXLevel%d.tmx",level);
		
		tileMap = CCTMXTiledMap.tiledMap(TMXLevel);

		background = tileMap.layerNamed("background");
		
		CCTMXObjectGroup group = tileMap.objectGroupNamed("Objects");

		//INITIALIZE Characters ############################################################
		charlist = new ArrayList<Characters>();
		party = new ArrayList<Characters>();
		enemies = new ArrayList<Characters>();
		Characters charObj;
		// Each object is a map of string attributes. x and y must be present and numeric, or
		// parseInt throws and the constructor fails.
		for(HashMap<String, String> spawnPoint: group.objects){
			int x = Integer.parseInt(spawnPoint.get("x"));
			int y = Integer.parseInt(spawnPoint.get("y"));
			
			String classname = spawnPoint.get("classname");
			String cname = spawnPoint.get("cname");
			
			//check for spawn conditions:
			String stat = spawnPoint.get("status");
			String spriteName = spawnPoint.get("spriteName");
			
			//no specific status
			int status = GameWorld.Status.NONE.ordinal();
				
			// Only the words Frozen or BOSS, in any case, change the status; any other value keeps
			// NONE.
			if(stat != null){
				if(stat.equalsIgnoreCase("Frozen")){
					status = GameWorld.Status.FROZEN.ordinal();
				}
				if(stat.equalsIgnoreCase("BOSS")){
					status = GameWorld.Status.BOSS.ordinal();
				}
			}
			charObj = null;
			// Class names match ignoring case. The three built-in classes receive the status
			// through initNamePos, and frozen pandas and little bears also take the spriteName
			// attribute.
			if(classname.equalsIgnoreCase("sqBear")){
				charObj = new sqBear().initNamePos(cname,CGPoint.ccp(x,y),status);
				//catch non-allied status
				if(status == GameWorld.Status.FROZEN.ordinal())
					charObj.align = GameWorld.Alignment.neutral;
				chosen = charObj;
			}else if (classname.equalsIgnoreCase("slPanda")){
				if(status == GameWorld.Status.FROZEN.ordinal()){
					charObj = new slPanda().initNamePos(cname,CGPoint.ccp(x,y),status, spriteName);
				}else {
					charObj = new slPanda().initNamePos(cname,CGPoint.ccp(x,y),status);
				}
				// Keeps any earlier choice, so a panda is chosen only when no sqBear or panda came
				// before it.
				if (chosen == null) chosen = charObj;
			}else if (classname.equalsIgnoreCase("littleBears")){
				if(status == GameWorld.Status.FROZEN.ordinal()){
					charObj = new littleBears().initNamePos(cname,CGPoint.ccp(x,y),status, spriteName);
				}else{
					charObj = new littleBears().initNamePos(cname,CGPoint.ccp(x,y),status);
				}
			}
			else{
				// Any other classname is loaded by reflection from this package and needs a public
				// no-argument constructor; on failure the object is skipped.
				try {
					String classN = "com.garvatec.jellybeanquest." + classname;
					Class<?> c = Class.forName(classN);
					// The reflected object gets the two-argument initNamePos, so its status is
					// replaced only when the map gave a status attribute.
					charObj = ((Characters) c.newInstance()).initNamePos(cname, CGPoint.ccp(x, y));
					if(stat != null)
						charObj.status = status;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
				if (charObj == null) continue;
				
			}			
					
			//draw select arrow
			if (charObj.align == GameWorld.Alignment.good){
				// Only good characters get an arrow. It sits half a tile plus 15 px above the
				// sprite's centre and is stored in charObj.arrow so removekilled can hide it.
				CCSprite selectArrow = CCSprite.sprite("arrowWhite.png");
				selectArrow.setScale(0.5f);
				CGPoint position = CGPoint.ccp(charObj.sprite.getPosition().x ,
						charObj.sprite.getPosition().y
						+ tileMap.getTileSize().getHeight()/2 + 15 );
				selectArrow.setPosition(position);
				charObj.arrow = selectArrow;
				
				addChild(selectArrow, -1);
			}
			
			// The cast needs the reflected class for "Warp" to be a Warp. link pairs this warp
			// with another of the same link value, and direction picks the side where a traveller
			// lands.
			if(classname.equalsIgnoreCase("Warp")){
				Warp w = (Warp) charObj;
				
				//points to which warp?
				String link = spawnPoint.get("link");
				if(link != null){
					w.link =  Integer.parseInt(link);
				}
				//warp direction?
				String direction = spawnPoint.get("direction");
				if(direction != null){
					if(direction.equals("right")){
						w.direction = GameWorld.dir.right.ordinal();
					}
					else if(direction.equals("left")){
						w.direction = GameWorld.dir.left.ordinal();
					}
					else if(direction.equals("up")){
						w.direction = GameWorld.dir.up.ordinal();
					}
					else if(direction.equals("down")){
						w.direction = GameWorld.dir.down.ordinal();
					}
				}
			
			}
			 
			//catch frozen character
			if(status == GameWorld.Status.FROZEN.ordinal()){
				// This runs after the arrow and Warp steps. A frozen character becomes neutral,
				// cannot move or attack, and ends up in neither party nor enemies.
				charObj.align = GameWorld.Alignment.neutral;
				charObj.move = 0;
				charObj.atk = 0;
				charObj.atk_range = 0;
			}
			
			charlist.add(charObj);
			
			if (charObj.align == GameWorld.Alignment.good){
				party.add(charObj);
			}
			else if (charObj.align == GameWorld.Alignment.evil){
				enemies.add(charObj);
			}
			
			addChild(charObj.sprite,-5);
		}
		
		//initialise damage text
		dmgLabel = CCLabel.makeLabel(" ", "Arial",32);
		dmgLabel.setColor(ccColor3B.ccRED);
		// Tag 899 lets other code look the label up by tag; it starts as a single space.
		addChild(dmgLabel, 7, 899);
		
		showTiles();

		addChild(tileMap,-10);
	}

	/**
	 * Visits every cell of the background layer, calling tileAt for each and discarding the
	 * result.
	 */
	public void showTiles(){
		CGSize s = background.layerSize;
		
		for (int x=0; x<s.width;x++){
			for(int y=0; y<s.height;y++){
				background.tileAt(CGPoint.ccp(x, y));
			}
		}
	}
	//called only when requested by the director, draw a line on character!
	@Override
	public void draw(GL10 gl){
	    // Runs while the layer draws; neutral characters get no bar.
	    for (Characters person : charlist){
	    	if (person.align != GameWorld.Alignment.good
	    			&& person.align != GameWorld.Alignment.evil) continue;
	    	
			int lineBuffer = 15;
			int lineHeight = 3;
			// The bar lies along the top edge of the tile, with startX and endX each inset 15 px
			// from the opposite tile edge. For a 64 px tile at x = 100, startX is 117 and endX is
			// 83.
			int startX = (int) (person.sprite.getPosition().x + tileMap.getTileSize().getWidth()/2 - lineBuffer);
			int endX   = (int) (person.sprite.getPosition().x - tileMap.getTileSize().getWidth()/2 + lineBuffer);
			int actualY   = (int) (person.sprite.getPosition().y + tileMap.getTileSize().getHeight()/2);
			
			// Full health reaches endX and empty health stays at startX; at half health in the
			// example above, actualX is 100. Colour runs from green to red: at full health red is
			// 55 and green 255, and at half health both are 155.
			int maxColor = 200;
			int colorBuffer = 55;
			float percentage = person.hp / person.hp_max;
			int actualX = (int) ((endX - startX) * percentage + startX);
			
			// Get the red value
			int amtRed = (int) (colorBuffer + maxColor*(1.0f - percentage));
			// Get the green value
			int amtGreen = (int) (colorBuffer + maxColor*(percentage));
			
			gl.glEnable(GL10.GL_LINE_SMOOTH);
			gl.glLineWidth(lineHeight);
			gl.glColor4f(amtRed / 255f, amtGreen / 255f, 0, 1);
			CCDrawingPrimitives.ccDrawLine( gl, CGPoint.ccp(startX, (actualY)), CGPoint.ccp(actualX, (actualY)));
	    }
	}
	
	/**
	 * Moves the layer so the given layer point sits at the window centre. With a 480 by 320
	 * window, centring on (400, 300) sets the position to (-160, -140).
	 */
	public void setViewpointCenter(CGPoint centerOfView)  {

		CGSize winSize = CCDirector.sharedDirector().winSize();
	
		CGPoint center = CGPoint.ccp(winSize.width / 2, winSize.height / 2);

		CGPoint viewPoint = CGPoint.ccpSub(center, centerOfView);

		setPosition(viewPoint);

	} 
}
