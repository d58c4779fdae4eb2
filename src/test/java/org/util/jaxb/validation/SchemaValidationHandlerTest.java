/*
 * Checks that the handler records each SAX report in its ValidationResult, as an error or a
 * warning, and rethrows it, which stops validation at the first report.
 */
package org.util.jaxb.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jgoodies.validation.ValidationResult;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXParseException;

class SchemaValidationHandlerTest {

	@Test
	void recordsEachReportWithItsLineAndStops() {
		final SchemaValidationHandler handler = new SchemaValidationHandler();
		assertThrows(SAXParseException.class, () -> handler.error(new SAXParseException("bad", null, null, 3, 1)));
		// A line of -1 drops the "line:" part, leaving only " - worse".
		assertThrows(SAXParseException.class, () -> handler.fatalError(new SAXParseException("worse", null, null, -1, -1)));
		// A warning is recorded among the warnings yet is still thrown.
		assertThrows(SAXParseException.class, () -> handler.warning(new SAXParseException("odd", null, null, 4, 1)));
		
		final ValidationResult validationResult = handler.getValidationResult();
		assertEquals("line: 3 - bad", validationResult.getErrors().get(0).formattedText());
		assertEquals(" - worse", validationResult.getErrors().get(1).formattedText());
		assertEquals("line: 4 - odd", validationResult.getWarnings().get(0).formattedText());
		// Three entries: two errors and one warning.
		assertEquals(3, validationResult.size());
	}
}
