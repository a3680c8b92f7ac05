/*
 * Holds the application, installation and process positions for pumps in the entity list of the
 * generic service base, and answers lookups by scanning that whole list. A position's compareTo
 * with the requested application, installation and process ids gives a score. Each lookup keeps
 * the positions whose score is at or below its own limit: 2 for installations, 1 for processes and
 * 3 for findById. Creating the service seeds four fixed positions when the list is empty, so every
 * lookup scans at least those once the service is built.
 */
package com.taltaza.ksbase.repository.ProductType.Pump;

import com.taltaza.ksbase.attributes.utility.JPAManager;
import com.taltaza.ksbase.repository.AServiceDefiniton;
import com.taltaza.ksbase.repository.service.applicationStructure.IApplicationStructureService;
import com.taltaza.ksbase.searchermodel.applicationStructure.Application;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationSelection;
import com.taltaza.ksbase.searchermodel.applicationStructure.ApplicationStructurePosition;
import com.taltaza.ksbase.searchermodel.applicationStructure.Installation;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("applicationStructurePumpService")
@Transactional
public class ApplicationStructurePumpService extends AServiceDefiniton<ApplicationStructurePosition> implements IApplicationStructureService {

	/**
	 * The three optional names are wrapped in a probe position, and every stored position that
	 * compares greater than or equal to the probe is returned, in stored order.
	 */
	public List<ApplicationStructurePosition> findByName(Optional<String> application, Optional<String> installation, Optional<String> process) {
		ArrayList<ApplicationStructurePosition> ret = new ArrayList<ApplicationStructurePosition>();
		ApplicationStructurePosition o = new ApplicationStructurePosition(application, installation, process);
		for (ApplicationStructurePosition item : getEntities()) {
			if (item.compareTo(o) >= 0) {
				ret.add(item);
			}
		}
		return ret;
	}

	@Override
	public ArrayList<Application> findAllApplication(Optional<Long> productTypeId) {
		ArrayList<Application> ret = new ArrayList<Application>();
		for (ApplicationStructurePosition item : getEntities()) {
			// Applications are collected from every stored position, and duplicates across
			// positions are kept as found.
			ret.addAll(item.getApplications());
		}
		return ret;
	}
	@Override
	public ArrayList<Installation> findAllInstallation(Optional<Long> productTypeId, Optional<Long> applicationId) {
		ArrayList<Installation> ret = new ArrayList<Installation>();
		for (ApplicationStructurePosition item : getEntities()) {
			// Only the application id takes part here, with installation and process left empty,
			// so any position scoring 0, 1 or 2 adds all of its installations.
			int compare = item.compareTo(applicationId, Optional.empty(), Optional.empty());
			if (compare <= 2) {
				ret.addAll(item.getInstallations());
			}
		}
		return ret;
	}
	@Override
	public ArrayList<com.taltaza.ksbase.searchermodel.applicationStructure.Process> findAllProcesses(Optional<Long> productTypeId, Optional<Long> applicationId,
			Optional<Long> installationId) {
		ArrayList<com.taltaza.ksbase.searchermodel.applicationStructure.Process> ret = new ArrayList<com.taltaza.ksbase.searchermodel.applicationStructure.Process>();
		for (ApplicationStructurePosition item : getEntities()) {
			// Application and installation ids take part and the limit is tighter than for
			// installations. A position scoring 2 therefore contributes installations to
			// findAllInstallation but no processes here.
			int compare = item.compareTo(applicationId, installationId, Optional.empty());
			if (compare <= 1) {
				ret.addAll(item.getProcesses());
			}
		}
		return ret;
	}

	/**
	 * Created lazily on the first getJpaManager call for ApplicationStructurePosition and the name
	 * "default", then reused.
	 */
	private JPAManager<ApplicationStructurePosition> jpaManager = null;
	private JPAManager<ApplicationStructurePosition> getJpaManager() {
		if (jpaManager == null) {
			jpaManager = new JPAManager<ApplicationStructurePosition>(ApplicationStructurePosition.class, "default");
		}
		return jpaManager;
	}

	/**
	 * Static, so one counter is shared by every instance of this service and handed to the
	 * constructor of each seeded position.
	 */
	static AtomicLong tempCounter = new AtomicLong();

	public ApplicationStructurePumpService() {
		// Seeding runs in the constructor, before Spring injects any fields, so initRepository can
		// only rely on state the base class sets up itself.
		initRepository();
	}

	protected void initRepository() {
		// Seed the demo positions only while the repository is empty
			ArrayList<ApplicationStructurePosition> ent = getEntities();
			if (ent.isEmpty()) {
				ApplicationStructurePosition p = new ApplicationStructurePosition("Abwasseraufbereitung", "Aquakultur", "Biologische Reinigung", tempCounter);
				ent.add(p);
				p = new ApplicationStructurePosition("Abwasserentsorgung", "Kernkraftwerk", "Entwässerung", tempCounter);
				ent.add(p);
				p = new ApplicationStructurePosition("Wärme-/Kälteversorgung", "Produktionsanlage", "Heizprozess", tempCounter);
				ent.add(p);
				p = new ApplicationStructurePosition("Wasserversorgung", "Krankenhaus", "Wassernutzungsprozess", tempCounter);
				ent.add(p);
			}
	}

	@Override
	public ApplicationStructurePosition findById(Optional<Long> productTypeId, Optional<Long> applicationId, Optional<Long> installationId, Optional<Long> processId) {
		ApplicationStructurePosition best = null;
		// Starting at Integer.MAX_VALUE lets the first position scoring 3 or less always replace
		// the empty result. Scores 4, 2, 2 pick the second position, because a tie does not
		// satisfy the strict less-than.
		int bestCompare = Integer.MAX_VALUE;
		for (ApplicationStructurePosition item : getEntities()) {
			// Application, installation and process ids are compared, and the first position with
			// the lowest score of at most 3 is returned, or null if none does.
			int compare = item.compareTo(applicationId, installationId, processId);
			if (compare <= 3 && compare < bestCompare) {
				best = item;
				bestCompare = compare;
			}
		}
		return best;
	}

	@Override
	public ApplicationSelection getItems(Optional<ApplicationSelection> oModel) {
		return null;
	}
}
