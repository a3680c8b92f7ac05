package com.taltaza.ksbase.modelmapper;

/*
 * All source model classes must implement ISourceModel
 *
 */

public interface ISourceModel {

}
