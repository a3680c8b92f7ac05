/*
 * Pairs one service call's request and response with their classes and with the start and stop
 * times of the call.
 */
package com.taltaza.ksbase.camoswebservicewrapper.enpoint.call;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/** represents a service call */
public class CallData<Q extends IRequest, A extends IResponse> {
    public long startTime;
    public long stopTime;
    public @NonNull Class<Q> queryClass;
    public @NonNull Class<A> answerClass;

    public @Nullable Q request = null;
    public @Nullable A response = null;

    public CallData(Class<Q> queryClass, Class<A> answerClass) {
        this.queryClass = queryClass;
        this.answerClass = answerClass;
    }

    /**
     * Gives stopTime minus startTime, e.g. 1500 - 1200 = 300; both stay zero until set.
     */
    public long getCallDuration() {
        return stopTime - startTime;
    }

}
