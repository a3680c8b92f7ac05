package com.taltaza.ksbase.searchermodel.productType;

/**
 * Model type of the product search controllers (IRestCrudController&lt;ProductType&gt;); it has no
 * members of its own.
 */
public class ProductType {

}
