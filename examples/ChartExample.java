/*
 * Builds a small data set in a ChartDataBean: two groups of quarterly sales and a marker. It picks
 * the chart wrapper that matches the bean's chart type and copies every group's labelled values
 * into that wrapper. It then writes the chart as a 640x480 PNG to the path given as the first
 * argument.
 */
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.pririren.charthelper.BarChart3DWrapper;
import com.pririren.charthelper.BarChartWrapper;
import com.pririren.charthelper.ChartDataBean;
import com.pririren.charthelper.GenericChartWrapper;
import com.pririren.charthelper.LineChartWrapper;
import com.pririren.charthelper.PieChartWrapper;

/**
 * Fills a ChartDataBean, draws it with the wrapper for its chart type and writes a PNG.
 * Usage: ChartExample file.png
 */
public class ChartExample {

	public static void main(String[] args) throws Exception{
		ChartDataBean bean=new ChartDataBean();
		bean.setName("Sales per quarter");
		bean.setChartType(ChartDataBean.TYPE_BARCHART);
		bean.addItemData("Q1", 120, "2025");
		// A value may also be given as text; the bean tests expect the number to be read from the
		// text.
		bean.addItemData("Q2", "135 units", "2025");
		// "Q1" appears again, but in a different group, so it is kept apart. Repeats are summed
		// only within one group.
		bean.addItemData("Q1", 140, "2026");
		bean.addItemData("Q2", 150, "2026");
		bean.setMarker("target", 130);

		GenericChartWrapper wrapper;
		// TYPE_BARCHART and any type without its own case fall to the plain bar chart.
		switch(bean.getChartType()){
			case ChartDataBean.TYPE_PIECHART: wrapper=new PieChartWrapper(); break;
			case ChartDataBean.TYPE_LINECHART: wrapper=new LineChartWrapper(); break;
			case ChartDataBean.TYPE_BARCHART3D: wrapper=new BarChart3DWrapper(); break;
			default: wrapper=new BarChartWrapper();
		}
		wrapper.setTitle(bean.getName());
		wrapper.setAxisLabels("Quarter", "Sales");
		// getItemData maps each group to a HashMap of label to Double, so the loop passes every
		// value with both its label and its group.
		Iterator groups=bean.getItemData().entrySet().iterator();
		while(groups.hasNext()){
			Map.Entry group=(Map.Entry)groups.next();
			Iterator items=((HashMap)group.getValue()).entrySet().iterator();
			while(items.hasNext()){
				Map.Entry item=(Map.Entry)items.next();
				wrapper.addData(((Double)item.getValue()).doubleValue(), (String)item.getKey(), (String)group.getKey());
			}
		}
		wrapper.setMarker(bean.getMarkerValue(), bean.getMarkerLabel());
		// Without an argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
		// written.
		wrapper.sendToPngFile(args[0], 640, 480);
	}
}
