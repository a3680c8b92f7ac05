/*
 * Serves curve requests over HTTP and leaves the real work to CurveService and
 * CurveSearcherService. GET /curve turns a dot-separated ID list into a curve id and answers with
 * a link resource from CurveLinkAssembler. That resource's next link leads to the landing page and
 * from there to GET /curve/{curveId}/{graphicFormat}, which streams the rendered graphic. POST
 * /curve builds a query from the posted variants, has the chart rendered and returns a /graph URL
 * carrying the graphic key, which the client then passes to GET /graph to fetch the PNG bytes.
 * Most handlers catch their own errors, and handleExceptions answers for exceptions that still
 * reach Spring.
 */
package com.taltaza.ksbase.searcherservice.curve;

import com.taltaza.ksbase.repository.curve.CurveService;
import com.taltaza.ksbase.repository.curve.eGraphicFormats;
import com.taltaza.ksbase.searchermodel.CombinedGraphicsUrl;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.VariantIdList;
import com.taltaza.ksbase.searcherservice.config.ServiceHeaderFilter;
import com.taltaza.ksbase.searcherservice.error.ErrorCode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.persistence.NoResultException;
import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.servlet.mvc.method.annotation.StreamingResponseBody;

/**
 * Allows cross-origin calls to every handler here and lets browsers cache the preflight answer for
 * 3600 seconds.
 */
@CrossOrigin(maxAge = 3600)
@RestController
public class CurveController {

    private static final Logger logger = LoggerFactory.getLogger(CurveController.class);

    @Autowired
    CurveService curveService;

    @Autowired
    CurveSearcherService curveSearcherService;

    @Autowired
    ServletContext servletContext;

    /**
     * Maps an exception that leaves a handler to an ErrorCode and HTTP status; anything not
     * matched below stays GENERAL_ERROR with 500 and the exception's own message.
     */
    @ExceptionHandler
    ResponseEntity handleExceptions(Exception ex) {

        ErrorCode errorCode = ErrorCode.GENERAL_ERROR;
        String errorMsg = ex.getMessage();
        HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

        // For a type mismatch caused by an IllegalArgumentException, the cause's message is shown
        // and the status is 400.
        if (ex instanceof MethodArgumentTypeMismatchException && ex.getCause() instanceof IllegalArgumentException) {
            errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
            errorMsg = ex.getCause().getMessage();
            httpStatus = HttpStatus.BAD_REQUEST;

        } else if (ex instanceof MissingServletRequestParameterException) {
            errorCode = ErrorCode.ERROR_INVALID_PARAMETER;
            httpStatus = HttpStatus.BAD_REQUEST;

        } else if (ex instanceof InterruptedException || ex instanceof ExecutionException) {
            // Interrupted or failed asynchronous work is reported as WAIT_TIMEOUT but keeps status
            // 500, unlike a real timeout below, which gets 504.
            errorCode = ErrorCode.WAIT_TIMEOUT;
            httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;

        } else if (ex instanceof TimeoutException) {
            errorCode = ErrorCode.WAIT_TIMEOUT;
            httpStatus = HttpStatus.GATEWAY_TIMEOUT;

        } else if (ex instanceof NoResultException) {
            // An empty result is not treated as a failure at HTTP level: the error text goes out
            // with 200.
            errorCode = ErrorCode.NO_RESULT_ERROR;
            httpStatus = HttpStatus.OK;
        }
        return createErrorResponse(errorCode, errorMsg, ex, httpStatus);
    }

    private ResponseEntity createErrorResponse(ErrorCode errorCodes,
                                               String errorMsg, Exception ex, HttpStatus httpStatus) {
        // Logs the full stack trace; the body is the error text, a colon and the message, which
        // reads "null" when the exception had none.
        logger.error(errorCodes.getErrorText(), ex);
        return new ResponseEntity(errorCodes.getErrorText() + ": " + errorMsg, httpStatus);
    }

