// Stand-in for the JPEG codec API that the JDK removed; hands on to javax.imageio.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	float quality=0.75f;

	// javax.imageio keeps its tables baseline, so forceBaseline changes nothing here
	public void setQuality(float quality, boolean forceBaseline){
		this.quality=quality;
	}
}
