/*
 * Turns a SearchResult into a quoted Base64 string. It marshals the object to XML with
 * XMLSerialize, feeds the XML bytes through a Base64-encoding stream, and appends the encoded text
 * to the caller's builder between single quotes. fromStringBuffer supplies the byte stream that
 * the encoder reads.
 */
package com.taltaza.ksbase.searchermodel.configstarter;

import com.taltaza.ksbase.attributes.utility.XMLSerialize;
import com.taltaza.ksbase.searchermodel.SearchResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.bind.JAXBException;

import org.apache.commons.codec.binary.Base64InputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Base64Helper {

    private static final Logger logger = LoggerFactory.getLogger(Base64Helper.class);

	public static StringBuilder getProductXMLBase64(StringBuilder sb, SearchResult searchResult) throws JAXBException, IOException {
		sb.append("'");
		int BUFFER_SIZE = 3 * 1024;
		XMLSerialize<SearchResult> io = new XMLSerialize<SearchResult>(SearchResult.class);
		StringBuffer miniBuf = new StringBuffer();
        try {
			// A marshalling failure is only logged, so an empty buffer is encoded and the appended
			// result is just two quotes.
			io.marshal(searchResult, miniBuf);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		Base64InputStream b64IStream = null;
		InputStreamReader reader = null;
		BufferedReader br = null;
		try {
			// The true flag makes the stream encode rather than decode. It emits Base64 in broken
			// lines, and readLine drops those breaks, so the text appended is one unbroken string.
			b64IStream = new Base64InputStream(fromStringBuffer(miniBuf), true);
			reader = new InputStreamReader(b64IStream);
			br = new BufferedReader(reader);
			String line;
			// All encoded lines are read, so the output decodes to the full XML.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
		finally {
			if (b64IStream != null)
				b64IStream.close();
			if (reader != null)
				reader.close();
			if (br != null)
				br.close();
		}
		sb.append("'");
		return sb;
	}
    
    public static InputStream fromStringBuffer(StringBuffer buf) {
        // The XML text is turned into bytes with the platform default charset.
        return new ByteArrayInputStream(buf.toString().getBytes());
    }

}
