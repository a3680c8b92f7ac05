/*
 * JAXB binding for the GetConstrainedTypeSeriesRequest root element. Callers build it in memory
 * and marshal it; the classes hold data only and have no logic beyond lazy list creation. A
 * request is assembled top-down: create the nested wrappers, fill their lists through the list
 * getters, and hand the wrappers to the root setters. Every list getter returns the same live list
 * on each call, and no list has a setter, so adding to the returned list is the only way to fill
 * one. Each operating point nests one small class per quantity, and every one of them holds an
 * Object value.
 */
package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a constrained type series request: the type series of the given product families,
 * checked against configured constraints, the application structure and operating points. Same
 * nested shapes as GetSolutionsRequest, but several product families instead of one. The empty
 * propOrder writes the children in field order and lets readers take them in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "GetConstrainedTypeSeriesRequest")
public class GetConstrainedTypeSeriesRequest {

    // The only child of the root marked required; the marshaller does not enforce that unless a
    // schema is set on it.
    @XmlElement(name = "ProductFamilies", required = true)
    protected ProductFamilies productFamilies;
    // Optional: null leaves the whole ConfiguredConstraintList element out, which differs from a
    // wrapper that is set but has an empty list.
    @XmlElement(name = "ConfiguredConstraintList")
    protected ConfiguredConstraintList configuredConstraintList;
    // Optional; when null, no ApplicationStructure element is written at all.
    @XmlElement(name = "ApplicationStructure")
    protected ApplicationStructure applicationStructure;
    // Optional; when set, each entry in its list becomes one OperatingPoint element.
    @XmlElement(name = "OperatingPointsData")
    protected OperatingPointsData operatingPointsData;
    @XmlElement(name = "OutputLanguage")
    protected String outputLanguage;

    // Stores the wrapper by reference, so families added to its list after this call are still
    // marshalled.
    public void setProductFamilies(ProductFamilies value) {
        this.productFamilies = value;
    }

    // Replaces any earlier list; constraints added later through the same wrapper still reach the
    // output, and null drops the element.
    public void setConfiguredConstraintList(ConfiguredConstraintList value) {
        this.configuredConstraintList = value;
    }

    // Stores the reference; the three inner wrappers can be set on it before or after this call.
    public void setApplicationStructure(ApplicationStructure value) {
        this.applicationStructure = value;
    }

    public void setOperatingPointsData(OperatingPointsData value) {
        this.operatingPointsData = value;
    }

    public void setOutputLanguage(String value) {
        this.outputLanguage = value;
    }


