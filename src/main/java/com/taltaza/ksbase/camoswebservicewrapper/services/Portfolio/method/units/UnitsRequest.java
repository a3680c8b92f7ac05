/*
 * Builds the XML body for the stateless Camos getUnits call from a UnitsQuery. The constructor
 * stores the configuration and the query and sets a format template. getBody fills that template
 * with the KNB name, version, start class, method name, unit group and system of units, escaping
 * the two query values twice.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitsRequest;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;

public class UnitsRequest extends BaseRequest<GetUnitsRequest> {
    
        final UnitsQuery query;
               
        public UnitsRequest(UnitsQuery query,IGenericConfiguration configuration){
            this.configuration = configuration;
            this.query=query;
            // The inner GetUnitsRequest is already-escaped text inside the single-quoted argument
            // of the Method element, so the query values it contains need a second level of
            // escaping.
            this.requestBodyTemplate ="<?xml version=\"1.0\"?>\r\n" +
                                        "<CWQ Action=\"CallStateless\"\r\n" +
                                        "TargetContent=\"XML\" >\r\n" +
                                        "<KNB>%s</KNB>\r\n" +
                                        "<ver>%s</ver>" +
                                        "<Start>%s</Start>\r\n" +
                                        "<Method>%s('&lt;GetUnitsRequest&gt;\r\n" +
                                        "      &lt;Group&gt;%s&lt;/Group&gt;\r\n" +
                                        "\t&lt;SystemOfUnits&gt;%s&lt;/SystemOfUnits&gt;\r\n" +
                                        "&lt;/GetUnitsRequest&gt;')</Method>\\r\\n" +
                                        "</CWQ>"; 
        }

        @Override
        public String getStartMethod() {
        return "getUnits";
        }

        @Override
        public String getBody() throws CamosWebServiceWrapperException {
            try {
                 // Double escaping survives both parse levels: 'A&B' becomes 'A&amp;amp;B', the
                 // outer XML parse turns that into 'A&amp;B', and the inner request then reads
                 // 'A&B'. A null group or system of units is printed as 'null'.
                 return String.format(requestBodyTemplate,
                            getKNBName(),
                            getKNBVersion(),
                            getStartClass(),
                            getStartMethod(),
                            escapeXml(escapeXml(query.unitGroup)),
                            escapeXml(escapeXml(String.valueOf(query.systemOfUnits))));

            } catch (CamosCallException e) {
            // A CamosCallException raised while building the values is rethrown as a wrapper
            // exception carrying code 29301.
            throw new CamosWebServiceWrapperException("Cannot build request body data for GetUnitGroupsRequest", e, 29301);
            }
        }

        /**
         * Replaces the five XML special characters with entities and returns null for null.
         * Apostrophes matter here because the inner request is wrapped in single quotes.
         */
        private static String escapeXml(String value) {
            if (value == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(value.length());
            for (char c : value.toCharArray()) {
                switch (c) {
                    case '&': sb.append("&amp;"); break;
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&apos;"); break;
                    default: sb.append(c);
                }
            }
            return sb.toString();
        }
    
}
