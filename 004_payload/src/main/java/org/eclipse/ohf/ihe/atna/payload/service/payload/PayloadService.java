/*
 * Declares the service contract that the bundle activator registers for its payload
 * implementation, covering SOAP message assembly from attachment names, from text with attachment
 * objects, or from a file with three value arrays.
 */
package org.eclipse.ohf.ihe.atna.payload.service.payload;

import java.io.File;

import javax.xml.soap.SOAPMessage;

import org.eclipse.ohf.ihe.atna.payload.SoapAttachment;

public interface PayloadService {
	
	     public void PayloadImpl();

		public SOAPMessage setData(
				String[] attachments);

		public void getData();

		public SOAPMessage prepareData(String text,SoapAttachment[] attachments);	
		
		   public SOAPMessage buildDocuments(File file, String[] firstValues,String[]secondValues,String[]thirdValues,int number,String firstText,String secondText);

        public String getUrl();
}
