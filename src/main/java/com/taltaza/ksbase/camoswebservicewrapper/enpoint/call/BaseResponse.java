package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/** Base class for all Responses from Camos <br>
 * <br>
 * Camos has a response like <br>
 *
 * HTTP: ERRORLEVEL 0 ....... CWR OutputValues or parts of them OutputObject PlainText FileAttachmentList<br>
 * Errors are put with some prefix, but also started in the same tags as the normal answer i.e.: <br>
 * CWR Error=
 *
 *
 *
 * @param <A>
 */
public abstract class BaseResponse<A> implements IResponse<A> {

    /**
     * Class of the answer type, passed to unmarshall so JAXB binds its package and decodes the
     * bare reply as that type.
     */
    protected Class aSeed;

    public BaseResponse(Class aSeed) {
        this.aSeed = aSeed;
    }

    private static final long serialVersionUID = 1L;

    protected static final Logger logger = LoggerFactory.getLogger(BaseResponse.class);

    /**
     * Raw reply lines in arrival order; getAllLines joins them without separators, so any line
     * breaks are lost.
     */
    protected ArrayList<String> lines = new ArrayList<>();

    protected int httpStatusCode = 0;
    protected @Nullable Exception lastError;

    protected @Nullable File xsdFile;

    protected InputStream xsdStream = null;

    @Override
    public ArrayList<String> getLines() {
        return lines;
    }

    @Override
    public @Nullable A getAnswer() throws CamosWebServiceWrapperException {
        if (isValid()) {
            //TODO we should do a validation agains xsd also here !
            return unmarshall(aSeed);
        }
        throw new CamosWebServiceWrapperException("We got an unqualified answer", 29331);

    }

    @Override
    public void addLine(String newLine) {
        lines.add(newLine);
    }

    @Override
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Override
    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public boolean isValid() {
        // Both a 200 status and at least one line are required; the lines null check below can
        // never trigger because size() is already called here.
        boolean ret = (httpStatusCode == HttpURLConnection.HTTP_OK) && (lines.size() > 0);
        if (ret) {
            if (lines == null || lines.size() == 0) {
                ret = false;
                setLastError(new Exception("No answer retrieved at all"));
            } else if (lines.get(0).contains("CWR Error=")) {
                ret = false;
                setLastError(new Exception(lines.get(0)));
            } else {
                //TODO Validate the XSD for this design
            }
        }
        return ret;
    }

    /**
     * Returns false only for a schema or validation SAXException; a missing XSD file escapes as
     * IOException from getXSDSource.
     */
    protected boolean validateAgainstXSD(String xml) throws IOException {
        try {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            Schema schema = factory.newSchema(this.getXSDSource());
            Validator validator = schema.newValidator();
            // An empty value blocks every protocol for external DTD access during validation.
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            validator.validate(new javax.xml.transform.stream.StreamSource(new StringReader(xml)));
            return true;
        } catch (SAXException ex) {
            return false;
        }
    }

    @Override
    public StreamSource getXSDSource() throws IOException {
        // The file must be set and exist at call time; otherwise the caller gets an IOException,
        // never null.
        if (xsdFile != null && xsdFile.exists()) {
            return new StreamSource(xsdFile);
        }
        throw new IOException("Define a valid XSD file location for your service");
    }

    public @Nullable Exception getLastError() {
        return lastError;
    }

    public void setLastError(Exception lastError) {
        this.lastError = lastError;
    }


    @Override
    public String toString() {
        try {
            // getAnswer may return null, which would throw a NullPointerException here that is not
            // caught.
            return getAnswer().toString();
        } catch (CamosWebServiceWrapperException ex) {
            return "not processed";
        }
    }

    protected String getAllLines() {
        StringBuffer b = new StringBuffer();

        for (String l : lines) {
            b.append(l);
        }
        return b.toString();
    }

    /**
     * Get a well formated XML from the (not sanatized Camos reply) <br>
     * <br>
     * Remove the outer tags like <br>
     * <code>
     *     &lt;CWR&gt;&lt;\CWR&gt;
     * </code>
     * <br>
     * <p>
     * Camos does not provide valid XML, but add such tags on top of it So we'll strip those (here actually just cut the whole part with tags) <br>
     *
     * @return Valid XML stripped from the two outer tags like "CWR"
     *
     * @throws CamosWebServiceWrapperException If no valid answer could be retrieved or document could not be cut by "CWR" like tags
     */

    protected String getBareAnswer() throws CamosWebServiceWrapperException {
        if (isValid()) {
            final String startTag = "<CWR>";
            final String endTag = "</CWR>";


            // indexOf returns -1 when the start tag is missing, so startPos becomes 4 and still
            // passes the check below; only a missing end tag is reliably detected.
            int startPos = this.getAllLines().indexOf(startTag) + startTag.length();
            int endPos = this.getAllLines().indexOf(endTag);
            if (startPos > 0 && endPos > 0) {
                // The result is everything between the first start tag and the first end tag, with
                // the tags themselves removed.
                return this.getAllLines().substring(startPos, endPos);
            }

            throw new CamosWebServiceWrapperException("Answer does not match given format", 29331);

        } else {
            throw new CamosWebServiceWrapperException("answer not valid", 29331);
        }
    }


    /**
     * Collects every non-overlapping match in order; the pattern is compiled again on each call.
     */
    protected static Iterable<MatchResult> findMatches(String pattern, CharSequence s) {
        List<MatchResult> results = new ArrayList<MatchResult>();
        for (Matcher m = Pattern.compile(pattern).matcher(s); m.find(); )
            results.add(m.toMatchResult());
        return results;
    }

    protected String getCharSetResponse() {
        return "utf-8";
    }

    protected InputStream getBareStream() throws UnsupportedEncodingException, CamosWebServiceWrapperException {
        // The bytes are encoded with getCharSetResponse so JAXB reads them back in the same
        // charset.
        return new ByteArrayInputStream(getBareAnswer().getBytes(getCharSetResponse()));
    }

    protected @Nullable A unmarshall(Class answer) throws CamosWebServiceWrapperException {

        InputStream xml = null;

        try {
            // The context is built from the package of the answer class, so that package must
            // contain the JAXB ObjectFactory or index.
            JAXBContext jc = JAXBContext.newInstance(answer.getPackageName(), this.getClass().getClassLoader());
            Unmarshaller unmarshaller = jc.createUnmarshaller();
            xml = getBareStream();

            @SuppressWarnings("unchecked")
            JAXBElement<A> feed = unmarshaller.unmarshal(new StreamSource(xml), answer);
            // The stream is not closed when unmarshal throws before this line.
            xml.close();

            A a = feed.getValue();

            if (a == null) {
                logger.error("Could not unmarshall the answer from the remote system:" + getBareAnswer());
            } else {
                logger.debug("Answer was unmarshalled sucessfully, at least the format is correct");
            }


            return a;
        } catch (JAXBException | CamosWebServiceWrapperException | IOException ex) {
            logger.error(ex.getMessage(), ex);

            StringBuffer sb = new StringBuffer();
            sb.append(ex.getMessage());
            sb.append("Answer was:");
            // getBareAnswer can throw again here, in which case that exception replaces the
            // wrapped one.
            String ba = getBareAnswer();
            sb.append(ba);

            throw new CamosWebServiceWrapperException(String.format("Error unmarshalling Camos answer, most likely answer does not fit to XSD <START>%s<END>", sb.toString()), ex, 29331);

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }


}
