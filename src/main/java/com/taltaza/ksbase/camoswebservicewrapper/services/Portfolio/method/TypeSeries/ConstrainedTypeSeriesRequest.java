/*
 * Turns a SearchQuery into a GetConstrainedTypeSeriesRequest model for the constrained type-series
 * call. apply() runs five step functions in a fixed order over one shared container. Each step
 * reads container.query and writes its own part of container.model: product families, generic
 * feature constraints, the application structure (applications, plants, processes), operating
 * points and output language. The fixedAttributes names and Language are kept out of the generic
 * constraints because other steps send them in their own fields. getStartMethod() takes the remote
 * method name from configuration and falls back to a fixed name.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.TypeSeries;

import com.taltaza.ksbase.attributes.structure.BaseAttribute;
import com.taltaza.ksbase.attributes.structure.EpsilonAttribute;
import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.GetConstrainedTypeSeriesRequest;
import com.taltaza.ksbase.searchermodel.OperatingPoint;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class ConstrainedTypeSeriesRequest extends AbstractTypeSeriesRequest<GetConstrainedTypeSeriesRequest> {
    private static final Logger logger = LoggerFactory.getLogger(ConstrainedTypeSeriesRequest.class);

    public ConstrainedTypeSeriesRequest(SearchQuery query, IGenericConfiguration configuration) {
        super(query, configuration);
    }

    /**
     * Returns a new, empty model on each call; the step functions in apply() fill its fields
     * through the inherited container.
     */
    @Override
    protected GetConstrainedTypeSeriesRequest createRequest() {
        return new GetConstrainedTypeSeriesRequest();
    }

    /**
     * Attribute names, matched case-insensitively, that are left out of the generic constraint
     * list. CASE_OF_APPLCTN, PLNT and PRCSS are read by WorkOnAnwendungsstruktur through their
     * enum names instead, and product families come from the query's own list.
     */
    enum fixedAttributes {
        ProductFamily, CASE_OF_APPLCTN, PLNT, PRCSS
    }

    /**
     * Copies the query's product family strings, in order, into the model's ProductFamilies
     * element.
     */
    class WorkOnProductFamilies implements Function<RequestDataContainer<GetConstrainedTypeSeriesRequest>, RequestDataContainer<GetConstrainedTypeSeriesRequest>> {

        @Override
        public RequestDataContainer<GetConstrainedTypeSeriesRequest> apply(RequestDataContainer<GetConstrainedTypeSeriesRequest> container) {
            GetConstrainedTypeSeriesRequest.ProductFamilies requestProductFamilies = new GetConstrainedTypeSeriesRequest.ProductFamilies();
            // A null list is treated like an empty one, so the model still gets an empty
            // ProductFamilies element rather than none.
            if (container.query.getProductFamilies() != null) {
                for (String productFamily : container.query.getProductFamilies()) {
                    requestProductFamilies.getProductFamily().add(productFamily);
                }
            }
            container.model.setProductFamilies(requestProductFamilies);
            return container;
        }
    }

    /**
     * Turns each usable query attribute into a feature/value constraint, adding a unit for
     * EpsilonAttribute values; all other fields of the model are left to the other steps.
     */
    class WorkOnConstraints implements Function<RequestDataContainer<GetConstrainedTypeSeriesRequest>, RequestDataContainer<GetConstrainedTypeSeriesRequest>> {

        @Override
        public RequestDataContainer<GetConstrainedTypeSeriesRequest> apply(RequestDataContainer<GetConstrainedTypeSeriesRequest> container) {
            GetConstrainedTypeSeriesRequest.ConfiguredConstraintList ccList = new GetConstrainedTypeSeriesRequest.ConfiguredConstraintList();
            // Without attributes the model still receives an empty ConfiguredConstraintList.
            if (container.query.getAttributes() != null && container.query.getAttributes().getAttributes() != null) {
                Iterator<BaseAttribute<?>> iter = container.query.getAttributes().getAttributes().iterator();
                while (iter.hasNext()) {
                    BaseAttribute<?> sa = iter.next();
                    // Skips null attributes, null or empty-string values and unnamed attributes;
                    // the null-name check guards the inner calls, which both dereference the name.
                    if (sa != null && sa.getValue() != null && !"".equals(sa.getValue()) && sa.getName() != null) {
                        if (!isFixedPlaceConstraint(sa)) {
                            GetConstrainedTypeSeriesRequest.ConfiguredConstraintList.ConfiguredConstraint unnamedConstraint = new GetConstrainedTypeSeriesRequest.ConfiguredConstraintList.ConfiguredConstraint();
                            // Language is skipped here in any letter case because
                            // WorkOnOtherParameters sends it as the output language.
                            if (!sa.getName().equalsIgnoreCase("Language")) {
                                unnamedConstraint.setFeature(sa.getName());
                                // Any value type is sent as its toString() text, e.g. a Double
                                // 12.5 becomes "12.5".
                                unnamedConstraint.setValue(sa.getValue().toString());
                                // Only EpsilonAttribute supplies a physical base unit; for other
                                // attributes the constraint's unit is never set.
                                if (sa instanceof EpsilonAttribute) {
                                    unnamedConstraint.setUnit(((EpsilonAttribute) sa).getPhysicalBaseUnit());
                                }
                                ccList.getConfiguredConstraint().add(unnamedConstraint);
                            }
                        }
                    }
                }
            }
            // The new list replaces whatever constraint list the model held, even when it is
            // empty.
            container.model.setConfiguredConstraintList(ccList);
            return container;
        }

        /**
         * Compares upper-cased names, so an attribute named "plnt" or "productfamily" matches PLNT
         * or ProductFamily and returns true; the caller must pass a non-null name.
         */
        private boolean isFixedPlaceConstraint(BaseAttribute sa) {
            fixedAttributes[] rw = fixedAttributes.values();
            for (fixedAttributes f : rw) {
                if (f.toString().toUpperCase().equals(sa.getName().toUpperCase())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds the application structure from three list-valued attributes, looked up by the
     * fixedAttributes names CASE_OF_APPLCTN, PLNT and PRCSS, with one child list for each.
     */
    class WorkOnAnwendungsstruktur implements Function<RequestDataContainer<GetConstrainedTypeSeriesRequest>, RequestDataContainer<GetConstrainedTypeSeriesRequest>> {

        @Override
        public RequestDataContainer<GetConstrainedTypeSeriesRequest> apply(RequestDataContainer<GetConstrainedTypeSeriesRequest> container) {
            GetConstrainedTypeSeriesRequest.ApplicationStructure appStructure = new GetConstrainedTypeSeriesRequest.ApplicationStructure();
            GetConstrainedTypeSeriesRequest.ApplicationStructure.Applications applications = new GetConstrainedTypeSeriesRequest.ApplicationStructure.Applications();
            List<String> stringListAttr = EntityUtil.getStringListAttr(container.query.getAttributes(), fixedAttributes.CASE_OF_APPLCTN.toString());
            // CollectionUtils.isEmpty covers both a null and an empty result, leaving the
            // Applications list empty in either case.
            if (!CollectionUtils.isEmpty(stringListAttr)) {
                for (String caseApp : stringListAttr) {
                    applications.getApplication().add(caseApp);
                }
            }
            // Each of the three children is attached even when empty, so the structure always has
            // Applications, Plants and Processes elements.
            appStructure.setApplications(applications);

            GetConstrainedTypeSeriesRequest.ApplicationStructure.Plants pls = new GetConstrainedTypeSeriesRequest.ApplicationStructure.Plants();
            stringListAttr = EntityUtil.getStringListAttr(container.query.getAttributes(), fixedAttributes.PLNT.toString());
            if (!CollectionUtils.isEmpty(stringListAttr)) {
                for (String plant : stringListAttr) {
                    pls.getPlant().add(plant);
                }
            }
            appStructure.setPlants(pls);

            GetConstrainedTypeSeriesRequest.ApplicationStructure.Processes pss = new GetConstrainedTypeSeriesRequest.ApplicationStructure.Processes();
            stringListAttr = EntityUtil.getStringListAttr(container.query.getAttributes(), fixedAttributes.PRCSS.toString());
            if (!CollectionUtils.isEmpty(stringListAttr)) {
                for (String process : stringListAttr) {
                    pss.getProcess().add(process);
                }
            }
            appStructure.setProcesses(pss);

            container.model.setApplicationStructure(appStructure);
            return container;
        }
    }

    /**
     * Converts each query OperatingPoint into the model's operating point type, copying value and
     * unit per quantity and replacing a few zero inputs, then applies an optional fluid override
     * from the query attributes.
     */
    class WorkOnOperatingPoint implements Function<RequestDataContainer<GetConstrainedTypeSeriesRequest>, RequestDataContainer<GetConstrainedTypeSeriesRequest>> {
        @Override
        public RequestDataContainer<GetConstrainedTypeSeriesRequest> apply(RequestDataContainer<GetConstrainedTypeSeriesRequest> container) {
            // With a null list the model's operating points are left untouched and only a debug
            // line is logged.
            if (container.query.getOperatingPoints() != null) {
                try {
                    // Index of the point that receives the attribute override below; it stays 0,
                    // so only the first built point is affected.
                    int operatingPointNumber = 0;
                    GetConstrainedTypeSeriesRequest.OperatingPointsData op = new GetConstrainedTypeSeriesRequest.OperatingPointsData();

                    String actualkey = eNichtGenerischeMerkmaleImProduktdatenModell.FLD_VRNT_NMBR.toString();
                    // The fluid attribute is looked up once, before the loop, and applied after
                    // all points are built.
                    IBaseAttribute workon = container.query.getAttributes().getAttributeByName(actualkey);

                    actualkey = eNichtGenerischeMerkmaleImProduktdatenModell.NPSH_AVLBL.toString();
                    for (int index = 0; index < container.query.getOperatingPoints().size(); index++) {
                        GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint oneop = new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint();
                        OperatingPoint currentPoint = container.query.getOperatingPoints().get(index);
                        // A failure in one point is logged and that point is dropped, because
                        // add() at the end is not reached; the remaining points are still
                        // converted.
                        try {
                            oneop.setFLDVRNTNMBR(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR());
                            oneop.getFLDVRNTNMBR().setValue(currentPoint.getFld_vrnt_nmbr());
                            if (NumberUtils.toDouble(currentPoint.getFld_vrnt_nmbr(), -1) == 0) {
                                logger.info("You requested media id 0 which is not allowed. Please check this on your side in future, setting to water instead");
                                oneop.getFLDVRNTNMBR().setValue(51670);
                            }

                            oneop.setNPSHAVLBL(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.NPSHAVLBL());
                            oneop.getNPSHAVLBL().setValue(currentPoint.getNpsh_avlbl());
                            oneop.getNPSHAVLBL().setUnit(currentPoint.getNpsh_avlbl_unit());

                            oneop.setTMPFLDSPC(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TMPFLDSPC());
                            oneop.getTMPFLDSPC().setValue(currentPoint.getTmp_fld());
                            oneop.getTMPFLDSPC().setUnit(currentPoint.getTmp_fld_unit());

                            oneop.setTRGTDSCHRGFLOW(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGFLOW());
                            oneop.getTRGTDSCHRGFLOW().setValue(currentPoint.getTrgt_dschrg_flow());
                            // Float.equals is true only for a boxed 0.0f, so a zero flow becomes 1
                            // while null and -0.0f pass through unchanged; the unit is set
                            // afterwards and is not affected.
                            if (Float.valueOf(0).equals(oneop.getTRGTDSCHRGFLOW().getValue())) {
                                logger.info("You requested Operating Point Q == 0 which is uncommon. Please check this on your side in future, setting to 1 instead");
                                oneop.getTRGTDSCHRGFLOW().setValue(1);
                            }
                            oneop.getTRGTDSCHRGFLOW().setUnit(currentPoint.getTrgt_dschrg_flow_unit());

                            oneop.setTRGTDSCHRGHEAD(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGHEAD());
                            oneop.getTRGTDSCHRGHEAD().setValue(currentPoint.getTrgt_dschrg_head());
                            // Same zero-to-1 substitution as for flow, applied to the head value.
                            if (Float.valueOf(0).equals(oneop.getTRGTDSCHRGHEAD().getValue())) {
                                logger.info("You requested Operating Point h == 0 which is uncommon. Please check this on your side in future, setting to 1 instead");
                                oneop.getTRGTDSCHRGHEAD().setValue(1);
                            }
                            oneop.getTRGTDSCHRGHEAD().setUnit(currentPoint.getTrgt_dschrg_head_unit());

                            oneop.setTRGTMASSFLOWRATE(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTMASSFLOWRATE());
                            oneop.getTRGTMASSFLOWRATE().setValue(currentPoint.getMass_flow_rate());
                            oneop.getTRGTMASSFLOWRATE().setUnit(currentPoint.getMass_flow_rate_unit());

                            oneop.setTRGTDSCHRGPRSSR(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.TRGTDSCHRGPRSSR());
                            oneop.getTRGTDSCHRGPRSSR().setValue(currentPoint.getTrgt_dschrg_prssr());
                            oneop.getTRGTDSCHRGPRSSR().setUnit(currentPoint.getTrgt_dschrg_prssr_unit());

                            oneop.setGDTCHEAD(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.GDTCHEAD());
                            oneop.getGDTCHEAD().setValue(currentPoint.getGdtc_head());
                            oneop.getGDTCHEAD().setUnit(currentPoint.getGdtc_head_unit());

                            oneop.setPRSINLTSPC(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.PRSINLTSPC());
                            oneop.getPRSINLTSPC().setValue(currentPoint.getPrs_min_inlt_spc());
                            oneop.getPRSINLTSPC().setUnit(currentPoint.getPrs_min_inlt_spc_unit());

                            // Reached only when every field above was set without an exception.
                            op.getOperatingPoint().add(oneop);
                        } catch (Exception ex) {
                            logger.error("Unparsable input data for operating point", ex);
                        }
                    }

                    // A non-empty FLD_VRNT_NMBR attribute overrides the fluid value of the first
                    // built point, including any 51670 substitution; the isEmpty check keeps
                    // get(0) from throwing when every point failed.
                    if (workon != null && !"".equals(workon.getValue()) && !op.getOperatingPoint().isEmpty()) {
                        String value = workon.getValue().toString();
                        GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint operatingPoint = op.getOperatingPoint().get(operatingPointNumber);
                        operatingPoint.setFLDVRNTNMBR(new GetConstrainedTypeSeriesRequest.OperatingPointsData.OperatingPoint.FLDVRNTNMBR());
                        operatingPoint.getFLDVRNTNMBR().setValue(value);
                    }

                    // Only reached when nothing above threw; otherwise the outer catch leaves the
                    // model without operating points.
                    container.model.setOperatingPointsData(op);
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                }
            } else {
                logger.debug("the request did not contain any operating point data");
            }
            return container;
        }
    }

    /**
     * Sends the Language attribute's value as the model's output language; when there is no such
     * attribute the output language stays unset.
     */
    class WorkOnOtherParameters implements Function<RequestDataContainer<GetConstrainedTypeSeriesRequest>, RequestDataContainer<GetConstrainedTypeSeriesRequest>> {

        @Override
        public RequestDataContainer<GetConstrainedTypeSeriesRequest> apply(RequestDataContainer<GetConstrainedTypeSeriesRequest> container) {
            // Assumes the query has an attributes collection; a null there throws, and the catch
            // in apply() logs it.
            IBaseAttribute<?> attr = container.query.getAttributes().getAttributeByName(eKSBASEMerkmale.Language.toString());
            if (attr != null) {
                container.model.setOutputLanguage(attr.getValue().toString());
            }
            return container;
        }
    }

    /**
     * Runs the five steps in order on the one shared container; they write separate parts of the
     * model, and WorkOnConstraints relies on WorkOnOtherParameters to carry the Language value.
     */
    @Override
    protected void apply() {
        try {
            new WorkOnProductFamilies().apply(this.container);
            new WorkOnConstraints().apply(this.container);
            new WorkOnAnwendungsstruktur().apply(this.container);
            new WorkOnOperatingPoint().apply(this.container);
            new WorkOnOtherParameters().apply(this.container);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Reads the remote start method name from configuration; when the property lookup throws
     * CamosWebServiceWrapperException the error is logged and the fixed getStartMethodName() value
     * is returned.
     */
    @Override
    public String getStartMethod() throws CamosCallException {
        try {
            return configuration.getProperty(eConfigProperties.typeSeriesQuery_startMethod).toString();
        } catch (CamosWebServiceWrapperException e) {
            log.error("typeSeriesQuery_startMethod parameter not defined in properties");
        }
        return getStartMethodName();
    }

    /**
     * Fallback remote method name, used when configuration has no typeSeriesQuery_startMethod.
     */
    @Override
    protected String getStartMethodName() {
        return "getConstrainedTypeseries";
    }

}
