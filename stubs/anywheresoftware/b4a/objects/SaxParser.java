// Stand-in for the B4A XmlSax library: a SAX parser (javax.xml.parsers) that raises
// <event>_StartElement(Uri, Name, Attributes) and <event>_EndElement(Uri, Name, Text).
package anywheresoftware.b4a.objects;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SaxParser {
	/** The names of the elements that enclose the current one, outermost first. */
	public List Parents;
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new List();
		Parents.Initialize();
	}

	public void Parse(InputStream input, String eventName) throws Exception {
		final String start = eventName.toLowerCase(BA.cul) + "_startelement";
		final String end = eventName.toLowerCase(BA.cul) + "_endelement";
		Parents.getObject().clear();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(input, new DefaultHandler() {
			private StringBuilder text = new StringBuilder();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				String name = localName.length() > 0 ? localName : qName;
				AttributesWrapper a = new AttributesWrapper();
				a.setObject(attributes);
				text = new StringBuilder();
				ba.raiseEvent(SaxParser.this, start, uri, name, a);
				Parents.Add(name);
			}

			@Override
			public void characters(char[] ch, int offset, int length) {
				text.append(ch, offset, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				String name = localName.length() > 0 ? localName : qName;
				java.util.List<Object> parents = Parents.getObject();
				parents.remove(parents.size() - 1);
				StringBuilderWrapper t = new StringBuilderWrapper();
				t.setObject(text);
				text = new StringBuilder();
				ba.raiseEvent(SaxParser.this, end, uri, name, t);
			}
		});
	}

	public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
		public String GetValue(int index) {
			return getObject().getValue(index);
		}
	}
}
