/*
 * Runs searcher-client calls and wraps their outcome in CompletableFutures; Spring's @Async marks
 * the methods meant to run on an executor thread. The two execute overloads call retrieveResults
 * with a provider class and return a future that is either completed or completed exceptionally.
 * executeSync hands that future to CommonUtil.getFuture with a timeout. findValue and
 * findValueSync return a fixed string built from the key after a one-second sleep.
 */
package com.taltaza.ksbase.repository.executor;

import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class BackendExecutor {

    private static final Logger logger = LoggerFactory.getLogger(BackendExecutor.class);

    @Async
    public CompletableFuture<String> findValue(final int key) throws InterruptedException {
        logger.info("Looking up " + key);
        final String result = "result " + key;
        // Artificial delay of 1s
        Thread.sleep(1000L);
        return CompletableFuture.completedFuture(result);
    }

    /**
     * Calls findValue directly on this instance and returns its future unchanged.
     */
    public CompletableFuture<String> findValueSync(final int key) throws InterruptedException {
        return findValue(key);
    }

    /**
     * Wraps the client's result in an already completed future. If retrieveResults throws, the
     * returned future is completed exceptionally instead.
     */
    @Async
    public <Q, A> CompletableFuture<A> execute(final ISearcherClient searcherClient,
            final Optional<Q> query, final @NonNull Class clazz) {
        CompletableFuture<A> result = new CompletableFuture<>();
        try {
            result = CompletableFuture.completedFuture(searcherClient.retrieveResults(query, clazz));
        } catch (final Exception e) {
            logger.error(e.getMessage(), e);
            // The future built on the first line of the method is only replaced when
            // retrieveResults returns normally, so a thrown exception reaches the caller through
            // this future rather than as a throw.
            if (result != null) {
                result.completeExceptionally(e);
            }
        }
        return result;
    }

    /**
     * Same as execute without the query id, except that parallelQueryId is passed on to
     * retrieveResults.
     */
    @Async
    public <Q, A> CompletableFuture<A> execute(final ISearcherClient searcherClient, final Optional<Q> query, final
    @NonNull Class clazz, final String parallelQueryId) {
        CompletableFuture<A> result = new CompletableFuture<>();
        try {
            result = CompletableFuture.completedFuture(searcherClient.retrieveResults(query, clazz, parallelQueryId));
        } catch (final Exception e) {
            logger.error(e.getMessage(), e);
            if (result != null) {
                result.completeExceptionally(e);
            }
        }
        return result;
    }

    /**
     * Passes the future from the three-argument execute and the timeout to CommonUtil.getFuture
     * and casts the returned value to A without a check; getEncodedXmls calls this with the
     * configured backend timeout.
     */
    public <Q, A> A executeSync(final ISearcherClient searcherClient, final Optional<Q> query, final @NonNull Class clazz, final Long timeoutInMilliseconds) {
        return (A) CommonUtil.getFuture(execute(searcherClient, query, clazz), timeoutInMilliseconds);
    }

}
