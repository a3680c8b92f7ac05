/*
 * Fetches every unit of a unit group from the Camos service and adds each unit's metadata through
 * one extra call per unit. getSupplier first resolves the source-system name and both wrappers,
 * then returns a Supplier. The supplier's get sends the units request, and convertModels walks the
 * returned names, calling getMetaDataForUnit and convertMetaData for each one. getSync runs that
 * supplier through the base class's get and waits, bounded by the timeout. The sourceSystem field
 * is written on each getSupplier call and read later, when a supplier runs, to prefix request
 * names in the logging context.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.constraints.eConfigProperties;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.AEndpointProxy;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitMetadataResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitsResponse;
import com.taltaza.ksbase.searchermodel.units.PhysicalUnit;
import com.taltaza.ksbase.searchermodel.units.UnitsPerUnitGroupResult;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.util.MDCUtil;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.jboss.logging.MDC;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitsProvider  extends AEndpointProxy<UnitsQuery,UnitsPerUnitGroupResult> {

    private static final Logger logger = LoggerFactory.getLogger(UnitsProvider.class);
    private String sourceSystem;


    @Override
    public Supplier<UnitsPerUnitGroupResult> getSupplier(final Optional<UnitsQuery> query) {

        // A missing SourceSystem property is logged and replaced with the Eureka name, so the
        // request-name prefix is never null.
        sourceSystem = baseClient.getConfiguration().getPropertiesEffective().getProperty(eConfigProperties.SourceSystem.toString());
             if (sourceSystem == null) {
            logger.error("SourceSystem is not defined in properties");
            sourceSystem = eSourceSystem.Eureka.toString();
        }

        // Both wrappers are created once per getSupplier call and captured by the supplier, so all
        // units of one group share the same metadata wrapper.
        final CamosWebServiceWrapper<UnitsRequest, UnitsResponse> instance = baseClient.getWrapperFactory().get(UnitsRequest.class, UnitsResponse.class);
        final CamosWebServiceWrapper<UnitMetadataRequest, UnitMetadataResponse> detailsInstance = baseClient.getWrapperFactory().get(UnitMetadataRequest.class, UnitMetadataResponse.class);

        return new Supplier<UnitsPerUnitGroupResult>() {
                @Override
                public UnitsPerUnitGroupResult get() {
                    // Stays null unless a valid response arrives, so an invalid response or a
                    // wrapper exception gives the caller null rather than an exception.
                    UnitsPerUnitGroupResult result = null;
                    try {
                        
                        // query.get() throws NoSuchElementException on an empty Optional, and this
                        // catch does not handle that exception.
                        UnitsRequest request = new UnitsRequest(query.get(), instance.getConfiguration());
                        // The uuid and start time are put into the MDC before the call, and a new
                        // indexed request name, the source-system name followed by ' - getUnits',
                        // is added for this fetch.
                        MDC.put("uuid", getUuid());
                        MDC.put("startTime", getStartTime());
                        MDCUtil.addRequestNameWithNewIndex(String.format("%s - %s", sourceSystem, request.getStartMethod()));

                     UnitsResponse response = instance.fetch(request);
                    if (response != null && response.isValid()) {
                        GetUnitsResponse camosResult=response.getAnswer();
                        return convertModels(camosResult);
                     } else {
                        logger.error("Response is not a valid one", 29331);
                        }
                    }catch (CamosWebServiceWrapperException ex) {
                        logger.error(ex.getMessage(),ex);
                    }
                    return result;
                }

                // A non-empty Camos error message is copied to errmsg and no units list is built;
                // otherwise each unit name triggers its own metadata request. Example: a group
                // with three names gives three metadata calls and three PhysicalUnit entries, in
                // the order Camos returned them.
                private UnitsPerUnitGroupResult convertModels(GetUnitsResponse camosResult) {

                      UnitsPerUnitGroupResult ret=new UnitsPerUnitGroupResult();
                      if (camosResult.getErrorMsg()!= null && camosResult.getErrorMsg().length() >0)
                      {
                          ret.errmsg=camosResult.getErrorMsg();
                          logger.error("Camos Produced an error:" +ret.errmsg);
                      } else {
                         ret.units=new ArrayList<PhysicalUnit>();
                         // One UnitsQuery carrying the group and system of units is reused for
                         // every unit, with only its unit field overwritten before each call, so
                         // these calls have to stay sequential.
                         UnitsQuery metadataquery=new UnitsQuery();
                         metadataquery.setSystemOfUnits(camosResult.getSystemOfUnits());
                         ret.name=camosResult.getGroup();
                         
                         metadataquery.unitGroup=camosResult.getGroup();
                         camosResult.getUnits().getUnit().forEach((u) ->{
                             if (u.toString()!= null){
                                 metadataquery.unit=u;
                                PhysicalUnit unit;
                                 try {
                                     unit = getMetaDataForUnit(metadataquery);
                                 } catch (CamosWebServiceWrapperException ex) {
                                     String msg=" error extracting unit details:" +u.toString(); 
                                      ret.errmsg+=msg;
                                     logger.error(msg);
                                     unit=new PhysicalUnit();
                                     unit.name=u.toString();
                                 }
                                ret.units.add(unit);
                             }
                                                        });
                          
                      }
                      return ret;      
                }
                
                // Builds the metadata request with the units wrapper's configuration; a null or
                // invalid response yields a PhysicalUnit with only its name set, while a wrapper
                // exception propagates to convertModels.
                private PhysicalUnit getMetaDataForUnit(UnitsQuery metadataquery ) throws CamosWebServiceWrapperException{

                    UnitMetadataRequest req=new UnitMetadataRequest(metadataquery, instance.getConfiguration());
                    MDC.put("uuid", getUuid());
                    MDC.put("startTime", getStartTime());
                    MDCUtil.addRequestNameWithNewIndex(String.format("%s - %s", sourceSystem, req.getStartMethod()));
                    UnitMetadataResponse rawResponse=detailsInstance.fetch(req);
                    PhysicalUnit response;
                    if (rawResponse!= null && rawResponse.isValid())  {
                        response=convertMetaData(rawResponse.getAnswer());
                    } else {
                         response=new PhysicalUnit();
                         response.name=metadataquery.unit;
                    }
                    return response;
                 }
                   
                // Fields are parsed in the order shown, and the first unparsable value stops the
                // parsing. Example: a denominator of 'n/a' leaves name and DecimalPlaces set and
                // the later fields at their defaults, and the error is only logged.
                private PhysicalUnit convertMetaData(GetUnitMetadataResponse details){
                    PhysicalUnit response=new PhysicalUnit();
                    try{
                        response.name=details.getUnit();
                        response.DecimalPlaces=Integer.parseInt(details.getDecimalPlaces());
                        response.Denominator=Integer.parseInt(details.getDenominator());
                        response.Numerator=Integer.parseInt(details.getNumerator());
                        response.Offset_isAReservedWord=Integer.parseInt(details.getOffset());
                        response.SignificantPlaces=Integer.parseInt(details.getSignificantPlaces());
                    } 
                    catch (Exception e){
                        logger.error("Error extracting metadata for unit:" +e.getMessage());        
                    }
                    return response;
                }
          
          };
    }

    @Override
    public UnitsPerUnitGroupResult getSync(Optional<UnitsQuery> query) throws TimeoutException, InterruptedException, ExecutionException,
            CamosWebServiceWrapperException {
          // Waiting longer than getTimeoutMillseconds throws TimeoutException.
          CompletableFuture<UnitsPerUnitGroupResult> future = get(query);
        return future.get(getTimeoutMillseconds(), TimeUnit.MILLISECONDS);
    }

   }
