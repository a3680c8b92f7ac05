/*
 * Spring service that queries the EasySelect search backend. getSearcherClient builds one
 * EasySelectSearchClient on first use from a properties file resolved through the servlet context
 * and keeps it in instance; findByParameters hands the query to that client and returns its future
 * result. The servlet context is not injected here, so setServletContext has to run before the
 * first client is built.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.EasySelect.EasySelectSearchClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("easySelectQueryDelgate")
@Transactional
public class EasySelectQueryDelegate implements IQueryDelegate
{
	private static final Logger logger = LoggerFactory.getLogger(EasySelectQueryDelegate.class);
	private ISearcherClient instance = null;
	private ServletContext	servletContext;
	private @Autowired
	ApplicationContext appContext;
	private String configFile = "externalConfig/EasySelect_Search.properties";
	
	@Override
	public ISearcherClient getSearcherClient() throws CamosWebServiceWrapperException
	{
		// A failed build leaves instance null, so the next call tries again; after a success the
		// same client is reused.
		if(instance == null)
		{
			try
			{
				instance = new EasySelectSearchClient(logger,CommonUtil.getFile(configFile, servletContext));
			}
			catch(IOException e)
			{
				logger.error(e.getMessage());
				// The IOException is kept as the cause, together with code 29332.
				throw new CamosWebServiceWrapperException("error creating portfolio client",e,29332);
			}
		}
		return instance;
	}

	@Override
	public CompletableFuture<SearchResultList> findByParameters(SearchQuery searchQueryRaw) throws RepositoryException
	{
		CompletableFuture<SearchResultList>  response = null;
		
			try
			{
				// Optional.of throws NullPointerException for a null query; client-creation
				// failures become a RepositoryException with code 29200.
				response = getSearcherClient().getResults(Optional.of(searchQueryRaw));
			}
			catch(CamosWebServiceWrapperException e)
			{
				RepositoryException exp = new RepositoryException(e,29200);
				logger.error(exp.toString());
				throw exp;
			}
		
		return response;
	}

	@Override
	public void setApplicationContext(ApplicationContext context) {
		
		this.appContext = context;
	}

	@Override
	public void setServletContext(ServletContext injectedContext) {
		
		this.servletContext = injectedContext;
	}
}
