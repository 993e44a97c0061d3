// Stand-in for the message bus host's message API, which can't be had: a message with its payload
// and its three header maps, as ConvertProtocol and HttpToJmsExample read them.
package com.peldelia.esb.message;

import java.util.Map;

public interface ITipMessagePayload {

	Object getMessagePayload();

	Map<String, Object> getSystemHeaders();

	Map<String, Object> getProtocolHeaders();

	Map<String, Object> getMessageHeaders();
}
