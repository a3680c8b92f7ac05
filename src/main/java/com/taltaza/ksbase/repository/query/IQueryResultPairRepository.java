/*
 * Spring Data CRUD repository for QueryResultPair entities keyed by Long ids.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.searchermodel.QueryResultPair;

import org.springframework.data.repository.CrudRepository;

public interface IQueryResultPairRepository extends CrudRepository<QueryResultPair, Long> {

}
