/*
 * Builds the fixed CreateSession XML body. The query is not read. The constructor stores the
 * configuration, calls EntityUtil.getSessionTargetUrl with an empty session id and then sets the
 * template.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.searchermodel.SearchQuery;

/**
 * Build a request for web service method 'CreateSession'
 */
public class CreateSessionRequest extends BaseRequest<Object> {

    public CreateSessionRequest(SearchQuery query, IGenericConfiguration configuration) {
        this.configuration = configuration;

        // resolve the session target URL for this configuration (no session id yet)
        EntityUtil.getSessionTargetUrl("", this.configuration);
        // Must run in the constructor, because getBody formats requestBodyTemplate directly.
        setUPRequestBodyTemplate();
    };

    private void setUPRequestBodyTemplate() {
        requestBodyTemplate =  "<?xml version=\"1.0\"?>\r\n" +
                "  <CWQ Action=\"CreateSession\" TargetContent=\"XML\">\r\n" +
                "</CWQ>";
    }

    @Override
    public String getBody() {
        // The template has no format specifiers, so String.format returns it unchanged; a literal
        // percent sign added to the template would need to be written as two.
        return String.format(requestBodyTemplate);
    }

    @Override
    public String getStartMethod() {
        // An empty method name, which CreateSessionProvider passes on to CommonUtil.initLogInfo.
        return "";
    }
}
