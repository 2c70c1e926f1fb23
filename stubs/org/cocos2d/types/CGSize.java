// Plain stand-in of the cocos2d-android engine's CGSize, written from this game's calls: it draws nothing.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public static CGSize make(float w, float h) {
		CGSize size = new CGSize();
		size.width = w;
		size.height = h;
		return size;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
