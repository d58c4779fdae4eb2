/*
 * Builds a library holding one Book instance twice and marshals it to target/library.xml, using an
 * "l" prefix for its namespace and a header comment. It prints the written XML. It then prints the
 * result of checking that file with SchemaValidator and with an UnmarshallerValidator that reads
 * through a cache of unmarshalled files.
 */
import com.google.common.cache.LoadingCache;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.util.jaxb.bind.MarshallerUtils;
import org.util.jaxb.bind.annotation.adapters.ReferenceXmlAdapter;
import org.util.jaxb.bind.annotation.adapters.XmlReferencable;
import org.util.jaxb.caching.UnmarshalledCacheUtils;
import org.util.jaxb.validation.SchemaValidator;
import org.util.jaxb.validation.UnmarshallerValidator;

/**
 * A caller's first use of the library: writes a library in which one book occurs twice, then
 * validates the written file against example.xsd and against its bound type.
 */
public class Example {

	private static final String NAMESPACE = "urn:example";

	@XmlRootElement(namespace = NAMESPACE)
	public static class Library {

		/**
		 * Each book goes through BookAdapter, so it is written as a BookReference rather than as a
		 * plain Book.
		 */
		@XmlElement(name = "book", namespace = NAMESPACE)
		@XmlJavaTypeAdapter(BookAdapter.class)
		public List<Book> books = new ArrayList<>();
	}

	public static class Book {

		@XmlAttribute
		public String id;

		@XmlAttribute
		public String title;
	}

	// A repeated book is written as its id alone.
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class BookReference implements XmlReferencable<String, Book> {

		@XmlAttribute
		private String ref;

		/**
		 * FIELD access binds this unannotated field too, as a child element named element that
		 * carries the whole book.
		 */
		private Book element;

		@Override
		public String getId() {
			// Gives the held book's id when one is set, and otherwise the ref attribute read from
			// XML, so an entry holding only a reference still yields its id.
			return element == null ? ref : element.id;
		}

		@Override
		public Book getElement() {
			return element;
		}

		@Override
		public void setElement(Book element) {
			this.element = element;
		}

		@Override
		public void setReference(Book element) {
			this.ref = element.id;
		}
	}

	public static class BookAdapter extends ReferenceXmlAdapter<String, BookReference, Book> {

		public BookAdapter() {
			super(BookReference.class);
		}
	}

	public static void main(String[] args) throws Exception {
		final Book book = new Book();
		book.id = "1";
		book.title = "Walden";
		final Library library = new Library();
		library.books.add(book);
		// This is the same instance, not an equal copy; the tests show that an equal but distinct
		// book would be written whole again.
		library.books.add(book);

		final Marshaller marshaller = MarshallerUtils.getMarshaller(JAXBContext.newInstance(Library.class),
				new NamespacePrefixMapper() {
					@Override
					public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
						// Any other namespace keeps the marshaller's suggested prefix.
						return NAMESPACE.equals(namespaceUri) ? "l" : suggestion;
					}
				});
		MarshallerUtils.setXmlHeadersProperty(marshaller, "<!-- written by the example -->");
		// The path is relative to the working directory, and target must already exist or
		// marshalling to the file fails.
		final File file = new File("target/library.xml");
		marshaller.marshal(library, file);
		System.out.println(Files.readString(file.toPath()));

		System.out.println("SchemaValidator: " + new SchemaValidator("example.xsd").validate(file));
		final LoadingCache<File, Object> importCache =
				UnmarshalledCacheUtils.getUnmarshalledCache(new Class<?>[] { Library.class });
		System.out.println("UnmarshallerValidator: "
				+ new UnmarshallerValidator(importCache, Library.class).validate(file));
	}
}
