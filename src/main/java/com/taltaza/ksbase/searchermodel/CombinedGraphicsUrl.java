/*
 * Wraps a single string under the key combined_graphics_url; the setter stores its argument
 * unchanged.
 */
package com.taltaza.ksbase.searchermodel;

public class CombinedGraphicsUrl {
    private String combined_graphics_url;
    
    public String getCombined_graphics_url() {
        return combined_graphics_url;
    }

    public void setCombined_graphics_url(String imageByte) {
        this.combined_graphics_url = imageByte;
    }
    
    
}
