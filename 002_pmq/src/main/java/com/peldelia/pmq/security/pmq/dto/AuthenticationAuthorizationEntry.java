/*
 * Holds the whole security configuration bound to the XML root element: an anonymous user, users
 * keyed by username, authorization entries keyed by prefixed destination name, and one entry for
 * temporary destinations. JAXB reads and writes the fields directly. The two maps pass through
 * adapters that turn them into element lists and rebuild the keys on reading. The getters return
 * the live maps, so callers can put entries into them directly.
 */
package com.peldelia.pmq.security.pmq.dto;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuthenticationAuthorizationEntry {

	@XmlElement(name = "anonymous")
	private PMQAnonymousUser anonymousUser = new PMQAnonymousUser();

	/**
	 * Written as a list of user elements, with keys rebuilt from each username on reading; keys
	 * match usernames when users are added through addUser.
	 */
	@XmlElement(name = "users")
	@XmlJavaTypeAdapter(AuthenticationUsersAdapter.class)
	private Map<String, PMQAuthenticationUser> users = new HashMap<>();

	@XmlElement(name = "authorizations")
	@XmlJavaTypeAdapter(AuthorizationEntriesAdapter.class)
	private Map<String, PMQAuthorizationEntry> authorizations = new HashMap<>();

	@XmlElement(name = "tempDestinationAuthorizations")
	private PMQAuthorizationEntry tempDestinationAuthorizationEntry;

	/**
	 * A later user with the same username replaces the earlier one.
	 */
	public void addUser(PMQAuthenticationUser user){
		users.put(user.getUsername(), user);
	}
	public void deleteUser(String username) {
		users.remove(username);
	}
	public void deleteAuthorization(String name){
		authorizations.remove(name);
	}
	public PMQAnonymousUser getAnonymousUser() {
		return anonymousUser;
	}

	public void setAnonymousUser(PMQAnonymousUser anonymousUser) {
		this.anonymousUser = anonymousUser;
	}

	public PMQAuthenticationUser getUser(String username) {
		return users.get(username);
	}

	public Map<String, PMQAuthenticationUser> getUsers() {
		return users;
	}

	public void setUsers(Map<String, PMQAuthenticationUser> users) {
		this.users = users;
	}

	public Map<String, PMQAuthorizationEntry> getAuthorizations() {
		return authorizations;
	}

	public void setAuthorizations(Map<String, PMQAuthorizationEntry> authorizations) {
		this.authorizations = authorizations;
	}

	public PMQAuthorizationEntry getTempDestinationAuthorizationEntry() {
		return tempDestinationAuthorizationEntry;
	}

	public void setTempDestinationAuthorizationEntry(PMQAuthorizationEntry tempDestinationAuthorizationEntry) {
		this.tempDestinationAuthorizationEntry = tempDestinationAuthorizationEntry;
	}

}
