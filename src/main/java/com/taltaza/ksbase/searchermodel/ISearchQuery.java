package com.taltaza.ksbase.searchermodel;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Basis primärer Suchklassen.
 * Kapselt den XMLAdapter an einer Stelle.
 */
@XmlJavaTypeAdapter(SearchQueryXMLAdapter.class)
public interface ISearchQuery extends ISearchDescription {
	
}
