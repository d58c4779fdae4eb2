/*
 * Checks the marshaller from MarshallerUtils: output indented by four spaces, a prefix mapper's
 * prefix used on the root and items, and header text placed between the XML declaration and the
 * root.
 */
package org.util.jaxb.bind;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import javax.xml.bind.Marshaller;

import org.junit.jupiter.api.Test;
import org.util.jaxb.Folder;
import org.util.jaxb.Folder.Item;

class MarshallerUtilsTest {

	@Test
	void indentsTheOutput() throws Exception {
		final String xml = Folder.marshal(MarshallerUtils.getMarshaller(Folder.context()), new Item("1"));
		// (?s) lets .* span lines; the pattern needs a newline and four spaces before a prefixed
		// item tag.
		assertTrue(xml.matches("(?s).*>\n    <\\w+:item>.*"), xml);
	}

	@Test
	void writesTheMappersPrefixesIndented() throws Exception {
		final Marshaller marshaller = MarshallerUtils.getMarshaller(Folder.context(), new NamespacePrefixMapper() {
			@Override
			public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
				return Folder.NAMESPACE.equals(namespaceUri) ? "f" : suggestion;
			}
		});
		final String xml = Folder.marshal(marshaller, new Item("1"));
		// The f prefix is declared once, on the root, and the item reuses it.
		assertTrue(xml.contains("<f:folder xmlns:f=\"urn:folder\">\n    <f:item>"), xml);
	}

	@Test
	void writesTheHeaderBeforeTheRoot() throws Exception {
		final Marshaller marshaller = MarshallerUtils.getMarshaller(Folder.context());
		MarshallerUtils.setXmlHeadersProperty(marshaller, "<!-- header -->");
		// Marshals with no items, so only the root follows the header.
		final String xml = Folder.marshal(marshaller);
		assertTrue(xml.matches("(?s)<\\?xml[^>]*>\\s*<!-- header -->\\s*<\\w+:folder.*"), xml);
	}
}
