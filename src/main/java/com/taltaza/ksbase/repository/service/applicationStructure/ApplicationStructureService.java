/*
 * Declares CRUD over ApplicationStructurePosition through IRestCrud, plus lookups that descend the
 * hierarchy structure, application, installation, process, where each level takes the optional IDs
 * of all levels above it.
 */
package com.taltaza.ksbase.repository.service.applicationStructure;

import com.taltaza.ksbase.crudinterfaces.IRestCrud;
import com.taltaza.ksbase.searchermodel.applicationStructure.Application;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationStructurePosition;
import com.taltaza.ksbase.searchermodel.applicationStructure.Installation;

import java.util.ArrayList;
import java.util.Optional;

/**
 * This interface contains handler functions which are used to provide endpoints for the API calls
 * for the following scenarios: - to fetch all ApplicationandProcessStructure objects
 */
public interface ApplicationStructureService
        extends IRestCrud<ApplicationStructurePosition> {
    ArrayList<Application> findAllApplication(Optional<Long> applicationStructureId);

    ArrayList<Installation> findAllInstallation(Optional<Long> applicationStructureId,
                                                Optional<Long> applicationId);

    /**
     * Process is fully qualified so it is not confused with java.lang.Process, which every Java
     * file imports implicitly.
     */
    ArrayList<com.taltaza.ksbase.searchermodel.applicationStructure.Process> findAllProcesses(Optional<Long> applicationStructureId,
                                        Optional<Long> applicationId, Optional<Long> installationId);

    /**
     * Takes one optional ID per level to address a single position in the hierarchy.
     */
    ApplicationStructurePosition findById(Optional<Long> appStructId,
                                                 Optional<Long> applicationId, Optional<Long> installationId,
                                                 Optional<Long> processId);
}
