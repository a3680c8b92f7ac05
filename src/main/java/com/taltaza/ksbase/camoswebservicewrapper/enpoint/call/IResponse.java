package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.transform.stream.StreamSource;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IResponse<A> {
    @NonNull
    public StreamSource getXSDSource() throws IOException;

    void addLine(String newLine);

    /**
     * @return Returns the raw output lines of Camos
     */
    @Nullable
    public ArrayList<String> getLines();

    /**
     * Get the answer as an POJO
     *
     * @return POJO of the answer
     *
     * @throws CamosWebServiceWrapperException If the answer is not valid or could not be processed
     */
    @Nullable
    public A getAnswer() throws CamosWebServiceWrapperException;

    /**
     * The value is a primitive int, so despite the annotation it is never null.
     */
    @Nullable int getHttpStatusCode();

    void setHttpStatusCode(int httpStatusCode);

    /**
     * True only for a usable reply; implementations may record the reason when it returns false.
     */
    boolean isValid();


}
