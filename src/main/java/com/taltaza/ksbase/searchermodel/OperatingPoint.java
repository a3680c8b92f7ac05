/*
 * Holds a set of Float values as a JPA entity, each paired with a String unit, along with a
 * fld_vrnt_nmbr string. Instances are filled in one of three ways: by one of two constructors,
 * which each set a different subset of values, or by clone, which copies every value and unit from
 * another point. Each point can link to an owning SearchQuery through papa and to a HydraulicData
 * through parent2, and both links are hidden from JSON. Both constructors and
 * setTrgt_dschrg_flow_unit shorten trgt_dschrg_flow_unit, while clone copies whatever value the
 * source already holds.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.attributes.structure.LinkedEntity;

import java.lang.reflect.InvocationTargetException;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.checkerframework.checker.nullness.qual.NonNull;

@Entity(name = "OperatingPoint")
public class OperatingPoint extends LinkedEntity {

	/**
	 * The owning SearchQuery, mapped through getPapa as a lazily loaded many-to-one on column
	 * papa_id; clone does not copy it.
	 */
	SearchQuery papa;

	Float npsh_avlbl;

	Float trgt_dschrg_head;

	Float trgt_dschrg_flow;

	Float tmp_fld;

	/**
	 * Unit strings are stored exactly as given, with no check against their paired value;
	 * trgt_dschrg_flow_unit is the only one shortened.
	 */
	String npsh_avlbl_unit;

	String trgt_dschrg_head_unit;

	/**
	 * Holds at most 10 characters whenever it is set through a constructor or through
	 * setTrgt_dschrg_flow_unit.
	 */
	String trgt_dschrg_flow_unit;

	/**
	 * Set by the first constructor and by clone; the second constructor leaves it null.
	 */
	String fld_vrnt_nmbr;

	/**
	 * Set by the second constructor and by clone; the first constructor leaves all four of these
	 * and their units null.
	 */
	Float gdtc_head, prs_min_inlt_spc, mass_flow_rate, trgt_dschrg_prssr;

	String gdtc_head_unit, prs_min_inlt_spc_unit, mass_flow_rate_unit, trgt_dschrg_prssr_unit;

	/**
	 * tmp_fld and this unit are set only by the first constructor, by clone or by their setters;
	 * the second constructor leaves both null.
	 */
	String tmp_fld_unit;

	/**
	 * Leaves every value, unit and link null. ProductCloneFactory calls it before clone fills the
	 * object, and JPA needs a no-argument constructor to build loaded rows.
	 */
	public OperatingPoint() {
		super();
	}

	/**
	 * Copies the 17 value, unit and fld_vrnt_nmbr fields from o through its getters and overwrites
	 * this object's own values. papa and parent2 are not touched, so a fresh copy starts with no
	 * owner links. Float and String are immutable, so sharing the references gives an independent
	 * copy.
	 */
	@SuppressWarnings("null")
	public void clone(@NonNull OperatingPoint o) throws InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {

		this.fld_vrnt_nmbr = o.getFld_vrnt_nmbr();
		this.npsh_avlbl = o.getNpsh_avlbl();
		this.trgt_dschrg_head = o.getTrgt_dschrg_head();
		this.trgt_dschrg_flow = o.getTrgt_dschrg_flow();
		this.tmp_fld = o.getTmp_fld();
		this.gdtc_head = o.getGdtc_head();
		this.prs_min_inlt_spc = o.getPrs_min_inlt_spc();
		this.mass_flow_rate = o.getMass_flow_rate();
		this.trgt_dschrg_prssr = o.getTrgt_dschrg_prssr();
		this.npsh_avlbl_unit = o.getNpsh_avlbl_unit();
		this.trgt_dschrg_head_unit = o.getTrgt_dschrg_head_unit();
		this.trgt_dschrg_flow_unit = o.getTrgt_dschrg_flow_unit();
		this.tmp_fld_unit = o.getTmp_fld_unit();
		this.gdtc_head_unit = o.getGdtc_head_unit();
		this.prs_min_inlt_spc_unit = o.getPrs_min_inlt_spc_unit();
		this.mass_flow_rate_unit = o.getMass_flow_rate_unit();
		this.trgt_dschrg_prssr_unit = o.getTrgt_dschrg_prssr_unit();
	}

	/**
	 * Builds a point from fld_vrnt_nmbr, npsh_avlbl, trgt_dschrg_head and trgt_dschrg_flow, plus a
	 * value passed as TMP_FLD_SPC that is stored in tmp_fld, each with its unit.
	 */
	public OperatingPoint(@NonNull String FLD_VRNT_NMBR, Float NPSH_AVLBL, String NPSH_AVLBL_UNIT, Float TRGT_DSCHRG_HEAD,
			String TRGT_DSCHRG_HEAD_UNIT, Float TRGT_DSCHRG_FLOW, String TRGT_DSCHRG_FLOW_UNIT, Float TMP_FLD_SPC,
			String TMP_FLD_SPC_UNIT) {
		super();

		this.fld_vrnt_nmbr = FLD_VRNT_NMBR;
		this.npsh_avlbl = NPSH_AVLBL;
		this.npsh_avlbl_unit = NPSH_AVLBL_UNIT;
		this.trgt_dschrg_head = TRGT_DSCHRG_HEAD;
		this.trgt_dschrg_head_unit = TRGT_DSCHRG_HEAD_UNIT;
		this.trgt_dschrg_flow = TRGT_DSCHRG_FLOW;
		// Flow units longer than 10 characters are cut down to their first 9
		TRGT_DSCHRG_FLOW_UNIT = TRGT_DSCHRG_FLOW_UNIT != null
				? (TRGT_DSCHRG_FLOW_UNIT.length() > 10 ? TRGT_DSCHRG_FLOW_UNIT.substring(0, 9) : TRGT_DSCHRG_FLOW_UNIT)
				: TRGT_DSCHRG_FLOW_UNIT;
		// For example, a 12-character unit keeps only characters 0 to 8, a 10-character unit is
		// kept whole, and null stays null.
		this.trgt_dschrg_flow_unit = TRGT_DSCHRG_FLOW_UNIT;
		this.tmp_fld = TMP_FLD_SPC;
		this.tmp_fld_unit = TMP_FLD_SPC_UNIT;
	}

	/**
	 * Takes seven values with their units in this order: trgt_dschrg_flow, mass_flow_rate,
	 * trgt_dschrg_head, trgt_dschrg_prssr, gdtc_head, npsh_avlbl and prs_min_inlt_spc (passed as
	 * PRS_INLT_SPC). fld_vrnt_nmbr, tmp_fld and tmp_fld_unit stay null.
	 */
	public OperatingPoint(Float TRGT_DSCHRG_FLOW, String TRGT_DSCHRG_FLOW_UNIT, Float TRGT_MASS_FLOW_RATE,
			String TRGT_MASS_FLOW_RATE_UNIT, Float TRGT_DSCHRG_HEAD, String TRGT_DSCHRG_HEAD_UNIT,
			Float TRGT_DSCHRG_PRSSR, String TRGT_DSCHRG_PRSSR_UNIT, Float GDTC_HEAD, String GDTC_HEAD_UNIT,
			Float NPSH_AVLBL, String NPSH_AVLBL_UNIT, Float PRS_INLT_SPC, String PRS_INLT_SPC_UNIT) {

		super();

		this.trgt_dschrg_flow = TRGT_DSCHRG_FLOW;
		// Applies the same flow-unit rule as the first constructor and the setter, so all three
		// paths store the same result for the same input.
		TRGT_DSCHRG_FLOW_UNIT = TRGT_DSCHRG_FLOW_UNIT != null
				? (TRGT_DSCHRG_FLOW_UNIT.length() > 10 ? TRGT_DSCHRG_FLOW_UNIT.substring(0, 9) : TRGT_DSCHRG_FLOW_UNIT)
				: TRGT_DSCHRG_FLOW_UNIT;
		this.trgt_dschrg_flow_unit = TRGT_DSCHRG_FLOW_UNIT;
		this.mass_flow_rate = TRGT_MASS_FLOW_RATE;
		this.mass_flow_rate_unit = TRGT_MASS_FLOW_RATE_UNIT;
		this.trgt_dschrg_head = TRGT_DSCHRG_HEAD;
		this.trgt_dschrg_head_unit = TRGT_DSCHRG_HEAD_UNIT;
		this.trgt_dschrg_prssr = TRGT_DSCHRG_PRSSR;
		this.trgt_dschrg_prssr_unit = TRGT_DSCHRG_PRSSR_UNIT;
		this.gdtc_head = GDTC_HEAD;
		this.gdtc_head_unit = GDTC_HEAD_UNIT;
		this.npsh_avlbl = NPSH_AVLBL;
		this.npsh_avlbl_unit = NPSH_AVLBL_UNIT;
		this.prs_min_inlt_spc = PRS_INLT_SPC;
		this.prs_min_inlt_spc_unit = PRS_INLT_SPC_UNIT;

	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "papa_id")
	@JsonIgnore
	public SearchQuery getPapa() {
		return papa;
	}

	public void setPapa(SearchQuery papa) {
		this.papa = papa;
	}

	public String getFld_vrnt_nmbr() {
		return fld_vrnt_nmbr;
	}

	public void setFld_vrnt_nmbr(String fld_vrnt_nmbr) {
		this.fld_vrnt_nmbr = fld_vrnt_nmbr;
	}

	public Float getNpsh_avlbl() {
		return npsh_avlbl;
	}

	public void setNpsh_avlbl(Float npsh_avlbl) {
		this.npsh_avlbl = npsh_avlbl;
	}

	public Float getTrgt_dschrg_head() {
		return trgt_dschrg_head;
	}

	public void setTrgt_dschrg_head(Float trgt_dschrg_head) {
		this.trgt_dschrg_head = trgt_dschrg_head;
	}

	public Float getTrgt_dschrg_flow() {
		return trgt_dschrg_flow;
	}

	public void setTrgt_dschrg_flow(Float trgt_dschrg_flow) {
		this.trgt_dschrg_flow = trgt_dschrg_flow;
	}

	public Float getTmp_fld() {
		return tmp_fld;
	}

	public void setTmp_fld(Float tmp_fld) {
		this.tmp_fld = tmp_fld;
	}

	public Float getGdtc_head() {
		return gdtc_head;
	}

	public void setGdtc_head(Float gdtc_head) {
		this.gdtc_head = gdtc_head;
	}

	public Float getPrs_min_inlt_spc() {
		return prs_min_inlt_spc;
	}

	public void setPrs_min_inlt_spc(Float prs_min_inlt_spc) {
		this.prs_min_inlt_spc = prs_min_inlt_spc;
	}

	public Float getMass_flow_rate() {
		return mass_flow_rate;
	}

	public void setMass_flow_rate(Float mass_flow_rate) {
		this.mass_flow_rate = mass_flow_rate;
	}

	public Float getTrgt_dschrg_prssr() {
		return trgt_dschrg_prssr;
	}

	public void setTrgt_dschrg_prssr(Float trgt_dschrg_prssr) {
		this.trgt_dschrg_prssr = trgt_dschrg_prssr;
	}

	public String getNpsh_avlbl_unit() {
		return npsh_avlbl_unit;
	}

	public void setNpsh_avlbl_unit(String npsh_avlbl_unit) {
		this.npsh_avlbl_unit = npsh_avlbl_unit;
	}

	public String getTrgt_dschrg_head_unit() {
		return trgt_dschrg_head_unit;
	}

	public void setTrgt_dschrg_head_unit(String trgt_dschrg_head_unit) {
		this.trgt_dschrg_head_unit = trgt_dschrg_head_unit;
	}

	public String getTrgt_dschrg_flow_unit() {
		return trgt_dschrg_flow_unit;
	}

	/**
	 * Uses the same rule as the constructors: for example, "abcdefghijk" (11 characters) is stored
	 * as "abcdefghi".
	 */
	public void setTrgt_dschrg_flow_unit(String trgt_dschrg_flow_unit) {
		trgt_dschrg_flow_unit = trgt_dschrg_flow_unit != null
				? (trgt_dschrg_flow_unit.length() > 10 ? trgt_dschrg_flow_unit.substring(0, 9) : trgt_dschrg_flow_unit)
				: trgt_dschrg_flow_unit;
		this.trgt_dschrg_flow_unit = trgt_dschrg_flow_unit;
	}

	public String getTmp_fld_unit() {
		return tmp_fld_unit;
	}

	public void setTmp_fld_unit(String tmp_fld_unit) {
		this.tmp_fld_unit = tmp_fld_unit;
	}

	public String getGdtc_head_unit() {
		return gdtc_head_unit;
	}

	public void setGdtc_head_unit(String gdtc_head_unit) {
		this.gdtc_head_unit = gdtc_head_unit;
	}

	public String getPrs_min_inlt_spc_unit() {
		return prs_min_inlt_spc_unit;
	}

	public void setPrs_min_inlt_spc_unit(String prs_min_inlt_spc_unit) {
		this.prs_min_inlt_spc_unit = prs_min_inlt_spc_unit;
	}

	public String getMass_flow_rate_unit() {
		return mass_flow_rate_unit;
	}

	public void setMass_flow_rate_unit(String mass_flow_rate_unit) {
		this.mass_flow_rate_unit = mass_flow_rate_unit;
	}

	public String getTrgt_dschrg_prssr_unit() {
		return trgt_dschrg_prssr_unit;
	}

	public void setTrgt_dschrg_prssr_unit(String trgt_dschrg_prssr_unit) {
		this.trgt_dschrg_prssr_unit = trgt_dschrg_prssr_unit;
	}

	/**
	 * A second owner link, separate from papa; clone does not copy it.
	 */
	private HydraulicData parent2;

	/**
	 * Unlike papa, this is loaded eagerly together with the point; it is joined on PARENT_ID2 and
	 * hidden from JSON.
	 */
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
