/*
 * Keeps product families, query templates and media pairs in a database through JPA, so that
 * repeated metadata lookups can be answered from stored rows. Reads run a JPQL query on the entity
 * manager, take the first match and count a hit or a miss. Merges either return the id of an
 * existing entry after refreshing its created date, or persist a new entity in a transaction from
 * the Spring transaction manager and return the new id; 0 means the write failed. The entity
 * manager and transaction manager are injected, but they are fetched from the application context
 * when missing.
 */
package com.taltaza.ksbase.repository.queryMetadata;

import com.taltaza.ksbase.repository.cache.Statistics;
import com.taltaza.ksbase.repository.config.ConfigurationService;
import com.taltaza.ksbase.searchermodel.ProductFamilyPerLocale;
import com.taltaza.ksbase.searchermodel.QueryResultPair;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.media.MediaList;
import com.taltaza.ksbase.searchermodel.media.MediaPair;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.xml.bind.JAXBException;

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

public class MetaDataCachingService implements IMetaDataCachingService {

	private static final Logger logger = LoggerFactory.getLogger(MetaDataCachingService.class);

	/**
	 * Counters shared by every call on this instance: reads add hits or misses, and successful
	 * persists add cachedObjects.
	 */
	private Statistics statistics = new Statistics();
	
	@Autowired
	ConfigurationService config;

	@Autowired
	EntityManagerFactory emf;

	@PersistenceContext
	EntityManager em;

	@Autowired
	private PlatformTransactionManager txM;
	
	private String persistenceUnittname = "repository-db";

	public MetaDataCachingService() {
		logger.debug("Start off");
	}

	/**
	 * Treats the text as a language; Locale lower-cases it, so "DE" and "de" both look up "de".
	 */
	@Override
	public @Nullable ProductFamilyPerLocale getProductFamily(@NonNull String locale) {
		return getProductFamily(new Locale(locale));
	}

	/**
	 * Only the language part of the locale is matched, and when several rows match, the first one
	 * returned is used. The query has no ORDER BY, so which row comes first is up to the database.
	 */
	@Override
	public @Nullable ProductFamilyPerLocale getProductFamily(@NonNull Locale lang) {
		String sql = "SELECT c FROM ProductFamilyPerLocale c WHERE c.lang = :lang";
		TypedQuery<ProductFamilyPerLocale> qProductFamily = this.getEntityManager().createQuery(sql,
				ProductFamilyPerLocale.class);
		qProductFamily.setParameter("lang", lang.getLanguage());
		ProductFamilyPerLocale ret = null;
		List<ProductFamilyPerLocale> selItems = qProductFamily.getResultList();
		if (selItems != null && selItems.size() >= 1) {
			ret = selItems.get(0);
			statistics.hits++;
		} else {
			statistics.misses++;
		}
		return ret;
	}

	/**
	 * Uses the injected manager, or looks up the bean named transactionManager the first time it
	 * is needed and keeps it.
	 */
	private PlatformTransactionManager getTxM() {
		if (this.txM == null) {
			ApplicationContext ctx = config.getContext();
			txM = ctx.getBean("transactionManager", PlatformTransactionManager.class);
		}
		return this.txM;
	}

	/**
	 * Replaces a missing or closed entity manager with a new one from the factory, loading the
	 * entityManagerFactory bean if needed. When config is null it only logs, and the stale or null
	 * manager is returned.
	 */
	public EntityManager getEntityManager() {
		if (this.em == null || !this.em.isOpen()) {
			if (config == null) {
				logger.error("Configuration bean not started");
			}
			else {
				logger.warn("Need to create entityManager manually");
				if(this.emf == null) {
					this.emf =  (EntityManagerFactory) config.getContext().getBean("entityManagerFactory");
				}
				this.em = this.emf.createEntityManager();
			}
		}
		return this.em;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.em = entityManager;
	}

