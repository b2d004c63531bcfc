/*
 * Holds the data and settings for one chart: a name, an id, a chart type, a label, an optional
 * marker line and item values. Item values are stored in insertion-ordered maps, keyed first by
 * group and then by label, with each value kept as a summed Double. Values may arrive as numbers
 * or as text. Text is scanned for its first numeric character and parsed with the default-locale
 * number format, falling back to 0. The dataChanged flag is set true by resetData and copyData and
 * otherwise changes only through its setter.
 */
package com.pririren.charthelper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChartDataBean {

	private String name="";
	private String id="";
	private boolean dataChanged=true;
	/**
	 * Holds one of the TYPE_ constants declared below, and starts as pie.
	 */
	private int chartType=TYPE_PIECHART;
	private String label="";
	private String markerLabel="";
	private double markerValue=0;
	/**
	 * Maps a group name to a LinkedHashMap of label to Double, so both groups and labels keep the
	 * order in which they were first added.
	 */
	private HashMap itemData=new LinkedHashMap();
	
	public static final int TYPE_PIECHART=0;
	public static final int TYPE_BARCHART=1;
	public static final int TYPE_LINECHART=2;
	public static final int TYPE_BARCHART3D=3;

	private NumberFormat nf = NumberFormat.getNumberInstance();
	
	
	
	/**
	 * The label field is left unchanged here, while every other field returns to its initial
	 * value.
	 */
	public void resetData(){
		this.name="";
		this.id="";
		this.dataChanged=true;
		this.chartType=TYPE_PIECHART;
		this.markerLabel="";
		this.markerValue=0;
		this.itemData=new LinkedHashMap();
	}
	
	
	/**
	 * A null source resets this bean instead. The item map is taken by reference, so later adds
	 * through either bean change both beans; label is not copied.
	 */
	public void copyData(ChartDataBean cdb){
		if(cdb==null){
			resetData();
		}else{
			this.name=cdb.getName();
			this.id=cdb.getId();
			this.dataChanged=true;
			this.chartType=cdb.getChartType();
			this.markerLabel=cdb.getMarkerLabel();
			this.markerValue=cdb.getMarkerValue();
			this.itemData=cdb.getItemData();
		}
	}
	
	

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public void setDataChanged(boolean dataChanged) {
		this.dataChanged = dataChanged;
	}

	public String getName() {
		return name;
	}

	public void setName(String descriptiveName) {
		this.name = descriptiveName;
	}

	public String getId() {
		return id;
	}

	public void setId(String uniqueID) {
		this.id = uniqueID;
	}

	public String getMarkerLabel() {
		return markerLabel;
	}

	public void setMarkerLabel(String markerLabel) {
		this.markerLabel = markerLabel;
	}

	public double getMarkerValue() {
		return markerValue;
	}

	public void setMarkerValue(String markerValue) {
		setMarkerValue(getDoubleFromString(markerValue).doubleValue());
	}
	
	public void setMarkerValue(double markerValue) {
		this.markerValue = markerValue;
	}

	public void setMarker(String markerLabel,double markerValue){
		setMarkerLabel(markerLabel);
		setMarkerValue(markerValue);
	}
	
	public HashMap getItemData() {
		return itemData;
	}

	public void setItemData(HashMap columnData) {
		this.itemData = columnData;
	}

	public void clearItemData(){
		this.itemData=new LinkedHashMap();
	}
	
	public void addItemData(String label, String value){
		addItemData(label,value,"");
	}

	public void addItemData(String label, double value){
		addItemData(label,value,"");
	}

	
	public void addItemData(String label, String value, String group){
		addItemData(label,getDoubleFromString(value),group);
	}

	public void addItemData(String label, double value, String group){
		addItemData(label,new Double(value),group);
	}
	
	
	/**
	 * A repeated label within one group adds to its running total, so adding ("a",2,"g") then
	 * ("a",3,"g") stores 5.0 under g/a. The same label in another group is kept separately. A
	 * group seen for the first time starts as a new ordered map.
	 */
	public void addItemData(String label, Double value, String group){
		HashMap groupValues;
		if(itemData.containsKey(group)){
			groupValues=(HashMap)itemData.get(group);
		}else{
			groupValues=new LinkedHashMap();
		}
		if(groupValues.containsKey(label)){
			groupValues.put(label,value+((Double)groupValues.get(label)).doubleValue());
		}else{
			groupValues.put(label,value);
		}
		itemData.put(group,groupValues);
	}
	
	
	
	/**
	 * Skips leading characters outside "-.,0123456789" and parses from that index with the
	 * default-locale format. For example, "Total: 12.5" starts at index 7 and yields 12.5 under a
	 * dot-decimal locale. Null text, or text where parse returns null, throws inside the try, so 0
	 * is returned.
	 */
	private Double getDoubleFromString(String txt){
		try{
			String digits = "-.,0123456789";
			// Seek position of first digit, -. symbol
			int i = 0;
			while ((i < txt.length()) && digits.indexOf(txt.charAt(i)) < 0)
			i++;
			ParsePosition pp = new ParsePosition(i);
			Number n = nf.parse(txt, pp);
			return new Double(n.doubleValue());
		}catch(Exception e){
			return new Double(0);
		}
	}
	
}
