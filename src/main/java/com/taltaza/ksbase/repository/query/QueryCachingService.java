/*
 * Caches search queries with their result lists in a JPA database and looks them up again by query
 * id, result-list id or search-result id. Lookups share one Statistics object, adding to its hit
 * or miss counters, and merge adds to its cached-object count. merge and getBySearchResultId each
 * run in a new transaction from a transaction manager that is fetched lazily. The entity manager
 * is injected or, failing that, built from the context held by ConfigurationService. The
 * consistency checks record their findings in a shared symptom list, which the caller reads right
 * after the check to build its log message.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eResultProperties;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.config.ConfigurationService;
import com.taltaza.ksbase.searchermodel.QueryResultPair;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * This class is responsible for caching and retrieving queries and query results
 */
public class QueryCachingService {
    /**
     * Filled anew by each checkConsistency call and read by getBySearchResultId when it logs a
     * failed check, so the read has to come before the next check replaces the list.
     */
    private ArrayList<String> sympthom;
    @Autowired
    ConfigurationService config;
    @Autowired
    EntityManagerFactory emf;
    /**
     * Read directly by getBySearchResultListID and getVariantIds; the other lookups go through
     * getEntityManager, which can create it when injection left it null.
     */
    @PersistenceContext
    EntityManager em;
    @Autowired
    private PlatformTransactionManager txM;
    private static final Logger logger = LoggerFactory.getLogger(QueryCachingService.class);
    /**
     * Hit, miss and cached-object counters, added to by each lookup and by merge and handed out as
     * this same object by getStatistics.
     */
    private Statistics statistics = new Statistics();
    /**
     * Only read and written through its accessors in this class.
     */
    private String persistenceUnittname = "repository-db";

    public QueryCachingService() {
        logger.debug("Start off");
    }

    /**
     * Retrieve the cached result list for a search query.
     *
     * @param input the search query whose result is to be retrieved
     * @return the result
     */
    public SearchResultList get(SearchQuery input) {
        // Three lookups run in order, and each runs only if the ones before it found nothing: the
        // stored pair by query id, then the result list by its own id, then a pair by
        // getSimilarSearchQuery's id. Any exception is logged and the method returns null, so
        // callers never see a failure.
        SearchResultList ret = null;
        try {
            if (input.getId() > 0) {
                // try to find it in our permanent table
                ret = Optional.ofNullable(getByQueryIdentifier(input.getId())).map(QueryResultPair::getResult).orElse(null);
            }
            // This branch returns directly, so a null from it skips both the similarity lookup and
            // the debug message below.
            if (ret == null && input.getSearchResultID() > 0) {
                // try to find it based on references
                return getBySearchResultListID(input.getSearchResultID(), Optional.empty(), Optional.empty(), Optional.empty());
            }
            if (ret == null) {
                // try to find it based on some rudimental similarity rule
                ret = Optional.ofNullable(getByQueryIdentifier(getSimilarSearchQuery(input))).map(QueryResultPair::getResult).orElse(null);
            }
        } catch (Exception e) {
            logger.error(String.format("QueryCachingService.get(...) exception: %s", e.getMessage()), e);
        }
        if (ret == null) {
            logger.debug("did not find any query matching your parameter");
        }
        return ret;
    }

    /**
     * Fetches the list by primary key; the page, limit and sort arguments play no part in the
     * query. An empty result counts as a miss and gives null, and a found list counts as a hit.
     */
    public @Nullable SearchResultList getBySearchResultListID(@NonNull long searchResultListID, Optional<Integer> page, Optional<Integer> limit, Optional<String> sortField) {
        SearchResultList ret = null;

        String sql = "select l FROM SearchResultList l WHERE l.id= :listID";
        TypedQuery<SearchResultList> q = em.createQuery(sql, SearchResultList.class);
        q.setParameter("listID", searchResultListID);
        List<SearchResultList> fromDB = q.getResultList();
        if (fromDB.size() > 0) {
            statistics.hits += 1;
            ret = fromDB.get(0);
        } else {
            statistics.misses += 1;
        }
        return ret;
    }

    /**
     * Returns the query's own id, so the similarity lookup in get repeats the query-id lookup with
     * the same value.
     */
    private long getSimilarSearchQuery(final SearchQuery rudimental) {
        return rudimental.getId();
    }

    /**
     * Finds a pair by the pair's own id through the criteria API; any exception is logged, counted
     * as a miss and turned into null.
     */
    @Transactional
    private QueryResultPair getByPairIdentifier(long pairIdentifier) {
        try {
            CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
            CriteriaQuery<QueryResultPair> nativequery = builder.createQuery(QueryResultPair.class);
            Root<QueryResultPair> myRoot = nativequery.from(QueryResultPair.class);
            nativequery.select(myRoot).where(builder.equal(myRoot.get("id"), pairIdentifier));
            TypedQuery<QueryResultPair> typedQuery = getEntityManager().createQuery(nativequery);
            List<QueryResultPair> result = typedQuery.getResultList();
            if (result != null && !result.isEmpty()) {
                statistics.hits += 1;
                return result.get(0);
            } else {
                statistics.misses += 1;
                return null;
            }
        } catch (Exception e) {
            statistics.misses += 1;
            logger.error(String.format("Error getting predefined result: %s", e.getMessage()), e);
            return null;
        }
    }

