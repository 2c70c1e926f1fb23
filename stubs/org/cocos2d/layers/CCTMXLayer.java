// Plain stand-in of the cocos2d-android engine's CCTMXLayer, written from this game's calls: it draws nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** One tile layer: a sprite of the tileset image for each non-empty tile, row 0 at the top. */
public class CCTMXLayer extends CCNode {
	public CGSize layerSize;
	private final CCSprite[] tiles;

	CCTMXLayer(CGSize layerSize, CGSize tileSize, String[] gids, String image) {
		this.layerSize = layerSize;
		int w = (int) layerSize.width;
		int h = (int) layerSize.height;
		tiles = new CCSprite[w * h];
		for (int i = 0; i < tiles.length; i++) {
			if (Integer.parseInt(gids[i]) == 0)
				continue;
			// Whole tileset here; the engine shows the gid's own tile.
			tiles[i] = CCSprite.sprite(image);
			tiles[i].setPosition(CGPoint.ccp((i % w + 0.5f) * tileSize.width, (h - i / w - 0.5f) * tileSize.height));
			addChild(tiles[i]);
		}
	}

	/** The sprite of the tile at column x, row y, or null where the tile is empty. */
	public CCSprite tileAt(CGPoint tileCoordinate) {
		return tiles[(int) tileCoordinate.y * (int) layerSize.width + (int) tileCoordinate.x];
	}
}
