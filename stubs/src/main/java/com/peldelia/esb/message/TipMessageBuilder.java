// Stand-in for the message bus host's message API, which can't be had: builds a message from a
// payload and the headers it is given.
package com.peldelia.esb.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class TipMessageBuilder {

	private final Object payload;
	private final Map<String, Object> systemHeaders = new LinkedHashMap<>();
	private final Map<String, Object> protocolHeaders = new LinkedHashMap<>();
	private final Map<String, Object> messageHeaders = new LinkedHashMap<>();

	private TipMessageBuilder(Object payload) {
		this.payload = payload;
	}

	public static TipMessageBuilder withPayload(Object payload) {
		return new TipMessageBuilder(payload);
	}

	public TipMessageBuilder setSystemHeader(String name, Object value) {
		systemHeaders.put(name, value);
		return this;
	}

	public TipMessageBuilder copySystemHeaders(Map<String, Object> headers) {
		systemHeaders.putAll(headers);
		return this;
	}

	public TipMessageBuilder setProtocolHeaders(Map<String, Object> headers) {
		protocolHeaders.clear();
		protocolHeaders.putAll(headers);
		return this;
	}

	public TipMessageBuilder setMessageHeaders(Map<String, Object> headers) {
		messageHeaders.clear();
		messageHeaders.putAll(headers);
		return this;
	}

	public ITipMessagePayload build() {
		Map<String, Object> system = new LinkedHashMap<>(systemHeaders);
		Map<String, Object> protocol = new LinkedHashMap<>(protocolHeaders);
		Map<String, Object> message = new LinkedHashMap<>(messageHeaders);
		return new ITipMessagePayload() {
			public Object getMessagePayload() {
				return payload;
			}

			public Map<String, Object> getSystemHeaders() {
				return system;
			}

			public Map<String, Object> getProtocolHeaders() {
				return protocol;
			}

			public Map<String, Object> getMessageHeaders() {
				return message;
			}
		};
	}
}
