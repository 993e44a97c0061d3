package com.peldelia.esb.httpToJms.httpToJms;

import com.peldelia.esb.message.ITipMessagePayload;
import com.peldelia.esb.message.TipMessageBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the message bus host's part: builds the HTTP request message from the arguments, hands it
 * to ConvertProtocol and prints the JMS message and the HTTP reply.
 * Arguments: the request body, then headers as name=value; a name starting with $ is a system
 * header, any other an HTTP (protocol) header.
 */
public class HttpToJmsExample {

	public static void main(String[] args) throws Exception {
		TipMessageBuilder builder = TipMessageBuilder.withPayload(args[0]);
		Map<String, Object> protocolHeaders = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] header = args[i].split("=", 2);
			if (header[0].startsWith("$")) {
				builder.setSystemHeader(header[0], header[1]);
			} else {
				protocolHeaders.put(header[0], header[1]);
			}
		}
		builder.setProtocolHeaders(protocolHeaders);
		ITipMessagePayload request = builder.build();

		ITipMessagePayload jms = ConvertProtocol.doHttpToJms(request);
		System.out.println("JMS payload: " + jms.getMessagePayload());
		System.out.println("JMS system headers: " + jms.getSystemHeaders());
		System.out.println("JMS message headers: " + jms.getMessageHeaders());

		ITipMessagePayload reply = ConvertProtocol.createHttpReply(request);
		System.out.println("Reply payload: " + reply.getMessagePayload());
		System.out.println("Reply system headers: " + reply.getSystemHeaders());
		System.out.println("Reply protocol headers: " + reply.getProtocolHeaders());
	}
}
