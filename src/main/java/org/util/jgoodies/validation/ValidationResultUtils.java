package org.util.jgoodies.validation;

import com.jgoodies.validation.ValidationResult;

public class ValidationResultUtils {

	/**
	 * A new result holding the text as its one error.
	 */
	public static ValidationResult validationResultError(String text) {
		final ValidationResult validationResult = new ValidationResult();
		validationResult.addError(text);
		
		return validationResult;
	}
}
