package com.taltaza.ksbase.searchermodel;

import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SearchQueryXMLAdapter extends XmlAdapter<String, SearchQuery>
{

  public enum eSearchQueryTokens
  {
	/**
	 * Token strings used both to write and to read the XML, so a change to one of them changes the
	 * format in both directions.
	 */
	rootElement("Request"), schemaLocation("http://repo.example/schemas/xsd SearchQuery.xsd"), xsdSchemaInstance("http://www.w3.org/2001/XMLSchema-instance"), id(
		"id"), productfamily("productfamily"), productclass("productclass"), featureNode("feature"), featureName("name"), featureValue("value");

	private final String string;

	eSearchQueryTokens(String name)
	{
	  string = name;
	}

	@Override
	public String toString()
	{
	  return string;
	}
  }

  @Override
  public String marshal(SearchQuery searchQuery) throws Exception
  {
	DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

	// Create one Doc
	Document doc = docBuilder.newDocument();

	// Create our root Element, add the attributes and append it to the Doc
	Element rootElement = doc.createElement(eSearchQueryTokens.rootElement.string);

	// The schema instance namespace must be declared on the root before the schemaLocation
	// attribute that uses its prefix.
	Attr xsdReference = doc.createAttribute("xmlns:xsi");
	xsdReference.setValue(eSearchQueryTokens.xsdSchemaInstance.string);
	rootElement.setAttributeNode(xsdReference);

	xsdReference = doc.createAttribute("xsi:schemaLocation");
	xsdReference.setValue(eSearchQueryTokens.schemaLocation.string);
	rootElement.setAttributeNode(xsdReference);

	// Create the ID-Attribute and append it to the root element:
	if (searchQuery.getId() > 0)
	{
	  Attr idAttribute = doc.createAttribute(eSearchQueryTokens.id.toString());
	  idAttribute.setValue(Long.toString(searchQuery.getId()));
	  rootElement.setAttributeNode(idAttribute);
	}

	// Create the product family element and append it to the root element:
	if (searchQuery.getProductFamily() != null)
	{
	  Element productFamilyElement = doc.createElement(eSearchQueryTokens.productfamily.toString());
	  productFamilyElement.appendChild(doc.createTextNode(searchQuery.getProductFamily().toString()));
	  rootElement.appendChild(productFamilyElement);
	}

	// Create all Feature-Nodes and append them to the root element
	Set<BaseAttribute<?>> attributeSet = searchQuery.getAttributes().getAttributes();
	Iterator<BaseAttribute<?>> attributeIterator = attributeSet.iterator();
	while (attributeIterator.hasNext())
	{
	  // TODO: wir brauchen ein instanceof StringAttribute hier
	  BaseAttribute attribute = attributeIterator.next();
	  Element featureElement = doc.createElement(eSearchQueryTokens.featureNode.toString());
	  // create & append FeatureElemement - the name and the value:
	  Element nameElement = doc.createElement("name");
	  nameElement.appendChild(doc.createTextNode(attribute.getName()));
	  featureElement.appendChild(nameElement);
	  Element valueElement = doc.createElement("value");
	  // The value comes from the attribute's string form, so reading it back always yields a
	  // string attribute whatever the original type was.
	  valueElement.appendChild(doc.createTextNode(attribute.toString()));
	  featureElement.appendChild(valueElement);

	  rootElement.appendChild(featureElement);
	}
	// appending the root elemement to the document
	doc.appendChild(rootElement);

	// convert DOM model into XML-String an return it to the caller
	DOMSource domSource = new DOMSource(doc);
	StringWriter writer = new StringWriter();
	StreamResult result = new StreamResult(writer);
	TransformerFactory tf = TransformerFactory.newInstance();
	Transformer transformer = tf.newTransformer();
	transformer.transform(domSource, result);

	return writer.toString();
  }

  @Override
  public SearchQuery unmarshal(String refData) throws Exception
  {
	// content of the function:
	// individual for every Entity - with other member-names, datatypes and
	// relationships

	// create the return-type
	SearchQuery result = new SearchQuery();

	// create the parser-datastructure for xmlParsing
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// reject DOCTYPE declarations to prevent external entity resolution
	factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	DocumentBuilder builder = factory.newDocumentBuilder();
	InputSource inputSource = new InputSource(new StringReader(refData));
	Document doc = builder.parse(inputSource);

	doc.getDocumentElement().normalize();
	NodeList rootNodeList = doc.getElementsByTagName(eSearchQueryTokens.rootElement.string);
	// Takes the first Request element found; input without one leaves this null and the next line
	// throws.
	Element rootElement = (Element) rootNodeList.item(0);

	// Get the Id-Attribute:
	String idText = rootElement.getAttribute(eSearchQueryTokens.id.string);
	if (idText != null && !idText.isEmpty())
	{
	  // A non-numeric id throws NumberFormatException and the whole unmarshal fails.
	  result.setId(Long.parseLong(idText));
	}

	NodeList productFamilyNodes = rootElement.getElementsByTagName(eSearchQueryTokens.productfamily.string);
	String productFamilyText = productFamilyNodes.getLength() > 0 ? productFamilyNodes.item(0).getTextContent() : null;

	if (productFamilyText != null)
	{
	  result.setProductFamily(productFamilyText);
	}

	NodeList featureList = rootElement.getElementsByTagName(eSearchQueryTokens.featureNode.string);
	for (int i = 0; i < featureList.getLength(); ++i)
	{
	  Element oneFeature = (Element) featureList.item(i);
	  // Each feature needs both a name and a value child; a missing one makes item(0) null and
	  // throws.
	  String featurename = oneFeature.getElementsByTagName(eSearchQueryTokens.featureName.string).item(0).getTextContent();
	  String featurevalue = oneFeature.getElementsByTagName(eSearchQueryTokens.featureValue.string).item(0).getTextContent();
	  // TODO: wir brauchen ein instanceof stringAttribute hier
	  result.addAttribute((IBaseAttribute) new StringAttribute(featurename, featurevalue));

	}

	return result;
  }
}
