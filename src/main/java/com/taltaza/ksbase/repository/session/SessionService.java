/*
 * Opens and closes backend sessions for a search query. Both public methods read the query's
 * source system through EntityUtil. They send "ksbase" to the KSBase client, cast to IPortfolio by
 * getInstance, and "easyselect" to the EasySelect searcher client. PF1 and PF2 running times are
 * marked on the thread-local runtime measure around that call. Wrapper and repository exceptions
 * are logged and swallowed, so callers then get the default value: null session data or an empty
 * status string.
 */
package com.taltaza.ksbase.repository.session;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.IPortfolio;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.CommonService;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.repository.query.IQueryDelegate;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SessionData;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("sessionService")
@Transactional
public class SessionService extends CommonService<SearchQuery> implements ISessionService {

    private static final Logger logger = LoggerFactory.getLogger(SessionService.class);

    public SessionService() {

    }

    @Override
    public @Nullable SessionData registerWebservice(@NonNull SearchQuery query) throws RepositoryException {
        logger.info(" Register Webservice");

        SessionData result = null;

        try {
            // PF1 marks the start of query preparation; PF2 below is reached only if the backend
            // call returns without throwing.
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF1_PREPARE_QUERY);

            String sourceSystem = EntityUtil.getSourceSystem(query);

            // Matching is case-insensitive and called on the literal, so a null or unknown source
            // system takes neither branch and yields the default with no backend call.
            if ("ksbase".equalsIgnoreCase(sourceSystem)) {
                result = getInstance().getCreateSessionPortfolio(query);
            } else if ("easyselect".equalsIgnoreCase(sourceSystem)) {
                ISearcherClient instance = searcherFactory().get(eSourceSystem.EasySelect).getSearcherClient();
                result = instance.getCreateSessionES(query);
            }

            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF2_QUERY_BACKEND);
        } catch (CamosWebServiceWrapperException | RepositoryException ex) {
            // Although the method declares RepositoryException, caught ones are only logged here
            // and the null result is returned.
            logger.error(ex.getMessage(), ex);
        }

        return result;
    }

    @Override
    public @Nullable String unRegisterWebservice(@NonNull SearchQuery query) throws RepositoryException {
        logger.info(" UnRegister Webservice");
        // Unlike registerWebservice, the default here is an empty string, not null.
        String statusCode = "";
        try {
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF1_PREPARE_QUERY);

            String sourceSystem = EntityUtil.getSourceSystem(query);

            if ("ksbase".equalsIgnoreCase(sourceSystem)) {
                statusCode = getInstance().removeSessionPortfolio(query);
            } else if ("easyselect".equalsIgnoreCase(sourceSystem)) {
                ISearcherClient instance = searcherFactory().get(eSourceSystem.EasySelect).getSearcherClient();
                statusCode = instance.removeSessionES(query);
            }
            RuntimeMeasureService.logRunningTime(RuntimeMeasureService.RMS_THREAD_LOCAL.get(), RuntimeMesaureEnum.PF2_QUERY_BACKEND);
        } catch (CamosWebServiceWrapperException | RepositoryException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return statusCode;
    }

    private IPortfolio getInstance() throws CamosWebServiceWrapperException, RepositoryException {
        // If the KSBase client does not implement IPortfolio, the cast throws ClassCastException,
        // which the callers' catch blocks do not handle.
        return (IPortfolio) searcherFactory().get(eSourceSystem.KSBase).getSearcherClient();
    }

}
