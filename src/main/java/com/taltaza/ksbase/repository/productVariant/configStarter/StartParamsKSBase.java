/*
 * Builds ProductVariants aimed at the KSBase configurator with the same steps as the EasySelect
 * factory: take a StartParams from startParameters, store the Base64-encoded product XML on it,
 * and mark KSBase as the target. Unlike the EasySelect factory it accepts any source system
 * without throwing and writes no log line.
 */
package com.taltaza.ksbase.repository.productVariant.configStarter;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.StartParams;

import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;

public class StartParamsKSBase extends AStartParams {

    @Override
    public ProductVariant getProductVariant(@NonNull SearchResult papa, @NonNull eSourceSystem context,
            @NonNull Map<String, String> additionalparameters) throws RepositoryException {
        ProductVariant data = new ProductVariant();
        // The variant id comes from the search result's id, so a null id fails here with a
        // NullPointerException before any other work.
        data.setId((papa).getId().toString());
        StartParams sp = startParameters(context, additionalparameters);

        sp.setProduct_xml(getProductXML(papa));

        data.setStart_params(sp);
        data.setTarget_configurator(eSourceSystem.KSBase.toString());
        return data;
    }

    @Override
    public ProductVariant getProductVariant(String papa, @NonNull eSourceSystem context,
            @NonNull Map<String, String> additionalparameters) throws RepositoryException {
        // Raw-text form: no id is set on the returned variant.
        ProductVariant data = new ProductVariant();
        StartParams sp = startParameters(context, additionalparameters);

        sp.setProduct_xml(getProductXML(papa));

        data.setStart_params(sp);
        data.setTarget_configurator(eSourceSystem.KSBase.toString());
        return data;
    }

    @Override
    protected StartParams startParameters(@NonNull eSourceSystem context,
            @NonNull Map<String, String> additionalparameters) {

        //get enviroment from the parameters
        String systemLandScape = "Q"; //$NON-NLS-1$
        // Starts from "Q"; for example a map holding only systemLandScape=P yields "P", and a
        // value of null is taken as given since only containsKey is checked.
        if (additionalparameters.containsKey("systemLandScape"))//$NON-NLS-1$
        {
            systemLandScape = additionalparameters.get("systemLandScape");//$NON-NLS-1$
        }

        //"dsn" overrides "systemLandScape" when both are given
        if (additionalparameters.containsKey("dsn"))//$NON-NLS-1$
        {
            systemLandScape = additionalparameters.get("dsn");//$NON-NLS-1$
        }

        String version = "w"; //$NON-NLS-1$
        if (additionalparameters.containsKey("version")) //$NON-NLS-1$
        {
            version = additionalparameters.get("version");//$NON-NLS-1$
        }

        //FIXME find the right params for KSBase easyselect
        return new StartParams();
    }

}
