package org.util.jaxb.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.cache.LoadingCache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.util.jaxb.Folder;
import org.util.jaxb.caching.UnmarshalledCacheUtils;

class UnmarshallerValidatorTest {

	@TempDir
	Path dir;

	private final LoadingCache<File, Object> importCache =
			UnmarshalledCacheUtils.getUnmarshalledCache(new Class<?>[] { Folder.class });

	private File itemFile() throws IOException {
		return Files.writeString(dir.resolve("item.xml"), "<item id=\"1\"/>").toFile();
	}

	@Test
	void acceptsOnlyAFileOfTheType() throws IOException {
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class);
		final File folderFile = Files.writeString(dir.resolve("folder.xml"), "<f:folder xmlns:f=\"urn:folder\"/>").toFile();
		assertTrue(validator.validate(folderFile).isEmpty());
		assertEquals("'item.xml' in not an instance of 'org.util.jaxb.Folder'",
				validator.validate(itemFile()).get(0).formattedText());
	}

	@Test
	void namesTheFileInTheCallersFormat() throws IOException {
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class, "%s is no folder");
		assertEquals("item.xml is no folder", validator.validate(itemFile()).get(0).formattedText());
	}

	@Test
	void reportsAFileThatCannotBeRead() {
		final UnmarshallerValidator validator = new UnmarshallerValidator(importCache, Folder.class);
		final String message = validator.validate(dir.resolve("missing.xml").toFile()).get(0).formattedText();
		assertTrue(message.contains("missing.xml"), message);
	}
}
