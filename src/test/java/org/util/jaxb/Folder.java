/*
 * Binds a folder root in urn:folder whose item list passes through ItemAdapter. Each Item is
 * therefore marshalled as an ItemReference holding either the whole item under an element child or
 * only a ref attribute. The static context and marshal helpers let tests build a JAXB context and
 * render any number of items to a string with a given marshaller. Item equality goes by id alone,
 * which lets tests tell instance identity apart from equality.
 */
package org.util.jaxb;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.util.jaxb.bind.annotation.adapters.ReferenceXmlAdapter;
import org.util.jaxb.bind.annotation.adapters.XmlReferencable;

/**
 * The tests' bound classes, as a caller hands them in: a folder whose items go through a
 * ReferenceXmlAdapter.
 */
@XmlRootElement(namespace = Folder.NAMESPACE)
public class Folder {

	public static final String NAMESPACE = "urn:folder";

	@XmlElement(name = "item", namespace = NAMESPACE)
	@XmlJavaTypeAdapter(ItemAdapter.class)
	public List<Item> items = new ArrayList<>();

	public static JAXBContext context() throws JAXBException {
		return JAXBContext.newInstance(Folder.class);
	}

	public static String marshal(Marshaller marshaller, Item... items) throws JAXBException {
		final Folder folder = new Folder();
		// List.of throws on a null item; zero items gives an empty folder root, which the header
		// test relies on.
		folder.items.addAll(List.of(items));
		final StringWriter writer = new StringWriter();
		marshaller.marshal(folder, writer);
		
		return writer.toString();
	}

	@XmlRootElement
	public static class Item {

		@XmlAttribute
		public String id;

		/**
		 * JAXB needs this no-argument constructor to create items while reading.
		 */
		public Item() {
		}

		public Item(String id) {
			this.id = id;
		}

		// equal by id, so that only instance comparison tells two equal items apart
		@Override
		public boolean equals(Object object) {
			// Two items whose ids are both null count as equal, since Objects.equals(null, null)
			// is true.
			return object instanceof Item && Objects.equals(id, ((Item) object).id);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(id);
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItemReference implements XmlReferencable<String, Item> {

		@XmlAttribute
		private String ref;

		/**
		 * FIELD access binds this field as a child element named element, which the tests see as
		 * <element id="1"/>.
		 */
		private Item element;

		@Override
		public String getId() {
			return element == null ? ref : element.id;
		}

		@Override
		public Item getElement() {
			return element;
		}

		@Override
		public void setElement(Item element) {
			this.element = element;
		}

		@Override
		public void setReference(Item element) {
			// Keeps only the id; a null element here throws a NullPointerException.
			this.ref = element.id;
		}
	}

	public static class ItemAdapter extends ReferenceXmlAdapter<String, ItemReference, Item> {

		public ItemAdapter() {
			super(ItemReference.class);
		}
	}
}
