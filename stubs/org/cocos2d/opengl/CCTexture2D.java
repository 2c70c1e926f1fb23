// Plain stand-in of the cocos2d-android engine's CCTexture2D, written from this game's calls: it draws nothing.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/** An image of the app's assets, known by its width and height only. */
public class CCTexture2D {
	private final CGSize size;

	/**
	 * Only the image bounds are decoded; the engine also loads the pixels into a texture.
	 */
	public CCTexture2D(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Missing image " + path, e);
		}
		size = CGSize.make(options.outWidth, options.outHeight);
	}

	public CGSize getContentSize() {
		return size;
	}
}
