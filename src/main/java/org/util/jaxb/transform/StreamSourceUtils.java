/*
 * Turns classpath resource names into StreamSource objects, used to load schemas.
 */
package org.util.jaxb.transform;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import java.io.InputStream;
import java.util.Arrays;

import javax.xml.transform.stream.StreamSource;

public class StreamSourceUtils {

	public static Iterable<StreamSource> getStreamSources(Iterable<String> streamSources) {
		// Iterables.transform returns a lazy view, so no stream opens until the result is
		// iterated, and each new iteration opens fresh streams.
		return Iterables.transform(streamSources, toStreamSource());
	}

	public static Iterable<StreamSource> getStreamSources(String... streamSources) {
		return getStreamSources(Arrays.asList(streamSources));
	}
	
	private static Function<String, StreamSource> toStreamSource() {
		return new Function<String, StreamSource>() {
			@Override
			public StreamSource apply(String url) {
				// The name is resolved by the system class loader; a missing resource gives a null
				// stream that StreamSource accepts here.
				final InputStream inputStream = ClassLoader.getSystemResourceAsStream(url);
				return new StreamSource(inputStream);
			}
		};
	}
}
