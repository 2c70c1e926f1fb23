// Plain stand-in of the cocos2d-android engine's CCBitmapFontAtlas, written from this game's calls: it draws nothing.
package org.cocos2d.opengl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;

/**
 * A label measured with a BMFont text descriptor of the assets: its line height and each glyph's
 * advance.
 */
public class CCBitmapFontAtlas extends CCLabel {
	private static final Pattern VALUE = Pattern.compile("(\\w+)=(-?\\d+)");
	private int lineHeight;
	private final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();

	private CCBitmapFontAtlas(String fntFile) {
		super(null, 0);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(CCDirector.theApp.getAssets().open(fntFile), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				HashMap<String, Integer> values = new HashMap<String, Integer>();
				Matcher m = VALUE.matcher(line);
				while (m.find())
					values.put(m.group(1), Integer.parseInt(m.group(2)));
				if (line.startsWith("common "))
					lineHeight = values.get("lineHeight");
				else if (line.startsWith("char "))
					advances.put(values.get("id"), values.get("xadvance"));
			}
		} catch (IOException e) {
			throw new RuntimeException("Missing font " + fntFile, e);
		}
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		CCBitmapFontAtlas label = new CCBitmapFontAtlas(fntFile);
		label.setString(string);
		return label;
	}

	@Override
	protected CGSize measure(String s) {
		// Only each character's xadvance is summed. Kerning is ignored, and a newline starts no
		// new line, so text of several lines measures one line high. The engine applies kerning
		// pairs and moves down one lineHeight at each newline.
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += advances.getOrDefault((int) s.charAt(i), 0);
		}
		return CGSize.make(width, lineHeight);
	}
}
