/*
 * Checks that the cache unmarshals a file once and hands back that same object until its entry
 * expires.
 */
package org.util.jaxb.caching;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.common.cache.LoadingCache;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.util.jaxb.Folder;

class UnmarshalledCacheUtilsTest {

	@Test
	void parsesAgainOnlyAfterTheExpiryWindow(@TempDir Path dir) throws Exception {
		// A minimal folder document, enough for the Folder context to unmarshal.
		final File file = Files.writeString(dir.resolve("folder.xml"), "<f:folder xmlns:f=\"urn:folder\"/>").toFile();
		final LoadingCache<File, Object> cache = UnmarshalledCacheUtils.getUnmarshalledCache(new Class<?>[] { Folder.class });
		final Object unmarshalled = cache.get(file);
		assertInstanceOf(Folder.class, unmarshalled);
		// A second get inside the window returns the cached instance without parsing again.
		assertSame(unmarshalled, cache.get(file));
		// The test relies on the expiry window being shorter than 1100 ms.
		Thread.sleep(1100);
		assertNotSame(unmarshalled, cache.get(file));
	}
}
