/*
 * Creates JAXB marshallers that always produce indented output, optionally with a namespace prefix
 * mapper, and sets the XML header text on an existing marshaller. The two-argument factory builds
 * on the one-argument one, so both keep the formatting setting.
 */
package org.util.jaxb.bind;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

public class MarshallerUtils {

	public static Marshaller getMarshaller(JAXBContext jaxbContext) throws JAXBException {
		final Marshaller marshaller = jaxbContext.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		
		return marshaller;
	}
	
	public static Marshaller getMarshaller(JAXBContext jaxbContext, 
			NamespacePrefixMapper namespacePrefixMapper) throws JAXBException {
		final Marshaller marshaller = getMarshaller(jaxbContext);
		// This property name belongs to the JAXB reference implementation; a provider that does
		// not know it throws a PropertyException.
		marshaller.setProperty("com.sun.xml.bind.namespacePrefixMapper", namespacePrefixMapper);
				
		return marshaller;
	}
	
	public static void setXmlHeadersProperty(Marshaller marshaller, String value) throws PropertyException {
		// The value is passed through unchanged under another reference-implementation property
		// name.
		marshaller.setProperty("com.sun.xml.bind.xmlHeaders", value);
	}
}
