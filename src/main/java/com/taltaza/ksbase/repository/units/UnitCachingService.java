/*
 * Caches one UnitsResult per system of units in the database as UnitsPair entities. Both get and
 * merge find the pair through getPair, a JPQL join from UnitsPair to its UnitsQuery on
 * systemOfUnits that counts hits and misses. merge persists a new pair in its own REQUIRES_NEW
 * transaction, or refreshes the created time of an existing one, and returns the query id. The
 * transaction and entity managers are fetched from the ConfigurationService context when injection
 * left them null.
 */
package com.taltaza.ksbase.repository.units;

import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.config.ConfigurationService;
import com.taltaza.ksbase.repository.query.QueryCachingService;
import com.taltaza.ksbase.searchermodel.units.UnitsPair;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.searchermodel.units.UnitsResult;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class UnitCachingService {

    @Autowired
    ConfigurationService config;

    @Autowired
    EntityManagerFactory emf;

    @PersistenceContext
    EntityManager em;

    @Autowired
    private PlatformTransactionManager txM;

    /**
     * Messages are logged under the QueryCachingService logger name, not this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(QueryCachingService.class);

    private com.taltaza.ksbase.repository.cache.Statistics statistics = new Statistics();

    @Nullable
    public UnitsResult get(@NonNull UnitsQuery query) {
        UnitsPair p = getPair(query);
        return p != null ? p.result : null;
    }

    @Nullable
    private UnitsPair getPair(@NonNull UnitsQuery query) {
        UnitsPair ret = null;
        // Without a system of units no database query runs, and neither hits nor misses are
        // counted.
        if (query.systemOfUnits == null || query.systemOfUnits == null) {
            return null;
        }

        String sql = "SELECT up FROM UnitsPair up, UnitsQuery uq WHERE up.query = uq AND uq.systemOfUnits = :systemOfUnits";

        TypedQuery<UnitsPair> q = em.createQuery(sql, UnitsPair.class);
        q.setParameter("systemOfUnits", query.systemOfUnits);
             List<UnitsPair> results = q.getResultList();

        // With several matches the first is used; the query has no ORDER BY, so which one is not
        // fixed.
        if (results.size() > 0) {
            this.statistics.hits++;
            ret = results.get(0);
        } else {
            this.statistics.misses++;
        }
        return ret;
    }

    public long merge(UnitsQuery query, UnitsResult result) {
        TransactionStatus status = null;
        PlatformTransactionManager txm = null;
        try {
            UnitsPair item = getPair(query);

            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            // Propagation's ordinal for REQUIRES_NEW is 3, equal to
            // TransactionDefinition.PROPAGATION_REQUIRES_NEW, so the write runs in a fresh
            // transaction apart from any caller's.
            def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());
            txm = getTxM();
            status = txm.getTransaction(def);

            if (item == null) {
                item = new UnitsPair(query, result);
                getEntityManager().persist(item);
            } else {
                // persist would throw exception so just update time
                item.created = new Date();
            }
            txm.commit(status);
            return query.id;

        } catch (PersistenceException ex) {
            logger.error(ex.getMessage(), ex);
            // status stays null if the failure came before getTransaction, for example in getPair,
            // and then nothing is rolled back.
            if (status != null && !status.isCompleted()) {
                txm.rollback(status);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            if (status != null && !status.isCompleted()) {
                txm.rollback(status);
            }
        }
        // Reached only after an exception, so 0 marks a failed merge.
        return 0l;
    }

    private PlatformTransactionManager getTxM() {
        // config must be non-null here, or this lazy lookup of the "transactionManager" bean
        // throws NullPointerException.
        if (txM == null) {
            ApplicationContext ctx = config.getContext();
            txM = ctx.getBean("transactionManager", PlatformTransactionManager.class);
        }
        return txM;
    }

    public EntityManager getEntityManager() {
        if (em == null) {
            // With no config bean, an error is logged and null is returned; otherwise the manager
            // created from the factory is kept in em and reused by later calls.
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
     * Replaces the manager used by both getPair and the persist in merge.
     */
    public void setEntityManager(EntityManager entityManager) {
        em = entityManager;
    }

    public Statistics getStatistics() {
        return this.statistics;
    }
}
