/*
 * Builds a loading cache of unmarshalled XML files.
 */
package org.util.jaxb.caching;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UnmarshalledCacheUtils {

	public static LoadingCache<File, Object> getUnmarshalledCache(Class<?>[] classesToBeBound) {
		// Entries expire one second after their last read, so files read more than a second apart
		// are unmarshalled again.
		return CacheBuilder.newBuilder()
			.expireAfterAccess(1, TimeUnit.SECONDS)
			.build(new UnmarshalledCacheLoader(classesToBeBound));
	}
}
