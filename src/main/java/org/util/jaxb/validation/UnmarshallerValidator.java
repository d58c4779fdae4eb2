/*
 * Checks, through the shared cache, that a file unmarshals to an object of the expected class. A
 * type mismatch yields an error built from the format string. A checked unmarshalling failure
 * becomes an error carrying the exception message instead of being thrown.
 */
package org.util.jaxb.validation;

import com.google.common.cache.LoadingCache;
import com.jgoodies.validation.ValidationResult;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.util.jgoodies.validation.ValidationResultUtils;
import org.util.jgoodies.validation.file.FileValidator;

public class UnmarshallerValidator implements FileValidator {

	private final static Logger log = LoggerFactory.getLogger(UnmarshallerValidator.class);
	
	private final LoadingCache<File, Object> importCache;

	private final Class<?> classType;
	
	private final String unmarshallerErrorFormat;
	
	// formatted twice: first with the class name, then with the file name
	private final static String DEFAULT_ERROR_FORMAT = "'%%s' in not an instance of '%s'";
	
	public UnmarshallerValidator(LoadingCache<File, Object> importCache, 
			Class<?> classType) {
		// For java.lang.String the format becomes "'%s' in not an instance of 'java.lang.String'",
		// and validating a.xml then gives "'a.xml' in not an instance of 'java.lang.String'".
		this(importCache, classType, String.format(DEFAULT_ERROR_FORMAT, classType.getName()));
	}
	
	@Override
	public ValidationResult validate(File file) {
		log.info("Validating file '{}'", file);
		
		ValidationResult validationResult;
		try {
			// A cache hit returns an object unmarshalled earlier without reading the file again. A
			// loader failure arrives wrapped in an ExecutionException.
			final Object unmarshalled = importCache.get(file);
			log.info("Unmarshalled '{}'", unmarshalled.getClass());
			
			validationResult = classType.isInstance(unmarshalled) ? 
					ValidationResult.EMPTY : 
					ValidationResultUtils.validationResultError(
								String.format(unmarshallerErrorFormat, file.getName()));
		} catch (ExecutionException e) {
			log.error("Unmarshalling failed", e);
			// This is the wrapper's message. Unchecked failures from the cache, such as
			// UncheckedExecutionException, are not caught here and propagate.
			validationResult = ValidationResultUtils.validationResultError(e.getMessage());
		}
		
		return validationResult;
	}

	public UnmarshallerValidator(LoadingCache<File, Object> importCache, 
			Class<?> classType, 
			String unmarshallerErrorFormat) {
		this.importCache = importCache;
		this.classType = classType;
		this.unmarshallerErrorFormat = unmarshallerErrorFormat;
	}
}
