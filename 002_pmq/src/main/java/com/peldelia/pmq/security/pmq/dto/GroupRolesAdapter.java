/*
 * Maps a set of principals to one comma-separated string of their names and back, creating group
 * principals on reading.
 */
package com.peldelia.pmq.security.pmq.dto;

import com.peldelia.pmq.jaas.GroupPrincipal;

import java.security.Principal;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class GroupRolesAdapter extends XmlAdapter<String, Set<Principal>> {

	@Override
	public String marshal(Set<Principal> value) throws Exception {
		// A null set passes through as null.
		return value == null ? null : value.stream().map(Principal::getName).collect(Collectors.joining(","));
	}

	@Override
	public Set<Principal> unmarshal(String text) throws Exception {
		if (text == null) {
			return null;
		}
		Set<Principal> value = new HashSet<>();
		// E.g. " a, ,b" gives {a, b}: items are trimmed and empty ones skipped, so an empty string
		// yields an empty set.
		String[] items = text.split(",");
		for (String item : items) {
			String trimmedItem = item.trim();
			if (!trimmedItem.isEmpty()) {
				value.add(new GroupPrincipal(trimmedItem));
			}
		}
		return value;
	}

}
