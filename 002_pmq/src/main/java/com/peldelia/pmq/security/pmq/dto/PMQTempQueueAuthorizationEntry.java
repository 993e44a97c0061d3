/*
 * Queue entry written as a tempQueueAuthz element, keyed like other queues.
 */
package com.peldelia.pmq.security.pmq.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "tempQueueAuthz")
public class PMQTempQueueAuthorizationEntry extends PMQQueueAuthorizationEntry {

}
