/*
 * HATEOAS resource holding a product variant id list, filled and linked by
 * ProductVariantIdListAssembler.
 */
package com.taltaza.ksbase.searcherservice.productVariantData;

import java.util.List;

import org.springframework.hateoas.ResourceSupport;

public class ProductVariantIDRessource extends ResourceSupport  {
	
	List<Long> data;

}
