package com.peldelia.pmq.security.pmq.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The anonymous user, written as an empty anonymous element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PMQAnonymousUser {

}
