/*
 * Checks how ChartDataBean stores values. Groups and labels come back in the order they were first
 * added, and a repeated label in a group is summed. Text values are parsed for their number, and
 * text with no number gives zero. resetData empties the items but keeps the label, and copyData
 * shares the item map instead of copying it.
 */
package com.pririren.charthelper;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class ChartDataBeanTest {

	private ChartDataBean bean;

	@Before
	public void setUp(){
		// the bean takes the default locale's NumberFormat when it is made
		Locale.setDefault(Locale.US);
		// The bean must be made after the locale is set; otherwise "1,234.5" would be parsed with
		// the machine's own grouping rules.
		bean=new ChartDataBean();
	}

	@Test
	public void valuesComeBackPerGroupInOrderAndRepeatsAreSummed(){
		bean.addItemData("B", 2, "g1");
		bean.addItemData("A", "3", "g1");
		bean.addItemData("C", 1.5, "g2");
		// "B" is added again to g1, so it becomes 2 + 4.5 = 6.5 and keeps its first place ahead of
		// "A".
		bean.addItemData("B", "4.5", "g1");
		assertEquals(Arrays.asList("g1", "g2"), Arrays.asList(bean.getItemData().keySet().toArray()));
		HashMap g1=(HashMap)bean.getItemData().get("g1");
		assertEquals(Arrays.asList("B", "A"), Arrays.asList(g1.keySet().toArray()));
		assertEquals(6.5, ((Double)g1.get("B")).doubleValue(), 0);
		assertEquals(3.0, ((Double)g1.get("A")).doubleValue(), 0);
		assertEquals(1.5, ((Double)((HashMap)bean.getItemData().get("g2")).get("C")).doubleValue(), 0);
	}

	@Test
	public void textIsParsedAndNoNumberGivesZero(){
		// Without a group argument, the value goes into the default group that is looked up below.
		// With the US locale, the "$" and " kg" are ignored and 1,234.5 reads as 1234.5.
		bean.addItemData("x", "$1,234.5 kg");
		bean.addItemData("y", "no number");
		// A null string gives 0 rather than an exception.
		bean.addItemData("z", (String)null);
		HashMap values=(HashMap)bean.getItemData().get("");
		assertEquals(1234.5, ((Double)values.get("x")).doubleValue(), 0);
		assertEquals(0.0, ((Double)values.get("y")).doubleValue(), 0);
		assertEquals(0.0, ((Double)values.get("z")).doubleValue(), 0);
		// The marker value goes through the same text parsing, so "limit: 42.5" gives 42.5.
		bean.setMarkerValue("limit: 42.5");
		assertEquals(42.5, bean.getMarkerValue(), 0);
	}

	@Test
	public void resetKeepsLabelAndCopySharesTheItemMap(){
		bean.setLabel("kept");
		bean.addItemData("A", 1);
		bean.resetData();
		assertTrue(bean.getItemData().isEmpty());
		assertEquals("kept", bean.getLabel());

		ChartDataBean copy=new ChartDataBean();
		// The copy holds the same map object, so the value added to the original afterwards shows
		// up in the copy too.
		copy.copyData(bean);
		bean.addItemData("A", 2);
		assertSame(bean.getItemData(), copy.getItemData());
		assertEquals(2.0, ((Double)((HashMap)copy.getItemData().get("")).get("A")).doubleValue(), 0);
	}
}
