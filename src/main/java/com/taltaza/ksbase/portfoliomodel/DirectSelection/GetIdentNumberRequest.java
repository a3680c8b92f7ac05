/*
 * JAXB binding of the getIdentNumberRequest root element, which callers fill in memory and then
 * marshal. It holds an optional OutputLanguage and a required Attributes wrapper of Item children,
 * each a name and a value. Items are added to the live list that Attributes.getItem returns,
 * because there is no setter for the list.
 */
package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks for the ident numbers of the variants that match the given name/value items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"outputLanguage", "attributes"})
@XmlRootElement(name="getIdentNumberRequest")
public class GetIdentNumberRequest
{

    @XmlElement(name="OutputLanguage")
    protected String outputLanguage;
    // Marked required, but a request whose attributes were never set is still marshalled, just
    // without this element.
    @XmlElement(name="Attributes", required=true)
    protected Attributes attributes;

    public GetIdentNumberRequest()
    {
    }

    public void setOutputLanguage(String value)
    {
        outputLanguage = value;
    }

    // Stores the wrapper by reference, so items added to its list afterwards are still marshalled.
    public void setAttributes(Attributes value)
    {
        attributes = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"item"})
    public static class Attributes
    {

        // Each entry becomes one Item element directly inside Attributes, in list order.
        @XmlElement(name="Item")
        protected List<Item> item;

        public Attributes()
        {
        }

        public List<Item> getItem()
        {
            // Lazily created live list, never null; items are added through it.
            if(item == null)
                item = new ArrayList<Item>();
            return item;
        }

        // Lower-case children, as in the result items.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name="", propOrder={})
        public static class Item
        {

            @XmlElement(required=true)
            protected String name;
            @XmlElement(required=true)
            protected String value;

            public Item()
            {
            }

            public void setName(String value)
            {
                name = value;
            }

            public void setValue(String value)
            {
                this.value = value;
            }
        }
    }
}
