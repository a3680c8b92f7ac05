/*
 * Factory contract that turns a product, given either as a search result or as raw text, into a
 * ProductVariant carrying the start parameters for the requesting source system and its extra
 * options map.
 */
package com.taltaza.ksbase.repository.productVariant.configStarter;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchResult;

import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;

public interface IStartParamFactory {

     ProductVariant getProductVariant(@NonNull SearchResult papa, @NonNull eSourceSystem context, @NonNull Map<String, String> additionalparameters) throws RepositoryException;
     ProductVariant getProductVariant(String papa, @NonNull eSourceSystem context, @NonNull Map<String, String> additionalparameters) throws RepositoryException;

}
