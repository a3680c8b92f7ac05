/*
 * JAXB binding for the GetSolutionsRequest XML document, holding a product family, an output
 * language, optional application structure, operating points, configured constraints and requested
 * result columns, plus a version attribute. Nested static classes mirror the nesting of the XML
 * elements, and JAXB fills or reads their protected fields directly because every class uses field
 * access. Single values use plain getter/setter pairs, while repeated elements live in lists that
 * are created lazily by their getters and have no setters, so callers build a request by adding to
 * the list each getter returns.
 */
package com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields, not the getters, so a getter default such
 * as the one in getVersion never reaches the marshalled XML. The empty name makes this an
 * anonymous type, and the empty propOrder leaves the order of its child elements unspecified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "GetSolutionsRequest")
public class GetSolutionsRequest {

    // required=true marks the element as mandatory in a generated schema; the setter itself
    // accepts null.
    @XmlElement(name = "ProductFamily", required = true)
    protected String productFamily;
    // Unannotated, so under field access it maps to an element named after the field itself,
    // includeDiscardedResults, unlike its capitalised siblings. Being a primitive boolean it
    // defaults to false and cannot be absent, so it is written on every marshal.
    protected boolean includeDiscardedResults;
    @XmlElement(name = "OutputLanguage", required = true)
    protected String outputLanguage;
    @XmlElement(name = "ApplicationStructure")
    protected ApplicationStructure applicationStructure;
    @XmlElement(name = "OperatingPointsData")
    protected OperatingPointsData operatingPointsData;
    @XmlElement(name = "ConfiguredConstraintList")
    protected ConfiguredConstraintList configuredConstraintList;
    @XmlElement(name = "ResultProperties")
    protected ResultProperties resultProperties;
    // Stays null when the incoming document has no version attribute; a null field writes no
    // attribute on marshal.
    @XmlAttribute(name = "version")
    protected String version;

    public String getProductFamily() {
        return productFamily;
    }

    public void setProductFamily(String value) {
        this.productFamily = value;
    }

    public boolean isIncludeDiscardedResults() {
        return includeDiscardedResults;
    }

    public void setIncludeDiscardedResults(boolean value) {
        this.includeDiscardedResults = value;
    }

    public String getOutputLanguage() {
        return outputLanguage;
    }

    public void setOutputLanguage(String value) {
        this.outputLanguage = value;
    }

    public ApplicationStructure getApplicationStructure() {
        return applicationStructure;
    }

    public void setApplicationStructure(ApplicationStructure value) {
        this.applicationStructure = value;
    }

    public OperatingPointsData getOperatingPointsData() {
        return operatingPointsData;
    }

    public void setOperatingPointsData(OperatingPointsData value) {
        this.operatingPointsData = value;
    }

    public ConfiguredConstraintList getConfiguredConstraintList() {
        return configuredConstraintList;
    }

    public void setConfiguredConstraintList(ConfiguredConstraintList value) {
        this.configuredConstraintList = value;
    }

    public ResultProperties getResultProperties() {
        return resultProperties;
    }

    public void setResultProperties(ResultProperties value) {
        this.resultProperties = value;
    }

    // Returns "6.6" whenever the field is null without storing it. For example, after
    // unmarshalling a request with no version attribute this returns "6.6" while the field and the
    // re-marshalled XML still lack it; setVersion(null) brings the default back.
    public String getVersion() {
        if (version == null) {
            return "6.6";
        } else {
            return version;
        }
    }

    public void setVersion(String value) {
        this.version = value;
    }


    // Wrapper for three required child wrappers, each of which carries a list of plain string
    // entries.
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

        public Applications getApplications() {
            return applications;
        }

        public void setApplications(Applications value) {
            this.applications = value;
        }

        public Plants getPlants() {
            return plants;
        }

        public void setPlants(Plants value) {
            this.plants = value;
        }

        public Processes getProcesses() {
            return processes;
        }

        public void setProcesses(Processes value) {
            this.processes = value;
        }


