// Stand-in for the character escape handler interface of the JAXB that JDK 8 bundled, which no JDK
// here has. TestJaxb hands an implementation to the marshaller, and MOXy calls its escape method.
package com.sun.xml.internal.bind.marshaller;

import java.io.IOException;
import java.io.Writer;

public interface CharacterEscapeHandler {

	void escape(char[] ch, int start, int length, boolean isAttVal, Writer out) throws IOException;
}
