/*
 * Entity holding the physical units found for one named unit group, or an error message in errmsg,
 * stored as a child row of UnitsResult.
 */
package com.taltaza.ksbase.searchermodel.units;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class UnitsPerUnitGroupResult implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	public Long id;

	/**
	 * The UNIT_ID foreign key lives in the PhysicalUnit table and points at this row. The list
	 * starts null, so assign one before adding units.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "UNIT_ID")
	public List<PhysicalUnit> units = null;
	public String errmsg = null;
	public String name = null;

	public UnitsPerUnitGroupResult() {
	}

	public UnitsPerUnitGroupResult(String name) {
		this.name = name;
	}

}
