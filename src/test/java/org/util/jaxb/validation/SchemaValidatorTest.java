/*
 * Validates small documents, written to a temporary directory, against the classpath schema
 * note.xsd.
 */
package org.util.jaxb.validation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.validation.ValidationResult;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaValidatorTest {

	@TempDir
	Path dir;

	private ValidationResult validate(String xml) throws Exception {
		// Each call overwrites the same note.xml before validating it.
		return new SchemaValidator("note.xsd").validate(Files.writeString(dir.resolve("note.xml"), xml).toFile());
	}

	@Test
	void reportsTheLineOfAnInvalidFile() throws Exception {
		assertTrue(validate("<note>text</note>").isEmpty());
		final ValidationResult validationResult = validate("<?xml version=\"1.0\"?>\n<other/>");
		assertTrue(validationResult.get(0).formattedText().startsWith("line: 2 - cvc-"), validationResult.toString());
	}

	@Test
	void reportsAMalformedFileAsAnError() throws Exception {
		// An unclosed element comes back as an error in the result instead of being thrown.
		assertTrue(validate("<note>").hasErrors());
	}

	@Test
	void refusesAnExternalDtd() throws Exception {
		final Path dtd = Files.writeString(dir.resolve("note.dtd"), "<!ELEMENT note (#PCDATA)>");
		// The DTD file exists, so the error comes from refusing the external DTD and not from a
		// missing file.
		assertTrue(validate("<!DOCTYPE note SYSTEM \"" + dtd.toUri() + "\">\n<note/>").hasErrors());
	}
}