    /**
     * Add a Input and Output pair to the DB or update the result
     *
     * @param searchQuery the question asked
     * @param results     the result to be stored
     */
    public long merge(SearchQuery searchQuery, SearchResultList results) {
        // Returns the query id after commit. Any exception is logged, rolls back the transaction
        // if it is still open, and makes the method return 0.
        TransactionStatus status = null;
        PlatformTransactionManager txm = null;
        try {
            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            // The ordinal of REQUIRES_NEW equals Spring's int code for that behaviour, so a new
            // transaction is started and commits on its own, apart from any caller's.
            def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());
            txm = getTxM();
            status = txm.getTransaction(def);
            EntityManager em = getEntityManager();
            //remove the result columns attribute from the query before storing it
            EntityUtil.removeAttr(searchQuery, eResultProperties.RESULT_COLUMNS.toString());

            QueryResultPair item;
            // An id of 0 marks a query not yet stored: a new pair is persisted and counted as
            // cached. A non-zero id updates the existing pair instead.
            if (searchQuery.getId() == 0) {
                item = new QueryResultPair(searchQuery, results);
                em.persist(item);
                statistics.cachedObjects += 1;
                //attach ids to (will be) persisted objects
                searchQuery.setSearchResultID(results.getId());
                results.setSearchQueryID(searchQuery.getId());
            } else {
                // If no pair holds this query id, nothing is written, yet the transaction is still
                // committed and the id is returned as on success.
                item = getByQueryIdentifier(searchQuery.getId());
                if (item != null) {
                    item.setCreated(new Date());
                    // The stored result is replaced only when the given list has no id yet, that
                    // is, when it is new; a list that already has an id leaves the stored result
                    // as it is.
                    if (results.getId() == 0) {
                        item.setResult(results);
                    }
                    em.merge(item);
                }
            }
            txm.commit(status);
            if (item != null) {
                logger.debug("persisted item id: " + item.getId());
            }
            return searchQuery.getId();
        } catch (PersistenceException e) {
            logger.error(String.format("Transaction rollback. Error persisting query: %s", e.getMessage()), e);
            if (!status.isCompleted()) {
                getTxM().rollback(status);
            }
        } catch (Exception e) {
            logger.error(String.format("Transaction rollback. Unknown error: %s", e.getMessage()), e);
            if (!status.isCompleted()) {
                getTxM().rollback(status);
            }
        }
        return 0;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public String getPersistenceUnittname() {
        return persistenceUnittname;
    }

    public void setPersistenceUnittname(String persistenceUnittname) {
        this.persistenceUnittname = persistenceUnittname;
    }

    /**
     * Return with a search result based on the search result identifier. This method
     * checks the consistency of the search result
     *
     * @param searchResultId the search result identifier to be retrieved
     * @return the result
     */
    public @Nullable SearchResult getBySearchResultId(@NonNull long searchResultId) throws RepositoryException {
        return getBySearchResultId(searchResultId, true);
    }

