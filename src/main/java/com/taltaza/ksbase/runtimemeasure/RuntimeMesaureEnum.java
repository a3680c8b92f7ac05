/*
 * Defines a fixed catalogue of runtime measurement points, each carrying a readable label that
 * getName exposes through IRuntimeMeasureEnum. Constants are grouped by request flow: type series,
 * product variants, searches, direct selection, product families, medium and units. Within a
 * group, the number in the label orders the steps from query preparation through cache and backend
 * access to result evaluation and a whole-call total. The trailing underscore-numbered constants
 * mark a chain of asynchronous backend-call steps, and their labels name the step that opens or
 * closes each span. Because the labels live on constants, the set of measurement points is fixed
 * at compile time.
 */
package com.taltaza.ksbase.runtimemeasure;

/**
 * Enumération pour les descriptions des mesures de temps.
 */
public enum RuntimeMesaureEnum implements IRuntimeMeasureEnum {
    /**
     * Labels in this shared group name no controller method, unlike the first and last steps of
     * the per-flow groups below.
     */
    COMMON_SERVICE2_PREPARE_QUERY("COMMON_SERVICE2: Query preparation, common part"),
    COMMON_SERVICE3_QUERY_CACHE("COMMON_SERVICE3: Query the cache content"),
    COMMON_SERVICE3_CHECK_CACHE("COMMON_SERVICE3: Check the cache content"),
    COMMON_SERVICE3_QUERY_AND_MERGE_RESULT("COMMON_SERVICE3: Query and merge the result"),
    // TypeSeries
    TS1_PREPARE_QUERY("TS1: QueryController.typeSeries(...) start - query preparation, custom part"),
    TS5_EVALUATION_RESULT("TS5: Evaluation of the result - service end"),
    /**
     * According to its label, each SUM_EXECUTION constant spans a controller method from start to
     * end, so it encloses the shorter step spans listed above it in the same group.
     */
    TS6_SUM_EXECUTION("TS6: QueryController.typeSeries(...) start - end"),
    // ProductVariant
    PV1_PREPARE_QUERY("PV1: QueryController.productVariant(...) start - query preparation, custom part"),
    PV5_EVALUATION_RESULT("PV5: Evaluation of the result - service end"),
    PV6_SUM_EXECUTION("PV6: QueryController.productVariant(...) start - end"),
    // TypeSeries + ProductVariant
    TS_PV4_MAKE_MATRIX("TS_PV4: Make matrix"),
    // ProductVariantXml
    PV_PRODUCT_XML1_PREPARE_DB_CACHE_QUERY("PV_PRODUCT_XML1: ProductVariantController.productVariantById(...) start - DB cache query preparation"),
    PV_PRODUCT_XML2_QUERY_CACHE("PV_PRODUCT_XML2: Query product variant from the cache"),
    PV_PRODUCT_XML3_PREPARE_BACKEND_QUERY("PV_PRODUCT_XML3: Backend query preparation"),
    /**
     * This constant and the one above share the PV_PRODUCT_XML3 prefix, so the label prefix alone
     * does not identify a constant.
     */
    PV_PRODUCT_XML3_QUERY_BACKEND("PV_PRODUCT_XML3: Query backend"),
    PV_PRODUCT_XML4_EVALUATION_RESULT("PV_PRODUCT_XML4: Evaluation of the result - service end"),
    PV_PRODUCT_XML5_SUM_EXECUTION("PV_PRODUCT_XML5: ProductVariantController.productVariantById(...) start - end"),
    // TypeSeries search without parameter
    TS_SEARCH_WITHOUT_PARAM1_PREPARE_QUERY("TS_SEARCH_WITHOUT_PARAM1: SearchSelectionController.searchTypeSeries(...) start - query preparation, custom part"),
    // TypeSeries search by name
    TS_SEARCH_BY_NAME1_PREPARE_QUERY("TS_SEARCH_BY_NAME1: SearchSelectionController.searchTypeSeries(...) start - query preparation, custom part"),
    // TypeSeries search common
    TS_SEARCH4_EVALUATION_RESULT("TS_SEARCH4: Evaluation of the result - service end"),
    TS_SEARCH5_SUM_EXECUTION("TS_SEARCH5: SearchSelectionController.searchTypeSeries(...) start - end"),
    // TypesSeriesSizes
    TS_SIZES1_PREPARE_QUERY("TS_SIZES1: QueryMetadataController.typeSeriesSizes(...) start - query preparation, custom part"),
    TS_SIZES4_EVALUATION_RESULT("TS_SIZES4: Evaluation of the result - service end"),
    TS_SIZES5_SUM_EXECUTION("TS_SIZES5: QueryMetadataController.typeSeriesSizes(...) start - end"),
    // DirectSelection
    DS1_PREPARE_QUERY("DS11: query preparation, custom part"),
    DS_TSGFEATURES1_PREPARE_QUERY("DS_TSGFEATURES1: TsgFeatures - query preparation"),
    DS_SPEEDPOLES1_PREPARE_QUERY("DS_SPEEDPOLES1: GetSpeedPoles - query preparation"),
    DS_DIAMETERLIST1_PREPARE_QUERY("DS_DIAMETERLIST1: GetDiameterList - query preparation"),
    DS_IDNT_NMBR1_PREPARE_QUERY("DS_IDNT_NMBR1: GetIdentNumber - query preparation"),
    DS4_EVALUATION_RESULT("DS4: Evaluation of the result - service end"),
    DS5_SUM_EXECUTION("DS5: QueryMetadataController.directSelection(...) start - end"),
    // DirectSelectionProductXml
    DS_PRODUCT_XML1_PREPARE_QUERY("DS1: QueryMetadataController.productXml(...) start - query preparation, custom part"),
    /**
     * This label is identical to that of DS4_EVALUATION_RESULT, so getName is not unique across
     * constants and cannot serve as a reverse lookup key.
     */
    DS_PRODUCT_XML4_EVALUATION_RESULT("DS4: Evaluation of the result - service end"),
    DS_PRODUCT_XML5_SUM_EXECUTION("DS5: QueryMetadataController.productXml(...) start - end"),
    // ProductFamilies
    PF1_PREPARE_QUERY("PF1: QueryMetadataController.(get)ProductFamilies(...) start - query preparation"),
    PF2_QUERY_CACHE("PF2: Query the cache content"),
    PF2_CHECK_CACHE("PF2: Check the cache content"),
    PF2_QUERY_BACKEND("PF2: Query the backend and merge the result"),
    PF3_EVALUATION_RESULT("PF3: Evaluation of the result - service end"),
    PF4_SUM_EXECUTION("PF4: QueryMetadataController.productFamilies(...) start - end"),
    /**
     * PF4_SUM_EXECUTION and PFG4_SUM_EXECUTION are both whole-call totals, but their labels name
     * different controller methods.
     */
    PFG4_SUM_EXECUTION("PFG4: QueryMetadataController.(get)ProductFamilies(...) start - end"),
    // Medium
    M1_PREPARE_QUERY("M1: MediumController.productVariantById(...) start - query preparation"),
    M2_QUERY_CACHE("M2: Query the cache content"),
    M2_CHECK_CACHE("M2: Check the cache content"),
    M2_QUERY_BACKEND("M2: Query the backend"),
    M2_MERGE_RESULT("M2: Merge the result"),
    M3_EVALUATION_RESULT("M3: Evaluation of the result - service end"),
    M4_SUM_EXECUTION("M4: MediumController.productVariantById(...) start - end"),
    // Units
    U1_PREPARE_QUERY("U1: UnitsController.units(...) start - query preparation"),
    U2_QUERY_CACHE("U2: Query the cache content"),
    U2_CHECK_CACHE("U2: Check the cache content"),
    U2_QUERY_BACKEND("U2: Query the backend"),
    U2_MERGE_RESULT("U2: Merge the result"),
    U3_EVALUATION_RESULT("U3: Evaluation of the result - service end"),
    U4_SUM_EXECUTION("U4: UnitsController.units(...) start - end"),
    // Test asynch/time
    _1("01 start of call.executeBackendQuery in CommonService (finish by step 18)"),
    _2("02 start of the creation of the supplier (finish by step 15)"),
    _3("03 start of the getsupplier function "),
    _4("04 start of the new supplier creation"),
    _5("05 asynch 1 - start of getsupplier get (finish by step 14)"),
    _6("06 asynch 1 - start of get configuration and create request"),
    _7("07 asynch 1 - execution time of get configuration and create request"),
    _8("08 asynch 1 - start of getsupplier fetch"),
    _9("09 start of the complete asynchron call - asynch 2 (finish by step 13)"),
    _10("10 start of the creation of the connection"),
    /**
     * _101 and _102 are declared between _10 and _11, so ordinal() and values() follow the step
     * sequence rather than the numeric order of the suffixes.
     */
    _101("101 start of getting the body"),
    _102("102 end of getting the body"),
    _11("11 execution time of the creation of the connection"),
    _12("12 Call succeeded in"),
    _13("13 Asynchron call succeeded in - end asynch 2 (started at step 09)"),
    _14("14 asynch 1 -  getsupplier get end (started at step 05)"),
    _15("15 end creation of the supplier (started at step 02)"),
    _16("16 executor start"),
    _17("17 executor end"),
    _18("18 execution time of call.executeBackendQuery in CommonService (started at step 01)"),
    /**
     * Steps 19 to 22 form a separate span after step 18, with 20..21 nested inside 19..22.
     */
    _19("19 start of merging query results (finish by step 22)"),
    _20("20 start of merge get()"),
    _21("21 execution time of merge get()"),
    _22("22 execution time of merging query results (started at step 19)"),
    /**
     * The lone semicolon ends the constant list after a trailing comma, which Java permits, so new
     * constants can be appended above it without editing the previous line.
     */
    ;

    /**
     * Label text, assigned only in the constructor. It is distinct from the built-in name(), which
     * returns the constant identifier.
     */
    private String name;

    /**
     * Enum constructors are implicitly private, so labels can only come from the constant
     * declarations above.
     */
    RuntimeMesaureEnum(String pName) {
        this.name = pName;
    }

    @Override
    public String getName() {
        // Returns the label, not the identifier: TS5_EVALUATION_RESULT yields "TS5: Evaluation of
        // the result - service end".
        return name;
    }
}
