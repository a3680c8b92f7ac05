/*
 * Builds the type-series list for a language from search results. Entries whose description is in
 * the configured hidden list are dropped, product families are mapped to group ids, and the list
 * is sorted with TypeSerie.titleComparator. A second method prepares a SearchQuery for a set of
 * product families and a language.
 */
package com.taltaza.ksbase.searcherservice.service;

import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.searchermodel.RemoteThing;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.TypeSerie;
import com.taltaza.ksbase.searchermodel.TypeSeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SearchTypeSeriesService {
	
	
	@Value("${typeseries.hidden.fields}")
	private String[] hiddenTypeseriesFields;
		
	/**
	 * Starts empty and is replaced by a view of hiddenTypeseriesFields on any call where that
	 * array is non-empty. The contains check matches descriptions exactly and case-sensitively.
	 */
	List<String> hiddenTypeseriesList = new ArrayList<>();
	
	public TypeSeries getFilteredTypeSeriesList(SearchResultList result, String lang) {
		TypeSeries typeSeries = new TypeSeries();
		List<TypeSerie> type_serieList = new ArrayList<TypeSerie>();
		typeSeries.setLang(lang);
		
		if (hiddenTypeseriesFields != null && hiddenTypeseriesFields.length>0)
			hiddenTypeseriesList = Arrays.asList(hiddenTypeseriesFields);
		
		result.getResults().forEach(coreResult -> {
			if(!hiddenTypeseriesList.contains(coreResult.getDescription()))
			{
			TypeSerie type_serie = new TypeSerie();		
			type_serie.setId(Optional.ofNullable(coreResult).map(RemoteThing::getId).map(id -> id.toString()).orElse(null));
			// Only the first product family counts, compared ignoring case. For example,
			// "displace_pmp" becomes PUMPEN, "STRAINER" becomes ARMATUREN, and any other value is
			// copied unchanged. An empty families array throws here.
			if(coreResult.getProductFamilies()[0].equalsIgnoreCase("CENTRI_PMP") ||
			   coreResult.getProductFamilies()[0].equalsIgnoreCase("DISPLACE_PMP")) {
				type_serie.setProduct_family_id("PUMPEN");
				} else if(coreResult.getProductFamilies()[0].equalsIgnoreCase("CHECK_VLV") || 
						  coreResult.getProductFamilies()[0].equalsIgnoreCase("REGULATE_VLV") ||
						  coreResult.getProductFamilies()[0].equalsIgnoreCase("STRAINER")) {
							type_serie.setProduct_family_id("ARMATUREN");
						}
			 else 
				type_serie.setProduct_family_id(coreResult.getProductFamilies()[0]);
			
			type_serie.setExclude_message(null);
			type_serie.setProduct_class(null);
			// A null description and an empty one both produce a null title.
			type_serie.setTitle(coreResult.getDescription() != null && !"".equals(coreResult.getDescription()) ? coreResult.getDescription() : null);
			type_serieList.add(type_serie);
			}
		});
		
		type_serieList.sort(TypeSerie.titleComparator);
		typeSeries.setType_series(type_serieList);		
		
 		return typeSeries;
	}
	
	/**
	 * Changes and returns the same query object. It sets the families, adds a language attribute
	 * converted through eLanguages.fromValue, and sets the results detail level to 0.
	 */
	public SearchQuery createSearchQuery(SearchQuery query,String[] productFamilyId, String lang) {
		query.setProductFamilies(productFamilyId);
		query.addAttribute(eKSBASEMerkmale.Language.toString(),eLanguages.fromValue(lang).toString());
		query.setResultsDetailLevel(0);
		return query;
	}

}
