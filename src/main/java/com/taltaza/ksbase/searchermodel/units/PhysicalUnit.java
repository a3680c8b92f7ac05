/*
 * JPA entity for one physical unit, mapped through its public fields because @Id sits on a field;
 * the id comes from a table generator.
 */
package com.taltaza.ksbase.searchermodel.units;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class PhysicalUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	public PhysicalUnit() {

	}

	public PhysicalUnit(String name) {
		this.name = name;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	public Long id;

	public String name;
	public int DecimalPlaces;
	public int Denominator;
	public int Numerator;
	public int Offset_isAReservedWord;
	public int SignificantPlaces;
}
