/*
 * Response body for GET /curve: a curve id plus the links added by CurveLinkAssembler.
 */
package com.taltaza.ksbase.searcherservice.curve;

import org.springframework.hateoas.ResourceSupport;

public class CurveLinkRessource extends ResourceSupport {

    Long data;

}
