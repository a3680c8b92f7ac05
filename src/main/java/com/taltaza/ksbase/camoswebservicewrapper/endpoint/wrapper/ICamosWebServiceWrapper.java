package com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.IResponse;
import com.taltaza.ksbase.runtimemeasure.RuntimeMeasureService;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.slf4j.Logger;

/**
 * 
 * Diese Klasse ist der Abschirmungsobjekt fuer browserloses Kommunizieren mit Camos-Webservices.
 * 
 * 
 * @param <Q>
 * @param <A>
 */
public interface ICamosWebServiceWrapper<Q extends IRequest, A extends IResponse> {

	/**
	 * 
	 * Die eigentliche Lesemethode.
	 * 
	 * Sie verfuegt ueber Timeout-Mechanismen und den Aufbau eines zusaetzlichen Threads, dessen Ergebnis dann zur
	 * Weitervearbeitung vorlegen und ggf. passende Exception stellen kann. Dazu werden unter anderem Zeitinformationen,
	 * IDs, RequestNamen in den Camos-Call eingebracht.
	 * 
	 * @param req : Iniutialer Request
	 * @return : Anwortobjekt ausder Anfrage
	 * @throws : CamosWebServiceWrapperException. In dieser gibt es unterschiedliche Statusmeldungen
	 */
	@NonNull
	A fetch(@NonNull Q req) throws CamosWebServiceWrapperException;

	/**
	 * 
	 * Die eigentliche Lesemethode.
	 * 
	 * Sie verfuegt ueber Timeout-Mechanismen und den Aufbau eines zusaetzlichen Threads, dessen Ergebnis dann zur
	 * Weitervearbeitung vorlegen und ggf. passende Exception stellen kann. Dazu werden unter anderem Zeitinformationen,
	 * IDs, RequestNamen in den Camos-Call eingebracht. Ist auch mit RuntimeMeasureService benutzbar.
	 * 
	 * @param req : Iniutialer Request
	 * @param runtimeMeasureService : runtimeMeasureService
	 * @return : Anwortobjekt ausder Anfrage
	 * @throws : CamosWebServiceWrapperException. In dieser gibt es unterschiedliche Statusmeldungen
	 */
	@NonNull
	A fetch(@NonNull Q req, RuntimeMeasureService runtimeMeasureService) throws CamosWebServiceWrapperException;

	/**
	 * externes logging
	 * 
	 * @return
	 */
	@NonNull
	Logger getLogger();

	/**
	 * Gives callers such as request and call objects access to the properties, for example
	 * destinationURL and Timeout.
	 */
	IGenericConfiguration getConfiguration();

}
