/*
 * A user with username, password and groups, all written as attributes of a user element; groups
 * go through GroupRolesAdapter as one comma-separated string.
 */
package com.peldelia.pmq.security.pmq.dto;

import com.peldelia.pmq.jaas.GroupPrincipal;

import java.security.Principal;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "user")
@XmlAccessorType(XmlAccessType.FIELD)
public class PMQAuthenticationUser {

	@XmlAttribute
	private String username;

	@XmlAttribute
	private String password;

	/**
	 * Held as GroupPrincipal objects built from the names passed to addGroup.
	 */
	@XmlAttribute
	@XmlJavaTypeAdapter(GroupRolesAdapter.class)
	private Set<Principal> groups = new HashSet<>();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Set<Principal> getGroups() {
		return groups;
	}

	public void addGroup(String group){
		groups.add(new GroupPrincipal(group));
	}
	
	/**
	 * Removal builds a new GroupPrincipal, so it relies on that class's equality to match the
	 * stored one.
	 */
	public void removeGroup(String group){
		groups.remove(new GroupPrincipal(group));
	}
	
	/**
	 * Joins names the same way the adapter's marshal does, and order follows HashSet iteration,
	 * e.g. "grpA,grpB" or "grpB,grpA".
	 */
	public String getGroupsValue() {
		return groups.stream().map(Principal::getName).collect(Collectors.joining(","));
	}


}