	@Override
	public long mergeProductFamily(@NonNull ProductFamilyPerLocale item) throws JAXBException, Exception {
		TransactionStatus status = null;
		PlatformTransactionManager txm = null;
		// A positive id is taken to mean the entity is already stored: only its created date is
		// reset and nothing is persisted.
		if (item.getId() > 0) {
			item.setCreated(new Date());
			return item.getId();
		}
		// Persist and commit run in one transaction. On any exception it logs, rolls back if the
		// transaction is still open and falls through to return 0.
		try {
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
			def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());

			txm = this.getTxM();
			status = txm.getTransaction(def);
			this.getEntityManager().persist(item);
			this.getTxM().commit(status);
			logger.debug("persisted item:" + item.getId());
			this.statistics.cachedObjects++;
			return item.getId();
		} catch (PersistenceException ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		}
		return 0;
	}

	@Override
	public @Nullable QueryResultPair getTemplate(@NonNull Locale lang, @NonNull String productFamily) {
		try {
			String sql = "SELECT c FROM QueryResultPair c WHERE c.lang = :lang AND c.family = :family";
			TypedQuery<QueryResultPair> qTemplate = this.getEntityManager().createQuery(sql, QueryResultPair.class);
			qTemplate.setParameter("lang", lang.getLanguage());
			qTemplate.setParameter("family", productFamily);
			List<QueryResultPair> l = qTemplate.getResultList();
			// An entry whose query is null counts as a miss and yields null, so mergeTemplate then
			// persists a new pair for the same language and family.
			if (l != null && !l.isEmpty() && (l.get(0).getQuery() != null)) {
				this.statistics.hits++;
				return l.get(0);
			} else {
				this.statistics.misses++;
				return null;
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	@Override
	public long mergeTemplate(@NonNull Locale locale, @NonNull String productFamily, @NonNull SearchQuery query) {
		// The lookup also adds a hit or a miss to the statistics, so every merge shows up there.
		QueryResultPair item = getTemplate(locale, productFamily);
		if (item != null) {
			item.setCreated(new Date());
			return item.getId();
		}
		TransactionStatus status = null;
		PlatformTransactionManager txm = null;
		try {
			item = new QueryResultPair();
			item.setQuery(query);
			item.setFamily(productFamily);
			item.setLang(locale.getLanguage());
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
			def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());
			txm = this.getTxM();
			status = txm.getTransaction(def);
			this.getEntityManager().persist(item);
			txm.commit(status);
			logger.debug("persisted template:" + item.getId());
			this.statistics.cachedObjects++;
			return item.getId();
		} catch (PersistenceException ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		}
		return 0;
	}

	@Override
	public @Nullable MediaPair getMediaPair(@NonNull Locale lang) {
		// Media pairs are matched only by the language of their query, so any two queries in the
		// same language share one entry.
		String sql = "SELECT m FROM MediaPair m join m.query q WHERE q.language = :language";
		TypedQuery<MediaPair> qProductFamily = this.getEntityManager().createQuery(sql, MediaPair.class);
		qProductFamily.setParameter("language", lang.getLanguage());
		MediaPair ret = null;
		List<MediaPair> selItems = qProductFamily.getResultList();
		if (selItems != null && selItems.size() >= 1) {
			ret = selItems.get(0);
			this.statistics.hits++;
		} else {
			this.statistics.misses++;
		}
		return ret;
	}

	@Override
	public long mergeMediaPair(@NonNull MediaQuery query, @NonNull MediaList result) throws JAXBException, Exception {
		// An existing pair for the language wins: its id comes back and the new result is not
		// stored.
		MediaPair item = getMediaPair(new Locale(query.getLanguage()));
		if (item != null) {
			item.setCreated(new Date());
			return item.getId();
		}
		TransactionStatus status = null;
		PlatformTransactionManager txm = null;
		try {
			item = new MediaPair();
			item.setQuery(query);
			item.setResult(result);

			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
			def.setPropagationBehavior(Propagation.REQUIRES_NEW.ordinal());
			txm = this.getTxM();
			status = txm.getTransaction(def);
			this.getEntityManager().persist(item);
			txm.commit(status);
			logger.debug("persisted template:" + item.getId());
			this.statistics.cachedObjects++;
			return item.getId();
		} catch (PersistenceException ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			if (!status.isCompleted()) {
				this.getTxM().rollback(status);
			}
		}
		return 0;
	}

	public String getPersistenceUnittname() {
		return persistenceUnittname;
	}

	public void setPersistenceUnittname(String persistenceUnittname) {
		this.persistenceUnittname = persistenceUnittname;
	}

	@Override
	public Statistics getStatistics() {
		return statistics;
	}
	

}
