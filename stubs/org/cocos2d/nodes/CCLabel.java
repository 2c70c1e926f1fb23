// Plain stand-in of the cocos2d-android engine's CCLabel, written from this game's calls: it draws nothing.
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;

/** A text sprite as big as its measured text, or as the dimensions it was given. */
public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT,
	}

	private String string;
	private final CGSize dimensions;
	private final float fontSize;

	protected CCLabel(CGSize dimensions, float fontSize) {
		this.dimensions = dimensions;
		this.fontSize = fontSize;
	}

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		CCLabel label = new CCLabel(null, fontSize);
		label.setString(string);
		return label;
	}

	/**
	 * Font name and alignment are ignored here, while the engine renders the text with them.
	 */
	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontSize) {
		CCLabel label = new CCLabel(dimensions, fontSize);
		label.setString(string);
		return label;
	}

	public void setString(String s) {
		string = s;
		setContentSize(dimensions != null ? dimensions : measure(s));
	}

	public String getString() {
		return string;
	}

	protected CGSize measure(String s) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		return CGSize.make(paint.measureText(s), paint.getFontSpacing());
	}
}
