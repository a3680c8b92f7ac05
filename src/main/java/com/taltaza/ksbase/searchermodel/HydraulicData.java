/*
 * Holds the hydraulic limits of a type series as a JPA entity: four integer minimum spacings and
 * an owned list of operating points. It can be linked one-to-one to a HydTypeseriesData or a
 * ProductVariantFilter, both links hidden from JSON.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

/**
 * Objekt das den Schlüsselwert "hydraulic_data" (Hydraulische Daten zur Typenreihe) beinhaltet.
 */
@Entity
public class HydraulicData {

	private int id;
	// Mindestabstand Pumpendrosselpunkt zu Bemessungspunkt
	private int dschrg_head_rsrv_min_spc;
	// Mindestabstand der steigenden Pumpenkennlinie im Überlastbereich
	private int crv_slp_min_spc;
	// Mindestabstand niedrigster Betriebspunkt zu minimaler Fördermenge
	private int rt_q_qopt_min_spc;
	// Mindestabstand höchster Betriebspunkt zu maximaler Fördermenge
	private int rt_q_qopt_max_spc;	
	// Liste von Betriebspunkten
        private List<OperatingPoint> operating_points = new ArrayList<OperatingPoint>();
	//Beziehungen
	private HydTypeseriesData parent5;
	private ProductVariantFilter parent11;

	// Key
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@JsonIgnore
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public int getDschrg_head_rsrv_min_spc() {
		return dschrg_head_rsrv_min_spc;
	}
	public void setDschrg_head_rsrv_min_spc(int dschrg_head_rsrv_min_spc) {
		this.dschrg_head_rsrv_min_spc = dschrg_head_rsrv_min_spc;
	}
        
	public int getCrv_slp_min_spc() {
		return crv_slp_min_spc;
	}
	public void setCrv_slp_min_spc(int crv_slp_min_spc) {
		this.crv_slp_min_spc = crv_slp_min_spc;
	}	
        
	public int getRt_q_qopt_min_spc() {
		return rt_q_qopt_min_spc;
	}
	public void setRt_q_qopt_min_spc(int rt_q_qopt_min_spc) {
		this.rt_q_qopt_min_spc = rt_q_qopt_min_spc;
	}        

	public int getRt_q_qopt_max_spc() {
		return rt_q_qopt_max_spc;
	}
	public void setRt_q_qopt_max_spc(int rt_q_qopt_max_spc) {
		this.rt_q_qopt_max_spc = rt_q_qopt_max_spc;
	}         
        
        
	// Beziehungen
        @OneToMany(cascade = CascadeType.ALL , orphanRemoval = true)
        @JoinColumn(name = "PARENT_ID2")
	public List<OperatingPoint> getOperating_points() {
            
            // The list starts empty, so this returns null only after setOperating_points(null);
            // with cascade ALL and orphan removal, a point removed from the list is deleted.
            return operating_points;
	}
	public void setOperating_points(List<OperatingPoint> operating_points) {
		this.operating_points = operating_points;
	}        
        
	/**
	 * Hidden from JSON because HydTypeseriesData serialises its hydraulic_data, so following
	 * parent5 back would loop. This side stores PARENT_ID5 in its own table while
	 * HydTypeseriesData maps a PARENT_ID5 of its own, and no mappedBy ties them, so each direction
	 * is a separate foreign key that callers set on both objects.
	 */
	@OneToOne
	@JsonIgnore
	@JoinColumn(name="PARENT_ID5")
	public HydTypeseriesData getParent5() {
		return parent5;
	}
	public void setParent5(HydTypeseriesData parent5) {
		this.parent5 = parent5;
	}

	@OneToOne
	@JsonIgnore
	@JoinColumn(name="PARENT_ID11")
	public ProductVariantFilter getParent11() {
		return parent11;
	}
	public void setParent11(ProductVariantFilter parent11) {
		this.parent11 = parent11;
	}        
        
}
