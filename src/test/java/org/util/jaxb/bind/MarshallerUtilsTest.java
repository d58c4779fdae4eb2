package org.util.jaxb.bind;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.junit.jupiter.api.Test;
import org.util.jaxb.Folder;
import org.util.jaxb.Folder.Item;

class MarshallerUtilsTest {

	private final JAXBContext jaxbContext = JAXBContext.newInstance(Folder.class);

	MarshallerUtilsTest() throws JAXBException {
	}

	@Test
	void indentsTheOutput() throws JAXBException {
		final String xml = Folder.marshal(MarshallerUtils.getMarshaller(jaxbContext), new Item("1"));
		assertTrue(xml.matches("(?s).*>\n    <\\w+:item>.*"), xml);
	}

	@Test
	void writesTheMappersPrefixesIndented() throws JAXBException {
		final Marshaller marshaller = MarshallerUtils.getMarshaller(jaxbContext, new NamespacePrefixMapper() {
			@Override
			public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
				return Folder.NAMESPACE.equals(namespaceUri) ? "f" : suggestion;
			}
		});
		final String xml = Folder.marshal(marshaller, new Item("1"));
		assertTrue(xml.contains("<f:folder xmlns:f=\"urn:folder\">\n    <f:item>"), xml);
	}

	@Test
	void writesTheHeaderBeforeTheRoot() throws JAXBException {
		final Marshaller marshaller = MarshallerUtils.getMarshaller(jaxbContext);
		MarshallerUtils.setXmlHeadersProperty(marshaller, "<!-- header -->");
		final String xml = Folder.marshal(marshaller);
		assertTrue(xml.matches("(?s)<\\?xml[^>]*>\\s*<!-- header -->\\s*<\\w+:folder.*"), xml);
	}
}
