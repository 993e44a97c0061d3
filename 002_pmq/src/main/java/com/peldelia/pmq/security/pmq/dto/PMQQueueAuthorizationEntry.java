package com.peldelia.pmq.security.pmq.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "queueAuthz")
@XmlAccessorType(XmlAccessType.FIELD)
public class PMQQueueAuthorizationEntry extends PMQAuthorizationEntry {

	/**
	 * Queue name, e.g. ">" in the sample.
	 */
	@XmlAttribute
	private String queue;

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}
}
