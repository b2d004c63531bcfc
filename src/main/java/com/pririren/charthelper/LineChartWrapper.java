package com.pririren.charthelper;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;

/**
 * A line chart of the grouped data, with the marker line.
 */
public class LineChartWrapper extends GenericChartWrapper {

	protected void createChart(){
		// Rebuilds only when there is no chart yet or the data changed since the last build.
		if(chart==null || dataChanged){
			// The data must be a CategoryDataset. The two false flags turn off tooltips and URLs.
			chart=ChartFactory.createLineChart(chartTitle, horizontalAxisLabel, verticalAxisLabel, (CategoryDataset)data, PlotOrientation.VERTICAL, showLegend, false, false);
			CategoryPlot plot=chart.getCategoryPlot();
			// the marker label takes the axis' tick label font
			font=plot.getRangeAxis().getTickLabelFont();
			drawMarker(plot,font);
		}
		super.createChart();
	}
}
