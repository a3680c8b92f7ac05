/*
 * Plain value holder for one version response: a numeric identifier and a version text, set
 * through the two-argument constructor and exposed only through getters.
 */
package com.taltaza.ksbase.searcherservice.version;

import io.swagger.annotations.ApiModelProperty;

public class Version {
	private long id;
    private String content;
    
	public Version() {
	}
	
	public Version(long id, String content) {
		this.id = id;
		this.content = content;
	}
	
	@ApiModelProperty(value = "any unique identfier, in response never empty", 
            example = "1")
	public long getId() {
		return id;
	}

	@ApiModelProperty(value = "implementation Version string", 
	example = "$Id$")	
	public String getContent() {
		return content;
	}
}
