/*
 * Tests TestJaxb.main in its two modes and the JAXB model it works on. Called with no argument,
 * main prints a sample AuthenticationAuthorizationEntry as XML. Called with a file path, it reads
 * that file and prints the resulting object. run captures System.out around either call. The other
 * tests unmarshal XML directly through read and check how users, authorizations and comma lists
 * are keyed, parsed and edited.
 */
package com.peldelia.pmq.security.pmq;

import static org.junit.jupiter.api.Assertions.*;

import com.peldelia.pmq.security.pmq.dto.AuthenticationAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQAuthenticationUser;
import com.peldelia.pmq.security.pmq.dto.PMQAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQQueueAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQTempQueueAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQTempTopicAuthorizationEntry;
import com.peldelia.pmq.security.pmq.dto.PMQTopicAuthorizationEntry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestJaxbTest {

	/**
	 * JUnit gives each test a fresh temporary folder and deletes it afterwards, so the files
	 * written here don't outlive a test.
	 */
	@TempDir
	Path dir;

	/** Runs TestJaxb.main as the README's start does and returns what it printed. */
	private static String run(String... args) throws Exception {
		// The old stream is put back in finally, so a test that expects main to throw, as the DTD
		// test does, still leaves System.out working for later tests.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// UTF-8 is used both to write and to decode the buffer, so non-ASCII text survives the
		// round trip.
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			TestJaxb.main(args);
		} finally {
			System.setOut(old);
		}
		return buf.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Skips main and unmarshals straight from a string; the cast assumes the root element, root in
	 * these tests, maps to AuthenticationAuthorizationEntry.
	 */
	private static AuthenticationAuthorizationEntry read(String xml) throws Exception {
		return (AuthenticationAuthorizationEntry) JAXBContext.newInstance(AuthenticationAuthorizationEntry.class)
				.createUnmarshaller().unmarshal(new StringReader(xml));
	}

	/**
	 * Compares principals by name, so the tests don't depend on which Principal type or equality
	 * the model uses.
	 */
	private static Set<String> names(Set<Principal> set) {
		return set.stream().map(Principal::getName).collect(Collectors.toSet());
	}

	@Test
	void writesTheSampleAsXml() throws Exception {
		String xml = run();
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"), xml);
		assertTrue(xml.contains("\n   <anonymous/>"), xml);
		// The regex accepts both grpA,grpB and grpB,grpA, since the order of the groups is not
		// fixed.
		assertTrue(xml.matches("(?s).*<user username=\"admin\" password=\"wwwwww\" groups=\"(grpA,grpB|grpB,grpA)\"/>.*"), xml);
		// Limits the checks to the authorizations element, so topic and queue attributes elsewhere
		// in the document can't satisfy them.
		String authz = xml.substring(xml.indexOf("<authorizations>"), xml.indexOf("</authorizations>"));
		assertTrue(authz.contains("<topicAuthz ") && authz.contains("topic=\"TEST.topic\""), xml);
		assertTrue(authz.contains("<tempTopicAuthz ") && authz.contains("topic=\"TEST.>\""), xml);
		// every value is written by the escape handler, '>' as it is
		assertTrue(authz.contains("queue=\">\""), xml);
		assertTrue(xml.contains("<tempDestinationAuthorizations readRoles=\"read111\""), xml);
	}

	@Test
	void readsTheWrittenFileBack() throws Exception {
		Path file = dir.resolve("a.xml");
		// The no-argument output is saved as a file, so the second mode parses exactly what the
		// first wrote.
		Files.writeString(file, run());
		// Text starting with the class name and '@' has the form of the default Object.toString,
		// showing that main read the file into an entry.
		assertTrue(run(file.toString()).startsWith(AuthenticationAuthorizationEntry.class.getName() + "@"));

		AuthenticationAuthorizationEntry entry = read(Files.readString(file));
		assertEquals(Set.of("grpC", "grpD"), names(entry.getUser("testuser").getGroups()));
		assertEquals(Set.of("topic://TEST.topic", "topic://TEST.>", "queue://>"), entry.getAuthorizations().keySet());
		assertInstanceOf(PMQTempTopicAuthorizationEntry.class, entry.getAuthorizations().get("topic://TEST.>"));
		assertEquals(Set.of("role222"), names(entry.getAuthorizations().get("queue://>").getAdminRoles()));
		assertInstanceOf(PMQTempTopicAuthorizationEntry.class, entry.getTempDestinationAuthorizationEntry());
	}

	@Test
	void refusesAnEntityDeclaredInADtd() throws Exception {
		Path file = dir.resolve("x.xml");
		// The DOCTYPE declares an internal entity and the username refers to it; main must throw
		// rather than expand &a;.
		Files.writeString(file, "<?xml version=\"1.0\"?>\n<!DOCTYPE root [<!ENTITY a \"AAA\">]>\n"
				+ "<root><users><user username=\"&a;\" password=\"p\"/></users></root>");
		assertThrows(Exception.class, () -> run(file.toString()));
	}

	@Test
	void readKeysUsersByNameAndAuthorizationsByKindAndName() throws Exception {
		// Two users share the name u; the map keeps one, and the later element replaces the
		// earlier.
		AuthenticationAuthorizationEntry entry = read("<root><users>"
				+ "<user username=\"u\" password=\"first\"/><user username=\"u\" password=\"second\"/></users>"
				+ "<authorizations><queueAuthz queue=\"q\"/><tempQueueAuthz queue=\"tq\"/>"
				+ "<topicAuthz topic=\"q\"/></authorizations></root>");
		assertEquals(1, entry.getUsers().size());
		assertEquals("second", entry.getUser("u").getPassword());
		assertEquals(Set.of("queue://q", "queue://tq", "topic://q"), entry.getAuthorizations().keySet());
		assertInstanceOf(PMQTempQueueAuthorizationEntry.class, entry.getAuthorizations().get("queue://tq"));
		assertInstanceOf(PMQTopicAuthorizationEntry.class, entry.getAuthorizations().get("topic://q"));
	}

	@Test
	void groupAndRoleListsAreTrimmedWithEmptyItemsSkipped() throws Exception {
		// Spaces around items are dropped, and the empty item between two commas or the blank item
		// in the role list adds nothing.
		AuthenticationAuthorizationEntry entry = read("<root><users><user username=\"u\" groups=\" a,,b \"/></users>"
				+ "<authorizations><topicAuthz topic=\"t\" readRoles=\"r1 , ,r2\"/></authorizations></root>");
		assertEquals(Set.of("a", "b"), names(entry.getUser("u").getGroups()));
		assertEquals(Set.of("r1", "r2"), names(entry.getAuthorizations().get("topic://t").getReadRoles()));
	}

	@Test
	void editsTheModelByName() {
		AuthenticationAuthorizationEntry entry = new AuthenticationAuthorizationEntry();
		PMQAuthenticationUser user = new PMQAuthenticationUser();
		user.setUsername("u");
		user.addGroup("g1");
		user.addGroup("g2");
		user.removeGroup("g1");
		// After g1 is removed, the list holds g2 alone with no leftover comma.
		assertEquals("g2", user.getGroupsValue());
		entry.addUser(user);
		entry.deleteUser("u");
		assertTrue(entry.getUsers().isEmpty());

		PMQAuthorizationEntry queue = new PMQQueueAuthorizationEntry();
		queue.addReadRole("r");
		queue.addWriteRole("w");
		queue.addAdminRole("a");
		queue.removeReadRole("r");
		queue.removeWriteRole("w");
		queue.removeAdminRole("a");
		assertTrue(queue.getReadRoles().isEmpty() && queue.getWriteRoles().isEmpty() && queue.getAdminRoles().isEmpty());
		entry.getAuthorizations().put("queue://q", queue);
		entry.deleteAuthorization("queue://q");
		assertTrue(entry.getAuthorizations().isEmpty());
	}
}
