package org.util.jaxb.bind.annotation.adapters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.junit.jupiter.api.Test;
import org.util.jaxb.Folder;
import org.util.jaxb.Folder.Item;

class ReferenceXmlAdapterTest {

	private final JAXBContext jaxbContext = JAXBContext.newInstance(Folder.class);

	ReferenceXmlAdapterTest() throws JAXBException {
	}

	private Folder unmarshal(String items) throws JAXBException {
		return (Folder) jaxbContext.createUnmarshaller().unmarshal(
				new StringReader("<f:folder xmlns:f=\"urn:folder\">" + items + "</f:folder>"));
	}

	@Test
	void writesARepeatAsAReference() throws JAXBException {
		final Item item = new Item("1");
		final String xml = Folder.marshal(jaxbContext.createMarshaller(), item, item);
		assertEquals(1, xml.split("<element id=\"1\"/>", -1).length - 1, xml);
		assertEquals(1, xml.split("ref=\"1\"", -1).length - 1, xml);
	}

	@Test
	void writesAnEqualButDistinctItemWhole() throws JAXBException {
		final Marshaller marshaller = jaxbContext.createMarshaller();
		assertFalse(Folder.marshal(marshaller, new Item("1"), new Item("1")).contains("ref="));
	}

	@Test
	void readsAReferenceBackAsOneInstance() throws JAXBException {
		final Folder folder = unmarshal("<f:item><element id=\"1\"/></f:item><f:item ref=\"1\"/>");
		assertEquals("1", folder.items.get(0).id);
		assertSame(folder.items.get(0), folder.items.get(1));
	}

	@Test
	void keepsTheFirstElementReadForAnId() throws JAXBException {
		final Folder folder = unmarshal(
				"<f:item><element id=\"1\"/></f:item><f:item><element id=\"1\"/></f:item><f:item ref=\"1\"/>");
		assertSame(folder.items.get(0), folder.items.get(1));
		assertSame(folder.items.get(0), folder.items.get(2));
	}
}