    /**
     * Splits on a literal dot and parses each piece as a long, so "-1.-2.-3" gives [-1, -2, -3].
     * Empty, non-numeric or out-of-range pieces, as in "1..2" or "", raise NumberFormatException
     * with the usage message. Trailing dots are dropped by split, so "1.2." still gives [1, 2].
     */
    private List<Long> getCurveLink_parseParameter(String productVariantIDs) throws NumberFormatException {
        String msg = "Call me with a dot separated list of productVariant IDs, e.g ?productVariantIDs=-1.-2.-3";
        
        // The parameter is optional on the endpoint, so absence arrives here as null and gets the
        // same usage message.
        if (productVariantIDs == null) {
            throw new NumberFormatException(msg);
        }

        try {
            String results[] = productVariantIDs.split("\\.");
            List<Long> ret = new ArrayList<>();
            for (String r : results) {
                Long l = Long.parseLong(r);
                ret.add(l);
            }
            return ret;
        } catch (NumberFormatException e) {
            throw new NumberFormatException(msg);
        }
    }

    /**
     * Answers 200 with a link resource when CurveService finds a curve for the IDs, otherwise 400
     * with a text body.
     */
    @RequestMapping(value = "/curve", method = RequestMethod.GET)
    public ResponseEntity<?> getCurveLink(
            @RequestParam(required = false) String productVariantIDs) {

        ResponseEntity<?> response = null;

        try {
            List<Long> productVariantData = getCurveLink_parseParameter(productVariantIDs);
            Long curveId = curveService.getCurveId(productVariantData);

            if (curveId != null) {
                CurveLinkRessource ress = new CurveLinkAssembler().toResource(curveId);
                response = new ResponseEntity(ress, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.OK);
            } else {
                response = new ResponseEntity("KSBASE-29201 no result for your parameters", HttpStatus.BAD_REQUEST);
            }
        } catch (NumberFormatException e1) {
            // Parsing problems return the usage message so the caller sees the expected format.
            response = new ResponseEntity(e1.getMessage(), ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.BAD_REQUEST);

        } catch (Exception ex) {
            // Every other failure is logged and hidden behind a generic 400 text, so
            // handleExceptions never sees it.
            logger.error(ex.getMessage(), ex);
            response = new ResponseEntity("error getting data", HttpStatus.BAD_REQUEST);
        }
        return response;
    }

    /**
     * The body is the same for every curveId: its relative links point at the format endpoint for
     * curve -3.
     */
    @RequestMapping(value = {"/curve/{curveId}/", "/curve/{curveId}"}, method = RequestMethod.GET)
    public ResponseEntity<String> curveStreamLandingPage(@PathVariable String curveId) {

        return new ResponseEntity("possible formats are"
                + "<br>  <a href=\"./-3/svg\">svg</a>"
                + "<br>   <a href=\"./-3/emf\">emf</a>"
                + "<br> <a href=\"./-3/png\">png</a>"
                + "<br> <br> ", HttpStatus.OK);
    }

