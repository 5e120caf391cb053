// Stand-in for the Sinalgo simulator: the entries of a project's Config.xml, keys case-insensitive.
package sinalgo.configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class Configuration {
	public static long fixedSeed;
	private static final Map<String, String> entries = new HashMap<String, String>();

	/**
	 * A Framework entry &lt;t value="v"/&gt; gives key t. In Custom, attribute a of the element at
	 * path p gives key p/a, and an attribute named value also gives key p.
	 */
	public static void load(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		for (Element section : children(root)) {
			if (section.getTagName().equals("Framework")) {
				for (Element e : children(section)) {
					set(e.getTagName(), e.getAttribute("value"));
				}
			} else if (section.getTagName().equals("Custom")) {
				for (Element e : children(section)) {
					loadCustom(e, e.getTagName());
				}
			}
		}
	}

	private static void loadCustom(Element e, String path) {
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String name = attributes.item(i).getNodeName();
			String value = attributes.item(i).getNodeValue();
			set(path + "/" + name, value);
			if (name.equals("value")) {
				set(path, value);
			}
		}
		for (Element c : children(e)) {
			loadCustom(c, path + "/" + c.getTagName());
		}
	}

	private static Element[] children(Element e) {
		NodeList list = e.getChildNodes();
		List<Element> r = new ArrayList<Element>();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				r.add((Element) list.item(i));
			}
		}
		return r.toArray(new Element[0]);
	}

	public static void set(String key, String value) {
		entries.put(key.toLowerCase(), value);
	}

	public static boolean hasParameter(String key) {
		return entries.containsKey(key.toLowerCase());
	}

	public static String getStringParameter(String key) throws CorruptConfigurationEntryException {
		String v = entries.get(key.toLowerCase());
		if (v == null) {
			throw new CorruptConfigurationEntryException("Missing entry " + key);
		}
		return v;
	}

	public static boolean getBooleanParameter(String key) throws CorruptConfigurationEntryException {
		String v = getStringParameter(key).trim();
		if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
			return Boolean.parseBoolean(v);
		}
		throw new CorruptConfigurationEntryException("Not a boolean: " + key + "=" + v);
	}

	public static int getIntegerParameter(String key) throws CorruptConfigurationEntryException {
		String v = getStringParameter(key).trim();
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			throw new CorruptConfigurationEntryException("Not an integer: " + key + "=" + v);
		}
	}

	public static double getDoubleParameter(String key) throws CorruptConfigurationEntryException {
		String v = getStringParameter(key).trim();
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException e) {
			throw new CorruptConfigurationEntryException("Not a number: " + key + "=" + v);
		}
	}
}
