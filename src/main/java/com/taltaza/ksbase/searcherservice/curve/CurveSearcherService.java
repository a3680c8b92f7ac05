/*
 * Prepares the input and reads the output of the chart rendering behind POST /curve.
 * createCurveQuery turns the posted variants into a SearchQuery holding their IDs, one colour per
 * variant and the text of curve_configuration.txt. CurveService renders from that query, and
 * curveAsByteArray then takes the graphic key out of the result list.
 */
package com.taltaza.ksbase.searcherservice.curve;

import com.taltaza.ksbase.attributes.structure.IBaseAttribute;
import com.taltaza.ksbase.attributes.structure.lists.ColorListAttribute;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;
import com.taltaza.ksbase.enums.ePerformanceCurve;
import com.taltaza.ksbase.repository.curve.CurveService;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.searchermodel.VariantIdList;
import com.taltaza.ksbase.searchermodel.Variants;
import com.taltaza.ksbase.util.CommonUtil;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CurveSearcherService {

    @Autowired
    CurveService curveService;

    @Autowired
    private ServletContext servletContext;

    public SearchQuery createCurveQuery(VariantIdList variants) throws IOException {

        // The configuration file is read again on every call, and its whole text goes into the
        // query.
        InputStream inputStream = CommonUtil.getFile("curve_configuration.txt", servletContext);

        String configurationXml = CommonUtil.convert(inputStream, StandardCharsets.UTF_8);

        List<String> productVariantIds = new ArrayList<>();
        for (int i = 0; i < variants.getVariants().size(); i++) {
            productVariantIds.add(variants.getVariants().get(i).getVariant_id());
        }

        SearchQuery query = new SearchQuery();
        EntityUtil.setStringListAttribute(query.getAttributes(),
                eNichtGenerischeMerkmaleImProduktdatenModell.productVariantIds.toString(), productVariantIds.toArray(new String[0]));

        ColorListAttribute colorListAttr = new ColorListAttribute(ePerformanceCurve.CURVE_COLORS.toString());
        ArrayList<Color> colors = new ArrayList<>();
        // Colours are collected in the same list order as the IDs above, one per variant.
        for (Variants rgb : variants.getVariants()) {
            // The first character is dropped and the rest is read as hex, so "#FF0000" gives
            // 16711680, which new Color turns into pure red. A null or unparsable value throws out
            // of the method.
            String color = rgb.getRgb_value().substring(1);
            int rgbValue = Integer.parseInt(color, 16);
            colors.add(new Color(rgbValue));
        }
        colorListAttr.setValue(colors);

        query.addAttribute((IBaseAttribute) colorListAttr);

        query.addAttribute(ePerformanceCurve.CONFIGURATION_XML.toString(), configurationXml);

        return query;
    }

    /**
     * Each result overwrites graphicKey, so the key of the last result wins; an empty list gives
     * null.
     */
    public String curveAsByteArray(SearchResultList results) throws IOException {

        String graphicKey = null;
        // Ergebnis durchsuchen und Key auslesen
        for (SearchResult result : results.getResults()) {
            graphicKey = EntityUtil.getStringAttr(result.getAttributes(), ePerformanceCurve.GRAPHIC_KEY.toString());
        }
        return graphicKey;
    }

}
