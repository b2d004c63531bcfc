// Stand-in for the JPEG codec API that the JDK removed; hands on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out){
		return new JPEGImageEncoder(out);
	}
}
