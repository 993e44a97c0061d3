package com.peldelia.pmq.jaas;

import java.security.Principal;

/**
 * A group or role, known by its name alone: two GroupPrincipals with the same name are equal.
 */
public class GroupPrincipal implements Principal {

	private final String name;

	public GroupPrincipal(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GroupPrincipal && name.equals(((GroupPrincipal) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
