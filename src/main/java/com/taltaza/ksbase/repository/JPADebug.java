/*
 * Interactive console tool that reads JPQL statements from standard input, runs each one as a
 * typed query for the entity class, and prints every result row. The class passed in fixes the
 * result type, and the single EntityManager created in the constructor is reused for every
 * statement.
 */
package com.taltaza.ksbase.repository;

import java.util.List;
import java.util.Optional;
import java.util.Scanner;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPADebug<T>{

    Class<T> seed;
    EntityManagerFactory emf;
    EntityManager em;
    
    public String lastSQL ="";
    
	protected static final Logger logger = LoggerFactory
			.getLogger(JPADebug.class);
    
    public JPADebug(Class<T> seed, EntityManagerFactory emf)
    {
     this.seed = seed;
     this.emf=emf;
     // The EntityManager is created once here and reused for every statement run in the session.
     this.em = emf.createEntityManager();
    }
    
    
    /**
     * Without a statement, the default selects all rows of the entity, for example "select l from
     * com.example.Foo l", since getName gives the fully qualified class name.
     */
    public void jpaInteractiveDebug(Optional<String> optional)
    {
    	if(optional.isPresent())
    	lastSQL = optional.get();
    	else
    	 lastSQL = String.format("select l from %s l",seed.getName());
    	
     System.out.println("SQL statement to execute, c for cancel, empty for defaultStatment ");
     
     // one reader for the whole session, closing it closes System.in
     Scanner reader = new Scanner(System.in);
     // The loop ends only when "c" is entered, because jpaExecute always returns the statement it
     // ran.
     while(lastSQL!=null)
     {
      System.out.println(String.format("Current statement:%s",lastSQL)); 
      
      String input  = reader.nextLine();
      // Matches "c" and "C".
      if(input.equalsIgnoreCase("c"))
          {
    	  System.out.println("Abort");
    	  lastSQL=null;}
      else
      if(input==null||input.length()==0) {input=lastSQL;lastSQL = jpaExecute(input);}
      else
       lastSQL = jpaExecute(input);
     }
     reader.close();
    
     
    }
    
    public String jpaExecute(String sql)
    {
     System.out.println("Execute :" +sql);
     try
     {
   // Typed to the entity class, so a statement whose result is not of that type fails and is
   // logged below.
   TypedQuery<T> q = em.createQuery(sql,seed);
     
     
   List<T> results = q.getResultList();
   if(results.size()>0)
   {
    System.out.println("got results:" + results.size());
    results.forEach(r->printRow(r));
   }
   else
    System.out.println("No results gotten");
   
     }
     catch (Exception ex)
     {
    // Errors are only logged, so the session continues with the same statement as the current one.
    logger.error(ex.getMessage(),ex);
     }
     return sql;
    }
    
    public void printRow(T row)
    {
     System.out.println(row.toString());
    }
}
