/*
 * Checks UnmarshallerValidator, which reads a file through the cache and accepts it only if the
 * result is an instance of the expected class. It checks the default and a caller-given message
 * format, and a file that cannot be read.
 */
package org.util.jaxb.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.cache.LoadingCache;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.util.jaxb.Folder;
import org.util.jaxb.caching.UnmarshalledCacheUtils;

class UnmarshallerValidatorTest {

	@TempDir
	Path dir;

	/**
	 * JUnit makes a new test instance per test by default, so each test gets its own cache.
	 */
	private final LoadingCache<File, Object> importCache =
			UnmarshalledCacheUtils.getUnmarshalledCache(new Class<?>[] { Folder.class });

	private File file(String name, String xml) throws Exception {
		// Writes the XML under the given name in the temporary directory and returns that file.
		return Files.writeString(dir.resolve(name), xml).toFile();
	}

	@Test
	void acceptsOnlyAFileOfTheType() throws Exception {
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class);
		assertTrue(validator.validate(file("folder.xml", "<f:folder xmlns:f=\"urn:folder\"/>")).isEmpty());
		// The default message quotes the file name, not its path, and the fully qualified class
		// name, and is expected verbatim.
		assertEquals("'item.xml' in not an instance of 'org.util.jaxb.Folder'",
				validator.validate(file("item.xml", "<item/>")).getMessagesText());
	}

	@Test
	void namesTheFileInTheCallersFormat() throws Exception {
		// The caller's format gets the bare file name for its %s.
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class, "%s is no folder");
		assertEquals("item.xml is no folder", validator.validate(file("item.xml", "<item/>")).getMessagesText());
	}

	@Test
	void reportsAFileThatCannotBeRead() {
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class);
		final String message = validator.validate(dir.resolve("missing.xml").toFile()).getMessagesText();
		// A missing file is reported in the result, naming the exception class and the file,
		// instead of being thrown.
		assertTrue(message.contains("FileNotFoundException") && message.contains("missing.xml"), message);
	}
}
