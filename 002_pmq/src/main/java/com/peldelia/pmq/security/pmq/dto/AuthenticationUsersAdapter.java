/*
 * Converts the username-keyed user map to and from a plain list of user elements for JAXB.
 * Marshalling drops the keys and writes only the values. Unmarshalling rebuilds the map keyed by
 * each user's username.
 */
package com.peldelia.pmq.security.pmq.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AuthenticationUsersAdapter
		extends XmlAdapter<AuthenticationUsersAdapter.AdaptedMap, Map<String, PMQAuthenticationUser>> {

	@XmlType(name = "users")
	public static class AdaptedMap {
		@XmlElement(name = "user")
		public List<PMQAuthenticationUser> list = new ArrayList<>();
	}

	/**
	 * When two users share a username, the one later in the document wins.
	 */
	@Override
	public Map<String, PMQAuthenticationUser> unmarshal(AdaptedMap map) throws Exception {
		Map<String, PMQAuthenticationUser> m = new HashMap<>();
		for(PMQAuthenticationUser u : map.list){
			m.put(u.getUsername(), u);
		}
		return m;
	}

	@Override
	public AdaptedMap marshal(Map<String, PMQAuthenticationUser> map) throws Exception {
		AdaptedMap m = new AdaptedMap();
		// List order follows HashMap iteration, so it is not fixed.
		m.list = new ArrayList<>(map.values());
		return m;
	}

}
