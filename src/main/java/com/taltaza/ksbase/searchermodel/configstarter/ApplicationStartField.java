package com.taltaza.ksbase.searchermodel.configstarter;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A named field sent with the start request of an application (see ApplicationStartParams).
 * Persisted as a JPA entity and bound to XML through its getters, like ApplicationStartParams.
 */
@Entity
@XmlAccessorType( XmlAccessType.PROPERTY )
public class ApplicationStartField implements IApplicationStartField {

	/**
	 * Boxed, so it stays null until a key is assigned.
	 */
	private Long id;
	private String name;
	private String value;
	private String fieldType;

	public ApplicationStartField() {

	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getId() {
		return this.id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String getFieldType() {
		return this.fieldType;
	}

	@Override
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * Orders fields by name, a field without a name first. Anything that is not an
	 * IApplicationStartField throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		// E.g. names "b", null, "a" sort as null, "a", "b". Nameless fields come first here,
		// unlike TypeSerie, where untitled entries come last.
		String other = ((IApplicationStartField) o).getName();
		if (this.name == null) {
			return other == null ? 0 : -1;
		}
		return other == null ? 1 : this.name.compareTo(other);
	}
}
