/*
 * Holds the settings for starting a remote application: the URL to go to next, the HTTP method,
 * the browser user agent, the window target, a set of form fields and an owning RemoteThing. The
 * class is both a JPA entity and a JAXB root element, and both read it through its getters, so the
 * mapping annotations sit on getters rather than on fields. Callers build it with the two-argument
 * constructor or with setters, then add fields through addApplicationStartField, which stores them
 * in a cascaded one-to-many set.
 */
package com.taltaza.ksbase.searchermodel.configstarter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.taltaza.ksbase.searchermodel.RemoteThing;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "applicationStartParams", uniqueConstraints = { @UniqueConstraint(columnNames = { "id" }) })
@XmlRootElement(name="ApplicationStartParams")
@XmlAccessorType( XmlAccessType.PROPERTY )

public class ApplicationStartParams implements
		IApplicationStartParams {
	// The values are the HTML link target keywords, and toString yields the constant name, so
	// startTarget stores text such as _self.
	public enum eStartTargets {_blank,_self,_parent,_top};
	private String startTarget = eStartTargets._self.toString();
	private long id;
	// Kept as a URL so a malformed string is rejected when set, and handed out as text by
	// getNextURL, which returns null while unset.
	private URL nextURL;
	private String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.13; rv:53.0) Gecko/20100101 Firefox/53.0";
	private String httpStartMethod = "POST";
	// Starts empty rather than null, so addApplicationStartField works before any setter runs;
	// setStartFields replaces the whole collection.
	private Set<ApplicationStartField> startFields = new HashSet<ApplicationStartField>();
	protected RemoteThing parent;
	protected String originalBase64;
	
	public String getOriginalBase64() {
		return originalBase64;
	}

	public void setOriginalBase64(String originalBase64) {
		this.originalBase64 = originalBase64;
	}

	@Override
	public String getHttpStartMethod() {
		return httpStartMethod;
	}

	@Override
	public void setHttpStartMethod(String httpStartMethod) {
		this.httpStartMethod = httpStartMethod;
	}

	@Override
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, 
		targetEntity = ApplicationStartField.class)
	@XmlElement(type = ApplicationStartField.class) 
	public Set<ApplicationStartField> getStartFields() {
		return this.startFields;
	}

	public void setStartFields(Set<ApplicationStartField> obj) {
		this.startFields = obj;
	}

	// If nextURL is malformed, the stack trace is printed and nextURL stays null, so the object is
	// still built with only its id.
	public ApplicationStartParams(long id, String nextURL) {
		this.setId(id);
		try {
			this.setNextURL(nextURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public ApplicationStartParams() {

	}

	// The persistence provider generates the id, and XML output must always carry it as an
	// attribute.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@XmlAttribute( required = true ) 
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String getNextURL() {
		return nextURL != null ? nextURL.toString() : null;
	}

	@Override
	public void setNextURL(URL nextURL) {
		this.nextURL = nextURL;
	}

	// A null argument leaves the current URL unchanged rather than clearing it; a malformed string
	// throws before anything is assigned.
	public void setNextURL(String nextURL) throws MalformedURLException {
		if (nextURL != null)
			this.nextURL = new URL(nextURL);
	}

	@Override
	public void addApplicationStartField(IApplicationStartField applicationStartField) {
		// The cast accepts only the concrete ApplicationStartField, and any other implementation
		// of the interface throws ClassCastException. As with any HashSet, an element equal to one
		// already present is not added.
		this.startFields.add((ApplicationStartField) applicationStartField);
		
	}

	@Override
	public String getUserAgent() {
		return this.userAgent;
	}

	@Override
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;

	}

	@Override
	public String getStartTarget() {
		return this.startTarget;
	}

	@Override
	public void setStartTarget(String startTarget) {
		this.startTarget = startTarget;
	}

	// The parent is loaded lazily through the PARENT_ID column and left out of JSON output, so
	// JSON serialization does not follow the link back to the parent.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID")
	@JsonIgnore
	public RemoteThing getParent() {
		return this.parent;
	}

	public void setParent(RemoteThing parent) {
		this.parent = parent;
	}
}
