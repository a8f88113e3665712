package unnamed;

/**
 * A small XML reader: builds the XmlNode tree of a document (elements, their text and children in
 * order). Attributes are skipped; the declaration, comments and processing instructions are
 * passed over; the five named XML entities are read as text.
 */
public final class XmlParser {

	private final String xml;
	private int pos;

	private XmlParser(String xml) {
		this.xml = xml;
	}

	/** Returns the root element of the document. */
	public static XmlNode parse(String xml) {
		XmlParser parser = new XmlParser(xml);
		parser.skipMisc();
		if (parser.pos >= xml.length()) {
			throw new IllegalArgumentException("no root element");
		}
		return parser.readElement();
	}

	/** Skips whitespace, the declaration, comments and processing instructions. */
	private void skipMisc() {
		while (this.pos < this.xml.length()) {
			char c = this.xml.charAt(this.pos);
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
				this.pos++;
			} else if (this.xml.startsWith("<?", this.pos)) {
				this.pos = end("?>", this.pos + 2);
			} else if (this.xml.startsWith("<!--", this.pos)) {
				this.pos = end("-->", this.pos + 4);
			} else {
				return;
			}
		}
	}

	/** Returns the index just past the next occurrence of marker at or after from. */
	private int end(String marker, int from) {
		int i = this.xml.indexOf(marker, from);
		if (i < 0) {
			throw new IllegalArgumentException("missing " + marker);
		}
		return i + marker.length();
	}

	/** Reads the element starting at pos (which is at its '<'). */
	private XmlNode readElement() {
		XmlNode node = new XmlNode();
		this.pos++;
		int start = this.pos;
		while (this.pos < this.xml.length() && !isNameEnd(this.xml.charAt(this.pos))) {
			this.pos++;
		}
		node.name = this.xml.substring(start, this.pos);
		// skip the attributes, minding quoted values
		char quote = 0;
		while (true) {
			if (this.pos >= this.xml.length()) {
				throw new IllegalArgumentException("unclosed tag " + node.name);
			}
			char c = this.xml.charAt(this.pos);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				this.pos++;
				break;
			} else if (c == '/' && this.xml.startsWith("/>", this.pos)) {
				this.pos += 2;
				return node;
			}
			this.pos++;
		}
		StringBuffer text = new StringBuffer();
		while (true) {
			if (this.pos >= this.xml.length()) {
				throw new IllegalArgumentException("unclosed element " + node.name);
			}
			if (this.xml.startsWith("</", this.pos)) {
				this.pos = end(">", this.pos + 2);
				break;
			} else if (this.xml.startsWith("<!--", this.pos)) {
				this.pos = end("-->", this.pos + 4);
			} else if (this.xml.startsWith("<?", this.pos)) {
				this.pos = end("?>", this.pos + 2);
			} else if (this.xml.charAt(this.pos) == '<') {
				node.children.add(readElement());
			} else if (this.xml.charAt(this.pos) == '&') {
				int semi = this.xml.indexOf(';', this.pos);
				if (semi < 0) {
					throw new IllegalArgumentException("unterminated entity");
				}
				text.append(entity(this.xml.substring(this.pos + 1, semi)));
				this.pos = semi + 1;
			} else {
				text.append(this.xml.charAt(this.pos++));
			}
		}
		String value = text.toString();
		if (value.length() == 0 || (node.children.size > 0 && value.trim().length() == 0)) {
			value = null;
		}
		node.value = value;
		return node;
	}

	private static boolean isNameEnd(char c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '>' || c == '/';
	}

	private static String entity(String ref) {
		if (ref.equals("lt")) {
			return "<";
		} else if (ref.equals("gt")) {
			return ">";
		} else if (ref.equals("amp")) {
			return "&";
		} else if (ref.equals("quot")) {
			return "\"";
		} else if (ref.equals("apos")) {
			return "'";
		}
		throw new IllegalArgumentException("unknown entity &" + ref + ";");
	}
}
