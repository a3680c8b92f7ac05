/*
 * Turns a curve id into the hypermedia resource that GET /curve returns: the id plus a self link,
 * a Swagger UI link and a next link to that curve's landing page.
 */
package com.taltaza.ksbase.searcherservice.curve;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.mvc.BasicLinkBuilder;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;
import org.springframework.http.ResponseEntity;

public class CurveLinkAssembler extends ResourceAssemblerSupport<Long, CurveLinkRessource> {

    public CurveLinkAssembler() {
        super(CurveController.class, CurveLinkRessource.class);
    }

    @Override
    public CurveLinkRessource toResource(Long data) {
        try {
            CurveLinkRessource resource = instantiateResource(data);
            resource.data = data;

            // self link
            ResponseEntity<?> selfMethod = ControllerLinkBuilder.methodOn(CurveController.class).getCurveLink("-1.-2.-3");
            Link self = ControllerLinkBuilder.linkTo(selfMethod).withSelfRel();
            resource.add(self);

            // Swagger
            Link baseL = BasicLinkBuilder.linkToCurrentMapping().withSelfRel();
            // Appends the Swagger UI page to the base of the current mapping.
            Link swagger = new Link(baseL.getHref() + "/swagger-ui.html", "Swagger");
            resource.add(swagger);

            ResponseEntity<?> existingDataSetMethod = ControllerLinkBuilder.methodOn(CurveController.class).curveStreamLandingPage(data.toString());
            Link nextLink = ControllerLinkBuilder.linkTo(existingDataSetMethod).withRel("next");
            resource.add(nextLink);

            return resource;
        } catch (Exception e) {
            return null;
        }
    }

}
