/*
 * Contract for the wrapper used by ReferenceXmlAdapter, an identifiable holder of a full element
 * or a reference.
 */
package org.util.jaxb.bind.annotation.adapters;

import org.util.object.Identifiable;

public interface XmlReferencable<Id, Element> extends Identifiable<Id> {

	Element getElement();
	void setElement(Element element);
	
	void setReference(Element element);
}
