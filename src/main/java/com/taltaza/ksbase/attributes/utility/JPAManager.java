/*
 * Wraps a JPA EntityManager for one entity class, seed. The manager comes from one of three
 * sources: it is passed in, created from a supplied factory, or created from a factory built from
 * the persistence-unit name. It may be created on a background thread started by
 * fireEntityManager, which getEntityManger then joins. Each write method runs its own transaction,
 * stored in the shared tx field, and rolls back on a runtime exception. Queries use the Criteria
 * API over seed. finalize waits briefly for a transaction that is still active, then closes the
 * manager and the factory.
 */
package com.taltaza.ksbase.attributes.utility;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JPAManager, a generic container for all Interfaced DataStores. 
 * At the moment the only ones are  PoJos with annotated all Attributes so they can be handles by an JPA Provider (probably Hibernate)
 */
public class JPAManager<T> { 
	/**
	 * When true, getEntityManger creates the manager through fireEntityManager's thread and joins
	 * it; when false, it creates the manager inline.
	 */
	private boolean startUpMultiThread = true ;
	/**
	 * Set before the startup thread starts and cleared by that thread once the manager exists;
	 * other calls to fireEntityManager poll it every second, up to 500 times.
	 */
	private boolean startupInProgress = false;
	private final Logger log = LoggerFactory.getLogger(this.getClass());
	
	private  EntityManagerFactory entityManagerFactory = null;
	private  EntityManager entityManager = null;
	/**
	 * Holds the transaction of the write currently running, so finalize can wait for it or roll it
	 * back.
	 */
	private EntityTransaction tx = null;
	private Thread startupThread = null;
	String persistenceName;
	protected Class<T> seed;
	
	/**
	 * The manager is created lazily from the given factory, which finalize later closes.
	 */
	public JPAManager(Class<T> seed, EntityManagerFactory emf , String persistenceName ) {
		this.seed = seed; 
		this.entityManagerFactory = emf;
		this.persistenceName =persistenceName;
		startUpMultiThread=true;
	}

	/**
	 * The given manager is used as it is, and finalize closes it.
	 */
	public JPAManager(Class<T> seed, EntityManager em ) {
		this.seed = seed; 
		this.entityManager = em;
		startUpMultiThread=true;
	}

	/**
	 * Selects synchronous mode: getEntityManger builds the factory and manager inline on first
	 * use.
	 */
	public JPAManager(Class<T> seed, String persistenceName , boolean startUpScynchron) {
		this.seed = seed; 
		this.persistenceName =persistenceName;
		startUpMultiThread=false;
	}

	/**
	 * Starts creating the manager in the background right away, so the constructor returns before
	 * the manager is ready; getEntityManger joins the thread later.
	 */
	public JPAManager(Class<T> seed, String persistenceName) {
		this.seed = seed; 
		this.persistenceName =persistenceName;
		try {
			fireEntityManager();
		} catch (InterruptedException e) {
			log.error(e.getMessage()+ e.getCause().getMessage());
		}
	}
	
