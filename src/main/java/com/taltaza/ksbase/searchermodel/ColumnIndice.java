package com.taltaza.ksbase.searchermodel;

/**
 * Stores the mapping between a feature and its column index
 */
public class ColumnIndice {

    /**
     * Links a feature_id to the column index it occupies.
     */
    private String feature_id;
    private int index;

    public String getFeature_id() {
        return feature_id;
    }

    public void setFeature_id(String feature_id) {
        this.feature_id = feature_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
