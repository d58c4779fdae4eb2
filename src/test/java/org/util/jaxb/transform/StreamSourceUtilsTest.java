/*
 * Checks StreamSourceUtils with both its varargs and List forms; note.xsd must be on the test
 * classpath.
 */
package org.util.jaxb.transform;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class StreamSourceUtilsTest {

	@Test
	void givesOneSourcePerPathAndANullStreamForAnUnknownOne() {
		// An unknown path still yields a source, only with a null input stream, rather than
		// failing.
		final List<StreamSource> streamSources = Lists.newArrayList(
				StreamSourceUtils.getStreamSources("note.xsd", "unknown.xsd"));
		assertNotNull(streamSources.get(0).getInputStream());
		assertNull(streamSources.get(1).getInputStream());
	}

	@Test
	void opensFreshStreamsOnEachIteration() {
		final Iterable<StreamSource> streamSources = StreamSourceUtils.getStreamSources(List.of("note.xsd"));
		// Iterating the same Iterable twice gives different streams, so each pass opens its own;
		// getOnlyElement would also fail if more than one source came back.
		assertNotSame(Iterables.getOnlyElement(streamSources).getInputStream(),
				Iterables.getOnlyElement(streamSources).getInputStream());
	}
}
