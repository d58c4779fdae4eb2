/*
 * Round-trip checks of ReferenceXmlAdapter through Folder: how repeated, equal and distinct items
 * are written, and how references are resolved when read.
 */
package org.util.jaxb.bind.annotation.adapters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.util.jaxb.Folder;
import org.util.jaxb.Folder.Item;

class ReferenceXmlAdapterTest {

	/**
	 * Wraps the given item markup in a folder root that binds f to urn:folder, then returns the
	 * unmarshalled items.
	 */
	private static List<Item> unmarshal(String items) throws Exception {
		return ((Folder) Folder.context().createUnmarshaller().unmarshal(
				new StringReader("<f:folder xmlns:f=\"urn:folder\">" + items + "</f:folder>"))).items;
	}

	@Test
	void writesARepeatAsAReference() throws Exception {
		final Item item = new Item("1");
		final String xml = Folder.marshal(Folder.context().createMarshaller(), item, item);
		// With limit -1 the split keeps trailing empty pieces, so pieces minus one counts
		// occurrences even at the end; for example "a<x>b<x>" splits into 3 pieces, giving 2.
		assertEquals(1, xml.split("<element id=\"1\"/>", -1).length - 1, xml);
		assertEquals(1, xml.split("ref=\"1\"", -1).length - 1, xml);
	}

	@Test
	void writesAnEqualButDistinctItemWhole() throws Exception {
		// The items are equal by id but are distinct instances, so neither is written as a
		// reference.
		assertFalse(Folder.marshal(Folder.context().createMarshaller(), new Item("1"), new Item("1")).contains("ref="));
	}

	@Test
	void readsAReferenceBackAsOneInstance() throws Exception {
		final List<Item> items = unmarshal("<f:item><element id=\"1\"/></f:item><f:item ref=\"1\"/>");
		assertEquals("1", items.get(0).id);
		assertSame(items.get(0), items.get(1));
	}

	@Test
	void keepsTheFirstElementReadForAnId() throws Exception {
		// Two whole elements share id 1, and the test expects both entries to be the instance read
		// first.
		final List<Item> items = unmarshal("<f:item><element id=\"1\"/></f:item><f:item><element id=\"1\"/></f:item>");
		assertSame(items.get(0), items.get(1));
	}
}
