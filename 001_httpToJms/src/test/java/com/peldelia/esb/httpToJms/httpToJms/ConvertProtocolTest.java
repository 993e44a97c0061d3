/*
 * Checks ConvertProtocol's two conversions against the same kind of request. doHttpToJms must keep
 * the body, cut the system headers down to an invoke type of 2, and leave message and protocol
 * headers empty. createHttpReply must answer with a fixed SOAP envelope and copy the request's
 * system and protocol headers unchanged.
 */
package com.peldelia.esb.httpToJms.httpToJms;

import static org.junit.jupiter.api.Assertions.*;

import com.peldelia.esb.message.ITipMessagePayload;
import com.peldelia.esb.message.TipMessageBuilder;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ConvertProtocolTest {

	/**
	 * Each request has invoke type 1, a $caller system header and one Content-Type protocol
	 * header, so a test can see which of these a conversion keeps, changes or drops.
	 */
	private static ITipMessagePayload request(Object body) {
		return TipMessageBuilder.withPayload(body).setSystemHeader("$tip_message_invoke_type", 1)
				.setSystemHeader("$caller", "web").setProtocolHeaders(Map.of("Content-Type", "text/xml")).build();
	}

	@Test
	void turnsTheHttpRequestIntoAJmsMessage() throws Exception {
		ITipMessagePayload jms = ConvertProtocol.doHttpToJms(request("<sayHi>Tom</sayHi>"));
		assertEquals("<sayHi>Tom</sayHi>", jms.getMessagePayload());
		// Map equality means $caller must be gone and the invoke type must change from 1 to 2,
		// with no other system header added.
		assertEquals(Map.of("$tip_message_invoke_type", 2), jms.getSystemHeaders());
		assertEquals(Map.of(), jms.getMessageHeaders());
		assertEquals(Map.of(), jms.getProtocolHeaders());
	}

	@Test
	void repliesWithTheFixedSoapEnvelopeAndTheRequestsHeaders() throws Exception {
		ITipMessagePayload request = request("anything");
		// The body is "anything", so the envelope text checked below cannot come from the request.
		ITipMessagePayload reply = ConvertProtocol.createHttpReply(request);
		String text = (String) reply.getMessagePayload();
		assertTrue(text.startsWith("<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\">"), text);
		assertTrue(text.contains("<ns:return>Hello Peldelia ESB!</ns:return>"), text);
		assertEquals(request.getSystemHeaders(), reply.getSystemHeaders());
		assertEquals(request.getProtocolHeaders(), reply.getProtocolHeaders());
	}

	@Test
	void refusesAPayloadThatIsNotAString() {
		// 42 is boxed to an Integer, which fails the conversion's cast to String.
		assertThrows(ClassCastException.class, () -> ConvertProtocol.doHttpToJms(request(42)));
	}
}