    // Wrapper whose ProductFamily children repeat directly inside ProductFamilies, one per string,
    // in list order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "productFamily"
    })
    public static class ProductFamilies {

        // An empty list still writes the ProductFamilies element, only with no children, because
        // the wrapper object itself is not null.
        @XmlElement(name = "ProductFamily", required = true)
        protected List<String> productFamily;

        // Live list, created on first access and never null; callers add the families to it.
        public List<String> getProductFamily() {
            if (productFamily == null) {
                productFamily = new ArrayList<String>();
            }
            // Returns the field itself, not a copy, so adds and removes through the result change
            // what is marshalled.
            return this.productFamily;
        }

    }


    // One constraint per remaining query attribute; an empty list still marshals as an empty
    // wrapper.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "configuredConstraint"
    })
    public static class ConfiguredConstraintList {

        // Each list entry becomes one ConfiguredConstraint element inside the wrapper, in list
        // order.
        @XmlElement(name = "ConfiguredConstraint", required = true)
        protected List<ConfiguredConstraint> configuredConstraint;

        // Live list, created on first access; add constraints to it directly.
        public List<ConfiguredConstraint> getConfiguredConstraint() {
            if (configuredConstraint == null) {
                configuredConstraint = new ArrayList<ConfiguredConstraint>();
            }
            // Same instance on every call, so callers must not expect a fresh list per request.
            return this.configuredConstraint;
        }


        // A feature with its value and an optional unit; a null unit is left out.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class ConfiguredConstraint {

            // Optional in the binding, so a constraint may be written with only a feature.
            @XmlElement(name = "Value")
            protected String value;
            // The only child of a constraint marked required; Value and Unit are not.
            @XmlElement(name = "Feature", required = true)
            protected String feature;
            @XmlElement(name = "Unit")
            protected String unit;

            public void setValue(String value) {
                this.value = value;
            }

            public void setFeature(String value) {
                this.feature = value;
            }

            public void setUnit(String value) {
                this.unit = value;
            }

        }

    }


    // Groups three wrappers, each marked required but null until its setter is called; a null one
    // is left out of the output rather than written empty.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class ApplicationStructure {

        @XmlElement(name = "Applications", required = true)
        protected Applications applications;
        @XmlElement(name = "Plants", required = true)
        protected Plants plants;
        @XmlElement(name = "Processes", required = true)
        protected Processes processes;

        // Stores the reference, so applications added to the wrapper's list later still appear.
        public void setApplications(Applications value) {
            this.applications = value;
        }

        public void setPlants(Plants value) {
            this.plants = value;
        }

        public void setProcesses(Processes value) {
            this.processes = value;
        }


        // Holds zero or more Application strings; an empty list still writes an empty Applications
        // element once the wrapper is set.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "application"
        })
        public static class Applications {

            @XmlElement(name = "Application")
            protected List<String> application;

            // Live list, created on first access; there is no setter.
            public List<String> getApplication() {
                if (application == null) {
                    application = new ArrayList<String>();
                }
                return this.application;
            }

        }


        // Same shape as Applications: a wrapper of repeated Plant strings in list order.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "plant"
        })
        public static class Plants {

            @XmlElement(name = "Plant")
            protected List<String> plant;

            // Lazily created live list like getApplication, with no setter either; callers add
            // plants to the result.
            public List<String> getPlant() {
                if (plant == null) {
                    plant = new ArrayList<String>();
                }
                return this.plant;
            }

        }


        // Same shape again, for repeated Process strings.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "process"
        })
        public static class Processes {

            @XmlElement(name = "Process")
            protected List<String> process;

            // Lazily created on first call and returned by reference; adding to it is the only way
            // to fill it.
            public List<String> getProcess() {
                if (process == null) {
                    process = new ArrayList<String>();
                }
                return this.process;
            }

        }

    }


    // One OperatingPoint element per list entry, each carrying the nine quantities declared below.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "operatingPoint"
    })
    public static class OperatingPointsData {

        @XmlElement(name = "OperatingPoint", required = true)
        protected List<OperatingPoint> operatingPoint;

        // Lazily created live list; operating points are appended to it, and the same list is
        // returned on later calls.
        public List<OperatingPoint> getOperatingPoint() {
            if (operatingPoint == null) {
                operatingPoint = new ArrayList<OperatingPoint>();
            }
            return this.operatingPoint;
        }


        // Element names are the fixed uppercase feature tokens, taken from the annotations, not
        // from the field names.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class OperatingPoint {

            // Marked required like all nine children, yet each one is null until its setter runs,
            // and a null one is omitted from the output.
            @XmlElement(name = "FLD_VRNT_NMBR", required = true)
            protected FLDVRNTNMBR fldvrntnmbr;
            @XmlElement(name = "NPSH_AVLBL", required = true)
            protected NPSHAVLBL npshavlbl;
            @XmlElement(name = "TRGT_DSCHRG_FLOW", required = true)
            protected TRGTDSCHRGFLOW trgtdschrgflow;
            @XmlElement(name = "TRGT_DSCHRG_HEAD", required = true)
            protected TRGTDSCHRGHEAD trgtdschrghead;
            @XmlElement(name = "TMP_FLD_SPC", required = true)
            protected TMPFLDSPC tmpfldspc;
            @XmlElement(name = "GDTC_HEAD", required = true)
            protected GDTCHEAD gdtchead;
            @XmlElement(name = "PRS_INLT_SPC", required = true)
            protected PRSINLTSPC prsinltspc;
            @XmlElement(name = "TRGT_MASS_FLOW_RATE", required = true)
            protected TRGTMASSFLOWRATE trgtmassflowrate;
            @XmlElement(name = "TRGT_DSCHRG_PRSSR", required = true)
            protected TRGTDSCHRGPRSSR trgtdschrgprssr;

            // Returns the stored object itself, so callers can change its value in place after
            // reading it.
            public FLDVRNTNMBR getFLDVRNTNMBR() {
                return fldvrntnmbr;
            }

            public void setFLDVRNTNMBR(FLDVRNTNMBR value) {
                this.fldvrntnmbr = value;
            }

            public NPSHAVLBL getNPSHAVLBL() {
                return npshavlbl;
            }

            public void setNPSHAVLBL(NPSHAVLBL value) {
                this.npshavlbl = value;
            }

            public TRGTDSCHRGFLOW getTRGTDSCHRGFLOW() {
                return trgtdschrgflow;
            }

            public void setTRGTDSCHRGFLOW(TRGTDSCHRGFLOW value) {
                this.trgtdschrgflow = value;
            }

            public TRGTDSCHRGHEAD getTRGTDSCHRGHEAD() {
                return trgtdschrghead;
            }

            public void setTRGTDSCHRGHEAD(TRGTDSCHRGHEAD value) {
                this.trgtdschrghead = value;
            }

            public TMPFLDSPC getTMPFLDSPC() {
                return tmpfldspc;
            }

            public void setTMPFLDSPC(TMPFLDSPC value) {
                this.tmpfldspc = value;
            }

            public GDTCHEAD getGDTCHEAD() {
                return gdtchead;
            }

            public void setGDTCHEAD(GDTCHEAD value) {
                this.gdtchead = value;
            }

            public PRSINLTSPC getPRSINLTSPC() {
                return prsinltspc;
            }

            public void setPRSINLTSPC(PRSINLTSPC value) {
                this.prsinltspc = value;
            }

            public TRGTMASSFLOWRATE getTRGTMASSFLOWRATE() {
                return trgtmassflowrate;
            }

            public void setTRGTMASSFLOWRATE(TRGTMASSFLOWRATE value) {
                this.trgtmassflowrate = value;
            }

            public TRGTDSCHRGPRSSR getTRGTDSCHRGPRSSR() {
                return trgtdschrgprssr;
            }

            public void setTRGTDSCHRGPRSSR(TRGTDSCHRGPRSSR value) {
                this.trgtdschrgprssr = value;
            }


            // Unlike the measured quantities that follow, this one has a Value and no Unit.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class FLDVRNTNMBR {

                // Typed as Object (a String or an Integer here), so it is written with an
                // xsi:type that names its runtime type.
                @XmlElement(name = "Value", required = true)
                protected Object value;

                // Returns whatever object was set, so readers must check its runtime type before
                // casting.
                public Object getValue() {
                    return value;
                }

                // A String or an Integer marshals as a built-in type; an object of a class JAXB
                // does not know makes marshalling fail.
                public void setValue(Object value) {
                    this.value = value;
                }

            }


            // Value-plus-unit pairs, one class per quantity; the value is an Object for the same
            // reason as above.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class GDTCHEAD {

                // Optional here, unlike the Value of FLDVRNTNMBR, which is marked required.
                @XmlElement(name = "Value")
                protected Object value;
                // Has a setter but no getter in this class.
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                // A null unit leaves the Unit element out, so a value can be sent without one.
                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape as GDTCHEAD, written as the NPSH_AVLBL element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class NPSHAVLBL {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                // Null omits the Unit element; the value is unaffected.
                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the PRS_INLT_SPC element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class PRSINLTSPC {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the TMP_FLD_SPC element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class TMPFLDSPC {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the TRGT_DSCHRG_FLOW element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class TRGTDSCHRGFLOW {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the TRGT_DSCHRG_HEAD element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class TRGTDSCHRGHEAD {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the TRGT_DSCHRG_PRSSR element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class TRGTDSCHRGPRSSR {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same Value-plus-Unit shape, written as the TRGT_MASS_FLOW_RATE element; like the
            // others, its unit can be set but not read back through a getter.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class TRGTMASSFLOWRATE {

                @XmlElement(name = "Value")
                protected Object value;
                @XmlElement(name = "Unit")
                protected String unit;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }

        }

    }

}
