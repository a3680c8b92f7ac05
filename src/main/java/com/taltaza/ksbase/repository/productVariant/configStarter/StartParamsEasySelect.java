/*
 * Builds ProductVariants aimed at the EasySelect configurator. Both getProductVariant overloads
 * first ask startParameters for the argument string that matches the calling source system, then
 * store the Base64-encoded product XML on it, so an unsupported source fails before any encoding
 * happens.
 */
package com.taltaza.ksbase.repository.productVariant.configStarter;

import com.taltaza.ksbase.enums.eSourceSystem;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.ProductVariant;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.StartParams;

import java.security.InvalidParameterException;
import java.util.Map;

import org.checkerframework.checker.nullness.qual.NonNull;

public class StartParamsEasySelect extends AStartParams {

    @Override
    public ProductVariant getProductVariant(@NonNull SearchResult papa, @NonNull eSourceSystem context, @NonNull Map<String, String> additionalparameters) throws RepositoryException {
        ProductVariant data = new ProductVariant();
        data.setId((papa).getId().toString());
        StartParams sp = startParameters(context, additionalparameters);

        sp.setProduct_xml(getProductXML(papa));

        data.setStart_params(sp);
        data.setTarget_configurator(eSourceSystem.EasySelect.toString());
        // The logged length is that of the Base64 text, 4 * ceil(n/3) characters for n bytes, so a
        // 300-byte answer logs 400.
        logger.info("Start parameters created for id:{} with a length of {}", papa.getId(), data.getStart_params().getProduct_xml().length());
        return data;
    }

    @Override
    public ProductVariant getProductVariant(String papa, @NonNull eSourceSystem context, @NonNull Map<String, String> additionalparameters) throws RepositoryException {
        ProductVariant data = new ProductVariant();
        StartParams sp = startParameters(context, additionalparameters);

        sp.setProduct_xml(getProductXML(papa));

        data.setStart_params(sp);
        data.setTarget_configurator(eSourceSystem.EasySelect.toString());
        logger.info("Start parameters created for mocked data for EasySelect");
        return data;
    }

    @Override
    protected StartParams startParameters(@NonNull eSourceSystem context, @NonNull Map<String, String> additionalparameters) {
        StartParams sp = new StartParams();
        //get enviroment from the parameters
        String systemLandScape = "Q"; //$NON-NLS-1$
        // A key that is present overrides the default even when it maps to null, because only
        // containsKey is checked, not the value.
        if (additionalparameters.containsKey("systemLandScape"))//$NON-NLS-1$
        {
            systemLandScape = additionalparameters.get("systemLandScape");//$NON-NLS-1$
        }
        String version = "w"; //$NON-NLS-1$
        if (additionalparameters.containsKey("version")) //$NON-NLS-1$
        {
            version = additionalparameters.get("version");//$NON-NLS-1$
        }
        String startclass = "KSBEasySelect"; //$NON-NLS-1$

        // EasySelect and KSBase share one argument form, WebShop gets the web shop form, and any
        // other source throws InvalidParameterException, which is unchecked and not a
        // RepositoryException.
        switch (context) {
            case EasySelect:
            // For example landscape "P" with context KSBase gives "-sysGrafik=P -sysHyd=P -sysdb=P
            // -CallFrom=" followed by the context's string form.
            case KSBase:
                //When calling from EasySelect or KSBase we we adjust the calling context
                sp.setStart_params(String.format("-sysGrafik=%s -sysHyd=%s -sysdb=%s -CallFrom=%s", systemLandScape, systemLandScape, systemLandScape, context));

                break;
            case WebShop:
                startclass = "TSSelectionWebshopStart";
                // The arguments fill -Start with TSSelectionWebshopStart, -sysdb, -sysHyd,
                // -sysGrafik and -sysSAP with the landscape, and -ver with the version; host, port
                // and both URLs are fixed in the string.
                sp.setStart_params(String.format("-knb=KSB_EasySelect -host=easyselect-q.example -port=3541 -Start=%s -sysdb=%s -sysHyd=%s -sysGrafik=%s -sysSAP=%s -ver=%s -auart=YA -interface=3.5 -multipos=X -returnURL='https://shop-qual.example/esales/shop/shop/configuration/dispatchConfig.do?~template=X' -shutdownpage='https://shop-qual.example/esales/shop/shop/configuration/dispatchConfig.do?~template=X&ieq_job=1&ieq_status=cancel'", startclass, systemLandScape, systemLandScape, systemLandScape, systemLandScape, version, context));

                break;
            default:
                throw new InvalidParameterException("KSBASE-17311 Source context is not supported :" + context.toString());
        }

        return sp;
    }

}
