package com.pririren.charthelper;

import org.jfree.chart.ChartFactory;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.CategoryToPieDataset;
import org.jfree.util.TableOrder;

/**
 * A pie chart of the first group: its labels are the slices. No axes and no marker.
 */
public class PieChartWrapper extends GenericChartWrapper {

	protected void createChart(){
		if(chart==null || dataChanged){
			// BY_ROW with index 0 takes the first group only, and its labels become the slices.
			chart=ChartFactory.createPieChart(chartTitle, new CategoryToPieDataset((CategoryDataset)data, TableOrder.BY_ROW, 0), showLegend, false, false);
		}
		super.createChart();
	}
}
