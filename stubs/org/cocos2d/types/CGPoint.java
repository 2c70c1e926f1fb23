// Plain stand-in of the cocos2d-android engine's CGPoint, written from this game's calls: it draws nothing.
package org.cocos2d.types;

public class CGPoint {
	public float x;
	public float y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static boolean equalToPoint(CGPoint p1, CGPoint p2) {
		return p1.x == p2.x && p1.y == p2.y;
	}

	public static CGPoint ccpAdd(CGPoint v1, CGPoint v2) {
		return ccp(v1.x + v2.x, v1.y + v2.y);
	}

	public static CGPoint ccpSub(CGPoint v1, CGPoint v2) {
		return ccp(v1.x - v2.x, v1.y - v2.y);
	}

	public static CGPoint ccpMult(CGPoint v, float s) {
		return ccp(v.x * s, v.y * s);
	}

	public static float ccpDistance(CGPoint v1, CGPoint v2) {
		return (float) Math.hypot(v1.x - v2.x, v1.y - v2.y);
	}
}
