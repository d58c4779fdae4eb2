/*
 * Contract for checking one file and returning its errors and warnings.
 */
package org.util.jgoodies.validation.file;

import com.jgoodies.validation.ValidationResult;

import java.io.File;

public interface FileValidator {

	ValidationResult validate(File file);
}
