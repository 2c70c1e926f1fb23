// Plain stand-in of the cocos2d-android engine's CCTextureCache, written from this game's calls: it draws nothing.
package org.cocos2d.nodes;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache sharedTextureCache_;
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (sharedTextureCache_ == null)
			sharedTextureCache_ = new CCTextureCache();
		return sharedTextureCache_;
	}

	/** Loads an image of the app's assets once; a missing image throws. */
	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex == null) {
			tex = new CCTexture2D(path);
			textures.put(path, tex);
		}
		return tex;
	}
}
