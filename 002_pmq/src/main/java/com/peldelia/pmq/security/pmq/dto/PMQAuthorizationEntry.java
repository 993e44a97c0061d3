/*
 * Base for authorization entries: three role sets for read, write and admin, each written as one
 * comma-separated attribute through GroupRolesAdapter. Subclasses add the destination name and
 * their own root element.
 */
package com.peldelia.pmq.security.pmq.dto;

import com.peldelia.pmq.jaas.GroupPrincipal;

import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * XmlSeeAlso adds the four subclasses to any JAXBContext that reaches this type, so the
 * element-ref list and the temporary-destination field can hold them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
		PMQTopicAuthorizationEntry.class,
		PMQTempTopicAuthorizationEntry.class,
		PMQQueueAuthorizationEntry.class,
		PMQTempQueueAuthorizationEntry.class
})
public class PMQAuthorizationEntry {

	@XmlAttribute
	@XmlJavaTypeAdapter(GroupRolesAdapter.class)
	private Set<Principal> readRoles = new HashSet<>();

	@XmlAttribute
	@XmlJavaTypeAdapter(GroupRolesAdapter.class)
	private Set<Principal> writeRoles = new HashSet<>();

	@XmlAttribute
	@XmlJavaTypeAdapter(GroupRolesAdapter.class)
	private Set<Principal> adminRoles = new HashSet<>();

	// Each add/remove pair wraps the role name in a GroupPrincipal. Removal, and adding a name
	// already present, both depend on that class's equality.
	public void addReadRole(String role){
		readRoles.add(new GroupPrincipal(role));
	}
	public void removeReadRole(String role){
		readRoles.remove(new GroupPrincipal(role));
	}
	
	public void addWriteRole(String role){
		writeRoles.add(new GroupPrincipal(role));
	}
	public void removeWriteRole(String role){
		writeRoles.remove(new GroupPrincipal(role));
	}
	
	public void addAdminRole(String role){
		adminRoles.add(new GroupPrincipal(role));
	}
	public void removeAdminRole(String role){
		adminRoles.remove(new GroupPrincipal(role));
	}

	// Getters return the live sets, so changes made through them show up on the next marshal.
	public Set<Principal> getReadRoles() {
		return readRoles;
	}

	public Set<Principal> getWriteRoles() {
		return writeRoles;
	}

	public Set<Principal> getAdminRoles() {
		return adminRoles;
	}

	
}
