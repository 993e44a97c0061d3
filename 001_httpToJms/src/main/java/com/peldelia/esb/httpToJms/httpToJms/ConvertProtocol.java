/*
 * Converts an HTTP request message into a JMS-style message and builds a fixed reply for the HTTP
 * caller. doHttpToJms casts the request payload to String, so a non-String payload throws
 * ClassCastException. It then builds a fresh message with an empty custom header map and the
 * invoke-type system header set to 2, carrying over nothing else from the request. createHttpReply
 * ignores the request body and copies only its system and protocol headers onto the constant reply
 * text.
 */
package com.peldelia.esb.httpToJms.httpToJms;

import com.peldelia.esb.message.ITipMessagePayload;
import com.peldelia.esb.message.TipMessageBuilder;

import java.util.HashMap;
import java.util.Map;

public class ConvertProtocol {

	/**
	 * SOAP 1.2 envelope used as the body of every HTTP reply, whatever the request contains.
	 */
	private static String httpReplyText = "<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\"><soapenv:Body>" +
			"    <ns:sayHiResponse xmlns:ns=\"http://quickstart.helloworld/xsd\">" +
			"      <ns:return>Hello Peldelia ESB!</ns:return>" +
			"    </ns:sayHiResponse> " +
			"</soapenv:Body></soapenv:Envelope>";


	/**
	 * 将HTTP协议的报文转换为JMS协议的风格.
	 * @param httpRequestMsg http协议的报文对象
	 * @return jms协议的报文对象
	 * @throws Exception 转换过程中发生的错误
	 */
	public static ITipMessagePayload doHttpToJms(ITipMessagePayload httpRequestMsg) throws Exception{
		//取出Message的真正载荷内容
		String requestText = (String)httpRequestMsg.getMessagePayload();
		//根据Message的载荷内容, 创建一个新的Message对象.
		TipMessageBuilder builder = TipMessageBuilder.withPayload(requestText);
		//设置自定义的协议头(MessageHeaders),在本例中没有定义协议头
		Map<String, Object> messageHeaders = new HashMap<String, Object>();
		//设置系统的协议头，在本例中只设置了一个调用方式的系统协议头
		builder.setSystemHeader("$tip_message_invoke_type", 2);
		//将自定义的协议头设置到MESSAGE中
		builder.setMessageHeaders(messageHeaders);
		//生成一个新的ITipMessagePayload对象
		return builder.build();
	}

	/**
	 * 给HTTP客户端产生一个固定的应答Message
	 * @param httpRequestMsg http请求的消息
	 * @return http应答的报文对象
	 * @throws Exception 转换过程中发生的错误
	 */
	public static ITipMessagePayload createHttpReply(ITipMessagePayload httpRequestMsg) throws Exception{
		//使用固定的应答报文作为载荷内容
		//根据Message的载荷内容, 创建一个新的Message对象.
		TipMessageBuilder builder = TipMessageBuilder.withPayload(httpReplyText);

		//这里不设置任何的自定义协议头(本例中没有设置custom的协议头)
		//设置系统的协议头
		builder.copySystemHeaders(httpRequestMsg.getSystemHeaders());

		//设置HTTP协议头
		builder.setProtocolHeaders(httpRequestMsg.getProtocolHeaders());

        // 生成一个新的ITipMessagePayload对象
        return builder.build();
	}

}
