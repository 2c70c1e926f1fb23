// Plain stand-in of the cocos2d-android engine's CCTMXTiledMap, written from this game's calls: it draws nothing.
package org.cocos2d.layers;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An orthogonal TMX map of the assets: its tile layers (CSV data) and object groups. Objects keep
 * their attributes and properties as strings, with y turned from the file's top-down pixels into
 * the map's bottom-up ones.
 */
public class CCTMXTiledMap extends CCNode {
	private CGSize mapSize;
	private CGSize tileSize;
	private final HashMap<String, CCTMXLayer> layers = new HashMap<String, CCTMXLayer>();
	private final HashMap<String, CCTMXObjectGroup> objectGroups = new HashMap<String, CCTMXObjectGroup>();

	public static CCTMXTiledMap tiledMap(String tmxFile) {
		try (InputStream in = CCDirector.theApp.getAssets().open(tmxFile)) {
			return new CCTMXTiledMap(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
		} catch (Exception e) {
			throw new RuntimeException("Unreadable map " + tmxFile, e);
		}
	}

	private CCTMXTiledMap(Document doc) {
		Element map = doc.getDocumentElement();
		mapSize = CGSize.make(number(map, "width"), number(map, "height"));
		tileSize = CGSize.make(number(map, "tilewidth"), number(map, "tileheight"));
		setContentSize(CGSize.make(mapSize.width * tileSize.width, mapSize.height * tileSize.height));
		// Only the first tileset image is used, and each non-empty tile is drawn with that whole
		// image, unlike cocos2d-android, which gives each tile its own rectangle of its tileset by
		// gid.
		Element image = (Element) map.getElementsByTagName("image").item(0);

		NodeList layerList = map.getElementsByTagName("layer");
		for (int i = 0; i < layerList.getLength(); i++) {
			Element layer = (Element) layerList.item(i);
			// Tile data is read only as comma-separated text; cocos2d-android also reads base64
			// data, which here fails to parse as numbers and ends in the RuntimeException thrown
			// by tiledMap.
			String[] gids = layer.getElementsByTagName("data").item(0).getTextContent().trim().split("\\s*,\\s*");
			CCTMXLayer tmxLayer = new CCTMXLayer(CGSize.make(number(layer, "width"), number(layer, "height")), tileSize, gids, image.getAttribute("source"));
			layers.put(layer.getAttribute("name"), tmxLayer);
			addChild(tmxLayer, i);
		}

		NodeList groupList = map.getElementsByTagName("objectgroup");
		for (int i = 0; i < groupList.getLength(); i++) {
			Element group = (Element) groupList.item(i);
			CCTMXObjectGroup objectGroup = new CCTMXObjectGroup();
			NodeList objectList = group.getElementsByTagName("object");
			for (int j = 0; j < objectList.getLength(); j++) {
				Element object = (Element) objectList.item(j);
				HashMap<String, String> values = new HashMap<String, String>();
				for (int k = 0; k < object.getAttributes().getLength(); k++)
					values.put(object.getAttributes().item(k).getNodeName(), object.getAttributes().item(k).getNodeValue());
				values.put("y", String.valueOf((int) (getContentSize().height - number(object, "y"))));
				NodeList properties = object.getElementsByTagName("property");
				for (int k = 0; k < properties.getLength(); k++) {
					Element property = (Element) properties.item(k);
					values.put(property.getAttribute("name"), property.getAttribute("value"));
				}
				objectGroup.objects.add(values);
			}
			objectGroups.put(group.getAttribute("name"), objectGroup);
		}
	}

	private static float number(Element e, String attribute) {
		return Float.parseFloat(e.getAttribute(attribute));
	}

	public CGSize getMapSize() {
		return mapSize;
	}

	public CGSize getTileSize() {
		return tileSize;
	}

	public CCTMXLayer layerNamed(String layerName) {
		return layers.get(layerName);
	}

	public CCTMXObjectGroup objectGroupNamed(String groupName) {
		return objectGroups.get(groupName);
	}
}
