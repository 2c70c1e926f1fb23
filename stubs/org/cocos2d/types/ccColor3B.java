// Plain stand-in of the cocos2d-android engine's ccColor3B, written from this game's calls: it draws nothing.
package org.cocos2d.types;

public class ccColor3B {
	public static final ccColor3B ccWHITE = ccc3(255, 255, 255);
	public static final ccColor3B ccBLACK = ccc3(0, 0, 0);
	public static final ccColor3B ccRED = ccc3(255, 0, 0);
	public static final ccColor3B ccGREEN = ccc3(0, 255, 0);

	public int r;
	public int g;
	public int b;

	public static ccColor3B ccc3(int r, int g, int b) {
		ccColor3B color = new ccColor3B();
		color.r = r;
		color.g = g;
		color.b = b;
		return color;
	}
}
