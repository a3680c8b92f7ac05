/*
 * Makes a search result list rectangular, so that every row carries the same attribute names.
 * isRetangular sorts each row's attribute names and compares them with a reference list built from
 * the first row. If that check passes, create returns the source itself. Otherwise it clones the
 * list and every row, pads each row with null-valued string attributes for missing display columns
 * and, at detail level 1, strips attributes outside the display set. At detail level 1 the
 * copyMode field and the portfolio field set choose the columns; at any other level the rows' own
 * attribute names do.
 */
package com.taltaza.ksbase.repository.query.matrix;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.StringAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eMatrixCopyMode;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.ProductCloneFactory;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class MakeMatrixCopy implements IMakeMatrixCopy<SearchResultList> {

	private static final Logger logger = LoggerFactory.getLogger(MakeMatrixCopy.class);

	// we note this information and use it in getDisplayAttributes
	public eMatrixCopyMode copyMode = eMatrixCopyMode.PORTFOLIO_DEFAULT_EXACTLY;


	/**
	 * Column names allowed at detail level 1. The set is kept as passed in, and
	 * getDisplayAttributes hands back this same set in PORTFOLIO_DEFAULT_EXACTLY mode.
	 */
	private Set<String> portfolioDefaultFields;

	public MakeMatrixCopy(Set<String> portfolioDefaultFields) {
		super();
		this.portfolioDefaultFields = portfolioDefaultFields;
	}

	/**
	 * Returns false at the first row whose sorted names differ from the sorted reference. The loop
	 * also checks the first row. So at detail level 1 with RESPONSE_ONLY, portfolio {a} and a
	 * first row {a, x}, the reference is [a] and that row's [a, x] already fails.
	 */
	@Override
	public boolean isRetangular(@NonNull SearchResultList src, List<String> resultColumns) {
		boolean ret = true;
		// because the isRetangular works on the first result, this is also the reference
		Set<BaseAttribute<?>> firstResultAttrs = Optional
				.ofNullable(EntityUtil.getFirstResult(src)).map(AttributeList::getAttributes)
				.orElse(new HashSet<>());
		logger.debug("Attributes found: " + firstResultAttrs.size());
		List<String> firstResultAttrNames = EntityUtil.getAttributeNames(firstResultAttrs);
		List<String> referenceAttrNames = null;
		// A missing or attribute-less first row makes the list count as rectangular, whatever the
		// later rows hold.
		if (firstResultAttrs.size() > 0) {
			if(src.getResultsDetailLevel() == 1) {
				// Without selected columns only portfolio fields can be used, so any mode but
				// PORTFOLIO_DEFAULT_EXACTLY drops to RESPONSE_ONLY for this call only.
				eMatrixCopyMode mode = copyMode;
				if(mode != eMatrixCopyMode.PORTFOLIO_DEFAULT_EXACTLY && (CollectionUtils.isEmpty(resultColumns))) {
					//switch back to defaults
					mode = eMatrixCopyMode.RESPONSE_ONLY;
				}
				switch(mode) {
					case PORTFOLIO_DEFAULT_EXACTLY:
						// take the portfolio columns
						referenceAttrNames = new ArrayList<String>(portfolioDefaultFields);
						break;
					case RESPONSE_ONLY:
						// take the portfolio columns which is also available in response
						referenceAttrNames = firstResultAttrNames.stream().filter(res -> this.portfolioDefaultFields.contains(res))
							.collect(Collectors.toList());
						break;
					case SELECTION_AND_RESPONSE_ONLY:
						// take the selected columns by the user (editcolumn) but only which are also available in the portfolio and
						// actually retourned
						referenceAttrNames = resultColumns.stream()
								.filter(res -> this.portfolioDefaultFields.contains(res) && firstResultAttrNames.contains(res))
								.collect(Collectors.toList());
						break;
				}
			} else {
				// all fields which are available in the result must be used as the reference
				referenceAttrNames = firstResultAttrNames;
			}
			// Sorting both sides, here and for each row, makes the test ignore order, so [b, a]
			// and [a, b] compare equal; List.equals still counts repeated names.
			referenceAttrNames = referenceAttrNames.stream().sorted().collect(Collectors.toList());
			List<SearchResult> resultList = src.getResults();
			for (int i = 0; i < resultList.size(); i++) {
				// A missing row is read as having no attributes, so it matches only an empty
				// reference.
				Set<BaseAttribute<?>> currentAttrs = Optional.ofNullable(EntityUtil.getNResult(src, i))
						.map(AttributeList::getAttributes).orElse(new HashSet<>());
				List<String> currentAttrNames = EntityUtil.getAttributeNames(currentAttrs).stream().sorted().collect(Collectors.toList());
				if (!referenceAttrNames.equals(currentAttrNames)) {
					ret = false;
					break;
				}
			}
		} else {
			logger.info("Result is empty, dont calculate rectangularity");
			ret = true;
		}
		return ret;
	}

	/**
	 * Throws code 19303 on a null source and returns the very same instance when it is already
	 * rectangular. If reflective cloning fails, it logs the error and returns null.
	 */
	@Override
	public @NonNull SearchResultList create(@NonNull SearchResultList src, List<String> resultColumns) throws RepositoryException {
		if (src == null)
			throw new RepositoryException("MakeMatrixCopy.create(SearchResultList) input parameter is null",
					19303);

		if (isRetangular(src, resultColumns)) {
			return src;
		}
		// getDisplayAttributes applies the same fallback to RESPONSE_ONLY as isRetangular.
		Set<String> displayAttrs = getDisplayAttributes(src, resultColumns);
		logger.debug("Matrix will have width of " + displayAttrs.size());
		try {
			SearchResultList cloneList = null;

			cloneList = ProductCloneFactory.clone(src);
			// Empties the cloned list so that only the padded row clones added below end up in it,
			// in source order.
			cloneList.getResults().removeAll(cloneList.getResults());

			// clone each SearchResult
			for (SearchResult result : src.getResults()) {
				SearchResult cloneRow = ProductCloneFactory.clone(result);
				Set<BaseAttribute<?>> clonedAttributes = cloneRow.getAttributes().getAttributes();
				// append attributes with null values for all missing attributes
				// in the set
				clonedAttributes.addAll(getAdditionalEmptyAttributes(displayAttrs, result));

				if(src.getResultsDetailLevel() == 1) {
					// remove all attributes not known by the superSet/portfolio
					clonedAttributes.removeAll(getRemoveNotAllowedAttributes(displayAttrs, clonedAttributes));
				}
				logger.debug("Row length: " + cloneRow.getAttributes().getAttributes().size());
				cloneList.addResult(cloneRow);
			}
			return cloneList;
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException | SecurityException ex) {
			logger.error(ex.getMessage(), ex);
		}

		return null;
	}

	/**
	 * Computes the set of columns every row of the copy gets. At detail level 1 it follows
	 * copyMode with the same fallback as isRetangular. Elsewhere it is the union of all rows'
	 * attribute names, so create has nothing to strip there.
	 */
	public @NonNull Set<String> getDisplayAttributes(@NonNull SearchResultList src, List<String> resultColumns) throws RepositoryException {
		Set<String> displayAttrs = new HashSet<>();

		if(src.getResultsDetailLevel() == 1) {
			eMatrixCopyMode mode = copyMode;
			if(mode != eMatrixCopyMode.PORTFOLIO_DEFAULT_EXACTLY && (CollectionUtils.isEmpty(resultColumns))) {
				//switch back to defaults
				mode = eMatrixCopyMode.RESPONSE_ONLY;
			}
			switch(mode) {
				case PORTFOLIO_DEFAULT_EXACTLY:
					displayAttrs = this.portfolioDefaultFields;
					break;
				case RESPONSE_ONLY:
					// Uses names found in any row, not only the first. With rows {a} and {a, b}
					// and portfolio {a, b, c}, the display set is {a, b}, while isRetangular's
					// reference is [a]; the second row fails that check, and create pads the first
					// row with b.
					displayAttrs = getSuperSetAttributes(src).stream().filter(res -> this.portfolioDefaultFields.contains(res))
						.collect(Collectors.toSet());
					break;
				case SELECTION_AND_RESPONSE_ONLY:
					// getSuperSetAttributes runs again for each selected column, scanning every
					// row each time.
					displayAttrs = resultColumns.stream()
							.filter(res -> this.portfolioDefaultFields.contains(res) && getSuperSetAttributes(src).contains(res))
							.collect(Collectors.toSet());
					break;
			}
		} else {
			displayAttrs = getSuperSetAttributes(src);
		}
		return displayAttrs;
	}

	/**
	 * Union of the attribute names over all rows; a missing row adds nothing.
	 */
	private Set<String> getSuperSetAttributes(SearchResultList src) {
		Set<String> superSetAttrs = new HashSet<>();
		List<SearchResult> resultList = src.getResults();
		for (int i = 0; i < resultList.size(); i++) {
			Set<BaseAttribute<?>> currentAttrs = Optional.ofNullable(EntityUtil.getNResult(src, i))
					.map(AttributeList::getAttributes).orElse(new HashSet<>());
			superSetAttrs.addAll(currentAttrs.stream().map(BaseAttribute::getName).sorted().collect(Collectors.toSet()));
		}
		return superSetAttrs;
	}

	/**
	 * Adds nothing for a null row or a row without an attribute list.
	 */
	private static Collection<BaseAttribute<?>> getAdditionalEmptyAttributes(Set<String> superSetAttrs,
			SearchResult searchResult) {
		Collection<BaseAttribute<?>> ret = new ArrayList<BaseAttribute<?>>();
		superSetAttrs.forEach(attributeName -> {
			if (searchResult != null && searchResult.getAttributes() != null
					&& searchResult.getAttributes().getAttributeByName(attributeName) == null) {
				ret.add(new StringAttribute(attributeName, null));
			}
		});
		return ret;
	}

	private static Collection<BaseAttribute<?>> getRemoveNotAllowedAttributes(Set<String> superSetAttrs,
			Set<BaseAttribute<?>> attributes) {
		Collection<BaseAttribute<?>> ret = new ArrayList<BaseAttribute<?>>();
		for (BaseAttribute<?> attribute :  attributes) {
			if (!superSetAttrs.contains(attribute.getName())) {
				ret.add(attribute);
			}
		}
		return ret;
	}

}
