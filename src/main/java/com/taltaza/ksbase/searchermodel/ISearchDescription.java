package com.taltaza.ksbase.searchermodel;

/**
 * Basis primärer Suchklassen.
 * Enthält Name der nutzenden Produktfamilie.
 */
public interface ISearchDescription {

    /**
     * Name der zugehörigen Produktfamilie
     */
    String getProductFamily();

    /**
     * Stores the product family name returned by getProductFamily.
     */
    void setProductFamily(String productFamily);
	
}