	@Override
	public void finalize() {
		if (tx != null) {
			for ( int i=10 ; tx.isActive() && i>0 ; i--) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();		
				}
				}	
			if (tx.isActive() ) tx.rollback();
			tx = null;
		}
		if (entityManager  != null) {
			entityManager.close();
		}
		if (entityManagerFactory != null) {
			entityManagerFactory.close();
		}
	}

	/**
	 * Builds the factory only once, on first use. On failure, it logs and rethrows with the
	 * deepest cause attached.
	 */
	private EntityManagerFactory getFactory() {
		if (entityManagerFactory == null) {
			try {
				entityManagerFactory = Persistence.createEntityManagerFactory(persistenceName);
			} catch (PersistenceException e) {
				StringBuffer msg = new StringBuffer();
				Throwable cause = getCause(e);
				msg.append("Most likely your data model is wrong and not persistable");
				msg.append(e.getMessage()); 
				msg.append(cause.getMessage());
				log.error(msg.toString());  
				throw new PersistenceException(msg.toString(),cause);
			}

		} 
		return entityManagerFactory;
	}
	
	/**
	 * Follows getCause until it returns null or the same throwable. For example, a chain A caused
	 * by B caused by C returns C, and a throwable with no cause returns itself.
	 */
	private Throwable getCause(Throwable e) {
		Throwable cause = null; 
		Throwable result = e;

		while(null != (cause = result.getCause())  && result != cause ) {
			result = cause;
		}
		return result;
	}
	
	/**
	 * Does nothing once a manager exists; otherwise it waits up to 500 s for another startup in
	 * flight to finish, then starts a new thread.
	 */
	private void fireEntityManager() throws InterruptedException {
		if (entityManager == null) {
			int waitcycles = 500;
			while (waitcycles > 0 && startupInProgress) {
				Thread.sleep(1000);
				log.debug("Waiting for Hibernate to come up"+waitcycles);
				waitcycles--;
			}
			startupInProgress = true;
			Thread t = new Thread() {
				@Override
				public void run() {
					entityManager = getFactory().createEntityManager();
					startupInProgress = false;	
				}
			};
			startupThread = t;
			t.start();
		}
	}
	
	/**
	 * If it is interrupted while joining, it falls back to creating the manager on the calling
	 * thread.
	 */
	public EntityManager getEntityManger() {
		if (entityManager  == null) {
			if (startUpMultiThread) { 
				try {
					fireEntityManager();
					if (startupThread != null) {
						// Joining ensures that the thread's write to entityManager has finished
						// before the field is returned.
						startupThread.join();
					}
				}  catch (InterruptedException e) {
					log.debug("Error gettinup EntityMangager up in asynchron mode, try synchron one");
					entityManager = getFactory().createEntityManager();
				}
			} else {
				entityManager = getFactory().createEntityManager();
			}
		} 
		return  entityManager;
	}

	/**
	 * Add an item to Persistent container
	 * 
	 * @param item
	 * @return	entity
	 */
	public T add(T item) throws PersistenceException {	
		// Persists the item in its own transaction and returns the same instance, now managed.
		EntityManager em = getEntityManger();
		tx = em.getTransaction();
		tx.begin();
		try {
			em.persist(item);		
			tx.commit();
		} catch (RuntimeException e) {
			if (tx.isActive()) tx.rollback();
			throw e;
		}
		// Reset only on success; after a rollback, tx still refers to the rolled-back transaction.
		tx = null;
		return item;
	}

	public void remove(T item) throws PersistenceException{
		EntityManager em = getEntityManger();
		tx = em.getTransaction();
		tx.begin();
		try {
			em.remove(item);
			tx.commit();
		} catch (RuntimeException e) {
			if (tx.isActive()) tx.rollback();
			throw e;
		}
		tx = null;
	}
	
	/**
	 * Returns the managed instance from em.merge, which can be a different object from the
	 * argument.
	 */
	public T merge(T item) {	
		EntityManager em = getEntityManger();
		tx = em.getTransaction();
		tx.begin();
		try {
			item = em.merge(item);		
			tx.commit();
		} catch (RuntimeException e) {
			if (tx.isActive()) tx.rollback();
			throw e;
		}
		tx = null;
		return item;
	}

	/**
	 * Each item is committed in its own transaction, so if the nth item fails, the earlier ones
	 * stay stored and the exception propagates.
	 */
	public List<T> add(List<T> items) {	
		List<T> merged = new ArrayList<T>();
		for (T item:items) {
			merged.add(add(item));
		}
		return merged;
	}
	
	protected Class<T> getT() {
		return seed;
	}
	
	/**
	 * Get all Results stored in this Database.
	 * 
	 * @return List<T> all T stored in Database.
	 * 
	 * @throws Exception
	 *             if something goes wrong.
	 */
	public List<T> get() throws Exception {
		// The query has a root but no where clause, so it returns every stored row of seed.
		CriteriaQuery<T> c = getCriteriaBuilder().createQuery(getT());
		c.from(getT());

		TypedQuery<T> q = getEntityManger().createQuery(c);

		return q.getResultList();
	}

	/**
	 * Looks up by primary key and returns null when there is no such row.
	 */
	public T getById(long id) {
		return getEntityManger().find(getT(),id);
	}
		
	/**
	 * Get a List of all Results identified by predicate.
	 * 
	 * @param condition
	 *            condition all result should fulfill
	 * @return List<T> list of all T stored in Database fulfilling predicate.
	 * 
	 * @throws Exception
	 *             if something goes wrong.
	 */
	public List<T> get(Predicate condition) throws Exception {
		CriteriaQuery<T> c = getCriteriaBuilder().createQuery(getT());
		c.from(getT());

		
		// The condition becomes the entire where clause, so it should be built from
		// getCriteriaBuilder.
		c.where(condition);
		
		TypedQuery<T> q = getEntityManger().createQuery(c);

		return q.getResultList();
	}
	
	
	public CriteriaBuilder getCriteriaBuilder() {
		return getEntityManger().getCriteriaBuilder();
	}


	protected String getTableNameForEntity(Class<T> entityClass) {
		return "";
	}
	

	public boolean isStartUpMultiThread() {
		return startUpMultiThread;
	}

	/**
	 * Only affects calls to getEntityManger made while no manager exists yet.
	 */
	public void setStartUpMultiThread(boolean startUpMultiThread) {
		this.startUpMultiThread = startUpMultiThread;
	}
	
}
