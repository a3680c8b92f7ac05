/*
 * Spring service that queries the Portfolio search backend, with the same lazy client caching as
 * the EasySelect delegate but reading Portfolio_Search.properties. Its servlet context is
 * autowired and can also be replaced through setServletContext, which only affects a client not
 * yet built.
 */
package com.taltaza.ksbase.repository.query;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.services.ISearcherClient;
import com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.PortfolioClient;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.servlet.ServletContext;

import org.hibernate.QueryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("portfolioQueryDelgate")
@Transactional
public class PortfolioQueryDelegate implements IQueryDelegate
{
	private static final Logger logger = LoggerFactory.getLogger(PortfolioQueryDelegate.class);
	private ISearcherClient instance = null;
	private @Autowired
	ServletContext	servletContext;
	private @Autowired
	ApplicationContext appContext;
	private String configFile = "externalConfig/Portfolio_Search.properties";
	
	@Override
	public ISearcherClient getSearcherClient() throws CamosWebServiceWrapperException
	{
		// Built once on first use; a failed build leaves instance null, so a later call retries.
		if(instance == null)
		{
			try
			{
				instance = new PortfolioClient(logger,CommonUtil.getFile(configFile,servletContext));
			}
			catch(IOException e)
			{
				logger.error(e.getMessage());
				// Only the message of the IOException is logged; the new exception carries code
				// 29331 without it as cause.
				throw new CamosWebServiceWrapperException("error creating portfolio client",29331);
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
			// Optional.of rejects a null query with NullPointerException.
			response = getSearcherClient().getResults(Optional.of(searchQueryRaw));
		}
		catch(CamosWebServiceWrapperException e)
		{
			logger.error(e.getMessage());
			// Client-creation failures leave as Hibernate's unchecked QueryException wrapping the
			// wrapper exception, not as the RepositoryException the signature declares.
			throw new QueryException(e);
		}
		return response;
	}

	@Override
	public void setApplicationContext(ApplicationContext context)
	{
		this.appContext = context;
		
	}

	@Override
	public void setServletContext(ServletContext injectedContext)
	{
		this.servletContext = injectedContext;
		
	}
	
}
