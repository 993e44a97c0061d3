/*
 * Converts the authorization map to and from a list whose items JAXB writes under each entry's own
 * root element, such as topicAuthz or queueAuthz. On reading, it rebuilds the prefixed keys.
 */
package com.peldelia.pmq.security.pmq.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AuthorizationEntriesAdapter
		extends XmlAdapter<AuthorizationEntriesAdapter.AdaptedMap, Map<String, PMQAuthorizationEntry>> {

	public static final String TOPIC_PREFIX = "topic://";
	public static final String QUEUE_PREFIX = "queue://";

	@XmlType(name = "authorizations")
	public static class AdaptedMap {
		/**
		 * XmlElementRef makes each entry be written and read under its subclass's root element
		 * rather than one fixed name.
		 */
		@XmlElementRef
		public List<PMQAuthorizationEntry> list = new ArrayList<>();
	}

	@Override
	public Map<String, PMQAuthorizationEntry> unmarshal(AdaptedMap adaptedMap) {
		Map<String, PMQAuthorizationEntry> m = new HashMap<>();
		for (PMQAuthorizationEntry e : adaptedMap.list) {
			if (e instanceof PMQTopicAuthorizationEntry) {
				PMQTopicAuthorizationEntry t = (PMQTopicAuthorizationEntry) e;
				m.put(TOPIC_PREFIX + t.getTopic(), e);
			}
			if (e instanceof PMQQueueAuthorizationEntry) {
				PMQQueueAuthorizationEntry t = (PMQQueueAuthorizationEntry) e;
				m.put(QUEUE_PREFIX + t.getQueue(), t);
			}
		}
		return m;
	}

	@Override
	public AdaptedMap marshal(Map<String, PMQAuthorizationEntry> map) {
		AdaptedMap a = new AdaptedMap();
		a.list = new ArrayList<>(map.values());
		return a;
	}
}