    /**
     * Validates both path variables before streaming, so bad input gets a plain usage text instead
     * of a graphic.
     */
    @RequestMapping(value = "/curve/{curveId}/{graphicFormat}", method = RequestMethod.GET, produces = {"image/svg+xml", "image/emf", MediaType.IMAGE_JPEG_VALUE, MediaType.IMAGE_PNG_VALUE})
    public StreamingResponseBody curveStream(@PathVariable String curveId,
            @PathVariable String graphicFormat) {

        Long parsedCurveId;
        eGraphicFormats format;

        try {
            parsedCurveId = Long.parseLong(curveId);
            // graphicFormat must equal an eGraphicFormats constant name exactly, case included;
            // otherwise valueOf throws and the catch below writes the usage text.
            format = eGraphicFormats.valueOf(graphicFormat);

            if (format == null) {
                throw new InvalidParameterException("no valid graphic format");
            }
        } catch (Exception e) {
            return new StreamingResponseBody() {
                @Override
                public void writeTo(OutputStream out) throws IOException {
                    String x = "You must call with something like curve/-1/svg ";
                    out.write(x.getBytes());
                    out.flush();
                }
            };
        }

        // Rendering happens only when Spring calls writeTo after this method has returned, and
        // CurveService writes straight into the response stream.
        return new StreamingResponseBody() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                curveService.getCurveGraphic(out, parsedCurveId, format);
            }
        };
    }

    /**
     * No method is given in the mapping, so any HTTP method reaches this handler.
     */
    @RequestMapping({"/curve/stream", "/curve/stream/"})
    public StreamingResponseBody streamShowCase() {

        return new StreamingResponseBody() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                // Streams a running counter as a demo
                for (int i = 0; i < 1000; i++) {
                    // Flushing after each number lets the client see the counter grow; with the 10
                    // ms pause, the run of 1000 numbers takes at least ten seconds.
                    out.write((Integer.toString(i) + " - ").getBytes());
                    out.flush();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop goes on with the next number.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The graphicsformat parameter is only logged; the chart is produced from the posted variants
     * and the configuration read by CurveSearcherService.
     */
    @RequestMapping(value = "/curve", method = RequestMethod.POST)
    public ResponseEntity<?> curve(@RequestParam(value = "graphicsformat", required = false) String graphicsformat,
            @RequestBody(required = true) VariantIdList variants) {

        Map<String, String> retrunStatus = new HashMap<String, String>();
        ResponseEntity<?> response = null;

        try {
            logger.info(InetAddress.getLocalHost() + " : POST : /curve?graphicsformat=" + graphicsformat);

            // Query erzeugen
            SearchQuery query = curveSearcherService.createCurveQuery(variants);

            // Grafik erzeugen und bekommen
            SearchResultList results = curveService.getPerformanceChart(query);

            // Grafik-Key aus dem Ergebnis auslesen
            String key = curveSearcherService.curveAsByteArray(results);

            // Response erzeugen
            CombinedGraphicsUrl combinedGraphicsUrl = new CombinedGraphicsUrl();
            // When no result carries a graphic key, response stays null and is returned as is.
            if (key != null) {
                // The relative URL points at the /graph handler below, which serves the stored
                // graphic for this key.
                String imgUrl = "/graph?graphicKey=" + key;
                combinedGraphicsUrl.setCombined_graphics_url(imgUrl);
                response = new ResponseEntity(combinedGraphicsUrl, ServiceHeaderFilter.getResponseHeadersDefault(), HttpStatus.CREATED);
            }
            return response;
        } catch (Exception e) {
            // Any failure answers 417 with a map holding the exception message under "Message".
            logger.error(" POST : /curve : undiscovered exception found :: " + e.getMessage());
            retrunStatus.put("Message", e.getMessage());
            response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);
            return response;
        }
    }

    @RequestMapping(value = "/graph", method = RequestMethod.GET)
    public ResponseEntity<?> image(@RequestParam(value = "graphicKey", required = true) String graphicKey) {

        Map<String, String> retrunStatus = new HashMap<String, String>();
        ResponseEntity<?> response = null;

        try {
            logger.info(InetAddress.getLocalHost() + " : GET : /image?" + graphicKey);

            // Grafik bekommen
            byte[] graphicPng = curveService.getGraphic(graphicKey);

            HttpHeaders responseHeaders = new HttpHeaders();
            // The content type is always PNG, whatever format the stored bytes have.
            responseHeaders.setContentType(MediaType.IMAGE_PNG);
            response = new ResponseEntity(graphicPng, responseHeaders, HttpStatus.OK);
            return response;
        } catch (Exception e) {
            logger.error(" POST : /curve : undiscovered exception found :: " + e.getMessage());
            retrunStatus.put("Message", e.getMessage());
            response = new ResponseEntity(retrunStatus, HttpStatus.EXPECTATION_FAILED);
            return response;
        }
    }

}
