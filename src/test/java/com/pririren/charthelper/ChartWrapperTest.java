/*
 * Drives each chart wrapper through the shared GenericChartWrapper calls. filled() gives every
 * wrapper the same title, axis labels and three values. The tests render to images, files, a panel
 * and a window, then inspect the JFreeChart left in the wrapper's chart field: its plot, renderer,
 * title and markers. That field is read only after a render call, because rendering is what builds
 * the chart. Other tests check that a chart is rebuilt only after new data, and that a failed JPEG
 * write still closes its file.
 */
package com.pririren.charthelper;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.ui.Layer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartWrapperTest {

	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	private GenericChartWrapper filled(GenericChartWrapper w){
		w.setTitle("Sales");
		w.setAxisLabels("Quarter", "Amount");
		// There are two groups: 2025 with Q1=3 and Q2=5, and 2026 with Q1=4. Groups become dataset
		// rows and labels become columns, which is why the bar dataset has two rows.
		w.addData(3, "Q1", "2025");
		w.addData(5, "Q2", "2025");
		w.addData(4, "Q1", "2026");
		return w;
	}

	@Test
	public void eachTypeRendersItsPlotAtTheAskedSize(){
		GenericChartWrapper[] wrappers={new PieChartWrapper(), new BarChartWrapper(), new LineChartWrapper(), new BarChart3DWrapper()};
		for(int i=0;i<wrappers.length;i++){
			BufferedImage bi=filled(wrappers[i]).getAsBufferedImage(300, 200);
			assertEquals(300, bi.getWidth());
			assertEquals(200, bi.getHeight());
		}
		// The pie chart takes only the first row (2025), so it has two slices, and Q2 is 5.
		PiePlot pie=(PiePlot)wrappers[0].chart.getPlot();
		assertEquals(2, pie.getDataset().getItemCount());
		assertEquals(5.0, pie.getDataset().getValue("Q2").doubleValue(), 0);
		// Exact class equality is used here because BarRenderer3D extends BarRenderer, so an
		// instanceof check would also pass for the 3D chart.
		assertEquals(BarRenderer.class, wrappers[1].chart.getCategoryPlot().getRenderer().getClass());
		assertEquals(2, wrappers[1].chart.getCategoryPlot().getDataset().getRowCount());
		assertTrue(wrappers[2].chart.getCategoryPlot().getRenderer() instanceof LineAndShapeRenderer);
		assertTrue(wrappers[3].chart.getCategoryPlot().getRenderer() instanceof BarRenderer3D);
	}

	@Test
	public void titleAndPositiveMarkerReachTheChart(){
		GenericChartWrapper w=filled(new BarChartWrapper());
		// A marker of 4.5 should become one foreground range marker on the plot.
		w.setMarker(4.5, "target");
		w.getAsBufferedImage(300, 200);
		CategoryPlot plot=w.chart.getCategoryPlot();
		assertEquals("Sales", w.chart.getTitle().getText());
		assertEquals("Amount", plot.getRangeAxis().getLabel());
		assertEquals(1, plot.getRangeMarkers(Layer.FOREGROUND).size());

		GenericChartWrapper none=filled(new BarChartWrapper());
		// A marker value of 0 adds no marker, and JFreeChart then returns null rather than an
		// empty list.
		none.setMarker(0, "none");
		none.getAsBufferedImage(300, 200);
		assertNull(none.chart.getCategoryPlot().getRangeMarkers(Layer.FOREGROUND));
	}

	@Test
	public void newDataRebuildsAndNoChangeReuses(){
		GenericChartWrapper w=filled(new LineChartWrapper());
		w.getAsBufferedImage(100, 100);
		JFreeChart first=w.chart;
		// With no new data, the second render is expected to reuse the same chart object. Adding
		// data makes the next render build a new one.
		w.getAsBufferedImage(100, 100);
		assertSame(first, w.chart);
		w.addData(6, "Q3", "2025");
		w.getAsBufferedImage(100, 100);
		assertNotSame(first, w.chart);
	}

	@Test
	public void filesAreWrittenAtTheAskedSize() throws Exception{
		GenericChartWrapper w=filled(new BarChartWrapper());
		File png=tmp.newFile("c.png"), jpg=tmp.newFile("c.jpg"), old=tmp.newFile("old.jpg");
		w.sendToPngFile(png.getPath(), 320, 240);
		w.sendToJpgFile(jpg.getPath(), 320, 240);
		// The OLD JPEG path must give the same 320x240 size as the other two writers.
		w.sendToJpgFileOLD(old.getPath(), 320, 240);
		File[] files={png, jpg, old};
		for(int i=0;i<files.length;i++){
			BufferedImage bi=ImageIO.read(files[i]);
			assertEquals(320, bi.getWidth());
			assertEquals(240, bi.getHeight());
		}
	}

	// /dev/full fails every write, as a full disk does
	@Test
	public void failedJpgWritesCloseTheFile() throws Exception{
		GenericChartWrapper w=filled(new BarChartWrapper());
		// This first write opens whatever the JPEG writer loads once, so the descriptor count
		// below measures only the failing write.
		w.sendToJpgFile(tmp.newFile("warm.jpg").getPath(), 100, 100);
		// /proc/self/fd lists this process's open file descriptors, so the test needs Linux.
		File fds=new File("/proc/self/fd");
		int open=fds.list().length;
		try{
			// Every write to /dev/full fails with an IOException. An unchanged descriptor count
			// afterwards shows the stream was closed on that failure.
			w.sendToJpgFile("/dev/full", 100, 100);
			fail();
		}catch(IOException e){}
		assertEquals(open, fds.list().length);
		try{
			w.sendToJpgFileOLD("/dev/full", 100, 100);
			fail();
		}catch(IOException e){}
		assertEquals(open, fds.list().length);
	}

	@Test
	public void panelGetsTheChartAtTheAskedSize(){
		JPanel panel=new JPanel();
		// drawOnPanel is expected to add a JLabel as the panel's first component, with the chart
		// image as its icon.
		filled(new PieChartWrapper()).drawOnPanel(panel, 250, 150);
		Icon icon=((JLabel)panel.getComponent(0)).getIcon();
		assertEquals(250, icon.getIconWidth());
		assertEquals(150, icon.getIconHeight());
	}

	@Test
	public void windowShowsTheChart(){
		// The most recently created frame is taken as the window just shown. It is disposed in the
		// finally block so it does not outlive the test.
		filled(new PieChartWrapper()).displayAsDialog(250, 150);
		Frame[] frames=Frame.getFrames();
		Frame shown=frames[frames.length-1];
		try{
			assertTrue(shown.isVisible());
			assertEquals("Sales", shown.getTitle());
		}finally{
			shown.dispose();
		}
	}
}
