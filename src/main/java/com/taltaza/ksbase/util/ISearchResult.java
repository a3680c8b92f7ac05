package com.taltaza.ksbase.util;

import com.taltaza.ksbase.attributes.structure.AttributeList;

/**
 * this interface describes common properties of intermediate SearcherResult when single data source is used
 * 
 */
public interface ISearchResult {

    /**
     * returns results in Portfolio-specific xml-format
     */
    String getOriginalAnswer();

    /**
     * Gets searchResult attributes represented in internal format
     * 
     * @return AttributeList
     */
    AttributeList getAttributes();
}
