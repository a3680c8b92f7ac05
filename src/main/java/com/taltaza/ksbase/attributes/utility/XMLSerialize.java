/*
 * Converts values of type T to and from XML strings as a JAXB XmlAdapter whose marshal and
 * unmarshal use java.beans XMLEncoder and XMLDecoder. The String methods delegate to overloads
 * that work on a StringBuffer or an InputStream. Separate protected helpers make the same round
 * trip through JAXB, where unmarshalling needs the entity class passed to the constructor.
 * validate checks an XML stream against an XSD stream on its own.
 */
package com.taltaza.ksbase.attributes.utility;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class XMLSerialize<T> extends XmlAdapter<String, T> {

    protected static final Logger logger = LoggerFactory.getLogger(XMLSerialize.class);

    /**
     * Declared type handed to the JAXB unmarshaller in unmarshallVIAJAXB; the XMLEncoder and
     * XMLDecoder paths ignore it.
     */
    Class<? extends Object> entityType;

    public XMLSerialize(Class<?> seed){
        entityType = seed;
    }

    /**
     * Appends the encoded XML to the given buffer and returns that same buffer.
     */
    public StringBuffer marshal(T obj, StringBuffer buffer) throws JAXBException, Exception {

        try (ByteArrayOutputStream b = new ByteArrayOutputStream()) {

            // The encoder is closed before the bytes are read because closing flushes it and
            // writes the closing tags; reading earlier could give a truncated document.
            try (XMLEncoder enc = new XMLEncoder(b)){
                enc.writeObject(obj);
            }

            buffer.append(new String(b.toByteArray(), StandardCharsets.UTF_8));
        }

        return buffer;
    }

    /**
     * Returns false instead of throwing when the schema cannot be built, the document fails
     * validation or either stream fails to read; the reason goes to standard output.
     */
    public boolean validate(InputStream xml, InputStream xsd) {

        Source xmlFile = new StreamSource(xml);
        Source schemaFile = new StreamSource(xsd);

        SchemaFactory schemaFactory = SchemaFactory
                .newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        try {
            Schema schema = schemaFactory.newSchema(schemaFile);
            Validator validator = schema.newValidator();
            validator.validate(xmlFile);
            return true;
        } catch (SAXException | IOException e){
            System.out.println(xmlFile.getSystemId() + " is NOT valid reason:" + e);
            return false;
        }
     }

    // Logs decoding errors together with the class names and line numbers of the stack trace.
    class DecodeExListener implements ExceptionListener {

        @Override
        public void exceptionThrown(Exception e) {
            StackTraceElement[] ste = e.getStackTrace();

            StringBuffer sb = new StringBuffer();
            sb.append(e.getMessage() + "\n");
            for (StackTraceElement s : ste) {
                sb.append(String.format("%s %s\n", s.getClassName(), s.getLineNumber()));
            }
            logger.error(sb.toString());
        }
     }

    @Override
     public String marshal(T obj) throws JAXBException, Exception {

        StringBuffer buf = new StringBuffer();;
        return marshal(obj, buf).toString();
    }

     @Override
     public  T unmarshal(String xmlResponse) throws Exception {
         try (InputStream is = new ByteArrayInputStream(xmlResponse.getBytes());) {
             return unmarshal(new ByteArrayInputStream(xmlResponse.getBytes()));
         }
     }

    /**
     * Reads only the first object in the stream. The listener is attached before reading so that
     * recoverable decoding problems are logged. Any exception thrown while reading makes the
     * method return null. The cast is unchecked, so a document holding another type is only
     * noticed where the caller uses the result.
     */
    public  T unmarshal(InputStream xmlResponse) throws Exception {

        try (
                XMLDecoder d = new XMLDecoder(xmlResponse);) {
            d.setExceptionListener(new DecodeExListener());
                final Object obj = d.readObject();
                 return  (T) obj;
        } catch (Exception e) {
            int i = 5;
        }
        return null;
    }

    /**
     * Charset name used by unmarshallVIAJAXB to turn the response string into bytes; subclasses
     * can override it.
     */
    protected String getCharSetResponse() {
        return "utf-8";
    }

    /**
     * Builds the context from answer but unmarshals with entityType as the declared type and
     * returns the element's value. An unknown charset name or any JAXB error is rethrown as one
     * JAXBException wrapping the cause.
     */
    protected T unmarshallVIAJAXB(Class answer, String response) throws JAXBException {

        try {
            JAXBContext jc = JAXBContext.newInstance(answer);
            Unmarshaller unmarshaller = jc.createUnmarshaller();

            InputStream xml = new ByteArrayInputStream(response.getBytes(getCharSetResponse()));
            final JAXBElement<? extends Object> feed = unmarshaller.unmarshal(new StreamSource(xml), entityType);

            xml.close();
            return (T) feed.getValue();

        } catch (JAXBException | IOException e) {
            throw new JAXBException("Error unmarshalling  answer, most likely defined XSD does not fit to answer", e);
        }

    }

    /**
     * The context comes from the object's runtime class, so a null object fails with a
     * NullPointerException. The indented output is decoded as UTF-8, which is JAXB's default
     * encoding.
     */
    protected String marshallVIAJAXB(T  object) throws JAXBException {

       try (ByteArrayOutputStream b = new ByteArrayOutputStream()) {
                JAXBContext jc = JAXBContext.newInstance(object.getClass());
                Marshaller marshaller = jc.createMarshaller();
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                marshaller.marshal(object, b);
                return new String(b.toByteArray(), StandardCharsets.UTF_8);

        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
