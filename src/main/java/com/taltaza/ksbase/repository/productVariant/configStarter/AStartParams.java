/*
 * Shared base for the start-parameter factories: a subclass builds the source-specific StartParams
 * in startParameters, and its public getProductVariant methods then attach the Base64 form of the
 * product XML produced by getProductXML. The logger is static and protected, so every subclass
 * writes to the one logger named after IStartParamFactory.
 */
package com.taltaza.ksbase.repository.productVariant.configStarter;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.StartParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AStartParams implements IStartParamFactory {
    protected static final Logger logger = LoggerFactory.getLogger(IStartParamFactory.class);

    /**
     * Implementations choose the argument string from the calling source system and may read
     * options such as landscape or version from additionalParameters; the getProductVariant
     * methods call it before the product XML is set.
     */
    protected abstract StartParams startParameters(@NonNull eSourceSystem context, @NonNull Map<String, String> additionalParameters);

    protected String encodeWebShopPW(String username) {
        //TODO, to adjust get the right PW from vault
        String password_enc = "";
        try {
            LocalDateTime now = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            String password = String.format("%s%s%s", username, now.format(formatter), "<WEBSHOP_SECRET>");

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(password.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            System.err.println("should never happen" + e.getMessage());
            return password_enc;
        }

    }

    /**
     * Encodes the search result's original answer text as standard Base64, using the platform
     * default charset for the bytes; for example the text "abc" becomes "YWJj".
     */
    protected String getProductXML(SearchResult papa) {
        byte[] b = (papa).getOriginalAnswer().getBytes();
        byte[] productXMLEncoded = (Base64.getEncoder().encode(b));
        return new String(productXMLEncoded);
    }

    /**
     * Same encoding for text the caller already holds instead of a SearchResult.
     */
    protected String getProductXML(String preencoded) {
        byte[] b = (preencoded).getBytes();
        byte[] productXMLEncoded = (Base64.getEncoder().encode(b));
        return new String(productXMLEncoded);
    }
}
