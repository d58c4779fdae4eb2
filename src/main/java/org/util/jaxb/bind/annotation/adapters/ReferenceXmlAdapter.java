/*
 * Converts elements to and from reference wrappers so that an element appearing several times is
 * written in full once and as a reference afterwards, and is read back as one shared object. Both
 * directions keep state for the life of the adapter and never clear it, so a reused instance
 * carries over the elements it has already seen.
 */
package org.util.jaxb.bind.annotation.adapters;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.springframework.util.CollectionUtils;

public class ReferenceXmlAdapter<Id, Reference extends XmlReferencable<Id, Element>, Element> 
	extends XmlAdapter<Reference, Element> {

	private final Class<Reference> referenceClassType;
	
	/**
	 * containsInstance compares by identity, so an equal but distinct object is still written in
	 * full.
	 */
	private final List<Element> marshalledElements = Lists.newArrayList();
	private final Map<Id, Element> unmarshalledElements = Maps.newHashMap();
	
	public ReferenceXmlAdapter(Class<Reference> referenceClassType) {
		this.referenceClassType = referenceClassType;
	}
	
	@Override
	public Reference marshal(Element element) throws Exception {
		// The reference class needs a no-argument constructor reachable from here, or reflection
		// throws.
		final Reference ref = referenceClassType.getDeclaredConstructor().newInstance();
		// the first occurrence is written in full, later ones only as a reference
		if (CollectionUtils.containsInstance(marshalledElements, element)) {
			ref.setReference(element);
		} else {
			ref.setElement(element);
			marshalledElements.add(element);
		}
		
		return ref;
	}
	
	@Override
	public Element unmarshal(Reference reference) throws Exception {
		// The first reference with a given id supplies the element, and later ones return that
		// cached object whatever they carry. If the first element is null, the next reference with
		// that id is tried again.
		Element element = unmarshalledElements.get(reference.getId());
		if (element == null) {
			element = reference.getElement();
			unmarshalledElements.put(reference.getId(), element);
		}
		
		return element;
	}

}
