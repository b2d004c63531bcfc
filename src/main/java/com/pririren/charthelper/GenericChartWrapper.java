/*
 * Collects category values into a JFreeChart dataset and renders the chart to an image, a PNG or
 * JPEG file, a Swing container or a new window. Every output path goes through getAsBufferedImage,
 * which first calls createChart. The base createChart only clears the dataChanged flag, so a
 * subclass override must build the chart field before rendering. addData and clearData mark the
 * data as changed, and drawMarker lets a subclass add the configured marker line to a category
 * plot.
 */
package com.pririren.charthelper;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.Dataset;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RefineryUtilities;
import org.jfree.ui.TextAnchor;

public class GenericChartWrapper {

    /**
     * Created as a DefaultCategoryDataset by clearData; addData casts to that type.
     */
    protected Dataset data; 
    protected JFreeChart chart;
    
    protected String chartTitle="";
    protected String verticalAxisLabel = "";
    protected String horizontalAxisLabel = "";
    protected boolean dataChanged=false;
    protected Font font=null;
    protected boolean showLegend=false;
    
    protected double markerValue=0;
    protected String markerLabel="";

    public GenericChartWrapper(){
    	clearData();
    }

    
    public void setTitle(String title){
    	this.chartTitle=title;
    }

    public void setAxisLabels(String horizontalAxisLabel, String verticalAxisLabel){
    	this.horizontalAxisLabel=horizontalAxisLabel;
    	this.verticalAxisLabel=verticalAxisLabel;
    }
    
    /**
     * The group name becomes the dataset row key (the series) and dataX becomes the column key
     * (the category).
     */
    public void addData(double dataY, String dataX, String groupName){
    	((DefaultCategoryDataset)data).addValue(dataY,groupName,dataX);
    	dataChanged=true;
    }
    
    public void addData(double dataY, String dataX){
    	addData(dataY,dataX,"");
    }
    
    public void setMarker(double markerValue, String markerLabel){
    	this.markerValue=markerValue;
    	this.markerLabel=markerLabel;
    }
    
    protected void drawMarker(CategoryPlot plot, Font font){
    	// Only a positive value draws a marker, so 0 (the default) or a negative value means no
    	// line.
    	if(markerValue>0){
    	    Marker marker = new ValueMarker(markerValue);
    	    marker.setLabel(markerLabel);
    	    marker.setLabelFont(font);
    	    marker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
    	    marker.setLabelTextAnchor(TextAnchor.TOP_RIGHT);
    	    marker.setPaint(Color.gray);
    	    // Width-2 dashed line with 10 units drawn and 6 skipped, round caps and joins, and
    	    // miter limit 1.
    	    Stroke markerStroke=new BasicStroke(2,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,1,new float[]{10,6},0);
    	    marker.setStroke(markerStroke);
    	    // A range marker is a line across the plot at markerValue on the value axis.
    	    plot.addRangeMarker(marker);
    	}
    }
    
    public void clearData(){
    	data=new DefaultCategoryDataset();   	
    	showLegend=true;
    	dataChanged=true;
    }
    
    public void setShowLegend(boolean visible){
    	showLegend=visible;
    }

    
    /**
     * Both fields are null afterwards, so addData and rendering need clearData or a subclass
     * rebuild first.
     */
    public void dispose(){
    	try{
    		data=null;
    		chart=null;
    	}catch(Exception e){}
    }
    
    // subclasses build the chart here
    protected void createChart(){
    	// Subclasses rebuild when no chart exists yet or the data changed, then reset the flag.
    	if(chart==null || dataChanged){
    		dataChanged=false;
    	}
    }
    

    
    public BufferedImage getAsBufferedImage(int width, int height){
    	createChart();
    	ChartRenderingInfo renderInfo = new ChartRenderingInfo(null);
    	// The chart field must already be set by createChart. TYPE_INT_RGB has no alpha channel,
    	// so the image is opaque.
    	BufferedImage bi=chart.createBufferedImage(width, height, BufferedImage.TYPE_INT_RGB, renderInfo);
    	renderInfo=null;
    	return bi;
    }

    
    public void sendToPngFile(String fileName,int width, int height) throws FileNotFoundException, IOException{
    	BufferedImage bi=getAsBufferedImage(width,height);
        ImageIO.write(bi, "png", new File(fileName));
        bi=null;
    }
    
    public void sendToJpgFile(String fileName,int width, int height) throws FileNotFoundException, IOException{
    	BufferedImage bi=getAsBufferedImage(width,height);
		// Takes the first JPEG writer that ImageIO offers; next() throws if none is registered.
		Iterator iter = ImageIO.getImageWritersByFormatName("jpeg");
		ImageWriter writer = (ImageWriter)iter.next();
		ImageWriteParam iwp = writer.getDefaultWriteParam();
		iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		iwp.setCompressionQuality(1);   // a value between 0 and 1
		// 1 specifies minimum compression and maximum quality
		File file = new File(fileName);
		FileImageOutputStream output = new FileImageOutputStream(file);
		try{
			writer.setOutput(output);
			IIOImage image = new IIOImage(bi, null, null);
			writer.write(null, image, iwp);
		}finally{
			output.close();
			writer.dispose();
		}
	    bi=null;
    }
    
    public void sendToJpgFileOLD(String fileName,int width, int height) throws FileNotFoundException, IOException{
    	BufferedImage bi=getAsBufferedImage(width,height);
        OutputStream out = new FileOutputStream(fileName);
        try{
            // Encodes with the JPEGCodec API at quality 1, and the file stream is closed in
            // finally whether or not encoding succeeds.
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bi);
            param.setQuality(1,false);
            encoder.encode(bi, param);
        }finally{
            out.close();
        }
        bi=null;
    }
    
    public void drawOnPanel(Container panel, int width, int height){
    	BufferedImage bi=getAsBufferedImage(width,height);
    	// Each call adds another image label to the container, and the container's layout decides
    	// where it goes.
    	panel.add(new JLabel(new ImageIcon(bi)));
    	bi=null;
    }
    
    public void displayAsDialog(int width, int height){
		JFrame frame=new JFrame(chartTitle);
		// Closing the window disposes only this frame rather than exiting the application.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JPanel panel=new JPanel();
		drawOnPanel(panel,width,height);
		frame.setContentPane(panel);
		// Sizes the frame to fit the panel holding the image label, so the window matches the
		// requested chart size plus the layout gaps.
		frame.pack();
		RefineryUtilities.centerFrameOnScreen(frame);
		frame.setVisible(true);
		frame.toFront();
		panel=null;
		frame=null;
    }
    
    
}
