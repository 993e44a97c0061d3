/*
 * Topic entry written as a tempTopicAuthz element, keyed like other topics.
 */
package com.peldelia.pmq.security.pmq.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "tempTopicAuthz")
public class PMQTempTopicAuthorizationEntry extends PMQTopicAuthorizationEntry {

}
