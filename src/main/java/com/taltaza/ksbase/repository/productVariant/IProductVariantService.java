/*
 * Declares the lookup contract for product variants: getIds lists the known ids, and
 * getProductVariantData turns one id into a ProductVariant for a given source system and extra
 * options; both may return null.
 */
package com.taltaza.ksbase.repository.productVariant;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.ProductVariant;

import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IProductVariantService {

    @Nullable
    List<Long> getIds() throws RepositoryException;

    @Nullable
    ProductVariant getProductVariantData(@NonNull Long productIdRaw, @NonNull eSourceSystem source,
        @NonNull Map<String, String> additionalParameters) throws RepositoryException;

}
