// Stand-in for the JPEG codec API that the JDK removed; hands on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

	private OutputStream out;

	JPEGImageEncoder(OutputStream out){
		this.out=out;
	}

	/**
	 * bi is ignored here, unlike the real codec, which reads its colour type.
	 */
	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi){
		return new JPEGEncodeParam();
	}

	// writes bi into the stream at the param's quality; the caller closes the stream
	public void encode(BufferedImage bi, JPEGEncodeParam param) throws IOException{
		ImageWriter writer=(ImageWriter)ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam iwp=writer.getDefaultWriteParam();
		iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		iwp.setCompressionQuality(param.quality);
		ImageOutputStream ios=ImageIO.createImageOutputStream(out);
		try{
			writer.setOutput(ios);
			writer.write(null, new IIOImage(bi, null, null), iwp);
		}finally{
			ios.close();
			writer.dispose();
		}
	}
}
