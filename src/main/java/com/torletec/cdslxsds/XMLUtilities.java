/*
 * Static helpers that convert annotated objects to and from XML with Simple XML. It also pulls one
 * attribute value out of raw XML text by string splitting.
 */
package com.torletec.cdslxsds;

import java.io.StringReader;
import java.io.StringWriter;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Contains XML utility methods
 * 
 */

public class XMLUtilities {
	 
	private XMLUtilities() {
	}

	/**
	 * Any write failure is printed, then rethrown unchanged.
	 */
	public static String getXML(Object domain) throws Exception {
		StringWriter writer = new StringWriter();
		Format format = new Format();
		Persister persister = new Persister(format);
		try {
			persister.write(domain, writer);
		} catch (Exception exception) {
			exception.printStackTrace();
			throw exception;
		}
		return writer.toString();
	}
	
	/**
	 * Scans text rather than parsing it, and returns the first key="..." value. For example, a key
	 * of uid on <a uid="12" x="y"/> gives 12. The key is used as a regular expression.
	 */
	public static String getXMLValue(String xml,String key)
	{
	    if(xml.contains(key))
		  {
			  String temp[]=xml.split(key+"=\"");
			  // key present, but not as an attribute
			  if (temp.length < 2) {
				  return "";
			  }
			  String secondTemp[]=temp[1].split("\"");
			  System.out.println(secondTemp[0]);
			  return secondTemp[0];
		  }
		  return "";
	}

	/**
	 * Non-strict reading ignores XML content that has no matching field. The caller casts the
	 * returned Object to clazz.
	 */
	public static Object parseXML(@SuppressWarnings("rawtypes") Class clazz, String xml) throws Exception {
		Object root;
		Persister persister;
		try {
			persister = new Persister();
			root = persister.read(clazz, new StringReader(xml), false);
		} catch (Exception exception) {
			throw exception;
		}
		return root;
	}

}
