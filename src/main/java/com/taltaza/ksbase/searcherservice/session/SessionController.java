/*
 * Exposes two REST endpoints that register and unregister a web service session for a source
 * system through ISessionService. Each handler accepts only the source systems ksbase or
 * easyselect, ignoring case. It wraps the request values in a SearchQuery, passes that to the
 * repository and maps the outcome to an HTTP response. Failures are turned into a response
 * carrying a Message entry instead of propagating. The finally block logs the runtime measurement
 * whichever branch ran.
 */
package com.taltaza.ksbase.searcherservice.session;

import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.repository.session.ISessionService;
import com.taltaza.ksbase.repository.session.SessionService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;
import com.taltaza.ksbase.runtimemeasure.RuntimeMesaureEnum;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SessionData;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * This Class represents the Rest Controller for session id functionality 
 *
 */

@CrossOrigin(maxAge = 3600)
@RestController
public class SessionController {
	
	private static final Logger logger = LoggerFactory.getLogger(SessionController.class);
	
	/**
	 * Injected by Spring; getRepository substitutes a new SessionService when the field is still
	 * null.
	 */
	@Autowired
	ISessionService repository;
	
	 private ISessionService getRepository() {		 
			if(repository==null)
			{
				repository = new SessionService();					
			}
			return repository;		
	 }
	 
	 /**
	  * Handles GET /registerWebservice?sourceSystem=... and returns the SessionData from the
	  * repository with 200. An unknown source system or any exception gets a Message map with 417
	  * instead.
	  */
	 @RequestMapping(value = "/registerWebservice", method = RequestMethod.GET)
	 public ResponseEntity<?> createSession(	
				@RequestParam(required = true) String sourceSystem){
		    // The finally block logs through RMS_THREAD_LOCAL, so this call comes before the try
		    // and runs on every request.
		    RuntimeMeasureService.create(logger, null);
			// Shared by the rejection path and the exception path to build the Message body.
			Map<String, String> retrunStatus = new HashMap<String, String>();
			ResponseEntity<?> response = null;
			try {		
				// InetAddress.getLocalHost can throw UnknownHostException; it is caught below like
				// any other exception and ends as 417.
				logger.info(InetAddress.getLocalHost()+" : GET : /registerWebservice?sourceSystem ="+sourceSystem);
				@Nullable SessionData result=null;
		            // The literals are the receivers, so a null sourceSystem simply fails the
		            // check. Matching ignores case, so KSBase or EASYSELECT also pass.
		            if("ksbase".equalsIgnoreCase(sourceSystem)||"easyselect".equalsIgnoreCase(sourceSystem))
		            {
			        SearchQuery query = new SearchQuery();

					// The source system is passed under the attribute name taken from the enum
					// constant sourceSystem.
					query.addAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.sourceSystem.toString(),
							sourceSystem);
					
					
				// Whatever the repository returns, including null, is sent as the 200 body.
				result = repository.registerWebservice(query);
				response = new ResponseEntity<SessionData>(result,
						ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
		          }
		            else
		            {
		            	// Any other value, for example sourceSystem=foo, gets 417 Expectation
		            	// Failed with this message rather than 400.
		            	retrunStatus.put("Message", "SourceSystem is not valid");
		            	response = new ResponseEntity<Map<String, String>>(retrunStatus,ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
							
		            }
			} catch (Exception e) {
				logger.error("  GET : /registerWebservice : undiscovered exception found :: "
								+ e.getMessage());

				retrunStatus.put("Message", e.getMessage());
				// Unlike the other responses, this one is built without the default headers from
				// ServiceHeaderFilter.
				response = new ResponseEntity<Map<String, String>>(retrunStatus,
						HttpStatus.EXPECTATION_FAILED);

			} finally {
				RuntimeMeasureService.RMS_THREAD_LOCAL.get()
				.logRunningAndMeasureTime(
						RuntimeMesaureEnum.U3_EVALUATION_RESULT,
						RuntimeMesaureEnum.U4_SUM_EXECUTION);
			
			}
			return response;
		}
	 
	 /**
	  * Handles DELETE /unRegisterWebservice. sessionId is optional and is forwarded as is, so it
	  * may be null in the query.
	  */
	 @RequestMapping(value = "/unRegisterWebservice", method = RequestMethod.DELETE)
	 public ResponseEntity<?> removeSession(	
				@RequestParam(required = true) String sourceSystem,@RequestParam(required = false) String sessionId
			    ){
		    RuntimeMeasureService.create(logger, null);
			Map<String, String> retrunStatus = new HashMap<String, String>();
			ResponseEntity<?> response = null;
			try {		
				logger.info(InetAddress.getLocalHost()+" : DELETE : /unRegisterWebservice?sourceSystem ="+sourceSystem+"&sessionId="+sessionId);
				String result="";
		            if("ksbase".equalsIgnoreCase(sourceSystem)||"easyselect".equalsIgnoreCase(sourceSystem))
		            {
			        SearchQuery query = new SearchQuery();

					query.addAttribute(eNichtGenerischeMerkmaleImProduktdatenModell.sourceSystem.toString(),
							sourceSystem);
					// Added under the literal key sessionId, even when no session id was sent.
					query.addAttribute("sessionId",
							sessionId);
					
					
				// The repository reports its outcome as a status string. "200" maps to 200 OK,
				// "404" to 404 Not Found, and any other value, including null, to 417.
				result = repository.unRegisterWebservice(query);
				if("200".equals(result))
				{
					retrunStatus.put("Message", "Session id removed successfull");
					response = new ResponseEntity<Map<String, String>>(retrunStatus, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
				}
				else if("404".equals(result))
				{
					retrunStatus.put("Message", "Session id not found");
					response = new ResponseEntity<Map<String, String>>(retrunStatus,ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.NOT_FOUND);
				}
				else
				{
					retrunStatus.put("Message", "undiscovered exception found");
					response = new ResponseEntity<Map<String, String>>(retrunStatus,ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
				}
		          }
		            else
		            {
		            	retrunStatus.put("Message", "SourceSystem is not valid");
		            	response = new ResponseEntity<Map<String, String>>(retrunStatus,ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.EXPECTATION_FAILED);
							
		            }
			} catch (Exception e) {
				// Exceptions here, such as a failing getLocalHost, become 417 with the exception
				// message and without default headers.
				logger.error("  GET : /registerWebservice : undiscovered exception found :: "
								+ e.getMessage());

				retrunStatus.put("Message", e.getMessage());
				response = new ResponseEntity<Map<String, String>>(retrunStatus,
						HttpStatus.EXPECTATION_FAILED);

			} finally {
				RuntimeMeasureService.RMS_THREAD_LOCAL.get()
				.logRunningAndMeasureTime(
						RuntimeMesaureEnum.U3_EVALUATION_RESULT,
						RuntimeMesaureEnum.U4_SUM_EXECUTION);
			
			}
			return response;
		}
}
