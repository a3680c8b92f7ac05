/*
 * Declares the same hierarchy lookups as ApplicationStructureService, plus getItems, which takes
 * an optional ApplicationSelection and returns one. It extends IRestCrud directly rather than
 * ApplicationStructureService, so a class implementing one of the two interfaces does not satisfy
 * the other.
 */
package com.taltaza.ksbase.repository.service.applicationStructure;

import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.searchermodel.applicationStructure.Application;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationSelection;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationStructurePosition;
import com.taltaza.ksbase.searchermodel.applicationStructure.Installation;

import java.util.ArrayList;
import java.util.Optional;

/**
 * This interface contains handler functions which are used to provide endpoints for the API calls
 * for the following scenarios: - to fetch all ApplicationandProcessStructure objects
 */
public interface IApplicationStructureService extends IRestCrud<ApplicationStructurePosition> {

    ArrayList<Application> findAllApplication(Optional<Long> applicationStructureId);

    ArrayList<Installation> findAllInstallation(Optional<Long> applicationStructureId, Optional<Long> applicationId);

    /**
     * The fully qualified Process avoids a clash with java.lang.Process.
     */
    ArrayList<com.taltaza.ksbase.searchermodel.applicationStructure.Process> findAllProcesses(Optional<Long> applicationStructureId, Optional<Long> applicationId, Optional<Long> installationId);

    ApplicationStructurePosition findById(Optional<Long> appStructId, Optional<Long> applicationId, Optional<Long> installationId, Optional<Long> processId);

    /**
     * Input and output share the ApplicationSelection type.
     */
    ApplicationSelection getItems (Optional<ApplicationSelection> applicationSelection);

}
