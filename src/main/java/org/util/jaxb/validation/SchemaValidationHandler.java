/*
 * Records each SAX validation problem as a message in a ValidationResult and then rethrows it.
 * Validation therefore stops at the first problem of any severity, and the result holds that
 * single message.
 */
package org.util.jaxb.validation;

import com.jgoodies.validation.ValidationResult;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaValidationHandler implements ErrorHandler {
	
	private final ValidationResult validationResult = new ValidationResult();
	
	@Override
	public void error(SAXParseException exception) throws SAXException {
		validationResult.addError(getMessage(exception));
		throw exception;
	}
	
	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		validationResult.addError(getMessage(exception));
		throw exception;
	}

	private String getMessage(SAXParseException exception) {
		final StringBuilder stringBuilder = new StringBuilder();
		final int lineNumber = exception.getLineNumber();
		if (lineNumber != -1) {
			stringBuilder.append("line: ").append(lineNumber);
		}
		stringBuilder.append(" - ").append(exception.getLocalizedMessage());
		
		return stringBuilder.toString();
	}
	
	@Override
	public void warning(SAXParseException exception) throws SAXException {
		validationResult.addWarning(getMessage(exception));
		// Rethrowing aborts on warnings too, unlike the SAX default of ignoring them.
		throw exception;
	}
	
	public ValidationResult getValidationResult() {
		return validationResult;
	}
}
