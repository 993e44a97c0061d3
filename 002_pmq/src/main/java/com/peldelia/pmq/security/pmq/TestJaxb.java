package com.peldelia.pmq.security.pmq;

import com.peldelia.pmq.security.pmq.dto.AuthenticationAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.AuthorizationEntriesAdapter;
import com.peldelia.pmq.security.pmq.dto.PMQAuthenticationUser;
import com.peldelia.pmq.security.pmq.dto.PMQQueueAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQTempTopicAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQTopicAuthorizationEntry;
import com.sun.xml.internal.bind.marshaller.CharacterEscapeHandler;

import java.io.File;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

public class TestJaxb {

	/**
	 * Reads the XML file named by the first argument back into the model through a StAX reader
	 * configured below, then prints the resulting object.
	 */
	public static void readBack(String[] args) throws Exception {
		JAXBContext ctx = JAXBContext.newInstance(AuthenticationAuthorizationEntry.class);
		Unmarshaller unmarshaller = ctx.createUnmarshaller();
		// parse without DTDs or external entities
		XMLInputFactory xif = XMLInputFactory.newFactory();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		XMLStreamReader reader = xif.createXMLStreamReader(new StreamSource(new File(args[0])));
		Object o = unmarshaller.unmarshal(reader);
		System.out.println(o);
	}

	/**
	 * Builds a sample configuration with two users and three authorization entries, then prints it
	 * as indented UTF-8 XML. Given an argument, reads that file back instead (readBack).
	 */
	public static void main(String[] args) throws Exception {
		if (args.length > 0) {
			readBack(args);
			return;
		}
		AuthenticationAuthorizationEntry entry = new AuthenticationAuthorizationEntry();
		PMQAuthenticationUser user = new PMQAuthenticationUser();
		user.addGroup("grpA");
		user.addGroup("grpB");
		user.setUsername("admin");
		user.setPassword("wwwwww");

		PMQAuthenticationUser user2 = new PMQAuthenticationUser();
		user2.addGroup("grpC");
		user2.addGroup("grpD");
		user2.setUsername("testuser");
		user2.setPassword("wwwwww");

		// addUser keys the map by username, so setUsername has to come before this call.
		entry.addUser(user);
		entry.addUser(user2);

		PMQTopicAuthorizationEntry topic = new PMQTopicAuthorizationEntry();
		topic.setTopic("TEST.topic");
		topic.addAdminRole("role111");
		topic.addReadRole("read111");
		topic.addWriteRole("ddddd");

		entry.getAuthorizations().put(AuthorizationEntriesAdapter.TOPIC_PREFIX + topic.getTopic(), topic);

		PMQQueueAuthorizationEntry q = new PMQQueueAuthorizationEntry();
		q.setQueue(">");
		q.addAdminRole("role222");
		q.addReadRole("read222");
		q.addWriteRole("dddddasd");

		entry.getAuthorizations().put(AuthorizationEntriesAdapter.QUEUE_PREFIX + q.getQueue(), q);

		PMQTempTopicAuthorizationEntry tt = new PMQTempTopicAuthorizationEntry();
		tt.setTopic("TEST.>");
		tt.addAdminRole("role111");
		tt.addReadRole("read111");
		tt.addWriteRole("ddddd");
		entry.getAuthorizations().put(AuthorizationEntriesAdapter.TOPIC_PREFIX + tt.getTopic(), tt);

		// The same object also sits in authorizations, so it is marshalled twice: once in that
		// list and once under tempDestinationAuthorizations.
		entry.setTempDestinationAuthorizationEntry(tt);

		JAXBContext ctx = JAXBContext.newInstance(AuthenticationAuthorizationEntry.class);
		Marshaller marshaller = ctx.createMarshaller();
		// Writes every character unchanged, so no XML escaping is applied to text or attribute
		// values.
		CharacterEscapeHandler ceh = (char[] ch, int start, int length, boolean isAttVal, Writer writer) -> {
			writer.write(ch, start, length);
		};
		// This property key is recognised by the JAXB implementation that JDK 8 bundled, and by
		// MOXy, the provider here (jaxb.properties), which calls the handler's escape method.
		marshaller.setProperty("com.sun.xml.internal.bind.characterEscapeHandler", ceh);
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-8");

		marshaller.marshal(entry, System.out);

	}

}
