/*
 * Builds the body for the remote "convertFeature" call from a flat attribute list. convert()
 * copies the origin and target unit ids and the list of values into a UnitConvertRequest model.
 * getStartMethodParameter() then marshals that model and escapes it into a quoted string argument.
 * The attribute list is kept from construction and is read again each time the parameter is built.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.convert;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eUnit;
import com.taltaza.ksbase.portfoliomodel.UnitService.UnitConvertRequest;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoUnitConvertRequest extends BaseRequest<UnitConvertRequest> {

    private static final Logger logger = LoggerFactory.getLogger(DoUnitConvertRequest.class);
    /**
     * Supplies every field of the outgoing model; convert() reads it on each call.
     */
    private AttributeList attributeList;

    public DoUnitConvertRequest(AttributeList attributeList, IGenericConfiguration configuration) {
        super("convertFeature");
        this.attributeList = attributeList;
        this.configuration = configuration;
    }

    /**
     * Any exception while reading the attributes or parsing the values is logged and rethrown as a
     * CamosWebServiceWrapperException carrying 29301, so callers deal with one checked type.
     */
    private UnitConvertRequest convert() throws CamosWebServiceWrapperException {
        UnitConvertRequest unitConvertRequest = new UnitConvertRequest();
        UnitConvertRequest.FeatureConversion featureConversion = new UnitConvertRequest.FeatureConversion();
        UnitConvertRequest.FeatureConversion.ValueList valueList = new UnitConvertRequest.FeatureConversion.ValueList();
        try {
            featureConversion.setOriginUnitId(attributeList.getAttributeByName(eUnit.ORIGIN_UNIT_ID.toString()).getValue().toString());
            featureConversion.setTargetUnitId(attributeList.getAttributeByName(eUnit.TARGET_UNIT_ID.toString()).getValue().toString());

            List<String> values = EntityUtil.getStringListAttr(attributeList, eUnit.VALUES.toString());
            // Each string goes through CommonUtil.bigDecimalValueOf and is appended in list order,
            // so a VALUES list of "1.5" and "2" gives a value list with two entries in that order.
            for (String value: values) {
                valueList.getValue().add(CommonUtil.bigDecimalValueOf(value));
            }
            featureConversion.setValueList(valueList);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new CamosWebServiceWrapperException("Cannot build request body data for DoUnitConvertRequest", ex, 29301);
        }
        unitConvertRequest.setFeatureConversion(featureConversion);
        return unitConvertRequest;
    }

    @Override
    protected String getStartMethodParameter() throws CamosWebServiceWrapperException {
        StringBuffer parameter = new StringBuffer();
        // The marshalled XML is first escaped for XML 1.1, then passed through
        // CommonUtil.escapeChars, and the result is wrapped in single quotes; swapping the two
        // escape steps changes the text the remote side receives.
        parameter.append("'")
                .append(CommonUtil.escapeChars(StringEscapeUtils.escapeXml11(marshall(convert()).toString())))
                .append("'");
        return parameter.toString();
    }

    @Override
    public boolean isFilled() {
        // Any non-empty list passes; it does not check for the three attributes that convert()
        // reads.
        return attributeList != null && !attributeList.getAttributes().isEmpty();
    }

    @Override
    public String getStartMethod() throws CamosCallException {
        return "convertFeature";
    }

}
