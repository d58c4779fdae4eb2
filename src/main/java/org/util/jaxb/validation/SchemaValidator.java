/*
 * Validates an XML file against one or more XML Schemas loaded from the classpath and reports the
 * problems as a ValidationResult. The schemas are compiled again on every call. Because the error
 * handler both records and aborts, the result carries at most the first problem.
 */
package org.util.jaxb.validation;

import com.google.common.collect.Iterables;
import com.jgoodies.validation.ValidationResult;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import lombok.Cleanup;
import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.jaxb.transform.StreamSourceUtils;
import org.util.jgoodies.validation.file.FileValidator;
import org.xml.sax.SAXException;

public class SchemaValidator implements FileValidator {

	private final static Logger log = LoggerFactory.getLogger(SchemaValidator.class);
	
	private final List<String> schemas;

	public SchemaValidator(String... schemas) {
		// Arrays.asList wraps the varargs array, so the list and the array share their contents.
		this.schemas = Arrays.asList(schemas);
	}

	@Override
	@SneakyThrows
	public ValidationResult validate(File file) {
		log.info("Validating file '{}'", file);
		
		final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		
		log.info("Parse schemas {}", schemas);
		
		// Each name goes through StreamSourceUtils and is therefore a classpath resource path. All
		// of them are compiled together into one schema, and a SAXException from compiling escapes
		// through SneakyThrows.
		final Schema schema = schemaFactory.newSchema(
				Iterables.toArray(
						StreamSourceUtils.getStreamSources(schemas), 
						Source.class));
		
		final Validator validator = schema.newValidator();
		// the validated file must not pull in external DTDs
		validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		final SchemaValidationHandler errorHandler = new SchemaValidationHandler();
		validator.setErrorHandler(errorHandler);
		
		// Lombok closes the reader when the method exits, including on an exception.
		@Cleanup final FileReader fileReader = new FileReader(file);
		
		try {
			final Source source = new StreamSource(fileReader);
			validator.validate(source);
		} catch (SAXException exception) {
			log.error("Validation failed", exception);
		}
		
		return errorHandler.getValidationResult();
	}
}