    /**
     * Return with a search result based on the search result identifier
     *
     * @param searchResultId     the search result identifier to be retrieved
     * @param isCheckConsistency true, if we need to check consistency
     * @return the result
     */
    public @Nullable SearchResult getBySearchResultId(@NonNull long searchResultId, boolean isCheckConsistency) throws RepositoryException {
        // Looks up one SearchResult in its own new transaction, then commits before checking
        // consistency, so the check runs on the entity read outside that transaction.
        SearchResult result = null;
        TransactionStatus status = null;
        try {
            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());
            status = getTxM().getTransaction(def);
            CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
            CriteriaQuery<SearchResult> cq = builder.createQuery(SearchResult.class);
            Root<SearchResult> myRoot = cq.from(SearchResult.class);
            Predicate condition = builder.equal(myRoot.get("id"), searchResultId);

            cq.where(condition);
            TypedQuery<SearchResult> typedQuery = getEntityManager().createQuery(cq);
            // Throws NoResultException when no row matches. Any other failure, such as more than
            // one match, goes to the generic catch and is rethrown as RepositoryException.
            result = typedQuery.getSingleResult();
            getTxM().commit(status);

            if (isCheckConsistency) {
                //Automatically drop inconsistent search result
                if (!checkConsistency(result)) {
                    logger.error("Error getting data back from database," + String.join(", ", sympthom));
                    result = null;
                }
            }
            // count the statistics
            if (result != null && !result.isEmpty()) {
                statistics.hits += 1;
            } else {
                statistics.misses += 1;
            }
        } catch (NoResultException nre) {
            // A missing row is logged, the transaction is rolled back and null is returned, with
            // no change to hit or miss counts.
            logger.warn(String.format("There is no result with the given id: %s", searchResultId));
            getTxM().rollback(status);
        } catch (Exception ex) {
            if (!status.isCompleted()) {
                getTxM().rollback(status);
            }
            statistics.misses += 1;
            logger.error(String.format("QueryCachingService.getBySearchResultId(...) exception: %s", ex.getMessage()), ex);
            throw new RepositoryException(ex.getMessage(), ex, 19200);
        }
        return result;
    }

    /**
     * Returns the id of every stored SearchResult. A failure is logged and gives null rather than
     * the declared exception.
     */
    public @Nullable List<Long> getVariantIds() throws RepositoryException {
        List<Long> result = null;
        try {
            String sql = "SELECT l.id FROM SearchResult l";
            TypedQuery<Long> q = em.createQuery(sql, Long.class);
            result = q.getResultList();
        } catch (Exception ex) {
            logger.error(String.format("QueryCachingService.getVariantIds() exception: %s", ex.getMessage()), ex);
        }
        return result;
    }

    /**
     * Builds the entity manager when injection did not. If config is missing it logs and returns
     * null. Otherwise it takes the factory from the context under the bean name
     * entityManagerFactory when none was injected, and stores the new manager in the field so
     * later calls reuse it.
     */
    public EntityManager getEntityManager() {
        if (em == null) {
            if (config == null) {
                logger.error("Configuration bean not started");
            } else {
                logger.warn("Need to create entityManager manually");
                if (emf == null) {
                    emf = (EntityManagerFactory) config.getContext().getBean("entityManagerFactory");
                }
                em = emf.createEntityManager();
            }
        }
        return em;
    }

    /**
     * Replaces the manager used by every lookup, including the ones that read the field directly.
     */
    public void setEntityManager(EntityManager entityManager) {
        em = entityManager;
    }


    /**
     * Retrieve a query result pair based on the query identifier
     *
     * @param queryIdentifier the query identifier
     * @return the result
     */
    public @Nullable QueryResultPair getByQueryIdentifier(@NonNull long queryIdentifier) throws Exception{
        // The query built here is overwritten by the next line, so only the join on p.query takes
        // part in the lookup.
        String sql = "SELECT p FROM QueryResultPair p";
        sql = "SELECT p FROM QueryResultPair p JOIN p.query q WHERE q.id = :queryIdentifier ";
        TypedQuery<QueryResultPair> q = getEntityManager().createQuery(sql, QueryResultPair.class);
        q.setParameter("queryIdentifier", queryIdentifier);
        List<QueryResultPair> results = q.getResultList();
        // Several pairs may hold the same query id; the first in the list is returned, and the
        // result counts as one hit.
        if (results != null && results.size() > 0) {
            statistics.hits += 1;
            return results.get(0);
        } else {
            statistics.misses += 1;
            return null;
        }
    }

    /**
     * Fetched from config's context under the bean name transactionManager on first use and then
     * kept, which needs config to be set when no manager was injected.
     */
    private PlatformTransactionManager getTxM() {
        if (txM == null) {
            ApplicationContext ctx = config.getContext();
            txM = ctx.getBean("transactionManager", PlatformTransactionManager.class);
        }
        return txM;
    }

    /**
     * Returns true when no symptom was found. Each symptom carries its row position and the list
     * size; for example, if the second of three rows has id 0, the entry is "1/3 id null". Null
     * rows are skipped but still counted in the position.
     */
    private boolean checkConsistency(SearchResultList results) {
        sympthom = new ArrayList<>();
        if (results == null) {
            sympthom.add("no answer retrieved at all");
        } else {
            if (results.getId() == 0) {
                sympthom.add("parent id null");
            }
            int rownum = 0;
            if (results.getResults() != null) {
                for (SearchResult r : results.getResults()) {
                    if (r != null) {
                        if (r.getId() == 0) {
                            sympthom.add(rownum + "/" + results.getResults().size() + " id null");
                        }
                        if (r.getOriginalAnswer() == null) {
                            sympthom.add(rownum + "/" + results.getResults().size() + " originalAnswer null");
                        }
                    }
                    rownum++;
                }
            }
        }
        return sympthom.isEmpty();

    }

    /**
     * Checks only the result's own id and original answer, and needs a non-null argument.
     */
    private boolean checkConsistency(SearchResult r) {
        sympthom = new ArrayList<>();
        if (r.getId() == 0) {
            sympthom.add(" id null");
        }
        if (r.getOriginalAnswer() == null) {
            sympthom.add(" originalAnswer null");
        }
        //subitems are not checked here
        return sympthom.isEmpty();

    }


}
