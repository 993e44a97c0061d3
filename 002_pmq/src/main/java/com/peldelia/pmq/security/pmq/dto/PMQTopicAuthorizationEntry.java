package com.peldelia.pmq.security.pmq.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "topicAuthz")
@XmlAccessorType(XmlAccessType.FIELD)
public class PMQTopicAuthorizationEntry extends PMQAuthorizationEntry {

	@XmlAttribute
	private String topic;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
