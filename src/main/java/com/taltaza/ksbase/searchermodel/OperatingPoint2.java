/*
 * Stores an operating point as a separate JPA entity with its own table-generated id, seven
 * primitive float values and no unit strings. Because the values are primitives, an unset value
 * reads as 0.0 rather than null. The entity links to a MediaSelection on PARENT_ID3, which is
 * included in JSON, and to a HydraulicData on PARENT_ID2, which is loaded eagerly and hidden from
 * JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class OperatingPoint2 {

	/**
	 * The id comes from a generator table (GenerationType.TABLE), and unlike the ids of
	 * PersistedSettings and ProductFamily it is not hidden from JSON.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public OperatingPoint2() {
		super();
	}

	public float getTrgt_dschrg_flow() {
		return trgt_dschrg_flow;
	}

	public void setTrgt_dschrg_flow(float trgt_dschrg_flow) {
		this.trgt_dschrg_flow = trgt_dschrg_flow;
	}

	public float getTrgt_mass_flow_rate() {
		return trgt_mass_flow_rate;
	}

	public void setTrgt_mass_flow_rate(float trgt_mass_flow_rate) {
		this.trgt_mass_flow_rate = trgt_mass_flow_rate;
	}

	public float getTrgt_dschrg_head() {
		return trgt_dschrg_head;
	}

	public void setTrgt_dschrg_head(float trgt_dschrg_head) {
		this.trgt_dschrg_head = trgt_dschrg_head;
	}

	public float getTrgt_dschrg_prssr() {
		return trgt_dschrg_prssr;
	}

	public void setTrgt_dschrg_prssr(float trgt_dschrg_prssr) {
		this.trgt_dschrg_prssr = trgt_dschrg_prssr;
	}

	public float getGdtc_head() {
		return gdtc_head;
	}

	public void setGdtc_head(float gdtc_head) {
		this.gdtc_head = gdtc_head;
	}

	public float getNpsh_avlbl() {
		return npsh_avlbl;
	}

	public void setNpsh_avlbl(float npsh_avlbl) {
		this.npsh_avlbl = npsh_avlbl;
	}

	public float getPrs_inlt_spc() {
		return prs_inlt_spc;
	}

	public void setPrs_inlt_spc(float prs_inlt_spc) {
		this.prs_inlt_spc = prs_inlt_spc;
	}

	@ManyToOne
	@JoinColumn(name = "PARENT_ID3")
	public MediaSelection getMedia_variant() {
		return media_variant;
	}

	public void setMedia_variant(MediaSelection media_variant) {
		this.media_variant = media_variant;
	}

	/**
	 * The fields are declared after the accessors; all mapping annotations sit on the getters.
	 */
	private int id;

	private float trgt_dschrg_flow;

	private float trgt_mass_flow_rate;

	private float trgt_dschrg_head;

	private float trgt_dschrg_prssr;

	private float gdtc_head;

	private float npsh_avlbl;

	private float prs_inlt_spc;

	private MediaSelection media_variant;

	private HydraulicData parent2;

	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnore
	@JoinColumn(name = "PARENT_ID2")
	public HydraulicData getParent2() {
		return parent2;
	}

	public void setParent2(HydraulicData parent2) {
		this.parent2 = parent2;
	}

}
