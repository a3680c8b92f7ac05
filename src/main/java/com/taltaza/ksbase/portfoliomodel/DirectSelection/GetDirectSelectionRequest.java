package com.taltaza.ksbase.portfoliomodel.DirectSelection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Selects product variants of one product family directly, either by the given attribute items or,
 * when IdentnumberSelection is "1", by a single Identnumber item. The answer is a
 * ProductSearchResultList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"productFamily", "attributes", "identnumberSelection", "outputLanguage"})
@XmlRootElement(name="getDirectSelectionRequest")
public class GetDirectSelectionRequest
{

    // Null values are left out of the output.
    @XmlElement(name="ProductFamily", required=true)
    protected String productFamily;
    // required=true shapes the schema only; marshalling does not check it, and a null value is
    // simply left out.
    @XmlElement(name="Attributes", required=true)
    protected Attributes attributes;
    // "1" selects by a single Identnumber item; any other value or null selects by the attribute
    // items.
    @XmlElement(name="IdentnumberSelection")
    protected String identnumberSelection;
    @XmlElement(name="OutputLanguage")
    protected String outputLanguage;

    // JAXB needs this no-argument constructor to unmarshal.
    public GetDirectSelectionRequest()
    {
    }

    public void setProductFamily(String value)
    {
        productFamily = value;
    }

    public void setAttributes(Attributes value)
    {
        attributes = value;
    }

    public void setIdentnumberSelection(String value)
    {
        identnumberSelection = value;
    }

    public void setOutputLanguage(String value)
    {
        outputLanguage = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"item"})
    public static class Attributes
    {

        // The element is named Item, while propOrder refers to the field name item.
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

        // Like the result items, the children are lower-case; a null unit is left out.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name="", propOrder={})
        public static class Item
        {

            @XmlElement(required=true)
            protected String name;
            @XmlElement(required=true)
            protected String value;
            // Without @XmlElement, field access still maps this as element "unit", optional and
            // left out when null.
            protected String unit;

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

            public void setUnit(String value)
            {
                unit = value;
            }
        }
    }
}