        // Maps the Applications element, whose repeated Application children are gathered in
        // document order into one list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "application"
        })
        public static class Applications {

            @XmlElement(name = "Application")
            protected List<String> application;

            // Creates an empty ArrayList on the first call and then returns that same live list,
            // so additions by the caller become part of the request. A list left empty marshals no
            // Application elements.
            public List<String> getApplication() {
                if (application == null) {
                    application = new ArrayList<String>();
                }
                return this.application;
            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "plant"
        })
        public static class Plants {

            @XmlElement(name = "Plant")
            protected List<String> plant;

            // Same lazy, live-list pattern as getApplication, for the repeated Plant elements.
            public List<String> getPlant() {
                if (plant == null) {
                    plant = new ArrayList<String>();
                }
                return this.plant;
            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "process"
        })
        public static class Processes {

            @XmlElement(name = "Process")
            protected List<String> process;

            // Same lazy, live-list pattern as getApplication, for the repeated Process elements.
            public List<String> getProcess() {
                if (process == null) {
                    process = new ArrayList<String>();
                }
                return this.process;
            }

        }

    }


    // Holds the repeated ConfiguredConstraint elements in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "configuredConstraint"
    })
    public static class ConfiguredConstraintList {

        @XmlElement(name = "ConfiguredConstraint", required = true)
        protected List<ConfiguredConstraint> configuredConstraint;

        // Lazily creates and returns the live list; there is no setter, so entries are added or
        // removed through this reference.
        public List<ConfiguredConstraint> getConfiguredConstraint() {
            if (configuredConstraint == null) {
                configuredConstraint = new ArrayList<ConfiguredConstraint>();
            }
            return this.configuredConstraint;
        }


        // One constraint, given as a required Feature name with an optional Value and Unit, all
        // kept as plain strings.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class ConfiguredConstraint {

            @XmlElement(name = "Value")
            protected String value;
            @XmlElement(name = "Feature", required = true)
            protected String feature;
            @XmlElement(name = "Unit")
            protected String unit;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getFeature() {
                return feature;
            }

            public void setFeature(String value) {
                this.feature = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String value) {
                this.unit = value;
            }

        }

    }


    // Holds the repeated OperatingPoint elements in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "operatingPoint"
    })
    public static class OperatingPointsData {

        @XmlElement(name = "OperatingPoint", required = true)
        protected List<OperatingPoint> operatingPoint;

        // Lazily creates and returns the live list, following the same pattern as the other list
        // getters in this file.
        public List<OperatingPoint> getOperatingPoint() {
            if (operatingPoint == null) {
                operatingPoint = new ArrayList<OperatingPoint>();
            }
            return this.operatingPoint;
        }


        // One operating point, made of nine required child elements whose XML names are written in
        // upper case with underscores; each Java type and field drops the underscores. All but
        // FLDVRNTNMBR wrap an optional Value together with an optional Unit.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class OperatingPoint {

            // This is the only member whose wrapper has no Unit and whose Value is itself
            // required.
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

            // The accessor names keep the upper-case form of the type names, so they differ from
            // the usual bean naming of the other getters here.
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


            // Value is typed Object, so JAXB binds it as anyType: the runtime class comes from the
            // document, where an xsi:type such as xs:string yields a String and untyped content
            // usually yields a DOM Element, and callers must check the type before casting.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class FLDVRNTNMBR {

                @XmlElement(name = "Value", required = true)
                protected Object value;

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }

            }


            // Value and Unit pair for the GDTC_HEAD element; both children are optional, and Value
            // is typed Object like FLDVRNTNMBR's, so the same type check applies on read.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {

            })
            public static class GDTCHEAD {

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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the NPSH_AVLBL element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the PRS_INLT_SPC element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the TMP_FLD_SPC element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the TRGT_DSCHRG_FLOW
            // element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the TRGT_DSCHRG_HEAD
            // element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the TRGT_DSCHRG_PRSSR
            // element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }


            // Same optional Value and Unit pair as GDTCHEAD, bound to the TRGT_MASS_FLOW_RATE
            // element.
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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String value) {
                    this.unit = value;
                }

            }

        }

    }


    // Lists the result columns that are requested, one ResultColumn element per column.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "resultColumn"
    })
    public static class ResultProperties {

        @XmlElement(name = "ResultColumn", required = true)
        protected List<ResultColumn> resultColumn;

        // Lazily creates and returns the live list, so columns are requested by adding
        // ResultColumn objects to it in the order they should appear in the XML.
        public List<ResultColumn> getResultColumn() {
            if (resultColumn == null) {
                resultColumn = new ArrayList<ResultColumn>();
            }
            return this.resultColumn;
        }


        // Wraps a single required ColumnName string.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class ResultColumn {

            @XmlElement(name = "ColumnName", required = true)
            protected String columnName;

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String value) {
                this.columnName = value;
            }

        }

    }

}
