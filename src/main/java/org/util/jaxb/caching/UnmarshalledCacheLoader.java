/*
 * Cache loader that reads an XML file and unmarshals it with a JAXB context bound to the given
 * classes. The root object becomes the cached value, keyed by the file.
 */
package org.util.jaxb.caching;

import com.google.common.cache.CacheLoader;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnmarshalledCacheLoader extends CacheLoader<File, Object> {

	private final static Logger log = LoggerFactory.getLogger(UnmarshalledCacheLoader.class);
	
	private final Class<?>[] classesToBeBound;

	@Override
	public Object load(File file) throws Exception {
		log.info("Loading file '{}'", file);
		
		// A new context is built on every load, so each cache miss pays for context creation.
		// FileReader decodes with the platform default charset, and try-with-resources closes it
		// even when unmarshalling fails.
		final JAXBContext jaxbContext = JAXBContext.newInstance(classesToBeBound);
		final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		try (final Reader fileReader = new FileReader(file)) {
			return unmarshaller.unmarshal(fileReader);
		}
	}

	public UnmarshalledCacheLoader(Class<?>[] classesToBeBound) {
		this.classesToBeBound = classesToBeBound;
	}
}
